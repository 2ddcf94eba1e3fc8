/*
 * Lazily supplies the creation extras used when building view models for an activity.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's defaults when no producer is given or the producer returns
        // null.
        return (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }

}
