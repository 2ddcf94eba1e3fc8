package com.talmeren.walkman

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talmeren.walkman.lding.ui.InPutCodeActivity
import com.talmeren.walkman.lding.ui.InitActivity
import com.talmeren.walkman.lding.ui.LoginActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The program's start on its host: launches InitActivity under Robolectric, accepts the privacy terms as a user
 * would, follows the app to ProgramActivity's home and saves a PNG of each screen under target/screens.
 * Run it with `mvn -q test -Dtest=ProgramStart` (the backend stand-in is started by the test phase).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        Launch(File("target/screens")).toHome()
    }

    class Launch(private val screens: File?) {
        private var shot = 0

        /** Runs the main looper, and lets background work (network, IO) go on, until [done] or the time is up. */
        fun waitFor(seconds: Long, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return true
                Thread.sleep(50)
            }
            return done()
        }

        /** The next activity that the app starts of the given class, skipping others, or null if none starts in time. */
        fun started(activity: Class<out Activity>, seconds: Long): Intent? {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var found: Intent? = null
            waitFor(seconds) {
                generateSequence { app.nextStartedActivity }.forEach { if (found == null && it.component?.className == activity.name) found = it }
                found != null
            }
            return found
        }

        fun save(name: String, view: View) {
            val dir = screens ?: return
            dir.mkdirs()
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(dir, "%02d-%s.png".format(++shot, name)).outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        /** The code that the backend stand-in issued for the phone, read from its log as a user reads a text message. */
        fun codeSentTo(phone: String): String? =
            File(System.getProperty("walkman.server.dir"), "server.log").readLines()
                .lastOrNull { it.contains("verification code for $phone:") }?.substringAfterLast(": ")?.trim()

        /** Signs in as a user does: the phone on LoginActivity, then the code the server sent on InPutCodeActivity. */
        fun signIn(phone: String): Activity {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<EditText>(R.id.et_input_phone).setText(phone)
            login.findViewById<CheckBox>(R.id.cb_oval).isChecked = true
            val before = codeSentTo(phone)
            login.findViewById<View>(R.id.tv_get_verification_code).performClick()
            val next = checkNotNull(started(InPutCodeActivity::class.java, 20)) { "the code entry did not open" }
            val code = codeSentTo(phone)
            check(code != null && code != before) { "no new code was sent" }

            val entry = Robolectric.buildActivity(InPutCodeActivity::class.java, next).setup().get()
            val codeView = entry.findViewById<ViewGroup>(R.id.et_splitEdit)
            (0 until codeView.childCount).map { codeView.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
            entry.findViewById<View>(R.id.tv_commit).performClick()
            check(waitFor(20) { entry.isFinishing }) { "the code was not accepted" }
            return entry
        }

        /** The next activity of the given class that the app starts, built and shown. */
        fun <T : Activity> open(activity: Class<T>, seconds: Long = 10): ActivityController<T> =
            Robolectric.buildActivity(activity, checkNotNull(started(activity, seconds)) { "${activity.simpleName} did not open" }).setup()

        /** The text of the app's toast that [action] shows (the app drops a toast within two seconds of the last one). */
        fun toastOf(action: () -> Unit): String? {
            Thread.sleep(2050)
            val before = ShadowToast.getLatestToast()
            action()
            waitFor(10) { ShadowToast.getLatestToast() !== before }
            return ShadowToast.getLatestToast()?.takeIf { it !== before }?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
        }

        fun textIn(view: View, text: String): TextView? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
            else -> null
        }

        /** A user signed in with [phone], back on the home and on its Me tab, which shows her name. */
        fun toMeTab(phone: String): ProgramActivity {
            val home = toHome()
            signIn(phone)
            homeController.pause().resume()
            home.findViewById<View>(R.id.home_tab_my).performClick()
            check(waitFor(10) { home.findViewById<TextView>(R.id.tv_user_name).text.toString() == "旅行者" + phone.takeLast(4) }) { "the Me tab does not show the user" }
            return home
        }

        private fun dialogOf(activity: FragmentActivity): DialogFragment? =
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

        /** The home's controller, to take the home through pause and resume as a user's return to it does. */
        lateinit var homeController: ActivityController<ProgramActivity>

        /** InitActivity, its privacy dialog accepted, then the home; returns the home activity. */
        fun toHome(): ProgramActivity {
            val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
            save("init", init.window.decorView)
            check(waitFor(10) { dialogOf(init) != null }) { "the privacy dialog did not show" }
            val privacy = dialogOf(init)!!
            save("privacy", privacy.dialog!!.window!!.decorView)
            privacy.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()

            val next = checkNotNull(started(ProgramActivity::class.java, 30)) { "InitActivity did not open the home" }
            homeController = Robolectric.buildActivity(ProgramActivity::class.java, next).setup()
            val home = homeController.get()
            waitFor(5) { false }
            save("home", home.window.decorView)
            return home
        }
    }
}
