package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.Aria
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.google.gson.JsonParser
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.music.model.PlayServiceModule
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioTabFragment
import com.talmeren.walkman.lding.ui.DrawerModelActivity
import com.talmeren.walkman.lding.ui.FullModelActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.ScenicEvaluationSubmitActivity
import com.talmeren.walkman.lding.ui.VipTrialActivity
import com.talmeren.walkman.lding.ui.WalkingRouteActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.guide.GuideErrorCorrectionActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.ErrorCorrectionDialog
import com.talmeren.walkman.lding.widget.dialog.GuideModelDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private val launch = ProgramStart.Launch(null)
    private val palace = "c0ba1ab7e9104b288859389fe6d774ba"
    private val tiananmen = "382d6fbad37b45aebd25b58bfb67bbcc"
    private val shanghaiMuseum = "5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b64"
    private val closes = ArrayList<() -> Unit>()

    /**
     * A screen left open would still hear this JVM's later tests (EventBus, late answers, Aria's downloads): each is
     * closed as a user leaves it, and with the home, leaves Aria as a device's Aria lets it go at its end (on the host
     * Aria follows only the first test's application).
     */
    @After
    fun close() {
        closes.forEach { it() }
        Aria.download(launch.homeController.get()).unRegister()
    }

    /** The next screen of [type] that the app starts, shown and closed after the test. */
    private fun <T : Activity> shown(type: Class<T>, seconds: Long = 10): T =
        launch.open(type, seconds).also { closes += { it.pause().stop().destroy() } }.get()

    /** A model screen, created but not resumed: resumed, it renders a frame on every vsync for ever (CustomViewer). */
    private fun <T : Activity> created(type: Class<T>): T =
        Robolectric.buildActivity(type, checkNotNull(launch.started(type, 5)) { "${type.simpleName} did not open" }).create().start()
            .postCreate(null).also { closes += { it.stop().destroy() } }.get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the spot in the home's list (stubs/server/data/scenics.json) and returns the guide that it starts. */
    private fun guideFromHome(home: ProgramActivity, name: String): Intent {
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        val header = generateSequence(list.headerLayout as View) { it.parent as? View }.toSet()
        lateinit var item: View
        assertTrue(launch.waitFor(30) {
            val shown = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it !in header && name in texts(it) }?.also { item = it } != null
            if (!shown) list.scrollBy(0, list.height)
            shown
        })
        item.performClick()
        return checkNotNull(launch.started(GuideActivity::class.java, 20)) { "the guide did not open" }
    }

    private fun open(guide: Intent): GuideActivity {
        val activity = Robolectric.buildActivity(GuideActivity::class.java, guide).setup()
            .also { closes += { Aria.download(it.get()).unRegister(); it.pause().stop().destroy() } }.get()
        val map = activity.findViewById<MapView>(R.id.bmapView)
        assertTrue("the sights are not on the map", launch.waitFor(20) { pins(map).isNotEmpty() })
        return activity
    }

    private fun pins(map: MapView) = map.map.overlays.filterIsInstance<Marker>().filter { it.title?.contains("-m") == true }

    /** Each of [map]'s pins that is not drawn wholly inside it, with where it is drawn. */
    private fun offMap(map: MapView) = pins(map).map { it.title to pinBox(map, it) }
        .filterNot { Rect(0, 0, map.width, map.height).contains(it.second) }.map { "${it.first} at ${it.second.toShortString()}" }

    /** The shown views, other than the map and what holds it, that draw over the window's point (x, y). */
    private fun drawnOver(root: View, map: View, x: Int, y: Int): List<View> {
        val holders = generateSequence(map.parent as? View) { it.parent as? View }.toSet()
        fun draws(v: View) = v.background.let { it != null && !(it is ColorDrawable && Color.alpha(it.color) == 0) } ||
            (v is ImageView && v.drawable != null) || (v is TextView && v.text.isNotEmpty())
        return generateSequence(listOf(root)) { level -> level.flatMap { v ->
            if (v is ViewGroup && v !== map) (0 until v.childCount).map(v::getChildAt) else emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten()
            .filter { it !== map && it !in holders && it.isShown && draws(it) && Rect().let { r -> it.getGlobalVisibleRect(r) && r.contains(x, y) } }
            .toList()
    }

    /** Whether [sheet] comes to rest open within five seconds, its frames run as a device runs them (it slides as it is drawn). */
    private fun opens(sheet: ScrollLayout) = launch.waitFor(5) { sheet.computeScroll(); sheet.isShow }

    /** The stars that [bar] draws, left to right: each run of shown pixels (not clear, apart from white) across its middle, as its colour and its middle x. */
    private fun stars(bar: View): List<Pair<Int, Int>> {
        val picture = shot(bar)
        val shows = (0..bar.width).map { x -> x < bar.width && picture.getPixel(x, bar.height / 2).let { Color.alpha(it) > 0 && apart(it, Color.WHITE) } }
        val starts = (0 until bar.width).filter { shows[it] && (it == 0 || !shows[it - 1]) }
        return starts.map { s -> ((s..bar.width).first { !shows[it] } + s) / 2 }.map { picture.getPixel(it, bar.height / 2) to it }
    }

    /** Taps the middle of [view] where it shows on its window. */
    private fun tapShown(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tap(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    @Test
    fun aUserTapsAScenicSpotOnTheHomeAndPlaysASightOnItsGuideMap() {
        val home = launch.toHome()
        launch.signIn("13800138001")
        val next = guideFromHome(home, "北京天安门")
        assertEquals(tiananmen, next.getStringExtra("scenicId"))

        // The guide shows the spot's name, a tab of its four sights, and the sights' pins, each wholly on its map.
        val guide = open(next)
        val map = guide.findViewById<MapView>(R.id.bmapView)
        assertTrue("the sights are not on the map", launch.waitFor(20) { pins(map).size == 4 })
        assertEquals("北京天安门", guide.findViewById<TextView>(R.id.tv_guide_title).text.toString())
        assertTrue("景点(4)" in texts(guide.window.decorView))
        assertEquals("pins off the map", emptyList<String>(), offMap(map))

        // The user taps the middle of 天安门城楼's pin (free to hear), which stands on its point, and its audio plays.
        val sight = pins(map).single { it.title == "$tiananmen-m1" }
        val box = pinBox(map, sight).apply { offset(boxOf(map).left, boxOf(map).top) }
        tap(guide.window.decorView, box.exactCenterX(), box.exactCenterY())
        assertTrue("the sight's audio did not start", launch.waitFor(10) { MusicService.song?.markerId == sight.title })
        assertEquals("天安门城楼", MusicService.song!!.markerName)
    }

    @Test
    fun theGuidesPinsShowUncoveredAndItsListButtonSlidesASheetOfSeveralSightsOverTheMapsLowerPart() {
        HistoryUtil.list.clear() // the sheet scrolls to the last sight heard, which another test's run may have left
        val home = launch.toHome()
        launch.signIn("13800138001")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        val map = guide.findViewById<MapView>(R.id.bmapView)
        assertTrue(launch.waitFor(20) { pins(map).size == 6 })
        launch.waitFor(2) { false }

        // Nothing is drawn over the middle of any of the six pins.
        val at = IntArray(2).also { map.getLocationInWindow(it) }
        for (pin in pins(map)) {
            val box = pinBox(map, pin)
            assertEquals(pin.title, emptyList<View>(), drawnOver(guide.window.decorView, map, at[0] + box.centerX(), at[1] + box.centerY()))
        }

        // The list button under the map slides the sights' sheet up over the map's lower part, and it lists several sights.
        tapShown(guide.findViewById(R.id.im_showTab))
        val sheet = guide.findViewById<ScrollLayout>(R.id.scroll_down_layout)
        assertTrue("the sheet did not open", opens(sheet))
        val list = guide.supportFragmentManager.fragments.filterIsInstance<GuideAudioTabFragment>().first().recycleGuideTab
        val top = IntArray(2).also { list.getLocationInWindow(it) }[1]
        assertTrue("the sheet starts at $top of the map's ${map.height}", top > at[1] + map.height / 4)
        val rows = (0 until list.childCount).map(list::getChildAt).filter { row -> Rect().let { row.getGlobalVisibleRect(it) && it.height() >= row.height * 3 / 4 } }
        assertTrue("${rows.size} sights show", rows.size >= 3)
        assertEquals("1. 午门", rows.first().findViewById<TextView>(R.id.tv_player_title).text.toString())
    }

    @Test
    fun theGuidesLineButtonDrawsItsFirstLineAndATappedLineIsDrawnInstead() {
        val home = launch.toHome()
        launch.signIn("13800138001")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        val map = guide.findViewById<MapView>(R.id.bmapView)
        fun line() = map.map.overlays.filterIsInstance<Polyline>().singleOrNull()?.points?.size

        // The full tour passes the six sights, the short one every other sight (stubs/server/catalog.py lines_of).
        assertEquals("经典全览线", launch.toastOf { guide.findViewById<View>(R.id.iv_itinerary).performClick() })
        assertTrue("the first line is not drawn", launch.waitFor(10) { line() == 6 })
        assertTrue("跳过动画 stays once the line is drawn", launch.waitFor(1) { shownText(guide.window.decorView, "跳过动画") == null })
        val lines = guide.findViewById<RecyclerView>(R.id.guide_line_list)
        assertEquals(listOf("经典全览线", "精华速览线"), texts(lines).filter { it.isNotEmpty() })
        assertEquals("精华速览线", launch.toastOf { lines.getChildAt(1).performClick() })
        assertTrue("the tapped line is not drawn", launch.waitFor(10) { line() == 3 })
    }

    @Test
    fun aMuseumGuideShowsItsFirstFloorAndItsPinsAndAnotherFloorShowsItsOwn() {
        val home = launch.toHome()
        launch.signIn("13800138001")
        // The home's museum icon, on the icons' second page, opens the museums of the server's data.
        launch.tapHomeIcon(home, 1, "博物馆")
        val museums = launch.open(MuseumListActivity::class.java).get()
        launch.tap(museums.findViewById(R.id.museum_list), "上海博物馆")
        val guide = open(checkNotNull(launch.started(GuideActivity::class.java, 10)))
        val map = guide.findViewById<MapView>(R.id.bmapView)

        // Its floor picker shows the first floor, chosen, and only the first floor's sights (every third) show.
        val floors = guide.findViewById<RecyclerView>(R.id.xre_floor)
        assertTrue(launch.waitFor(10) { "一层" in texts(floors) })
        launch.waitFor(2) { false }
        assertEquals(listOf("$shanghaiMuseum-m1", "$shanghaiMuseum-m4"), pins(map).map { it.title }.sorted())
        assertTrue("the first floor's drawing is not laid on the map", launch.waitFor(10) { map.map.overlays.any { it is GroundOverlay } })
        val first = map.map.overlays.filterIsInstance<GroundOverlay>()

        // Picking the second floor shows its sights and its hand-drawn map, and the picker shows it in its middle row.
        launch.tap(floors, "二层")
        assertTrue(launch.waitFor(10) { pins(map).map { it.title }.sorted() == listOf("$shanghaiMuseum-m2", "$shanghaiMuseum-m5") })
        assertTrue("the floor's drawing is not laid on the map", launch.waitFor(10) {
            map.map.overlays.any { it is GroundOverlay && it !in first }
        })
        fun rowsInBox() = (0 until floors.childCount).map(floors::getChildAt).filter { it.top >= 0 && it.bottom <= floors.height }
            .sortedBy { it.top }.map { (it as TextView).text.toString() }
        assertTrue(rowsInBox().toString(), launch.waitFor(5) { rowsInBox() == listOf("一层", "二层", "三层") })

        // The sheet opens on its second tab, and its first tab's title shows whole beside it.
        assertTrue(launch.waitFor(10) { guide.findViewById<View>(R.id.im_showTab).isShown })
        tapShown(guide.findViewById(R.id.im_showTab))
        assertTrue("the sheet did not open", opens(guide.findViewById(R.id.scroll_down_layout)))
        val title = checkNotNull(launch.textIn(guide.findViewById(R.id.tab_title), "展馆(2)"))
        assertTrue("展馆(2) is not shown whole", Rect().let { title.getGlobalVisibleRect(it) && it.width() == title.width })
    }

    @Test   // the guide and the detail turn their sight's picture while it plays: frames come paced, as a device's
    @org.robolectric.annotation.Config(shadows = [com.talmeren.walkman.host.ShadowPacedDisplayEventReceiver::class])
    fun aSightTappedInTheGuidesSightListPlaysAndItsDetailPausesResumesSeeksAndStepsToAllButLockedSights() {
        val home = launch.toHome()
        launch.signIn("13800138001")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        tapShown(guide.findViewById(R.id.im_showTab))
        val list = guide.supportFragmentManager.fragments.filterIsInstance<GuideAudioTabFragment>().first().recycleGuideTab
        assertTrue(launch.waitFor(5) { list.findViewHolderForAdapterPosition(0) != null })

        // The user taps the list's first row, 午门 (free to hear), where it shows.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1. 午门", row.findViewById<TextView>(R.id.tv_player_title).text.toString())
        val sheet = guide.findViewById<ScrollLayout>(R.id.scroll_down_layout)
        assertTrue("the sheet did not open", opens(sheet))
        tapShown(row)
        assertTrue("the sight's audio did not start", launch.waitFor(10) { MusicService.song?.markerId == "$palace-m1" })
        assertEquals(0, MusicService.current_status)
        val player = PlayServiceModule.player!!
        assertTrue(launch.waitFor(5) { player.isPlaying })

        // The player's session posts the media notification.
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("no notification was posted", launch.waitFor(5) { shadowOf(notifications).allNotifications.isNotEmpty() })

        // The bottom bar opens the audio detail, which pauses, resumes and seeks the two-minute clip; after each it
        // plays on from where it was, at the pace of the host's clock.
        fun playsOnFrom(from: Long, since: Long) {
            launch.waitFor(2) { false }
            assertEquals((from + SystemClock.uptimeMillis() - since).toDouble(), player.currentPosition.toDouble(), 1000.0)
        }
        guide.findViewById<View>(R.id.cl_playing_info).performClick()
        val detail = shown(GuideAudioDetailActivity::class.java, 5)
        assertTrue("it did not play on", launch.waitFor(60) { player.currentPosition >= 15_000 })
        detail.findViewById<View>(R.id.im_play).performClick()
        assertTrue("it did not pause", launch.waitFor(5) { MusicService.current_status == 1 && !player.isPlaying })
        val paused = player.currentPosition
        launch.waitFor(1) { false }
        assertEquals(paused, player.currentPosition)
        val resumed = SystemClock.uptimeMillis()
        detail.findViewById<View>(R.id.im_play).performClick()
        assertTrue("it did not resume", launch.waitFor(5) { MusicService.current_status == 0 && player.isPlaying })
        playsOnFrom(paused, resumed)
        val seek = detail.findViewById<SeekBar>(R.id.seekbar_university)
        val sought = SystemClock.uptimeMillis()
        seek.progress = 60_000
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        assertTrue("it did not seek", launch.waitFor(5) { player.currentPosition in 60_000..70_000 })
        playsOnFrom(60_000, sought)

        // Next plays 太和殿; the third sight is for VIPs, so next stays; previous goes back to 午门.
        detail.findViewById<View>(R.id.im_next).performClick()
        assertTrue(launch.waitFor(5) { MusicService.song?.markerName == "太和殿" })
        assertEquals("开通会员可解锁全部讲解和功能哦!", launch.toastOf { detail.findViewById<View>(R.id.im_next).performClick() })
        assertEquals("太和殿", MusicService.song?.markerName)
        detail.findViewById<View>(R.id.im_audio_pre).performClick()
        assertTrue(launch.waitFor(5) { MusicService.song?.markerName == "午门" })
    }

    @Test
    fun autoGuidePlaysTheSightThatAPaidUserWalksIntoAndOffersVipToOthers() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = launch.toHome()
        launch.signIn("13800138001")
        val unpaid = open(guideFromHome(home, "北京故宫博物院"))
        unpaid.findViewById<View>(R.id.iv_automatic).performClick()
        assertTrue(launch.waitFor(3) { unpaid.supportFragmentManager.findFragmentByTag("VipEquityDialog") != null })
        assertFalse(unpaid.findViewById<View>(R.id.iv_automatic).isSelected)
        unpaid.finish()

        launch.signInAsVip("13900139002")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        guide.findViewById<View>(R.id.iv_automatic).performClick()
        assertTrue(guide.findViewById<View>(R.id.iv_automatic).isSelected)
        // The user walks from the square south of the palace to 中和殿, the third sight (catalog.py marker_pos).
        System.setProperty("walkman.location", "%.6f,%.6f,北京市,中国".format(39.9234 + 0.004 * Math.sin(4 * Math.PI / 6),
            116.4036 + 0.005 * Math.cos(4 * Math.PI / 6)))
        try {
            assertTrue("中和殿 did not play", launch.waitFor(20) { MusicService.song?.markerId == "$palace-m3" })
        } finally {
            System.clearProperty("walkman.location")
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the evaluation's stars are drawn to see them
    fun anErrorReportAndAnEvaluationAreRefusedEmptyOrShortAndStoredWithTheirText() {
        val home = launch.toHome()
        launch.signInAsVip("13900139003")
        val guide = open(guideFromHome(home, "北京故宫博物院"))

        // Error report: submitting waits for a sight, an issue type and words.
        guide.findViewById<View>(R.id.iv_issue).performClick()
        val report = launch.open(GuideErrorCorrectionActivity::class.java).get()
        val submit = report.findViewById<View>(R.id.tv_submit)
        assertFalse("a blank report can be sent", submit.isEnabled)
        fun picker(): ErrorCorrectionDialog {
            report.findViewById<View>(R.id.tv_error_scenic).performClick()
            fun shown() = report.supportFragmentManager.fragments.filterIsInstance<ErrorCorrectionDialog>().singleOrNull { it.dialog?.isShowing == true }
            assertTrue(launch.waitFor(5) { shown() != null })
            return shown()!!
        }
        val picker = picker()
        launch.tap(picker.dialog!!.findViewById(R.id.recyclerview_marker), "太和殿")
        picker.dialog!!.findViewById<View>(R.id.tv_submit).performClick()
        launch.tap(report.findViewById(R.id.recycler_view_issue), "讲解有误")
        assertFalse("an empty report can be sent", submit.isEnabled)
        // The picker opened again and submitted untouched keeps 太和殿.
        picker().dialog!!.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("太和殿", report.findViewById<TextView>(R.id.tv_error_scenic).text.toString())
        report.findViewById<EditText>(R.id.et_content).setText("讲解里的年代说错了")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertTrue(launch.waitFor(10) { report.findViewById<View>(R.id.re_submit_success).visibility == View.VISIBLE })
        val stored = JsonParser.parseString(File(System.getProperty("walkman.server.dir"), "store.json").readText()).asJsonObject
        // Other test classes share the stand-in, so the report is looked for among all.
        assertTrue(stored["reports"].asJsonArray.map { it.asJsonObject }.any {
            listOf(it["markerName"].asString, it["illustrate"].asString, it["errorCorrectionType"].asString) ==
                listOf("太和殿", "讲解里的年代说错了", "讲解有误")
        })
        report.finish()

        // Evaluation: the sheet lists the spot's evaluations with their stars (the second's score is 4); the form's five
        // stars show empty until a tap on the third picks 不错; fewer than ten characters is refused; a longer one is stored.
        guide.findViewById<View>(R.id.iv_evaluation).performClick()
        val sheet = guide.findViewById<RecyclerView>(R.id.recycle_evaluation)
        val second = "景色很美，北京故宫博物院值得一去。"
        assertTrue(shownTexts(sheet).toString(), launch.waitFor(10) {
            (second in shownTexts(sheet)).also { if (!it) sheet.scrollBy(0, sheet.height / 2) }
        })
        val rowStars = stars(sheet.findContainingItemView(shownText(sheet, second)!!)!!.findViewById(R.id.star_view)).map { it.first }
        assertTrue(rowStars.toString(), rowStars.size == 5 && rowStars.take(4).distinct().size == 1 && apart(rowStars[0], rowStars[4]))
        guide.findViewById<View>(R.id.evaluation_edit).performClick()
        val evaluation = launch.open(ScenicEvaluationSubmitActivity::class.java).get()
        val bar = evaluation.findViewById<View>(R.id.submit_star_view)
        val empty = stars(bar)
        assertEquals("the form's stars", List(5) { rowStars[4] }, empty.map { it.first })
        tap(evaluation.window.decorView, boxOf(bar).left + empty[2].second.toFloat(), boxOf(bar).exactCenterY())
        assertEquals("不错", evaluation.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals(List(3) { rowStars[0] } + List(2) { rowStars[4] }, stars(bar).map { it.first })
        val lines = evaluation.findViewById<ViewGroup>(R.id.et_intor)
        val field = (0 until lines.childCount).map(lines::getChildAt).filterIsInstance<EditText>().single()
        field.setText("很好")
        assertEquals("评论最少10个字", launch.toastOf { evaluation.findViewById<View>(R.id.tv_submit).performClick() })
        field.setText("讲解生动，路线清楚，值得一听。")
        evaluation.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue("the evaluation was not accepted", launch.waitFor(10) { evaluation.isFinishing })
        val comments = JsonParser.parseString(File(System.getProperty("walkman.server.dir"), "store.json").readText())
            .asJsonObject["comments"].asJsonObject[palace].asJsonArray
        assertTrue(comments.any { it.asJsonObject["comment"].asString == "讲解生动，路线清楚，值得一听。" && it.asJsonObject["score"].asString == "3" })
    }

    @Test
    fun theWalkingRouteToASightTellsItsDistance() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = launch.toHome()
        launch.signIn("13800138001")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        // From the square south of the palace, inside the spot, the user asks for the way to the map's centre.
        guide.findViewById<View>(R.id.iv_scenic_walking).performClick()
        val route = launch.open(WalkingRouteActivity::class.java).get()
        launch.waitFor(3) { false }
        // Its map shows the palace's six pins, each wholly inside it.
        val map = route.findViewById<MapView>(R.id.walking_map)
        assertEquals(6, pins(map).size)
        assertEquals("pins off the route's map", emptyList<String>(), offMap(map))
        route.findViewById<View>(R.id.walking_route_action).performClick()
        val data = route.findViewById<TextView>(R.id.tv_route_data)
        assertTrue("no route was planned", launch.waitFor(10) { data.text.isNotEmpty() })
        assertTrue(data.text.toString(), Regex("(\\d+分钟/)?(\\d+米|\\d+\\.\\d公里)").matches(data.text))
    }

    @Test
    fun aGuideWithASightsModelShowsItsModelButtonWhichOpensTheModelToAVip() {
        val home = launch.toHome()
        launch.signInAsVip("13900139005")
        val guide = open(guideFromHome(home, "北京故宫博物院"))
        // 太和殿 has a 3D model (stubs/server/data/scenics.json): the guide's model button lists it, and it opens
        assertTrue("the model button is not shown", launch.waitFor(10) { guide.findViewById<View>(R.id.iv_model).isShown })
        guide.findViewById<View>(R.id.iv_model).performClick()
        fun models() = guide.supportFragmentManager.fragments.filterIsInstance<GuideModelDialog>()
        assertTrue(launch.waitFor(5) { models().singleOrNull()?.view != null })
        launch.tap(models().single().requireView().findViewById(R.id.model_list), "太和殿")
        val model = created(DrawerModelActivity::class.java)
        assertEquals("太和殿", model.findViewById<TextView>(R.id.model_name).text.toString())
        val progress = model.findViewById<View>(R.id.re_model_progress)
        assertTrue("the model did not download", launch.waitFor(20) { progress.visibility == View.GONE })
        assertEquals(View.GONE, model.findViewById<View>(R.id.lin_retry).visibility)
        val file = File(RuntimeEnvironment.getApplication().externalCacheDir, "3dModel/$palace/$palace-m2.glb")
        assertEquals("glTF", file.readBytes().copyOf(4).decodeToString())
    }

    @Test
    fun theVipTrialDownloadsItsModelAndShowsItInTheFullModelScreen() {
        val home = launch.toHome()
        launch.signIn("13800138001")
        launch.tapHomeIcon(home, 2, "会员体验")
        val trial = created(VipTrialActivity::class.java)
        val progress = trial.findViewById<View>(R.id.re_model_progress)
        val model = File(RuntimeEnvironment.getApplication().externalCacheDir, "3dModel/vipTrial/c0ba1ab7.glb")
        assertTrue("the model did not download", launch.waitFor(20) { model.exists() && progress.visibility == View.GONE })
        assertEquals(View.GONE, trial.findViewById<View>(R.id.lin_retry).visibility)
        assertEquals("glTF", model.readBytes().copyOf(4).decodeToString())

        trial.findViewById<View>(R.id.vip_trial_model_full).performClick()
        val full = created(FullModelActivity::class.java)
        assertEquals("北京故宫博物院", full.findViewById<TextView>(R.id.model_name).text.toString())
        assertEquals(View.GONE, full.findViewById<View>(R.id.re_model_progress).visibility)
    }
}
