/*
 * Wraps ItemHomeHeardTopBinding.inflate behind an invoke operator, so the object can be called
 * like a function with the same three arguments.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemHomeHeardTopBinding

internal object HomeHeardTopBindingInflater {
    operator fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeHeardTopBinding {
        return ItemHomeHeardTopBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
