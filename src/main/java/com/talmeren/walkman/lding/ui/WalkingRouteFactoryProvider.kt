/*
 * Lazily yields the activity's default ViewModel factory, reading it on each invoke rather than at
 * construction.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WalkingRouteFactoryProvider(
    private val activity: ComponentActivity
) : kotlin.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
