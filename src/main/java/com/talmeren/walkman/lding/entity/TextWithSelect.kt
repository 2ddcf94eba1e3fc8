/*
 * Pairs fixed text with a mutable selected flag, which also counts in equals and hashCode.
 */
package com.talmeren.walkman.lding.entity

data class TextWithSelect(val text: String, var selected: Boolean)
