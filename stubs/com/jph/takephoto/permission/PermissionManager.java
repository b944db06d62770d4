// Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves.
// Runtime permissions for TakePhoto calls: the camera calls (onPickFrom*) need CAMERA, and on
// Android 9 and older also WRITE_EXTERNAL_STORAGE for the output file. checkPermission asks for
// what is missing (WAIT), onRequestPermissionsResult reads the answer, and handlePermissionsResult
// runs the waiting call or reports the refusal through takeFail.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    /** 拍照权限申请的请求码 */
    public static final int REQUEST_CODE_TAKE_PHOTO = 2000;

    public enum TPermissionType {
        GRANTED("已授权"), DENIED("未授权"), WAIT("等待授权"), NOT_NEED("无需授权"),
        ONLY_CAMERA_DENIED("没有拍照权限"), ONLY_STORAGE_DENIED("没有读写SD卡权限");

        private final String text;

        TPermissionType(String text) {
            this.text = text;
        }

        public String stringValue() {
            return text;
        }
    }

    private PermissionManager() {
    }

    private static String[] neededPermissions(Method method) {
        // Any method whose name starts with onPickFrom counts as a camera call and needs CAMERA
        // here, whereas the library asks only for storage when the picture is picked from the
        // gallery.
        if (method == null || !method.getName().startsWith("onPickFrom")) {
            return new String[0];
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA};
    }

    /** 检查 method 所需权限；缺少时发起申请并返回 WAIT */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = neededPermissions(method);
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    /** 解读权限申请结果；不是拍照申请的结果返回 NOT_NEED */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_TAKE_PHOTO) {
            return TPermissionType.NOT_NEED;
        }
        boolean cameraDenied = false;
        boolean storageDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                cameraDenied = true;
            } else {
                storageDenied = true;
            }
        }
        if (permissions.length == 0 || grantResults.length == 0) {
            // 申请被打断，视为未授权
            return TPermissionType.DENIED;
        }
        if (cameraDenied && storageDenied) {
            return TPermissionType.DENIED;
        }
        if (cameraDenied) {
            return TPermissionType.ONLY_CAMERA_DENIED;
        }
        if (storageDenied) {
            return TPermissionType.ONLY_STORAGE_DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** 授权后执行等待中的调用；被拒绝时通过 takeFail 告知 */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        switch (type) {
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        listener.takeFail(TResult.of(null), String.valueOf(cause));
                    }
                }
                break;
            case DENIED:
            case ONLY_CAMERA_DENIED:
            case ONLY_STORAGE_DENIED:
                if (invokeParam != null) {
                    listener.takeFail(TResult.of(null), type.stringValue());
                }
                break;
            default:
                break;
        }
    }
}
