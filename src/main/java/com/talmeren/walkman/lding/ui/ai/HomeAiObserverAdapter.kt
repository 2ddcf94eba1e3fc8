/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashCode go through the wrapped
 * function, so two adapters around the same function compare equal.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeAiChatObserverAdapter(private val function: Function1<Any?,Unit>):Observer<Any?>, FunctionAdapter{
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
