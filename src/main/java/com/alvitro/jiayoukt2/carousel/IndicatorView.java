/*
 * Draws one filled, anti-aliased circle per entry in colors, in a single row from left to right;
 * setColors swaps the array and asks for a redraw.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** 指示点图片的显示视图 */
public class IndicatorView extends View {

    private static final Logger LOG = new Logger(IndicatorView.class);

    // 上下文引用，颜色数组，指示器半径
    Context context;
    int[] colors;
    int radius;

    public IndicatorView(Context context, int[] colors, int radius) {
        super(context);
        this.colors = colors;
        this.radius = radius;
        this.context = context;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // postInvalidate may be called from any thread and only schedules onDraw.
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles touch the top edge and are spaced by their diameter plus 6, e.g. radius 5 gives
        // centres at x 5, 21 and 37 with y 5. An empty array draws nothing.
        int x = radius;
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            paint.setAntiAlias(true);
            canvas.drawCircle(x, radius, radius, paint);
            x += radius * 2 + 6;
        }
    }
}
