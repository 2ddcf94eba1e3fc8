/*
 * Wraps a lambda as a LiveData Observer that passes every value straight to it. equals and
 * hashCode follow the wrapped lambda, so wrappers sharing one lambda match each other.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class RecommendFunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisOneIsObserver = this is Observer<*>
        val thisOneIsFunction = this is FunctionAdapter
        val otherIsObserver = other is Observer<*>
        val otherIsFunction = other is FunctionAdapter

        // Only other's type and delegate decide the result, because the checks on this are always
        // true for this class.
        val isSameByCompletion = thisOneIsObserver && thisOneIsFunction && otherIsObserver && otherIsFunction
        if (isSameByCompletion && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }

        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
