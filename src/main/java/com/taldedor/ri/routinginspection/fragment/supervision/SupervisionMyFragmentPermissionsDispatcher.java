/*
 * Gates the photo picker behind camera and storage permissions: callWithCheck calls call() at once
 * if all three are held, otherwise it requests them under REQUEST_CALL.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import permissions.dispatcher.PermissionUtils;

final class SupervisionMyFragmentPermissionsDispatcher {
  private static final int REQUEST_CALL = 27;

  private static final String[] PERMISSION_CALL = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SupervisionMyFragmentPermissionsDispatcher() {
  }

  static void callWithCheck(SupervisionMyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALL)) {
      target.call();
    } else {
      target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(SupervisionMyFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
        // A reply with any other request code is ignored, and call runs only when
        // verifyPermissions accepts the grant results.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.call();
        }
        break;
      default:
        break;
    }
  }
}
