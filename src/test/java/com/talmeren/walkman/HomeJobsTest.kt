package com.talmeren.walkman

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.ms.banner.Banner
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.ChineseAndForeignAttractionsActivity
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.EnScenicActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.HotScenicActivity
import com.talmeren.walkman.lding.ui.ImageSingActivity
import com.talmeren.walkman.lding.ui.LatestToursActivity
import com.talmeren.walkman.lding.ui.MapGuideActivity
import com.talmeren.walkman.lding.ui.sightsearch.SightSearchActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.ui.unity.UnityEarthActionActivity
import com.talmeren.walkman.lding.ui.unity.UnityInitActivity
import com.talmeren.walkman.wxapi.WXEntryActivity
import com.talmeren.walkman.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The home's jobs: its banners, search, spot lists, map, web pages, photos, WeChat's answers and the 3D earth. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val launch = ProgramStart.Launch(null)
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** The spot (by id in stubs/server/data/scenics.json) whose guide the app opens next. */
    private fun guideOpened() = checkNotNull(launch.started(GuideActivity::class.java, 10)) { "no guide opened" }.getStringExtra("scenicId")

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the English list's collapsed bar is drawn to see its back
    fun eachBannerOpensItsTargetTheHotAndEnglishListsASpotsGuideAndTheSpecialItsHotCity() {
        val home = launch.toHome()
        val pager = home.window.decorView.findViewById<Banner>(R.id.home_heard_banner).getChildAt(0) as ViewPager
        assertTrue(launch.waitFor(20) { pager.adapter?.count == 5 })
        fun tapBanner(index: Int) {
            var page: View? = null
            assertTrue(launch.waitFor(5) {   // the banner turns by itself: the page is taken while it shows
                pager.setCurrentItem(index, false)
                page = launch.shownPage(pager).takeIf { pager.currentItem == index }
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
        val special = launch.next(SpecialActivity::class.java)
        assertEquals("sp1", special.intent.getStringExtra("specialId"))
        // its survey (stubs/server/data/topics.json) fits in three lines and shows whole once laid out
        val overview = special.findViewById<TextView>(R.id.tv_special_overview_content)
        assertTrue(launch.waitFor(10) { overview.text.startsWith("热情奔放") && overview.layout != null && !overview.isLayoutRequested })
        assertEquals("热情奔放的国度，高迪的建筑与弗拉明戈舞蹈闻名世界。", overview.text.toString())
        // its overview opens whole on 查看 and closes again
        launch.tap(special.window.decorView, "查看")
        assertTrue(launch.shows(special, "西班牙概览"))
        special.findViewById<View>(R.id.dialog_close).performClick()
        // its hot city's special, in the same page
        launch.tap(special.window.decorView, "巴塞罗那")
        launch.tap(special.window.decorView, "查看")
        assertTrue(launch.shows(special, "巴塞罗那概览") && launch.shows(special, "圣家族大教堂"))
        tapBanner(3)
        val english = launch.next(EnScenicActivity::class.java)
        // its cities' tabs: a foreign city by its English name, a Chinese one by its pinyin
        val named = launch.shows(english, "Paris") && launch.shows(english, "Beijing")
        assertTrue("巴黎 is not named Paris: ${shownTexts(english.window.decorView)}", named)
        launch.tap(english.window.decorView, "The Bund")
        assertEquals("5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b63", guideOpened())
        // the list dragged up collapses the header to its white bar, whose back shows there (drawn over the white) and goes back
        val root = english.window.decorView
        drag(root, root.width / 2f, root.height * 0.8f, root.height * 0.2f)
        val back = english.findViewById<View>(R.id.en_scenic_back)
        assertTrue(launch.waitFor(5) { back.isShown && !root.isLayoutRequested })
        val at = windowRect(back)
        assertEquals(english.getColor(R.color.placeholder_art), shot(root).getPixel(at.centerX(), at.centerY()))
        drag(root, at.exactCenterX(), at.exactCenterY(), at.exactCenterY(), tap = true)
        assertTrue(launch.waitFor(2) { english.isFinishing })
        tapBanner(4)
        assertTrue(launch.started(CityRaidersListActivity::class.java, 5) != null)
    }

    /** The words of a list's tabs, each seen whole within its tab. */
    private fun tabWords(list: Activity): List<String> {
        val tabs = list.findViewById<TabLayout>(R.id.tab_title)
        assertTrue(launch.waitFor(10) { tabs.tabCount > 0 && !tabs.isLayoutRequested })
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.map { tab ->
            val word = tab.customView!!.findViewById<TextView>(R.id.tab_text)
            val seen = Rect()
            val within = Rect()
            assertTrue(word.getGlobalVisibleRect(seen) && seen.height() == word.height && tab.view.getGlobalVisibleRect(within) && within.contains(seen))
            word.text.toString()
        }
    }

    @Test
    fun theChinaAbroadAndLatestListsOpenASpotsGuide() {
        val home = launch.toHome()
        launch.tapHomeIcon(home, 0, "海外游")   // abroad, by country: Japan's first
        val abroad = launch.next(ChineseAndForeignAttractionsActivity::class.java)
        assertEquals(listOf("日本", "法国", "西班牙"), tabWords(abroad))
        launch.tap(abroad.window.decorView, "浅草寺")
        assertEquals("7a2c4e6f8b0d1e3f5a7c9e1b3d5f7a04", guideOpened())
        launch.tapHomeIcon(home, 0, "中国四季游")   // China, by season: spring's first
        val china = launch.next(ChineseAndForeignAttractionsActivity::class.java)
        assertEquals(listOf("春季", "夏季", "秋季", "冬季"), tabWords(china))
        launch.tap(china.window.decorView, "北京故宫博物院")
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", guideOpened())
        // a season's tap turns the list to its page
        china.findViewById<TabLayout>(R.id.tab_title).getTabAt(1)!!.view.performClick()
        assertTrue(launch.waitFor(5) { china.findViewById<ViewPager>(R.id.slidingViewPager).currentItem == 1 })
        // the Me tab's newest spots
        home.findViewById<View>(R.id.home_tab_my).performClick()
        launch.tap(home.window.decorView, "最新景区")
        launch.tap(launch.next(LatestToursActivity::class.java).window.decorView, "圣家族大教堂")
        assertEquals("7a2c4e6f8b0d1e3f5a7c9e1b3d5f7a03", guideOpened())
    }

    @Test
    fun searchFallsBackToItsHintFindsNothingForAnUnknownWordAndRepeatsAWordFromTheHistory() {
        val home = launch.toHome()
        home.window.decorView.findViewById<View>(R.id.fm_home_heard_search).performClick()
        val search = launch.next(SightSearchActivity::class.java)
        val b = search.binding
        val rows = { search.allResultFragment.searchAdapter.itemCount }
        fun searched(word: String) = launch.waitFor(10) { word in search.searchHistory }
        var answers = 0   // the 全部 tab's answers (a word's answer may come after the next word's, were it not awaited)
        search.vm.allResultLiveData.observeForever { answers++ }
        // an empty word searches the hint, one of stubs/server/data/home.json's search words
        val hint = b.etSearch.hint.toString()
        assertTrue(hint in listOf("故宫", "西湖", "秦始皇", "黄山", "外滩"))
        b.tvSearch.performClick()
        assertEquals(hint, b.etSearch.text.toString())
        assertTrue(searched(hint) && launch.waitFor(10) { answers == 1 })
        // a word that names no spot: no rows and no tabs
        b.etSearch.setText("火星基地")
        b.tvSearch.performClick()
        assertTrue(searched("火星基地"))
        assertTrue(launch.waitFor(10) { answers == 2 && rows() == 0 && !b.llFilter.isShown })
        // a hit opens its spot's guide
        b.etSearch.setText("颐和园")
        b.tvSearch.performClick()
        launch.tap(b.searchResultContainer, "颐和园")
        assertEquals("f2f95e12137742948d157a031c6dc2b6", guideOpened())
        // cleared, the history shows the words; a tap searches one again
        b.ivClear.performClick()
        assertTrue(b.historyRecyclerView.isShown && rows() == 0)
        launch.tap(b.historyRecyclerView, "颐和园")
        assertEquals("颐和园", b.etSearch.text.toString())
        assertTrue(launch.waitFor(10) { shownText(b.searchResultContainer, "颐和园") != null })
    }

    @Test
    fun theMapGuideShowsTheNearestSpotsMarkers() {
        val home = launch.toHome()
        home.window.decorView.findViewById<View>(R.id.tv_map_guide).performClick()
        val map = launch.next(MapGuideActivity::class.java).findViewById<MapView>(R.id.walkman_home_map)
        // the fifteen spots nearest the default location (Beijing), each a marker named by its id
        val beijing = listOf("c0ba1ab7e9104b288859389fe6d774ba", "382d6fbad37b45aebd25b58bfb67bbcc", "f2f95e12137742948d157a031c6dc2b6",
            "088218df2c6547058dd2a84c6f553c33", "2ea0e1d807584ad88f808df3e26926be", "cd57488878c34ca8a52511699644801f")
        val spots = { map.map.overlays.filterIsInstance<Marker>().mapNotNull { it.title }.filter { it.length == 32 } }
        assertTrue(launch.waitFor(20) { spots().size == 15 })
        assertTrue(spots().containsAll(beijing))
    }

    private fun windowRect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    @Test
    fun theMapGuidesSpotsSheetOpensOverTheMapAndDraggedDownPeeksWithItsFirstSpots() {
        val home = launch.toHome()
        home.window.decorView.findViewById<View>(R.id.tv_map_guide).performClick()
        val guide = launch.next(MapGuideActivity::class.java)
        val map = guide.findViewById<MapView>(R.id.walkman_home_map)
        assertTrue(launch.waitFor(20) { map.map.overlays.filterIsInstance<Marker>().count { it.title?.length == 32 } == 15 })
        // The spots button, over the map, opens the sheet of the spots near the map's centre.
        val button = windowRect(guide.findViewById(R.id.map_scenic))
        drag(guide.window.decorView, button.exactCenterX(), button.exactCenterY(), button.exactCenterY(), tap = true)
        val sheet = guide.findViewById<View>(R.id.fl_coordinator)
        val behavior = BottomSheetBehavior.from(sheet)
        assertTrue("the sheet did not open", launch.waitFor(5) { behavior.state == BottomSheetBehavior.STATE_EXPANDED })
        val list = sheet.findViewById<RecyclerView>(R.id.recycle_scenic)
        assertTrue(launch.waitFor(5) { list.childCount > 0 })
        // Dragged down, it peeks 120dp over the map's foot, where its first spot's name shows.
        val top = windowRect(sheet).top.toFloat()
        drag(guide.window.decorView, sheet.width / 2f, top + 20, windowRect(map).bottom - 160 * sheet.resources.displayMetrics.density)
        assertTrue("the sheet does not peek", launch.waitFor(5) { behavior.state == BottomSheetBehavior.STATE_COLLAPSED })
        val peek = windowRect(sheet)
        assertEquals("sheet at ${sheet.top} of ${(sheet.parent as View).height}, peek ${behavior.peekHeight}, map ${windowRect(map)}",
            120 * sheet.resources.displayMetrics.density, peek.height().toFloat(), 2f)
        assertEquals(windowRect(map).bottom, peek.bottom)
        val name = list.getChildAt(0).findViewById<TextView>(R.id.tv_s_title)
        assertTrue(name.text.length > 1 && windowRect(name).height() == name.height)
    }

    @Test
    fun aWebPagesBridgeCallOpensASpotsGuideOrSaysItHasNoSights() {
        val home = launch.toHome()
        launch.tapHomeIcon(home, 2, "必去榜")
        val page = launch.next(BannerH5Activity::class.java)
        val web = generateSequence(listOf(page.window.decorView)) { level -> level.flatMap { v ->
            if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<BridgeWebView>().first()
        assertTrue(web.url!!.startsWith("https://www.tourguide.example/page/icon10?"))
        // the page's bridge script calls a native handler by loading a yy:// URL (stubs/java's JsBridge)
        fun call(data: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "yy://call/scenicListClick?id=&data=" + Uri.encode(data))
        call("""{"scenicId":"cd57488878c34ca8a52511699644801f","showType":"1","scenicName":"八达岭长城","isSeparateUnlock":0}""")
        assertEquals("cd57488878c34ca8a52511699644801f", guideOpened())
        call("""{"scenicName":"八达岭长城"}""")
        assertEquals("该景区暂无景点。", toastText())
    }

    @Test
    fun aSightsPictureShowsWithItsCopyrightAndClosesItself() {
        launch.toHome()
        // nothing in the app opens ImageSingActivity yet; it is opened as its extras say
        val intent = Intent(app, ImageSingActivity::class.java).putExtra("url", "https://img.tourguide.example/scenic/c0ba1ab7-m2.png")
            .putExtra("markerName", "太和殿").putExtra("copyright", "本地示例讲解").putExtra("scenicId", "c0ba1ab7e9104b288859389fe6d774ba")
        val picture = Robolectric.buildActivity(ImageSingActivity::class.java, intent).setup().get()
        assertEquals(listOf("太和殿", "本地示例讲解"), listOf(R.id.tv_title, R.id.tv_copyright).map { picture.findViewById<TextView>(it).text.toString() })
        assertFalse(picture.isFinishing)
        assertTrue(launch.waitFor(6) { picture.isFinishing })
    }

    /** A WeChat answer as WeChat hands it to the app's entry activity: the answer's bundle in a signed intent. */
    private fun fromWeChat(type: Class<out Activity>, resp: BaseResp): Activity {
        val content = "weixin://sendresp"
        val intent = Intent(app, type).putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
        return Robolectric.buildActivity(type, intent).create().get().also { assertTrue(it.isFinishing) }
    }

    @Test
    fun weChatsPayAndSignInAnswersReachTheApp() {
        launch.toHome()   // with the privacy terms accepted, the app registers with WeChat
        val said = mutableListOf<String?>()
        for ((code, status) in listOf(0 to 1, -2 to 2, -1 to 0)) {
            fromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = code; prepayId = "prepay-1" })
            assertEquals(status, GlobalLiveData.vipPayStatue.value)
            said += toastText()
            Thread.sleep(2100)   // the app shows a toast at most every two seconds
        }
        assertEquals(listOf("支付成功", "取消支付", "支付失败"), said)
        fromWeChat(WXEntryActivity::class.java, SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" })
        assertEquals("wx-code-1", GlobalLiveData.wxAuthCode.value)
        fromWeChat(WXEntryActivity::class.java, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("用户取消授权", toastText())
        Thread.sleep(2100)
        fromWeChat(WXEntryActivity::class.java, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals("用户拒绝授权", toastText())
    }

    @Test
    fun theEarthAsksAVisitorToSignInANonVipToBuyAndStartsForAnActivatedUser() {
        launch.toHome()
        // HomeTest opens this screen from the home's featured row
        fun start(): FragmentActivity = Robolectric.buildActivity(UnityEarthActionActivity::class.java).setup().get()
            .also { it.findViewById<View>(R.id.tv_action_untiy_earth).performClick(); launch.waitFor(1) { false } }
        assertNotNull(start().supportFragmentManager.findFragmentByTag("LoginDialog"))
        launch.signIn(phone)
        assertNotNull(start().supportFragmentManager.findFragmentByTag("VipEquityDialog"))
        standInPay("{\"phone\":\"$phone\"}")
        launch.signIn(phone)
        start()
        assertNotNull(launch.started(UnityInitActivity::class.java, 5))
    }
}
