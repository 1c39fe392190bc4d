package com.evnezo.NChart;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The two finger positions are passed in directly, and the span and focus getters are computed
 * from them.
 */
class NGLSlimScaleRecognizer extends ScaleGestureDetector {
	public NGLSlimScaleRecognizer(Context context, OnScaleGestureListener listener) {
		super(context,listener);
		mListener = listener;
		mFired = false;
		mFinger1 = new PointF();
		mFinger2 = new PointF();
	}
	
	/**
	 * The first MOVE calls onScaleBegin and later ones call onScale. UP ends the gesture only if
	 * it had begun. Any other action calls onScaleEnd even if it never began. Always returns true.
	 */
	public boolean onTouchEvent(float fx1, float fy1, float fx2, float fy2, int action) {
		if (action == MotionEvent.ACTION_MOVE) {
			mFinger1.set(fx1, fy1);
			mFinger2.set(fx2, fy2);
			if (mFired) {
				mListener.onScale(this);
			}
			else {
				mListener.onScaleBegin(this);
				mFired = true;
			}
		}
		else if (action == MotionEvent.ACTION_UP) {
			if (mFired) {
				mListener.onScaleEnd(this);
				mFired = false;
			}			
		}
		else {
			mListener.onScaleEnd(this);
			mFired = false;
		}
		return true;
	}
		
	private final OnScaleGestureListener mListener;
	private boolean mFired;
	private final PointF mFinger1;
	private final PointF mFinger2;
	
	// **************************************************************
    // * Overrides
    // **************************************************************
	
	/**
	 * Return the X coordinate of the midpoint between the two touch points
	 * 
	 * @return X coordinate of the midpoint in pixels
	 */
	@Override
	public float getFocusX() { 
		// For example, fingers at x 100 and 300 give 200.
		return (float)((mFinger1.x + mFinger2.x) / 2.0); 
	}
	
	/**
	 * Return the Y coordinate of the midpoint between the two touch points
	 * 
	 * @return Y coordinate of the midpoint in pixels
	 */
	@Override
	public float getFocusY() { 
		return (float)((mFinger1.y + mFinger2.y) / 2.0); 
	}
	
	/**
	 * Return the distance between the two points 
	 * forming the gesture in progress.
	 *
	 * @return distance between the two touch points in pixels
	 */
	@Override
	public float getCurrentSpan() {
		// For example, offsets of 30 and 40 give a span of 50.
		PointF p = new PointF(mFinger1.x - mFinger2.x, mFinger1.y - mFinger2.y);
		return p.length();
	}
	
	@Override
	public float getCurrentSpanX() {
		// Signed, finger 1 minus finger 2, so it can be negative.
		return mFinger1.x - mFinger2.x;
	}
	
	@Override
	public float getCurrentSpanY() {
		return mFinger1.y - mFinger2.y;
	}
}
