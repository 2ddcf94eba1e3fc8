/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures collection and tells the user by
 * toast whether it worked. From Android 10 on it inserts a MediaStore row and streams into it. On
 * older versions it writes a file in the public Pictures directory and asks the media scanner to
 * index it.
 */
package com.talmeren.walkman.lding.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

object BitmapSaveToGalleryUtils {

    /**
     * Saves the bitmap as a JPEG in the Pictures folder, where the gallery shows it.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val name = "walkman_${System.currentTimeMillis()}.jpg"
        try {
            // From Q on, RELATIVE_PATH places the item under Pictures without a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // A null URI is turned into an exception, so the catch below shows the failure
                // toast.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("no gallery")
                context.contentResolver.openOutputStream(uri).use {
                    // Quality 100 is the highest JPEG quality. A null stream throws here and also
                    // ends in the failure toast.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it!!)
                }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The result of mkdirs is not checked, so a failure only shows when the stream
                // opens.
                dir.mkdirs()
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The scan makes the new file show up in the gallery.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            }
            ToastUtils.show("图片已保存到相册")
        } catch (e: Exception) {
            // Any exception from either branch lands here.
            e.printStackTrace()
            ToastUtils.show("保存失败")
        }
    }
}
