/*
 * Gates InspectActivity.call() behind the camera and both storage permissions. callWithCheck runs
 * it at once when all three are held, and otherwise requests them with code 5.
 * onRequestPermissionsResult runs it only when that code returns with every permission granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class InspectActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 5;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private InspectActivityPermissionsDispatcher() {
    }

    static void callWithCheck(InspectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }


    static void onRequestPermissionsResult(InspectActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                // A denial or a partial grant does nothing, so the camera stays closed until the
                // user taps again.
                break;
            default:
                break;
        }
    }
}
