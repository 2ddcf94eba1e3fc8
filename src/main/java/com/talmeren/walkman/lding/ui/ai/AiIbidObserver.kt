/*
 * Adapts a Kotlin lambda into a lifecycle Observer that forwards each onChanged value to it.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AiIbidObserver<T>(private val function: (data: T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(data: T) {
        this.function(data)
    }

    /**
     * Two wrappers of one function compare equal, whatever their own identity.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
