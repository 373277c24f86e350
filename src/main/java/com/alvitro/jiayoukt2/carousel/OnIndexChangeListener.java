/*
 * Receives the new image index each time a scroll action changes it.
 */
package com.alvitro.jiayoukt2.carousel;

/** 图片索引切换监听器接口 */
public interface OnIndexChangeListener {
    void onIndexChanged(int index);
}
