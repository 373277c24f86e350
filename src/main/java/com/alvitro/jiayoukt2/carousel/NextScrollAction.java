/*
 * Follow-up step after a left swipe. It slides the current image left by offset on the shared
 * executor, moves currentIndex to the next node and tells the listener, then returns a Thread
 * wrapping the same runnable. It expects ExecutorHolder.executor to have been created by
 * CarouselView.
 */
package com.alvitro.jiayoukt2.carousel;

import android.widget.ImageView;

import com.alvitro.jiayoukt2.app.ui.ExecutorHolder;

// 左边滚动的动作
class NextScrollAction implements ScrollAction {

    final CarouselView carousel;

    NextScrollAction(CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public Thread runScroll() {
        // The view is taken before currentIndex advances, so it is the image that was current.
        ImageView imageView = carousel.itemRing.getNode(carousel.currentIndex).getView();
        Runnable runnable = new ScrollRunnable(carousel, imageView, carousel.offset, 200, 0, null);
        ExecutorHolder.executor.submit(runnable);
        // Wraps round the ring, e.g. 2 becomes 0 with three images.
        carousel.currentIndex = carousel.itemRing.getNode(carousel.currentIndex).getNext().getIndex();
        if (carousel.listener != null) {
            carousel.listener.onIndexChanged(carousel.currentIndex);
        }
        return new Thread(runnable);
    }
}
