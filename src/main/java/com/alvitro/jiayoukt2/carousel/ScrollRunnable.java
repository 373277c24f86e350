/*
 * Slides one image view by moving its left margin toward target. About every 20 ms it posts a
 * message with what 100 to carousel.handler, holding the new margin in arg1, the direction in arg2
 * and the view in obj. Direction 0 lowers the margin and any other value raises it. At the target
 * it sends a final message and, when a callback exists, a what 101 message. In direction 0 it also
 * runs the callback here, waits for it, pauses 500 ms and clears busy.
 */
package com.alvitro.jiayoukt2.carousel;

import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

// 图片控件滚动的线程
class ScrollRunnable implements Runnable {
    // target表示滚动结束时的左边距，step为每次移动的距离，callback为滚动完成后执行的动作
    final CarouselView carousel;
    LinearLayout.LayoutParams params;
    ScrollAction callback;
    int duration;
    int direction;
    float step;
    ImageView view;
    int target;

    public ScrollRunnable(CarouselView carousel, ImageView view, float target, int duration, int direction, ScrollAction callback) {
        this.carousel = carousel;
        this.callback = callback;
        this.duration = duration;
        this.direction = direction;
        // Distance per 20 ms tick; target is a float, so the division keeps fractions. Example:
        // 210 over 200 ms gives 210 / 200 * 20 = 21 per tick, about ten ticks.
        this.step = target / duration * 20.0F;
        // The view's params must be LinearLayout.LayoutParams, otherwise the cast throws.
        this.params = (LinearLayout.LayoutParams) view.getLayoutParams();
        this.view = view;
        if (direction == 0) {
            // The distance becomes an absolute margin, e.g. leftMargin -210 moved 210 left gives a
            // target of -420, and moved right gives 0.
            this.target = params.leftMargin - (int) target;
        } else {
            this.target = (int) target + params.leftMargin;
        }
    }

    @Override
    public void run() {
        for (; ; ) {
            try {
                // 构造动画消息，交给 carousel 的 handler 处理
                Message message = new Message();
                message.what = 100;
                if (direction == 0) {
                    // Each tick reads params.leftMargin afresh and this thread never writes it, so
                    // the slide advances only as the handler applies earlier messages. The (int)
                    // cast truncates step, e.g. 21.7 moves 21.
                    message.arg1 = params.leftMargin - (int) step;
                } else {
                    message.arg1 = params.leftMargin + (int) step;
                }
                message.arg2 = direction;
                message.obj = view;
                // 到达目标位置时结束动画
                if (direction == 0) {
                    if (message.arg1 <= target) {
                        // Overshoot is clamped, e.g. -410 - 21 = -431 becomes -420, so the last
                        // message lands exactly on target.
                        message.arg1 = target;
                        carousel.handler.sendMessage(message);
                        // 处理完成后，给分发器对象发送消息
                        if (callback != null) {
                            Message moveMessage = new Message();
                            Object[] messageObj = new Object[]{carousel, view};
                            moveMessage.what = 101;
                            moveMessage.obj = messageObj;
                            moveMessage.arg1 = direction;
                            moveMessage.arg2 = carousel.itemWidth;
                            carousel.handler.sendMessage(moveMessage);
                            // The callback runs on this executor thread and is waited for. The 500
                            // ms pause then delays clearing busy, so a new swipe is accepted only
                            // after it.
                            callback.runScroll().join();
                            Thread.sleep(500);
                            carousel.busy = false;
                        }
                        break;
                    }
                } else if (message.arg1 >= target) {
                    message.arg1 = target;
                    carousel.handler.sendMessage(message);
                    // 处理完成后，给分发器对象发送消息
                    if (callback != null) {
                        Message moveMessage = new Message();
                        // Here obj also carries the callback and the view after the current node,
                        // and arg2 is negative itemWidth. The callback is not run on this thread,
                        // and busy is not reset in this branch.
                        Object[] messageObj = new Object[]{carousel, carousel.itemRing.getNext(carousel.currentIndex).getView(), callback};
                        moveMessage.what = 101;
                        moveMessage.obj = messageObj;
                        moveMessage.arg1 = direction;
                        moveMessage.arg2 = -carousel.itemWidth;
                        carousel.handler.sendMessage(moveMessage);
                    }
                    break;
                }
                carousel.handler.sendMessage(message);
                Thread.sleep(20);
            } catch (Throwable e) {
                // Any Throwable is logged and the loop goes on, so an interrupt during sleep does
                // not end the slide.
                CarouselView.LOG.error("出现了错误！", e);
            }
        }
    }
}
