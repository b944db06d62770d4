// Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves.
// Starts the system camera (MediaStore.ACTION_IMAGE_CAPTURE) with the output file the app chose;
// a file:// Uri is handed to the camera through the app's FileProvider (authority
// <package>.fileprovider). The camera's result, forwarded by the Activity's onActivityResult,
// becomes takeSuccess (with the file's path), takeCancel or takeFail.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhotoImpl implements TakePhoto {

    /** 拍照的请求码 */
    public static final int PICK_FROM_CAPTURE = 1003;
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    /** 正在等待的拍照输出位置 */
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPutUri != null) {
            outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Uri cameraUri = toShareableUri(outPutUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.setClipData(ClipData.newRawUri("output", cameraUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of(pathOf(outPutUri))), "没有找到可用的相机");
        }
    }

    /** file:// 交给相机前转成 FileProvider 的 content://，不在共享目录内时原样使用 */
    private Uri toShareableUri(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return uri;
        }
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(uri.getPath()));
        } catch (IllegalArgumentException e) {
            return uri;
        }
    }

    private static String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled here; the library's TakePhotoImpl also handles
        // gallery-pick and crop requests, which this stub never starts.
        if (requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        Uri uri = outPutUri;
        outPutUri = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.takeSuccess(TResult.of(TImage.of(pathOf(uri))));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
        } else {
            listener.takeFail(TResult.of(TImage.of(pathOf(uri))), "拍照失败");
        }
    }
}
