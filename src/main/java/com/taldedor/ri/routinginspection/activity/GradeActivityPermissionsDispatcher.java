/*
 * Runs GradeActivity.call() only once camera, read storage and write storage permissions are held.
 * callWithCheck calls it at once if all three are granted, and otherwise requests them under code
 * 4. onRequestPermissionsResult then calls it only for that code when every result is granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GradeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CALL = 4;

    private GradeActivityPermissionsDispatcher() {
    }

    static void callWithCheck(GradeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(GradeActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALL && PermissionUtils.verifyPermissions(grantResults)) target.call();
    }
}
