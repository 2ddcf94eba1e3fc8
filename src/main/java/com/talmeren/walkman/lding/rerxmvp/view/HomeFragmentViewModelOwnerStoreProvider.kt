/*
 * Forwards to the given owner producer on each call, without caching the result.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelOwnerStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
