package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space in the layout, while GONE frees it.
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}
