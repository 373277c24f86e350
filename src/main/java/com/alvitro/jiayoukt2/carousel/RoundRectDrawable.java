/*
 * Fills its area with a rounded rectangle in one paint colour. The shape is rebuilt from the four
 * corner radii on every bounds change, so radius setters take effect only at the next bounds
 * change, whereas setColor changes the paint at once.
 */
package com.alvitro.jiayoukt2.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;

/** 绘制圆角矩形，用于按钮的背景选择器 */
public class RoundRectDrawable extends Drawable {

    /**
     * Default for all four corners, in the same units as the canvas.
     */
    private static final float defaultRadius = 6;

    private RoundRectShape shape;
    private float[] radii;
    private Paint paint = new Paint();
    private float topLeft = defaultRadius;
    private float topRight = defaultRadius;
    private float bottomRight = defaultRadius;
    private float bottomLeft = defaultRadius;
    private int color = Color.WHITE;
    private int borderColor = Color.WHITE;

    public RoundRectDrawable() {
        super();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    private void updateShape() {
        // RoundRectShape reads eight values, an x and a y radius per corner clockwise from
        // top-left. Using the same value twice gives circular corners, and the two nulls leave the
        // shape solid with no inner hole.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        shape = new RoundRectShape(radii, null, null);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShape();
        // Only the width and height of bounds are used; the shape draws from the canvas origin.
        shape.resize(bounds.right - bounds.left, bounds.bottom - bounds.top);
    }

    @Override
    public void draw(Canvas canvas) {
        // shape is null until the first bounds change, so bounds must be set before drawing.
        shape.draw(canvas, paint);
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

    public int getBorderColor() {
        return borderColor;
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

    public void setColor(int color) {
        this.color = color;
        // Set on the paint directly, so the next draw uses it without a bounds change.
        paint.setColor(color);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Returns the paint's current alpha, from 0 to 255.
        return paint.getAlpha();
    }
}
