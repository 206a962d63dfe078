package com.dorralin.animalfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The face layer: draws an animal face, centred at first, that one finger drags and two fingers
 * pinch to scale. A touch that starts away from the face is not taken, so it reaches the parent.
 */
public class SandboxView extends View {
	Bitmap bitmap;
	float dx,dy,scale=1,lastX,lastY,lastSpan;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap=bitmap;
	}

	RectF face() {
		float w=bitmap.getWidth()*scale,h=bitmap.getHeight()*scale;
		float l=(getWidth()-w)/2+dx,t=(getHeight()-h)/2+dy;
		return new RectF(l,t,l+w,t+h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap,null,face(),null);
	}

	static float span(MotionEvent e) {
		return (float)Math.hypot(e.getX(0)-e.getX(1),e.getY(0)-e.getY(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The finger that stays when one of two is lifted goes on dragging.
		int stay=e.getActionMasked()==MotionEvent.ACTION_POINTER_UP&&e.getActionIndex()==0?1:0;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if(!face().contains(e.getX(),e.getY()))
				return false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan=span(e);
			break;
		case MotionEvent.ACTION_MOVE:
			if(e.getPointerCount()>1){
				float s=span(e);
				if(lastSpan>0)
					scale*=s/lastSpan;
				lastSpan=s;
			}else{
				dx+=e.getX()-lastX;
				dy+=e.getY()-lastY;
			}
			invalidate();
			break;
		}
		lastX=e.getX(stay);
		lastY=e.getY(stay);
		return true;
	}
}
