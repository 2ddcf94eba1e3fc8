package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Type of the function that provides a [ViewModelStore]. */

internal class ActivityStoreProvider(private val activity: ComponentActivity)  : ()  -> ViewModelStore {
    /**
     * The store the activity owns is returned at each invocation.
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore

}
