/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModel factory, read each time it is invoked rather than cached.
 */
package com.talmeren.walkman.lding.ui.self_driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 Activity 默认的 ViewModel 工厂
 * */
class DefaultViewModelFactoryProvider(private val viewModelsActivity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModelsActivity.defaultViewModelProviderFactory
    }
}
