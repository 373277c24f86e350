/*
 * Applies scroll animation steps on the main thread as a Handler callback. Code 100 moves one
 * image view by setting its left margin from arg1. Code 101 ends a scroll stage: it moves the view
 * to the end or start of the carousel's first child row, shifts its margin by arg2, and in the
 * start case waits on the ScrollAction sent along. Any other code returns false, so the Handler's
 * own handling runs.
 */
package com.alvitro.jiayoukt2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alvitro.jiayoukt2.carousel.CarouselView;
import com.alvitro.jiayoukt2.carousel.ScrollAction;

// 在主线程处理滚动线程发来的消息
public class TaskMessageHandler implements Handler.Callback {

    Context context;

    public TaskMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleMessage(Message message) {
        // For code 100, obj is the view and arg1 is its new left margin in pixels.
        if (message.what == 100) {
            // 动画的一步：设置图片控件新的左边距
            View view = (View) message.obj;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin = message.arg1;
            view.setLayoutParams(params);
            return true;
        }
        if (message.what == 101) {
            // 第一段滚动结束：把图片控件移到行的末尾（0）或开头（1）
            Object[] messageObj = (Object[]) message.obj;
            CarouselView carousel = (CarouselView) messageObj[0];
            View view = (View) messageObj[1];
            LinearLayout row = (LinearLayout) carousel.getChildAt(0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // arg2 is added to the current margin, not assigned: a margin of -200 with arg2 200
            // ends at 0.
            params.leftMargin += message.arg2;
            // The view must leave the row first, since addView rejects a child that still has a
            // parent.
            row.removeView(view);
            if (message.arg1 == 0) {
                row.addView(view, params);
            } else {
                row.addView(view, 0, params);
                try {
                    carousel.waitForScroll((ScrollAction) messageObj[2]);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up the stack can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            return true;
        }
        return false;
    }
}
