package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Type of the function that provides a [CreationExtras]. */

internal class ActivityExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity)  : ()  -> CreationExtras {
    /**
     * Uses the activity's default extras only when no producer was given; otherwise the producer's
     * extras.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
