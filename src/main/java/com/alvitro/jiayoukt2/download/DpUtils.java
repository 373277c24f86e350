/*
 * Converts dp sizes to whole pixels for layout code.
 */
package com.alvitro.jiayoukt2.download;

import android.content.Context;

// 尺寸换算工具类
public class DpUtils {

    // 按屏幕密度把 dp 换算成像素
    public static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results, so 3 dp at density 1.5 gives 4.5 +
        // 0.5, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
