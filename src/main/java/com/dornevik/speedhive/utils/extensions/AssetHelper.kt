/*
 * Reads bundled assets. One function parses a JSON asset with Gson into a type the caller chooses.
 * The other copies an asset byte for byte into the app cache directory and returns the new file.
 */
package com.dornevik.speedhive.utils.extensions

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

inline fun<reified T> AssetManager.readFromFile(fileName: String): T {
    val inputStream = this.open(fileName)
    val jsonString = inputStream.bufferedReader().use { it.readText() }

    val gson = Gson()
    // The reified T and the anonymous subclass keep generic arguments, such as List<Foo>, in the
    // type that Gson parses into.
    val typeToken = object : TypeToken<T>() {}.type
    return gson.fromJson(jsonString, typeToken)
}
fun copyAssetFileToInternalStorage(context: Context, assetFileName: String, newFileName: String): File? {
    val cacheDir = context.cacheDir
    val destinationFile = File(cacheDir, newFileName)

    if(destinationFile.exists()) {
        destinationFile.delete()
    }

    // Any old file with the same name was deleted above. On IOException the stack trace is printed
    // and null is returned.
    return try {
        context.assets.open(assetFileName).use { input ->
            FileOutputStream(destinationFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
            }
        }
        destinationFile
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
