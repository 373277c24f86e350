/*
 * Shows three images in a row and switches between them on horizontal swipes by posting
 * left-margin updates for the image views, not by scrolling. CarouselLayout builds the row and
 * sets the shared fields. onInterceptTouchEvent saves the touch-down point, and onTouchEvent turns
 * the up point into a direction. showNext and showPrevious hand a ScrollRunnable to the shared
 * executor; it posts the updates through handler and then lets a ScrollAction move currentIndex
 * and tell the listener. While busy is set, a new swipe is dropped.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvitro.jiayoukt2.app.ui.ExecutorHolder;
import com.alvitro.jiayoukt2.util.LayoutParamsFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** 图片轮播控件的实现 */
public class CarouselView extends HorizontalScrollView {

    /**
     * Shared with ScrollRunnable, which logs its loop errors through this logger.
     */
    static final Logger LOG = new Logger(CarouselView.class);

    // 存储上下文件对象
    Context context;
    // 布局参数生成器
    LayoutParamsFactory paramsFactory;
    // 消息分发器
    Handler handler;
    // currentIndex当前界面图片的索引
    int scrollOffset, currentIndex;
    // 图片轮的引用
    ItemRing itemRing;
    // 图片索引切换监听接口的引用
    OnIndexChangeListener listener;
    // 三个轮播图片控件
    ImageView firstImage, secondImage, thirdImage;
    // 三个图片控件的行布局参数
    LinearLayout.LayoutParams firstParams, secondParams, thirdParams;
    /**
     * All three are in the units returned by DpUtils.dp and are set by CarouselLayout; offset is
     * half of itemWidth.
     */
    int itemWidth, itemHeight, offset;
    // 轮播图的原图 Bitmap 引用
    Bitmap firstBitmap, secondBitmap, thirdBitmap;
    // 滑动 Runnable 对象的引用
    Runnable runningTask;

    private VelocityTracker velocityTracker = null;
    private int pointerId = 0;
    /**
     * Position of the last ACTION_DOWN in this view's coordinates; onTouchEvent subtracts it from
     * the ACTION_UP position to get the swipe vector.
     */
    private float downX = 0;
    private float downY = 0;
    // 滚动动画是否正在运行
    boolean busy = false;

    public CarouselView(Context context) {
        // With no images given, loads three bundled placeholder images and passes 200 and 300 as
        // width and height.
        this(context, Arrays.asList(placeholder(1), placeholder(2), placeholder(3)), 200, 300);
    }

    // 读取随库附带的第 n 张占位图片
    private static Bitmap placeholder(int n) {
        // The name has no leading slash, so getResourceAsStream looks for it in this class's
        // package on the classpath.
        InputStream in = CarouselView.class.getResourceAsStream("placeholder" + n + ".png");
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                // The close sits in finally so the stream is closed even when decoding throws. A
                // failed close is only logged, and the decoded bitmap is still returned.
                in.close();
            } catch (IOException e) {
                LOG.warn("占位图片关闭失败", e);
            }
        }
    }

    public CarouselView(Context context, List carouselImage, int width, int height) {
        super(context);
        // CarouselLayout must be built before anything else, since it sets the fields that the
        // touch and animation code read.
        CarouselLayout carouselLayout = new CarouselLayout(this, context, carouselImage, width, height);
        setHorizontalScrollBarEnabled(false);
        // The row is the single child of this HorizontalScrollView, matching its width and
        // wrapping its height.
        addView(carouselLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    // 记下手指按下的位置，手指从图片上开始滑动时也经过这里
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // Returning the parent's result keeps HorizontalScrollView's own interception choice; only
        // the down position is taken here.
        return super.onInterceptTouchEvent(ev);
    }

    // 手指抬起时按滑动方向切换图片：向左滑下一张，向右滑上一张
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move events do nothing here; the whole gesture is judged once from the down and
        // up points. Example: down at (300, 100) and up at (180, 130) give dx -120 and dy 30. The
        // ratio 0.25 is under 0.577, so the direction is 2 and the next image follows.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = detectDirection(ev.getX() - downX, ev.getY() - downY);
            if (direction == 2) {
                showNext();
            } else if (direction == 1) {
                showPrevious();
            }
        }
        // Every event is reported as consumed, so the parent's own scrolling code never receives
        // it.
        return true;
    }

    // 检测当前手指滑动的方向
    private int detectDirection(float dx, float dy) {
        // Returns 1 for right, 2 for left, 3 for down, 4 for up and 0 otherwise. sqrt(3)/3 is tan
        // 30°, so a swipe counts as horizontal only within 30° of the x axis. A tap with dx and dy
        // both 0 gives NaN ratios, every comparison fails and 0 comes back, so nothing switches.
        return dx >= 0.0f && (Math.abs(dy / dx) <= Math.sqrt(3) / 3) ? 1 :
                dx < 0.0f && (Math.abs(dy / dx) <= Math.sqrt(3) / 3) ? 2 :
                        dy > 0.0f && (Math.abs(dx / dy) <= Math.sqrt(3) / 3) ? 3 :
                                dy < 0.0f && (Math.abs(dx / dy) <= Math.sqrt(3) / 3) ? 4 : 0;
    }

    // 图片向左轮动
    private Runnable animateToNext(ImageView imageView, int width) {
        // Creates the shared eight-thread pool on first use. NextScrollAction and PrevScrollAction
        // submit to the same field without this check, so an animate method must run before them.
        if (ExecutorHolder.executor == null) {
            ExecutorHolder.executor = Executors.newFixedThreadPool(8);
        }
        ScrollAction action = new NextScrollAction(this);
        Runnable runnable = null;
        // A swipe during a running animation is dropped with a log line, and null is returned.
        if (busy) {
            LOG.info("线程正在运行中！");
        } else {
            busy = true;
            // 开启新线程左动画滚动
            runningTask = new ScrollRunnable(this, imageView, width, 200, 0, action);
            ExecutorHolder.executor.submit(runningTask);
            runnable = runningTask;
        }
        return runnable;
    }

    // 图片向右轮动
    private Runnable animateToPrevious(ImageView imageView, int width) {
        if (ExecutorHolder.executor == null) {
            ExecutorHolder.executor = Executors.newFixedThreadPool(8);
        }
        ScrollAction action = new PrevScrollAction(this);
        Runnable runnable = null;
        // As in animateToNext, a swipe during an animation is dropped, here without logging.
        if (busy) {

        } else {
            busy = true;
            // 开启新线程右动画滚动
            runningTask = new ScrollRunnable(this, imageView, width, 200, 1, action);
            ExecutorHolder.executor.submit(runningTask);
            runnable = runningTask;
        }
        return runnable;
    }

    // 初始化轮播图所需的组件参数
    private void initViews() {
        // Rebuilds the three views and the ring from the stored bitmaps and params. It pulls the
        // first view half a slot left, resets currentIndex to 0 and adds the views to this view
        // directly.
        firstImage = new ImageView(context);
        secondImage = new ImageView(context);
        thirdImage = new ImageView(context);
        firstImage.setImageBitmap(firstBitmap);
        secondImage.setImageBitmap(secondBitmap);
        thirdImage.setImageBitmap(thirdBitmap);
        firstParams.leftMargin = -offset;
        currentIndex = 0;
        List<ImageView> viewList = new ArrayList<ImageView>(3);
        viewList.add(firstImage);
        viewList.add(secondImage);
        viewList.add(thirdImage);
        List<LinearLayout.LayoutParams> paramsList = new ArrayList<LinearLayout.LayoutParams>(viewList.size());
        paramsList.add(firstParams);
        paramsList.add(secondParams);
        paramsList.add(thirdParams);
        itemRing = new ItemRing(this, viewList, paramsList);
        addView(firstImage, firstParams);
        addView(secondImage, secondParams);
        addView(thirdImage, thirdParams);
    }

    // 切换到下一张图片的动画效果
    private void showNext() {
        // Moves the node before the current one, the partly shown view at the left, by the rest of
        // a slot. Example: itemWidth 420 and offset 210 take its margin from -210 to -420.
        animateToNext(itemRing.getPrevious(currentIndex).getView(), itemWidth - offset);
    }

    // 切换到上一张图片的动画效果
    private void showPrevious() {
        // Moves the same partly shown view right by offset, e.g. its margin goes from -210 to 0.
        animateToPrevious(itemRing.getPrevious(currentIndex).getView(), offset);
    }

    public void onScrollFinished() {
    }

    /** 设置图片索引切换监听器 */
    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /** 等待滚动滑动 */
    public void waitForScroll(ScrollAction action) throws InterruptedException {
        // Blocks until the Thread returned by the action ends, then clears busy; if the wait is
        // interrupted, busy stays set.
        action.runScroll().join();
        busy = false;
    }
}
