package com.talmeren.walkman

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ms.banner.Banner
import com.talmeren.walkman.lding.rerxmvp.view.FunnyTabFragment
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.architectural_beauty_video.ArchitecturalBeautyVideoActivity
import com.talmeren.walkman.lding.ui.architectural_beauty_video.GuideVideoActivity
import com.talmeren.walkman.lding.ui.funny.FunnyActivity
import com.talmeren.walkman.lding.ui.funny.FunnyDetailActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.ui.special.SpecialWebActivity
import com.talmeren.walkman.lding.ui.university.UniversityActivity
import com.talmeren.walkman.lding.ui.university.UniversityDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The topics the home opens: intangible heritage, universities (with their photos), museums, architecture videos. */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    private val launch = ProgramStart.Launch(null)
    private val phone = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    @Test
    fun theIntangibleHeritageListRecommendsAStoryAndOpensAStorysDetailForAVip() {
        val home = launch.toHome()
        launch.signInAsVip(phone)
        launch.tapHomeIcon(home, 2, "途途趣说")
        val list = launch.next(FunnyActivity::class.java)
        // the list opens on the server's introduction; skipped, it recommends a story, which opens
        launch.tap(list.window.decorView, "跳过")
        assertTrue(launch.waitFor(5) { list.tvFunnyDialogContent.isShown && list.tvFunnyDialogContent.text == "西湖的传说" })
        launch.tap(list.window.decorView, "前往")
        val recommended = launch.open(FunnyDetailActivity::class.java)
        assertTrue(launch.shows(recommended.get(), "白娘子与断桥的故事。"))
        recommended.get().findViewById<View>(R.id.im_back).performClick()   // back to the list, its recommendation closed
        recommended.pause().stop().destroy()
        assertFalse(list.reFunnyDialog.isShown)
        launch.tap(list.window.decorView, "长城上的烽火")
        val detail = launch.next(FunnyDetailActivity::class.java)
        assertEquals("fn2", detail.intent.getStringExtra("funnyId"))
        assertTrue(launch.shows(detail, "古人如何用烽火传递军情。"))
        // its script tab shows the story's script
        launch.tap(detail.window.decorView, "文稿")
        val script = detail.supportFragmentManager.fragments.filterIsInstance<FunnyTabFragment>().single { it.tvTabTwoContent.isShown }
        assertEquals("古人如何用烽火传递军情。", script.tvTabTwoContent.text.trim())
    }

    @Test
    fun theUniversityListOpensAUniversityWhosePhotosBrowse() {
        val home = launch.toHome()
        launch.tapHomeIcon(home, 2, "高校")
        val list = launch.next(UniversityActivity::class.java)
        launch.signIn(phone)   // a visitor is asked to sign in first
        launch.tap(list.window.decorView, "清华大学")
        val detail = launch.next(UniversityDetailActivity::class.java)
        assertTrue(launch.shows(detail, "清华大学") && launch.shows(detail, "荷塘月色"))
        // its two photos: the one shown, tapped, opens them in the browser, which turns to the other and closes on a tap
        val head = detail.findViewById<Banner>(R.id.university_xbanner)
        val photos = head.getChildAt(0) as ViewPager
        assertTrue(launch.waitFor(10) { photos.adapter?.count == 2 })
        val shown = photos.currentItem
        val photo = launch.shownPage(photos).findViewById<View>(R.id.im_university)
        assertEquals(listOf(head.width, head.height), listOf(photo.width, photo.height))   // the photo fills the head
        photo.performClick()
        val browser = launch.next(PhotoBrowserActivity::class.java)
        assertTrue(launch.shows(browser, "${shown + 1}/2"))
        browser.mPager.setCurrentItem(1 - shown, false)   // a swipe to the other
        assertTrue(launch.shows(browser, "${2 - shown}/2"))
        assertFalse(browser.isFinishing)
        launch.shownPage(browser.mPager).performClick()
        assertTrue(browser.isFinishing)
        // play: a user who is not a VIP is offered the VIP's rights
        launch.tap(detail.window.decorView, "播放")
        assertTrue(launch.waitFor(5) { detail.supportFragmentManager.findFragmentByTag("VipEquityDialog") != null })
    }

    @Test
    fun theMuseumListOpensAMuseumsGuide() {
        val home = launch.toHome()
        launch.tapHomeIcon(home, 1, "博物馆")
        launch.tap(launch.next(MuseumListActivity::class.java).window.decorView, "上海博物馆")
        val guide = launch.started(GuideActivity::class.java, 5)!!
        assertEquals("5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b64", guide.getStringExtra("scenicId"))
        assertTrue(guide.getBooleanExtra("isMuseum", false))
    }

    @Test
    fun theArchitectureVideosPlayASpotsVideoForAVip() {
        val home = launch.toHome()
        launch.signInAsVip(phone)
        // the home's recommendations: 建筑之美
        launch.tap(home.window.decorView.findViewById(R.id.home_heard_recommend_right_list), "建筑之美")
        val videos = launch.next(ArchitecturalBeautyVideoActivity::class.java)
        launch.tap(videos.window.decorView, "颐和园")
        val video = launch.started(GuideVideoActivity::class.java, 5)!!
        assertEquals("https://cdn.example/video/arch/f2f95e12137742948d157a031c6dc2b6.mp4", video.getStringExtra("videoUrl"))
    }

    @Test
    fun aSpecialsTravelStrategyShowsItsParagraphsOneToALine() {
        val home = launch.toHome()
        val pager = home.window.decorView.findViewById<Banner>(R.id.home_heard_banner).getChildAt(0) as ViewPager
        assertTrue(launch.waitFor(20) { pager.adapter?.count == 5 })
        var page: View? = null
        assertTrue(launch.waitFor(5) {   // the banner turns by itself: its third page, Spain's special, is taken while it shows
            pager.setCurrentItem(0, false)   // (from the first page: a turn of its own may have left it on the third, unscrolled)
            pager.setCurrentItem(2, false)
            page = launch.shownPage(pager).takeIf { pager.currentItem == 2 }
            page != null
        })
        page!!.findViewById<View>(R.id.banner_image).performClick()
        val special = launch.next(SpecialActivity::class.java)
        assertTrue(launch.shows(special, "西班牙专题旅行攻略"))
        special.findViewById<View>(R.id.card_gl).performClick()
        val strategy = launch.next(SpecialWebActivity::class.java)
        assertTrue(launch.shows(strategy, "西班牙旅行攻略"))
        assertTrue(launch.shows(strategy, "　　热情奔放的国度，高迪的建筑与弗拉明戈舞蹈闻名世界。\n"))
    }
}
