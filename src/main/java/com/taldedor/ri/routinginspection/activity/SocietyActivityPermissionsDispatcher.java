/*
 * Asks for the camera and both external storage permissions before SocietyActivity.call() runs.
 * callWithCheck calls it right away when all three are granted and otherwise requests them under
 * code 19. onRequestPermissionsResult calls it only for code 19 with every result granted; a
 * denial or any other code does nothing.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SocietyActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 19;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SocietyActivityPermissionsDispatcher() {
  }

  static void callWithCheck(SocietyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(SocietyActivity target, int requestCode,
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
