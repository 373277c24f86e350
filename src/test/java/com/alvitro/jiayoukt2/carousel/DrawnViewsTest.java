/*
 * Renders the custom views into bitmaps and compares pixel colours at chosen points. It covers a
 * round button's fill and its pressed colour, the indicator's dots before and after setColors, and
 * the default bitmaps a carousel builds when it gets only a context. Each view is measured, laid
 * out and drawn at a fixed size first, so the pixel positions are predictable.
 */
package com.alvitro.jiayoukt2.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas write real pixels, so getPixel results can be compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void roundTextViewIsRoundedInItsColourAndBlackWhilePressed() {
        RoundTextView button = new RoundTextView(activity, Color.RED);
        Bitmap normal = draw(button, 100, 40);
        assertEquals(Color.RED, normal.getPixel(50, 20));
        // A transparent corner pixel shows that the fill is rounded rather than a full rectangle.
        assertEquals(Color.TRANSPARENT, normal.getPixel(0, 0));
        button.setPressed(true);
        // While pressed, the same centre pixel turns black instead of the view's own colour.
        assertEquals(Color.BLACK, draw(button, 100, 40).getPixel(50, 20));
    }

    @Test
    public void indicatorViewDrawsOneDotAColourAndSetColorsRedrawsThem() {
        IndicatorView indicator = new IndicatorView(activity, new int[]{Color.RED, Color.GREEN}, 5);
        Bitmap dots = draw(indicator, 40, 10);
        // x 5 and x 21 fall on the two dots, and x 13 falls in the gap between them.
        assertEquals(Color.RED, dots.getPixel(5, 5));
        assertEquals(Color.GREEN, dots.getPixel(21, 5));
        assertEquals(Color.TRANSPARENT, dots.getPixel(13, 5));
        indicator.setColors(new int[]{Color.BLUE, Color.RED});
        dots = draw(indicator, 40, 10);
        assertEquals(Color.BLUE, dots.getPixel(5, 5));
        assertEquals(Color.RED, dots.getPixel(21, 5));
    }

    @Test
    public void carouselWithOnlyAContextShowsThreeSolidImagesOfDifferentColours() {
        CarouselView carousel = new CarouselView(activity);
        int first = carousel.firstBitmap.getPixel(100, 150);
        int second = carousel.secondBitmap.getPixel(100, 150);
        int third = carousel.thirdBitmap.getPixel(100, 150);
        // ANDing the three colours keeps alpha 255 only when each of them is fully opaque.
        assertEquals(255, Color.alpha(first & second & third));
        assertNotEquals(first, second);
        assertNotEquals(second, third);
        assertNotEquals(third, first);
    }

    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size, whatever size the view would choose.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
