/*
 * Hides and shows the soft keyboard for an activity or a view. It can also wrap an activity's
 * content in a touch-watching layer that hides the keyboard when a tap lands outside the focused
 * EditText. initHide moves the existing content children into that layer once, and later calls
 * find the layer and return.
 */
package com.talmeren.walkman.lding.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Soft keyboard helpers.
 */
object HideUtil {

    fun hideSoftKeyboard(activity: Activity?) {
        if (activity == null) return
        // With nothing focused, the decor view still supplies a window token for the input method.
        val view = activity.currentFocus ?: activity.window.decorView
        hideSoftKeyboard(activity, view)
    }

    fun hideSoftKeyboard(context: Context, view: View?) {
        if (view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        // The field must be focusable and focused before showSoftInput. SHOW_IMPLICIT asks for the
        // keyboard without forcing it.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hides the keyboard and scrolls layout back to where it was before the keyboard pushed
     * content (such as the login block) up.
     */
    fun hideKeyBroadX(activity: Activity, layout: View, content: View) {
        hideSoftKeyboard(activity)
        // Resets both ways the content may have been lifted: the layout's scroll and the content's
        // translation.
        layout.scrollTo(0, 0)
        content.translationY = 0f
    }

    /**
     * From now on a tap outside the focused text field hides the keyboard. Safe to call again.
     */
    fun initHide(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A single HideLayout child means this activity is already wrapped.
        if (content.childCount == 1 && content.getChildAt(0) is HideLayout) return
        val layer = HideLayout(activity)
        val children = (0 until content.childCount).map { content.getChildAt(it) }
        // The children are detached before being re-added, since a view can have only one parent.
        // Their order is kept.
        content.removeAllViews()
        for (child in children) layer.addView(child)
        content.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private class HideLayout(private val activity: Activity) : FrameLayout(activity) {
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val focus = activity.currentFocus
                if (focus is EditText) {
                    val rect = Rect()
                    focus.getGlobalVisibleRect(rect)
                    // Raw screen coordinates are compared with the field's global visible rect, so
                    // a tap inside the field keeps the keyboard.
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        hideSoftKeyboard(activity, focus)
                    }
                }
            }
            // Returning false never takes the touch, so every event still reaches the child views.
            return false
        }
    }
}
