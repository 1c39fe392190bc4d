package com.dornevik.speedhive.utils.google

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class GooglePlayHelper {
    companion object {
        /**
         * Opens this app's page in the Play Store app, or in the browser when no store app is
         * installed. Does nothing without a context.
         */
        @JvmStatic
        fun openGooglePlayStore(context: Context?) {
            context ?: return
            val packageName = context.packageName
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
