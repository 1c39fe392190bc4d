/*
 * Shared base for the podium list's item view models. It ignores items by default and gives
 * layouts an orientation flag and a card width fitted to the screen.
 */
package com.dornevik.speedhive.features.podium;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ItemViewModel;
import com.dornevik.speedhive.R;

public class BasePodiumCardViewModel<ITEM_T> extends ItemViewModel<ITEM_T> {

	protected BasePodiumCardViewModel(ActivityComponent activityComponent) {
		super(activityComponent);
	}

    @Override
	public void setItem(ITEM_T item) { }

	public boolean getIsLandscape() {
		return appContext.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Screen width less padding on both sides, capped at the max card width; e.g. 1080 px with 32
	 * px padding gives 1016, cut to 600 if that is the max.
	 */
	public float getCardWidth() {
		DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
		int paddingSize = (int)appContext.getResources().getDimension(R.dimen.padding_m);
		int width = displayMetrics.widthPixels - paddingSize * 2;
		int maxWidth = (int)appContext.getResources().getDimension(R.dimen.card_view_max_width);

		if (width > maxWidth) {
			width = maxWidth;
		}

		return width;
	}
}
