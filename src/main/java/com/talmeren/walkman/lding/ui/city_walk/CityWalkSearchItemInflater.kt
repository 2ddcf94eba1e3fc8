/*
 * Wraps ItemCityWalkNavigateSearchBinding.inflate as a three-argument function object, so code
 * expecting a (LayoutInflater, ViewGroup?, Boolean) factory can build search list item bindings.
 * The FunctionReferenceImpl base records arity 3, the owning binding class, the method name and
 * its JVM signature.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemCityWalkNavigateSearchBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ItemCityWalkNavigateSearchBinding.inflate] used to build search list items. */
internal object CityWalkSearchItemInflater : FunctionReferenceImpl(
    3,
    ItemCityWalkNavigateSearchBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/talmeren/walkman/databinding/ItemCityWalkNavigateSearchBinding;",
    0,
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Passes all three arguments straight through; attachToParent set to true adds the inflated
     * root to parent.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemCityWalkNavigateSearchBinding {
        return ItemCityWalkNavigateSearchBinding.inflate(inflater, parent, attachToParent)
    }
}
