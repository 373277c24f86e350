/*
 * Follow-up step given to ScrollRunnable for when an animation ends; it returns a Thread for the
 * caller to join.
 */
package com.alvitro.jiayoukt2.carousel;

// 定义滚动动作接口，实现该接口可以自定一些 action
public interface ScrollAction {
    Thread runScroll();
}
