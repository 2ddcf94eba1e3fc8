package com.talmeren.walkman

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.Aria
import com.talmeren.walkman.lding.rerxmvp.view.DownloadOfflineFragment
import com.talmeren.walkman.lding.ui.DownloadOfflineActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Offline packages, in a JVM of their own: on the host Aria follows only the first test's application. */
@RunWith(RobolectricTestRunner::class)
class GuideOfflineTest {
    private val launch = ProgramStart.Launch(null)
    private val palace = "c0ba1ab7e9104b288859389fe6d774ba"

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVipDownloadsAnOfflinePackageWhichListsAsDownloadedAndDeletesIt() {
        // A device grants these at install (Aria checks them before it starts, cancels or resumes a task).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        val phone = "13900139004"
        val home = launch.toHome()
        launch.signInAsVip(phone)
        launch.homeController.pause().resume()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        // The Me tab shows the user once her account (with her offline package allowance) has loaded.
        assertTrue(launch.shows(home, "旅行者" + phone.takeLast(4)))
        launch.tap(home.window.decorView, "离线下载", 10)
        val screen = launch.open(DownloadOfflineActivity::class.java, 10).get()
        val (downloaded, spots) = screen.supportFragmentManager.fragments.filterIsInstance<DownloadOfflineFragment>()

        // The scenic list's row for the Palace Museum: on mobile data the app asks first.
        screen.findViewById<ViewPager>(R.id.slidingViewPager).currentItem = 1
        fun row() = launch.textIn(spots.recycleDownload, "北京故宫博物院")?.let { name ->
            generateSequence(name as View) { it.parent as? View }.first { it.parent === spots.recycleDownload }
        }
        assertTrue(launch.waitFor(10) { row() != null })
        row()!!.findViewById<View>(R.id.re_statue_click).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit).performClick()

        // Aria downloads the package, the home unzips it, and both lists show it downloaded.
        assertTrue("the package did not land", launch.waitFor(30) { downloaded.mData.any { it.scenicId == palace } })
        assertTrue(DownloadOfflineUtils.isScenicOffline(palace))
        assertTrue(launch.waitFor(5) { "已下载" in texts(row()!!) })

        // The row's slide menu deletes it.
        (row()!!.findViewById<View>(R.id.menu_text).parent as View).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit).performClick()
        assertTrue("the package was not deleted", launch.waitFor(5) { !DownloadOfflineUtils.isScenicOffline(palace) })
        assertTrue(Aria.download(screen).taskList.isNullOrEmpty())
        assertTrue(launch.waitFor(5) { "未下载" in texts(row()!!) })
    }
}
