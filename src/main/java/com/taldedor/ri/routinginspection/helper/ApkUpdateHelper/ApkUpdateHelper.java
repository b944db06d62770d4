/*
 * Checks the server for a newer build of the app and, with the user's consent, downloads it and
 * opens it for installation. updataAPk requests the version record on an io thread and handles it
 * on the main thread. A version code above the local one opens a dialog, and its confirm button
 * starts download, which shows a progress dialog and runs saveTo on a plain thread. saveTo streams
 * the body to a fixed file and reports progress through the main-thread handler, which on success
 * also dismisses the dialog and calls install. Dialogs and toasts are touched only from the main
 * thread, through the Rx main scheduler or through handler.
 */
package com.taldedor.ri.routinginspection.helper.ApkUpdateHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.taldedor.ri.routinginspection.bean.SoftwareUpgradeBean;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 版本更新：读服务器上的版本信息(HttpService.APK_UPDATA)，版本号比本机新时提示更新，
 * 同意后下载安装包（没给地址时用HttpService.APK_DOWN）并打开安装；已是最新时提示latestMsg（为空则不提示）
 */
public class ApkUpdateHelper {

    /**
     * The name is fixed, so each download overwrites the previous file in the same directory.
     */
    private static final String APK_NAME = "main.apk";

    /**
     * Bound to the main looper so the download thread can update the progress dialog and show
     * results on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void updataAPk(final Activity activity, final String latestMsg) {
        Http.getHttpService().softwareUpgrade(HttpService.APK_UPDATA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SoftwareUpgradeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // A failed check is reported only when latestMsg is non-empty, the same
                        // condition that decides whether an up-to-date result is shown, and never
                        // on a finishing activity.
                        if (!TextUtils.isEmpty(latestMsg) && !activity.isFinishing()) {
                            ToastUtils.showShortToast(activity, "检查更新失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(SoftwareUpgradeBean bean) {
                        // The request may finish after the user has left the screen; nothing is
                        // shown on a finishing activity.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Only a strictly greater version code counts as new: with a local 12, a
                        // server 13 opens the dialog, while 12 or a null data record falls through
                        // to the latestMsg toast.
                        if (bean.getData() != null
                                && bean.getData().getVersionCode() > AppUtils.getLocalVersion(activity)) {
                            showUpdateDialog(activity, bean.getData());
                        } else if (!TextUtils.isEmpty(latestMsg)) {
                            ToastUtils.showShortToast(activity, latestMsg);
                        }
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final SoftwareUpgradeBean.Data data) {
        // An empty content falls back to a generic prompt, and an empty version name leaves the
        // title without a version suffix.
        String message = TextUtils.isEmpty(data.getContent()) ? "发现新版本，是否更新？" : data.getContent();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (TextUtils.isEmpty(data.getVersionName()) ? "" : " V" + data.getVersionName()))
                .setMessage(message)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty download address from the server falls back to the fixed
                        // HttpService.APK_DOWN.
                        String url = TextUtils.isEmpty(data.getUrl()) ? HttpService.APK_DOWN : data.getUrl();
                        download(activity, url);
                    }
                })
                .show();
    }

    /**
     * 后台下载安装包并显示进度，完成后打开安装
     */
    private void download(final Activity activity, final String url) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        // Not cancelable, so the dialog stays up until the download thread posts a dismiss on
        // success or failure.
        progressDialog.setCancelable(false);
        // Progress is kept as a percentage, matching the value saveTo computes.
        progressDialog.setMax(100);
        progressDialog.show();
        // getExternalFilesDir returns null when shared storage is unavailable, in which case the
        // app's internal files directory is used.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        final File apkFile = new File(dir, APK_NAME);
        // saveTo uses OkHttp's blocking execute, so it runs on its own thread away from the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    saveTo(url, apkFile, progressDialog);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            install(activity, apkFile);
                        }
                    });
                } catch (final IOException e) {
                    LogUtils.e("error", e.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShortToast(activity, "下载失败，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }

    private void saveTo(String url, File file, final ProgressDialog progressDialog) throws IOException {
        // This client is separate from Http's shared one, so TokenInterceptor is not applied to
        // the download; OkHttp's read timeout limits each read, not the whole transfer.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which reaches the catch
            // in download and ends with the failure toast.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; then total > 0 fails and the
            // bar stays at 0 while the file is still written.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long read = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    if (total > 0) {
                        // read is a long, so read * 100 cannot overflow for large files; for
                        // example, 3,000,000 of 12,000,000 bytes gives 25. percent is final so the
                        // posted Runnable can capture it.
                        final int percent = (int) (read * 100 / total);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
                out.flush();
            } finally {
                // The file stream is closed even when a read or write throws, and response.close
                // in the outer finally releases the connection in every case.
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(Activity activity, File apkFile) {
        // The authority must match a FileProvider the app declares with paths covering dir, or
        // getUriForFile throws; a content Uri is what lets the installer read a file in app
        // storage.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content Uri, and
        // FLAG_ACTIVITY_NEW_TASK starts it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
