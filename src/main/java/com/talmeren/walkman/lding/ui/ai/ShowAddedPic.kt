/*
 * Dismisses the loading dialog, then shows the compressed copy through its absolute path.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.widget.AppLoadingDialog
import java.io.File

internal fun AiPhotoToTextActivity.showAddedPic(addedPic: File) {
    AppLoadingDialog.getInstance().dismiss()
    setImagePath(addedPic.absolutePath)
}
