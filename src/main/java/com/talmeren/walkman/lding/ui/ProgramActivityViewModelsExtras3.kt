/*
 * Produces CreationExtras for building a view model, using the given producer's result when a
 * producer exists. A null producer falls back to the activity's default creation extras.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ProgramActivityViewModelsExtras3(
                private val extrasProducer: (() -> CreationExtras)?,
                private val activity: ComponentActivity,
            ) : Lambda<CreationExtras>(0), () -> CreationExtras {
                override operator fun invoke(): CreationExtras =
                    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            }
