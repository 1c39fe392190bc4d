/*
 * Feeds a ListView with country names in sorted order and supports fast scrolling by first letter.
 * At construction it builds a map from each letter to the first sorted position that starts with
 * it. The section arrays then serve getPositionForSection. Both section callbacks also push the
 * first letter of the top visible row to the host through setSectionHeader.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.countryselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.managers.tracking.AnalyticsManager

internal class CountrySelectorAdapter
(private val mContext: Context, private val countries: Map<String, String>?, private val mListView: ListView?, val setSectionHeader: (String) -> Unit) : BaseAdapter(), SectionIndexer {

    private var sections: Array<String>? = null
    private var mapIndex: HashMap<String, Int>? = null
    // Recomputed on every access, so each getItem call copies and sorts all names again.
    private val sortedCountries: List<String>? get() = countries?.values?.toMutableList()?.sorted()

    private class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
    }

    init {
        this.setSections()
    }

    // Matches the sorted list length, since the sorted list holds every value, duplicates
    // included.
    override fun getCount() = countries?.size ?: 0

    // An out-of-range position is reported to analytics and returns null instead of throwing.
    override fun getItem(i: Int): String? {
        try {
            return sortedCountries?.get(i)
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException(CountrySelectorAdapter::class.java.name, e)
        }

        return null
    }

    // sections
    private fun setSections() {
        val map = LinkedHashMap<String, Int>()
        mapIndex = map
        // Example: sorted names Albania, Algeria, Belgium give A→0 and B→2; only the first index
        // for each letter is kept.
        sortedCountries?.forEachIndexed { index, x ->
            val ch = x.substring(0, 1).uppercase()

            if (!map.containsKey(ch)) {
                map[ch] = index
            }
        }
        sections = map.keys.toTypedArray()
    }

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, v: View?, vg: ViewGroup?): View {

        val view = v ?: LayoutInflater.from(mContext).inflate(R.layout.country_list_item, vg, false).apply {
            ViewHolder().run {
                textView = this@apply.findViewById<View>(R.id.country_title) as TextView
                imageView = this@apply.findViewById<View>(R.id.country_tick) as ImageView
                tag = this
            }
        }

        val viewHolder = view.tag as ViewHolder
        // Recycled rows get a transparent tick each time, so a reused view shows no tick.
        viewHolder.imageView?.setImageResource(android.R.color.transparent)
        getItem(i)?.let {
            viewHolder.textView?.text = it
        }

        return view
    }

    // Return the section labels
    override fun getSections() = sections

    // Maps a section index to the first position with that letter, or 0 if none is found.
    override fun getPositionForSection(sectionIndex: Int): Int {
        setSectionHeader()
        return mapIndex?.get(sections?.get(sectionIndex)) ?: 0
    }

    // Only refreshes the header and always reports section 0.
    override fun getSectionForPosition(position: Int): Int {
        setSectionHeader()
        return 0
    }

    private fun setSectionHeader() {
        // Uses the first visible row, or row 0 without a list; sends an empty string when there is
        // no item.
        setSectionHeader(getItem(mListView?.firstVisiblePosition ?: 0)?.substring(0, 1)?.uppercase() ?: "")
    }
}
