/*
 * Gates the photo picker behind the camera and both storage permissions. callWithCheck opens the
 * picker at once if all three are already held, and otherwise requests them under code 24.
 * onRequestPermissionsResult then opens the picker only when that request returns with every
 * permission granted; a denial does nothing.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class UpdateCertificateActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 24;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private UpdateCertificateActivityPermissionsDispatcher() {
    }

    static void callWithCheck(UpdateCertificateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(UpdateCertificateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                // verifyPermissions needs every result to be granted, so a partial grant leaves
                // the picker closed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }
}
