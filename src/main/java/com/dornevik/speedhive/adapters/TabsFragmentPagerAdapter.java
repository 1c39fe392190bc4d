/*
 * Supplies tab pages to a ViewPager from two parallel lists of fragments and titles, which
 * addFragment and clearFragments keep aligned by index. addFragment does not notify the pager, so
 * callers must call notifyDataSetChanged after adding; clearFragments notifies on its own.
 * Returning POSITION_NONE for every item makes each notification rebuild all pages.
 */
package com.dornevik.speedhive.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TabsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mFragmentTitles = new ArrayList<>();


    public TabsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(final Fragment fragment, final String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    public void clearFragments() {
        mFragments.clear();
        mFragmentTitles.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // Positions past the end give null rather than throwing.
        if(i < mFragments.size()) {
            return mFragments.get(i);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position < mFragmentTitles.size()) {
            return mFragmentTitles.get(position);
        } else {
            return "";
        }
    }

    public void setPageTitle(int index, String title) {
        // An index at or past the end is ignored.
        if(index >= mFragmentTitles.size()) {
            return;
        }
        mFragmentTitles.set(index, title);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored entry is replaced with the fragment the base class returns, which may be one
        // restored from the FragmentManager, so the list points at the live instance. The position
        // must already exist in the list.
        final Object object = super.instantiateItem(container, position);
        mFragments.set(position, (Fragment) object);
        return object;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = null;
        try {
            bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // Clearing the states entry drops each page's saved fragment state from the
                // returned bundle.
                if (bundle.containsKey("states")) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getSimpleName(), e);
        }
        // Reached when the base class returns null or throws, so callers always receive a non-null
        // Bundle.
        return new Bundle();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Failures while restoring are logged as warnings and not rethrown.
            super.restoreState(state, loader);
        } catch (Exception e) {
            Timber.w(e);
        }
    }
}
