/*
 * One ring entry: an image view, its layout params, its position in ItemRing's list and a link to
 * the next node, all set by ItemRing after construction.
 */
package com.alvitro.jiayoukt2.carousel;

import android.widget.ImageView;
import android.widget.LinearLayout;

// 轮节点，是 ItemRing 的成员对象，表示轮播图中的一个图片控件
class RingNode {

    /**
     * ring is the owning ItemRing and is not read by the getters. index is the node's list
     * position and is the value kept in CarouselView.currentIndex.
     */
    final ItemRing ring;
    // 存放索引，装载在其中的 ImageView 对象组件，以及图片控件的行布局参数
    private int index;
    private ImageView view;
    /**
     * Null until ItemRing closes the cycle, so getNext returns null before then.
     */
    private RingNode next;
    private LinearLayout.LayoutParams params;

    RingNode(ItemRing ring) {
        this.ring = ring;
    }

    public ImageView getView() {
        return view;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setView(ImageView view) {
        this.view = view;
    }

    public void setParams(LinearLayout.LayoutParams params) {
        this.params = params;
    }

    public void setNext(RingNode next) {
        this.next = next;
    }

    public RingNode getNext() {
        return next;
    }

    public int getIndex() {
        return index;
    }

    public LinearLayout.LayoutParams getParams() {
        return params;
    }

}
