package com.talmeren.walkman

import android.Manifest
import android.graphics.Rect
import android.net.ConnectivityManager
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
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun theHomesListShowsItsNextPageOfSpotsAtItsEnd() {
        // The user is in Suzhou, which has no spots of its own in stubs/server/data: the server lists all 23 spots
        // for it, nearest first and 20 a page, so Paris's and Barcelona's come on the second page.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("walkman.location", "31.298886,120.585316,苏州市,中国")
        try {
            val home = launch.toHome()
            val list = home.findViewById<RecyclerView>(R.id.yPullRecyclerView)
            // the city picker's head offers the located city; the user takes it
            assertTrue(launch.waitFor(20) { CityListDataHolder.data != null })
            home.findViewById<View>(R.id.tv_home_location).performClick()
            val request = checkNotNull(launch.started(CityActivity::class.java, 5)) { "the city picker did not open" }
            val picker = Robolectric.buildActivity(CityActivity::class.java, request).setup().get()
            launch.tap(picker.window.decorView, "苏州")
            shadowOf(home).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

            // without a connection the user scrolls to the end of the first page (Lijiang's spot), and the app says
            // it is offline
            val spots = { views(list).filter { it.id == R.id.tv_scenicName }.map { (it as TextView).text.toString() } }
            val scrollOn = { if (!list.isLayoutRequested) drag(list, list.width / 2f, list.height * 0.8f, list.height * 0.2f) }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetworkInfo
            shadowOf(connectivity).setActiveNetworkInfo(null)
            assertEquals("网络连接失败", launch.toastOf {
                launch.waitFor(20) {
                    val end = !list.canScrollVertically(1) && "丽江古城" in spots()
                    if (!end) scrollOn()
                    end
                }
            })
            // back online, the user pulls on at the end until the second page's spots show
            shadowOf(connectivity).setActiveNetworkInfo(network)
            assertTrue("the second page's spots do not show", launch.waitFor(30) {
                val shown = views(list).any { it.id == R.id.tv_scenicName && (it as TextView).text.toString() == "埃菲尔铁塔" && it.getGlobalVisibleRect(Rect()) }
                if (!shown) scrollOn()
                shown
            })
            launch.save("second-page", list)
        } finally {
            System.clearProperty("walkman.location")
        }
    }
}
