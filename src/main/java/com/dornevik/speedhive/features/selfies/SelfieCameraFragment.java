/*
 * Runs a two-mode selfie screen. Camera mode opens a legacy android.hardware.Camera onto a
 * square-cropped preview and captures a photo. Confirm mode shows the captured or gallery-picked
 * image beneath a swipeable overlay. Mode, picture file, overlay index, camera id, image
 * parameters and capture time move between instances through the SelfieDataManager singleton, not
 * the arguments bundle, and every mode change swaps in a new instance through
 * SelfieActivity.replaceFragment. The camera opens when the preview surface is created or on
 * resume, and is released on stop. Overlays come from SelfieImageOverlayManager through an Rx
 * stream that fills the ViewPager adapter and the image slider.
 */
package com.dornevik.speedhive.features.selfies;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.desmond.squarecamera.ImageParameters;
import com.desmond.squarecamera.ResizeAnimation;
import com.desmond.squarecamera.SquareCameraPreview;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.selfies.interfaces.CameraOrientationListener;
import com.dornevik.speedhive.features.selfies.util.BitMapUtils;
import com.dornevik.speedhive.features.selfies.util.MmtImageSlider;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.UriUtilsKt;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the slider's selection callback, so tapping a thumbnail scrolls the overlay pager,
 * and the SurfaceHolder callback, so the camera opens only once the preview surface exists.
 */
@SuppressWarnings("deprecation, ConstantConditions")
public class SelfieCameraFragment extends BaseFragment implements MmtImageSlider.OnSelectOverlayImageListener, SurfaceHolder.Callback {
    /**
     * Mode values held in mFragmentState; its default of 0 is camera mode.
     */
    private static final int STATE_CAMERA = 0;
    private static final int STATE_CONFIRM = 1;

    /**
     * Created in onAttach, enabled in onViewCreated and onResume, disabled in onStop; takePicture
     * snapshots its orientation for getPhotoRotation.
     */
    public CameraOrientationListener mOrientationListener;
    private SurfaceHolder mSurfaceHolder;
    private SquareCameraPreview mPreviewView;

    /**
     * Holds the preview size, cover size and orientations; it is shared with ResizeAnimation and
     * forwarded to the next fragment instance.
     */
    protected ImageParameters mImageParameters;
    /**
     * Holds a CameraInfo facing constant (CAMERA_FACING_BACK or CAMERA_FACING_FRONT), which is
     * passed straight to Camera.open as the camera index.
     */
    protected int mCameraID;
    private int mFragmentState = 0;
    /**
     * Capture time in milliseconds, set in the picture callback and forwarded to the confirm and
     * share fragments.
     */
    private long mTime;
    /**
     * In confirm mode, the image shown in mPictureTaken and later handed to the share fragment.
     */
    private File mFile;
    /**
     * Gate for takePicture: set true only after the preview starts and cleared while a capture is
     * pending or the preview is stopped, so a second tap cannot call takePicture before the JPEG
     * callback.
     */
    private boolean mIsSafeToTakePhoto = false;

    protected String mFlashMode;

    protected Camera mCamera;

    private ImageView mSwitchCameraBtn;
    private ImageView mTakePicBtn;
    private ImageView mFindPicBtn;
    private MmtImageSlider mImageSlider;
    private ImageView mPictureTaken;

    private ViewPager mViewPager;
    private SelfiePagerAdapter mAdapter;

    /**
     * Overlay-loading subscription, disposed in onDestroyView.
     */
    private Disposable itemsLoadedSubscription;

    /**
     * -1 means no overlay is selected, and then the pager is not moved.
     */
    private int mIndexSelectedOverlay;

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires; the uri is null when the user
     * closes the picker without choosing.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    handlePhotoFromGallery(uri);
                }
            });

    /**
     * Camera mode has no picture yet, so it passes a null file and a time of 0.
     */
    public static SelfieCameraFragment newCameraInstance(int _selectedOverlayIndex, int _cameraId,
                                                         ImageParameters _imageParameters) {
        return newInstance(STATE_CAMERA, null, _selectedOverlayIndex,
                _cameraId, _imageParameters, 0);
    }

    public static SelfieCameraFragment newConfirmInstance(File _pictureTaken, int _selectedOverlayIndex, int _cameraId,
                                                          ImageParameters _imageParameters, long _time) {
        return newInstance(STATE_CONFIRM, _pictureTaken, _selectedOverlayIndex,
                _cameraId, _imageParameters, _time);
    }

    /**
     * All values go into the SelfieDataManager singleton, so an instance reads whatever the most
     * recent newInstance call stored. The empty bundle exists only so getArguments() is non-null
     * and onCreateView copies those values in.
     */
    private static SelfieCameraFragment newInstance(int _viewType, File _pictureTaken, int _selectedOverlayIndex, int _cameraId,
                                                    ImageParameters _imageParameters, long _time) {

        SelfieCameraFragment fragmentCamera = new SelfieCameraFragment();

        SelfieDataManager.getInstance().setViewType(_viewType);
        SelfieDataManager.getInstance().setPictureTaken(_pictureTaken);
        SelfieDataManager.getInstance().setSelectedOverlayIndex(_selectedOverlayIndex);
        SelfieDataManager.getInstance().setCameraId(_cameraId);
        SelfieDataManager.getInstance().setImageParameters(_imageParameters);
        SelfieDataManager.getInstance().setTime(_time);

        Bundle args = new Bundle();
        fragmentCamera.setArguments(args);

        return fragmentCamera;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mOrientationListener = new CameraOrientationListener(context);
    }

    /**
     * On first creation this chooses the front camera when the device has one, auto flash and
     * fresh image parameters. On recreation it restores them from the singleton, where
     * onSaveInstanceState stored them. onCreateView then overwrites mCameraID from the singleton
     * whenever arguments exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mCameraID = getFrontCameraID();
            mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
            mImageParameters = new ImageParameters();
        } else {
            mCameraID = SelfieDataManager.getInstance().getCameraId();
            mFlashMode = SelfieDataManager.getInstance().getCameraFlash();
            mImageParameters = SelfieDataManager.getInstance().getImageParameters();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is kept in the singleton rather than outState, and onCreate reads it back from
        // there.
        SelfieDataManager.getInstance().setCameraId(mCameraID);
        SelfieDataManager.getInstance().setCameraFlash(mFlashMode);
        SelfieDataManager.getInstance().setImageParameters(mImageParameters);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_selfie_camera, container, false);

        if (getArguments() != null) {
            // These singleton values take precedence over those set in onCreate.
            mFragmentState = SelfieDataManager.getInstance().getViewType();
            mFile = SelfieDataManager.getInstance().getPictureTaken();
            mIndexSelectedOverlay = SelfieDataManager.getInstance().getSelectedOverlayIndex();
            mCameraID = SelfieDataManager.getInstance().getCameraId();
            mTime = SelfieDataManager.getInstance().getTime();
            // Image parameters are taken over only in confirm mode; camera mode keeps the instance
            // built or restored in onCreate.
            if (mFragmentState == STATE_CONFIRM) {
                mImageParameters = SelfieDataManager.getInstance().getImageParameters();
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        mSwitchCameraBtn = view.findViewById(R.id.camera_switch);
        mTakePicBtn = view.findViewById(R.id.take_picture);
        mFindPicBtn = view.findViewById(R.id.find_picture);
        mImageSlider = view.findViewById(R.id.selfie_image_slider);
        mPictureTaken = view.findViewById(R.id.picture_taken);
        mViewPager = view.findViewById(R.id.overlay_view_pager);
        mPreviewView = view.findViewById(R.id.camera_view);

        // These listeners are attached before the null check on the preview below, so the buttons
        // work even when the rest of the setup is skipped.
        view.findViewById(R.id.camera_switch).setOnClickListener(v -> onSwitchCameraButtonClick());
        view.findViewById(R.id.take_picture).setOnClickListener(v -> onTakePicButtonClick());
        view.findViewById(R.id.find_picture).setOnClickListener(v -> onFindPicButtonClick());

        super.onViewCreated(view, savedInstanceState);
        mOrientationListener.enable();
        // Without a preview view, the surface callback, cover sizing, pager, overlays and mode UI
        // are all left unset.
        if (mPreviewView == null) {
            return;
        }

        // Registering this fragment makes surfaceCreated open the camera and start the preview
        // once the surface is ready.
        mPreviewView.getHolder().addCallback(this);
        squareCamera(view, savedInstanceState);
        setupViewPager();
        loadSelfieOverlays();
        // Applies the mode read in onCreateView; this must come after the views are bound because
        // changeMode touches them directly.
        changeMode(mFragmentState);

    }

    @Override
    protected void setupUI() { }

    /**
     * perform square crop by adjusting top and btm view's height
     */
    private void squareCamera(View view, Bundle savedInstanceState) {

        final View topCoverView = view.findViewById(R.id.cover_top_view);
        final View btnCoverView = view.findViewById(R.id.cover_bottom_view);

        // If there are no parameters, the covers keep their layout size and no crop is applied.
        if (mImageParameters == null) {
            return;
        }

        // Stored before either branch because ResizeAnimation and the restore branch choose height
        // or width from it.
        mImageParameters.mIsPortrait = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        if (savedInstanceState == null) {
            mPreviewView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {

                                    mImageParameters.mPreviewWidth = mPreviewView.getWidth();
                                    mImageParameters.mPreviewHeight = mPreviewView.getHeight();

                                    // The covers leave a square window, so one computed value
                                    // serves as both height and width.
                                    mImageParameters.mCoverHeight = mImageParameters.calculateCoverWidthHeight();
                                    mImageParameters.mCoverWidth = mImageParameters.mCoverHeight;

                                    String coverHeight = mImageParameters.getStringValues();
                                    int topHeight = topCoverView.getHeight();

                                    resizeTopAndBtmCover(topCoverView, btnCoverView);

                                    // Removing the listener after the first layout pass keeps the
                                    // animation from restarting on each later layout, including
                                    // those the animation itself triggers.
                                    mPreviewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
        } else {
            if (mImageParameters.isPortrait()) {
                topCoverView.getLayoutParams().height = mImageParameters.mCoverHeight;
                btnCoverView.getLayoutParams().height = mImageParameters.mCoverHeight;
            } else {
                topCoverView.getLayoutParams().width = mImageParameters.mCoverWidth;
                btnCoverView.getLayoutParams().width = mImageParameters.mCoverWidth;
            }
        }
    }

    /**
     * Both covers animate over the same 800 ms with the same interpolator, so the square window
     * stays centred while it forms; each ResizeAnimation reads its target size from
     * mImageParameters.
     */
    private void resizeTopAndBtmCover(final View _topView, final View _btmView) {
        ResizeAnimation topViewAnimation = new ResizeAnimation(_topView, mImageParameters);
        topViewAnimation.setDuration(800);
        topViewAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        _topView.startAnimation(topViewAnimation);

        ResizeAnimation btnViewAnimation = new ResizeAnimation(_btmView, mImageParameters);
        btnViewAnimation.setDuration(800);
        btnViewAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        _btmView.startAnimation(btnViewAnimation);
    }

    @Override
    public void onStop() {
        // The camera is released on stop so it is free for other apps; onResume reopens it through
        // restartPreview.
        mOrientationListener.disable();
        if (mCamera != null) {
            stopCameraPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        RxUtils.unsubscribe(itemsLoadedSubscription);
        super.onDestroyView();
    }

    /**
     * Decodes the picked image (passing 1024 to toBitmap), saves it as a JPEG through the app
     * storage, marks the source as Gallery for analytics, and switches to a confirm instance
     * showing that file. If decoding returns null, nothing happens.
     */
    private void handlePhotoFromGallery(@NonNull Uri uri) {
        if (getActivity() != null) {
            Bitmap b = UriUtilsKt.toBitmap(uri, getActivity().getContentResolver(), 1024);
            if (b == null) {
                return;
            }
            File mFile = KoinBridge.INSTANCE.getStorage().saveImage(b, Bitmap.CompressFormat.JPEG, null);
            SelfieDataManager.getInstance().setSelfieSource("Gallery");
            showConfirmFragment(mFile);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mOrientationListener.enable();
        // A null camera means this is the first resume or onStop released it, so it is reopened
        // here.
        if (mCamera == null) {
            restartPreview();
        }

        SelfieActivity selfieActivity = (SelfieActivity)getActivity();
        if (selfieActivity != null) {
            // Action bar config 1 and the Confirm title are used for confirm mode; config 0 is
            // used for camera mode, and each mode is tracked as its own screen view.
            if (mFragmentState == STATE_CONFIRM) {
                selfieActivity.setActionBarTitle("Confirm");
                selfieActivity.setActionBarConfig(1);
                AnalyticsManager.getInstance().trackView(selfieActivity, "Confirm Selfie");
            } else {
                selfieActivity.setActionBarTitle("Take a Selfie");
                selfieActivity.setActionBarConfig(0);
                AnalyticsManager.getInstance().trackView(selfieActivity, "Take Selfie");
            }
        }

        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // The root view must be focusable and hold focus to receive key events; back is handled on
        // key-up only, so one press triggers goBack once.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
            return false;
        });
    }

    public void onSwitchCameraButtonClick() {
        if (mFragmentState == STATE_CAMERA) {
            switchCamera();
        }
    }
    /**
     * In camera mode this captures. In confirm mode it finds the pager page tagged with the
     * slider's selected index, turns that page's overlay drawable into a bitmap, records the
     * overlay title (newlines replaced by spaces) and the selfie source for analytics, and opens
     * the share screen.
     */
    public void onTakePicButtonClick() {
        if (mFragmentState == STATE_CAMERA) {
            takePicture();
        } else if (mFragmentState == STATE_CONFIRM) {
            View overlayFrame = mViewPager.findViewWithTag(mImageSlider.getSelectedOverlayIndex());
            if (overlayFrame != null) {
                ImageView overlayImage = overlayFrame.findViewById(R.id.image_view);
                Drawable d = overlayImage.getDrawable();
                Bitmap b = BitMapUtils.drawableToBitmap(d);

                try {
                    SelfieImageOverlay item = SelfieImageOverlayManager.Companion.getInstance().getItem(mImageSlider.getSelectedOverlayIndex());
                    if (item != null) {
                        // A lookup failure leaves the overlay name already stored in the
                        // singleton, and that name is what gets tracked below.
                        SelfieDataManager.getInstance().setOverlayName(item.title.replace("\n", " "));
                    }
                } catch (Exception ex) { }
                AnalyticsManager.getInstance().trackEvent("Social", "Selfie Overlay Type", SelfieDataManager.getInstance().getOverlayName());
                AnalyticsManager.getInstance().trackEvent("Social", "Selfie Source", SelfieDataManager.getInstance().getSelfieSource());

                showShareFragment(b, mTime);
            } else {
                Toast.makeText(
                        getActivity(),
                        "TODO no internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onFindPicButtonClick() {
        // Restricts the system photo picker to images; the result arrives in the pickMedia
        // callback.
        pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public void onSelectImageListener(int _position) {
        // Smooth-scrolls the pager to the overlay tapped in the slider.
        mViewPager.setCurrentItem(_position, true);
    }

    private void setupViewPager() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Pushes swipes back into the slider, so the pager and slider always show the same
                // selection.
                mImageSlider.onOverlaySelected(position);
                // When the adapter holds exactly two pages, any page selection snaps the pager to
                // index 1.
                if (mAdapter.getCount() ==2){
                    mViewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * Back from camera mode closes the activity; back from confirm mode returns to a new
     * camera-mode instance that keeps the overlay, camera and image parameters.
     */
    public void goBack() {
        if (mFragmentState == STATE_CAMERA) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            showCameraFragment();
        }
    }

    private void showCameraFragment() {
        SelfieActivity activity = (SelfieActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.setActionBarConfig(0);

        // The chosen overlay, camera and crop parameters carry over so the camera screen looks the
        // same as before.
        SelfieCameraFragment fragment = SelfieCameraFragment.newCameraInstance(mImageSlider.getSelectedOverlayIndex(), mCameraID,mImageParameters);
        activity.replaceFragment(
                R.id.fragmentContainer, fragment, R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_right, false);
    }

    /**
     * Used for both camera captures and gallery picks; the current mTime is forwarded, which stays
     * at its old value for a gallery pick.
     */
    private void showConfirmFragment(File _pictureTaken) {
        SelfieActivity activity = (SelfieActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.setActionBarConfig(1);

        SelfieCameraFragment fragment = SelfieCameraFragment.newConfirmInstance(
                _pictureTaken, mImageSlider.getSelectedOverlayIndex(), mCameraID, mImageParameters, mTime);
        activity.replaceFragment(
                R.id.fragmentContainer, fragment, R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_right, false);
    }

    /**
     * Sends this instance's mFile, the overlay bitmap built in onTakePicButtonClick and the
     * capture time to SelfieShareFragment, and sets action bar config 2.
     */
    private void showShareFragment(Bitmap mphoto, long mtime) {
        SelfieActivity activity = (SelfieActivity) getActivity();
        if (activity == null) {
            return;
        }

        activity.setActionBarConfig(2);

        SelfieShareFragment fragment = SelfieShareFragment.newInstance(
                mFile, mphoto, mImageSlider.getSelectedOverlayIndex(), mCameraID, mImageParameters, mtime);
        activity.replaceFragment(
                R.id.fragmentContainer, fragment, R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_right, true);
    }

    /**
     * Camera mode shows the live preview, the shot icon and the switch and gallery buttons, and
     * hides the captured image. Confirm mode reverses this, uses the confirm icon and loads mFile
     * into the image view.
     */
    private void changeMode(int _mode) {
        mFragmentState = _mode;
        if (_mode == STATE_CAMERA) {

            mTakePicBtn.setImageResource(R.drawable.shot);
            mSwitchCameraBtn.setVisibility(View.VISIBLE);
            mFindPicBtn.setVisibility(View.VISIBLE);
            mPreviewView.setVisibility(View.VISIBLE);
            mPictureTaken.setVisibility(View.INVISIBLE);

            // Records the preview's measured size after the next layout, creating the parameters
            // if none exist, then removes itself so it runs only once.
            mPreviewView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (mImageParameters == null) {
                                        mImageParameters = new ImageParameters();
                                    }
                                    mImageParameters.mPreviewWidth = mPreviewView.getWidth();
                                    mImageParameters.mPreviewHeight = mPreviewView.getHeight();
                                    mPreviewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });

        } else if (_mode == STATE_CONFIRM) {

            mTakePicBtn.setImageResource(R.drawable.confirm);
            mSwitchCameraBtn.setVisibility(View.INVISIBLE);
            mFindPicBtn.setVisibility(View.INVISIBLE);
            mPictureTaken.setVisibility(View.VISIBLE);
            mPreviewView.setVisibility(View.INVISIBLE);

            // Loads the file with Glide using a centre crop so it fills the square area; with no
            // file or no context, the view stays empty.
            if(mFile != null && getContext() != null) {
                Glide.with(getContext()).load(mFile)
                        .apply(new RequestOptions().centerCrop())
                        .into(mPictureTaken);
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The holder must be stored before startCameraPreview, which hands it to
        // setPreviewDisplay.
        mSurfaceHolder = holder;
        getCamera(mCameraID);
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    /**
     * The analytics label names the camera being switched to. The id flips between front and back,
     * and restartPreview reopens the camera. On a device with no front camera, getFrontCameraID
     * falls back to back, so the switch stays on the back camera.
     */
    protected void switchCamera() {
        AnalyticsManager.getInstance().trackEvent("Social", "Change Settings", mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Back Camera" : "Front Camera");

        if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraID = getBackCameraID();
        } else {
            mCameraID = getFrontCameraID();
        }
        restartPreview();
    }

    /**
     * If Camera.open throws, the toast appears only when no camera is held, and mPreviewView keeps
     * the camera it had before.
     */
    private void getCamera(int cameraID) {
        try {
            mCamera = Camera.open(cameraID);
            mPreviewView.setCamera(mCamera);
        } catch (Exception e) {
            if (mCamera == null && getActivity() != null) {
                Toast.makeText(getActivity(), "Camera is unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The current camera is stopped and released before opening the new id, because Camera.open
     * fails while the device is still held.
     */
    public void restartPreview() {
        if (mCamera != null) {
            stopCameraPreview();
            mCamera.release();
            mCamera = null;
        }
        getCamera(mCameraID);
        startCameraPreview();
    }

    /**
     * The order matters: orientation and parameters are set before the surface is attached and the
     * preview starts. Photo capture and focus are enabled only once startPreview returns. If any
     * step throws, for example when mCamera is null after a failed open, both flags stay as they
     * were.
     */
    protected void startCameraPreview() {
        try {
            determineDisplayOrientation();
            setupCamera();
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();

            setSafeToTakePhoto(true);
            setCameraFocusReady(true);
        } catch (Exception e) {
        }
    }

    /**
     * The caller must hold a non-null mCamera; both callers check for this first. The camera is
     * detached from the view so it no longer references a camera about to be released.
     */
    protected void stopCameraPreview() {
        setSafeToTakePhoto(false);
        setCameraFocusReady(false);
        mCamera.stopPreview();
        mPreviewView.setCamera(null);
    }

    private void setSafeToTakePhoto(final boolean _isSafeToTakePhoto) {
        mIsSafeToTakePhoto = _isSafeToTakePhoto;
    }

    private void setCameraFocusReady(final boolean _isFocusReady) {
        if (mPreviewView != null) {
            mPreviewView.setIsFocusReady(_isFocusReady);
        }
    }

    /**
     * Matches the camera preview orientation to the current display rotation.
     */
    private void determineDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, cameraInfo);

        // This assumes the fragment is attached, because getActivity() is dereferenced without a
        // check.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int previewOrientation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            previewOrientation = (cameraInfo.orientation + degrees) % 360;
            previewOrientation = (360 - previewOrientation) % 360;  // compensate the mirror
        } else {  // back-facing
            previewOrientation = (cameraInfo.orientation - degrees + 360) % 360;
        }

        mImageParameters.mDisplayOrientation = previewOrientation;
        mImageParameters.mLayoutOrientation = degrees;

        if (mCamera != null) {
            mCamera.setDisplayOrientation(previewOrientation);
        }
    }

    /**
     * Chooses 4:3 preview and picture sizes and turns on continuous-picture autofocus when the
     * camera lists it. All changes reach the device only through the final setParameters call.
     */
    private void setupCamera() {

        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();

        Camera.Size previewSize = determineBestPreviewSize(parameters);
        Camera.Size pictureSize = determineBestPictureSize(parameters);

        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
    }

    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPreviewSizes(), Constants.PREVIEW_SIZE_MAX_WIDTH);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPictureSizes(), Constants.PICTURE_SIZE_MAX_WIDTH);
    }

    /**
     * Keeps the widest size whose width/4 equals its height/3 under integer division: 1280x960
     * gives 320==320 and matches, while 1920x1080 gives 480 vs 360 and does not. When nothing
     * matches, it returns the last listed size, so an empty list throws.
     */
    private Camera.Size determineBestSize(List<Camera.Size> sizes, int widthThreshold) {
        Camera.Size bestSize = null;
        Camera.Size size;
        int numOfSizes = sizes.size();
        for (int i = 0; i < numOfSizes; i++) {
            size = sizes.get(i);
            boolean isDesireRatio = (size.width / 4) == (size.height / 3);
            boolean isBetterSize = (bestSize == null) || size.width > bestSize.width;

            if (isDesireRatio && isBetterSize) {
                bestSize = size;
            }
        }

        if (bestSize == null) {
            return sizes.get(sizes.size() - 1);
        }
        return bestSize;
    }

    /**
     * Returns a facing constant, used elsewhere as the camera index, and falls back to the back
     * camera when the device reports no front camera.
     */
    protected int getFrontCameraID() {
        PackageManager pm = getActivity().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return getBackCameraID();
    }

    private int getBackCameraID() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Only the JPEG callback is given. The gate is cleared first so repeated taps are ignored
     * until the callback re-enables it. The callback rotates the image, saves it as a JPEG, marks
     * the source as Camera and opens a confirm instance with the saved file.
     */
    protected void takePicture() {
        if (mIsSafeToTakePhoto) {
            setSafeToTakePhoto(false);
            // The device orientation is snapshotted at the moment of the tap, so getPhotoRotation
            // uses where the phone pointed at capture rather than when the JPEG arrives.
            mOrientationListener.rememberOrientation();
            mCamera.takePicture(null, null, null, (data, camera) -> {

                setSafeToTakePhoto(true);
                mTime = System.currentTimeMillis();

                // Build rotated bitmap from picture taken
                int rotation = getPhotoRotation();
                Bitmap finalBitmap = rotatePicture(rotation, data);

                mFile = KoinBridge.INSTANCE.getStorage().saveImage(finalBitmap, Bitmap.CompressFormat.JPEG, null);
                SelfieDataManager.getInstance().setSelfieSource("Camera");
                showConfirmFragment(mFile);
            });
        }
    }

    /**
     * Combines the sensor's mounting angle with the remembered device orientation, subtracting it
     * for the front camera and adding it for the back. Front, sensor 270, orientation 90:
     * (270-90+360)%360=180. Back, sensor 90, orientation 90: (90+90)%360=180.
     */
    protected int getPhotoRotation() {
        int rotation;
        int orientation = mOrientationListener.getRememberedNormalOrientation();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {
            rotation = (info.orientation + orientation) % 360;
        }
        return rotation;
    }

    /**
     * Decodes the JPEG sampled down toward the preview view's size. When rotation is non-zero it
     * draws a rotated copy, so a rotation of 90 swaps the width and height, then recycles the
     * unrotated bitmap to free its memory at once.
     */
    protected Bitmap rotatePicture(int rotation, byte[] data) {
        Bitmap bitmap = BitMapUtils.decodeSampledBitmapFromByte(data,
                mPreviewView.getViewWidth(), mPreviewView.getViewHeight());

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            Bitmap oldBitmap = bitmap;

            bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

            oldBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * Subscribes first, starts overlay generation if it has not run, then fills the adapter and
     * slider from the current snapshot. Emissions are delivered through observeOn on the main
     * thread, where this runs, so the callback always finds mAdapter assigned. Each emission
     * refreshes the adapter data, but the adapter and slider are reattached only when itemsLoaded
     * is true.
     */
    private void loadSelfieOverlays() {
        itemsLoadedSubscription = SelfieImageOverlayManager.Companion.getInstance().getItemsLoaded()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemsLoaded -> {
                    ArrayList<SelfieImageOverlay> mList = SelfieImageOverlayManager.Companion.getInstance().itemsSnapshot();
                    mAdapter.updateDataSource(mList);

                    if (itemsLoaded) {
                        mViewPager.setAdapter(mAdapter);
                        // Passes the slider's own current selection, so a reload keeps the overlay
                        // the user already picked.
                        mImageSlider.setupImageSlider(this, mList, mImageSlider.getSelectedOverlayIndex());

                        mIndexSelectedOverlay = mImageSlider.getSelectedOverlayIndex();
                        if (mIndexSelectedOverlay != -1) {
                            onSelectImageListener(mIndexSelectedOverlay);
                        }
                    }
                }, ex -> {     });

        if (!SelfieImageOverlayManager.Companion.getInstance().getImagesGenerated()) {
            SelfieImageOverlayManager.Companion.getInstance().generateOverlays();
        }

        ArrayList<SelfieImageOverlay> mList = SelfieImageOverlayManager.Companion.getInstance().itemsSnapshot();
        mAdapter = new SelfiePagerAdapter(mList);
        mViewPager.setAdapter(mAdapter);
        mImageSlider.setupImageSlider(this, mList, mIndexSelectedOverlay);

        // Initial selection comes from the index restored in onCreateView; -1 leaves the pager on
        // its first page.
        if (mIndexSelectedOverlay != -1) {
            onSelectImageListener(mIndexSelectedOverlay);
        }
    }
}
