package com.talmeren.walkman

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aUserTapsAScenicSpotOnTheHomeAndPlaysASightOnItsGuideMap() {
        val launch = ProgramStart.Launch(null)
        val home = launch.toHome()
        launch.signIn("13800138001")

        // The home's list shows the spots of stubs/server/data/scenics.json; the user taps the Palace Museum.
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        val header = generateSequence(list.headerLayout as View) { it.parent as? View }.toSet()
        lateinit var item: View
        assertTrue(launch.waitFor(30) {
            val shown = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it !in header && "北京故宫博物院" in texts(it) }?.also { item = it } != null
            if (!shown) list.scrollBy(0, list.height)
            shown
        })
        item.performClick()
        val next = launch.started(GuideActivity::class.java, 20)
        assertNotNull("the guide did not open", next)
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", next!!.getStringExtra("scenicId"))

        // The guide shows the spot's name, a tab of its six sights, and the sights' pins on its map.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get()
        val map = guide.findViewById<MapView>(R.id.bmapView)
        fun pins() = map.map.overlays.filterIsInstance<Marker>().filter { it.title?.startsWith("c0ba1ab7-m") == true }
        assertTrue("the sights are not on the map", launch.waitFor(20) { pins().size == 6 })
        assertEquals("北京故宫博物院", guide.findViewById<TextView>(R.id.tv_guide_title).text.toString())
        assertTrue("景点(6)" in texts(guide.window.decorView))

        // The user taps the middle of 太和殿's pin (free to hear), which stands on its point, and its audio plays.
        val sight = pins().single { it.title == "c0ba1ab7-m2" }
        val point = map.map.projection.toScreenLocation(sight.position)
        val y = point.y + sight.yOffset - sight.icon.bitmap.height / 2
        assertTrue("太和殿 is not in view", point.x in 0 until map.width && y in 0 until map.height)
        tap(map, point.x.toFloat(), y.toFloat())
        assertTrue("the sight's audio did not start", launch.waitFor(10) { MusicService.song?.markerId == sight.title })
        assertEquals("太和殿", MusicService.song!!.markerName)
    }
}
