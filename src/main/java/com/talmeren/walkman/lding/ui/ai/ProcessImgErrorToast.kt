/*
 * Shows the server's error message, followed by an exclamation mark, as a toast.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.ToastUtils

/**
 * 显示服务端返回的错误信息
 */
fun ProcessImgErrorToast(dterror: AiCommonError) {
    ToastUtils.show(dterror.errorMessage + "!")


}
