/*
 * Wraps a Kotlin function as an androidx Observer whose equality and hash follow the wrapped
 * function, so two adapters around the same function compare equal.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** An [Observer] implementation that delegates to a Kotlin function. */
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    /**
     * 重写的onChanged方法，用于处理数据变化时的回调。
     *
     * @param t 一个动态类型的参数，通常表示数据变化时涉及的数据。
     *           使用Any?类型，表示这个参数可以接受任意类型的值，包括null。
     */
    override fun onChanged(t:Any?) = function(t)
}
