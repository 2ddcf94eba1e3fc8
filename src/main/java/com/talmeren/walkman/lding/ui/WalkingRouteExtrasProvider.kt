/*
 * Supplies ViewModel creation extras, preferring the given producer and falling back to the
 * activity's defaults when the producer is null.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class WalkingRouteExtrasProvider(
    private val extrasProducer: kotlin.Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : kotlin.Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
