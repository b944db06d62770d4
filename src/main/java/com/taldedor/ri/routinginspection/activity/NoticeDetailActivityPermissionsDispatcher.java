/*
 * Runs openWps only when both external-storage permissions are held. openWpsWithCheck calls it at
 * once if they are already granted; otherwise it requests them with code 9. The activity forwards
 * the result to onRequestPermissionsResult. That method calls openWps only when code 9 comes back
 * and verifyPermissions confirms every permission was granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NoticeDetailActivityPermissionsDispatcher {
    private static final int REQUEST_OPENWPS = 9;

    private static final String[] PERMISSION_OPENWPS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private NoticeDetailActivityPermissionsDispatcher() {
    }

    static void openWpsWithCheck(NoticeDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENWPS)) {
            target.openWps();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENWPS, REQUEST_OPENWPS);
        }
    }

    static void onRequestPermissionsResult(NoticeDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENWPS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openWps();
                }
                break;
            default:
                break;
        }
    }
}
