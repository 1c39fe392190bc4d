/*
 * Supplies the pages of a swipeable promotion pager. Each page shows one drawable slide, loaded
 * through Glide, with a title and a subtitle picked by the same position. The constructor builds
 * both text arrays once and puts the stored profile's full name into the first title. getCount
 * comes from the image list, so the two text arrays must keep the same length as it, or
 * instantiateItem indexes past their end.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;

public class TransponderPromotionPagerAdapter extends PagerAdapter {

    public String[] mTitleText;
    String[] mSubtitleText;

    Context mContext;
    LayoutInflater mLayoutInflater;

    /**
     * The length of this array sets the page count, so adding a slide here also needs a matching
     * title and subtitle entry.
     */
    int[] mResources = {
            R.drawable.slide_0_welcome,
            R.drawable.slide_1_results,
            R.drawable.slide_2_profile,
            R.drawable.slide_3_many_tx,
            R.drawable.slide_3_graph
    };

    public TransponderPromotionPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no stored profile or no full name, the welcome title is formatted with an empty
        // name instead of failing.
        SpeedhiveProfile profile = UserPreferencesHelper.getSpeedhiveProfile(mContext);
        String accountName = "";
        if (profile != null && profile.getFullName() != null) {
            accountName = profile.getFullName();
        }

        this.mTitleText = new String[5];
        this.mTitleText[0] = mContext.getString(R.string.general_welcome_name, accountName);
        this.mTitleText[1] = mContext.getString(R.string.onboarding_text_1);
        this.mTitleText[2] = mContext.getString(R.string.onboarding_text_8);
        this.mTitleText[3] = mContext.getString(R.string.onboarding_text_7);
        this.mTitleText[4] = mContext.getString(R.string.onboarding_text_3);

        this.mSubtitleText = new String[5];
        this.mSubtitleText[0] = mContext.getString(R.string.hint_do_you_have_a_device);
        // Only the first page has a subtitle; the others set empty text so their subtitle view
        // shows nothing.
        this.mSubtitleText[1] = "";
        this.mSubtitleText[2] = "";
        this.mSubtitleText[3] = "";
        this.mSubtitleText[4] = "";
    }

    @Override
    public int getCount() {
        return this.mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object handed back by instantiateItem is the view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching so it can be filled first and then added to the
        // container once.
        View itemView = mLayoutInflater.inflate(R.layout.viewpager_item_transponder_promotion, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.flagImageView);

        // Images are decoded as full ARGB bitmaps and center-cropped to fill the image view.
        Glide.with(mContext)
                .asBitmap()
                .load(mResources[position])
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).centerCrop())
                .into(imageView);

        TextView textView = (TextView) itemView.findViewById(R.id.textView);
        textView.setText(this.mTitleText[position]);

        TextView subtitleTextView = (TextView) itemView.findViewById(R.id.subtitleTextView);
        subtitleTextView.setText(this.mSubtitleText[position]);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the layout root to be a RelativeLayout; any other root throws
        // ClassCastException.
        container.removeView((RelativeLayout)object);
    }
}
