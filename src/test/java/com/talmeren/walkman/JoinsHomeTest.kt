package com.talmeren.walkman

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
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

/** The home's joins (issue 15), in a JVM of their own: the home locates the user once a process (LoadingApp.isRefHomeData) and when location comes back on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinsHomeTest {

    @Test
    fun aLocatedVipUserOpensTheCityWalkTabAndTheListenScreenWhoseListPlaysARowAndIsLocatedAnewWhenLocationComesBackOn() {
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
        val listen = launch.next(BeautifulSceneryListenActivity::class.java, 5)

        // Its player bar's 列表 opens the sheet of the sight's three audios; a row's play button plays it.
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
        rows!!.getChildAt(1).findViewById<View>(R.id.iv_play).performClick()
        val name = LoadingApp.songList[1].markerName!!
        assertTrue(launch.waitFor(10) {
            MusicService.current_status == 0 && listen.tvPlayTitle.text == name &&
                rows!!.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tv_progress)?.isShown == true
        })
        // and the row follows the player: its time and seek bar move on from 00:00 and 0
        val row = { rows!!.findViewHolderForAdapterPosition(1)!!.itemView }
        assertTrue("the playing row stays at 00:00", launch.waitFor(10) {
            row().findViewById<TextView>(R.id.tv_progress).text != "00:00" && row().findViewById<SeekBar>(R.id.play_seek_bar).progress > 0
        })
        launch.save("listen-sheet", sheet!!.dialog!!.window!!.decorView)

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
