package com.talmeren.walkman

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.ui.CityActivity
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.unity.UnityEarthActionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    private val launch = ProgramStart.Launch(File("target/screens/home"))

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The laid-out item of [list] (or of a list inside it) whose text is [title]. */
    private fun item(list: RecyclerView, title: String): View? = views(list).filterIsInstance<TextView>()
        .firstOrNull { it.text.toString() == title }?.let { text ->
            generateSequence(text as View) { it.parent as? View }.first { (it.parent as? RecyclerView) != null }
        }

    @Test
    fun theHomesIconsOpenTheirScreensAndTheHomeFollowsThePickedCity() {
        val home = launch.toHome()
        val header = home.findViewById<RecyclerView>(R.id.yPullRecyclerView)

        // the icon rows under the banner: the server's icons in pages of five, and the featured row
        val icons = header.rootView.findViewById<RecyclerView>(R.id.home_heard_jgq_icons)
        val featured = header.rootView.findViewById<RecyclerView>(R.id.home_heard_top_icons)
        assertTrue(launch.waitFor(20) { icons.adapter?.itemCount == 3 && featured.childCount == 5 })
        icons.scrollToPosition(1)
        assertTrue(launch.waitFor(5) { item(icons, "城市攻略") != null })
        launch.save("icons", icons)
        item(icons, "城市攻略")!!.performClick()
        assertNotNull(launch.started(CityRaidersListActivity::class.java, 5))
        // the second featured item of stubs/server/data/home.json, the 3D earth
        featured.getChildAt(1).performClick()
        assertNotNull(launch.started(UnityEarthActionActivity::class.java, 5))

        // the city picker lists the server's cities; picking one reloads the home for it
        assertTrue(launch.waitFor(20) { CityListDataHolder.data != null })
        home.findViewById<View>(R.id.tv_home_location).performClick()
        val request = checkNotNull(launch.started(CityActivity::class.java, 5)) { "the city picker did not open" }
        val picker = Robolectric.buildActivity(CityActivity::class.java, request).setup().get()
        val cities = picker.findViewById<RecyclerView>(R.id.city_recyclerview)
        assertTrue(launch.waitFor(10) { item(cities, "上海") != null })
        launch.save("city-picker", picker.window.decorView)
        item(cities, "上海")!!.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(home).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // the home shows the picked city and its scenic spots in stubs/server/data/scenics.json
        assertEquals("上海", home.findViewById<TextView>(R.id.tv_home_location).text.toString())
        val spots = { views(header).filter { it.id == R.id.tv_scenicName }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() } }
        assertTrue(launch.waitFor(20) {
            val shown = "外滩" in spots()
            if (!shown) header.scrollBy(0, header.height)
            shown
        })
        assertTrue(spots().all { it in setOf("外滩", "上海博物馆", "豫园") })
    }
}
