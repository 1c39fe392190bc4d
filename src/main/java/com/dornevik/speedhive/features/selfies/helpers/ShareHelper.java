/*
 * Shares a selfie either through the Facebook share dialog or through a plain Android send intent.
 * The Facebook path builds photo content tagged #speedhive. When the dialog cannot show that
 * content, it first runs a login for public_profile and publishes from the login success callback.
 * Login and dialog results reach their callbacks only through the CallbackManager the caller
 * passes in. The intent path attaches the file as a stream URI and can target one app.
 */
package com.dornevik.speedhive.features.selfies.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.dornevik.speedhive.features.selfies.SelfieShareFragment;
import com.dornevik.speedhive.features.selfies.SharePackage;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.KoinBridge;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ShareHelper {
    public static void tryShareOnFacebook(final SelfieShareFragment fragment, final CallbackManager callbackManager, final Bitmap bitmap) {
        final ShareDialog shareDialog = new ShareDialog(fragment);

        final SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        final SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#speedhive")
                        .build())
                .build();

        // The login callback captures this same dialog and content, so after a successful login
        // the identical share is attempted again.
        if (shareDialog.canShow(content)) {
            publishImageToFacebook(callbackManager, shareDialog, content);
        } else {
            final LoginManager loginManager = LoginManager.getInstance();

            final List<String> permissions = Arrays.asList("public_profile");
            // Registered on the LoginManager singleton with the caller's callbackManager; cancel
            // and error only print to stdout, so the share is abandoned without user feedback.
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    publishImageToFacebook(callbackManager, shareDialog, content);
                }

                @Override
                public void onCancel() {
                    System.out.println("onCancel");
                }

                @Override
                public void onError(FacebookException exception) {
                    System.out.println("onError");
                }
            });

            loginManager.logInWithReadPermissions(fragment, permissions);
        }

    }

    private static void publishImageToFacebook(CallbackManager callbackManager, ShareDialog shareDialog, SharePhotoContent content) {
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                AnalyticsManager.getInstance().trackException("ShareHelper", e);
            }
        });

        // AUTOMATIC lets the SDK pick the presentation mode; errors go to analytics while success
        // and cancel are ignored.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    public static void genericShareImageIntent(Context context, File selfieFile, SharePackage sharePackage) {
        final Intent shareIntent = new Intent();
        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        // With NONE no package is set, so any app handling image sends can receive it; otherwise
        // the enum's string form is used as the target package name.
        if (sharePackage != SharePackage.NONE) {
            shareIntent.setPackage(sharePackage.toString());
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#speedhive");
        final Uri uri = KoinBridge.INSTANCE.getStorage().getShareUri(selfieFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");

        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            AnalyticsManager.getInstance().trackException("ShareHelper", e);
        }
    }

}
