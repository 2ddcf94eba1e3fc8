/*
 * Chooses the ViewModelProvider.Factory to use. The owner's default factory is taken when the
 * owner offers one; otherwise the fragment's default factory is used.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner on the first call.
        val owner =ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory){
            owner.defaultViewModelProviderFactory
        }else{
            fragment.defaultViewModelProviderFactory
        }
    }
}
