/*
 * Drives the app's AI screens under Robolectric through the shared Chats helper. Each test opens a
 * screen with Chats.open (a plain intent) or Chats.next (the screen the app just started), acts on
 * its views, then polls with launch.waitFor until the expected texts appear. connectScreen is also
 * used by AiHeadsetChatTest and takes a paid user from the Me tab to a headset's tools screen.
 * Tests that reach the microphone grant RECORD_AUDIO first, and several save a screen's view tree
 * under a name through launch.save.
 */
package com.talmeren.walkman

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ai.AiConnectHeadsetProductActivity
import com.talmeren.walkman.lding.ui.ai.AiGuideActivity
import com.talmeren.walkman.lding.ui.ai.AiHeadsetProductActivity
import com.talmeren.walkman.lding.ui.ai.AiInteractionActivity
import com.talmeren.walkman.lding.ui.ai.AiQuestionActivity
import com.talmeren.walkman.lding.ui.ai.AiRoleActivity
import com.talmeren.walkman.lding.ui.ai.AiSettingActivity
import com.talmeren.walkman.lding.ui.ai.AiTextTranslationActivity
import com.talmeren.walkman.lding.ui.ai.AieHeadphonesActivity
import com.talmeren.walkman.lding.utils.KVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiScreensTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Chats and
     * its own Launch.
     */
    private val chats = AiChatTest.Chats()

    companion object {
        /** A paid user opens the Me tab, its AI device entry and the first headset: the screen of the headset's AI tools. */
        fun connectScreen(chats: AiChatTest.Chats, phone: String): AiConnectHeadsetProductActivity {
            val home = chats.paidUser(phone)
            home.findViewById<View>(R.id.home_tab_my).performClick()
            // Polls the key-value store until home_location_switch reads true, so the product list
            // opens only after that point; if it never turns true within the wait, the test fails
            // here.
            assertTrue(chats.launch.waitFor(10) { KVUtils.getInstance()!!.getBoolean("home_location_switch", false) })
            // Opened with a plain intent rather than through the Me tab's entry.
            val products = chats.open(AiHeadsetProductActivity::class.java)
            val list = products.findViewById<RecyclerView>(R.id.ai_headset_list)
            // childCount counts only attached rows, so this waits until the adapter's first row is
            // laid out before row 0 is clicked.
            assertTrue(chats.launch.waitFor(10) { list.childCount > 0 })
            list.getChildAt(0).performClick()
            // Fails with "AiConnectHeadsetProductActivity did not open" if the click started no
            // such screen.
            return chats.next(AiConnectHeadsetProductActivity::class.java)
        }
    }

    @Test
    fun aiScreensThatTheSystemMayOpenShowTheirContent() {
        // Only reaches home and signs no one in, so these screens are shown to a user who is not
        // signed in.
        chats.launch.toHome()
        // the question screen shows the stand-in's title and greeting (it read its title before it had one)
        val question = chats.open(AiQuestionActivity::class.java)
        // The greeting arrives after loading, so it is polled; the title check on the next line
        // runs only after the greeting is there.
        assertTrue(chats.launch.waitFor(10) { "你好，我是图图，想问什么都可以" in chats.texts(question.window.decorView) })
        assertTrue("图图问答" in chats.texts(question.window.decorView))
        // it answers the first question asked, and the next
        for (q in listOf("故宫有什么好看的？", "杭州有哪些景点？")) {
            question.findViewById<EditText>(R.id.edit_voice).setText(q)
            question.findViewById<View>(R.id.im_send).performClick()
            assertTrue("no answer to $q", chats.launch.waitFor(30) {
                // A reply counts only when one text view holds both the echo of this exact
                // question and the answer's ending, so the second question cannot pass on the
                // first answer.
                chats.texts(question.window.decorView).any { "你问的是：“$q”" in it && "示例回答。）" in it }
            })
        }
        // the interaction screen opens before any AI role is stored
        assertEquals("", KVUtils.getInstance()!!.getString("AI_ROLE_INFO", ""))
        // Opened right after the empty AI_ROLE_INFO check, so it covers the case where no role is
        // stored yet.
        val interaction = chats.open(AiInteractionActivity::class.java)
        assertTrue(chats.launch.waitFor(5) { "你可以这样说" in chats.texts(interaction.window.decorView) })
        assertTrue("互动模式" in chats.texts(interaction.window.decorView))
        val guide = chats.open(AiGuideActivity::class.java)
        // containsAll ignores order and any extra texts on the screen.
        assertTrue(chats.texts(guide.window.decorView).containsAll(listOf("博物馆", "3D地球", "诗词", "高校", "回到首页")))
        chats.launch.save("AiGuideActivity", guide.window.decorView)
    }

    @Test
    fun aSignedInUserPicksTheQuestionScreensAnswerModeOnItsCard() {
        chats.launch.toHome()
        chats.launch.signIn("13800138041")
        val question = chats.open(AiQuestionActivity::class.java)
        val mode = question.findViewById<TextView>(R.id.tv_voice_model)
        // Waits until the label is shown and reads the default mode before it is tapped.
        assertTrue(chats.launch.waitFor(10) { mode.isShown && mode.text.toString() == "精简模式" })
        chats.launch.tap(question.window.decorView, "精简模式")
        // getLatestDialog returns the most recently shown dialog; the isShowing check ties it to
        // this tap.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // each mode is a card with its name and what it gives
        val card = dialog.findViewById<View>(R.id.re_model_two)
        // Requiring a nonzero height makes sure layout has run before the card's texts are read
        // and the dialog is saved.
        assertTrue(chats.launch.waitFor(2) { card.isShown && card.height > 0 })
        assertTrue(chats.texts(card).containsAll(listOf("进化模式", "回答内容更详尽，但需要一些等待时间")))
        chats.launch.save("AiQuestionActivity-mode", dialog.window!!.decorView)
        // Compares the text that toastOf reports for the tap on the second card.
        assertEquals("已切换至进化模式", chats.launch.toastOf { chats.launch.tap(dialog.window!!.decorView, "进化模式") })
        assertEquals("进化模式", mode.text.toString())
    }

    @Test
    fun aSignedInUserAsksTheQuestionScreenByVoice() {
        chats.launch.toHome()
        chats.launch.signIn("13800138042")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val question = chats.open(AiQuestionActivity::class.java)
        assertTrue(chats.launch.waitFor(10) { "你好，我是图图，想问什么都可以" in chats.texts(question.window.decorView) })
        // Switches to voice input, which shows the hold-to-talk button checked next.
        question.findViewById<View>(R.id.im_vioce).performClick()
        val talk = question.findViewById<TextView>(R.id.im_voice_click)
        assertTrue(talk.isShown && talk.text.toString() == "按住说话")
        // she holds the button and speaks (a second's tone at a voice's loudness) while the level shows, then lets go;
        // a crash of the screen, which ends the app on a phone, reaches the thread's handler here
        var crash: Throwable? = null
        // Keeps only the first exception, so later ones don't overwrite it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        try {
            val down = SystemClock.uptimeMillis()
            talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            assertTrue(chats.launch.waitFor(5) { "2”" in chats.texts(question.window.decorView) })
            // The UP event reuses the DOWN time as its downTime, so both events form one gesture.
            talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        } finally {
            // Runs even when an assert inside try fails, so the handler does not outlive this
            // test.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals("the screen crashed while she spoke", null, crash)
        // the stand-in answers what it heard
        assertTrue("no answer to the spoken question", chats.launch.waitFor(30) {
            // The duration may be any run of digits and dots, e.g. "约1.2秒".
            chats.texts(question.window.decorView).any { Regex("你问的是：“语音提问（约[0-9.]+秒）”").containsMatchIn(it) && "示例回答。）" in it }
        })
    }

    @Test
    fun theHeadsetsSettingsLeadToTheServersRoles() {
        chats.launch.toHome()
        val headphones = chats.open(AieHeadphonesActivity::class.java)
        assertTrue(chats.launch.waitFor(10) { "行程助手" in chats.texts(headphones.window.decorView) })
        headphones.findViewById<View>(R.id.ai_setting).performClick()
        val settings = chats.next(AiSettingActivity::class.java)
        // Compared as a whole list in view-tree order, so any added, removed or reordered visible
        // label fails this.
        assertEquals(listOf("耳机连接提示", "切换角色", "AI音效"), chats.texts(settings.window.decorView))
        settings.findViewById<View>(R.id.re_ai_check_role).performClick()
        val roles = chats.next(AiRoleActivity::class.java)
        // A condition that is never true just lets the full wait pass, giving the role list time
        // to load before it is read.
        chats.launch.waitFor(2) { false }
        assertTrue(chats.texts(roles.window.decorView).containsAll(listOf("导游图图", "历史老师", "美食达人", "确定")))
        chats.launch.save("AiRoleActivity", roles.window.decorView)
    }

    @Test
    fun aPaidUserTranslatesAText() {
        // Signs in and pays with this test's own phone number.
        val tools = connectScreen(chats, "13800138015")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tools.findViewById<View>(R.id.ai_device_text_translation).performClick()
        val screen = chats.next(AiTextTranslationActivity::class.java)
        screen.findViewById<EditText>(R.id.ai_text_translation_edit).setText("你好，故宫")
        screen.findViewById<View>(R.id.ai_text_translation_action).performClick()
        // the stand-in marks the text with the target language, Chinese unless the user picks another
        val result = screen.findViewById<TextView>(R.id.ai_text_translation_str)
        // The waitFor result is ignored here; the assertEquals on the next line reports the actual
        // text if it never matched.
        chats.launch.waitFor(20) { result.text.toString() == "[zh] 你好，故宫" }
        assertEquals("[zh] 你好，故宫", result.text.toString())
        chats.launch.save("AiTextTranslationActivity", screen.window.decorView)
    }
}
