/*
 * Turns a producer typed as Any into a ViewModelStoreOwner supplier by casting each value it
 * produces.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any
): () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
