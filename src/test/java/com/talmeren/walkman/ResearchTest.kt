package com.talmeren.walkman

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talmeren.walkman.host.ShadowPacedDisplayEventReceiver
import com.talmeren.walkman.lding.entity.redline.RedLineMarker
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.view.PoetryIntroduceDialog
import com.talmeren.walkman.lding.rerxmvp.view.RedLineOverviewFragment
import com.talmeren.walkman.lding.rerxmvp.view.home.PoetryGuideActivity
import com.talmeren.walkman.lding.ui.StageRecordActivity
import com.talmeren.walkman.lding.ui.UploadPictureActivity
import com.talmeren.walkman.lding.ui.redline.RedLineActivity
import com.talmeren.walkman.lding.ui.redline.RedLineOverviewActivity
import com.talmeren.walkman.lding.ui.research.ResearchAchievementActivity
import com.talmeren.walkman.lding.ui.research.ResearchAnswerActivity
import com.talmeren.walkman.lding.ui.research.ResearchLevelActivity
import com.talmeren.walkman.lding.ui.research.ResearchStudyActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.redline.RedLineView
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import me.jessyan.autosize.utils.AutoSizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The study screens pan their backgrounds without end: frames come at a display's pace (stubs/host). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPacedDisplayEventReceiver::class])
class ResearchTest {

    /** The test's own call to the stand-in: marks the user of this phone as paid (README). */
    private fun pay(phone: String) {
        val c = URL("https://www.guide-service.example/__standin/pay").openConnection() as HttpsURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"phone\":\"$phone\"}".toByteArray()) }
        assertEquals(200, c.responseCode)
        c.inputStream.close()
    }

    /** Lets [seconds] of the program's time pass in steps, with the network running, until [done]. */
    private fun run(seconds: Int, done: () -> Boolean = { false }): Boolean {
        repeat(seconds * 4) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(40)
        }
        return done()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).isShown

    /** Where the red line's map draws [marker] (RedLineView.drawMarkers: its point on the picture's window, 100.5dp left, 20dp up on one line). */
    private fun markerBox(map: RedLineView, marker: RedLineMarker): Rect {
        val scale = ReflectionHelpers.getField<Float>(map, "mCurrentScale")
        val window = ReflectionHelpers.getField<Rect>(map, "mRect")
        val x = (marker.pox - window.left) * scale - AutoSizeUtils.dp2px(map.context, 100.5f)
        val y = (marker.poy - window.top) * scale - if (marker.singLine) AutoSizeUtils.dp2px(map.context, 20f) else 0
        return Rect(x.toInt(), y.toInt(), x.toInt() + marker.redLineMarker!!.width, y.toInt() + marker.redLineMarker!!.height)
    }

    /** Where a red line's or a study trip's map draws its picture (RedLineView.onDraw, MyBigView.onDraw: the picture's window at its scale). */
    private fun pictureBox(map: View): Rect {
        val scale = ReflectionHelpers.getField<Float>(map, "mCurrentScale")
        val window = ReflectionHelpers.getField<Rect>(map, "mRect")
        return Rect((-window.left * scale).toInt(), (-window.top * scale).toInt(), ((ReflectionHelpers.getField<Float>(map, "mImageWidth") - window.left) * scale).toInt(),
                    ((ReflectionHelpers.getField<Float>(map, "mImageHeight") - window.top) * scale).toInt())
    }

    private data class Study(val guide: PoetryGuideActivity, val level: ResearchLevelActivity, val study: ResearchStudyActivity,
                             val screen: ActivityController<ResearchStudyActivity>, val scene: Pair<Float, Float>)

    /** The user taps the map at [scene] (a scene's marker); the study screen that it opens. */
    private fun openScene(launch: ProgramStart.Launch, level: ResearchLevelActivity, scene: Pair<Float, Float>): ActivityController<ResearchStudyActivity> {
        tap(level.imBac, scene.first, scene.second)
        return Robolectric.buildActivity(ResearchStudyActivity::class.java, launch.started(ResearchStudyActivity::class.java, 5)).setup()
    }

    /** A new paid user (a phone starting with [prefix]), from the start to the study of the first poetry theme's open scene. */
    private fun toStudy(launch: ProgramStart.Launch, prefix: String): Study {
        // the app keeps its last tap's time (SystemClock) in a static: a device's clock goes on, each test's starts anew
        ReflectionHelpers.setStaticField(AppUtilsLy::class.java, "lastClickTime", 0L)
        val home = launch.toHome()
        val phone = prefix + (System.currentTimeMillis() % 100000000).toString().padStart(8, '0')
        launch.signIn(phone)
        pay(phone)
        launch.signIn(phone)

        // the home's 诗词研学 icon (jumpType 3) opens the poetry guide with a plain intent
        val guide = Robolectric.buildActivity(PoetryGuideActivity::class.java, Intent(home, PoetryGuideActivity::class.java)).setup().get()
        val themes = guide.binding.yPullRecyclerView
        assertTrue(run(10) { (0 until themes.childCount).any { themes.getChildAt(it).findViewById<View>(R.id.tv_poet) != null } })
        (0 until themes.childCount).map { themes.getChildAt(it) }.first { it.findViewById<View>(R.id.tv_poet) != null }.performClick()
        val level = Robolectric.buildActivity(ResearchLevelActivity::class.java, launch.started(ResearchLevelActivity::class.java, 5)).setup().get()

        // a new user's map opens with its pan, then the guide's dialogue; its first scene is the one open
        // (the stand-in's user has automatic play on: the guide's words go on by themselves)
        assertTrue(run(40) { level.isClickLevel })
        assertEquals(0, level.levelCount)
        assertEquals(2, level.drawMarkerBeanList[0].scenList!![0].unlockStatus)
        launch.save("level", level.window.decorView)
        // a finger drags the map up and to the left: its picture pans and still fills the map, and the pins go with it
        val pointer = level.image!!
        val dp = level.resources.displayMetrics.density
        val map = boxOf(level.imBac)
        val before = boxOf(pointer)
        val from = before.left - 21 * dp to before.bottom - 63 * dp
        drag(level.window.decorView, from.first, from.second, from.second - 50, toX = from.first - 60)
        run(2)
        launch.save("level-dragged", level.window.decorView)
        val picture = pictureBox(level.imBac)
        assertTrue("the picture leaves the map: $picture", picture.contains(0, 0, map.width(), map.height()))
        assertTrue("the pins do not move with the picture", boxOf(pointer).left < before.left && boxOf(pointer).top < before.top)
        // the user taps the scene that the map's pointer stands on (the pointer sits 42dp right of and 84dp below its corner)
        val scene = pointer.x - 21 * dp to pointer.y + pointer.height - 63 * dp
        assertTrue("the scene is off the map", map.contains((map.left + scene.first).toInt(), (map.top + scene.second).toInt()))
        val study = openScene(launch, level, scene)
        return Study(guide, level, study.get(), study, scene)
    }

    @Test
    fun aNewPaidUserStudiesTheFirstSceneOfAPoetryTheme() {
        val launch = ProgramStart.Launch(File("target/screens/research"))
        val (guide, level, study, _, scene) = toStudy(launch, "139")

        // the study: the scene's geography, the guide's words, the poem read aloud and explained, then the end page
        assertTrue(run(10) { shown(study, R.id.re_action_study) })
        study.findViewById<View>(R.id.tv_action_study).performClick()
        val seen = mutableSetOf<Int>()
        var next: Intent? = null
        for (i in 0 until 120) {
            listOf(R.id.re_geography_view, R.id.inclue_guide, R.id.re_poetry_view, R.id.re_study_explain, R.id.re_end_view)
                .filter { shown(study, it) }.forEach { seen += it }
            next = launch.started(ResearchAnswerActivity::class.java, 0) ?: next
            if (next != null) break
            run(1)
        }
        launch.save("study-end", study.window.decorView)
        assertEquals(5, seen.size)
        assertNotNull("the questions did not open", next)

        // the questions: the first answered right, the second wrong, then the stage's achievement
        val answer = Robolectric.buildActivity(ResearchAnswerActivity::class.java, next).setup().get()
        assertTrue(run(5) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_action_game) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_action_game).performClick()
        val options = answer.findViewById<RecyclerView>(R.id.recycle_game_one)
        val learn = answer.findViewById<TextView>(R.id.tv_study_xs)
        for ((question, pick) in listOf("“春风得意马蹄疾”的下一句是？" to "一日看尽长安花", "《登科后》的作者是？" to "李白")) {
            assertTrue(run(10) { answer.findViewById<TextView>(R.id.tv_answer_title).text == question && options.childCount >= 3 })
            val before = learn.text.toString().trim()
            (0 until options.childCount).map { options.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_name)?.text == pick }.findViewById<View>(R.id.re_bac).performClick()
            run(3)
            launch.save("answer", answer.window.decorView)
            if (pick == "李白") assertEquals(before, learn.text.toString().trim()) else assertTrue(learn.text.toString().trim().toInt() > before.toInt())
        }
        assertTrue(run(15) { shown(answer, R.id.include_level_achievement_view) })
        launch.save("achievement", answer.window.decorView)
        assertTrue(texts(answer.window.decorView).any { it.contains("大雁塔") })

        // the scene, done, tapped again: its start card's 查看 shows the achievement whole on its own ground, the card hidden under it
        val again = openScene(launch, level, scene)
        val done = again.get()
        assertTrue(run(10) { shown(done, R.id.re_action_study) && shown(done, R.id.tv_look_cj) })
        done.findViewById<View>(R.id.tv_look_cj).performClick()
        val panel = done.findViewById<View>(R.id.include_level_achievement_view)
        val line = done.findViewById<TextView>(R.id.tv_level_achievement_title_line1)
        assertTrue(run(10) { panel.isShown && line.text.contains("大雁塔") && !panel.isLayoutRequested })
        run(1)
        launch.save("achievement-again", done.window.decorView)
        val root = done.window.decorView
        val whole = Rect()
        assertTrue(line.getGlobalVisibleRect(whole) && whole.height() == line.height && whole.width() == line.width)
        val picture = shot(root)
        val start = done.findViewById<View>(R.id.tv_action_study)
        val at = boxOf(start)
        val blue = (0 until start.width).sumOf { x -> (0 until start.height).count { y -> picture.getPixel(at.left + x, at.top + y) == done.getColor(R.color.app_theme_color) } }
        assertTrue("开始 shows through: $blue of ${start.width * start.height}", blue < start.width * start.height / 10)
        // back closes it: the start card again
        done.findViewById<View>(R.id.im_back).performClick()
        assertTrue(!panel.isShown && start.isShown)
        again.pause().stop().destroy()

        // back on the map, the stage record shows the scene done; the achievements show its poem's card
        level.findViewById<View>(R.id.tv_level_cgjl).performClick()
        val record = Robolectric.buildActivity(StageRecordActivity::class.java, launch.started(StageRecordActivity::class.java, 5)).setup().get()
        assertTrue(run(10) { texts(record.window.decorView).any { it.contains("大雁塔") } })
        launch.save("record", record.window.decorView)

        guide.binding.reCj.performClick()
        val mine = Robolectric.buildActivity(ResearchAchievementActivity::class.java, launch.started(ResearchAchievementActivity::class.java, 5)).setup().get()
        val cards = mine.findViewById<RecyclerView>(R.id.recycle_achievement)
        assertTrue(run(10) { cards.childCount == 4 })
        // the scene's stars follow its answers: one of its two questions wrong leaves two of three
        assertTrue(texts(mine.window.decorView).toString(), "x2" in texts(mine.window.decorView))
        // the first card (this scene's poem) is won: it opens large; the record tab lists the theme with one scene done
        cards.getChildAt(0).findViewById<View>(R.id.im_card).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.big_img))
        mine.findViewById<View>(R.id.tv_my_scgk).performClick()
        assertTrue(texts(mine.window.decorView).toString(), run(15) { texts(mine.window.decorView).containsAll(listOf("《跟着诗词游长安》", "已完成1个场景")) })
        launch.save("mine", mine.window.decorView)
    }

    @Test
    fun aStudysCardBubbleTakesATapAndTheCardIsWonWithItsLearnValue() {
        val launch = ProgramStart.Launch(File("target/screens/study"))
        val (_, _, study, screen) = toStudy(launch, "136")
        assertTrue(run(10) { shown(study, R.id.re_action_study) })
        run(2)
        launch.save("start", study.window.decorView)
        val start = study.findViewById<View>(R.id.tv_action_study)
        assertTrue(start.isShown && start.width > 0)
        start.performClick()

        // the steps' layers over the background, one at a time, until the explanation's card rises as a bubble
        val layers = listOf(R.id.re_geography_view, R.id.inclue_guide, R.id.re_poetry_view, R.id.re_study_explain)
        val seen = mutableListOf<Int>()
        var bubble: BubbleView? = null
        var since = 0
        assertTrue(run(120) {
            val now = layers.filter { shown(study, it) }
            assertTrue(now.toString(), now.size <= 1)
            now.singleOrNull()?.let { if (it !in seen) { seen += it; since = 0 } else if (++since == 12) launch.save(study.resources.getResourceEntryName(it), study.window.decorView) }
            bubble = (0 until study.reLayout.childCount).map { study.reLayout.getChildAt(it) }.filterIsInstance<BubbleView>().firstOrNull()
            bubble != null
        })
        assertEquals(layers, seen)
        // the bubble flies from its first drawing on (as the screen shows it), and takes a tap once it has risen a while
        launch.save("bubble", study.window.decorView)
        run(2)
        launch.save("bubble-flies", study.window.decorView)

        // the user taps the bubble where it is drawn; the server stores the card and adds its learn value
        val store = File(System.getProperty("walkman.server.dir"), "store.json")
        val user = KVUtils.getInstance()!!.getString("USE_INFO_USERID")
        val progress = { JsonParser.parseString(store.readText()).asJsonObject["research"].asJsonObject[user].asJsonObject }
        val card = ReflectionHelpers.getField<ResearchSeekData>(bubble, "datas")
        assertEquals("1", card.rewardType)
        val learn = progress()["learn"].asInt
        val at = ReflectionHelpers.getField<RectF>(bubble, "mBlastRect")
        val art = ReflectionHelpers.getField<Bitmap>(bubble, "bubbleBitmap")
        val corner = IntArray(2).also { bubble!!.getLocationInWindow(it) }
        tap(study.window.decorView, corner[0] + at.left + art.width / 2, corner[1] + at.top + art.height / 2)
        assertTrue(run(5) { shown(study, R.id.re_card_view) })
        launch.save("card", study.window.decorView)
        assertTrue(progress()["cards"].asJsonArray.any { it.asString == card.rewardId })
        assertEquals(learn + card.learnValue!!.toInt(), progress()["learn"].asInt)
        // the study's narration and timers end with its screen, not in the next test's
        screen.pause().stop().destroy()
    }

    @Test
    fun thePoetryGuidesIntroductionStaysOneDialogWhenThePhoneTurns() {
        val launch = ProgramStart.Launch(File("target/screens/research"))
        val home = launch.toHome()
        // the guide opens its introduction by itself (the stand-in's isTanMes is 0); the phone turns, and the guide is made anew
        val screen = Robolectric.buildActivity(PoetryGuideActivity::class.java, Intent(home, PoetryGuideActivity::class.java)).setup()
        val intro = { screen.get().supportFragmentManager.fragments.filterIsInstance<PoetryIntroduceDialog>() }
        assertTrue(run(10) { intro().isNotEmpty() })
        screen.configurationChange(Configuration(screen.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(run(10) { intro().size == 1 && intro()[0].dialog?.isShowing == true })
    }

    @Test
    fun aUserUploadsTwoPicturesOfAMarkerAndAnEmptyPickAddsNone() {
        val launch = ProgramStart.Launch(File("target/screens/research"))
        val home = launch.toHome()
        launch.signIn("13800138031")
        val app = RuntimeEnvironment.getApplication()
        // as the guide's audio page opens it from a marker's "more" menu
        val intent = Intent(home, UploadPictureActivity::class.java)
            .putExtra("scenicId", "5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b67").putExtra("markerId", "m-up").putExtra("markerName", "大雁塔")
        val upload = Robolectric.buildActivity(UploadPictureActivity::class.java, intent).setup().get()
        val list = upload.binding.recyclerViewUploaded
        val pictures = (1..2).map { k ->
            File(app.cacheDir, "pick$k.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt() + k) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // nothing to submit until a picture is added
        assertFalse(upload.binding.tvSubmit.isEnabled)
        // the album is asked for three times: twice it returns a picture, once the user comes back with none
        for (picked in listOf(pictures[0], null, pictures[1])) {
            run(2) { list.childCount > 0 }
            list.getChildAt(list.childCount - 1).performClick()
            run(1)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
            var asked: ShadowActivity.IntentForResult? = null
            assertTrue(run(3) {
                asked = asked ?: generateSequence { shadowOf(upload).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_PICK }
                asked != null
            })
            shadowOf(upload).receiveResult(asked!!.intent, if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                picked?.let { Intent().setData(Uri.fromFile(it)) })
            run(1)
        }
        assertEquals(3, upload.adapter.dataList.size)
        assertTrue(upload.binding.tvSubmit.isEnabled)
        launch.save("upload", upload.window.decorView)
        upload.binding.tvSubmit.performClick()
        assertTrue(run(10) { upload.isFinishing })
        val reports = File(System.getProperty("walkman.server.dir"), "store.json").readText()
        assertTrue(reports.contains("\"markerId\": \"m-up\"") && reports.contains("\"files\": 2"))
    }

    @Test
    fun aPaidUserSeesTheRedLinesAndARouteWithItsMarkers() {
        val launch = ProgramStart.Launch(File("target/screens/research"))
        val home = launch.toHome()
        val phone = "137" + (System.currentTimeMillis() % 100000000).toString().padStart(8, '0')
        launch.signIn(phone)
        pay(phone)
        launch.signIn(phone)
        val lines = JsonParser.parseString(File("stubs/server/data/topics.json").readText()).asJsonObject["redlines"].asJsonArray.map { it.asJsonObject }

        // the home's 红色路线 icon (jumpType 6) opens the overview with a plain intent; its second tab lists the routes
        val overview = Robolectric.buildActivity(RedLineOverviewActivity::class.java, Intent(home, RedLineOverviewActivity::class.java)).setup().get()
        assertTrue(run(10) { overview.supportFragmentManager.fragments.filterIsInstance<RedLineOverviewFragment>().size == 2 })
        val list = overview.supportFragmentManager.fragments.filterIsInstance<RedLineOverviewFragment>()[1].xreRedline
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null } }
        assertTrue(run(10) { list.isShown && rows().size == lines.size })
        assertEquals(lines.map { it["name"].asString }, rows().map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        launch.save("redlines", overview.window.decorView)

        // 南京's route (the second row), then back to the list and the first route
        lateinit var screen: ActivityController<RedLineActivity>
        lateinit var route: RedLineActivity
        val markers = { ReflectionHelpers.getField<List<RedLineMarker>?>(route.redlineView, "drawMarkerBean") ?: emptyList() }
        val lit = { markers().filter { it.redLinePlayStatue == 0 }.map { it.audioName } }
        for (row in listOf(1, 0)) {
            rows()[row].performClick()
            screen = Robolectric.buildActivity(RedLineActivity::class.java, launch.started(RedLineActivity::class.java, 5)).setup()
            route = screen.get()
            val audios = lines[row]["audios"].asJsonArray.map { it.asString }
            assertTrue(run(10) { markers().isNotEmpty() && MusicService.current_status == 0 && MusicService.song?.markerName == audios[0] })
            // each marker is drawn on the route's picture, inside the map and above the sheet's handle, at open and after a finger on it
            val sheet = boxOf(route.findViewById(R.id.re_bottom_view)).top
            val onMap = { m: RedLineMarker -> markerBox(route.redlineView, m).let { pictureBox(route.redlineView).contains(it) && Rect(0, 0, route.redlineView.width, sheet).contains(it) } }
            markers().forEach { assertTrue("${it.audioName}'s marker is not on the map at open", onMap(it)) }
            // a finger on each marker, where it is drawn, plays its story, and that marker alone lights while it plays
            for (m in markers()) {
                val box = markerBox(route.redlineView, m)
                tap(route.window.decorView, box.exactCenterX(), box.top + box.width() / 2f)
                assertTrue("a finger on ${m.audioName}'s marker does not play it", run(10) { MusicService.current_status == 0 && MusicService.song?.markerName == m.audioName })
                run(2) { lit() == listOf(m.audioName) }
                assertEquals("the marker that lights while ${m.audioName} plays", listOf(m.audioName), lit())
                assertTrue("${m.audioName}'s marker is not on the map after a finger on it", onMap(m))
            }
            // the route's map holds one marker for each of its audios but the first (which plays at open), where the server places them
            assertEquals(audios.drop(1), markers().map { it.audioName })
            if (row != 0) screen.pause().stop().destroy()
        }
        launch.save("redline", route.window.decorView)

        // the route plays its last marker's story; the sheet that its arrow opens marks that row red, the row's button pauses it,
        // and after the floating ball's close the row is drawn as the others, grey with no pause mark
        val arrow = boxOf(route.imArrow)
        tap(route.window.decorView, arrow.exactCenterX(), arrow.exactCenterY())
        val playing = MusicService.current_number
        val playingRow = { route.audioXre.findViewHolderForAdapterPosition(playing)?.itemView }
        fun drawn(colour: Int, icon: Int) = playingRow()?.let { row ->
            row.findViewById<TextView>(R.id.tv_title).currentTextColor == colour &&
                shadowOf(row.findViewById<android.widget.ImageView>(R.id.im_statue).drawable).createdFromResId == icon
        } == true
        assertTrue("the sheet does not mark the playing row", run(10) { drawn(0xFFE94939.toInt(), R.mipmap.redline_sel_play) })
        playingRow()!!.findViewById<View>(R.id.im_statue).performClick()
        assertTrue("the sheet does not mark the paused row", run(10) { drawn(0xFFE94939.toInt(), R.mipmap.redline_sel_pause) })
        val ball = boxOf(route.findViewById(R.id.im_float_close))
        tap(route.window.decorView, ball.exactCenterX(), ball.exactCenterY())
        assertTrue("the paused row keeps its mark after the ball's close", run(10) { drawn(0xFF383838.toInt(), R.mipmap.redline_pause) })
    }

    @Test
    fun aStageWhoseLastItemIsADialogueEndsWhenTheDialogueIsDone() {
        val launch = ProgramStart.Launch(File("target/screens/research"))
        val home = launch.toHome()
        ReflectionHelpers.setStaticField(AppUtilsLy::class.java, "lastClickTime", 0L)
        // a stage's answer part as getStageSceneLinkContent sends it, whose one (so last) item is a dialogue (contentType 1)
        val img = "https://img.tourguide.example/img/research/"
        val data = Gson().fromJson("""{"content":{"userStageId":"us-dialogue","userCurrentLearnValue":"0","answerLinkContent":[
            {"stageId":"th2-s1","sceneContentId":"th2-s1-c1-a1","sceneId":"th2-s1-c1","contentType":1,"backgroundMoveType":1,
             "background":"${img}th2-s1-c1_answer.png","centerPosition":{"positionTop":200,"positionLeft":120},
             "dialogues":[{"dialogueId":"th2-s1-c1-d","characterPosition":1,"characterName":"小诗仙","characterImg":"${img}character.png",
                           "audioUrl":"https://audio.example/audio/research/th2-s1-c1_d.mp3","duration":5,"characterContent":"苏堤走完啦！"}]}]}}""",
            StageSceneLinkContentRsp::class.java).content
        val intent = Intent(home, ResearchAnswerActivity::class.java).putExtra("answerData", data).putExtra("rePlayCount", 0)
            .putExtra("answerEndCountdown", 5).putExtra("answerBacMusic", "https://audio.example/audio/research/answer.mp3").putExtra("sceneId", "th2-s1-c1")
        val screen = Robolectric.buildActivity(ResearchAnswerActivity::class.java, intent).setup()
        val answer = screen.get()
        // the line is told, its next arrow shows; a tap on it ends the dialogue, and with it the stage: its end page shows
        assertTrue(run(10) { shown(answer, R.id.inclue_guide) && shown(answer, R.id.im_next) })
        answer.findViewById<View>(R.id.im_next).performClick()
        assertTrue("the stage's end does not show after its last dialogue", run(10) { shown(answer, R.id.re_end_view) })
        launch.save("dialogue-end", answer.window.decorView)
        screen.pause().stop().destroy()
    }

    @Test
    fun theOfflineCheckLooksForAScenicUnpackedInTheAppsOwnStorage() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        KVUtils.getInstance()!!.putString("USE_INFO_USERID", "u-offline")
        val scenicId = "5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b67"
        // where the downloader unpacks a scenic's package: under the user's folder in the app's own files
        val root = File(DownloadOfflineUtils.getRootPath())
        assertEquals(File(app.getExternalFilesDir(null), "u-offline/ScenicCache"), root)
        assertFalse(DownloadOfflineUtils.isScenicOffline(scenicId))
        assertTrue(File(root, "$scenicId/InterfaceData").mkdirs())
        assertTrue(DownloadOfflineUtils.isScenicOffline(scenicId))
    }
}
