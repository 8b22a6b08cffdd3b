/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel; for
 * example, 10 dp at density 1.5 gives 15 px.
 */
package com.normelio.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DimenUtil {
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
