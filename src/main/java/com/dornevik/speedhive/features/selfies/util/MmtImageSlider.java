/*
 * Horizontal strip of selectable overlay entries. setupImageSlider must run after the layout
 * containing R.id.image_slider is inflated; it rebuilds one child per overlay and applies an
 * initial highlight. The selection is kept in mSelectedOverlayIndex and shown by tinting the
 * chosen child's title and background with the accent color, while the previous choice goes back
 * to the secondary text color. Taps go through onClickOverlayImage, which also notifies the
 * listener, whereas onOverlaySelected only moves the highlight.
 */
package com.dornevik.speedhive.features.selfies.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.selfies.SelfieImageOverlay;

import java.util.ArrayList;

public class MmtImageSlider extends HorizontalScrollView {

	private OnSelectOverlayImageListener mListener;
	private LinearLayout mImageSlider;
	/**
	 * -1 means nothing is highlighted yet; the value is not reset when the slider is rebuilt.
	 */
	private int mSelectedOverlayIndex = -1;

	public MmtImageSlider(Context context) {
		super(context);
	}

	public MmtImageSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupImageSlider(OnSelectOverlayImageListener listener, ArrayList<SelfieImageOverlay> items, int selectedItem) {
		mListener = listener;

		mImageSlider = (LinearLayout) findViewById(R.id.image_slider);

		// With null items the listener is still stored and the existing children are kept.
		if (items == null)
			return;

		mImageSlider.removeAllViews();
		boolean allPersonalDataAvailable = true;
		for (int i = 0; i < items.size(); i++) {
			SelfieImageOverlay overlay = items.get(i);
			// Overlays without personal data get a text-only item with no click handler; each
			// child's index equals its overlay's list position.
			if (!overlay.personalDataAvailable) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View itemView = inflater.inflate(R.layout.selfie_image_slider_item_text, null);
				mImageSlider.addView(itemView, i);
				allPersonalDataAvailable = false;
			} else {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View itemView = inflater.inflate(R.layout.selfie_image_slider_item, null);
				mImageSlider.addView(itemView, i);
				TextView textView = (TextView) itemView.findViewById(R.id.title);
				View view = itemView.findViewById(R.id.item_view_bg);
				textView.setEnabled(overlay.enabled);
				view.setEnabled(overlay.enabled);
				// Disabled overlays keep the layout's default title and get no click listener, so
				// tapping cannot choose them.
				if (overlay.enabled) {
					textView.setText(overlay.title);
					final int position = i;
					view.setOnClickListener(v -> onClickOverlayImage(position));
				}
			}
		}
		// Without a text-only item the first overlay is the default, otherwise the second one
		if(allPersonalDataAvailable) {
			// A selectedItem of -1 asks for the default; any other value is applied as given, and
			// setSelected ignores indexes that have no child.
			if(selectedItem == -1) setSelected(0);
			else setSelected(selectedItem);
		}
		else {
			if(selectedItem == -1) setSelected(1);
			else setSelected(selectedItem);
		}
	}

	public void onClickOverlayImage(int position) {
		setSelected(position);
		if (mListener != null)
			mListener.onSelectImageListener(position);
	}

	private void setSelected(int index) {
		if (mImageSlider != null) {
			View view = mImageSlider.getChildAt(index);
			if (view != null) {
				TextView textView = (TextView) view.findViewById(R.id.title);
				View viewBg = view.findViewById(R.id.item_view_bg);
				// A child lacking either view, or an out-of-range index, leaves the previous
				// selection unchanged.
				if (textView != null && viewBg != null) {
					if (mSelectedOverlayIndex > -1)
						setUnselected(mSelectedOverlayIndex);
					mSelectedOverlayIndex = index;
					viewBg.setBackgroundColor(getResources().getColor(R.color.app_accent));
					textView.setTextColor(getResources().getColor(R.color.app_accent));
				}
			}
		}
	}

	private void setUnselected(int index) {
		View view = mImageSlider.getChildAt(index);
		if (view != null) {
			TextView textView = (TextView) view.findViewById(R.id.title);
			View viewBg = view.findViewById(R.id.item_view_bg);
			if (textView != null && viewBg != null) {
				viewBg.setBackgroundColor(getContext().getResources().getColor(R.color.secondary_text));
				textView.setTextColor(getResources().getColor(R.color.secondary_text));
			}
		}
	}

	public void onOverlaySelected(int position) {
		setSelected(position);
	}

	public int getSelectedOverlayIndex() {
		return mSelectedOverlayIndex;
	}

	public interface OnSelectOverlayImageListener {
		void onSelectImageListener(int position);
	}
}
