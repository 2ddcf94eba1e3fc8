/*
 * Adapts a one-argument function into a LiveData Observer: onChanged passes each value straight to
 * it, and equals and hashCode both use that function, so wrappers around the same function match.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AiPhotoToTextActivitySamObserver : Observer<Any?>, FunctionAdapter {
    private val function: Function1<Any?, *>

    constructor(function: Function1<Any?, *>) {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
