/*
 * Adapts a (Any?) -> Unit lambda to an androidx Observer by passing each onChanged value straight
 * to it. Exposing that lambda through FunctionAdapter lets equals and hashCode compare adapters by
 * the function they wrap.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GuideActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
