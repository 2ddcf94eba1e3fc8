/*
 * Exposes ItemHomeIconsIndexBinding.inflate as a three-argument function object for building
 * transit route line items from a (LayoutInflater, ViewGroup?, Boolean) factory. The
 * FunctionReferenceImpl base records arity 3, the ItemHomeIconsIndexBinding class, the name
 * inflate and its JVM signature.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemHomeIconsIndexBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ItemHomeIconsIndexBinding.inflate] used to build transit route line items. */
internal object TransitRouteLineItemInflater : FunctionReferenceImpl(
    3,
    ItemHomeIconsIndexBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/talmeren/walkman/databinding/ItemHomeIconsIndexBinding;",
    0,
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Forwards the arguments unchanged; a null parent inflates the item with no parent layout
     * parameters.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemHomeIconsIndexBinding {
        return ItemHomeIconsIndexBinding.inflate(inflater, parent, attachToParent)
    }
}
