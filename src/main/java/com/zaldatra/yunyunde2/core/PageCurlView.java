package com.zaldatra.yunyunde2.core;

import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

public class PageCurlView extends View {

	// the colour of the turned flap when there is no back bitmap
	static final int FLAP_COLOR = Color.LTGRAY;

	List pageBitmaps;
	// index of the page in front, and of the page under it
	int frontIndex = 0;
	int nextIndex = 1;
	int notifyCount = 0;
	// receives the corner points from the PointAnimator
	final Handler handler = new Handler(Looper.getMainLooper(), new PointHandler(this));
	float cornerX;
	float cornerY;
	private final Handler callerHandler;
	private final long delay;
	private Bitmap front;
	private Bitmap back;
	private Bitmap next;

	/**
	 * pageBitmaps must hold at least two bitmaps, because indexes 0 and 1 are read at once. This
	 * also re-initialises ScreenLayout from this display.
	 */
	public PageCurlView(Context context, List pageBitmaps, Handler handler, long delay) {
		super(context);
		this.pageBitmaps = pageBitmaps;
		this.callerHandler = handler;
		this.delay = delay;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		ScreenLayout.init(context, metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
		setBitmaps((Bitmap) pageBitmaps.get(frontIndex), null, (Bitmap) pageBitmaps.get(nextIndex));
	}

	public void setBitmaps(Bitmap front, Bitmap back, Bitmap next) {
		this.front = front;
		this.back = back;
		this.next = next;
		// the corner back where it starts: the front page shows whole
		cornerX = ScreenLayout.getInstance().getUnitWidth();
		cornerY = ScreenLayout.getInstance().getUnitHeight();
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both specs are ignored. The view always measures to the unit width and height.
		setMeasuredDimension(ScreenLayout.getInstance().getUnitWidth(), ScreenLayout.getInstance().getUnitHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		int width = ScreenLayout.getInstance().getUnitWidth();
		int height = ScreenLayout.getInstance().getUnitHeight();
		// loaded is set before the animator starts and cleared on detach. A new PointAnimator
		// starts on every attach.
		AppState.getInstance().setLoaded(true);
		new PointAnimator(this, width, height, -width, height, callerHandler, delay).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		AppState.getInstance().setLoaded(false);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = ScreenLayout.getInstance().getUnitWidth();
		int height = ScreenLayout.getInstance().getUnitHeight();
		// Every bitmap is scaled to fill this rectangle, whatever its own size.
		Rect page = new Rect(0, 0, width, height);
		canvas.drawBitmap(front, null, page, null);
		float dx = cornerX - width;
		float dy = cornerY - height;
		float length = (float) Math.hypot(dx, dy);
		// With the corner at (width, height) there is no fold, and the normal below would divide
		// by zero.
		if (length == 0) {
			return;
		}
		// the fold is the line through the middle of the corner and the point, at right angles to them
		float nx = dx / length;
		float ny = dy / length;
		float mx = (cornerX + width) / 2;
		float my = (cornerY + height) / 2;
		// far only has to reach past the page on every side. For a 480 by 480 unit it is 3840.
		float far = 4 * (width + height);
		Path cornerSide = new Path();
		// This is a large rectangle with one edge on the fold, extending along -n towards the page
		// corner (width, height).
		cornerSide.moveTo(mx - ny * far, my + nx * far);
		cornerSide.lineTo(mx + ny * far, my - nx * far);
		cornerSide.lineTo(mx + ny * far - nx * far, my - nx * far - ny * far);
		cornerSide.lineTo(mx - ny * far - nx * far, my + nx * far - ny * far);
		cornerSide.close();
		// on the corner's side the next page shows
		canvas.save();
		canvas.clipRect(page);
		canvas.clipPath(cornerSide);
		canvas.drawBitmap(next, null, page, null);
		canvas.restore();
		// the flap: the corner's side mirrored over the fold
		float distance = mx * nx + my * ny;
		Matrix mirror = new Matrix();
		// This is a reflection over that line: p' = p - 2(p·n - distance)·n.
		mirror.setValues(new float[] { 1 - 2 * nx * nx, -2 * nx * ny, 2 * distance * nx,
				-2 * nx * ny, 1 - 2 * ny * ny, 2 * distance * ny, 0, 0, 1 });
		canvas.save();
		// The mirror is applied before clipping, so the clip is mirrored too and the flap lands on
		// the other side of the fold.
		canvas.concat(mirror);
		canvas.clipRect(page);
		canvas.clipPath(cornerSide);
		if (back != null) {
			canvas.drawBitmap(back, null, page, null);
		} else {
			canvas.drawColor(FLAP_COLOR);
		}
		canvas.restore();
	}
}
