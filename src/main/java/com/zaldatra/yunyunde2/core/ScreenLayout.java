/*
 * Holds one shared set of layout metrics computed from screen size and density. The constructor
 * swaps width and height in landscape. computeLayout then picks a square content size by density
 * bucket and derives the header, centering margins, step size and button geometry from it.
 * getInstance returns null until init runs. The width and height setters recompute everything,
 * overwriting values set through the other setters. setDensityDpi stores the density without
 * recomputing.
 */
package com.zaldatra.yunyunde2.core;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenLayout {
	private static ScreenLayout instance;

	private static final int SMALL_SIZE = 320;
	private static final int MEDIUM_SIZE = 480;
	private static final int LARGE_SIZE = 560;
	private static final int XLARGE_SIZE = 720;
	private int headerHeight = 50;
	private int unitWidth;
	private int unitHeight;
	private int screenHeight;
	private int screenWidth;
	private int marginLeft;
	private int marginTop;
	private int stepSize;
	private int buttonSpacing;
	private int buttonSize;
	private int buttonStroke;
	private int buttonInset;
	private int buttonX;
	private int buttonY;
	private int halfSpacing;
	private int buttonRadius;
	private int densityDpi;

	private ScreenLayout(Context context, int screenWidth, int screenHeight,
			int densityDpi) {
		// In landscape the given width and height are swapped: 1920 wide by 1080 high is stored as
		// 1080 wide by 1920 high.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.screenHeight = screenWidth;
			this.screenWidth = screenHeight;
		} else {
			this.screenHeight = screenHeight;
			this.screenWidth = screenWidth;
		}

		this.densityDpi = densityDpi;
		computeLayout();
	}

	public static void init(Context context, int screenWidth, int screenHeight,
			int densityDpi) {
		instance = new ScreenLayout(context, screenWidth, screenHeight,
				densityDpi);
	}

	public static ScreenLayout getInstance() {
		return instance;
	}

	/**
	 * Example at 320 dpi on 1080 by 1920: unit 560, header 192, margins 260 left and 872 top, step
	 * 93, button size and spacing 70, stroke 4, inset 31, button at 789, 841, radius 35.
	 */
	private void computeLayout() {
		// pick the content size from the screen density
		if (densityDpi <= 250) {
			unitWidth = SMALL_SIZE;
			unitHeight = SMALL_SIZE;
		} else if (densityDpi <= 300) {
			unitWidth = MEDIUM_SIZE;
			unitHeight = MEDIUM_SIZE;
		} else if (densityDpi <= 420) {
			unitWidth = LARGE_SIZE;
			unitHeight = LARGE_SIZE;
		} else {
			unitWidth = XLARGE_SIZE;
			unitHeight = XLARGE_SIZE;
		}
		headerHeight = screenHeight / 10;
		// The margins center the square on screen, and the top margin is pushed down by the
		// header. They go negative when the screen is smaller than the square.
		marginLeft = (screenWidth - unitWidth) / 2;
		marginTop = (screenHeight - unitHeight) / 2 + headerHeight;
		stepSize = unitWidth / 6;
		buttonSpacing = unitWidth / 8;
		buttonSize = unitWidth / 8;
		buttonStroke = buttonSize / 15;
		buttonInset = (buttonSize - buttonStroke * 2) / 2;
		// The button point sits at the square's top-right corner, shifted left by the inset and up
		// by the inset.
		buttonX = marginLeft + unitWidth - buttonInset;
		buttonY = marginTop - buttonInset;
		buttonRadius = buttonSize / 2;
		halfSpacing = buttonSpacing / 2;

	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * Changes only the header. marginTop keeps the old header until the next recompute, which also
	 * overwrites this value.
	 */
	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public void setStepSize(int stepSize) {
		this.stepSize = stepSize;
	}

	public int getButtonRadius() {
		return buttonRadius;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		computeLayout();
	}

	public int getHalfSpacing() {
		return halfSpacing;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		computeLayout();
	}

	public int getButtonStroke() {
		return buttonStroke;
	}

	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}

	public int getButtonInset() {
		return buttonInset;
	}

	public int getButtonX() {
		return buttonX;
	}

	public int getButtonY() {
		return buttonY;
	}

	public int getStepSize() {
		return stepSize;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getUnitWidth() {
		return unitWidth;
	}

	public int getUnitHeight() {
		return unitHeight;
	}

	public int getButtonSize() {
		return buttonSize;
	}

	public int getButtonSpacing() {
		return buttonSpacing;
	}

	public int getDensityDpi() {
		return densityDpi;
	}
}
