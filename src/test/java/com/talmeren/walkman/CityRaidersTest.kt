/*
 * Opens the city raiders list for a user who is marked as signed in through storage alone. It
 * checks that the rows name each city guide and then each special from topics.json, in that order.
 * It also checks that clicking the first row adds a VipEquityDialog fragment. Authorisation and
 * MMKV setup must come before the KV writes and before any activity starts.
 */
package com.talmeren.walkman

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CityRaidersTest {

    @Test
    fun aSignedInUserWithoutVipSeesTheCityGuidesAndIsOfferedVipOnOpeningOne() {
        val app = RuntimeEnvironment.getApplication()
        SpManager.getInstance()!!.setAuthorizeOk(app)
        MMKV.initialize(app)
        // Writes a login state and a user id straight into storage, so the screen sees this user
        // without any sign-in call.
        KVUtils.getInstance()!!.apply { putString("LOGIN_STATE_K", "USE_STATE_UN_ACTIVATE"); putString("USE_INFO_USERID", "u1") }
        val topics = JsonParser.parseString(File("stubs/server/data/topics.json").readText()).asJsonObject
        // City guides come first and specials after them, and the rows must follow that order.
        val expected = topics["cityGuides"].asJsonArray.map { it.asJsonObject["city"].asString } +
            topics["specials"].asJsonArray.map { it.asJsonObject["name"].asString }

        // the home's "city raiders" icon opens the screen with a plain intent
        val activity = Robolectric.buildActivity(CityRaidersListActivity::class.java, Intent(app, CityRaidersListActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.city_raiders_list)
        val launch = ProgramStart.Launch(null)
        // The wait's result is not asserted; a wrong count fails at the name comparison below.
        launch.waitFor(10) { list.adapter!!.itemCount == expected.size }

        // Each row is scrolled to and awaited, because a row off screen has no view holder.
        val names = (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            launch.waitFor(1) { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.city_raiders_name).text.toString()
        }
        assertEquals(expected, names)

        list.scrollToPosition(0)
        launch.waitFor(1) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        launch.waitFor(3) { activity.supportFragmentManager.findFragmentByTag("VipEquityDialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("VipEquityDialog"))
    }
}
