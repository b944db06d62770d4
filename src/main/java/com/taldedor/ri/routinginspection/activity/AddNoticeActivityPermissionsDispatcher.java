/*
 * Keeps the file picker behind the read and write external storage permissions. callWithCheck
 * opens the picker at once when both are held and otherwise requests them with code 1.
 * onRequestPermissionsResult, forwarded from the activity, opens it only for that code with every
 * permission granted. A denial does nothing.
 */
package com.taldedor.ri.routinginspection.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddNoticeActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 1;
    private static final String[] PERMISSION_CALL = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};



    private AddNoticeActivityPermissionsDispatcher() {
    }

    static void callWithCheck(AddNoticeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            //已有权限，直接调用
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(AddNoticeActivity target, int requestCode, int[] grantResults) {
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
