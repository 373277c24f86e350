/*
 * Creates LinearLayout parameters of an explicit width and height, holding the context passed at
 * construction.
 */
package com.alvitro.jiayoukt2.util;

import android.content.Context;
import android.widget.LinearLayout;

// 布局参数生成器
public class LayoutParamsFactory {

    Context context;

    public LayoutParamsFactory(Context context) {
        this.context = context;
    }

    // 生成指定宽高的行布局参数
    public LinearLayout.LayoutParams newLinearParams(int width, int height) {
        // Width and height may be pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
        return new LinearLayout.LayoutParams(width, height);
    }
}
