/*
 * Supplies ViewModel creation extras for an activity: the optional producer's result wins, and the
 * activity's defaults are used when the producer is absent or returns null.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class DefaultViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,
     private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer: (() -> CreationExtras?)? = this.extrasProducer
        return (if (producer != null) producer() else null) ?: this.activity.defaultViewModelCreationExtras
    }
}
