/*
 * Wraps a Kotlin lambda as a lifecycle Observer whose equality and hash code follow the wrapped
 * function, so two wrappers of the same lambda compare equal.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class SpeedCityChatSamObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            this.functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
