/*
 * Checks whether the soft keyboard is on screen and toggles it through InputMethodManager.
 */
package com.taldedor.ri.routinginspection.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的判断与开关
 */
public class SoftKeyboardUtils {

    /**
     * 软键盘是否显示：窗口可见区域比根布局矮出一截（超过根布局高度的1/4）即认为键盘占据了底部
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getRootView().getHeight();
        // Before the first layout the root height is 0, so no keyboard is reported.
        if (screenHeight == 0) {
            return false;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With a 2000 px root and a visible frame ending at 1200, the gap of 800 is more than 500,
        // so the keyboard counts as shown. A 130 px navigation bar alone stays below the quarter
        // threshold.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 开着就关，关着就开
     */
    public static void showORhideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard, hiding it if it is shown and showing it if it is hidden, so
            // the caller needs no check beforehand.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
