/*
 * Declares file operations on app-private storage: cache subdirectories, compressed image saving,
 * share URIs, and files filled by a caller-supplied block.
 */
package com.dornevik.speedhive.repositories.localstorage

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

interface Storage {
    fun getCacheDir(dirName: String): File
    fun saveImage(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        file: File? = null
    ): File?
    fun createCacheFile(fileName: String, subDirName: String): File?
    fun getShareUri(file: File): Uri
    /**
     * getOrCreate reuses an existing file, while createAndWrite always replaces it.
     */
    fun getOrCreate(fileName: String, block: (File) -> Unit): File
    fun createAndWrite(fileName: String, block: (File) -> Unit): File
}
