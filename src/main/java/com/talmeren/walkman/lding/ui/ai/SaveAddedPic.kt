/*
 * Compresses the image at imgFilePath toward SINGLE_FILE_MAX_SIZE and recycles the source bitmap.
 * It writes the bytes to a new timestamp-named JPEG in externalCacheDir, then passes that file on.
 */
package com.talmeren.walkman.lding.ui.ai

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiPhotoToTextActivity.saveAddedPic(imgFilePath: String){
    val addedPicBytes = ImageUtils.compressByQuality(
        ImageUtils.getBitmap(
            File(imgFilePath)
        ), SINGLE_FILE_MAX_SIZE, true
    )
    val addedPic = File.createTempFile(
        System.currentTimeMillis().toString(),
        ".jpg",
        externalCacheDir
    )
    FileIOUtils.writeFileFromBytesByStream(addedPic, addedPicBytes)
    // showAddedPic changes views and the dialog, so it runs on Main.
    withContext(Dispatchers.Main){
        showAddedPic(addedPic)
    }
}
