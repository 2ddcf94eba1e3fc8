/*
 * Robolectric tests that walk a user through the account screens: signing in with a code from a
 * text message, profile, phone change, log-off, logout, settings, background permissions, history
 * and feedback. They check what the screens show and what the server stores in its store.json,
 * found in the folder that the walkman.server.dir property names. Each test makes a fresh user
 * with newPhone, an 11-digit number built from 139 and the clock. Tests pause and resume
 * launch.homeController before they read the home's views again, as a return to the home would.
 */
package com.talmeren.walkman

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talmeren.walkman.lding.ui.AccountCenterActivity
import com.talmeren.walkman.lding.ui.BackgroundRunningSettingActivity
import com.talmeren.walkman.lding.ui.ChangePhoneActivity
import com.talmeren.walkman.lding.ui.FeedbackActivity
import com.talmeren.walkman.lding.ui.FeedbackRecordsActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.HistoryActivity
import com.talmeren.walkman.lding.ui.InPutCodeActivity
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.ui.LogoffAccountActivity
import com.talmeren.walkman.lding.ui.LogoffAccountFinishActivity
import com.talmeren.walkman.lding.ui.LogoffAccountSuccessActivity
import com.talmeren.walkman.lding.ui.SettingActivity
import com.talmeren.walkman.lding.ui.UserInfoActivity
import com.talmeren.walkman.lding.widget.LinesEditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * launcher.
     */
    private val launch = ProgramStart.Launch(null)

    /** A phone number that no earlier run has used, so each test starts with a new user. */
    private fun newPhone() = "139" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')

    /** The code the server sends to [phone] after [send], read as the user reads the text message. */
    private fun codeAfter(phone: String, send: () -> Unit): String {
        // The code known before the send is noted, so that an older code on the same phone is not
        // taken for the new one.
        val before = launch.codeSentTo(phone)
        send()
        // check throws IllegalStateException with the message when no different code shows up
        // within the wait.
        check(launch.waitFor(10) { launch.codeSentTo(phone).let { it != null && it != before } }) { "no code was sent to $phone" }
        launch.waitFor(1) { false }   // the app hears the server's answer (and shows its toast) meanwhile
        return launch.codeSentTo(phone)!!
    }

    /** The user's record as the server keeps it (what no screen shows). */
    private fun storedUser(phone: String): JsonObject =
        JsonParser.parseString(File(System.getProperty("walkman.server.dir"), "store.json").readText()).asJsonObject["users"]
            .asJsonObject.entrySet().map { it.value.asJsonObject }.single { it["phone"].asString == phone }

    /**
     * Dialogs appear after the click that opens them, so callers poll this until it is not null.
     */
    private fun dialogOf(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** The Me tab's settings. */
    private fun settings(home: Activity): SettingActivity {
        // The settings screen is reached only by the Me tab's button, the way a user reaches it.
        home.findViewById<View>(R.id.me_setting).performClick()
        return launch.open(SettingActivity::class.java).get()
    }

    /**
     * Keeps the first four and the last three digits of an 11-digit number, so 13900001234 shows
     * as 1390****234.
     */
    private fun masked(phone: String) = phone.take(4) + "****" + phone.drop(8)

    @Test
    fun aVisitorSignsInFromTheMeTabPastHerMistakes() {
        val home = launch.toHome()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        assertTrue(launch.waitFor(5) { home.findViewById<TextView>(R.id.tv_name_member_vip).text.toString() == "登录后即可开启美好旅途" })
        home.findViewById<View>(R.id.tv_login).performClick()
        val login = launch.open(LoginIdentityActivity::class.java).get()
        val phoneView = login.findViewById<EditText>(R.id.et_input_phone)
        val send = login.findViewById<View>(R.id.tv_get_verification_code)
        login.findViewById<CheckBox>(R.id.cb_oval).isChecked = true
        // The terms box is ticked first, so the checks below are on the number itself: an empty
        // field, then one of 7 digits.
        assertEquals("请输入手机号", launch.toastOf { send.performClick() })
        phoneView.setText("1390013")
        assertEquals("请输入正确的手机号", launch.toastOf { send.performClick() })

        val phone = newPhone()
        phoneView.setText(phone)
        val code = codeAfter(phone) { send.performClick() }
        val entry = launch.open(InPutCodeActivity::class.java).get()
        val codeView = entry.findViewById<ViewGroup>(R.id.et_splitEdit)
        val field = (0 until codeView.childCount).map { codeView.getChildAt(it) }.filterIsInstance<EditText>().single()
        // One of the two codes always differs from the real one, so this entry is wrong for
        // certain.
        field.setText(if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误或已过期", launch.toastOf { entry.findViewById<View>(R.id.tv_commit).performClick() })
        // A wrong code leaves the entry screen open.
        assertFalse(entry.isFinishing)
        field.setText(code)
        entry.findViewById<View>(R.id.tv_commit).performClick()
        // Only the accepted code closes the entry screen, and the finishing screen is the sign of
        // that.
        assertTrue("the right code was not accepted", launch.waitFor(10) { entry.isFinishing })

        // Back on the home, the Me tab shows the new user.
        launch.homeController.pause().resume()
        // A new user's default name is 旅行者 followed by the last four digits of her phone.
        assertTrue(launch.waitFor(10) { home.findViewById<TextView>(R.id.tv_user_name).text.toString() == "旅行者" + phone.takeLast(4) })
        assertEquals(View.GONE, home.findViewById<View>(R.id.tv_login).visibility)
    }

    @Test
    fun aUserSetsHerNameAndAvatarAndTheMeTabFollows() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        home.findViewById<View>(R.id.tv_user_name).performClick()
        val info = launch.open(UserInfoActivity::class.java).get()

        // A picture from the album, cropped by the system's cropper into the file the app names.
        info.findViewById<View>(R.id.cl_avatar).performClick()
        // Waits only until the picker dialog is showing. A timeout shows up as the
        // NullPointerException on the next line.
        launch.waitFor(2) { dialogOf(info) != null }
        dialogOf(info)!!.requireView().findViewById<View>(R.id.tv_album).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the album intent as if the user had picked image 1, which leads the app to start
        // the cropper.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        val crop = shadowOf(info).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // A 200×200 JPEG of one colour. Its bytes are compared later with the file the server
        // received.
        val picture = ByteArrayOutputStream().also {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // (the app's FileProvider names its cache file; Robolectric can't write through a provider's descriptor)
        File(info.externalCacheDir, crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).writeBytes(picture)
        // The cropper's answer carries no data, and the picture is the file written just above.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null)

        val name = "晓风" + phone.takeLast(4)
        info.findViewById<EditText>(R.id.et_name).setText(name)
        assertEquals("修改成功", launch.toastOf { info.findViewById<View>(R.id.ll_save).performClick() })
        assertTrue(info.isFinishing)
        val user = storedUser(phone)
        assertEquals(name, user["userName"].asString)
        // isDefaultHeadImg drops to 0 once an avatar of her own is uploaded.
        assertEquals(0, user["isDefaultHeadImg"].asInt)
        // The upload is looked up by the last path segment of headUrl in the server's uploads
        // folder, and it must match the picture byte for byte.
        assertTrue(File(System.getProperty("walkman.server.dir"), "uploads/" + user["headUrl"].asString.substringAfterLast("/")).readBytes().contentEquals(picture))

        launch.homeController.pause().resume()
        assertTrue(launch.waitFor(10) { home.findViewById<TextView>(R.id.tv_user_name).text.toString() == name })

        // Another album picture, but she cancels the cropper: a new name is saved and her avatar stays.
        home.findViewById<View>(R.id.tv_user_name).performClick()
        val again = launch.open(UserInfoActivity::class.java).get()
        again.findViewById<View>(R.id.cl_avatar).performClick()
        launch.waitFor(2) { dialogOf(again) != null }
        dialogOf(again)!!.requireView().findViewById<View>(R.id.tv_album).performClick()
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/2")))
        // Cancelling the cropper leaves no picture to upload, so only the name is saved.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        again.findViewById<EditText>(R.id.et_name).setText("晓月" + phone.takeLast(4))
        assertEquals("修改成功", launch.toastOf { again.findViewById<View>(R.id.ll_save).performClick() })
        assertEquals("晓月" + phone.takeLast(4), storedUser(phone)["userName"].asString)
        // user was read before the second edit, so its headUrl is the avatar from the first save.
        assertEquals("the avatar changed", user["headUrl"].asString, storedUser(phone)["headUrl"].asString)
    }

    @Test
    fun aUserMovesHerAccountToANewPhone() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        settings(home).findViewById<View>(R.id.rl_user_account_center).performClick()
        val centre = launch.open(AccountCenterActivity::class.java)
        assertEquals(masked(phone), centre.get().findViewById<TextView>(R.id.tv_phone).text.toString())
        centre.get().findViewById<View>(R.id.rl_rephone).performClick()
        val change = launch.open(ChangePhoneActivity::class.java).get()

        // First the code sent to the old phone, then the new phone and its code.
        val getCode = change.findViewById<View>(R.id.tv_getcode)
        val codeView = change.findViewById<EditText>(R.id.edit_code_phone)
        // The first code goes to the old phone and confirms that she owns it.
        codeView.setText(codeAfter(phone) { getCode.performClick() })
        change.findViewById<View>(R.id.tv_submit).performClick()
        // re_change_phone becomes visible only after the old phone is confirmed, and it starts the
        // second step.
        assertTrue("the old phone was not confirmed", launch.waitFor(10) { change.findViewById<View>(R.id.re_change_phone).visibility == View.VISIBLE })
        // Swaps the prefix 139 for 138 and keeps the other eight digits, giving a number newPhone
        // never makes.
        val newPhone = "138" + phone.drop(3)
        change.findViewById<EditText>(R.id.edit_new_phone).setText(newPhone)
        codeView.setText(codeAfter(newPhone) { getCode.performClick() })
        assertEquals("更换成功", launch.toastOf { change.findViewById<View>(R.id.tv_submit).performClick() })
        assertTrue(change.isFinishing)

        // The account centre is resumed so that it reads her phone number again.
        centre.pause().resume()
        assertEquals(masked(newPhone), centre.get().findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun aUserAppliesToLogOffThenWithdrawsIt() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        settings(home).findViewById<View>(R.id.rl_user_account_center).performClick()
        launch.open(AccountCenterActivity::class.java).get().findViewById<View>(R.id.rl_Logoff_account).performClick()
        val logoff = launch.open(LogoffAccountActivity::class.java).get()
        assertEquals(masked(phone), logoff.findViewById<TextView>(R.id.tv_phone).text.toString())
        logoff.findViewById<EditText>(R.id.et_code).setText(codeAfter(phone) { logoff.findViewById<View>(R.id.tv_get_code).performClick() })
        logoff.findViewById<View>(R.id.tv_next_step).performClick()

        // The terms of logging off, then the confirmation.
        val finish = launch.open(LogoffAccountFinishActivity::class.java).get()
        assertEquals("注销后，您的收藏与足迹将被清除。", finish.findViewById<TextView>(R.id.tv_desc).text.toString())
        finish.findViewById<View>(R.id.tv_confirm).performClick()
        launch.waitFor(2) { dialogOf(finish) != null }
        dialogOf(finish)!!.requireView().findViewById<View>(R.id.confirm_view).performClick()
        val success = launch.open(LogoffAccountSuccessActivity::class.java).get()
        // Confirming the log-off sets logOffApplying to 1 on the server before the screen is
        // checked again.
        assertEquals(1, storedUser(phone)["logOffApplying"].asInt)

        success.findViewById<View>(R.id.cancel_logoff).performClick()
        // Polls until the dialog shows the withdrawal text, which means the server has answered.
        assertTrue(launch.waitFor(10) { dialogOf(success)?.let { launch.textIn(it.requireView(), "注销申请已撤回，欢迎继续使用") } != null })
        assertEquals(0, storedUser(phone)["logOffApplying"].asInt)
        dialogOf(success)!!.requireView().findViewById<View>(R.id.confirm_view).performClick()
        assertTrue(success.isFinishing)
        // The user stays signed in.
        launch.homeController.pause().resume()
        // The condition is never true, so this simply waits the full time while the home
        // refreshes.
        launch.waitFor(3) { false }
        assertEquals("旅行者" + phone.takeLast(4), home.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.tv_login).visibility)
    }

    @Test
    fun aUserLogsOutAndTheMeTabGreetsAVisitor() {
        val home = launch.toMeTab(newPhone())
        val settings = settings(home)
        settings.findViewById<View>(R.id.rl_logout).performClick()
        launch.waitFor(2) { dialogOf(settings) != null }
        // toastOf runs the click and returns the text of the toast it caused.
        assertEquals("已退出登录", launch.toastOf { dialogOf(settings)!!.requireView().findViewById<View>(R.id.tv_commit_logout).performClick() })
        assertTrue(settings.isFinishing)
        launch.homeController.pause().resume()
        assertTrue(launch.waitFor(10) { home.findViewById<TextView>(R.id.tv_name_member_vip).text.toString() == "登录后即可开启美好旅途" })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_login).visibility)
    }

    @Test
    fun theSettingsRowsShowTheirValuesAndATapOnARowActs() {
        val home = launch.toHome()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        launch.waitFor(5) { home.findViewById<View>(R.id.me_setting) != null }
        val screen = settings(home).window.decorView
        // Finds the text view with the title, then returns every shown text in its parent, the
        // row, in order.
        val row = { title: String -> shownTexts(shownText(screen, title)!!.parent as View) }
        assertEquals("检查更新", row("检查更新")[0])
        // The second text of the row is a version such as V2.3.1.
        assertTrue(row("检查更新").toString(), row("检查更新")[1].matches(Regex("V[0-9.]+")))
        // The network switch's row shows only when the server offers the switch (the stand-in doesn't).
        assertNull(shownText(screen, "切换网络服务"))
        assertNull(shownText(screen, "切换"))

        assertEquals("清理成功", launch.toastOf { launch.tap(screen, "清除缓存") })
        // After clearing, the cache row shows a size of 0KB.
        assertEquals(listOf("清除缓存", "0KB"), row("清除缓存"))
    }

    @Test
    fun backgroundRunningSendsTheUserToTheSystemAndShowsWhatSheAllowed() {
        val home = launch.toHome()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        launch.waitFor(5) { home.findViewById<View>(R.id.me_setting) != null }
        launch.tap(settings(home).window.decorView, "后台运行设置")
        val screen = launch.open(BackgroundRunningSettingActivity::class.java)
        // Each button stands in the row of its title.
        val rows = listOf("通知权限", "电池优化", "播放服务").associateWith { shownText(screen.get().window.decorView, it)!!.parent as View }
        assertEquals(listOf("通知权限", "去打开"), shownTexts(rows.getValue("通知权限")))
        assertEquals(listOf("电池优化", "去关闭"), shownTexts(rows.getValue("电池优化")))
        assertEquals(listOf("播放服务", "切换"), shownTexts(rows.getValue("播放服务")))
        val battery = screen.get().findViewById<TextView>(R.id.click_battery_optimization)
        val notices = screen.get().findViewById<TextView>(R.id.click_background_running)

        // Each row's button opens its own system page. Battery optimization is started as a plain
        // activity, while notifications are started for a result.
        launch.tap(rows.getValue("电池优化"), "去关闭")
        val ask = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.action)
        // The request names the app by a package: URI.
        assertEquals("package:com.talmeren.walkman", ask.dataString)
        launch.tap(rows.getValue("通知权限"), "去打开")
        val notify = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.action)
        assertEquals("com.talmeren.walkman", notify.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // The user allows both in the system's pages and comes back.
        val app = RuntimeEnvironment.getApplication()
        // The shadows stand for the user's choices on the system pages. Resuming the screen makes
        // it read them again.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        screen.pause().resume()
        assertEquals("已关闭", battery.text.toString())
        // Once the battery optimization is off, its button is disabled.
        assertFalse(battery.isEnabled)
        assertEquals("已打开", notices.text.toString())
    }

    @Test
    fun aUserFindsTheGuideSheOpenedInHerHistoryAndClearsIt() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        // She opens a scenic spot's guide, as its list on the home does.
        val app = RuntimeEnvironment.getApplication()
        // Opens the guide directly, with the extras the home's list passes to it.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, Intent(app, GuideActivity::class.java)
            .putExtra("scenicId", "c0ba1ab7e9104b288859389fe6d774ba").putExtra("scenicName", "北京故宫博物院").putExtra("showType", "1")).setup()
        // The title shows the scenic name once the guide has loaded, which is why the wait here is
        // longer.
        assertTrue(launch.waitFor(20) { guide.get().findViewById<TextView>(R.id.tv_guide_title).text.toString() == "北京故宫博物院" })
        // The guide is taken through pause, stop and destroy, as when the user leaves it.
        guide.pause().stop().destroy()
        launch.homeController.pause().resume()

        launch.tap(home.findViewById(R.id.recycle_top_icons), "历史记录")
        val history = launch.open(HistoryActivity::class.java).get()
        val list = history.findViewById<View>(R.id.recycle_list)
        assertTrue("the guide is not in the history", launch.waitFor(10) { launch.textIn(list, "北京故宫博物院") != null })

        // One tap on 管理 opens the selection, whose 全选 and 删除 show only then.
        val screen = history.window.decorView
        // Before 管理 is tapped, 删除 is not shown at all.
        assertNull(shownText(screen, "删除"))
        launch.tap(screen, "管理")
        // While selecting, the 管理 button reads 取消.
        assertEquals("取消", history.findViewById<TextView>(R.id.tv_manage).text.toString())
        launch.tap(screen, "全选")
        launch.tap(screen, "删除")
        launch.waitFor(2) { dialogOf(history) != null }
        assertEquals("删除成功", launch.toastOf { dialogOf(history)!!.requireView().findViewById<View>(R.id.confirm_view).performClick() })
        assertNull(launch.textIn(list, "北京故宫博物院"))

        // Opened again, the history stays empty.
        history.finish()
        launch.tap(home.findViewById(R.id.recycle_top_icons), "历史记录")
        val again = launch.open(HistoryActivity::class.java).get()
        // The list answers asynchronously, so this waits the full time before checking that the
        // entry is missing.
        launch.waitFor(3) { false }
        assertNull(launch.textIn(again.findViewById(R.id.recycle_list), "北京故宫博物院"))
    }

    @Test
    fun theMeTabsFeedbackDotShowsOnlyWhileAReplyToHerFeedbackIsUnread() {
        val home = launch.toMeTab(newPhone())
        val icons = home.findViewById<View>(R.id.me_icon_list)
        // Climbs from the 意见反馈 text to the item view held directly by the RecyclerView, then reads
        // whether that item's view_tip is shown. first throws when no such ancestor exists.
        fun dot() = generateSequence<View>(shownText(icons, "意见反馈")) { it.parent as? View }
            .first { it.parent is RecyclerView }.findViewById<View>(R.id.view_tip).isShown
        assertFalse(dot())

        // she sends feedback on a guide's words; the service desk answers it
        launch.tap(icons, "意见反馈")
        val feedback = launch.open(FeedbackActivity::class.java).get()
        launch.tap(feedback.findViewById(R.id.recycle_feed), "讲解内容:")
        feedback.findViewById<LinesEditView>(R.id.et_feedback).contentText = "太和殿的年代讲错了"
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        // The input is cleared once the feedback has been sent.
        assertTrue(launch.waitFor(10) { feedback.findViewById<LinesEditView>(R.id.et_feedback).contentText.isEmpty() })
        feedback.finish()
        launch.homeController.pause().resume()
        // The reply arrives after the feedback is sent, so the dot is awaited after the home
        // resumes.
        assertTrue("no dot for the unread reply", launch.waitFor(10) { dot() })

        // the records show the reply; back on the Me tab the dot is gone
        launch.tap(icons, "意见反馈")
        launch.open(FeedbackActivity::class.java).get().findViewById<View>(R.id.tv_feed_his).performClick()
        val records = launch.open(FeedbackRecordsActivity::class.java).get()
        assertTrue(launch.waitFor(10) { launch.textIn(records.window.decorView, "感谢您关于“讲解内容”的反馈，我们已收到并会尽快处理。") != null })
        launch.homeController.pause().resume()
        // Opening the records marks the reply as read, and the dot must be gone after the home
        // resumes.
        assertTrue("the dot stayed after the reply was read", launch.waitFor(10) { !dot() })
    }
}
