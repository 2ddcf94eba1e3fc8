package com.talmeren.walkman

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.utils.SpManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // One start opens one home: once InitActivity's 1 s jump has opened it, its 3 s time-out opens no second one.
        assertNull("a second home opened", launch.started(ProgramActivity::class.java, 3))
        // The list under the home's header shows the first scenic spot of the default city in
        // stubs/server/data/scenics.json as the user scrolls down to it.
        val list = home.findViewById<RecyclerView>(R.id.yPullRecyclerView)
        assertTrue(launch.waitFor(30) {
            val shown = "北京故宫博物院" in texts(list)
            if (!shown) list.scrollBy(0, list.height)
            shown
        })
    }
}
