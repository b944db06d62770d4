/*
 * Runs NinePlaceActivity.call only once camera and storage permissions are held. callWithCheck
 * runs call at once when all three are granted, and otherwise requests them under code 8. The
 * activity must forward its results to onRequestPermissionsResult.
 */
package com.taldedor.ri.routinginspection.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NinePlaceActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 8;
    private static final String[] PERMISSION_CALL = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private NinePlaceActivityPermissionsDispatcher() {
    }

    static void callWithCheck(NinePlaceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(NinePlaceActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALL) {
            // If any of the three is refused, nothing further happens and call is not run.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.call();
            }
        }
    }
}
