/*
 * Each invocation returns the activity's own view model store, read when called.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class SecondaryViewModelStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
