/*
 * Supplies CreationExtras for a ViewModel lookup. Non-null extras from the caller's producer win;
 * otherwise the owner's default extras are used, or an empty set if it has none.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras{
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved only on this path, when the producer is absent or returns
        // null.
        val owner =ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory){
            owner.defaultViewModelCreationExtras
        }else{
            CreationExtras.Empty
        }
    }
}
