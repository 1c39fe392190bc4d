/*
 * Final step of the selfie flow: shows the photo merged with the chosen overlay and offers
 * sharing. newInstance stores its inputs in the SelfieDataManager singleton instead of the
 * arguments. onCreateView copies them back into fields, wires the share buttons, and starts a
 * BitmapWorkerTask that draws the merged image into a newly generated pictures file. Each share
 * action proceeds only after that task has finished. Back, from the toolbar home button or the
 * back key, finishes the activity instead of returning to the camera.
 */
package com.dornevik.speedhive.features.selfies;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.desmond.squarecamera.ImageParameters;
import com.facebook.CallbackManager;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.selfies.helpers.BitmapWorkerTask;
import com.dornevik.speedhive.features.selfies.util.BitMapUtils;
import com.dornevik.speedhive.features.selfies.util.FileUtil;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.google.PackageUtil;
import com.dornevik.speedhive.utils.ui.ShareHelper;

import java.io.File;

public class SelfieShareFragment extends BaseFragment {

    /**
     * Created anew in onCreateView; onActivityResult forwards Facebook share results to it.
     */
    CallbackManager facebookCallbackManager;
    private File mPicFile;
    private Bitmap mSelectedOverlay;
    private int mOverlayIndex;
    private int mCameraId;
    private ImageParameters imageParameters;
    private long mTime;
    /**
     * Target file for the merged picture; every share action sends this file, never the raw
     * capture.
     */
    private File mOverlayImgFile;
    /**
     * Kept so isOverlayReady can read its status.
     */
    private BitmapWorkerTask mOverlayTask;

    private ImageView mPicture;
    private RelativeLayout shareImage;
    private ImageView facebookShare;
    private ImageView instagramShare;
    private ImageView whatsappShare;
    private boolean selfieHasBeenUploaded;

    /**
     * Writes all inputs into the singleton at once, so a later newInstance overwrites them for any
     * fragment that has not yet built its view. The empty Bundle is what onCreateView checks
     * before it reads those values back. The overlay name used by the share analytics is not set
     * here.
     */
    public static SelfieShareFragment newInstance(File picFile, Bitmap overlay, int selectedOverlayIndex, int cameraId, ImageParameters imageParameters, long time) {
        SelfieShareFragment fragment = new SelfieShareFragment();

        SelfieDataManager.getInstance().setPictureTaken(picFile);
        SelfieDataManager.getInstance().setSelectedOverlay(overlay);
        SelfieDataManager.getInstance().setSelectedOverlayIndex(selectedOverlayIndex);
        SelfieDataManager.getInstance().setCameraId(cameraId);
        SelfieDataManager.getInstance().setImageParameters(imageParameters);
        SelfieDataManager.getInstance().setTime(time);

        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    protected void setupUI() {
        //NOOP
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, but onCreateView
        // still runs for each new view and reruns createOverlayPicture.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selfie_share, container, false);

        mPicture = view.findViewById(R.id.confirm_picture);
        shareImage = view.findViewById(R.id.shareImage);
        facebookShare = view.findViewById(R.id.shareFacebook);
        instagramShare = view.findViewById(R.id.shareInstagram);
        whatsappShare = view.findViewById(R.id.shareWhatsapp);
        facebookCallbackManager = CallbackManager.Factory.create();

        // newInstance always sets arguments. A fragment created any other way keeps a null
        // overlay, so createOverlayPicture returns early and no share button ever becomes ready.
        if (getArguments() != null) {
            mPicFile = SelfieDataManager.getInstance().getPictureTaken();
            mSelectedOverlay = SelfieDataManager.getInstance().getSelectedOverlay();
            mOverlayIndex = SelfieDataManager.getInstance().getSelectedOverlayIndex();
            mCameraId = SelfieDataManager.getInstance().getCameraId();
            imageParameters = SelfieDataManager.getInstance().getImageParameters();
            mTime = SelfieDataManager.getInstance().getTime();
        }

        // Listeners are wired before the merged file exists, so each click checks that the merge
        // task has finished.
        setupListeners();
        createOverlayPicture();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home returns true so the host does not handle it as well.
                goBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is SelfieActivity. Reporting FRAGMENT_SHARE makes the
        // activity's back handler finish instead of asking the camera fragment.
        SelfieActivity activity = (SelfieActivity) getActivity();
        if (activity != null) {
            activity.setActionBarTitle("Photo Saved");
            activity.setActionBarConfig(SelfieActivity.FRAGMENT_SHARE);
            AnalyticsManager.getInstance().trackView(activity,"Share Selfie");
        }
        // listen to back keys
        View selfieShareView = getView();
        if (selfieShareView == null)
            return;
        // The view must be focusable and hold focus, or the key listener below receives no key
        // events.
        selfieShareView.setFocusableInTouchMode(true);
        selfieShareView.requestFocus();
        selfieShareView.setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_UP runs goBack once per press instead of on both the down
            // and up events.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
            return false;
        });
    }

    /************
     * PRIVATE
     ************/

    private void setupListeners() {
        if (shareImage != null) {
            // Clicks before the merge finishes do nothing. Once ready, the merged file is turned
            // into a share Uri by the storage service and opened in a chooser for images.
            shareImage.setOnClickListener(v -> {
                if (isOverlayReady()) {
                    KoinBridge koinBridge = KoinBridge.INSTANCE;
                    koinBridge.getAnalytics().track(SelfieActivity.class.getSimpleName(), "Share Selfie Actionsheet");
                    AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie", SelfieDataManager.getInstance().getOverlayName());
                    AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie Platform", "Other");
                    Intent shareIntent = ShareHelper.getChooserIntent(getString(R.string.selfie_share_title),
                            "#speedhive", "image/*", koinBridge.getStorage().getShareUri(mOverlayImgFile));
                    startActivity(shareIntent);
                }
            });
        }

        // The context is captured when the listeners are wired. If it is null, the Facebook,
        // Instagram and WhatsApp buttons get no listeners at all.
        Context context = getContext();
        if (context != null) {
            if (facebookShare != null) {
                facebookShare.setOnClickListener(v -> {
                    // The merged file is decoded back into a bitmap for the Facebook share call.
                    if (isOverlayReady() && facebookCallbackManager != null) {
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie", SelfieDataManager.getInstance().getOverlayName());
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie Platform", "Facebook");
                        com.dornevik.speedhive.features.selfies.helpers.ShareHelper.tryShareOnFacebook(this,
                                facebookCallbackManager, FileUtil.fileToBitmap(mOverlayImgFile));
                    }
                });
            }

            if (instagramShare != null) {
                // SharePackage.toString gives the package name, so the button shows only when that
                // app is installed.
                instagramShare.setVisibility(PackageUtil.Companion.appInstalled(context, SharePackage.INSTAGRAM.toString()) ? View.VISIBLE : View.GONE);
                instagramShare.setOnClickListener(v -> {
                    if (isOverlayReady()) {
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie", SelfieDataManager.getInstance().getOverlayName());
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie Platform", "Instagram");
                        com.dornevik.speedhive.features.selfies.helpers.ShareHelper.genericShareImageIntent(context,
                                mOverlayImgFile, SharePackage.INSTAGRAM);
                    }
                });
            }

            if (whatsappShare != null) {
                // Same installed-app check as Instagram, using the WhatsApp package name.
                whatsappShare.setVisibility(PackageUtil.Companion.appInstalled(context, SharePackage.WHATSAPP.toString()) ? View.VISIBLE : View.GONE);
                whatsappShare.setOnClickListener(v -> {
                    if (isOverlayReady()) {
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie", SelfieDataManager.getInstance().getOverlayName());
                        AnalyticsManager.getInstance().trackEvent("Social", "Share Selfie Platform", "Whatsapp");
                        com.dornevik.speedhive.features.selfies.helpers.ShareHelper.genericShareImageIntent(context,
                                mOverlayImgFile, SharePackage.WHATSAPP);
                    }
                });
            }
        }
    }

    /**
     * Without an overlay, nothing is merged and mOverlayImgFile stays null, so no share button
     * ever becomes ready.
     */
    private void createOverlayPicture() {
        if (mSelectedOverlay == null) {
            return;
        }

        // draw picture in async task
        // use the width and height of the overlay that was the source
        mOverlayImgFile = FileUtil.generatePicturesFile();
        // The photo is decoded at the overlay's width and height on the calling thread; only the
        // merge and write run in the task.
        Bitmap squaredPic = BitMapUtils.decodeSampledBitmapFromFile(mPicFile, mSelectedOverlay.getWidth(), mSelectedOverlay.getHeight());
        BitmapWorkerTask task = new BitmapWorkerTask(mPicture, mSelectedOverlay, squaredPic, mOverlayImgFile);
        task.execute();
        mOverlayTask = task;
    }

    /**
     * Requires the target file, the task and the FINISHED status. Example: before onPostExecute,
     * the status is RUNNING, so every share click is ignored.
     */
    private boolean isOverlayReady() {
        return mOverlayImgFile != null && mOverlayTask != null
                && mOverlayTask.getStatus() == AsyncTask.Status.FINISHED;
    }

    /**
     * Finishes the whole activity instead of popping back to the camera fragment.
     */
    private void goBack() {
        SelfieActivity activity = (SelfieActivity) getActivity();
        if (activity == null)
            return;

        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets the Facebook SDK deliver the share dialog's result to its callbacks.
        if (facebookCallbackManager != null)
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
