/*
 * Stops the line animation and shows the error's message as a toast, followed by an exclamation
 * mark.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

internal fun AiPhotoToTextActivity.showIdentifyError(data: AiCommonError) {
    startLineAnim(false)
    ToastUtils.show(data.errorMessage + "!")
}
