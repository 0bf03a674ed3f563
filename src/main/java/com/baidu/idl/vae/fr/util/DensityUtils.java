/*
 * Converts lengths in dp to pixels using the display's density.
 */
package com.baidu.idl.vae.fr.util;

import android.content.Context;

/**
 * 尺寸工具
 */
public class DensityUtils {

    /**
     * dp转px, 四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
