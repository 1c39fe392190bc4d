/*
 * Dialog showing a swipeable transponder-registration promotion with five dot indicators and two
 * buttons. onCreateView drops the dialog title and inflates the layout, and onViewCreated marks
 * the view ready and calls setupUI. setupUI finds the views, installs the pager adapter, wires the
 * buttons and finally adds the page listener. The listener and button handlers report analytics
 * events labelled with the current slide's title from the adapter. Either button dismisses the
 * dialog; the register button first opens the transponder-type picker.
 */
package com.dornevik.speedhive.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.adapters.TransponderPromotionPagerAdapter;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class RegisterTransponderPromotionFragment extends DialogFragment {

    /**
     * Screen name passed to trackView each time setupUI passes its guard.
     */
    private final String ANALYTICS_TAG = "Register TX CTA Popup";
    private TransponderPromotionPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private ImageView mImagePage1, mImagePage2, mImagePage3, mImagePage4, mImagePage5;
    private boolean isViewCreated;

    /**
     * Any failure yields an empty string instead of an exception: a null pager or adapter, or a
     * current index outside mTitleText. The analytics calls can therefore always pass the result
     * as a label.
     */
    private String getCurrentSlideTitle() {
        try {
            int position = mViewPager.getCurrentItem();
            return mAdapter.mTitleText[position];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both arguments are ignored; every call returns a plain new instance with no arguments
     * bundle.
     */
    public static RegisterTransponderPromotionFragment newInstance(String title, String caption) {
        return new RegisterTransponderPromotionFragment();
    }

    /**
     * Must run after the mImagePage fields are assigned, because the scroll callback writes to all
     * five without null checks; setupUI calls it last for that reason.
     */
    private void setupListeners() {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    //Whenever a page changes, update the images for the dots to indicate the current page
                    switch (i) {
                        case 0:
                            mImagePage1.setImageResource(R.drawable.dot_active);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            break;
                        case 1:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot_active);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            break;
                        case 2:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot_active);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            break;
                        case 3:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot_active);
                            mImagePage5.setImageResource(R.drawable.dot);
                            break;
                        case 4:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot_active);
                            break;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // The slide title is read from the pager's current item at the moment of
                    // selection, so it labels the page just swiped to.
                    AnalyticsManager.getInstance().trackEvent("Authentication", "Swipe Register TX Popup", getCurrentSlideTitle());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }


    private void setupUI() {
        // Bails out unless onViewCreated has run and the fragment still has an activity and a
        // view, since every later step looks up views from getView().
        if (!isViewCreated || getActivity() == null || getView() == null) {
            // View not created yet
            Log.e("REG_TX_PROMO", "Register TX Promotion View not created yet");
            return;
        }

        AnalyticsManager.getInstance().trackView(getActivity(), ANALYTICS_TAG);

        // The adapter is installed before the dot images and listeners are set up, and
        // setupViewPager skips a null pager.
        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        setupViewPager(mViewPager);

        mImagePage1 = (ImageView) getView().findViewById(R.id.img_page1);
        mImagePage2 = (ImageView) getView().findViewById(R.id.img_page2);
        mImagePage3 = (ImageView) getView().findViewById(R.id.img_page3);
        mImagePage4 = (ImageView) getView().findViewById(R.id.img_page4);
        mImagePage5 = (ImageView) getView().findViewById(R.id.img_page5);

        Button btnRegisterTransponder = (Button) getView().findViewById(R.id.registerTransponder);
        btnRegisterTransponder.setVisibility(View.VISIBLE);
        btnRegisterTransponder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before dismissing so getCurrentSlideTitle can still read the pager's
                // current item.
                AnalyticsManager.getInstance().trackEvent("Authentication", "Click Register TX Popup CTA", getCurrentSlideTitle());

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The activity's fragment manager is used, so the picker dialog does not
                    // depend on this fragment, which is dismissed right after.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        SelectTransponderTypeFragment.Companion.newInstance().show(fragmentManager, "selectTransponderTypeFragment");
                    }
                }

                // Dismisses whether or not the picker could be shown, for example when the
                // fragment is already detached from its activity.
                RegisterTransponderPromotionFragment.this.dismiss();
            }
        });

        Button btnHome = (Button) getView().findViewById(R.id.notNow);
        btnHome.setVisibility(View.VISIBLE);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackEvent("Authentication", "Click Skip Register TX Popup", "");
                RegisterTransponderPromotionFragment.this.dismiss();
            }
        });

        setupListeners();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens here rather than in onViewCreated.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return inflater.inflate(R.layout.fragment_register_transponder_promotion, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before setupUI because the guard there returns early while this flag is false.
        isViewCreated = true;
        setupUI();
    }

    private void setupViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            // A new adapter is created on every call and stored in mAdapter, the one
            // getCurrentSlideTitle reads titles from.
            mAdapter = new TransponderPromotionPagerAdapter(getActivity());
            viewPager.setAdapter(mAdapter);
        }
    }
}
