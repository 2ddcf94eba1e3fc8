/*
 * Supplies the activity's default ViewModel factory on each call, for use where a
 * factory-producing function is expected.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
