/*
 * Returns the activity's default ViewModelProvider.Factory, read when invoked, so view models for
 * this activity are built by that factory.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ProgramActivityViewModelsFactory(
                private val activity: ComponentActivity,
            ) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
                override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
            }
