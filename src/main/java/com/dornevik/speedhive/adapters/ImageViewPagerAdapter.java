/*
 * Pages through a fixed set of six onboarding slides, each pairing a drawable with a caption
 * string at the same index. Each page is inflated on demand and its image is loaded through Glide
 * with center-cropping. The page is then added to the pager's container and returned as its own
 * key, and it is removed again when the pager discards it.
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

public class ImageViewPagerAdapter extends PagerAdapter {

    public int[] mResources = {
            R.drawable.slide_1_results,
            R.drawable.slide_2_live,
            R.drawable.slide_3_graph,
            R.drawable.slide_4_profile,
            R.drawable.slide_5_share,
            R.drawable.slide_6_poster,
    };

    public String[] mText;

    Context mContext;
    LayoutInflater mLayoutInflater;

    public ImageViewPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Captions are read once here. Their count must match mResources, because getCount follows
        // the drawable array and instantiateItem indexes both arrays by the same position.
        mText = new String[6];
        mText[0] = mContext.getString(R.string.onboarding_text_1);
        mText[1] = mContext.getString(R.string.onboarding_text_2);
        mText[2] = mContext.getString(R.string.onboarding_text_3);
        mText[3] = mContext.getString(R.string.onboarding_text_4);
        mText[4] = mContext.getString(R.string.onboarding_text_5);
        mText[5] = mContext.getString(R.string.onboarding_text_6);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated page view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.viewpager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.flagImageView);

        // The ARGB_8888 format requests full 32-bit colour for the slide images rather than a
        // lower-precision decode.
        Glide.with(mContext)
                .asBitmap()
                .load(mResources[position])
                .apply(
                    new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).centerCrop()
                ).into(imageView);

        TextView textView = itemView.findViewById(R.id.textView);
        textView.setText(mText[position]);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of viewpager_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
