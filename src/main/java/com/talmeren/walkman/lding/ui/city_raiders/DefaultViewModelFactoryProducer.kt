/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so it can
 * serve as a factory-producing function.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
