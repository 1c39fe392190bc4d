/*
 * Holds one text string, a configured Paint and a pixel anchor for drawing that text. Each builder
 * method overwrites all three for one fixed slot of a layout and returns this, so calls chain, but
 * only the last call's values remain. Positions and sizes are design units multiplied by display
 * density. With centre alignment, x is the text's horizontal centre, and y is the slot's row moved
 * down by half the measured text height.
 */
package com.dornevik.speedhive.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dornevik.speedhive.R;

public class DrawableTextObject {
    /**
     * Set only by the builder methods; zero until one of them has run.
     */
    private int x;
    private int y;
    private String text;
    private Paint paint;

    /**
     * Supplies resources, display density and font assets, which every builder reads again on each
     * call.
     */
    private Activity activity;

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
     * Largest style: 150 units, bold condensed font from assets, primary dark colour, column 539,
     * row 309. A null label throws NullPointerException at text.length().
     */
    public DrawableTextObject badge(String badgeLabel) {
        text = badgeLabel;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(activity.getResources().getColor(R.color.app_primary_dark));
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 150f);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 539);
        // With density 2.0 and bounds 200 px tall, x = 1078 and y = 618 + 100 = 718.
        y = (int) (activity.getResources().getDisplayMetrics().density * 309) + bounds.height() / 2;

        return this;
    }

    /**
     * White, 64 units, bold condensed font, column 539, row 510.
     */
    public DrawableTextObject racerName(String racerName) {
        text = racerName;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 64f);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 539);
        y = (int) (activity.getResources().getDisplayMetrics().density * 510) + bounds.height() / 2;

        return this;
    }

    /**
     * Half-transparent white (alpha 128 of 255), default typeface, 40 units, column 539, row 590.
     */
    public DrawableTextObject eventName(String eventName) {
        text = eventName;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 40f);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 539);
        y = (int) (activity.getResources().getDisplayMetrics().density * 590) + bounds.height() / 2;

        return this;
    }

    /**
     * Same style as eventName, one line lower at row 644.
     */
    public DrawableTextObject eventLocation(String eventLocation) {
        text = eventLocation;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 40f);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 539);
        y = (int) (activity.getResources().getDisplayMetrics().density * 644) + bounds.height() / 2;

        return this;
    }

    /**
     * position, totalLaps and bestLap share one row at 859, white, 63 units, bold condensed, and
     * differ only in column: 183, 539 and 895.
     */
    public DrawableTextObject position(String pos) {
        text = pos;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 63f);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // 183 is a float here, but the product is truncated to int just as in the other builders.
        x = (int) (activity.getResources().getDisplayMetrics().density * 183f);
        y = (int) (activity.getResources().getDisplayMetrics().density * 859) + bounds.height() / 2;

        return this;
    }

    public DrawableTextObject totalLaps(String numLaps) {
        text = numLaps;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 63f);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 539);
        y = (int) (activity.getResources().getDisplayMetrics().density * 859) + bounds.height() / 2;

        return this;
    }

    public DrawableTextObject bestLap(String fastestLap) {
        text = fastestLap;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(activity.getResources().getDisplayMetrics().density * 63f);
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(1, 1, 1, Color.BLACK);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        x = (int) (activity.getResources().getDisplayMetrics().density * 895);
        y = (int) (activity.getResources().getDisplayMetrics().density * 859) + bounds.height() / 2;

        return this;
    }
}
