/*
 * A LinearLayout that inflates the follow-button binding into itself when it is built from XML. It
 * forwards a FollowButtonViewModel to that binding, whose getters then drive the button.
 */
package com.dornevik.speedhive.features.results.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dornevik.speedhive.databinding.ButtonFollowBinding;

public class FollowButton extends LinearLayout {

    private ButtonFollowBinding mBinding;

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this view.
        mBinding = ButtonFollowBinding.inflate(inflater, this, true);
    }

    public void setViewModel(FollowButtonViewModel viewModel) {
        mBinding.setViewModel(viewModel);
    }
}
