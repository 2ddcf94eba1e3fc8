package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ai.AiAnchorRightsActivity
import com.talmeren.walkman.lding.ui.ai.AiFreeDialogueActivity
import com.talmeren.walkman.lding.ui.ai.AiInteractionActivity
import com.talmeren.walkman.lding.ui.ai.AieHeadphonesActivity
import com.talmeren.walkman.lding.ui.ai.FindYourChatHistoryActivity
import com.talmeren.walkman.lding.ui.ai.HomeAiChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatTest {

    /** What the AI screens' tests share: a paid user, a screen opened as the app opens it, a chat's rows and questions. */
    class Chats(val launch: ProgramStart.Launch = ProgramStart.Launch(File("target/screens/ai"))) {

        /** The words that show in a view: those of its visible text views. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Signs in, is marked paid (and, if [expert], given the experts' exclusive rights) by the test's own call to the
         * stand-in (README), and signs in again.
         */
        fun paidUser(phone: String, expert: Boolean = false): Activity {
            val home = launch.toHome()
            launch.signIn(phone)
            val c = URL("https://www.guide-service.example/__standin/pay").openConnection() as HttpsURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { it.write("{\"phone\":\"$phone\",\"expert\":$expert}".toByteArray()) }
            assertEquals(200, c.responseCode)
            c.inputStream.close()
            launch.signIn(phone)
            return home
        }

        fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
            Robolectric.buildActivity(type, intent).setup().get()

        /** The screen of this type that the app starts next, as the system would open it. */
        fun <T : Activity> next(type: Class<T>): T = open(type, checkNotNull(launch.started(type, 10)) { "${type.simpleName} did not open" })

        /** Every row of a chat list, oldest first, as the user reads it scrolling up. */
        fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            launch.waitFor(2) { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)?.let { texts(it.itemView).joinToString(" ") } ?: ""
        }.reversed()

        /**
         * Types each question, sends it, and waits for the stand-in's whole reply to it below it, as a user waits for an
         * answer before the next question; returns the rows.
         */
        fun ask(screen: Activity, vararg questions: String): List<String> {
            val list = screen.findViewById<RecyclerView>(R.id.guide_ai_chat_list)
            val input = screen.findViewById<EditText>(R.id.guide_ai_input_view)
            val send = screen.findViewById<View>(R.id.guide_ai_send)
            // the screen starts with the voice button: the keyboard's toggle (which asks for the microphone, allowed)
            // shows the text input
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            if (!input.isShown) screen.findViewById<View>(R.id.guide_ai_check_input_type).performClick()
            launch.waitFor(1) { input.isShown }
            assertTrue(input.isShown)
            // an empty question can't be sent: the send button shows only while there is text
            assertEquals(View.GONE, send.visibility)
            for (q in questions) {
                input.setText(q)
                send.performClick()
                val answered = launch.waitFor(30) {
                    val rows = rows(list)
                    val asked = rows.indexOfFirst { q in it && "你问的是" !in it }
                    // the whole reply, no longer running: its actions show
                    asked >= 0 && rows.drop(asked + 1).any { "你问的是：“$q”" in it && "示例回答。）" in it && it.endsWith("更多") }
                }
                assertTrue("no reply to $q: ${rows(list)}", answered)
                launch.waitFor(2) { false } // the user reads the answer
            }
            val rows = rows(list)
            assertEquals(questions.toList(), rows.filter { row -> questions.any { it == row } })
            list.scrollToPosition(0)
            launch.waitFor(2) { false }
            launch.save(screen.javaClass.simpleName, screen.window.decorView)
            return rows
        }
    }

    private val chats = Chats()

    @Test
    fun anExpertsToolsCarryTheNamesOfTheScreensTheyOpen() {
        val home = chats.paidUser("13800138016", expert = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chats.launch.homeController.pause().resume()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        assertTrue(chats.launch.waitFor(10) { home.findViewById<View>(R.id.me_icon_list) != null })
        chats.launch.tap(home.findViewById(R.id.me_icon_list), "专享翻译")
        val tools = chats.next(AiAnchorRightsActivity::class.java)
        chats.launch.waitFor(1) { false }
        assertTrue(chats.texts(tools.window.decorView).containsAll(listOf("自由对话", "同声传译", "语音翻译", "文本翻译", "对话翻译")))
        // a tap on a tool's name reaches the tool under it
        val name = shownText(tools.window.decorView, "自由对话")!!
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        val x = at[0] + name.width / 2f
        val y = at[1] + name.height / 2f
        val time = SystemClock.uptimeMillis()
        tools.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        tools.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        chats.next(AiFreeDialogueActivity::class.java)
    }

    @Test
    fun aPaidUserAsksTheHomeAiTwoQuestionsAndSeesBothAnswered() {
        val home = chats.paidUser("13800138012")
        home.findViewById<View>(R.id.tv_home_heard_ip_message).performClick()
        chats.ask(chats.next(HomeAiChatActivity::class.java), "故宫有什么好看的？", "杭州有哪些景点？")
    }

    @Test
    fun aQuestionAskedOfTheAssistantIsFoundInTheChatHistoryAsItWasTyped() {
        chats.paidUser("13800138017")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // nothing in the app opens the headphones' screen (AiVoiceTest): a plain intent; its assistant opens the interaction
        val headphones = chats.open(AieHeadphonesActivity::class.java)
        chats.launch.tap(headphones.window.decorView, "行程助手")
        val screen = chats.next(AiInteractionActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.ai_chat_list)
        // the user reads the greeting and its suggestions, then types a question
        assertTrue(chats.launch.waitFor(10) { chats.rows(list).any { "你可以这样说" in it } })
        val q = "西湖边有什么好吃的？"
        screen.findViewById<EditText>(R.id.ai_input_view).setText(q)
        screen.findViewById<View>(R.id.ai_send).performClick()
        assertTrue(chats.launch.waitFor(30) { chats.rows(list).any { "你问的是：“$q”" in it && "示例回答" in it } })
        // 更多 → 查找聊天记录, where the user types the question
        screen.findViewById<View>(R.id.ai_more_icon).performClick()
        chats.launch.tap(shadowOf(app).latestPopupWindow.contentView, "查找聊天记录")
        val find = chats.next(FindYourChatHistoryActivity::class.java)
        val field = find.findViewById<EditText>(R.id.ai_find_view)
        val found = find.findViewById<RecyclerView>(R.id.ai_find_list)
        // the field stands right under the title bar, above the list: at open, after a search that finds nothing and
        // after one that finds
        val title = find.findViewById<View>(R.id.re_back_title)
        val standsUnderTitle = { shown: () -> Boolean ->
            val right = chats.launch.waitFor(5) {
                shown() && boxOf(field).top == boxOf(title).bottom && (!found.isShown || boxOf(found).top >= boxOf(field).bottom)
            }
            assertTrue("field ${boxOf(field)}, title ${boxOf(title)}, list ${boxOf(found)} shown ${found.isShown}", right)
        }
        standsUnderTitle { field.isShown }
        field.setText("没有问过的话")
        standsUnderTitle { find.findViewById<View>(R.id.tv_find_empty).isShown }
        chats.launch.save("FindYourChatHistoryActivity-none", find.window.decorView)
        field.setText(q)
        assertTrue(chats.texts(found).toString(), chats.launch.waitFor(5) { chats.texts(found) == listOf("我：$q") })
        standsUnderTitle { true }
        chats.launch.save("FindYourChatHistoryActivity", find.window.decorView)
    }
}
