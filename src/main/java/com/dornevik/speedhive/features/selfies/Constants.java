/*
 * Width caps for picture and preview sizes in the selfie feature.
 */
package com.dornevik.speedhive.features.selfies;

public class Constants {
    static final int PICTURE_SIZE_MAX_WIDTH = 1280;
    static final int PREVIEW_SIZE_MAX_WIDTH = 640;
}
