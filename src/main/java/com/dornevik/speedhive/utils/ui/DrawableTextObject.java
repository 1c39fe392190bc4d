/*
 * Prepares one line of text for drawing onto a share image. Each builder method stores the text,
 * builds a new Paint with its own color, size, typeface and centered alignment, computes an anchor
 * point, then returns this. Sizes and coordinates are fixed numbers multiplied by the display
 * density. Call one builder before the getters, because text and paint stay null until then. A
 * second builder call overwrites text, paint, x and y.
 */
package com.dornevik.speedhive.utils.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dornevik.speedhive.R;

public class DrawableTextObject {

    /**
     * Supplies the resources, display density and font assets for every builder call.
     */
    private Activity activity;
    private String text;
    private Paint paint;
    /**
     * x is the horizontal center of the text, since every Paint uses CENTER alignment. y is the
     * baseline that a caller passes to Canvas.drawText.
     */
    private int x;
    private int y;

    public DrawableTextObject(Activity activity) {
        this.activity = activity;
    }

    public String getText() {
        return text;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Largest text, 150 times the density, drawn in the app's primary dark color with the bundled
     * condensed bold font.
     */
    public DrawableTextObject badge(String position) {
        text = position;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(activity.getResources().getColor(R.color.app_primary_dark));
        paint.setTextSize(150 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        // Measures the ink bounds of the text, and only their height is used. A null text throws
        // here when text.length() is called.
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (539 * activity.getResources().getDisplayMetrics().density);
        // Adding half the text height drops the baseline so the text sits roughly centered on the
        // target line. For example, density 2 gives x = 1078, and a bounds height of 200 gives y =
        // 618 + 100 = 718.
        y = (int) (309 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    public DrawableTextObject racerName(String racerName) {
        text = racerName;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(64 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (539 * activity.getResources().getDisplayMetrics().density);
        y = (int) (510 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    /**
     * Semi-transparent white (alpha 128 of 255) in the default system typeface, at 40 times the
     * density.
     */
    public DrawableTextObject eventName(String eventName) {
        text = eventName;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextSize(40 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (539 * activity.getResources().getDisplayMetrics().density);
        y = (int) (590 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    /**
     * Same style as eventName but 54 units lower (644 against 590), so the two lines stack beneath
     * each other.
     */
    public DrawableTextObject eventLocation(String eventLocation) {
        text = eventLocation;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextSize(40 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (539 * activity.getResources().getDisplayMetrics().density);
        y = (int) (644 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    /**
     * Leftmost of three matching figures on the row at 859. position, totalLaps and bestLap share
     * size 63 and differ only in x: 183, 539 and 895, which are 356 apart.
     */
    public DrawableTextObject position(String position) {
        text = position;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(63 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (183 * activity.getResources().getDisplayMetrics().density);
        y = (int) (859 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    /**
     * Middle figure of the 859 row, on the same 539 center column as the text lines above.
     */
    public DrawableTextObject totalLaps(String totalLaps) {
        text = totalLaps;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(63 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (539 * activity.getResources().getDisplayMetrics().density);
        y = (int) (859 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }

    /**
     * Rightmost figure of the 859 row, at x 895.
     */
    public DrawableTextObject bestLap(String bestLap) {
        text = bestLap;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(63 * activity.getResources().getDisplayMetrics().density);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER); // justify in the center
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (895 * activity.getResources().getDisplayMetrics().density);
        y = (int) (859 * activity.getResources().getDisplayMetrics().density) + bounds.height() / 2;

        return this;
    }
}
