/*
 * Wraps an activity so that each call yields its current default ViewModel factory.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider2(private val activity: ComponentActivity)  : ()  -> ViewModelProvider.Factory {
    /**
     * Read on each call, never cached.
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
