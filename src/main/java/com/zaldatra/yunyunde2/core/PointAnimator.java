/*
 * Moves a point from start to end in ScreenLayout steps every 80 ms and sends each position to the
 * owner's handler as a float pair. When the point arrives, it waits the delay, advances the
 * owner's front and next page indexes with wraparound, sets those bitmaps and starts again from
 * the start point. It keeps looping while AppState reports loaded.
 */
package com.zaldatra.yunyunde2.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PointAnimator extends Thread {

	final PageCurlView owner;
	final int startX;
	final int startY;
	final int endX;
	final int endY;
	int x;
	int y;
	final Handler handler;
	final long delay;
	
	PointAnimator(PageCurlView owner, int startX, int startY, int endX, int endY, Handler handler,long delay) {
		this.x = this.startX = startX;
		this.y = this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.owner = owner;
		this.handler = handler;
		this.delay = delay;
	}

	@Override
	public void run() {
		while(AppState.getInstance().isLoaded()) {
			try {
				sleep(80);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Each axis steps on its own and is clamped onto the end: x at 100 moving toward 0
			// with a step of 53 becomes 47, then -6, which is clamped to 0.
			if (x != endX) {
				if (x > endX) {
					x -= ScreenLayout.getInstance().getStepSize();
					if (x < endX) {
						x = endX;
					}
				} else {
					x += ScreenLayout.getInstance().getStepSize();
					if (x > endX) {
						x = endX;
					}
				}
			}
			if (y != endY) {
				if (y > endY) {
					y -= ScreenLayout.getInstance().getStepSize();
					if (y < endY) {
						y = endY;
					}
				} else {
					y += ScreenLayout.getInstance().getStepSize();
					if (y > endY) {
						y = endY;
					}
				}
			}
			Message message = new Message();
			message.obj = new float[] { x, y };
			owner.handler.sendMessage(message);
			if (x == endX && y == endY) {

				try {
					// notify the caller once, after the first page turn has finished
					if(owner.frontIndex==0&&owner.notifyCount==0){
						handler.sendMessage(new Message());
						owner.notifyCount++;
					}
					sleep(delay);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				// Indexes wrap around: with three bitmaps, front 2 becomes 0 and next becomes 1.
				owner.frontIndex++;
				if(owner.frontIndex>=owner.pageBitmaps.size()){
					owner.frontIndex=0;
				}
				owner.nextIndex=owner.frontIndex+1;
				if(owner.nextIndex>=owner.pageBitmaps.size()){
					owner.nextIndex=0;
				}
				owner.setBitmaps((Bitmap) owner.pageBitmaps.get(owner.frontIndex), null,
						(Bitmap) owner.pageBitmaps.get(owner.nextIndex));
				// Going back to the start point begins the next page turn.
				x=startX;
				y=startY;
			}
		}

	}
}
