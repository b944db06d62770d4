/*
 * Gates the photo picker behind camera and storage permissions: callWithCheck runs
 * PollingAlarmActivity.call() at once when all three are held, and otherwise requests them under
 * REQUEST_CALL.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PollingAlarmActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 15;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PollingAlarmActivityPermissionsDispatcher() {
    }

    static void callWithCheck(PollingAlarmActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    /**
     * Resumes the picker only for REQUEST_CALL results where every permission was granted; a
     * denial does nothing.
     */
    static void onRequestPermissionsResult(PollingAlarmActivity target, int requestCode, int[] grantResults) {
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
