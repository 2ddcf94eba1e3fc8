package com.talmeren.walkman

import android.Manifest
import android.content.Intent
import android.view.View
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home's joins (issue 15), in a JVM of their own: the home locates the user once a process (LoadingApp.isRefHomeData). */
@RunWith(RobolectricTestRunner::class)
class JoinsHomeTest {

    @Test
    fun aLocatedVipUserOpensTheCityWalkTabAndTheListenEntryAtTheEndOfTheHomeList() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val launch = ProgramStart.Launch(null)
        val home = launch.toHome()
        assertFalse("the analytics SDK failed to start", ShadowToast.getTextOfLatestToast().orEmpty().contains("SDK"))
        launch.vipUser("13800138153")

        // The located city is a city-walk companion city: the bottom bar's tab opens the city walk.
        val tab = home.findViewById<View>(R.id.home_tab_city_walk)
        var next: Intent? = null
        assertTrue(launch.waitFor(10) {
            tab.performClick()
            next = launch.started(CityWalkActionActivity::class.java, 0)
            next != null
        })
        assertTrue(tab.visibility == View.VISIBLE)

        // Beijing's seven spots are padded to an even count by the listen entry, which opens the listen screen.
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        var entry: View? = null
        assertTrue(launch.waitFor(30) {
            list.scrollBy(0, list.height)
            entry = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { list.getChildViewHolder(it)?.itemViewType == 54321 }
            entry != null
        })
        entry!!.performClick()
        assertNotNull(launch.started(BeautifulSceneryListenActivity::class.java, 5))
    }
}
