package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.View

// Argument forms of View.gone(), View.visible() and View.invisible(), as callers use them.

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun invisible(view: View) = view.invisible()
