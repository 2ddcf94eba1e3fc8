package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    // Falls back to the activity's default extras when no producer is given or it yields none.
    override fun invoke(): CreationExtras =
        activity.let {
            // A given producer runs again on every invoke, and its result is never cached here.
            extrasProducer?.invoke() ?: it.defaultViewModelCreationExtras
        }
}
