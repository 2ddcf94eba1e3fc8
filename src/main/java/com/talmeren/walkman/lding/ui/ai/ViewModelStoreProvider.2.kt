package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity?) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Resolved lazily; throws if activity is null at call time.
        return activity!!.viewModelStore
    }
}
