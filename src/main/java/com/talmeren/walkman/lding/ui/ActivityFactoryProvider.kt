package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Type of the function that provides a [ViewModelProvider.Factory]. */

internal class ActivityFactoryProvider(private val activity: ComponentActivity)  : ()  -> ViewModelProvider.Factory {
    /**
     * The factory is read from the activity each time this is invoked, not captured earlier.
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
