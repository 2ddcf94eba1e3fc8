/*
 * Returns the ViewModelStore of a lazy owner; the first invoke resolves the owner, and later calls
 * reuse it.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
