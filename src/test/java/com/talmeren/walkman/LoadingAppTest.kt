/*
 * Checks the application that Robolectric builds from the manifest: its type, the static context
 * it publishes, and the flag and app name it sets up. A second test checks that
 * InitWelikeCatchTask initialises MMKV only after the first-start and authorise flags have been
 * stored through SpManager.
 */
package com.talmeren.walkman

import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.taskly.tasks.InitWelikeCatchTask
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadingAppTest {

    @Test
    fun theManifestsApplicationStartsThroughItsOnCreate() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LoadingApp)
        // assertSame shows that LoadingApp.context holds this very application instance.
        assertSame(app, LoadingApp.context)
        // onCreate stores the flag before it tries the reflection, so it runs once only.
        assertTrue(SpManager.getInstance()!!.isClearSo(app))
        assertEquals("导游", app.getString(R.string.app_name))
    }

    @Test
    fun sdksStartOnlyOnceThePrivacyTermsAreAccepted() {
        val app = RuntimeEnvironment.getApplication()
        // First start: the startup task leaves the SDKs alone.
        assertNull(MMKV.getRootDir())
        SpManager.getInstance()!!.setFirstApp(app)
        SpManager.getInstance()!!.setAuthorizeOk(app)
        InitWelikeCatchTask(app).run()
        // With both flags set, the task initialises MMKV under the app's files directory in mmkv.
        assertEquals(app.filesDir.absolutePath + "/mmkv", MMKV.getRootDir())
    }
}
