package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ai.AiAnchorRightsActivity
import com.talmeren.walkman.lding.ui.ai.AiFreeDialogueActivity
import com.talmeren.walkman.lding.ui.ai.AiIbidActivity
import com.talmeren.walkman.lding.ui.ai.AiTalksTranslationActivity
import com.talmeren.walkman.lding.ui.ai.AiVoiceTranslationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The AI voice screens record from the host's microphone (a second's tone, HostMicrophone) and show what the stand-in
 * made of the audio it received: "语音内容（约N秒）", and its translation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiVoiceTest {

    private val chats = AiChatTest.Chats()
    private val launch = chats.launch

    /** An expert's exclusive tools, opened from the Me tab's 专享翻译, with the microphone allowed. */
    private fun anchorRights(phone: String): AiAnchorRightsActivity {
        val home = chats.paidUser(phone, expert = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        launch.homeController.pause().resume()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        assertTrue(launch.waitFor(10) { home.findViewById<View>(R.id.me_icon_list) != null })
        launch.tap(home.findViewById(R.id.me_icon_list), "专享翻译")
        return chats.next(AiAnchorRightsActivity::class.java)
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    private fun shows(screen: Activity, vararg words: String) =
        chats.texts(screen.window.decorView).joinToString("\n").let { all -> words.all { it in all } }

    /** The rows of a chat list as they stand on the screen, top to bottom, each its words joined. */
    private fun rowsOnScreen(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { chats.texts(it).joinToString(" ") }

    /** The list's one row shows what the stand-in heard, then its translation into Chinese. */
    private fun heardAndTranslated(list: RecyclerView) =
        rowsOnScreen(list).singleOrNull()?.contains(Regex("语音内容（约[0-9.]+秒） \\[zh] 语音内容（约[0-9.]+秒）")) == true

    /** Holds [button] down for [seconds] while the microphone records, then lets go, as a user talks. */
    private fun holdAndSpeak(button: View, seconds: Long) {
        touch(button, MotionEvent.ACTION_DOWN)
        launch.waitFor(seconds) { false }
        touch(button, MotionEvent.ACTION_UP)
    }

    @Test
    fun voiceTranslationShowsWhatTheServerHeardAndItsTranslationNewestAtTheBottom() {
        val tools = anchorRights("13800138021")
        tools.findViewById<View>(R.id.ai_device_voice_translation).performClick()
        val screen = chats.next(AiVoiceTranslationActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.ai_voice_translation_list)
        val action = screen.findViewById<View>(R.id.ai_voice_translation_action)
        holdAndSpeak(action, 2)
        assertTrue(launch.waitFor(10) { rowsOnScreen(list).size == 1 && "[zh] " in rowsOnScreen(list)[0] })
        val first = rowsOnScreen(list)[0]
        holdAndSpeak(action, 4)
        assertTrue(launch.waitFor(10) { rowsOnScreen(list).size == 2 && rowsOnScreen(list).all { "[zh] " in it } })
        // each row: what the server heard, and its translation into the right-hand language (中文)
        val heard = Regex("语音内容（约[0-9.]+秒）")
        rowsOnScreen(list).forEach { assertTrue(it, Regex("${heard.pattern} \\[zh] ${heard.pattern}").matches(it)) }
        assertEquals("the older utterance stays above the newer", first, rowsOnScreen(list)[0])
        assertNotEquals(first, rowsOnScreen(list)[1])
        launch.save("AiVoiceTranslationActivity", screen.window.decorView)
    }

    @Test
    fun talksTranslationShowsWhatEachSideSaidTranslatedAndClearsIt() {
        val tools = anchorRights("13800138022")
        tools.findViewById<View>(R.id.ai_device_chat_translation).performClick()
        val screen = chats.next(AiTalksTranslationActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.ai_chat_translation_list)
        // a tap on the left side's button starts its recording, a second tap stops it
        val left = screen.findViewById<View>(R.id.ai_chat_translation_left_action)
        left.performClick()
        launch.waitFor(2) { false }
        left.performClick()
        assertTrue(rowsOnScreen(list).toString(), launch.waitFor(10) { heardAndTranslated(list) })
        launch.save("AiTalksTranslationActivity", screen.window.decorView)
        // clearing, once confirmed, empties the list
        screen.findViewById<View>(R.id.ai_chat_translation_clear).performClick()
        assertTrue(launch.waitFor(5) { screen.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.confirm_view) != null } })
        screen.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.confirm_view) != null }
            .requireView().findViewById<View>(R.id.confirm_view).performClick()
        assertTrue(launch.waitFor(10) { list.childCount == 0 })
    }

    @Test
    fun freeDialogueShowsWhatTheServerHeardAndItsTranslation() {
        val tools = anchorRights("13800138023")
        tools.findViewById<View>(R.id.ai_device_free_dialogue).performClick()
        val screen = chats.next(AiFreeDialogueActivity::class.java)
        val action = screen.findViewById<View>(R.id.ai_free_dialogue_action)
        action.performClick()
        launch.waitFor(2) { false }
        action.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.ai_free_dialogue_list)
        assertTrue(rowsOnScreen(list).toString(), launch.waitFor(10) { heardAndTranslated(list) })
        launch.save("AiFreeDialogueActivity", screen.window.decorView)
    }

    @Test
    fun simultaneousInterpretationShowsWhatTheServerHeardAndItsTranslation() {
        val tools = anchorRights("13800138024")
        tools.findViewById<View>(R.id.ai_device_ibid).performClick()
        val screen = chats.next(AiIbidActivity::class.java)
        val action = screen.findViewById<View>(R.id.ai_ibid_action)
        action.performClick()
        launch.waitFor(2) { false }
        action.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.ai_ibid_list)
        assertTrue(rowsOnScreen(list).toString(), launch.waitFor(10) { heardAndTranslated(list) })
        launch.save("AiIbidActivity", screen.window.decorView)
    }
}
