/*
 * Error placeholder that shows a message and an image. init inflates the layout and uses Glide to
 * load a default no-data drawable, fitted centered, into the image view. setImage replaces that
 * image with a resource, and setError sets the message text.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornevik.speedhive.R;

public class ErrorView extends RelativeLayout {

    private TextView mErrorText;
    private ImageView mImageView;

    public ErrorView(Context context) {
        super(context);
        init(null, 0);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.error_view, this);
        mErrorText = findViewById(R.id.error_text);
        mImageView = findViewById(R.id.error_image_view);
        // If the layout has no image view, the default image is skipped; setImage would still need
        // one.
        if (mImageView != null && getContext() != null) {
            Glide.with(getContext())
                    .load(R.drawable.icon_no_data)
                    .apply(new RequestOptions().fitCenter())
                    .into(mImageView);
        }
    }

    public void setImage(int id) {
        // Clears the Glide request first so a pending default load can't overwrite the directly
        // set resource later.
        Glide.with(getContext()).clear(mImageView);
        mImageView.setImageResource(id);
    }

    public void setError(String message) {
        mErrorText.setText(message);
    }
}
