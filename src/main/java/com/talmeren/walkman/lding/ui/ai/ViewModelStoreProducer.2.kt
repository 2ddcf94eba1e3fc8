package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    /**
     * The store is fetched on each invoke, not when this is built.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
