/*
 * Exercises PageCurlView with three solid 8x8 pages in red, green and blue. The tests cover the
 * automatic page turns and their stop after detaching, the pixels drawn for a set corner point,
 * and ScreenLayout's density bands and landscape swap. The view reads sizes from the ScreenLayout
 * singleton that its constructor initializes, so each test reads getUnitWidth only after that
 * point.
 */
package com.zaldatra.yunyunde2.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PageCurlViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Each page is one solid colour, so any drawn pixel shows which page or flap covers it.
	 */
	private final List<Bitmap> pages = Arrays.asList(page(Color.RED), page(Color.GREEN), page(Color.BLUE));

	@Test
	public void pagesTurnByThemselvesTellTheCallerOnceAndStopOutOfTheWindow() throws InterruptedException {
		final List<Message> told = new ArrayList<Message>();
		Handler caller = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				told.add(msg);
				return true;
			}
		});
		// A delay of 10 keeps the turns quick enough for the polling loop below.
		PageCurlView view = new PageCurlView(activity, pages, caller, 10);
		activity.setContentView(view);
		List<Integer> fronts = new ArrayList<Integer>();
		fronts.add(0);
		// Polls every 20 ms for up to 20 s and records each change of frontIndex until four fronts
		// are seen; the sequence 0, 1, 2, 0 shows the wrap after the last page.
		for (int waited = 0; waited < 20000 && fronts.size() < 4; waited += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			if (view.frontIndex != fronts.get(fronts.size() - 1)) {
				fronts.add(view.frontIndex);
			}
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(0, 1, 2, 0), fronts);
		// Across the whole run the caller's handler gets exactly one message.
		assertEquals(1, told.size());
		((ViewGroup) view.getParent()).removeView(view);
		// Detaching clears the loaded state; the 300 ms wait lets work already in flight end,
		// after which the front must stay fixed for 1.5 s.
		Thread.sleep(300);
		int front = view.frontIndex;
		Thread.sleep(1500);
		assertEquals(front, view.frontIndex);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsFrontNextPageAndFlapAroundTheFold() {
		// With a null handler and zero delay, and no attach to a window, only drawing is tested
		// here.
		PageCurlView view = new PageCurlView(activity, pages, null, 0);
		int size = ScreenLayout.getInstance().getUnitWidth();
		// The zero specs make no difference, because onMeasure always sets the unit size.
		view.measure(0, 0);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		assertEquals(size, view.getWidth());
		// With the corner at its starting point, the front page covers the whole view.
		assertEquals(Color.RED, draw(view, size).getPixel(size - 5, size - 5));
		Message message = new Message();
		message.obj = new float[] { size / 2, size / 2 };
		// Sending through the view's own handler runs PointHandler as the animator would, and idle
		// delivers the message.
		view.handler.sendMessage(message);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap drawn = draw(view, size);
		// the fold runs from (size / 2, size) to (size, size / 2); the flap is its mirror towards the middle
		assertEquals(Color.RED, drawn.getPixel(5, 5));
		// This point lies beside the mirrored flap triangle, whose corners are (size / 2, size),
		// (size, size / 2) and (size / 2, size / 2), so the front page shows there.
		assertEquals(Color.RED, drawn.getPixel(size / 2 - 10, size - 20));
		// This point's x + y is 2 * size - 10, beyond the fold line x + y = 1.5 * size, so the
		// next page shows.
		assertEquals(Color.GREEN, drawn.getPixel(size - 5, size - 5));
		// With no back bitmap set, the flap is filled with FLAP_COLOR.
		assertEquals(PageCurlView.FLAP_COLOR, drawn.getPixel(size / 2 + 5, size / 2 + 5));
	}

	@Test
	public void screenLayoutSizesTheContentByDensityAndSwapsInLandscape() {
		// Each pair is a density and its expected unit width, taken on both sides of each
		// boundary, for example 250 gives 320 and 251 gives 480.
		int[][] bands = { { 250, 320 }, { 251, 480 }, { 300, 480 }, { 301, 560 }, { 420, 560 }, { 421, 720 } };
		for (int[] band : bands) {
			ScreenLayout.init(activity, 1000, 1600, band[0]);
			assertEquals(band[1], ScreenLayout.getInstance().getUnitWidth());
		}
		ScreenLayout.init(activity, 480, 800, 160);
		assertEquals(480, ScreenLayout.getInstance().getScreenWidth());
		assertEquals(80, ScreenLayout.getInstance().getMarginLeft());
		// Landscape qualifiers make init swap the sizes it is given, so the 800x480 call reports
		// width 480 and height 800 with the same left margin as in portrait.
		RuntimeEnvironment.setQualifiers("land");
		ScreenLayout.init(activity, 800, 480, 160);
		assertEquals(480, ScreenLayout.getInstance().getScreenWidth());
		assertEquals(800, ScreenLayout.getInstance().getScreenHeight());
		assertEquals(80, ScreenLayout.getInstance().getMarginLeft());
	}

	private static Bitmap page(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// eraseColor fills every pixel with the one colour.
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static Bitmap draw(View view, int size) {
		// Draws with whatever layout the caller set up, into a square bitmap of the given size.
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
