/*
 * Backs a class heading row in the podium list, whose item is the class name string itself;
 * setting it refreshes only the className binding.
 */
package com.dornevik.speedhive.features.podium;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;

public class PodiumClassSeparatorViewModel extends BasePodiumCardViewModel<String> {

	private String mClassName;

	public PodiumClassSeparatorViewModel(ActivityComponent activityComponent) {
		super(activityComponent);
	}

    @Override
    public void setItem(String className) {
        mClassName = className;
        notifyPropertyChanged(BR.className);
    }

    public String getClassName() {
		return mClassName;
	}
}
