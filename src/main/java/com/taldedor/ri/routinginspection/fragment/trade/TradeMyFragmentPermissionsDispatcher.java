/*
 * Gates TradeMyFragment.call behind camera and external-storage permissions. callWithCheck runs
 * call at once when all three are already held; otherwise it asks the fragment to request them
 * under code 28. onRequestPermissionsResult runs call only when that code returns and
 * verifyPermissions reports the results granted, so the fragment's results must reach it with the
 * same code.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import permissions.dispatcher.PermissionUtils;

final class TradeMyFragmentPermissionsDispatcher {
    private static final int REQUEST_CALL = 28;

    private static final String[] PERMISSION_CALL = {
           "android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private TradeMyFragmentPermissionsDispatcher() {
    }

    static void callWithCheck(TradeMyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALL)) {
            target.call();
        } else {
            target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(TradeMyFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                }
                break;
        }
    }
}
