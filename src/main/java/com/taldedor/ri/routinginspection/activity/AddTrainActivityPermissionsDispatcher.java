/*
 * Guards AddTrainActivity.call with the two external storage permissions. callWithCheck runs it at
 * once when both are held, and otherwise asks the system. onRequestPermissionsResult runs it after
 * the reply if the grants verify.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddTrainActivityPermissionsDispatcher {
    /**
     * The request code for this permission request; the result handler acts on no other code.
     */
    private static final int REQUEST_CALL = 2;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AddTrainActivityPermissionsDispatcher() {
    }

    static void callWithCheck(AddTrainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(AddTrainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                // On denial nothing runs, so the user has to tap tv_file again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }
}
