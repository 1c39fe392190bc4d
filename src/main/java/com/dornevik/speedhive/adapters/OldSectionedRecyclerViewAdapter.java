/*
 * Maps between two position spaces: the wrapped adapter's item positions and the row positions the
 * RecyclerView sees, which add one header row per section. A SparseArray keyed by row position
 * holds the sections; setSections fills it in order, and the lookups walk it to count the headers
 * before a row. View types, binding and item ids are translated through that mapping and handed on
 * to the wrapped adapter, and a data change in the wrapped adapter becomes a full refresh of this
 * one.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Wraps a list adapter and puts section header rows between its items. A section header is
 * inflated from sectionResourceId and its title goes into the TextView textResourceId; every other
 * row is the wrapped adapter's, at its own position.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OldSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header rows use view type 0; each wrapped view type is shifted up by one, so wrapped type 0
    // becomes 1 and the two ranges never meet.
    private static final int SECTION_TYPE = 0;

    private final int sectionResourceId;
    private final int textResourceId;
    private final LayoutInflater layoutInflater;
    private final RecyclerView.Adapter baseAdapter;
    // Keyed by a header's row position, so a header check is one get, and valueAt walks the
    // sections in row order.
    private final SparseArray<Section> sections = new SparseArray<>();
    // False while the wrapped adapter is empty; getItemCount then reports 0, hiding headers that
    // would have no items under them.
    private boolean valid = true;

    public OldSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                           RecyclerView.Adapter baseAdapter) {
        this.layoutInflater = LayoutInflater.from(context);
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;

        // Each of these four callbacks rebuilds the whole list, since a range from the wrapped
        // adapter is in its own positions and would need the header offsets to translate.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                valid = baseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                valid = baseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                valid = baseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                valid = baseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            // Null when the inflated header lacks a view with textResourceId; onBindViewHolder
            // then leaves that row without a title.
            title = view.findViewById(textResourceId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = layoutInflater.inflate(sectionResourceId, parent, false);
            return new SectionViewHolder(view, textResourceId);
        }
        // Undoes the shift from getItemViewType before the wrapped adapter sees the type.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            TextView title = ((SectionViewHolder) holder).title;
            if (title != null) {
                title.setText(sections.get(position).title);
            }
        } else {
            // Header rows were handled above, so the mapped position here is never NO_POSITION.
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    /**
     * A section starts before the wrapped adapter's item firstPosition.
     */
    public static class Section implements Parcelable {
        int firstPosition;
        int sectionedPosition;
        public CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        protected Section(Parcel in) {
            firstPosition = in.readInt();
            sectionedPosition = in.readInt();
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        public CharSequence getTitle() {
            return title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(firstPosition);
            dest.writeInt(sectionedPosition);
            TextUtils.writeToParcel(title, dest, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Section> CREATOR = new Creator<Section>() {
            @Override
            public Section createFromParcel(Parcel in) {
                return new Section(in);
            }

            @Override
            public Section[] newArray(int size) {
                return new Section[size];
            }
        };
    }

    /**
     * Replaces the sections; they are ordered by their first position, and each header takes one
     * row before its first item.
     */
    public void setSections(Section[] newSections) {
        sections.clear();
        // Sorting a clone leaves the caller's array order alone, but the Section objects are
        // shared and this loop overwrites their sectionedPosition.
        Section[] sorted = newSections.clone();
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        int offset = 0;
        for (Section section : sorted) {
            // offset counts headers placed so far. Sections at first positions 3 and 0 sort to 0
            // then 3 and land on rows 0 and 4; two sections both at 3 would take rows 3 and 4.
            section.sectionedPosition = section.firstPosition + offset;
            // Keys rise through the loop, which is the case SparseArray.append handles by adding
            // at the end.
            sections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public Section[] getSections() {
        Section[] result = new Section[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            result[i] = sections.valueAt(i);
        }
        return result;
    }

    public void clearSections() {
        sections.clear();
        notifyDataSetChanged();
    }

    // Adds one per section whose first item is at or before position. With headers on rows 0 and 4
    // for items 0 and 3, item 3 maps to row 5 and item 2 to row 3.
    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    // Subtracts one per header at or before the row: row 5, with headers on rows 0 and 4, gives
    // item 3.
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by section index, so the first header gets
        // MAX_VALUE and the second MAX_VALUE minus 1.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : baseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        return valid ? baseAdapter.getItemCount() + sections.size() : 0;
    }
}
