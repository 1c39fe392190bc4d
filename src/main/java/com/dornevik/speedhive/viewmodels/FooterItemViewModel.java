/*
 * Binds a Footer to a list row, exposing its text and accent text and forwarding accent taps to
 * the footer's listener.
 */
package com.dornevik.speedhive.viewmodels;

import android.view.View;

import com.dornevik.mvvm.injects.ActivityComponent;

public class FooterItemViewModel extends BaseItemViewModel<Footer> {
    public FooterItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(Footer footer) {
        viewModel = footer;
        notifyChange();
    }

    /**
     * Reads the footer given to setItem, so setItem must run before binding reads this.
     */
    public String getText() {
        return viewModel.text;
    }

    public String getAccentText() {
        return viewModel.accentText;
    }

    public void onAccentTextClick(View view) {
        if (viewModel.clickListener != null) {
            viewModel.clickListener.onClick(view);
        }
    }
}
