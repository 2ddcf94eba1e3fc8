/*
 * Resolves creation extras for ViewModels scoped to a lazily obtained owner: a supplied producer
 * wins, then the owner's defaults, then empty extras.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no producer is supplied.
        return extrasProducer?.invoke() ?: ownerDelegate.value
            .let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
    }
}
