/*
 * Drives single screens under Robolectric through a shared ProgramStart.Launch, which most tests
 * use first to reach the home and sometimes to sign in. Each test then builds an activity straight
 * from an intent and acts as a user does, with clicks, taps or a broadcast. Launch.waitFor runs
 * the main looper and background work while a condition is polled. Launch.started returns the next
 * intent of a given class, and open builds the screen from it. Both helpers give up after a time
 * limit, so a test fails on a false assertion or a checkNotNull message instead of hanging.
 */
package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.gson.JsonParser
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.InitActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingDetailActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.CustomNavigationActivity
import com.talmeren.walkman.lding.ui.shop.PayProductSuccessActivity
import com.talmeren.walkman.lding.ui.shop.ShopProductDetailActivity
import com.talmeren.walkman.lding.ui.them.HomeThemActivity
import com.talmeren.walkman.lding.ui.them.ThemFullMapActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.ShareAppActivity
import com.talmeren.walkman.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Parts that the start reaches only through a join, and screens that no line of the first commit opens. */
@RunWith(RobolectricTestRunner::class)
class JoinsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The folder is null, so Launch.save returns at once and these tests write no screenshots.
     */
    private val launch = ProgramStart.Launch(null)

    /**
     * A null intent means started timed out, and the test fails with the screen's name. Otherwise
     * setup takes the activity through create, start and resume.
     */
    private fun <T : Activity> open(next: Intent?, type: Class<T>): T =
        Robolectric.buildActivity(type, checkNotNull(next) { "${type.simpleName} did not open" }).setup().get()

    /**
     * Only a dialog fragment whose dialog is showing counts, so a fragment that is still attaching
     * or already dismissed gives null and waitFor keeps polling.
     */
    private fun dialogOf(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    @Test
    fun aPaidWeChatResultOpensThePaySuccessPageOfTheOrder() {
        launch.toHome()
        launch.signIn("13800138151")
        val sku = "scenic-c0ba1ab7e9104b288859389fe6d774ba"
        val detail = Robolectric.buildActivity(ShopProductDetailActivity::class.java,
            Intent(app, ShopProductDetailActivity::class.java).putExtra("skuNum", sku)).setup().get()
        // Pay is pressed only after productDetailList is set; a click before the detail's data
        // arrives would find nothing to buy.
        assertTrue(launch.waitFor(10) { detail.productDetailList != null })
        detail.binding.llPay.performClick()
        assertTrue(launch.waitFor(5) { dialogOf(detail) != null })
        // This ll_pay is looked up in the dialog's own view, not in the activity's layout.
        dialogOf(detail)!!.dialog!!.findViewById<View>(R.id.ll_pay).performClick()
        // orderNo is set only when the order request has been answered, and the pay result below
        // is checked against that number.
        assertTrue("no order was made", launch.waitFor(10) { detail.orderNo != null })

        // WeChat pays the order (the stand-in is told so by the test) and answers WXPayEntryActivity.
        standInPay("""{"orderNo":"${detail.orderNo}"}""")
        // The entry activity is built with no intent; onResp with errCode 0 is the SDK's success
        // code.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { errCode = 0 })
        val next = launch.started(PayProductSuccessActivity::class.java, 5)
        assertEquals(detail.orderNo, next?.getStringExtra("orderNo"))
        // The default passed here is true, so the assertion holds only if the intent itself
        // carries freeOrder false.
        assertFalse(next!!.getBooleanExtra("freeOrder", true))
        open(next, PayProductSuccessActivity::class.java)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the stops' labels are measured and drawn as text
    fun aVipUserStartsTheNavigationOfASelfDrivingRoute() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO)
        launch.toHome()
        launch.signInAsVip("13800138152")
        // 沪杭江南线, then this route: each opens with every stop's label (hung up and left of its point) inside its map
        fun labelsInMap(detail: Activity, name: String) {
            // the map is attached once the route's data has come and its plan is done
            val content = detail.findViewById<ViewGroup>(R.id.fragment_content)
            // An empty fragment_content frame means the map is not attached yet.
            assertTrue("$name's map did not show", launch.waitFor(10) { content.childCount > 0 })
            val map = content.getChildAt(0) as MapView
            // Recomputed on every poll because markers are added and moved as the map settles.
            fun boxes() = map.map.overlays.filterIsInstance<Marker>().map { pinBox(map, it) }
            // Passes only when there is at least one pin and each box lies wholly inside 0..width
            // by 0..height. An empty overlay list fails instead of passing vacuously.
            val inMap = launch.waitFor(10) { boxes().isNotEmpty() && boxes().all { it.left >= 0 && it.top >= 0 && it.right <= map.width && it.bottom <= map.height } }
            assertTrue("$name's labels are not all in the ${map.width}x${map.height} map: ${boxes()}", inMap)
        }
        val other = Robolectric.buildActivity(SelfDrivingDetailActivity::class.java,
            Intent(app, SelfDrivingDetailActivity::class.java).putExtra("routeId", "sd3")).setup()
        labelsInMap(other.get(), "沪杭江南线")
        // The first route's screen is destroyed before the second is built, so its map does not
        // keep running beside it.
        other.pause().stop().destroy()
        val detail = Robolectric.buildActivity(SelfDrivingDetailActivity::class.java,
            Intent(app, SelfDrivingDetailActivity::class.java).putExtra("routeId", "sd1")).setup().get()
        labelsInMap(detail, "京郊长城自驾")
        val start = detail.findViewById<View>(R.id.action_navigation)
        var next: Intent? = null
        // Navigation is clicked again on each poll because an early click may start nothing. Each
        // round waits up to 1 s for CustomNavigationActivity, within 20 s in all.
        assertTrue(launch.waitFor(20) {
            start.performClick()
            next = launch.started(CustomNavigationActivity::class.java, 1)
            next != null
        })
        assertEquals("sd1", next!!.getStringExtra("routeId"))
        // getIntExtra's fallback of 0 would show the extra was missing.
        assertEquals(600, next!!.getIntExtra("leisureMusicTime", 0))
        open(next, CustomNavigationActivity::class.java)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the pins' labels are measured, so their drawn size is a device's
    fun aThemeShowsItsScenicSpotsAndOpensItsFullMapWhereAPinOpensItsGuide() {
        // The theme's id and title come from stubs/server/data/home.json, so the extras match that
        // data. The first entry with this title is used.
        val theme = JsonParser.parseString(File("stubs/server/data/home.json").readText()).asJsonObject["themeTravel"].asJsonArray
            .map { it.asJsonObject }.first { it["title"].asString == "博物馆奇妙夜" }
        launch.toHome()
        val screen = Robolectric.buildActivity(HomeThemActivity::class.java, Intent(app, HomeThemActivity::class.java)
            .putExtra("themeId", theme["id"].asString).putExtra("themeName", theme["title"].asString)
            .putExtra("themeColor", "#3B82C4")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.them_scenic_list)
        assertTrue("the theme's spots did not show", launch.waitFor(10) { (list.adapter?.itemCount ?: 0) > 0 })
        // The title view shows the name with its line breaks removed, so the expected text gets
        // the same replace.
        assertEquals(theme["title"].asString.replace("\n", ""), screen.findViewById<TextView>(R.id.them_title).text.toString())
        // its small map fits its spots (博物馆奇妙夜 has two): each pin is drawn inside it
        val small = screen.findViewById<MapView>(R.id.them_map_view)
        fun smallPins() = small.map.overlays.filterIsInstance<Marker>()
        // The expected count is the size of the scenic list in HomeThemActivity's static
        // themeDetailData. Every pin's box must also lie inside the map's own rectangle.
        assertTrue("the theme's small map does not show all its pins", launch.waitFor(10) { smallPins().size == HomeThemActivity.themeDetailData.value?.scenicList?.size &&
            smallPins().all { Rect(0, 0, small.width, small.height).contains(pinBox(small, it)) } })
        screen.findViewById<View>(R.id.im_big_map).performClick()
        val full = open(launch.started(ThemFullMapActivity::class.java, 5), ThemFullMapActivity::class.java)

        // the full map opens with a pin for each of the theme's spots, each standing on the map
        val view = full.findViewById<MapView>(R.id.them_big_map_view)
        val spots = HomeThemActivity.themeDetailData.value!!.scenicList!!
        // Only clickable markers are counted as spot pins.
        fun pins() = view.map.overlays.filterIsInstance<Marker>().filter { it.isClickable }
        fun at(pin: Marker) = view.map.projection.toScreenLocation(pin.position)
        assertTrue("the theme's pins are not all in view", launch.waitFor(10) {
            // Each pin's position is projected to screen pixels and must fall in 0 until width and
            // 0 until height.
            pins().size == spots.size && pins().all { at(it).let { p -> p.x in 0 until view.width && p.y in 0 until view.height } } })

        // a finger on a pin (its picture's part on the map) opens its spot's panel, whose 进入导览 opens the spot's guide
        val pin = pins().first()
        // A pin's title holds its spot's scenicId, which links the tapped pin back to its spot.
        val spot = spots.first { it.scenicId == pin.title }
        val drawn = pinBox(view, pin)
        assertTrue(drawn.intersect(0, 0, view.width, view.height))
        // pinBox is relative to the map, while the tap goes to the decor view. The map's window
        // offset from boxOf is therefore added to the box's centre.
        tap(full.window.decorView, boxOf(view).left + drawn.exactCenterX(), boxOf(view).top + drawn.exactCenterY())
        val panel = full.findViewById<View>(R.id.re_route_theme)
        assertTrue("a tap on ${spot.scenicName}'s pin opens no panel", launch.waitFor(5) {
            // The panel counts as open only when it is shown and its name view holds the tapped
            // spot's name.
            panel.isShown && full.findViewById<TextView>(R.id.scenic_name_theme).text.toString() == spot.scenicName })
        launch.tap(panel, "进入导览")
        assertEquals(spot.scenicId, launch.started(GuideActivity::class.java, 5)?.getStringExtra("scenicId"))
    }

    @Test
    fun anOpenedPushOpensItsScenicSpot() {
        launch.toHome()
        val push = """{"jumpType":"1","jumpPageType":"2","jumpTargetId":"c0ba1ab7e9104b288859389fe6d774ba","jumpUrl":"",""" +
            """"pushId":"p1","scenicName":"北京故宫博物院","showType":"1"}"""
        // setPackage aims the opened-notification broadcast at this app's own receivers. The
        // payload travels as JPush's extra and must reach InitActivity unchanged as pushData.
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, push))
        val init = launch.started(InitActivity::class.java, 5)
        assertEquals(push, init?.getStringExtra("pushData"))
        open(init, InitActivity::class.java)
        // The chain must continue: InitActivity starts the home within 30 s, and the home then
        // starts the guide for jumpTargetId within 10 s.
        open(launch.started(ProgramActivity::class.java, 30), ProgramActivity::class.java)
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", launch.started(GuideActivity::class.java, 10)?.getStringExtra("scenicId"))
    }

    @Test
    fun shareAppOpensWithTheWeiboSdkRegistered() {
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, Intent(app, ShareAppActivity::class.java)).setup().get()
        // A never-true condition makes this a plain 3 s wait on the looper; its false result is
        // ignored.
        launch.waitFor(3) { false } // the app's toasts keep two seconds apart
        share.findViewById<View>(R.id.tv_share_sina).performClick()
        // The toast's text sits in the app's own view under tv_content, not in a plain toast
        // message.
        assertEquals("您还未安装微博客户端", ShadowToast.getLatestToast().view.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /** Screens that no line of the first commit opens (README): each opens on the intent that its own code reads. */
    @Test
    fun screensWithNoCallerOpenOnTheirIntent() {
        val base = "com.talmeren.walkman.lding.ui."
        for (name in listOf("ScenicEvaluationIntorActivity", "VideoPlayerActivity", "VoiceDownLoadActivity",
                "city_walk.BikeNaviGuideActivity", "research.ResearchActionActivity", "TestActivity")) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(base + name) as Class<Activity>
            val screen = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
            // One second lets each screen's start-up code run, so a screen that closes itself on a
            // bare intent is caught by isFinishing.
            launch.waitFor(1) { false }
            assertFalse(name, screen.isFinishing)
        }
    }
}
