/*
 * Gives CreationExtras for building a ViewModel. It prefers the supplied producer and falls back
 * to the activity's defaults when none is given.
 */
package com.talmeren.walkman.lding.ui.city_walk

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer is given, since the producer's result cannot
        // be null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
