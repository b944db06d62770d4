/*
 * Guards PlanActivity.call() behind the external-storage read and write permissions. callWithCheck
 * runs call() at once if both are held; otherwise it requests them with request code 10.
 * onRequestPermissionsResult then runs call() only when that request comes back with every
 * permission granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PlanActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 10;

  private static final String[] PERMISSION_CALL = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PlanActivityPermissionsDispatcher() {
  }

  static void callWithCheck(PlanActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(PlanActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
        // Results for other request codes are ignored, and a denial simply skips call() without
        // any message.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.call();
        }
        break;
      default:
        break;
    }
  }
}
