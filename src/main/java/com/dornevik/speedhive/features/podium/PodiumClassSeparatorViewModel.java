package com.dornevik.speedhive.features.podium;

import com.dornevik.mvvm.injects.ActivityComponent;

/**
 * Separator row that shows a class name. It is fed from the String items in the adapter list.
 */
public class PodiumClassSeparatorViewModel extends BasePodiumCardViewModel<String> {

	private String mClassName;

	public PodiumClassSeparatorViewModel(ActivityComponent activityComponent) {
		super(activityComponent);
	}

    @Override
    public void setItem(String className) {
        mClassName = className;
        notifyPropertyChanged(25);
    }

    public String getClassName() {
		return mClassName;
	}
}
