package com.talmeren.walkman

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Projection
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/* What a user reads and taps on a screen, shared by the job tests (ProgramStart.Launch has the start and the waits). */

/** The texts shown under [view]. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The colour that [view] shows near its top left corner (its background, or its art if it has no padding); needs native graphics. */
fun colourAt(view: View): Int = shot(view).getPixel(1, 1)

/** What [view] draws, as a picture of its size; needs native graphics. */
fun shot(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

/** Whether colours [a] and [b] tell apart at a glance: their red, green and blue differ by more than 48 in all. */
fun apart(a: Int, b: Int) = listOf(16, 8, 0).sumOf { Math.abs((a shr it and 255) - (b shr it and 255)) } > 48

/** A finger's tap at [x], [y] of [view]: a down and an up there, as a touch screen sends them. */
fun tap(view: View, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** A finger on [root] from (x, fromY) to (toX, toY), moved in steps as a hand moves, then lifted. */
fun drag(root: View, x: Float, fromY: Float, toY: Float, tap: Boolean = false, toX: Float = x) {
    val start = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0))
    val steps = if (tap) 0 else 20
    for (i in 1..steps) {
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 40L, MotionEvent.ACTION_MOVE, x + (toX - x) * i / steps, fromY + (toY - fromY) * i / steps, 0))
    }
    root.dispatchTouchEvent(MotionEvent.obtain(start, start + steps * 40L + 200, MotionEvent.ACTION_UP, toX, toY, 0))
}

/** Where the map stand-in draws [pin] in [view], and takes a finger on it: its icon at its anchor and offsets. */
fun pinBox(view: MapView, pin: Marker): Rect = MapView::class.java.getDeclaredMethod("iconRect", Marker::class.java, Projection::class.java)
    .apply { isAccessible = true }.invoke(view, pin, view.map.projection) as Rect

/** Where [view] stands in its window. */
fun boxOf(view: View): Rect = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** The shown text view under [view] whose text is [text]. */
fun shownText(view: View, text: String): TextView? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView -> view.takeIf { it.text.toString().trim() == text }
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

/** Waits until [text] shows under [root], scrolling its lists down as a user does, then taps the nearest view around it that answers a tap, or its list's row. */
fun ProgramStart.Launch.tap(root: View, text: String, seconds: Long = 10) {
    var found: View? = null
    check(waitFor(seconds) {
        found = shownText(root, text)
        if (found == null) shownLists(root).filter { it.canScrollVertically(1) && !it.isLayoutRequested && !it.hasPendingAdapterUpdates() }
            .forEach { it.scrollBy(0, it.height / 2) }
        found != null
    }) { "\"$text\" is not shown: ${shownTexts(root).take(20)}" }
    generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent is RecyclerView }.performClick()
}

/** The page that [pager] shows, once laid out and scrolled to. */
fun ProgramStart.Launch.shownPage(pager: ViewPager): View {
    var page: View? = null
    check(waitFor(5) {
        val at = pager.currentItem * (pager.width + pager.pageMargin)
        page = (0 until pager.childCount).map(pager::getChildAt)
            .firstOrNull { it.width > 0 && Math.abs(it.left - at) <= 1 && Math.abs(pager.scrollX - at) <= 1 }
        page != null
    }) { "the pager shows no page: item ${pager.currentItem} at ${pager.scrollX} of ${pager.width}+${pager.pageMargin}, pages at ${(0 until pager.childCount).map { pager.getChildAt(it).left }}" }
    return page!!
}

/** The next activity of [type] that the app starts, opened as the system would. */
fun <T : Activity> ProgramStart.Launch.next(type: Class<T>, seconds: Long = 10): T =
    Robolectric.buildActivity(type, checkNotNull(started(type, seconds)) { "${type.simpleName} did not open" }).setup().get()

/** Whether [text] shows on [activity] within ten seconds. */
fun ProgramStart.Launch.shows(activity: Activity, text: String) = waitFor(10) { text in shownTexts(activity.window.decorView) }

/** The text of the app's latest toast (its own view toast). */
fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

/** The home's icon of that title (stubs/server/data/home.json's icons, five a page), tapped. */
fun ProgramStart.Launch.tapHomeIcon(home: Activity, page: Int, title: String) {
    val icons = home.window.decorView.findViewById<RecyclerView>(R.id.home_heard_jgq_icons)
    check(waitFor(20) { icons.adapter?.itemCount == 3 && shownText(icons, title).also { icons.scrollToPosition(page) } != null }) {
        "the home's icon \"$title\" is not shown"
    }
    tap(icons, title)
}

/** The test's own call to the backend stand-in's pay (README): a user (by phone) or an order (by orderNo) paid. */
fun standInPay(json: String) = post("https://www.guide-service.example/__standin/pay", json)

/** Posts [json] to the backend stand-in at [url], as a page or the test's own call would. */
fun post(url: String, json: String) {
    val c = URL(url).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(json.toByteArray()) }
    check(c.responseCode == 200) { "$url answered ${c.responseCode}" }
}

/** Signs in as a VIP: signs in, the test's own pay for the user, then signs in again. */
fun ProgramStart.Launch.signInAsVip(phone: String) {
    signIn(phone)
    standInPay("{\"phone\":\"$phone\"}")
    signIn(phone)
}
