package com.talmeren.walkman

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/* What a user reads and taps on a screen, shared by the job tests (ProgramStart.Launch has the start and the waits). */

/** The texts shown under [view]. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The shown text view under [view] whose text is [text]. */
fun shownText(view: View, text: String): TextView? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView -> view.takeIf { it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

/** The shown lists under [view]. */
private fun shownLists(view: View): List<RecyclerView> = when {
    !view.isShown -> emptyList()
    view is RecyclerView -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { shownLists(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until [text] shows under [root], scrolling its lists down as a user does, then taps the nearest view around it that answers a tap. */
fun ProgramStart.Launch.tap(root: View, text: String, seconds: Long = 10) {
    var found: View? = null
    check(waitFor(seconds) {
        found = shownText(root, text)
        if (found == null) shownLists(root).filter { it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height) }
        found != null
    }) { "\"$text\" is not shown: ${shownTexts(root).take(20)}" }
    generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}

/** The next activity of [type] that the app starts, opened as the system would. */
fun <T : Activity> ProgramStart.Launch.next(type: Class<T>, seconds: Long = 10): T =
    Robolectric.buildActivity(type, checkNotNull(started(type, seconds)) { "${type.simpleName} did not open" }).setup().get()

/** Whether [text] shows on [activity] within ten seconds. */
fun ProgramStart.Launch.shows(activity: Activity, text: String) = waitFor(10) { text in shownTexts(activity.window.decorView) }

/** The text of the app's latest toast (its own view toast). */
fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
