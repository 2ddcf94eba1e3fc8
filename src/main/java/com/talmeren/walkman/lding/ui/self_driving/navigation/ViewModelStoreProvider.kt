/*
 * Supplies the activity's ViewModelStore each time it is invoked, as a function value.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
