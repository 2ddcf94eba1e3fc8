package com.talmeren.walkman.library.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opens a screen: with starts it, withBunld starts it with the given extras. isFinish closes the
 * calling activity afterwards.
 */
class UiPage private constructor(private val context: Context) {

    companion object {
        /**
         * Null when there is no context to start from.
         */
        fun init(context: Context?): UiPage? {
            return if (context == null) null else UiPage(context)
        }
    }

    fun with(activity: Activity?, cls: Class<*>, isFinish: Boolean) {
        withBunld(activity, cls, null, isFinish)
    }

    fun withBunld(activity: Activity?, cls: Class<*>, bundle: Bundle?, isFinish: Boolean) {
        val starter: Context = activity ?: context
        val intent = Intent(starter, cls)
        if (bundle != null) intent.putExtras(bundle)
        if (starter !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        starter.startActivity(intent)
        if (isFinish) activity?.finish()
    }
}
