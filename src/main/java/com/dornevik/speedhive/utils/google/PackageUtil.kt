package com.dornevik.speedhive.utils.google

import android.content.Context
import android.content.pm.PackageManager

class PackageUtil {
    companion object {
        /**
         * True when the app with this package name is installed.
         */
        @JvmStatic
        fun appInstalled(context: Context?, packageName: String): Boolean {
            context ?: return false
            return try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
