/*
 * Guards the scan action of KeyInspectionActivity behind the camera and external storage
 * permissions. callWithCheck opens the scanner at once when all three are held; otherwise it asks
 * for them under request code 20. onRequestPermissionsResult is forwarded from the activity and
 * opens the scanner only when that request's grants all pass; other request codes are ignored.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class KeyInspectionActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 20;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private KeyInspectionActivityPermissionsDispatcher() {
  }

  static void callWithCheck(KeyInspectionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(KeyInspectionActivity target, int requestCode,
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
