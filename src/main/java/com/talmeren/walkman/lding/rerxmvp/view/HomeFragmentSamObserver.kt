/*
 * Wraps a Kotlin lambda as a lifecycle Observer whose equality and hash follow the wrapped
 * function, so two wrappers of the same lambda compare equal, for example when removing an
 * observer.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class HomeFragmentSamObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
