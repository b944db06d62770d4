/*
 * Runs AddSafeMeetingActivity.call only when the camera and both storage permissions are held.
 * callWithCheck calls it at once if they are all granted, and otherwise requests them under code
 * 13. The activity forwards the answer to onRequestPermissionsResult, which calls call only if
 * every result was granted.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddSafeMeetingActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 13;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddSafeMeetingActivityPermissionsDispatcher() {
  }

  static void callWithCheck(AddSafeMeetingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(AddSafeMeetingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.call();
        }
      break;
      // Other request codes, and denials, do nothing.
      default:
      break;

    }
  }
}
