/*
 * Dismiss callback that keeps a reference to its ImageClickListener; onDismiss has an empty body,
 * so a dismissal triggers nothing here.
 */
package com.alvitro.jiayoukt2.carousel;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final ImageClickListener owner;

    DismissListener(ImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
