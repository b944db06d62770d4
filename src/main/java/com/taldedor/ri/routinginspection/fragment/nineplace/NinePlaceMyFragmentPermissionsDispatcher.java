/*
 * Gates call() behind camera and storage permissions: callWithCheck runs it at once when all three
 * are held, otherwise requests them under code 25, and onRequestPermissionsResult runs it only
 * when that code returns with every permission granted.
 */
package com.taldedor.ri.routinginspection.fragment.nineplace;

import permissions.dispatcher.PermissionUtils;

final class NinePlaceMyFragmentPermissionsDispatcher {
  private static final int REQUEST_CALL = 25;

  private static final String[] PERMISSION_CALL = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private NinePlaceMyFragmentPermissionsDispatcher() {
  }

  static void callWithCheck(NinePlaceMyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALL)) {
      target.call();
    } else {
      target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(NinePlaceMyFragment target, int requestCode,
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
