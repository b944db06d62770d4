/*
 * Checks the camera and storage permissions before WebviewActivity opens its photo picker.
 * addWithCheck calls add right away when all three are held, and otherwise requests them with
 * REQUEST_ADD. onRequestPermissionsResult calls add only for that request code and only when the
 * grant results verify; if they don't, nothing happens.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WebviewActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ADD = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ADD = 17;

  private WebviewActivityPermissionsDispatcher() {
  }

  static void addWithCheck(WebviewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ADD)) {
      target.add();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ADD, REQUEST_ADD);
    }
  }

  static void onRequestPermissionsResult(WebviewActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ADD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.add();
      }
      break;
      default:
      break;
    }
  }
}
