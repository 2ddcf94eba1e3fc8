/*
 * Yields the CreationExtras used to create a view model. If extrasProducer is set, its result is
 * used; if it is null, the activity's default extras are used.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ProgramActivityViewModelsExtras6(
                private val extrasProducer: (() -> CreationExtras)?,
                private val activity: ComponentActivity,
            ) : Lambda<CreationExtras>(0), () -> CreationExtras {
                override operator fun invoke(): CreationExtras =
                    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            }
