package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    /**
     * Looked up per call, so constructing this provider never touches the store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore

}
