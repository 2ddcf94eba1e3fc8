/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, read again
 * each time it is invoked.
 */
package com.talmeren.walkman.lding.ui.city_walk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
