/*
 * Opens the phone dialer with the number kept in the KV store under PHONE_NUMBER, or with a given
 * number. The number is only filled in, not called.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CallUtils {

    /**
     * Opens the dialer with the customer service number the server gave (PHONE_NUMBER).
     */
    fun call(context: Context) {
        val phone = KVUtils.getInstance()?.getString("PHONE_NUMBER", "") ?: ""
        if (phone.isEmpty()) {
            ToastUtils.show("暂无客服电话")
            return
        }
        callPhone(context, phone)
    }

    fun callPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
