/*
 * Casts the producer's result to ViewModelStoreOwner; any other result throws ClassCastException.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
