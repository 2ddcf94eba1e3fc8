/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call runs the lazy's
 * initializer.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore;
    }
}
