/*
 * Guards UnitGradeActivity.call behind the camera and storage permissions. callWithCheck runs call
 * at once when all three are held, and otherwise requests them under REQUEST_CALL.
 * onRequestPermissionsResult runs call only for that request code and only when every result is
 * granted; a denial does nothing further.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UnitGradeActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 23;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UnitGradeActivityPermissionsDispatcher() {
  }

  static void callWithCheck(UnitGradeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(UnitGradeActivity target, int requestCode,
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
