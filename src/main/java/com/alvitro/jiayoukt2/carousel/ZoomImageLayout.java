/*
 * Holds one ImageView that shows the given bitmap across the full width, at a height from
 * DpUtils.dp of 470, for the enlarge dialog.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvitro.jiayoukt2.download.DpUtils;
import com.alvitro.jiayoukt2.repository.DownloadManager;

/** 轮播点击放大图片的显示布局 */
public class ZoomImageLayout extends LinearLayout {

    DownloadManager store = new DownloadManager();

    public ZoomImageLayout(Context context, Bitmap bitmap) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, DpUtils.dp(context, 470.0F));
        // FIT_XY scales each axis on its own, so the image fills the box without keeping its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, layoutParams);
    }
}
