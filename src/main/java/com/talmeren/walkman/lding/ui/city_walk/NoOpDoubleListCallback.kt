/*
 * A callback over a list of doubles whose invocation does nothing.
 */
package com.talmeren.walkman.lding.ui.city_walk

internal object NoOpDoubleListCallback : (ArrayList<Double>) -> Unit {
    override fun invoke(p1: ArrayList<Double>) {}
}
