/*
 * Wraps a lambda as a LiveData Observer and forwards each changed value to it.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class MeFragmentObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two observers are equal when they wrap the same function, so an observer removed through
     * another wrapper of the same lambda matches the registered one; hashCode follows the same
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
