/*
 * Gates photo picking behind camera and storage runtime permissions. callWithCheck opens the
 * picker at once when all three are held; otherwise it requests them with code 0. The activity
 * forwards the answer to onRequestPermissionsResult, which opens the picker only if every grant
 * succeeded, so a denial does nothing.
 */
package com.taldedor.ri.routinginspection.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddCertificateActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 0;

  private static final  String[] PERMISSION_CALL = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddCertificateActivityPermissionsDispatcher() {
  }

  static void callWithCheck(AddCertificateActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(AddCertificateActivity target, int requestCode,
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
