/*
 * Supplies SelfieImageOverlay entries to a ViewPager. Each page inflates a slider item. For
 * enabled entries, it loads the overlay bytes with Glide as a bitmap, center-cropped to a square
 * as wide as the screen, and hides the progress bar once the bitmap is ready. The page view itself
 * is the key object, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.dornevik.speedhive.features.selfies;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.selfies.util.ScreenUtil;

import java.util.ArrayList;

public class SelfiePagerAdapter extends PagerAdapter {

    /**
     * May be null; getCount then reports 0 pages.
     */
    private ArrayList<SelfieImageOverlay> mDataSource;

    public SelfiePagerAdapter(ArrayList<SelfieImageOverlay> dataSource) {
        mDataSource = dataSource;
    }

    /**
     * getItemPosition is not overridden, so PagerAdapter's default POSITION_UNCHANGED keeps pages
     * that already exist; only the count and newly created pages reflect the new list.
     */
    public void updateDataSource(ArrayList<SelfieImageOverlay> newDataSource) {
        mDataSource = newDataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mDataSource != null) ? mDataSource.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.selfie_pager_image_slider_item, container, false);

        final ImageView imageView = itemView.findViewById(R.id.image_view);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);

        // The ViewPager only asks for positions below getCount, so this index is in range.
        SelfieImageOverlay selfieImageOverlay = mDataSource.get(position);

        // use glide to load the thumbnail
        int currentWidth = ScreenUtil.getScreenSize(container.getContext()).x;

        // Both sides use the screen width. On a screen 1080 wide, the request is 1080 by 1080,
        // center-cropped.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(currentWidth, currentWidth);

        if (selfieImageOverlay.enabled) {
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(selfieImageOverlay.overlay)
                    .apply(options)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {

                            // Returning false lets Glide continue its default failure handling;
                            // the progress bar stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still set the bitmap into imageView after
                            // the spinner is hidden.
                            return false;
                        }
                    })
                    .into(imageView);
        }

        // Only a disabled entry with null bytes hides the spinner here. A title-only entry has
        // enabled false and an empty but non-null array, so its spinner stays visible.
        if (!selfieImageOverlay.enabled && selfieImageOverlay.overlay == null) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        // Tagging with the position lets callers find a page view by index.
        itemView.setTag(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object itemView) {
        // The cast requires the slider layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        container.removeView((FrameLayout) itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
