/*
 * Guards BindManagerActivity.call() behind camera and storage permissions. If all of them are
 * held, call() runs at once; otherwise they are requested under code 3. When the activity forwards
 * the result, call() runs only if every permission was granted, and other request codes are
 * ignored.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BindManagerActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 3;

  private static final String[] PERMISSION_CALL = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BindManagerActivityPermissionsDispatcher() {
  }

  static void callWithCheck(BindManagerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(BindManagerActivity target, int requestCode,
      int[] grantResults) {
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
