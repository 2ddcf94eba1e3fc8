/*
 * Names vector components in three sets of four letters.
 */
package com.talmeren.walkman.lding.utils.filament

enum class VectorComponent {
    X,
    Y,
    Z,
    W,
    R,
    G,
    B,
    A,
    S,
    T,
    P,
    Q
}
