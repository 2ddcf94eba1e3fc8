/*
 * Exposes ItemTransitRoutePageBinding.inflate as a Function3 object, so transit route page
 * bindings can be created by code that takes a (LayoutInflater, ViewGroup?, Boolean) factory. The
 * FunctionReferenceImpl base records arity 3, the binding class, the name inflate and the method's
 * JVM signature.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemTransitRoutePageBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ItemTransitRoutePageBinding.inflate] used to build transit route pages. */
internal object TransitRoutePageItemInflater : FunctionReferenceImpl(
    3,
    ItemTransitRoutePageBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/talmeren/walkman/databinding/ItemTransitRoutePageBinding;",
    0,
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Returns the concrete binding type in place of Function3's Any?, passing all arguments
     * straight to inflate.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemTransitRoutePageBinding {
        return ItemTransitRoutePageBinding.inflate(inflater, parent, attachToParent)
    }
}
