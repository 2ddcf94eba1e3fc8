package com.talmeren.walkman

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ms.banner.Banner
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.EnScenicActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.HotScenicActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home's jobs: its banners, search, spot lists, map, web pages, photos, WeChat's answers and the 3D earth. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val launch = ProgramStart.Launch(null)
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** The spot (by id in stubs/server/data/scenics.json) whose guide the app opens next. */
    private fun guideOpened() = checkNotNull(launch.started(GuideActivity::class.java, 10)) { "no guide opened" }.getStringExtra("scenicId")

    @Test
    fun eachBannerOpensItsTargetAndTheHotAndEnglishListsASpotsGuide() {
        val home = launch.toHome()
        val pager = home.window.decorView.findViewById<Banner>(R.id.home_heard_banner).getChildAt(0) as ViewPager
        assertTrue(launch.waitFor(20) { pager.adapter?.count == 5 })
        fun tapBanner(index: Int) {
            pager.setCurrentItem(index, false)
            var page: View? = null
            assertTrue(launch.waitFor(5) {
                page = (0 until pager.childCount).map(pager::getChildAt).firstOrNull { it.width > 0 && it.left == pager.scrollX }
                page != null
            })
            page!!.findViewById<View>(R.id.banner_image).performClick()
        }
        // stubs/server/data/home.json's banners, in order: hot spots, a spot's guide, a special, English, city raiders
        tapBanner(0)
        launch.tap(launch.next(HotScenicActivity::class.java).window.decorView, "北京故宫博物院")
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", guideOpened())
        tapBanner(1)
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", guideOpened())
        tapBanner(2)
        assertEquals("sp1", launch.started(SpecialActivity::class.java, 5)!!.getStringExtra("specialId"))
        tapBanner(3)
        launch.tap(launch.next(EnScenicActivity::class.java).window.decorView, "The Bund")
        assertEquals("5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b63", guideOpened())
        tapBanner(4)
        assertTrue(launch.started(CityRaidersListActivity::class.java, 5) != null)
    }
}
