/*
 * Drives CarouselView in a Robolectric activity with three blank bitmaps, recording each index its
 * listener reports. The tests check row order, margins and the zoom dialog after synthetic touch
 * gestures. Scrolling work reaches the main looper as posted messages, so settle alternates idling
 * the looper with real sleeps until the steps are applied. assertRow is the shared check: child
 * order in the first row, the previous image's margin, the current image's left edge and the ring
 * node for the current index.
 */
package com.alvitro.jiayoukt2.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarouselViewTest {

    private List<Bitmap> bitmaps;
    private CarouselView carousel;
    /**
     * Synchronized so that it stays consistent if the listener fires from a thread other than the
     * test thread.
     */
    private final List<Integer> indexes = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bitmaps = Arrays.asList(bitmap(), bitmap(), bitmap());
        carousel = new CarouselView(activity, bitmaps, 200, 100);
        carousel.setOnIndexChangeListener(new OnIndexChangeListener() {
            @Override
            public void onIndexChanged(int index) {
                indexes.add(index);
            }
        });
        activity.setContentView(carousel);
        // Lets the first layout and any posted work finish before a test reads positions.
        settle(100);
    }

    @Test
    public void showsTheFirstImageInTheMiddle() {
        // At rest the first image is in the middle, and the third sits before it as the
        // wrapped-around previous image.
        assertRow(carousel.thirdImage, carousel.firstImage, carousel.secondImage);
        assertEquals(carousel.itemWidth, carousel.firstImage.getWidth());
        assertSame(bitmaps.get(0), ((BitmapDrawable) carousel.firstImage.getDrawable()).getBitmap());
    }

    @Test
    public void swipesSlideToTheNextAndThePreviousImage() {
        // A 100 px left drag advances: the row becomes first, second, third, and the listener gets
        // 1.
        swipe(-100, 0);
        assertRow(carousel.firstImage, carousel.secondImage, carousel.thirdImage);
        swipe(100, 0);
        assertRow(carousel.thirdImage, carousel.firstImage, carousel.secondImage);
        // A second right drag wraps from index 0 back to 2, giving the reported sequence 1, 0, 2.
        swipe(100, 0);
        assertRow(carousel.secondImage, carousel.thirdImage, carousel.firstImage);
        assertEquals(Arrays.asList(1, 0, 2), indexes);
    }

    @Test
    public void tapZoomsTheImageAndTapOnTheZoomClosesIt() {
        // Down and up at the same point count as a tap, not a swipe.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        settle(300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom frame holds the zoom layout, and the layout's first child is the
        // zoomed image.
        View zoom = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) zoom).getChildAt(0);
        assertSame(bitmaps.get(0), ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertRow(carousel.thirdImage, carousel.firstImage, carousel.secondImage);
        // Clicking the zoom layout must dismiss the dialog.
        zoom.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void verticalMoveAndSwipeWhileBusySlideNothing() {
        // This drag moves 30 across and 90 down; being mostly vertical, it slides nothing and
        // opens no dialog.
        swipe(30, 90);
        assertRow(carousel.thirdImage, carousel.firstImage, carousel.secondImage);
        assertTrue(indexes.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 第二次滑动时第一次的动画还在运行
        gesture(-100, 0);
        // No settle separates the two gestures, so only the first one slides and only index 1 is
        // reported.
        gesture(-100, 0);
        settle(1500);
        assertRow(carousel.firstImage, carousel.secondImage, carousel.thirdImage);
        assertEquals(Arrays.asList(1), indexes);
    }

    private void swipe(float dx, float dy) {
        gesture(dx, dy);
        settle(1500);
    }

    // 从中间图片上开始的一次滑动
    private void gesture(float dx, float dy) {
        // Every gesture starts at the same point and moves relative to it.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Five move steps reach the end evenly: for dx -100 they land at -20, -40, -60, -80 and
        // -100.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, dx * i / 5, dy * i / 5);
        }
        touch(MotionEvent.ACTION_UP, dx, dy);
    }

    private void touch(int action, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // The base x is itemWidth, and the base y is 20.
        float x = carousel.itemWidth;
        MotionEvent event = MotionEvent.obtain(now, now, action, x + dx, 20 + dy, 0);
        carousel.dispatchTouchEvent(event);
        event.recycle();
    }

    private void assertRow(ImageView previous, ImageView current, ImageView next) {
        ViewGroup row = (ViewGroup) carousel.getChildAt(0);
        assertSame(previous, row.getChildAt(0));
        assertSame(current, row.getChildAt(1));
        assertSame(next, row.getChildAt(2));
        // The previous image is pulled left by offset, which puts the current image's left edge at
        // itemWidth - offset.
        assertEquals(-carousel.offset, ((LinearLayout.LayoutParams) previous.getLayoutParams()).leftMargin);
        assertEquals(carousel.itemWidth - carousel.offset, current.getLeft());
        assertSame(current, carousel.itemRing.getNode(carousel.currentIndex).getView());
    }

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    private static void settle(long millis) {
        // Each 10 ms step first runs the pending main looper work, then sleeps so background
        // threads can post more.
        for (long waited = 0; waited < millis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of shortening the wait without notice.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
