/*
 * Gates the activity's camera entry point behind the camera, read-storage and write-storage
 * permissions, using request code 12.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddFireDrillActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 12;

    private static final String[] PERMISSION_CALL = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AddFireDrillActivityPermissionsDispatcher() {
    }

    /**
     * Calls call() at once when all three permissions are already held; otherwise it requests them
     * and leaves the call to onRequestPermissionsResult.
     */
    static void callWithCheck(AddFireDrillActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(AddFireDrillActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                // The camera opens only if every requested permission was granted; a denial does
                // nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }

}
