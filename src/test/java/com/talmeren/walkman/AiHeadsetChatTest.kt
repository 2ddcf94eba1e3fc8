package com.talmeren.walkman

import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ai.AiChatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiHeadsetChatTest {

    private val chats = AiChatTest.Chats()

    @Test
    fun aPaidUserAsksTheHeadsetsAiTwoQuestionsAndSeesBothAnswered() {
        val connect = AiScreensTest.connectScreen(chats, "13800138014")
        // with the AI headset switched on (the stand-in's switches say so, once its configuration is read), the second
        // entry is the AI chat
        val top = connect.findViewById<RecyclerView>(R.id.ai_device_top_list)
        top.scrollToPosition(1)
        assertTrue(chats.launch.waitFor(10) { top.findViewHolderForAdapterPosition(1) != null })
        top.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        chats.ask(chats.next(AiChatActivity::class.java), "故宫有什么好看的？", "杭州有哪些景点？")
    }
}
