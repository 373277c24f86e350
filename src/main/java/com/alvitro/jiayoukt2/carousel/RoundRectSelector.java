/*
 * Background with two rounded-rectangle states: normalColor when not pressed and pressedColor when
 * pressed. Both RoundRectDrawables are built at the first bounds change from the radii and colours
 * current at that moment. Setters called after that do not reach them.
 */
package com.alvitro.jiayoukt2.carousel;

import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;

/** 按钮背景选择器，主要用于设置控件的初始和点击状态 */
public class RoundRectSelector extends StateListDrawable {

    /**
     * Each corner starts at 6 unless changed before the first bounds change.
     */
    private static final float defaultRadius = 6;

    private float topLeft = defaultRadius;
    private float topRight = defaultRadius;
    private float bottomRight = defaultRadius;
    private float bottomLeft = defaultRadius;

    private int normalColor;
    private int pressedColor;

    private RoundRectDrawable normalDrawable;
    private RoundRectDrawable pressedDrawable;

    public RoundRectSelector(int normalColor, int pressedColor) {
        super();
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    public float getTopLeft() {
        return topLeft;
    }

    public float getTopRight() {
        return topRight;
    }

    public float getBottomRight() {
        return bottomRight;
    }

    public float getBottomLeft() {
        return bottomLeft;
    }

    public void setTopLeft(float topLeft) {
        this.topLeft = topLeft;
    }

    public void setTopRight(float topRight) {
        this.topRight = topRight;
    }

    public void setBottomRight(float bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setBottomLeft(float bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (normalDrawable == null) {
            normalDrawable = new RoundRectDrawable();
            normalDrawable.setTopLeft(topLeft);
            normalDrawable.setTopRight(topRight);
            normalDrawable.setBottomRight(bottomRight);
            normalDrawable.setBottomLeft(bottomLeft);
            normalDrawable.setColor(normalColor);
            // Called directly, which the package allows, to build and size the child's shape; this
            // call does not set the child's own bounds.
            normalDrawable.onBoundsChange(bounds);
        }
        if (pressedDrawable == null) {
            pressedDrawable = new RoundRectDrawable();
            pressedDrawable.setTopLeft(topLeft);
            pressedDrawable.setTopRight(topRight);
            pressedDrawable.setBottomRight(bottomRight);
            pressedDrawable.setBottomLeft(bottomLeft);
            pressedDrawable.setColor(pressedColor);
            pressedDrawable.onBoundsChange(bounds);
        }
        // The minus sign makes the entry match when not pressed. Each bounds change adds both
        // entries again, but StateListDrawable uses the first entry whose states match, so the
        // pair from the first call decides what is drawn.
        addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
    }

}
