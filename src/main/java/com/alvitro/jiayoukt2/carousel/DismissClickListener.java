/*
 * Closes the dialog held by the owning ImageClickListener when the clicked view is tapped;
 * owner.dialog must already exist.
 */
package com.alvitro.jiayoukt2.carousel;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ImageClickListener owner;

    DismissClickListener(ImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
