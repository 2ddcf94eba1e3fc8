package com.talmeren.walkman

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.ui.CityActivity
import com.talmeren.walkman.lding.ui.CityGuideActivity
import com.talmeren.walkman.lding.ui.CityGuideH5Activity
import com.talmeren.walkman.lding.ui.CityGuideOverviewActivity
import com.talmeren.walkman.lding.ui.CityGuideOverviewDetailActivity
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.CitySearchActivity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityAMustVisitActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.city_raiders.SpeedCityLineActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionFragment
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkTipsActivity
import com.talmeren.walkman.lding.ui.city_walk.WalkNaviGuideActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityCultureActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoContentDialog
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoOtherFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoScenicInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

/** City guides, city walks and a city's lines, from the screens that the home opens. */
@RunWith(RobolectricTestRunner::class)
class CityTest {
    private val launch = ProgramStart.Launch(null)

    private fun dialogOf(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The names of a city's spots in stubs/server/data/scenics.json, in their order there, of one type or all. */
    private fun spotsOf(city: String, type: String? = null): List<String> =
        JsonParser.parseString(File("stubs/server/data/scenics.json").readText()).asJsonArray.map { it.asJsonObject }
            .filter { it["city"].asString == city && (type == null || it["type"].asString == type) }.map { it["name"].asString }

    /** A home with a VIP user signed in. */
    private fun vipHome(phone: String): ProgramActivity = launch.toHome().also { launch.signInAsVip(phone) }

    /**
     * Beijing's city walk, as the home's featured 城市漫步 opens it for a user new to it (the stand-in keeps the tags of
     * each user), who first picks her [interests]. Its opener is then left, which frees its one-at-a-time city sheet.
     */
    private fun newUsersBeijingWalk(vararg interests: String): CityWalkDetailActivity {
        val home = vipHome("139" + System.currentTimeMillis().toString().takeLast(8))
        val action = Robolectric.buildActivity(CityWalkActionActivity::class.java, Intent(home, CityWalkActionActivity::class.java)).setup()
        val sheet = action.get().supportFragmentManager.fragments.filterIsInstance<CityWalkActionFragment>().single()
        launch.tap(sheet.requireDialog().window!!.decorView, "北京")
        val tips = launch.open(CityWalkTipsActivity::class.java).get()
        interests.forEach { launch.tap(tips.window.decorView, it) }
        launch.tap(tips.window.decorView, "下一步(${interests.size}/5)")
        return launch.open(CityWalkDetailActivity::class.java).get().also { action.pause().stop().destroy() }
    }

    /**
     * The card of the hot sight [name], tapped in the list of the walk's home tab [front]: one sight, drawn at random at
     * each showing, stands above that list as its featured one (which opens the guide); while it is [name], the tab is
     * shown again.
     */
    private fun hotSightCard(front: View, name: String): CityWalkTwoContentDialog {
        val modules = front.findViewById<RecyclerView>(R.id.tab_fragment_list)
        fun list() = views(modules).firstOrNull { it.id == R.id.scenic_list && launch.textIn(it, name) != null }
        assertTrue(launch.waitFor(10) {
            list() != null || run {
                if (launch.textIn(modules, name) != null) modules.adapter!!.notifyDataSetChanged() else modules.scrollBy(0, modules.height)
                false
            }
        })
        launch.tap(list()!!, name)
        // (the card opens on utilcode's top activity)
        fun card() = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<CityWalkTwoContentDialog>().singleOrNull()
        assertTrue(launch.waitFor(5) { card() != null })
        return card()!!
    }

    @Test
    fun theBeijingGuideShowsItsSightsOnTheMapAndInItsAudioListAndOpensItsOverview() {
        val home = vipHome("13800138301")
        val spots = spotsOf("北京")
        lateinit var guide: CityGuideActivity
        for (last in listOf(false, true)) {
            launch.tapHomeIcon(home, 0, "北京导览")
            guide = launch.open(CityGuideActivity::class.java).get()

            // the map lays out, loads and shows an earphone pin for each of Beijing's spots
            val map = guide.findViewById<MapView>(R.id.cmapView)
            fun pins() = map.map.overlays.filterIsInstance<Marker>().filter { it.isClickable }
            assertTrue("the sights are not on the map", launch.waitFor(20) { pins().size == spots.size })
            assertTrue(map.height > 0)

            // a finger on a pin that no other pin overlaps, the first touch since the guide opened, plays that spot (the
            // first such pin, then the last in a fresh open)
            val apart = pins().filter { p -> pins().none { it != p && Rect.intersects(pinBox(map, it), pinBox(map, p)) } }
            val pin = if (last) apart.last() else apart.first()
            val box = pinBox(map, pin)
            assertTrue("the pin is not in view", Rect(0, 0, map.width, map.height).contains(box))
            tap(map, box.exactCenterX(), box.exactCenterY())
            assertTrue("a finger on a pin plays nothing", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerId == pin.title })
        }

        // the sights button opens the audio list of the same spots
        guide.findViewById<View>(R.id.iv_scenic).performClick()
        val audios = guide.findViewById<RecyclerView>(R.id.play_recyclerView)
        assertTrue(launch.waitFor(5) { audios.isShown && audios.adapter!!.itemCount == spots.size && launch.textIn(audios, spots[0]) != null })
        assertEquals("(${spots.size}处)", guide.findViewById<TextView>(R.id.title_number).text.toString())

        // a sight's title tapped there plays its audio
        launch.tap(audios, spots[1])
        assertTrue("${spots[1]} did not play", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == spots[1] })

        // the overview lists the city's surveys (stubs/server/data/topics.json); one opens with its three audios
        guide.findViewById<View>(R.id.iv_overview).performClick()
        val overview = launch.open(CityGuideOverviewActivity::class.java).get()
        launch.tap(overview.window.decorView, "北京建城史")
        val detail = launch.open(CityGuideOverviewDetailActivity::class.java).get()
        val parts = detail.findViewById<RecyclerView>(R.id.play_recyclerView)
        assertTrue(launch.waitFor(10) { parts.adapter?.itemCount == 3 && launch.textIn(parts, "燕都蓟城") != null })
        assertEquals("(3)", detail.findViewById<TextView>(R.id.title_number).text.toString())

        // and a part tapped there plays it, and pauses when tapped again
        launch.tap(parts, "明清北京城")
        assertTrue("明清北京城 did not play", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == "明清北京城" })
        launch.tap(parts, "明清北京城")
        assertTrue("明清北京城 did not pause", launch.waitFor(10) { MusicService.current_status == 1 })
    }

    @Test
    fun aNewCityGuideShowsItsSpotsByKindAndOpensASpotsPage() {
        val home = vipHome("13800138302")
        launch.tapHomeIcon(home, 1, "城市攻略")
        val raiders = launch.open(CityRaidersListActivity::class.java).get()
        launch.tap(raiders.findViewById(R.id.city_raiders_list), "北京")
        val guide = launch.open(NewCityGuideActivity::class.java).get()

        // the spots' sheet has a tab for each kind of spot, shown by its name; 历史遗迹 lists Beijing's historic sites
        assertTrue(launch.waitFor(20) { guide.getAudioFragment()?.view != null })
        val sheet = guide.getAudioFragment()!!.requireView()
        val kinds = sheet.findViewById<TabLayout>(R.id.tab_title)
        fun kind(name: String) = (0 until kinds.tabCount).map { kinds.getTabAt(it)!! }
            .firstOrNull { tab -> tab.customView?.let { shownText(it, name) }?.getGlobalVisibleRect(Rect()) == true }
        assertTrue(launch.waitFor(10) { kind("历史遗迹") != null })
        kind("历史遗迹")!!.view.performClick()
        val historic = spotsOf("北京", "历史遗迹")
        assertTrue(launch.waitFor(10) { historic.all { launch.textIn(sheet, it) != null } })

        // a spot there opens its page in the guide's web view
        launch.tap(sheet, historic[0])
        val page = launch.open(CityGuideH5Activity::class.java).get()
        val web = views(page.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.tourguide.example/production/IndexMap?") && "&st=3&" in url)

        // and every kind's tab lists its spots on its page (the sheet gives tabs 1 and 2 a list, no more); a touch at its centre
        // picks it (the floating player's ball, shown since the overview played, stands beside the tabs, not over the third)
        for (i in 1 until kinds.tabCount) {
            val name = kinds.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString()
            val at = Rect().also { kinds.getTabAt(i)!!.view.getGlobalVisibleRect(it) }
            tap(guide.window.decorView, at.exactCenterX(), at.exactCenterY())
            assertTrue("$name is not picked by a tap", launch.waitFor(5) { kinds.selectedTabPosition == i })
            val page = { guide.getAudioFragment()!!.childFragmentManager.findFragmentByTag("f$i")?.view }
            assertTrue("$name lists no spots", launch.waitFor(10) { page()?.let { p -> spotsOf("北京", name).all { shownText(p, it) != null } } == true })
        }

        // the city's own audio on 全部 opens its detail, whose list button opens the sheet of the city's audios
        kinds.getTabAt(0)!!.view.performClick()
        val top = { sheet.findViewById<View>(R.id.re_top_audio) }
        assertTrue(launch.waitFor(10) { top()?.isShown == true })
        // its play control resumes it (the spot's page paused it); after the floating ball's close, which stops it, the
        // control plays it again and a row of the grid plays its spot
        val all = guide.getAudioFragment()!!.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        all.findViewById<View>(R.id.audio_cpntrol).performClick()
        assertTrue(launch.waitFor(10) { MusicService.current_status == 0 })
        val city = MusicService.song!!.markerName!!
        val ball = boxOf(guide.findViewById(R.id.im_float_close))
        tap(guide.window.decorView, ball.exactCenterX(), ball.exactCenterY())
        assertTrue(launch.waitFor(5) { MusicService.current_status == 2 })
        all.findViewById<View>(R.id.audio_cpntrol).performClick()
        assertTrue("the top audio's control plays nothing after the ball's close", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == city })
        val spot = spotsOf("北京")[0]
        launch.tap(all.findViewById(R.id.recycler_view), spot)
        assertTrue("the grid's $spot plays nothing", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == spot })
        top().performClick()
        assertTrue(launch.waitFor(5) { dialogOf(guide)?.dialog?.window?.decorView?.findViewById<View>(R.id.im_audio_list)?.isShown == true })
        val detail = dialogOf(guide)!!
        // which plays it and shows it, its time and its length; its next and previous play the city's first spot and it again
        val shown = detail.dialog!!.window!!.decorView
        val bar = shown.findViewById<SeekBar>(R.id.seekbar_university)
        val song = MusicService.song!!
        assertTrue("the detail does not show what plays", launch.waitFor(10) {
            shownText(shown, song.markerName!!) != null && bar.max == song.duration * 1000 && bar.progress > 0
        })
        shown.findViewById<View>(R.id.im_next).performClick()
        assertTrue(launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == spot && shownText(shown, spot) != null })
        shown.findViewById<View>(R.id.im_audio_pre).performClick()
        assertTrue(launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == city && shownText(shown, city) != null })
        shown.findViewById<View>(R.id.im_audio_list).performClick()
        val audios = { detail.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog?.window?.decorView }
        assertTrue(launch.waitFor(10) { audios()?.let { list -> spotsOf("北京").all { shownText(list, it) != null } } == true })
        // a tap on a spot there plays it and marks it (the player may hold the guide's audio from an earlier screen),
        // a tap on another moves the mark to that, and a tap on that pauses it and takes its mark off
        fun marked(name: String) = shownText(audios()!!, name)?.let { it.currentTextColor == 0xFF0066FF.toInt() }
        val (one, two) = spotsOf("北京").filter { it != MusicService.song?.markerName }
        launch.tap(audios()!!, one)
        assertTrue("the sheet does not mark $one", launch.waitFor(10) { MusicService.song?.markerName == one && MusicService.current_status == 0 && marked(one) == true })
        launch.tap(audios()!!, two)
        assertTrue("the sheet's mark does not move to $two", launch.waitFor(10) {
            MusicService.song?.markerName == two && MusicService.current_status == 0 && marked(two) == true && marked(one) == false
        })
        launch.tap(audios()!!, two)
        assertTrue("the sheet still marks $two paused", launch.waitFor(10) { MusicService.current_status == 1 && marked(two) == false })
    }

    @Test
    fun theCitySearchFindsCitiesByPartOfTheirNameAndReturnsThePickedOne() {
        val home = launch.toHome()
        assertTrue(launch.waitFor(20) { CityListDataHolder.data != null })
        home.findViewById<View>(R.id.tv_home_location).performClick()
        val pickerRequest = checkNotNull(launch.started(CityActivity::class.java, 5))
        val picker = Robolectric.buildActivity(CityActivity::class.java, pickerRequest).setup().get()
        picker.findViewById<View>(R.id.tv_search).performClick()
        val searchRequest = checkNotNull(launch.started(CitySearchActivity::class.java, 5))
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, searchRequest).setup().get()
        val words = search.findViewById<EditText>(R.id.tv_search)
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        val empty = search.findViewById<View>(R.id.empty_view)

        words.setText("纽约")
        assertTrue(launch.waitFor(2) { empty.isShown && results.adapter!!.itemCount == 0 })
        words.setText("京")
        assertTrue(launch.waitFor(2) { !empty.isShown && listOf("北京", "南京", "东京").all { launch.textIn(results, it) != null } })
        assertEquals(3, results.adapter!!.itemCount)

        launch.tap(results, "南京")
        assertTrue(search.isFinishing)
        shadowOf(picker).receiveResult(searchRequest, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(picker.isFinishing)
        assertEquals("南京", shadowOf(picker).resultIntent.getParcelableExtra<City>("city")!!.name)
    }

    /** Whether the picture of its city's must-visit page (a row of kind 17) heads the spots in the home's list. */
    private fun headed(home: ProgramActivity) =
        home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView).adapter!!.let { a -> (0 until a.itemCount).any { a.getItemViewType(it) == 17 } }

    @Test
    fun theHomesSpotsAreHeadedByTheirCitysMustVisitPictureOnlyWhereTheCityHasOne() {
        val home = launch.toHome()
        // Beijing, the user's city, has a must-visit page; Huangshan, picked in the city picker, has none (stubs/server/data/trips.json)
        assertTrue(launch.waitFor(20) { headed(home) })
        assertTrue(launch.waitFor(20) { CityListDataHolder.data != null })
        home.findViewById<View>(R.id.tv_home_location).performClick()
        val request = checkNotNull(launch.started(CityActivity::class.java, 5))
        val picker = Robolectric.buildActivity(CityActivity::class.java, request).setup().get()
        launch.tap(picker.findViewById(R.id.city_recyclerview), "黄山")
        shadowOf(home).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        fun spots() = views(list).filter { it.id == R.id.tv_scenicName }.map { (it as TextView).text.toString() }
        assertTrue(launch.waitFor(20) { ("黄山" in spots()).also { if (!it) list.scrollBy(0, list.height / 2) } })
        assertFalse(launch.waitFor(3) { headed(home) })
    }

    /**
     * Taps the home's head row (a row of kind 17) once the reloads after sign-in have come back. Each reload of the
     * list's first page (sign-in issues one before it returns) turns the list's capture mode off at its request, and
     * the old head row stays on screen until the new list and its first position arrive, which put the row first and
     * turn capture on: only that captured first row opens its page (HomeFragment's item click), any other tap on it
     * takes the navigation branch.
     */
    private fun tapCapturedHead(home: ProgramActivity) {
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        val rows = list.adapter as RecyclerAdapter
        var head: View? = null
        assertTrue("the home's head row is not its captured first row", launch.waitFor(30) {
            val captured = rows.getCapture() && rows.datas.firstOrNull()?.type == 17 && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested
            head = (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { captured && list.getChildViewHolder(it)?.itemViewType == 17 && it.isShown && it.height > 0 }
            if (captured && head == null) list.scrollBy(0, list.height / 2)
            head != null
        })
        head!!.performClick()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCitysThematicPageOpensItsMustVisitAndALineWhoseReviewIsSubmitted() {
        val home = vipHome("13800138304")
        // the picture that heads the spots of the user's city (Beijing) on the home opens its must-visit page
        tapCapturedHead(home)
        val thematic = launch.open(CityThematicActivity::class.java).get()
        assertEquals("beijing", thematic.intent.getStringExtra("cityMustVisit"))
        launch.tap(thematic.window.decorView, "四季民福烤鸭")
        val mustVisit = launch.open(CityAMustVisitActivity::class.java).get()
        assertEquals("必打卡", mustVisit.findViewById<TextView>(R.id.tv_speed_city_bdk_title).text.toString())
        assertTrue(launch.waitFor(5) { launch.textIn(mustVisit.window.decorView, "四季民福烤鸭") != null })
        // its strip stands the page's picks side by side as tiles, the tapped one marked (its ground shows behind its
        // picture), for the first and for the third
        val screens = ProgramStart.Launch(File("target/screens/must-visit"))
        fun stripMarks(page: CityAMustVisitActivity, picked: Int) {
            val strip = page.findViewById<RecyclerView>(R.id.speed_city_bdk_list)
            val several = launch.waitFor(5) { strip.childCount == 3 && !strip.isLayoutRequested }
            screens.save("strip-$picked", page.window.decorView)
            assertTrue("the strip shows ${strip.childCount} tiles", several)
            val tiles = (0 until strip.childCount).map(strip::getChildAt)
            assertTrue("the tiles don't stand side by side in the strip", tiles.zipWithNext { a, b -> a.right <= b.left }.all { it } &&
                tiles.all { it.left >= 0 && it.right <= strip.width && it.bottom <= strip.height })
            val marked = tiles.filter { it.findViewById<View>(R.id.bdk_bac).isShown }
            assertEquals(listOf(picked), marked.map(strip::getChildAdapterPosition))
            // the picked tile's ground stands behind its picture, and a corner of it reads apart from the same point of the others
            val ground = boxOf(marked[0].findViewById(R.id.bdk_bac))
            assertTrue("the ground is not behind the picture", ground.contains(boxOf(marked[0].findViewById(R.id.bdk_img))))
            ground.offset(-boxOf(marked[0]).left + 2, -boxOf(marked[0]).top + 2)
            val shown = shot(strip).run { tiles.map { getPixel(it.left + ground.left, it.top + ground.top) } }
            assertTrue("the picked tile doesn't read picked", shown.filterIndexed { i, c -> i != picked && !apart(c, shown[picked]) }.isEmpty())
        }
        stripMarks(mustVisit, 0)
        mustVisit.finish()
        val picks = thematic.findViewById<RecyclerView>(R.id.city_thematic_bdk)
        picks.scrollBy(picks.width * 2, 0)
        launch.tap(thematic.window.decorView, "南锣鼓巷炸酱面")
        stripMarks(launch.open(CityAMustVisitActivity::class.java).get(), 2)

        launch.tap(thematic.window.decorView, "北京王牌线路1")
        val line = launch.open(SpeedCityLineActivity::class.java).get()
        assertTrue(launch.waitFor(10) { launch.textIn(line.window.decorView, "北京故宫博物院") != null })
        line.findViewById<View>(R.id.tv_speed_city_line_submit).performClick()
        assertTrue(launch.waitFor(5) { dialogOf(line) != null })
        val form = dialogOf(line)!!.dialog!!.window!!.decorView
        val submit = form.findViewById<View>(R.id.evaluate_submit)
        assertFalse(submit.isEnabled)
        val review = "中轴线一路走下来很顺 " + System.currentTimeMillis()
        views(form.findViewById(R.id.et_evaluate)).filterIsInstance<EditText>().single().setText(review)
        assertTrue("the review can't be submitted", launch.waitFor(2) { submit.isEnabled })
        assertEquals("提交成功 审核通过后显示", launch.toastOf { submit.performClick() })
        assertTrue(launch.waitFor(5) { dialogOf(line) == null })
        // the stand-in shows a submitted review at once: opened again, the line lists it
        line.finish()
        launch.tap(thematic.window.decorView, "北京王牌线路1")
        val again = launch.open(SpeedCityLineActivity::class.java).get()
        val reviews = again.findViewById<PullRecyclerView>(R.id.speed_city_line_evaluate_list)
        assertTrue(launch.waitFor(10) {
            (launch.textIn(reviews, review) != null).also { if (!it) reviews.scrollBy(0, reviews.height) }
        })
    }

    @Test
    fun aNewUserPicksHerInterestsThenWalksACityOnItsMapAndOpensItsCultureAndASpotsInfo() {
        // without interest tags she is asked for them first; two picked are saved and the walk opens
        val walk = newUsersBeijingWalk("美食探店", "博物馆")
        assertEquals(listOf("美食探店", "博物馆"), GlobalLiveData.cityWalkUserSettings.value!!.interestTags)

        // the city's points are pinned on the map, and the sheet has its tabs
        val map = views(walk.window.decorView).filterIsInstance<MapView>().first()
        assertTrue(launch.waitFor(20) { (CityWalkDetailActivity.allMarkerList.value?.size ?: 0) > spotsOf("北京").size })
        assertTrue(launch.waitFor(10) { map.map.overlays.filterIsInstance<Marker>().size >= CityWalkDetailActivity.allMarkerList.value!!.size })
        assertTrue(launch.waitFor(10) { listOf("首页", "附近", "美食", "文化").all { launch.textIn(walk.window.decorView, it) != null } })

        // the home tab's city intro opens the city's culture
        val front = walk.supportFragmentManager.fragments.filterIsInstance<CityWalkTwoDetailFragment>().single().requireView()
        assertTrue(launch.waitFor(10) { launch.textIn(front, "欢迎来到北京，跟着耳朵慢慢走。") != null })
        launch.tap(front, "欢迎来到北京，跟着耳朵慢慢走。")
        val culture = launch.open(CityCultureActivity::class.java).get()
        assertTrue(launch.waitFor(10) { launch.textIn(culture.window.decorView, "北京的历史与文化。") != null })

        // a must-visit spot there opens its card: its description, then the text its audio tells; the card's info button
        // shows its own hours and ticket (stubs/server/data/scenics.json)
        val card = hotSightCard(front, "颐和园").requireDialog()
        val told = listOf(R.id.tv_content_text, R.id.tv_content).map { card.findViewById<TextView>(it).text.toString() }
        assertTrue(told.toString(), told.all { it.isNotEmpty() } && told[0] != told[1])
        card.findViewById<View>(R.id.tv_info).performClick()
        val info = launch.open(CityWalkTwoScenicInfoActivity::class.java).get()
        assertEquals(listOf("颐和园", "30元", "06:30-18:00"), listOf(R.id.tv_title, R.id.tv_info, R.id.tv_time).map {
            info.findViewById<TextView>(it).text.toString()
        })
    }

    @Test
    fun twoKindsTappedOneAfterTheOtherOnAWalksNearbyTabListTheLastKindsPointsEachOnce() {
        val walk = newUsersBeijingWalk("美食探店")

        // the walk's 附近 tab lists the city's points one kind at a time, its sights first (stubs/server/api_trip.py walk_tab)
        val tabs = walk.findViewById<TabLayout>(R.id.city_walk_tab)
        fun tab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.customView?.let { v -> shownText(v, "附近") } != null }
        assertTrue(launch.waitFor(20) { tab() != null })
        tab()!!.view.performClick()
        fun nearby() = walk.supportFragmentManager.fragments.filterIsInstance<CityWalkTwoOtherFragment>().mapNotNull { it.view }
            .singleOrNull { shownText(it.findViewById(R.id.scend_data_list), "美食") != null }
        assertTrue(launch.waitFor(10) { nearby() != null })
        val kinds = nearby()!!.findViewById<RecyclerView>(R.id.scend_data_list)
        val grid = nearby()!!.findViewById<RecyclerView>(R.id.tab_fragment_list)
        fun shown() = views(grid).filter { it.id == R.id.tv_name }.map { (it as TextView).text.toString() }
        assertTrue(launch.waitFor(10) { shown() == spotsOf("北京") })

        // she taps 公园, then 美食 at once, before the parks' page (loaded 200 ms after a tap) is in: the grid shows
        // Beijing's foods (stubs/server/data/trips.json), each once, and keeps them so; a crash off the main thread,
        // which ends the app on a phone, reaches the default handler here
        val foods = JsonParser.parseString(File("stubs/server/data/trips.json").readText()).asJsonObject["citywalk"].asJsonObject["北京"]
            .asJsonObject["foods"].asJsonArray.map { it.asJsonArray[0].asString }
        val crash = AtomicReference<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash.compareAndSet(null, e) }
        try {
            launch.tap(kinds, "公园")
            launch.tap(kinds, "美食")
            if (launch.waitFor(10) { shown() == foods }) launch.waitFor(2) { shown() != foods }
            assertEquals(foods, shown())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals("the walk crashed", null, crash.get())
    }

    @Test
    fun aWalkPointsNavigateButtonGuidesTheUserOnFootWithTheDistanceLeftFalling() {
        // she stands 334 m south of 颐和园 (40.0061,116.2818), in Beijing, with her location allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("walkman.location", "40.0031,116.2818,北京市,中国")
        try {
            val walk = newUsersBeijingWalk("博物馆")

            // 颐和园's card on the walk's home tab: its navigate button plans the walk there and opens the guidance
            fun front() = walk.supportFragmentManager.fragments.filterIsInstance<CityWalkTwoDetailFragment>().singleOrNull()?.view
            assertTrue(launch.waitFor(20) { front() != null })
            hotSightCard(front()!!, "颐和园").requireDialog().findViewById<View>(R.id.tv_navigation).performClick()
            val navi = launch.open(WalkNaviGuideActivity::class.java).get()

            // the guidance tells the distance left from her to the point, and it falls as she walks
            fun left() = views(navi.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.singleOrNull { it.startsWith("剩余") }
            assertTrue(left(), launch.waitFor(5) { left() == "剩余334米" })
            assertTrue(left(), launch.waitFor(10) { left()!!.removeSurrounding("剩余", "米").toInt() in 300..330 })
        } finally {
            System.clearProperty("walkman.location")
        }
    }

    /**
     * Asserts that each pin of [view] (its clickable markers) stands whole inside it, its icon drawn at its anchor and
     * offset through the map's projection, at open and after a finger's touch on the map (which the guides pull back).
     */
    private fun pinsInView(name: String, view: MapView) {
        fun pins() = view.map.overlays.filterIsInstance<Marker>().filter { it.isClickable }
        fun whole() = pins().isNotEmpty() && pins().all { Rect(0, 0, view.width, view.height).contains(pinBox(view, it)) }
        assertTrue("$name's pins are not all in view", launch.waitFor(20) { whole() })
        val at = boxOf(view)
        tap(view.rootView, at.left + 4f, at.exactCenterY())
        assertTrue("$name's pins are not all in view after a touch", launch.waitFor(2) { whole() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCityGuidesMapOpensWithEveryPinInView() {
        val home = vipHome("13800138305")
        for (city in listOf("西安", "北京")) {
            launch.tapHomeIcon(home, 1, "城市攻略")
            launch.tap(launch.open(CityRaidersListActivity::class.java).get().findViewById(R.id.city_raiders_list), city)
            val guide = launch.open(NewCityGuideActivity::class.java).get()
            val mapView = guide.findViewById<MapView>(R.id.map_view)
            pinsInView(city, mapView)
            // and each pin shows its kind's icon, the picture that the server sends (its ground colour)
            val icon = URL(guide.vm.markerData.value!!.second!!.first().markerIcon).openStream().use(BitmapFactory::decodeStream).getPixel(0, 0)
            assertTrue("$city's pins don't show their kind's icon", mapView.map.overlays.filterIsInstance<Marker>().filter { it.isClickable }.all { pin ->
                pin.icon.bitmap.let { b -> (0 until b.width).any { x -> (0 until b.height).any { y -> b.getPixel(x, y) == icon } } }
            })
        }
        // and so does the home's 北京导览
        launch.tapHomeIcon(home, 0, "北京导览")
        val view = launch.open(CityGuideActivity::class.java).get().findViewById<MapView>(R.id.cmapView)
        pinsInView("北京导览", view)
        val map = view.map
        fun pins() = map.overlays.filterIsInstance<Marker>()
        // each earphone pin is drawn over the guide's picture
        assertTrue("北京导览's picture is not shown", launch.waitFor(20) { map.overlays.any { it is GroundOverlay } })
        val drawn = shot(ActivityUtils.getTopActivity().findViewById(R.id.cmapView))
        fun shown(pin: Marker) = pin.icon.bitmap.let { it.getPixel(it.width / 2, it.height / 2) }.let { colour ->
            val at = map.projection.toScreenLocation(pin.position)
            (-12..12).any { dx -> (-12..12).any { dy -> drawn.getPixel((at.x + dx).coerceIn(0, drawn.width - 1), (at.y + dy).coerceIn(0, drawn.height - 1)) == colour } }
        }
        assertTrue("北京导览's picture hides its pins", pins().filter { it.isClickable }.all(::shown))
    }
}
