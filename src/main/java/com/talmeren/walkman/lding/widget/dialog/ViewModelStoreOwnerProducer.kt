/*
 * Forwards to the given owner producer, calling it afresh on each invoke without caching.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
