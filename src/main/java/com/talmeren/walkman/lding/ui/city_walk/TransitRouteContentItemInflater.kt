/*
 * Exposes ItemTransitRouteContentBinding.inflate as a Function3 object, so transit route content
 * item bindings can be built by code that takes a (LayoutInflater, ViewGroup?, Boolean) factory.
 * The FunctionReferenceImpl base stores arity 3, the binding class, the name inflate and the
 * method's JVM signature.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemTransitRouteContentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ItemTransitRouteContentBinding.inflate] used to build transit route content items. */
internal object TransitRouteContentItemInflater : FunctionReferenceImpl(
    3,
    ItemTransitRouteContentBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/talmeren/walkman/databinding/ItemTransitRouteContentBinding;",
    0,
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Narrows Function3's Any? result to the concrete binding type, handing every argument to
     * inflate unchanged.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemTransitRouteContentBinding {
        return ItemTransitRouteContentBinding.inflate(inflater, parent, attachToParent)
    }
}
