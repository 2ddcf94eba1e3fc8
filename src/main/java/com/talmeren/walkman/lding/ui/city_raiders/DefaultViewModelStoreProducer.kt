/*
 * Returns the activity's ViewModelStore on each call, serving as a store-producing function.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class DefaultViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
