/*
 * Robolectric test of the feedback flow from start to finish. The launch helper reaches the home
 * screen and signs in. The feedback screen is then built, and the test waits for its question
 * types. It fills in the form and submits it, then opens the records screen from the intent that
 * was started and looks for the sent text there. Lists are checked through waitFor, so they may
 * fill after setup.
 */
package com.talmeren.walkman

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.ui.FeedbackActivity
import com.talmeren.walkman.lding.ui.FeedbackRecordsActivity
import com.talmeren.walkman.lding.widget.LinesEditView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Depth-first search that returns the first TextView whose text exactly equals the given
     * string, or null. A TextView that doesn't match, and any view that isn't a group, ends its
     * branch.
     */
    private fun textIn(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aSignedInUserSendsFeedbackAndFindsItInTheRecords() {
        val launch = ProgramStart.Launch(null)
        launch.toHome()
        launch.signIn("13800138001")

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val types = feedback.findViewById<RecyclerView>(R.id.recycle_feed)
        assertTrue("the question types did not load", launch.waitFor(10) { textIn(types, "讲解内容:") != null })
        // The timestamp makes the text unique, so the records check finds this run's entry and not
        // an earlier one.
        val words = "讲解里的年代说错了 " + System.currentTimeMillis()
        val editor = feedback.findViewById<LinesEditView>(R.id.et_feedback)
        editor.contentText = words
        feedback.findViewById<EditText>(R.id.feed_phone).setText("13800138001")
        // The click goes to the list item that contains the label, not to the label itself.
        types.findContainingItemView(textIn(types, "讲解内容:")!!)!!.performClick()
        val submit = feedback.findViewById<View>(R.id.tv_submit)
        assertTrue(submit.isEnabled)
        submit.performClick()
        // on success the form is cleared for the next feedback
        assertTrue("the feedback was not sent", launch.waitFor(10) { editor.contentText.isEmpty() })
        assertFalse(submit.isEnabled)

        feedback.findViewById<View>(R.id.tv_feed_his).performClick()
        // Robolectric doesn't start the next activity by itself, so the recorded intent is fetched
        // here and used to build it.
        val next = launch.started(FeedbackRecordsActivity::class.java, 5)
        assertNotNull("the records did not open", next)
        val records = Robolectric.buildActivity(FeedbackRecordsActivity::class.java, next).setup().get()
        val list = records.findViewById<View>(R.id.recycle_record)
        assertTrue("the feedback is not in the records", launch.waitFor(10) { textIn(list, words) != null })
        // The records label is matched without the colon that the form's label has.
        assertNotNull(textIn(list, "讲解内容"))
    }
}
