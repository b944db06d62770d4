/*
 * Guards QualityProveActivity.add behind the camera and storage permissions. addWithCheck either
 * calls add at once or asks for the permissions under request code 16. onRequestPermissionsResult
 * calls add when that code returns with every permission granted, so the activity must forward its
 * permission results here for the second path to work.
 */
package com.taldedor.ri.routinginspection.activity.society;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class QualityProveActivityPermissionsDispatcher {
  private static final int REQUEST_ADD = 16;

  private static final String[] PERMISSION_ADD = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private QualityProveActivityPermissionsDispatcher() {
  }

  static void addWithCheck(@NonNull QualityProveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ADD)) {
      target.add();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ADD, REQUEST_ADD);
    }
  }

  static void onRequestPermissionsResult(@NonNull QualityProveActivity target, int requestCode,
      @NonNull int[] grantResults) {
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
