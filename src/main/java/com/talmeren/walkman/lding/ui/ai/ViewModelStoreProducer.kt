/*
 * Lazily hands out the activity's view model store, reading it each time the function is invoked.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
