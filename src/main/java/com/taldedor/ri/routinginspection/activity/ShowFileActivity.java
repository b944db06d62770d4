package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.os.Environment;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.Md5Tool;
import com.taldedor.ri.routinginspection.utils.OpenFileUtil;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.example.test_webview_demo.utils.X5WebView;
import com.calrira.util.FileUtils;

import java.io.File;

/**
 * 功能：显示文件
 */

public class ShowFileActivity extends BaseActivity {

    private String name="";
    private String fileUrl="";
    /**
     * Downloaded files are kept in one "taldedor" folder on external storage. This folder is reused
     * for every file this screen opens.
     */
    private String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "taldedor";
    @BindView(R.id.web_show_file)
    X5WebView x5WebView;
    private String fileName="";
    private ShowFileActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_file;
    }

    @Override
    protected void initView() {
        // Expects the "name" extra for the title and the "url" extra. If "url" is absent, initData
        // throws on fileUrl.
        name=getIntent().getStringExtra("name");
        fileUrl=getIntent().getStringExtra("url");
        initTitleBar(name);

    }

    @Override
    protected void initData() {

        // Creates the folder before a download writes into it.
        File file=new File(sdPath);
        if (!file.exists()){
            file.mkdirs();
        }

        // Drops any query, takes the text after the last backslash or slash, then its extension
        // after the last dot. For "a\\plan.docx" the extension is "docx". With no separator the
        // whole URL is used, and with no dot the whole remainder becomes the extension.
        String path = fileUrl.split("\\?")[0];
        String urlFileName = path.substring(Math.max(path.lastIndexOf("\\"), path.lastIndexOf("/"))+1);
        String extension = urlFileName.substring(urlFileName.lastIndexOf(".") + 1);//后缀
        // The name is hashKey of the full URL, so the same URL always maps to the same file and is
        // fetched only once.
        fileName=Md5Tool.hashKey(fileUrl)+"."+extension;
        // A file already on disk is opened directly without downloading it again.
        if (FileUtils.fileIsExists(sdPath+"/"+fileName)) {
            openFile();
        }else {
           downloadFile(fileUrl,fileName);
        }

    }

    /**
     * 下载附件
     * @param url
     * @param fileName
     */
    private void downloadFile(String url, String fileName) {
        AndroidNetworking.download(url, sdPath, fileName)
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

                        // Opens only after the whole file is written. On error a log line is
                        // written and a message is shown to the user.
                        openFile();
                    }

                    @Override
                    public void onError(ANError error) {
                        LogUtils.e("x5WebView","下载附件错误");
                        new File(sdPath, fileName).delete();
                        ToastUtils.showLongToast(ShowFileActivity.this,"下载附件失败");
                    }
                });
    }


    /**
     * 打开附件
     */
    private void openFile() {
        activity=this;
        //通过第三方查看
        //判断wps
        if (AppUtils.isAvilible(activity, "cn.wps.moffice_eng")) {
            Intent intent = OpenFileUtil.openFile(sdPath+"/"+fileName);
            activity.startActivity(intent);
        } else {
            ToastUtils.showLongToast(activity,"请先安装wps");
        }

    }
}
