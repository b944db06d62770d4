/*
 * Checks runtime permissions for Login2Activity.call(). callWithCheck calls it at once when both
 * storage permissions are held, and otherwise requests them under code 6. The activity must pass
 * its results to onRequestPermissionsResult, which calls call() only when every requested
 * permission was granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class Login2ActivityPermissionsDispatcher {
    private static final String[] PERMISSION_CALL = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_CALL = 6;


    private Login2ActivityPermissionsDispatcher() {
    }

    static void callWithCheck(Login2Activity target) {
        // 第一步，判断有没有权限
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            // 已有权限，直接调用
            target.call();
        } else {
            // 没有权限，申请权限
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(Login2Activity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Results for other request codes are ignored here.
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }
}
