/*
 * Yields the activity's ViewModelStore, read on each invoke, for lazy ViewModel lookup.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WalkingRouteStoreProvider(
    private val activity: ComponentActivity
) : kotlin.Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
