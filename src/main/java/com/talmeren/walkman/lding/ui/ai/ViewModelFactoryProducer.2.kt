package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read on each call, not captured when this is built.
     */
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
