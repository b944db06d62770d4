/*
 * Guards WeibaoAddActivity.call() behind the camera and both external storage permissions.
 * callWithCheck calls it at once when all three are held and otherwise asks the system, and
 * onRequestPermissionsResult calls it only if the grant succeeded.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WeibaoAddActivityPermissionsDispatcher {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL = 18;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private WeibaoAddActivityPermissionsDispatcher() {
    }

    static void callWithCheck(WeibaoAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    /**
     * Other request codes and any denial do nothing, so the picker simply does not open.
     */
    static void onRequestPermissionsResult(WeibaoAddActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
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
