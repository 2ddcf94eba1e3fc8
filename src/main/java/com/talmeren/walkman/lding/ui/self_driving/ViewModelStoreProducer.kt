/*
 * Returns the given activity's ViewModelStore each time it is invoked, as a zero-argument
 * function.
 */
package com.talmeren.walkman.lding.ui.self_driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
