/*
 * Small string helpers: clipboard copy with a toast, and fixed-scale decimal rounding.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.math.BigDecimal;

/**
 * 字符串相关
 */
public class StringUtils {

    /**
     * 复制到剪贴板并提示
     */
    public static void copy(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "text" is only the clip's label; the toast is shown only when the clipboard service
            // is available.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showShortToast(context, "已复制到剪贴板");
        }
    }

    /**
     * 保留scale位小数（四舍五入），如 (3.456, 2) 得 "3.46"，(2, 1) 得 "2.0"
     */
    public static String double2String(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Going through Double.toString makes the rounding act on the printed digits: 2.675
        // becomes "2.68", while new BigDecimal(2.675) would hold 2.67499… and round to "2.67". NaN
        // and infinity are handled earlier because BigDecimal cannot parse them.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
