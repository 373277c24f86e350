/*
 * TextView with centred text whose background is a RoundRectSelector: normalColor while unpressed
 * and black while pressed, with corner radii passed through DpUtils.dp. The shorter constructors
 * fill in 0xCCCCCCCC as the colour and 8 for every corner.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.alvitro.jiayoukt2.download.DpUtils;

/**
 * 圆角边框按钮视图
 */
public class RoundTextView extends TextView {

    Context context;

    public RoundTextView(Context context) {
        this(context, 0xCCCCCCCC);
    }

    public RoundTextView(Context context, int normalColor) {
        this(context, normalColor, 8, 8, 8, 8);
    }

    /**
     * Radii come in the order bottomRight, bottomLeft, topLeft, topRight, not clockwise from
     * top-left.
     */
    public RoundTextView(Context context, int bottomRight, int bottomLeft, int topLeft, int topRight) {
        this(context, 0xCCCCCCCC, bottomRight, bottomLeft, topLeft, topRight);
    }

    public RoundTextView(Context context, int normalColor, int bottomRight, int bottomLeft, int topLeft, int topRight) {
        super(context);
        this.context = context;
        this.setGravity(Gravity.CENTER);
        RoundRectSelector selector = new RoundRectSelector(normalColor, Color.BLACK);
        // Radii are set before the selector is attached, since its drawables copy them when they
        // are built at the first bounds change.
        selector.setBottomRight(DpUtils.dp(this.context, bottomRight));
        selector.setBottomLeft(DpUtils.dp(this.context, bottomLeft));
        selector.setTopLeft(DpUtils.dp(this.context, topLeft));
        selector.setTopRight(DpUtils.dp(this.context, topRight));
        this.setBackgroundDrawable(selector);
    }

}
