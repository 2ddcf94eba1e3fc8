/*
 * Supplies CreationExtras for a ViewModel lookup, using the given producer when one is set and
 * otherwise the activity's default extras.
 */
package com.talmeren.walkman.lding.ui.self_driving

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
