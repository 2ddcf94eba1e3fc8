/*
 * Signs in through the real login and code-entry screens. It then checks what the sign-in stored:
 * a non-empty access token, and the phone and login state in KVUtils.
 */
package com.talmeren.walkman

import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "13800138000"

    @Test
    fun aUserSignsInWithTheCodeTheServerSentToTheirPhone() {
        val launch = ProgramStart.Launch(null)
        launch.toHome()

        // signIn returns the finished InPutCodeActivity, which serves as the context that
        // SpfsUtils reads the token through.
        val entry = launch.signIn(phone)

        assertTrue(SpfsUtils.readString(entry, "ACCESS_TOKEN")!!.isNotEmpty())
        assertEquals(phone, KVUtils.getInstance()!!.getString("USE_INFO_PHONE", ""))
        assertEquals("USE_STATE_UN_ACTIVATE", KVUtils.getInstance()!!.getString("LOGIN_STATE_K", ""))
    }
}
