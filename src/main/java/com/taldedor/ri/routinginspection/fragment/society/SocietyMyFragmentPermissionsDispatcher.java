/*
 * Gates the avatar photo picker on camera and storage permissions. callWithCheck opens it at once
 * if all three are held and otherwise asks the system, and onRequestPermissionsResult opens it
 * only when every requested permission was granted.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import permissions.dispatcher.PermissionUtils;

final class SocietyMyFragmentPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches; results with any other code are ignored.
   */
  private static final int REQUEST_CALL = 26;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SocietyMyFragmentPermissionsDispatcher() {
  }

  static void callWithCheck(SocietyMyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALL)) {
      target.call();
    } else {
      target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onRequestPermissionsResult(SocietyMyFragment target, int requestCode, int[] grantResults) {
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
