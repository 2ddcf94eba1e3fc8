package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {
    /**
     * Returns the activity's store on each call, not a cached one.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
