/*
 * Each public function pairs a panel kind with an animation resource and hands it to show or hide.
 * How a panel enters and leaves is therefore set only in the resource files. The functions come in
 * show and hide pairs, one pair per panel kind.
 */
package com.talmeren.walkman.lding.rerxmvp.base

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.talmeren.walkman.R

/**
 * Show and hide animations of the panels over the maps. A show makes the view visible and plays
 * its enter animation; a hide plays the exit animation and then sets the view GONE.
 */
object RouteUtils {

    private fun show(context: Context, view: View, anim: Int) {
        // Visibility is set before the animation starts, so the enter animation is seen from its
        // first frame; a GONE view would not draw it.
        view.visibility = View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    private fun hide(context: Context, view: View, anim: Int) {
        // A new Animation is loaded for each call, so each hide has its own listener and one
        // hide's end never hides another view.
        val animation = AnimationUtils.loadAnimation(context, anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // GONE is set only at the end, so the exit animation plays out in full before the
                // view stops taking space.
                view.visibility = View.GONE
            }
        })
        view.startAnimation(animation)
    }

    fun startMenuAnim(context: Context, view: View) = show(context, view, R.anim.alpha_translate1)

    fun startMenuAnimDismiss(context: Context, view: View) = hide(context, view, R.anim.alpha_translate2)

    fun startMenuAnimNavig(context: Context, view: View) = show(context, view, R.anim.alpha_translate_navig1)

    fun startMenuAnimDismissNavig(context: Context, view: View) = hide(context, view, R.anim.alpha_translate_navig2)

    fun startMapIconLeftMenuAnimNavig(context: Context, view: View) =
        show(context, view, R.anim.alpha_translate_map_icon_left1)

    fun startMapIconLeftMenuAnimDismissNavig(context: Context, view: View) =
        hide(context, view, R.anim.alpha_translate_map_icon_left2)

    fun startMapIconBottomShow(context: Context, view: View) = show(context, view, R.anim.alpha_translate_part1)

    fun startMapIconBottomHide(context: Context, view: View) = hide(context, view, R.anim.alpha_translate_part2)

    fun startAIAnim(context: Context, view: View) = show(context, view, R.anim.ai_dialog_show)

    fun startAiAnimDismiss(context: Context, view: View) = hide(context, view, R.anim.ai_dialog_dissmiss)
}
