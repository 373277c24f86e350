/*
 * Draws nothing of its own: the constructor fills the background with the fixed ARGB value
 * 0xCCCCCCCC and keeps the context.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.view.View;

// 纯色背景的空白View
public class BlankView extends View {

    private Context context;

    public BlankView(Context context) {
        super(context);
        this.setBackgroundColor(0xCCCCCCCC);
        this.context = context;
    }
}
