package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity?,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins. With no producer or a null result, activity defaults
        // are used, and activity must then be non-null.
        extrasProducer?.invoke()?.let {
            return it
        } ?: return activity!!.defaultViewModelCreationExtras
    }
}
