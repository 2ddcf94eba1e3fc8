/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each change to it.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality and hashCode both follow the wrapped function, so another observer wrapping the
     * same lambda matches this one when removed.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && (other as? FunctionAdapter)?.let { functionDelegate == it.functionDelegate }
            ?: false
    }

    override fun hashCode(): Int = this.functionDelegate.hashCode()
}
