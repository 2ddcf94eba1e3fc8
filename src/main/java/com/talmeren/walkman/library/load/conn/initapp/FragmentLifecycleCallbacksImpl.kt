package com.talmeren.walkman.library.load.conn.initapp

import androidx.fragment.app.FragmentManager

/**
 * Registered on every FragmentActivity by ActivityLifeCycleCallBackIml; it keeps the default
 * callbacks, which do nothing.
 */
class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks()
