package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider3(private val activity: ComponentActivity)  : ()  -> ViewModelStore {
    /**
     * The store the activity owns is returned at each invocation.
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore

}
