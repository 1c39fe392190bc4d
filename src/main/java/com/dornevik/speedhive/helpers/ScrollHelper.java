/*
 * Couples two nested views so that one drag on the outer view scrolls it horizontally and scrolls
 * the inner view vertically by the finger's movement. Both overloads install the same pair of
 * listeners, and they install nothing if either view is null. The inner listener leaves its events
 * alone. The outer listener keeps the last touch point and, on each move after the first and on
 * release, scrolls each view by the change since that point. Each call creates fresh listeners, so
 * tracking state is not shared between view pairs.
 */
package com.dornevik.speedhive.helpers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class ScrollHelper {

	/**
	 * Lets touches on the outer frame scroll the outer frame horizontally
	 * and the inner frame vertically.
	 * @param outerScrollView - Outer frame
	 * @param innerScrollView - Inner frame
	 */
	public static void setDiagonalScrolling(final View outerScrollView, final View innerScrollView) {

		if (outerScrollView == null || innerScrollView == null)
			return;

		// Returning false leaves the inner view to handle its own touches normally.
		innerScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		outerScrollView.setOnTouchListener(new View.OnTouchListener() {

			private float x, y;
			private boolean started = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					float newX = event.getX(), newY = event.getY();
					// The offset since the last point is truncated to whole pixels. For example,
					// moving from x 200 to 170 gives dx 30, so the outer view scrolls 30 right and
					// the content follows the finger.
					int dx = (int) (x - newX), dy = (int) (y - newY);
					int eventAction = event.getAction();
					switch (eventAction) {
					case MotionEvent.ACTION_MOVE:
						// The first move only records the position, because x and y may still hold
						// the previous gesture's last point.
						if (started) {
							innerScrollView.scrollBy(0, dy);
							outerScrollView.scrollBy(dx, 0);
						} else
							started = true;
						x = newX;
						y = newY;
						break;
					case MotionEvent.ACTION_UP:
						if (started) {
							innerScrollView.scrollBy(0, dy);
							outerScrollView.scrollBy(dx, 0);
						}
						started = false;
						break;
					}
				} catch (Exception e)
				{
					AnalyticsManager.getInstance().trackException(ScrollHelper.class.getClass().getName(), e);
				}
				// Consuming every event keeps the outer view's own scrolling from also acting on
				// the same drag.
				return true;
			}
		});
	}

	/**
	 * Lets touches on the outer frame scroll the outer frame horizontally
	 * and the inner frame vertically.
	 * @param outerScrollView - Outer frame
	 * @param innerScrollView - Inner frame
	 */
	public static void setDiagonalScrolling(final HorizontalScrollView outerScrollView, final RecyclerView innerScrollView) {

		if (outerScrollView == null || innerScrollView == null)
			return;

		innerScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Uses the same tracking as the View overload, typed for a horizontal scroll view over a
		// RecyclerView.
		outerScrollView.setOnTouchListener(new View.OnTouchListener() {

			private float x, y;
			private boolean started = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					float newX = event.getX(), newY = event.getY();
					int dx = (int) (x - newX), dy = (int) (y - newY);
					int eventAction = event.getAction();
					switch (eventAction) {
						case MotionEvent.ACTION_MOVE:
							if (started) {
								innerScrollView.scrollBy(0, dy);
								outerScrollView.scrollBy(dx, 0);
							} else
								started = true;
							x = newX;
							y = newY;
							break;
						case MotionEvent.ACTION_UP:
							if (started) {
								innerScrollView.scrollBy(0, dy);
								outerScrollView.scrollBy(dx, 0);
							}
							started = false;
							break;
					}
				} catch (Exception e)
				{
					AnalyticsManager.getInstance().trackException(ScrollHelper.class.getClass().getName(), e);
				}
				return true;
			}
		});
	}
}
