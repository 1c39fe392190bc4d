/*
 * Implements Storage over the Context cache and files directories. Images are compressed into
 * fresh cache files under "images"; failures there are logged with Timber and returned as null.
 * Files in filesDir are filled by a caller block and removed again if the block throws.
 * getOrCreate runs the block only when no file of that name exists.
 */
package com.dornevik.speedhive.repositories.localstorage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

class StorageImpl(private val context: Context) : Storage {

    override fun saveImage(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        file: File?
    ): File? {
        return runCatching {
            // With no target file, the name is a random UUID plus the format name in lowercase,
            // e.g. JPEG gives "<uuid>.jpeg".
            val qualifiedFile = file ?: createCacheFile(
                fileName = UUID.randomUUID().toString() + ".${
                    compressFormat.name.lowercase(
                        Locale.ROOT
                    )
                }",
                subDirName = "images"
            )
            // If createCacheFile failed and returned null, nothing is written and null is
            // returned.
            qualifiedFile?.let {
                FileOutputStream(qualifiedFile).use { outputStream ->
                    bitmap.compress(compressFormat, 100, outputStream)
                }
            }
            qualifiedFile
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    override fun createCacheFile(fileName: String, subDirName: String): File? {
        return runCatching {
            val imagesFolder = File(context.cacheDir.toString() + File.separator + subDirName)
            // mkdir creates only the last path level and does nothing when it already exists.
            imagesFolder.mkdir()
            val file = File(imagesFolder, fileName)
            // Deleting first means the caller always gets a new, empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // This return leaves createCacheFile directly with the file. Any exception instead
            // goes to onFailure and yields null.
            return file
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    /**
     * getUriForFile throws IllegalArgumentException for files outside the paths configured for
     * this provider authority.
     */
    override fun getShareUri(file: File): Uri = FileProvider.getUriForFile(
            context,
            "com.dornevik.speedhive.provider",
            file
        )

    override fun getCacheDir(dirName: String): File {
        val dir = File(context.cacheDir.toString() + File.separator + dirName)
        dir.mkdir()
        return dir
    }

    override fun getOrCreate(fileName: String, block: (File) -> Unit): File {
        // Existence alone decides; an existing file is returned without running block.
        return getFile(fileName) ?: createAndWrite(fileName, block)
    }

    override fun createAndWrite(fileName: String, block: (File) -> Unit): File {
        val file = File(context.filesDir.toString(), fileName)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        // If block throws, the partly written file is deleted and the error rethrown, so a later
        // getOrCreate will not return an incomplete file.
        try {
            block(file)
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        return file
    }

    private fun getFile(fileName: String): File? {
        val file = File(context.filesDir.toString(), fileName)
        return if (file.exists()) file else null
    }

}
