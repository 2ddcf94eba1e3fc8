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
    fun aPaidUserAsksTheHeadsetsAiOfPlacesAndSeesEachAnsweredWithItsOwnFacts() {
        val connect = AiScreensTest.connectScreen(chats, "13800138014")
        // with the AI headset switched on (the stand-in's switches say so, once its configuration is read), the second
        // entry is the AI chat
        val top = connect.findViewById<RecyclerView>(R.id.ai_device_top_list)
        top.scrollToPosition(1)
        assertTrue(chats.launch.waitFor(10) { top.findViewHolderForAdapterPosition(1) != null })
        top.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pingyao = "平遥古城要门票吗？"
        val lijiang = "丽江古城要门票吗？"
        val rows = chats.ask(chats.next(AiChatActivity::class.java), "故宫有什么好看的？", "杭州有哪些景点？", pingyao, lijiang)
        // 平遥古城 is not in stubs/server/data/scenics.json: its answer tells none of 丽江古城's facts, which 丽江古城's tells
        val facts = listOf("丽江古城：", "纳西族", "全天开放", "四方街")
        val answer = { q: String -> rows.first { "你问的是：“$q”" in it } }
        assertTrue(answer(pingyao), facts.none { it in answer(pingyao) })
        assertTrue(answer(lijiang), facts.all { it in answer(lijiang) })
    }
}
