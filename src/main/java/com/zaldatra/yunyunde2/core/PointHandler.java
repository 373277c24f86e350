/*
 * Moves the page curl's corner to each posted point and redraws it, running on the handler's
 * looper.
 */
package com.zaldatra.yunyunde2.core;

import android.os.Handler;
import android.os.Message;

class PointHandler implements Handler.Callback {

	final PageCurlView owner;

	PointHandler(PageCurlView owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// the point where the dragged corner is now
		float[] point = (float[]) msg.obj;
		owner.cornerX = point[0];
		owner.cornerY = point[1];
		owner.invalidate();
		return true;
	}
}
