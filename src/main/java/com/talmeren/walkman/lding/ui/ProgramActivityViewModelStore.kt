/*
 * Returns the activity's ViewModelStore, read at each call, so view models obtained through it are
 * kept in that activity's store.
 */
package com.talmeren.walkman.lding.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ProgramActivityViewModelStore(
                private val activity: ComponentActivity,
            ) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
                override operator fun invoke(): ViewModelStore = activity.viewModelStore
            }
