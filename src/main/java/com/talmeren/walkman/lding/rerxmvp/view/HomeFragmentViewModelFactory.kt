/*
 * Produces a ViewModel factory on demand: it uses the owner's default factory when the owner
 * offers one, otherwise the fragment's default factory.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * 优先使用 owner 的默认 ViewModel 工厂，否则使用 Fragment 的默认工厂。
 */
class HomeFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here defers creating the owner until a factory is first asked
        // for.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
