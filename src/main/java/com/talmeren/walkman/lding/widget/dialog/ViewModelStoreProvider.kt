/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is created only when the
 * store is first requested.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
