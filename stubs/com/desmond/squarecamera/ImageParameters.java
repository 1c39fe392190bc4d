// Stand-in for com.desmond.squarecamera.ImageParameters (the SquareCamera library, not served by
// any registry here): the geometry of the square camera screen. The preview keeps its 3:4 shape and
// two covers, one at each end of its long side, leave a square of the short side's length.
package com.desmond.squarecamera;

public class ImageParameters {
    public boolean mIsPortrait;

    public int mDisplayOrientation;
    public int mLayoutOrientation;

    public int mCoverHeight;
    public int mCoverWidth;
    public int mPreviewHeight;
    public int mPreviewWidth;

    /** The size of each cover along the preview's long side: half of what exceeds the square. */
    public int calculateCoverWidthHeight() {
        return Math.abs(mPreviewHeight - mPreviewWidth) / 2;
    }

    public boolean isPortrait() {
        return mIsPortrait;
    }

    public String getStringValues() {
        return "is Portrait " + mIsPortrait + ","
                + "\ncover height " + mCoverHeight + " width " + mCoverWidth
                + "\npreview height " + mPreviewHeight + " width " + mPreviewWidth;
    }
}
