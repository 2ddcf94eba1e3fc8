/*
 * Wraps a plain function as a lifecycle Observer and forwards each changed value to it.
 */
package com.talmeren.walkman.lding.ui.city_walk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped function, not the adapter instance, so two adapters
     * around one function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate


    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()


    }
}
