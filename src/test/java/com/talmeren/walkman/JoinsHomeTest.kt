package com.talmeren.walkman

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import com.talmeren.walkman.library.load.conn.LoadingApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The home's joins, in a JVM of their own: the home locates the user once a process (LoadingApp.isRefHomeData) and when location comes back on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinsHomeTest {

    @Test
    fun aLocatedVipUserOpensTheCityWalkTabAndTheListenScreenWhoseListPlaysARowAlsoAfterAGuidesSightAndIsLocatedAnewWhenLocationComesBackOn() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val launch = ProgramStart.Launch(File("target/screens/joins"))
        val home = launch.toHome()
        assertFalse("the analytics SDK failed to start", ShadowToast.getTextOfLatestToast().orEmpty().contains("SDK"))
        launch.signInAsVip("13800138153")

        // The located city is a city-walk companion city: the bottom bar's tab opens the city walk.
        val tab = home.findViewById<View>(R.id.home_tab_city_walk)
        var next: Intent? = null
        assertTrue(launch.waitFor(10) {
            tab.performClick()
            next = launch.started(CityWalkActionActivity::class.java, 0)
            next != null
        })
        assertTrue(tab.visibility == View.VISIBLE)

        // Beijing's seven spots are padded to an even count by the listen entry, which opens the listen screen. Its player
        // bar's 列表 opens the sheet of the sight's three audios, whose play button plays the first (the fresh screen plays
        // it of itself); a row's play button plays that row, and the row follows the player: its time and seek bar move on
        // from 00:00 and 0. Back closes the screen.
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        fun listenList(shot: String) {
            var entry: View? = null
            assertTrue(launch.waitFor(30) {
                list.scrollBy(0, list.height)
                entry = (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { list.getChildViewHolder(it)?.itemViewType == 54321 }
                entry != null
            })
            entry!!.performClick()
            val screen = launch.open(BeautifulSceneryListenActivity::class.java, 5)
            val listen = screen.get()
            val bar = listen.findViewById<TextView>(R.id.tv_play_list)
            assertTrue(launch.waitFor(20) { bar.text == "列表(3)" })
            bar.performClick()
            var sheet: BeautifulSceneryListenActivity.ProgramBottomDialogFragment? = null
            var rows: RecyclerView? = null
            assertTrue(launch.waitFor(5) {
                sheet = listen.supportFragmentManager.fragments.filterIsInstance<BeautifulSceneryListenActivity.ProgramBottomDialogFragment>().firstOrNull()
                rows = sheet?.view?.findViewById(R.id.play_list_recycler_view)
                rows?.childCount == 3
            })
            if (MusicService.current_status != 0) sheet!!.requireView().findViewById<View>(R.id.audio_state_view).performClick()
            val first = LoadingApp.songList[0].markerName!!
            assertTrue("the sheet's play did not play $first", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.markerName == first })
            rows!!.getChildAt(1).findViewById<View>(R.id.iv_play).performClick()
            val name = LoadingApp.songList[1].markerName!!
            assertTrue(launch.waitFor(10) {
                MusicService.current_status == 0 && listen.tvPlayTitle.text == name &&
                    rows!!.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tv_progress)?.isShown == true
            })
            val row = { rows!!.findViewHolderForAdapterPosition(1)!!.itemView }
            assertTrue("the playing row stays at 00:00", launch.waitFor(10) {
                row().findViewById<TextView>(R.id.tv_progress).text != "00:00" && row().findViewById<SeekBar>(R.id.play_seek_bar).progress > 0
            })
            launch.save(shot, sheet!!.dialog!!.window!!.decorView)
            listen.findViewById<View>(R.id.recommend_back).performClick()
            screen.pause().stop().destroy()
        }
        listenList("listen-sheet")

        // The same after the user heard 颐和园's sixth sight, 十七孔桥, by a finger on its pin in the guide, went back to
        // the home and closed its floating player's ball (the list threw on the guide's sight number before).
        list.scrollToPosition(0)
        val header = generateSequence(list.headerLayout as View) { it.parent as? View }.toSet()
        var spot: View? = null
        assertTrue(launch.waitFor(30) {
            spot = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it !in header && shownText(it, "颐和园") != null }
            if (spot == null) list.scrollBy(0, list.height / 2)
            spot != null
        })
        spot!!.performClick()
        launch.homeController.pause().stop()
        val guide = launch.open(GuideActivity::class.java, 20)
        val map = guide.get().findViewById<MapView>(R.id.bmapView)
        var pin: Marker? = null
        assertTrue(launch.waitFor(20) { pin = map.map.overlays.filterIsInstance<Marker>().firstOrNull { it.title?.endsWith("-m6") == true }; pin != null })
        val at = pinBox(map, pin!!)
        tap(map, at.exactCenterX(), at.exactCenterY())
        assertTrue(launch.waitFor(10) { MusicService.song?.markerName == "十七孔桥" && MusicService.current_status == 0 })
        guide.get().findViewById<View>(R.id.re_guide_back).performClick()
        guide.pause().stop().destroy()
        launch.homeController.restart().resume()
        val close = home.findViewById<View>(R.id.im_float_close)
        assertTrue("the floating player's ball is not shown", launch.waitFor(5) { close?.isShown == true })
        val box = boxOf(close)
        tap(home.window.decorView, box.exactCenterX(), box.exactCenterY())
        listenList("listen-sheet-after-guide")

        // Back at the top, the user turns the location service off (the home asks for it), travels to Shanghai and
        // turns it on: the home locates anew and tells the user where they are.
        list.scrollToPosition(0)
        val service = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val banner = list.headerLayout.findViewById<TextView>(R.id.tv_location_msg)
        service.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        service.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        assertTrue(launch.waitFor(5) { banner.isShown })
        System.setProperty("walkman.location", "31.230416,121.473701,上海市")
        service.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = list.headerLayout.findViewById<TextView>(R.id.tv_top_location_city)
        assertTrue(launch.waitFor(10) { !banner.isShown && here.text.contains("上海") })
    }
}
