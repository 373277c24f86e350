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
					if(owner.offsetX==0&&owner.drawCount==0){
						handler.sendMessage(new Message());
						owner.drawCount++;
					}
					sleep(delay);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				owner.offsetX++;
				if(owner.offsetX>=owner.pageBitmaps.size()){
					owner.offsetX=0;
				}
				owner.offsetY=owner.offsetX+1;
				if(owner.offsetY>=owner.pageBitmaps.size()){
					owner.offsetY=0;
				}
				owner.setBitmaps((Bitmap) owner.pageBitmaps.get(owner.offsetX), null,
						(Bitmap) owner.pageBitmaps.get(owner.offsetY));
				x=startX;
				y=startY;
			}
		}

	}
}
