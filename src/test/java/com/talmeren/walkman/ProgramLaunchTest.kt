package com.talmeren.walkman

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.utils.SpManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProgramLaunchTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLauncherAsksForThePrivacyTermsThenOpensTheHomeWithTheServersScenicSpots() {
        val launch = ProgramStart.Launch(null)
        val home = launch.toHome()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SpManager.getInstance()!!.isAuthorize(app))
        assertFalse(SpManager.getInstance()!!.isGoApp(app))
        assertFalse(home.isFinishing)
        // The list under the home's header shows the first scenic spot of the default city in
        // stubs/server/data/scenics.json once the user scrolls to it.
        val list = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView)
        assertTrue(launch.waitFor(20) { list.adapter!!.itemCount > 1 })
        list.scrollBy(0, list.headerLayout.height)
        assertTrue(launch.waitFor(5) { "北京故宫博物院" in texts(list) })
    }
}
