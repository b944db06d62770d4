/*
 * Runs SitePlaceInspectActivity.call(), which opens the camera, only once the camera, read and
 * write external storage permissions are all held. callWithCheck calls it at once when they are,
 * and otherwise requests all three under code 11; onRequestPermissionsResult then calls it only
 * when code 11 comes back with every permission granted.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SitePlaceInspectActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 11;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SitePlaceInspectActivityPermissionsDispatcher() {
  }

  static void callWithCheck(SitePlaceInspectActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(SitePlaceInspectActivity target,
      int requestCode, int[] grantResults) {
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
