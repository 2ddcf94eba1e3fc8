package com.talmeren.walkman

import com.talmeren.walkman.lding.utils.SpManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProgramLaunchTest {

    @Test
    fun theLauncherAsksForThePrivacyTermsThenOpensTheHome() {
        val home = ProgramStart.Launch(null).toHome()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SpManager.getInstance()!!.isAuthorize(app))
        assertFalse(SpManager.getInstance()!!.isGoApp(app))
        assertFalse(home.isFinishing)
    }
}
