/*
 * Follow-up step after a right swipe. It slides the image after the current one right by offset on
 * the shared executor, moves currentIndex to the previous node and tells the listener, then
 * returns a Thread wrapping the same runnable.
 */
package com.alvitro.jiayoukt2.carousel;

import com.alvitro.jiayoukt2.app.ui.ExecutorHolder;

// 右边滚动的动作
class PrevScrollAction implements ScrollAction {

    final CarouselView carousel;

    PrevScrollAction(CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public Thread runScroll() {
        Runnable runnable = new ScrollRunnable(carousel, carousel.itemRing.getNext(carousel.currentIndex).getView(), carousel.offset, 200, 1, null);
        ExecutorHolder.executor.submit(runnable);
        // Steps backward round the ring, e.g. 0 becomes 2 with three images.
        carousel.currentIndex = carousel.itemRing.getPrevious(carousel.currentIndex).getIndex();
        if (carousel.listener != null) {
            carousel.listener.onIndexChanged(carousel.currentIndex);
        }
        return new Thread(runnable);
    }
}
