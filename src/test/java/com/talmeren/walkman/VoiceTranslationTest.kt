/*
 * Signs a user in, opens the voice translation screen, sends it two utterances as recognized-text
 * and translation messages from a separate thread, and waits for all four phrases to appear in its
 * list.
 */
package com.talmeren.walkman

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.ai.AiVoiceTranslationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Voice translation keeps each utterance and its translation in XFAiDatabase and pages them into its list. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslationTest {

    /**
     * Collects texts depth first; a RecyclerView is a ViewGroup, so only the rows currently
     * attached as its children are searched.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The same messageId in both messages ties a translation ("dst") to its recognized text
     * ("recognizedText").
     */
    private fun message(event: String, id: String, field: String, text: String) =
        """{"event":"$event","messageId":"$id","data":{"lg":"en","type":0,"$field":"$text"}}"""

    @Test
    fun theServersRecognizedTextAndTranslationsShowAsRowsOfTheList() {
        val launch = ProgramStart.Launch(null)
        launch.toHome()
        launch.signIn("13800138002")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AiVoiceTranslationActivity::class.java,
            Intent(app, AiVoiceTranslationActivity::class.java)).setup().get()

        // the speech socket's messages, on a thread of their own as the socket delivers them
        val said = listOf("m1" to ("Where is the museum" to "博物馆在哪里"), "m2" to ("Thank you" to "谢谢"))
        // join() returns only after all four onMessage calls, so the wait below starts once every
        // message has been delivered.
        Thread {
            said.forEach { (id, words) ->
                screen.onMessage(message("RECOGNIZED_TEXT", id, "recognizedText", words.first))
                screen.onMessage(message("TRANSLATION", id, "dst", words.second))
            }
        }.apply { start(); join() }

        val list = screen.findViewById<RecyclerView>(R.id.ai_voice_translation_list)
        // Four strings: each English phrase followed by its Chinese translation.
        val all = said.flatMap { listOf(it.second.first, it.second.second) }
        // Order is not checked, and on failure the message lists what the list did show.
        assertTrue("the list shows ${texts(list)}", launch.waitFor(10) { texts(list).containsAll(all) })
    }
}
