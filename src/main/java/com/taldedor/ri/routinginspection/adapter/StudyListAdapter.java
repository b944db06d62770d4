/*
 * Shows study materials with a thumbnail and a name. Tapping a type "1" item treats it as a
 * document: after storage permission is confirmed, it is downloaded once into a local folder under
 * a name hashed from its URL and then opened with WPS. Any other type starts VideoPlayActivity
 * with the item's name and URL. If permission is missing, it is requested with code 123 and
 * nothing is downloaded on that tap, so the user must tap again.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.VideoPlayActivity;
import com.taldedor.ri.routinginspection.bean.StudyAllTypeListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.Md5Tool;
import com.taldedor.ri.routinginspection.utils.OpenFileUtil;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.calrira.util.FileUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 安全学习列表适配器
 */
public class StudyListAdapter extends BaseAdapter {

    private Activity activity;
    private List<StudyAllTypeListBean.StudyListInfo> data;
    /**
     * Computed once per adapter. Every download target, cache check and open path uses this same
     * folder.
     */
    private String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taldedor";

    public StudyListAdapter(Activity activity, List<StudyAllTypeListBean.StudyListInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the other adapters, this returns the actual record for the position.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Each row is inflated once and its views cached in the tag; recycled rows rebind both
            // fields below.
            view = LayoutInflater.from(activity).inflate(R.layout.item_study_list, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_study_name);
            holder.imageView = (ImageView) view.findViewById(R.id.image_item_study);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //缩略图地址补全"Documents"前缀
        String thumbnailUrl = "";
        // Prefixing "" makes a null thumbnail become the text "null" instead of failing the
        // startsWith check.
        thumbnailUrl = thumbnailUrl + data.get(position).getThumbnailUrl();
        // The "Documents" prefix is added only when missing. "/img/a.png" becomes BASE_HEADER +
        // "Documents/img/a.png", while "Documents/img/a.png" becomes BASE_HEADER +
        // "Documents/img/a.png" unchanged.
        if (!thumbnailUrl.startsWith("Documents")) {
            thumbnailUrl = HttpService.BASE_HEADER + "Documents" + thumbnailUrl;
        } else {
            thumbnailUrl = HttpService.BASE_HEADER + thumbnailUrl;
        }

        // moren is shown if loading fails, and icon_jiazaizhong while it loads.
        Picasso.with(activity).load(thumbnailUrl)
                .error(R.drawable.moren).placeholder(R.drawable.icon_jiazaizhong)
                .into(holder.imageView);
        holder.tvName.setText(data.get(position).getName());
        // The listener is replaced on every bind so it captures the position this view currently
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" is treated as a document; every other type goes to the
                // video player.
                if (data.get(position).getType().equals("1")) {
                    // Document and video URLs are built from UserHelper.getImgUrl plus "Documents"
                    // plus the file path, whereas thumbnails use HttpService.BASE_HEADER.
                    checkPermission(UserHelper.getImgUrl() + "Documents" + data.get(position).getFileUrl());
                } else {
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("videoName", "" + data.get(position).getName());
                    intent.putExtra("videoUrl", UserHelper.getImgUrl() + "Documents" + data.get(position).getFileUrl());
                    activity.startActivity(intent);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvName;
        ImageView imageView;
    }

    //检查权限
    private void checkPermission(final String url) {
        LogUtils.e("fileurl", url);
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Requesting is asynchronous and this method returns right away, so the file is only
        // fetched on a later tap once access is granted.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, "需要手机存储权限,请打开权限后再点击下载文件！", 123, permissions);
        } else {
            File floder = new File(sdPath);
            if (!floder.exists()) {
                floder.mkdirs();
            }
            // The name is taken after the last backslash or forward slash, and a URL without
            // either keeps the whole string. The extension is whatever follows the last dot.
            String fileNameTemp = url.substring(Math.max(url.lastIndexOf("\\"), url.lastIndexOf("/")) + 1);
            // The extension is the text after the last dot: "plan.v2.pdf" gives "pdf". A name with
            // no dot, such as "report", keeps the whole name as the extension.
            String typeTemp = fileNameTemp.substring(fileNameTemp.lastIndexOf(".") + 1);
            // The local name comes from a hash of the full URL. The same URL always maps to one
            // cached file, and two URLs ending in the same file name do not collide.
            final String fileName = Md5Tool.hashKey(url) + "." + typeTemp;
            // An existing file is opened directly; only a missing one triggers a network download.
            boolean exists = FileUtils.fileIsExists(sdPath + "/" + fileName);

            if (!exists) {
                downloadFile(url, fileName);
            } else {
                openFile(fileName);
            }
        }
    }

    private void downloadFile(final String url, final String fileName) {
        // The file is saved under the cache name in the shared folder and opened once complete.
        // On failure any partial file is removed and the user is told.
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
                        // The file is opened by its cache name, which now exists in sdPath.
                        openFile(fileName);
                    }

                    @Override
                    public void onError(ANError anError) {
                        LogUtils.e("x5WebView", "下载附件错误");
                        // The file is deleted so the existence check never mistakes a partial
                        // download for a cached one.
                        new File(sdPath, fileName).delete();
                        ToastUtils.showLongToast(activity, "下载附件失败");
                    }
                });
    }

    //打开附件
    private void openFile(String fileName) {
        // The file opens only if the WPS package is installed. Otherwise a toast is shown and the
        // downloaded file stays cached for the next tap.
        if (AppUtils.isAvilible(activity, "cn.wps.moffice_eng")) {
            //启动WPS打开文件
            Intent intent = OpenFileUtil.openFile(sdPath + "/" + fileName);
            activity.startActivity(intent);
        } else {
            ToastUtils.showLongToast(activity,"请先安装wps");

        }
    }
}
