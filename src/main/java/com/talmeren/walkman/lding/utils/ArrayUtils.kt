/*
 * Shuffles arrays in place with one shared Random, using the Fisher–Yates method.
 */
package com.talmeren.walkman.lding.utils

import java.util.Random

/**
 * desc   : Array工具类
 */
object ArrayUtils {
    private val rand = Random()

    private fun <T> swap(a: Array<T>, i: Int, j: Int) {
        val t = a[i]
        a[i] = a[j]
        a[j] = t
    }

    fun <T> shuffle(arr: Array<T>) {
        for (i in arr.indices.reversed()) {
            // Index i swaps with a random index in 0..i, so every ordering is equally likely.
            swap(arr, rand.nextInt(i + 1), i)
        }
    }
}
