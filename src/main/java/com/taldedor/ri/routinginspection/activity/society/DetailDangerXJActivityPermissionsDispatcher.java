/*
 * Runs DetailDangerXJActivity.call() only once camera and storage read and write permissions are
 * held. callWithCheck either calls it at once or asks the system, and onRequestPermissionsResult
 * calls it when the answer for request code 14 grants them.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DetailDangerXJActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 14;

    private static final String[] PERMISSION_CALL = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private DetailDangerXJActivityPermissionsDispatcher() {
    }

    static void callWithCheck(DetailDangerXJActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            // The answer comes back later, so the activity has to hand it on to
            // onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(DetailDangerXJActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                // If verification fails nothing happens, and any other request code is ignored.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }

}
