/*
 * Wraps a one-argument function as a LiveData Observer, forwarding each value to it. Equality and
 * hash go through the wrapped function, so two adapters over the same function count as one
 * observer.
 */
package com.talmeren.walkman.lding.ui.self_driving

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为观察者
 * */
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any observer that is also a FunctionAdapter with an equal delegate, not only
        // this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
