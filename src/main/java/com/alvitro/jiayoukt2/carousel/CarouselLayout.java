/*
 * Builds the horizontal row of three image views that a CarouselView shows. On the way it fills
 * most of that CarouselView's package-visible fields: context, handler, bitmaps, sizes, layout
 * params, views and the ItemRing. CarouselView's constructor creates this row first, so every
 * later touch or scroll method depends on the fields being set here. The row order differs from
 * the ring order: the third image is added first and pulled half off the left edge, then the first
 * and second follow.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvitro.jiayoukt2.download.DpUtils;
import com.alvitro.jiayoukt2.util.LayoutParamsFactory;
import com.alvitro.jiayoukt2.util.TaskMessageHandler;

import java.util.Arrays;
import java.util.List;

// 用于加载轮播图的行布局
class CarouselLayout extends LinearLayout {

    final CarouselView carousel;

    /**
     * carouselImage must hold at least three Bitmaps. Fewer throws IndexOutOfBoundsException, a
     * non-Bitmap element throws ClassCastException, and any extra elements are ignored. itemWidth
     * and itemHeight are the caller's values before they pass through DpUtils.dp.
     */
    public CarouselLayout(CarouselView carousel, Context context, List carouselImage, int itemWidth, int itemHeight) {
        super(context);
        this.carousel = carousel;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // 初始化成员变量
        carousel.context = context;
        carousel.paramsFactory = new LayoutParamsFactory(context);
        carousel.handler = new Handler(new TaskMessageHandler(context));
        carousel.firstBitmap = (Bitmap) carouselImage.get(0);
        carousel.secondBitmap = (Bitmap) carouselImage.get(1);
        carousel.thirdBitmap = (Bitmap) carouselImage.get(2);
        carousel.itemHeight = DpUtils.dp(context, itemHeight);
        // Ten is added to the width before DpUtils.dp, so each slot is wider than the requested
        // image width; with 200 passed in, DpUtils.dp receives 210.
        carousel.itemWidth = DpUtils.dp(context, itemWidth + 10);
        // offset is half a slot in the converted units, e.g. a converted width of 420 gives 210.
        // The swipe animations move margins by this amount.
        carousel.offset = carousel.itemWidth / 2;
        // 初始化轮播所需的组件
        carousel.firstParams = carousel.paramsFactory.newLinearParams(carousel.itemWidth, carousel.itemHeight);
        carousel.secondParams = carousel.paramsFactory.newLinearParams(carousel.itemWidth, carousel.itemHeight);
        carousel.thirdParams = carousel.paramsFactory.newLinearParams(carousel.itemWidth, carousel.itemHeight);
        carousel.firstImage = new ImageView(carousel.context);
        carousel.secondImage = new ImageView(carousel.context);
        carousel.thirdImage = new ImageView(carousel.context);
        carousel.firstImage.setImageBitmap(carousel.firstBitmap);
        carousel.secondImage.setImageBitmap(carousel.secondBitmap);
        carousel.thirdImage.setImageBitmap(carousel.thirdBitmap);
        // Each listener holds its own bitmap, so a tap opens that image enlarged wherever the ring
        // has moved its view.
        carousel.firstImage.setOnClickListener(new ImageClickListener(context, (Bitmap) carouselImage.get(0)));
        carousel.secondImage.setOnClickListener(new ImageClickListener(context, (Bitmap) carouselImage.get(1)));
        carousel.thirdImage.setOnClickListener(new ImageClickListener(context, (Bitmap) carouselImage.get(2)));
        // 图片轮：当前图片居中，上一张在左边并露出一半
        carousel.itemRing = new ItemRing(carousel, Arrays.asList(carousel.firstImage, carousel.secondImage, carousel.thirdImage),
                Arrays.asList(carousel.firstParams, carousel.secondParams, carousel.thirdParams));
        // Ring order is first, second, third with indexes 0, 1 and 2, matching currentIndex
        // starting at 0, so the third view is the node before the current one. Its negative left
        // margin shifts it half a slot left so that only part of it shows beside the first image.
        carousel.thirdParams.leftMargin = -carousel.offset;
        addView(carousel.thirdImage, carousel.thirdParams);
        addView(carousel.firstImage, carousel.firstParams);
        addView(carousel.secondImage, carousel.secondParams);

    }
}
