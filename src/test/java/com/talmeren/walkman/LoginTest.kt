package com.talmeren.walkman

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.talmeren.walkman.lding.ui.InPutCodeActivity
import com.talmeren.walkman.lding.ui.LoginActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "13800138000"

    /** The code that the backend stand-in issued for the phone, read from its log as a user reads a text message. */
    private fun codeSentTo(phone: String): String? =
        File(System.getProperty("walkman.server.dir"), "server.log").readLines()
            .lastOrNull { it.contains("verification code for $phone:") }?.substringAfterLast(": ")?.trim()

    @Test
    fun aUserSignsInWithTheCodeTheServerSentToTheirPhone() {
        val launch = ProgramStart.Launch(null)
        launch.toHome()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_input_phone).setText(phone)
        login.findViewById<CheckBox>(R.id.cb_oval).isChecked = true
        val before = codeSentTo(phone)
        login.findViewById<View>(R.id.tv_get_verification_code).performClick()
        val next = launch.started(InPutCodeActivity::class.java, 20)
        assertNotNull("the code entry did not open", next)
        val code = codeSentTo(phone)!!
        assertFalse(code == before)

        val entry = Robolectric.buildActivity(InPutCodeActivity::class.java, next).setup().get()
        val codeView = entry.findViewById<ViewGroup>(R.id.et_splitEdit)
        (0 until codeView.childCount).map { codeView.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
        entry.findViewById<View>(R.id.tv_commit).performClick()
        assertTrue("the code was not accepted", launch.waitFor(20) { entry.isFinishing })

        assertTrue(SpfsUtils.readString(entry, "ACCESS_TOKEN")!!.isNotEmpty())
        assertEquals(phone, KVUtils.getInstance()!!.getString("USE_INFO_PHONE", ""))
        assertEquals("USE_STATE_UN_ACTIVATE", KVUtils.getInstance()!!.getString("LOGIN_STATE_K", ""))
    }
}
