/*
 * Loads one notice by the id passed in the starting intent and shows it either as a web page or as
 * native text with attachments. getNoticeByNoticeID fetches on an IO thread and chooses the
 * display mode on the main thread. Two title patterns send the content string to the WebView
 * through getPlanInfo; any other notice fills the text views through updateView. If the first
 * attachment path contains "Files", all attachments are listed as documents; these are downloaded
 * to external storage under a hashed name and then opened. Otherwise the attachments are shown as
 * a picture grid that opens DrawingInfoActivity. The request subscription is cancelled in
 * onDestroy.
 */
package com.taldedor.ri.routinginspection.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.NoticeDetailFileAdapter;
import com.taldedor.ri.routinginspection.adapter.PictureAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.NoticeDetailBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.Md5Tool;
import com.taldedor.ri.routinginspection.utils.OpenFileUtil;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.util.FileUtils;
import com.calrira.util.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeDetailActivity extends BaseActivity {


    //通知详情id
    private String noticeID = "";
    NoticeDetailFileAdapter noticeDetailFileAdapter;
    Context context = this;
    @BindView(R.id.recyclerview_file)
    RecyclerView recyclerview_file;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_publish_dept)
    TextView tvPublishDept;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Content string handed to the WebView. getPlanInfo treats it as either a URL or raw HTML,
     * depending on the title.
     */
    String url;
    private Dialog dialog;
    private Subscription noticeSubscription;

    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    private NoticeDetailBean.DataBean noticeDetailBean;

    /**
     * Full attachment URLs built in updateView. It is also the adapter's data, so an item click at
     * position pos reads the matching URL here.
     */
    List<String> fileList = new ArrayList<>();

    @Override
    protected void initView() {
        // The request starts before the layout manager below is set. The result is posted to the
        // main thread, so it arrives only after initView returns and the manager is already in
        // place.
        noticeID = getIntent().getStringExtra("noticeID");
        UserHelper.getEid();
        getNoticeByNoticeID();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NoticeDetailActivity.this, 3);
        recyclerview_file.setLayoutManager(gridLayoutManager);
    }

    private void getNoticeByNoticeID() {
        String token = UserHelper.getToken();
        String signature = UserHelper.getSid();
        String noticeUrl = UserHelper.getNoticeUrl();
        // The fixed API path is appended directly to the configured notice base, so that base must
        // end with a slash.
        String requestUrl = noticeUrl + "api/NoticeList/GetNoticeByNoticeID";

        // Token and signature are sent along with the id. The subscription is kept so onDestroy
        // can cancel it.
        noticeSubscription = Http.getHttpService()
                .getNoticeByNoticeID(requestUrl, token, signature, noticeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures are only logged, and the views keep their layout
                        // defaults.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(NoticeDetailBean bean) {
                        // A non-zero code or null data logs the server message and leaves every
                        // view untouched.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            noticeDetailBean = bean.getData();
                            // A title containing "整改通知书" selects web mode only when the content
                            // also contains "http". A title containing "消防安全检查" selects web mode
                            // whatever the content is.
                            if (!TextUtils.isEmpty(noticeDetailBean.getTitle()) && noticeDetailBean.getTitle().contains("整改通知书") && noticeDetailBean.getContent().contains("http")) {
                                webview.setVisibility(View.VISIBLE);
                                ll_notice.setVisibility(View.GONE);
                                initTitleBar("整改通知书");
                                url = noticeDetailBean.getContent();
                                getPlanInfo();
                            } else if (!TextUtils.isEmpty(noticeDetailBean.getTitle()) && noticeDetailBean.getTitle().contains("消防安全检查")) {
                                webview.setVisibility(View.VISIBLE);
                                ll_notice.setVisibility(View.GONE);
                                initTitleBar("消防安全检查");
                                url = noticeDetailBean.getContent();
                                getPlanInfo();
                            } else {
                                // Every other notice, including one with an empty title, is shown
                                // natively.
                                webview.setVisibility(View.GONE);
                                ll_notice.setVisibility(View.VISIBLE);
                                updateView();
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows url in the WebView with JavaScript enabled. Only the exact titles "消防安全检查" and
     * "消防安全检查通知" load the content as inline HTML with no base URL. Every other title goes to
     * loadUrl, including a longer title that merely contains "消防安全检查". For example, a title
     * containing "整改通知书" with content starting "http" is loaded as a URL.
     */
    private void getPlanInfo() {
        WebSettings settings = webview.getSettings();
        webview.setVerticalScrollbarOverlay(true);
        webview.setVisibility(View.VISIBLE);
        settings.setJavaScriptEnabled(true);
        if (noticeDetailBean.getTitle().equals("消防安全检查") || noticeDetailBean.getTitle().equals("消防安全检查通知"))
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        else
            webview.loadUrl(url);
    }

    /**
     * Fills the title, content, date and publisher, then picks the attachment view. The first
     * file's path alone decides how all the files are shown.
     */
    private void updateView() {
        initTitleBar(noticeDetailBean.getTitle());
        tvContent.setText(noticeDetailBean.getContent());
        tvPublishTime.setText(noticeDetailBean.getDate());
        tvPublishDept.setText(noticeDetailBean.getPublisher());
        List<NoticeDetailBean.DataBean.FilesBean> files = noticeDetailBean.getFiles();
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                // Each URL is the image base, then "Documents", then the relative path. For
                // example, base B and path "/Files/a.doc" give B + "Documents/Files/a.doc".
                String fileName = UserHelper.getImgUrl() + "Documents" + files.get(i).getFilePath();
                fileList.add(fileName);
            }
        }
        if (files != null && files.size() > 0) {
            // If the first attachment's path contains "Files", the document list is shown;
            // otherwise every attachment is treated as a picture.
            if (files.get(0).getFilePath().indexOf("Files") != -1) {
                recyclerview_file.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                noticeDetailFileAdapter = new NoticeDetailFileAdapter(NoticeDetailActivity.this, fileList, R.layout.item_notice_file);
                recyclerview_file.setAdapter(noticeDetailFileAdapter);
                //列表数据大于3条时,设置recycleview的高度
                if (fileList.size() > 3) {
                    setRecycleViewHeight();
                }
                noticeDetailFileAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View v, int pos, String data) {
                        String url = fileList.get(pos);
                        // The name is the text after the last slash or backslash. For example,
                        // ".../Files/report.docx" gives name "report.docx" and format "docx". With
                        // no dot, lastIndexOf returns -1, so the format becomes the whole name.
                        String name = url.substring(Math.max(url.lastIndexOf("\\"), url.lastIndexOf("/")) + 1);//获取文件名,带后缀
                        String fileFormat = name.substring(name.lastIndexOf(".") + 1);//获取文件格式
                        //转换为md5
                        String realName = Md5Tool.hashKey(url) + "." + fileFormat;//转换为md5
                        LogUtils.e("tag", "消息通知。。。" + url + "--name--" + realName);
                        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Without both storage permissions, the click only requests them with code
                        // 10086 and stops. The user has to tap again after granting.
                        if (!EasyPermissions.hasPermissions(context, perms)) {
                            EasyPermissions.requestPermissions((Activity) context,
                                    "需要手机存储权限！", 10086, perms);
                        } else {
                            //判断文件是否存在
                            if (!(FileUtils.fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + realName))) {
                                dialog = new AlertDialog.Builder(context)
                                        .setTitle("友情提示")
                                        .setMessage("确定要下载[" + name + "] 附件吗？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                downloadFile(url, realName);
                                            }
                                        }).show();
                            } else {
                                //判断app是否安装
                                boolean isInstalled = AppUtils.isAvilible(NoticeDetailActivity.this, "cn.wps.moffice_eng");
                                if (!isInstalled) {
                                    ToastUtils.showLongToast(NoticeDetailActivity.this, "请先安装wps");
                                } else {
                                    Intent intent = OpenFileUtil.openFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + realName);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });
            } else {
                // Picture paths are "Documents" plus the relative path, without the image base
                // URL. PictureAdapter and DrawingInfoActivity receive them in that form.
                recyclerview_file.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    String fileName = "Documents" + files.get(i).getFilePath();
                    imgs.add(fileName);
                }
                PictureAdapter pictureAdapter = new PictureAdapter(NoticeDetailActivity.this, imgs);
                gridView.setAdapter(pictureAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked picture's relative path is passed as the "imgUrl" extra.
                        startActivity(new Intent(NoticeDetailActivity.this, DrawingInfoActivity.class)
                                .putExtra("imgUrl", imgs.get(position)));
                    }
                });
            }
        } else {
            // With no attachments, both attachment views are hidden.
            recyclerview_file.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code. The 10086 code used by attachment
        // clicks is not matched there.
        NoticeDetailActivityPermissionsDispatcher.onRequestPermissionsResult(NoticeDetailActivity.this, requestCode, grantResults);
    }

    /**
     * Name of the asset that is copied, and also the name of the copy at the external storage
     * root.
     */
    public static final String DOC_NAME = "notice.doc";

    /**
     * Copies the asset to external storage and opens the copy once the copy succeeds. A failed
     * copy or a thrown exception leaves the screen as it was. The dispatcher calls this only when
     * the storage permissions are held.
     */
    void openWps() {
        //将assets中的.doc文件拷贝到手机存储中，再用wps打开
        try {
            com.taldedor.ri.routinginspection.utils.FileUtils.getInstance(NoticeDetailActivity.this).
                    copyAssetsToSD(DOC_NAME, DOC_NAME).setFileOperateCallback(new com.taldedor.ri.routinginspection.utils.FileUtils.FileOperateCallback() {
                @Override
                public void onSuccess() {
                    String path = Environment.getExternalStorageDirectory() + "/" + DOC_NAME;

                    IntentUtils.openWps(NoticeDetailActivity.this, path);
                }

                @Override
                public void onFailed(String error) {

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Downloads url into the external storage root as realName, then opens the file.
     */
    private void downloadFile(String url, String realName) {
        String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.e("dirpath:", dirpath);
        LogUtils.e("安装路径", Environment.getExternalStorageDirectory().getAbsolutePath());
        LogUtils.e("finalDirPath3", dirpath);
        // The tag lets this request be looked up through AndroidNetworking by that tag.
        AndroidNetworking.download(url, dirpath, realName)
                .setTag("downloadTest")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {

                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        //判断app是否安装
                        boolean isInstalled = AppUtils.isAvilible(NoticeDetailActivity.this, "cn.wps.moffice_eng");

                        if (!isInstalled) {
                            ToastUtils.showLongToast(NoticeDetailActivity.this, "请先安装wps");
                        } else {
                            Intent intent = OpenFileUtil.openFile(dirpath + "/" + realName);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LogUtils.e("88988", "下载附件错误");
                        // Removes any partial file. Otherwise the existence check in the click
                        // handler would treat a broken download as complete and open it.
                        new File(dirpath, realName).delete();
                        ToastUtils.showLongToast(NoticeDetailActivity.this, "下载附件错误");
                    }
                });
    }


    /**
     * Gives the list a fixed height of 600 pixels (not dp). This replaces its layout params with
     * LinearLayout.LayoutParams, which expects a LinearLayout parent.
     */
    private void setRecycleViewHeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 600//设置固定高度
        );
        recyclerview_file.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending notice request stops onNext from touching views after the
        // activity is destroyed.
        if (noticeSubscription != null && !noticeSubscription.isUnsubscribed()) {
            noticeSubscription.unsubscribe();
        }
        super.onDestroy();

    }
}
