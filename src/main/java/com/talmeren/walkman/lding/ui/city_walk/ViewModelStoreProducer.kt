/*
 * Returns the activity's ViewModelStore on each call, so ViewModels live in that activity's store.
 */
package com.talmeren.walkman.lding.ui.city_walk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
