/*
 * Links one RingNode per image view into a circular singly linked list in list order. Each node
 * holds its view, its layout params and its list index. getNext follows a link in constant time,
 * while getPrevious searches the list for the node that links to the given one.
 */
package com.alvitro.jiayoukt2.carousel;

import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

// 维护由图片控件节点组成的环形链表
class ItemRing {

    final CarouselView carousel;
    private List<RingNode> nodes;

    /**
     * items and params are matched by position, so params needs at least as many entries. A null
     * or empty items list leaves nodes null, and every getter then throws NullPointerException.
     */
    public ItemRing(CarouselView carousel, List items, List params) {
        this.carousel = carousel;

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (nodes == null) {
                    nodes = new ArrayList<RingNode>(items.size());
                }
                RingNode ringNode = new RingNode(this);
                ringNode.setView((ImageView) items.get(i));
                ringNode.setParams((LinearLayout.LayoutParams) params.get(i));
                ringNode.setIndex(i);
                nodes.add(ringNode);
            }
            for (int i = 0; i < nodes.size(); i++) {
                RingNode ringNode = nodes.get(i);
                // The last node links back to the first, e.g. 0 to 1 to 2 to 0 for three nodes; a
                // single node links to itself.
                if (i == nodes.size() - 1) {
                    ringNode.setNext(nodes.get(0));
                    break;
                }
                ringNode.setNext(nodes.get(i + 1));
            }
        }
    }

    public RingNode getNext(int i) {
        return nodes.get(i).getNext();
    }

    /**
     * Scans every node for the one whose next is node i, e.g. index 0 among three nodes gives node
     * 2; equals here is RingNode's default identity check. The null return needs a node that
     * nothing links to, which the constructor's full cycle rules out.
     */
    public RingNode getPrevious(int i) {
        RingNode ringNode = nodes.get(i);
        for (int j = 0; j < nodes.size(); j++) {
            if (nodes.get(j).getNext().equals(ringNode)) {
                return nodes.get(j);
            }
        }
        return null;
    }

    public RingNode getNode(int i) {
        return nodes.get(i);
    }

}
