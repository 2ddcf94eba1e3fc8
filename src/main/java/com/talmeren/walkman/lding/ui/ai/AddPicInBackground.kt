/*
 * Runs saveAddedPic on the IO dispatcher, so compression and file writes stay off the caller's
 * thread.
 */
package com.talmeren.walkman.lding.ui.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiPhotoToTextActivity.addPicInBackground(imgFilePath: String) =
    withContext(Dispatchers.IO){
        saveAddedPic(imgFilePath)
    }
