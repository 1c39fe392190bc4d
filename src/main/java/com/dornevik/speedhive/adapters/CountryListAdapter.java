/*
 * Backs a country picker list. It keeps the full country list, a filtered working copy that
 * getView binds, and a first-letter index used for fast scrolling. filter rebuilds the working
 * copy and tells the hosting CountrySelectionActivity whether to show the section header and the
 * no-results view. It then rebuilds the index and refreshes the list. The selected country is
 * marked with a tick, and each flag image is loaded through Coil.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.CountrySelectionActivity;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Country;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class CountryListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * mOriginalList is only read; mCountryList is the copy that filter replaces and that every
     * position refers to.
     */
    private List<Country> mOriginalList;
    private List<Country> mCountryList;
    private Context mContext;
    private Country mSelectedCountry;
    private ImageLoader imageLoader;
    /**
     * Maps a first letter to the index of the first country with that letter in mCountryList;
     * sections holds the same letters in the same order.
     */
    private HashMap<String, Integer> mapIndex;
    private String[] sections;
    private ListView mListView;

    public CountryListAdapter(Context context, List<Country> countries, Country selectedCountry, ListView listView) {
        mContext = context;
        mSelectedCountry = selectedCountry;
        mOriginalList = countries;
        mCountryList = new ArrayList<>(mOriginalList);
        mListView = listView;
        imageLoader = Coil.imageLoader(context);
        setSections();
    }

    public void filter(String search) {
        // mContext must be a CountrySelectionActivity.
        CountrySelectionActivity countrySelectionActivity = (CountrySelectionActivity) mContext;
        if (search == null || search.isEmpty()) {
            mCountryList = new ArrayList<>(mOriginalList);
            countrySelectionActivity.setSectionHeaderVisible(true);

        } else {
            countrySelectionActivity.setSectionHeaderVisible(false);
            // The name is lower-cased with the default locale while search is used as given, so a
            // match needs the search text in lower case.
            mCountryList = new ArrayList<>(mOriginalList.stream().filter(c -> c.getName().toLowerCase(Locale.getDefault()).contains(search)).collect(Collectors.toList()));
        }
        countrySelectionActivity.showNoResults(mCountryList.size() == 0);
        // Sections are rebuilt from the filtered list so their indexes point into it.
        setSections();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mCountryList != null) {
            return mCountryList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Country getItem(int position) {
        try {
            return mCountryList.get(position);
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }

        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates a row once and caches its child views in a ViewHolder; recycled rows reuse the
        // holder.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.country_list_item, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.textView = view.findViewById(R.id.country_title);
            viewHolder.imageView = view.findViewById(R.id.country_tick);
            viewHolder.flagView = view.findViewById(R.id.country_flag);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Country country = getItem(position);

        // A recycled row may still carry an old tick, so the branch for other countries clears it.
        if (country != null && country.equals(mSelectedCountry)) {
            viewHolder.imageView.setImageResource(R.drawable.check);
        } else {
            viewHolder.imageView.setImageResource(android.R.color.transparent);
        }

        if (country != null) {
            viewHolder.textView.setText(country.getName());
            // Coil loads the flag asynchronously into the row's image view.
            imageLoader.enqueue(new ImageRequest.Builder(mContext).data(country.getFlagUri()).target(viewHolder.flagView).build());
        }

        return view;
    }

    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView flagView;
    }

    private void setSections() {
        // LinkedHashMap keeps letters in the order first seen. Example: Austria, Belgium and
        // Brazil give A at index 0 and B at index 1.
        mapIndex = new LinkedHashMap<>();
        for (int i = 0; i < mCountryList.size(); i++) {
            Country country = getItem(i);
            if (country != null) {
                String firstLetter = country.getName().substring(0, 1).toUpperCase();

                if (!mapIndex.containsKey(firstLetter)) {
                    mapIndex.put(firstLetter, i);
                }
            }
        }
        sections = new String[mapIndex.keySet().size()];
        mapIndex.keySet().toArray(sections);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Besides returning the index, this updates the activity's section header with the first
        // visible country's initial.
        Country topCountry = getItem(mListView.getFirstVisiblePosition());
        if (topCountry != null) {
            ((CountrySelectionActivity) mContext).setSectionHeader(topCountry.getName().substring(0, 1).toUpperCase());
        }
        return mapIndex.get(sections[sectionIndex]);
    }

    @Override
    public int getSectionForPosition(int i) {
        Country topCountry = getItem(mListView.getFirstVisiblePosition());
        if (topCountry != null) {
            ((CountrySelectionActivity) mContext).setSectionHeader(topCountry.getName().substring(0, 1).toUpperCase());
        }
        // Always returns section 0; the header update above is its only other effect.
        return 0;
    }
}
