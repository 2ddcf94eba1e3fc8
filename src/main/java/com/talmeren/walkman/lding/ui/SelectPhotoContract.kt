/*
 * Activity result contract that launches a pick action for any image type. It returns the chosen
 * item's Uri, or null when no result intent or data comes back.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

/**
 * 选择图片数据
 */
class SelectPhotoContract : ActivityResultContract<Unit?, Uri?>() {
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.data
    }
}
