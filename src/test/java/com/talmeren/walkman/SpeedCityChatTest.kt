/*
 * A paid user opens a city's guide screen with the "cityMustVisit" key, waits for its AI card list
 * to fill, clicks the first card, and hands the chat screen that starts to chats.ask with two
 * questions.
 */
package com.talmeren.walkman

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.city_raiders.SpeedCityChatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeedCityChatTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Chats.
     */
    private val chats = AiChatTest.Chats()

    @Test
    fun aPaidUserAsksACityGuidesAiTwoQuestionsAndSeesBothAnswered() {
        chats.paidUser("13800138013")
        // the home's city card opens the city's guide with its key, as HomeFragment does
        val city = chats.open(CityThematicActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CityThematicActivity::class.java).putExtra("cityMustVisit", "beijing"))
        val cards = city.findViewById<RecyclerView>(R.id.city_thematic_ai_list)
        // The cards load after the screen opens, so clicking too early would find no child at
        // index 0.
        assertTrue(chats.launch.waitFor(10) { cards.childCount > 0 })
        cards.getChildAt(0).performClick()
        chats.ask(chats.next(SpeedCityChatActivity::class.java), "故宫有什么好看的？", "杭州有哪些景点？")
    }
}
