/*
 * Supplies ViewModel creation extras lazily, preferring the optional producer's result and falling
 * back to the activity's defaults when the producer is absent or returns null.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
