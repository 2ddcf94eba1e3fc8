package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; two of them are equal when they wrap the same function.
internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * The delegate is the wrapped function itself, so equality and hashing below depend only on
     * it.
     */
    override val functionDelegate: Function<*> get() = function as Function<*>

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Hash comes from the wrapped function so wrappers that are equal also hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * Any Observer that is also a FunctionAdapter compares equal when it wraps the same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }
}
