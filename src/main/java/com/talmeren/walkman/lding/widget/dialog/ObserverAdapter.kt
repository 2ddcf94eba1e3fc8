/*
 * Wraps a lambda as a LiveData Observer that forwards each change to it. Equality and hash come
 * from the wrapped function, so two adapters around the same function compare equal.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (message: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(message: Any?){
            function.invoke(message)
        }

        override fun getFunctionDelegate(): kotlin.Function<*> = function

        /**
         * Any Observer that also implements FunctionAdapter can match, not only this class.
         */
        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter)
                getFunctionDelegate() == other.getFunctionDelegate() else false

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
