package com.taldedor.ri.routinginspection.activity.nineplace;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Gates SafetySelfActivity.call(), which opens the camera for the chosen photo slot, behind the
 * camera and storage permissions. Request code 21.
 */
final class SafetySelfActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 21;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SafetySelfActivityPermissionsDispatcher() {
    }

    static void callWithCheck(SafetySelfActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            // The answer comes back through the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(SafetySelfActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                // call() runs only when every permission was granted. A denial does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
            default:
                break;
        }
    }
}
