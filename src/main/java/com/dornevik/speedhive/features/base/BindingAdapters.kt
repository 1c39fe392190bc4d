/*
 * Data binding adapters that map custom XML attributes onto Android views: visibility, enabled
 * state, size and margin, images set directly or loaded through Glide, text with a fade,
 * swipe-to-refresh and search listeners, and an ad container. Each adapter is a @JvmStatic
 * function, so the generated binding code can call it as a static method with the attribute's
 * value. Most adapters return early on a null view. The image adapters treat 0 or
 * R.drawable.transparent as no image and show R.color.transparent instead. The ad adapter resolves
 * its helpers from Koin, loads off the main thread and attaches the result on the main dispatcher.
 */
package com.dornevik.speedhive.features.base

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornevik.speedhive.R
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.AdsHelper
import com.dornevik.speedhive.utils.StringUtils
import com.dornevik.speedhive.utils.glide.MaskTransformation
import com.dornevik.speedhive.viewmodels.Advertisement

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

object BindingAdapters {

    /**
     * False hides the view with INVISIBLE, so it keeps its space in the layout; compare isShown,
     * which uses GONE.
     */
    @BindingAdapter(value = ["isVisible"], requireAll = false)
    @JvmStatic
    fun setVisibility(view: View?, value: Boolean) {
        if (view == null)
            return
        view.visibility = if (value)
            View.VISIBLE
        else
            View.INVISIBLE
    }

    @BindingAdapter(value = ["isEnabled"], requireAll = false)
    @JvmStatic
    fun setEnabled(view: View?, value: Boolean) {
        if (view == null)
            return
        view.isEnabled = value
    }

    /**
     * False uses GONE, so the view gives up its layout space and its siblings move into it.
     */
    @BindingAdapter(value = ["isShown"], requireAll = false)
    @JvmStatic
    fun setIsVisible(view: View?, isShown: Boolean) {
        if (view == null)
            return
        view.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * The float is truncated by toInt, so 12.9 becomes 12 pixels; the view must already have
     * layout params, or the assignment below fails on null.
     */
    @BindingAdapter("layout_width")
    @JvmStatic
    fun setLayoutWidth(view: View?, value: Float) {
        if (view == null)
            return
        val layoutParams = view.layoutParams
        layoutParams.width = value.toInt()
        // Assigning the params back, instead of only mutating the object, is what makes the view
        // request a new layout.
        view.layoutParams = layoutParams
    }

    /**
     * Same as layout_width but for height, with the same truncation and the same need for existing
     * params.
     */
    @BindingAdapter("layout_height")
    @JvmStatic
    fun setLayoutHeight(view: View?, value: Float) {
        if (view == null)
            return
        val layoutParams = view.layoutParams
        layoutParams.height = value.toInt()
        view.layoutParams = layoutParams
    }

    /**
     * Loads the resource through Glide with fitCenter; any exception thrown while starting the
     * request is caught and ignored, leaving the view as it was.
     */
    @BindingAdapter("src")
    @JvmStatic
    fun setImageResource(imageView: ImageView?, value: Int) {
        imageView?.let {
            // 0 is never a valid resource id, so it and the transparent drawable both clear the
            // image to a transparent color without going through Glide.
            if (value == 0 || value == R.drawable.transparent) {
                imageView.setImageResource(R.color.transparent)
            } else {
                try {
                    Glide.with(imageView.context)
                        .load(value)
                        .apply(
                            RequestOptions()
                                .placeholder(R.color.transparent)
                                .fitCenter()
                        )
                        .into(imageView)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Unlike src, the resource is set synchronously with no placeholder and no Glide scaling.
     */
    @BindingAdapter("set_src")
    @JvmStatic
    fun setImageResourceCompat(imageView: ImageView?, value: Int) {
        if (imageView == null)
            return
        if (value == 0 || value == R.drawable.transparent) {
            imageView.setImageResource(R.color.transparent)
        } else {
            imageView.setImageResource(value)
        }
    }

    /**
     * A null drawable clears the image; otherwise the drawable is handed to Glide with the same
     * options as src.
     */
    @BindingAdapter("drawable")
    @JvmStatic
    fun setImageDrawableCompat(imageView: ImageView?, value: Drawable?) {
        imageView?.let {
            if (value == null) {
                imageView.setImageResource(R.color.transparent)
            } else {
                try {
                    Glide.with(imageView.context)
                        .load(value)
                        .apply(
                            RequestOptions()
                                .placeholder(R.color.transparent)
                                .fitCenter()
                        )
                        .into(imageView)
                } catch (e: Exception) {
                }
            }
        }
    }

    @BindingAdapter("ad_view")
    @JvmStatic
    fun setAdView(layout: RelativeLayout?, advertisement: Advertisement) {
        layout ?: return

        // The helpers are looked up in the global Koin container on every binding, so they must be
        // registered before any layout using ad_view is inflated.
        val adsHelper = KoinJavaComponent.getKoin().get<AdsHelper>()
        val appScope = KoinJavaComponent.getKoin().get<AppScope>()
        val dispatcherProvider = KoinJavaComponent.getKoin().get<DispatcherProvider>()

        // The ad is loaded in the background and attached on the main dispatcher.
        appScope.scope.launch {
            // A null ad view ends the coroutine, and whatever the layout already holds stays in
            // place.
            val adView = adsHelper.getAdView(layout.context, advertisement) ?: return@launch
            withContext(dispatcherProvider.main) {
                // Earlier views are removed first, so a rebinding replaces the ad view in the
                // layout.
                layout.removeAllViews()
                layout.addView(adView)
            }
        }
    }

    /**
     * The drawable becomes the view's background and the foreground image is made transparent, so
     * only the background shows, stretched to the view's bounds.
     */
    @BindingAdapter("android:clipdrawable")
    @JvmStatic
    fun setImageClipDrawableCompat(imageView: ImageView?, value: Drawable?) {
        imageView?.let {
            if (value == null) {
                imageView.setImageResource(R.color.transparent)
            } else {
                try {
                    imageView.background = value
                    imageView.setImageResource(R.color.transparent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Decodes as a Bitmap in ARGB_8888, which keeps full alpha and colour depth, then scales with
     * fitCenter.
     */
    @BindingAdapter("resource")
    @JvmStatic
    fun setImageResourceGlide(imageView: ImageView?, value: Int) {
        imageView?.let {
            if (value == 0 || value == R.drawable.transparent) {
                imageView.setImageResource(R.color.transparent)
            } else {
                try {
                    Glide.with(imageView.context)
                        .asBitmap()
                        .load(value)
                        .apply(
                            RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .placeholder(R.color.transparent)
                                .fitCenter()
                        )
                        .into(imageView)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A null or empty URL returns without touching the view, so a reused view keeps its previous
     * image; the default thumbnail shows while loading and on failure.
     */
    @BindingAdapter("url")
    @JvmStatic
    fun setImageUrl(imageView: ImageView?, value: String?) {
        if (imageView == null || value == null || value.isEmpty())
            return
        try {
            Glide.with(imageView.context)
                .load(value)
                .error(R.drawable.tx_default_thumb)
                .placeholder(R.drawable.tx_default_thumb)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    /**
     * Both the disk and memory caches are bypassed, so every binding fetches the avatar again; the
     * result is shaped by MaskTransformation with the avatar mask, and the helmet image shows
     * while loading and on error.
     */
    @BindingAdapter("avatar_url")
    @JvmStatic
    fun setAvatarUrl(imageView: ImageView?, avatarUrl: String) {
        if (imageView == null || avatarUrl.isEmpty())
            return
        try {
            val context = imageView.context
            Glide.with(context)
                .asBitmap()
                .load(avatarUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.profile_helmet)
                        .error(R.drawable.profile_helmet)
                        .transform(MaskTransformation(context, R.drawable.avatar_mask))
                )
                .into(imageView)
        } catch (e: Exception) {
        }

    }

    /**
     * Same logic as set_src: 0 and the transparent drawable clear the image, and anything else is
     * set synchronously.
     */
    @BindingAdapter("vector")
    @JvmStatic
    fun setVectorResource(imageView: ImageView?, value: Int) {
        if (imageView == null)
            return
        if (value == 0 || value == R.drawable.transparent) {
            imageView.setImageResource(R.color.transparent)
        } else {
            imageView.setImageResource(value)
        }
    }

    /**
     * Shows a bitmap already in memory; null clears to transparent.
     */
    @BindingAdapter("cached")
    @JvmStatic
    fun setImageResource(imageView: ImageView?, bitmap: Bitmap?) {
        imageView ?: return
        if (bitmap == null)
            imageView.setImageResource(R.color.transparent)
        else
            imageView.setImageBitmap(bitmap)
    }

    @BindingAdapter("text")
    @JvmStatic
    fun setText(textView: TextView?, text: String) {
        // Text that StringUtils.isEmpty rejects leaves the current text in place rather than
        // clearing it.
        if (StringUtils.isEmpty(text) || textView == null) return
        // Equal text skips the animation, so rebinding the same value does not make the view
        // flicker.
        if (textView.text == text) return
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 300L

        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 400L

        // Both animations are started in the same call, so the fade-in replaces the fade-out; the
        // new text is set before the fade-in runs.
        textView.startAnimation(fadeOut)
        textView.text = text
        textView.startAnimation(fadeIn)
    }

    /**
     * This CharSequence overload sets the text with no animation, and a null value leaves the
     * current text.
     */
    @BindingAdapter("text")
    @JvmStatic
    fun setText(textView: TextView?, value: CharSequence?) {
        if (value == null || textView == null) return
        if (textView.text == value) return
        textView.text = value
    }

    @BindingAdapter("isBold")
    @JvmStatic
    fun isBold(textView: TextView?, value: Boolean) {
        if (textView == null) return
        textView.typeface = if (value) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Applies the accent and primary colours to the spinner and runs the action on each pull; a
     * null action or layout leaves the layout unchanged.
     */
    @BindingAdapter("onRefresh")
    @JvmStatic
    fun onRefresh(layout: SwipeRefreshLayout?, action: Runnable?) {
        if (action == null || layout == null) return
        layout.apply {
            setColorSchemeResources(R.color.app_accent)
            setProgressBackgroundColorSchemeResource(R.color.app_primary)
            setOnRefreshListener { action?.run() }
        }
    }

    /**
     * Lets the bound value start or stop the spinner, which is needed to hide it once the refresh
     * action has finished.
     */
    @BindingAdapter("refreshing")
    @JvmStatic
    fun setRefreshing(layout: SwipeRefreshLayout?, value: Boolean) {
        if (layout == null) return
        layout.isRefreshing = value
    }

    /**
     * A null listener leaves any existing listener attached instead of removing it.
     */
    @BindingAdapter("searchQueryTextListener")
    @JvmStatic
    fun setOnQueryTextListener(searchView: SearchView?, listener: SearchView.OnQueryTextListener?) {
        if (searchView == null || listener == null) return
        searchView.setOnQueryTextListener(listener)
    }

    @BindingAdapter("layout_marginRight")
    @JvmStatic
    fun setMarginRight(view: View, value: Float) {
        val layoutParams = view.layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Only the right margin changes; the other three margins are copied from the current
        // params.
        marginLayoutParams.setMargins(
            marginLayoutParams.leftMargin,
            marginLayoutParams.topMargin,
            Math.round(value),
            marginLayoutParams.bottomMargin
        )
        view.layoutParams = marginLayoutParams
    }

    /**
     * dontTransform shows the loaded image without a scaling transformation; the loading thumbnail
     * shows during the request and no_thumbnail on failure.
     */
    @BindingAdapter("you_tube_image")
    @JvmStatic
    fun setYouTubeImageView(imageView: ImageView?, url: String) {
        if (imageView == null || url.isEmpty())
            return

        try {
            Glide.with(imageView.context)
                .asBitmap()
                .load(url)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .dontTransform()
                        .placeholder(R.drawable.loading_thumbnail)
                        .error(R.drawable.no_thumbnail)
                )
                .into(imageView)
        } catch (e: Exception) {
        }

    }

    /**
     * Every existing child is removed first, so after each binding the given child is the layout's
     * only child.
     */
    @BindingAdapter("createView")
    @JvmStatic
    fun bindCreateView(layout: LinearLayout, child: LinearLayout?) {
        layout.removeAllViews()
        layout.addView(child)
    }
}
