package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.media.MediaPlayer
import android.media.audiofx.Virtualizer
import android.provider.MediaStore
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.ai.CameraActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.widget.dialog.MuseumAiDialog
import com.talmeren.walkman.lding.music.utils.MediaPlayerEqualizer
import com.talmeren.walkman.lding.music.utils.PlayerEqualizer
import com.talmeren.walkman.lding.ui.ai.AiAnchorRightsActivity
import com.talmeren.walkman.lding.ui.ai.AiFreeDialogueActivity
import com.talmeren.walkman.lding.ui.ai.AiChatActivity
import com.talmeren.walkman.lding.ui.ai.AiInteractionActivity
import com.talmeren.walkman.lding.ui.ai.AiMusicActivity
import com.talmeren.walkman.lding.ui.ai.AiSettingActivity
import com.talmeren.walkman.lding.ui.ai.AiSoundEffectActivity
import com.talmeren.walkman.lding.ui.ai.AiTextTranslationActivity
import com.talmeren.walkman.lding.ui.ai.AiPhotoToTextActivity
import com.talmeren.walkman.lding.ui.ai.AiRealTimeTranslationActivity
import com.talmeren.walkman.lding.ui.ai.AiSimultaneousInterpretationActivity
import com.talmeren.walkman.lding.ui.ai.AiSpeechToTextActivity
import com.talmeren.walkman.lding.ui.ai.AieHeadphonesActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.ui.ai.AiIbidActivity
import com.talmeren.walkman.lding.ui.ai.AiTalksTranslationActivity
import com.talmeren.walkman.lding.ui.ai.AiVoiceTranslationActivity
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.ai.ButterworthLowPassFilter
import com.talmeren.walkman.lding.utils.ai.PcmFilePlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * The AI voice screens record from the host's microphone (a second's tone, HostMicrophone) and show what the stand-in
 * made of the audio it received: "语音内容（约N秒）", and its translation. The photo screens show what it read from the
 * picture handed in as the album or the camera returns it; a headset's music plays, and a sound effect is heard.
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

    /**
     * Runs the main looper as a device's main thread runs: at once, while the user speaks (the screens post to it from
     * their socket's callbacks and read what it did a moment later). The user speaks until [heard] (a screen that
     * records only once its socket's session has started shows what the stand-in hears so far; a slow machine takes a
     * while to start it), then [seconds] more.
     */
    private fun speak(seconds: Long, heard: () -> Boolean = { true }) {
        val looper = shadowOf(Looper.getMainLooper())
        var last = System.currentTimeMillis()
        val limit = last + 30_000
        var end = Long.MAX_VALUE
        while (System.currentTimeMillis() < minOf(end, limit)) {
            Thread.sleep(2)
            val now = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(now - last))
            last = now
            if (end == Long.MAX_VALUE && heard()) end = now + seconds * 1000
        }
    }

    /** The screen shows what the stand-in has heard so far. */
    private fun hearing(screen: Activity) = { shows(screen, "语音内容") }

    /** Taps [start], speaks for [seconds], and taps [stop], as a user records with a start and a stop button. */
    private fun tapAndSpeak(start: View, seconds: Long, stop: View = start, heard: () -> Boolean = { true }) {
        start.performClick()
        speak(seconds, heard)
        stop.performClick()
    }

    /** Holds [button] down for [seconds] while the microphone records, then lets go, as a user talks. */
    private fun holdAndSpeak(button: View, seconds: Long, heard: () -> Boolean = { true }) {
        touch(button, MotionEvent.ACTION_DOWN)
        speak(seconds, heard)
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
        // so few rows stand at the foot of the list, by the button: the newest row's bottom is the list's bottom
        val newest = (0 until list.childCount).map(list::getChildAt).maxBy { it.top }
        assertEquals("the rows don't sit at the list's foot", list.height - list.paddingBottom, newest.bottom)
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
        tapAndSpeak(left, 2)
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
        tapAndSpeak(action, 2)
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
        tapAndSpeak(action, 2)
        val list = screen.findViewById<RecyclerView>(R.id.ai_ibid_list)
        assertTrue(rowsOnScreen(list).toString(), launch.waitFor(10) { heardAndTranslated(list) })
        launch.save("AiIbidActivity", screen.window.decorView)
    }

    /**
     * The headphones' screen of a paid user with the microphone allowed, its lists filled from the stand-in's
     * configuration. Nothing in the app opens it (AiConnectSuccessDialog, which would, is never shown): it opens on a
     * plain intent.
     */
    private fun headphones(phone: String): AieHeadphonesActivity {
        chats.paidUser(phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = chats.open(AieHeadphonesActivity::class.java)
        assertTrue(launch.waitFor(10) { "行程助手" in chats.texts(screen.window.decorView) })
        return screen
    }

    /** Scrolls [list] to the item that shows [text] and taps it. */
    private fun tapItem(list: RecyclerView, text: String) {
        (0 until list.adapter!!.itemCount).firstOrNull { list.scrollToPosition(it); launch.waitFor(1) { launch.textIn(list, text) != null } }
        launch.tap(list, text)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun speechToTextShowsWhatTheServerHeardAndItsSummary() {
        val headphones = headphones("13800138025")
        headphones.findViewById<View>(R.id.ai_speech_to_text).performClick()
        val screen = chats.next(AiSpeechToTextActivity::class.java)
        tapAndSpeak(screen.findViewById(R.id.ai_speech_action_or_retry), 2, screen.findViewById(R.id.ai_speech_end), hearing(screen))
        assertTrue(launch.waitFor(10) { text(screen, R.id.ai_to_text).matches(Regex("语音内容（约[0-9.]+秒）")) })
        val heard = text(screen, R.id.ai_to_text)
        screen.findViewById<View>(R.id.tv_ai_speech_gnzj).performClick()
        assertTrue(launch.waitFor(10) { text(screen, R.id.tv_ai_speech_gnzj_text) == "内容摘要（${heard.length}字）：$heard" })
        launch.save("AiSpeechToTextActivity", screen.window.decorView)
    }

    @Test
    fun realTimeTranslationShowsWhatTheServerHeardAndItsTranslation() {
        val headphones = headphones("13800138026")
        headphones.findViewById<View>(R.id.ai_translation).performClick()
        val screen = chats.next(AiRealTimeTranslationActivity::class.java)
        // at open: the title, the language pair of the code's first language, the labels and the start button
        assertEquals(listOf("实时翻译", "（英语转中文）", "英语输入", "中文输出", "开始翻译"),
            listOf(R.id.ai_tr_title, R.id.ai_tr_pop, R.id.tv_tr_input_label, R.id.tv_tr_out_label, R.id.ai_action_tr).map { text(screen, it) })
        val action = screen.findViewById<View>(R.id.ai_action_tr)
        tapAndSpeak(action, 2, heard = hearing(screen))
        assertTrue(launch.waitFor(10) { text(screen, R.id.tv_tr_out_text).startsWith("[zh] 语音内容") })
        assertTrue(text(screen, R.id.tv_tr_input_text).matches(Regex("语音内容（约[0-9.]+秒）")))
        assertEquals("[zh] " + text(screen, R.id.tv_tr_input_text), text(screen, R.id.tv_tr_out_text))
        launch.save("AiRealTimeTranslationActivity", screen.window.decorView)
    }

    @Test
    fun simultaneousTranslationShowsWhatTheServerHeardAndItsTranslation() {
        val headphones = headphones("13800138027")
        tapItem(headphones.findViewById(R.id.ai_cxzl_list), "同声传译")
        val screen = chats.next(AiSimultaneousInterpretationActivity::class.java)
        holdAndSpeak(screen.findViewById(R.id.re_action_sim), 2, hearing(screen))
        val list = screen.findViewById<RecyclerView>(R.id.ai_sim_list)
        assertTrue(rowsOnScreen(list).toString(), launch.waitFor(10) {
            rowsOnScreen(list).singleOrNull()?.matches(Regex("\\[en] (语音内容（约[0-9.]+秒）) \\1")) == true
        })
        launch.save("AiSimultaneousInterpretationActivity", screen.window.decorView)
    }

    @Test
    fun anAssistantAnswersTheQuestionSpokenToIt() {
        val headphones = headphones("13800138028")
        tapItem(headphones.findViewById(R.id.ai_cxzl_list), "行程助手")
        val screen = chats.next(AiInteractionActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.ai_chat_list)
        // the user listens to the assistant's greeting and its suggestions before speaking
        assertTrue(launch.waitFor(10) { chats.rows(list).any { "你可以这样说" in it } })
        screen.findViewById<View>(R.id.ai_check_input_type).performClick()
        holdAndSpeak(screen.findViewById(R.id.ai_audio_input), 2, hearing(screen))
        // the question as the stand-in heard it, then the answer of the role that the app keeps (the headset screens
        // store one of the stand-in's roles)
        val role = Regex.escape(KVUtils.getInstance()!!.getString("AI_ROLE_INFO", "")!!.split(";")[1])
        val answered = launch.waitFor(20) {
            chats.rows(list).joinToString("\n").contains(Regex("\n(语音内容（约[0-9.]+秒）)\n$role 你问的是：“\\1”。.*示例回答"))
        }
        assertTrue(chats.rows(list).toString(), answered)
        launch.save("AiInteractionActivity", screen.window.decorView)
    }

    /** A small picture the user has: a 64×48 orange field, written as [format]. */
    private fun picture(name: String, format: Bitmap.CompressFormat): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).also { file ->
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 140, 40)) }
            file.outputStream().use { bitmap.compress(format, 90, it) }
        }

    /** The album (PictureSelector) that the app opened, where the user picks [file]: it hands the pick to the app's listener. */
    private fun pickInAlbum(file: File) {
        assertNotNull("the album did not open", launch.started(PictureSelectorSupporterActivity::class.java, 5))
        val media = LocalMedia.create().apply { path = file.path; realPath = file.path; mimeType = "image/png" }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    }

    /** The camera app that [screen] asked for takes [file]'s picture: it writes it where it was told, and answers OK. */
    private fun takePhoto(screen: Activity, file: File) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var shot: Intent? = null
        assertTrue("the camera did not open", launch.waitFor(5) {
            shot = generateSequence { app.nextStartedActivity }.firstOrNull { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
            shot != null
        })
        // the app's FileProvider hands out its external cache by the file's name
        val target = shot!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        file.copyTo(File(screen.externalCacheDir, target.lastPathSegment!!), overwrite = true)
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null)
    }

    @Test
    fun picturesToTextShowsWhatTheServerReadsFromThePicturePicked() {
        val headphones = headphones("13800138029")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        headphones.findViewById<View>(R.id.ai_pictures_to_text).performClick()
        val screen = chats.next(AiPhotoToTextActivity::class.java)
        assertEquals("拍照识字", text(screen, R.id.ai_tv_title))
        assertEquals("点击拍照", text(screen, R.id.ai_photo_cream))
        screen.findViewById<View>(R.id.ai_add_photo).performClick()
        val page = picture("page.png", Bitmap.CompressFormat.PNG)
        pickInAlbum(page)
        assertTrue(launch.waitFor(10) { text(screen, R.id.tv_ai_photo_identify_text).isNotEmpty() })
        assertEquals("收到一张64×48的PNG（约%.1fKB）。（本地替身服务不识别文字）".format(page.length() / 1024.0),
            text(screen, R.id.tv_ai_photo_identify_text))
        launch.save("AiPhotoToTextActivity-0", screen.window.decorView)
    }

    @Test
    fun relicRecognitionShowsWhatTheServerReadsFromEachPhotoTaken() {
        val headphones = headphones("13800138030")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        headphones.findViewById<View>(R.id.ai_identification_of_cultural_relics).performClick()
        val screen = chats.next(AiPhotoToTextActivity::class.java)
        assertEquals("图像识别", text(screen, R.id.ai_tv_title))
        assertEquals("点击拍照", text(screen, R.id.ai_photo_cream))
        val answer = screen.findViewById<TextView>(R.id.tv_ai_relics_identify_text)
        val button = screen.findViewById<View>(R.id.ai_photo_cream)
        // the user takes a photo, reads the answer, taps 重新识别 and takes another: each answer shows
        for (round in 1..2) {
            if (round == 2) button.performClick()
            button.performClick()
            takePhoto(screen, picture("relic.jpg", Bitmap.CompressFormat.JPEG))
            // the photo goes out as a JPEG of at most 512KB; the stand-in reads its kind and size, and knows no more
            assertTrue("answer $round is not shown", launch.waitFor(10) { answer.isShown && answer.text.endsWith("示例识别。") })
            assertTrue(answer.text.startsWith("收到一张64×48的JPEG（约"))
            assertEquals("重新识别", text(screen, R.id.ai_photo_cream))
        }
        launch.save("AiPhotoToTextActivity-1", screen.window.decorView)
    }

    @Test
    fun aHeadsetsMoodMusicPlaysTheSongTapped() {
        val tools = AiScreensTest.connectScreen(chats, "13800138031")
        tools.findViewById<View>(R.id.ai_device_music_one).performClick()
        val screen = chats.next(AiMusicActivity::class.java)
        assertEquals("放松", text(screen, R.id.ai_music_title))
        launch.tap(screen.findViewById(R.id.ai_music_list_h), "古城黄昏")
        assertTrue("the song does not play", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.audioId == "m1" })
        assertEquals("古城黄昏", MusicService.song!!.markerName)
        launch.save("AiMusicActivity", screen.window.decorView)
        // the headset's screen lists the same moods: the one tapped opens
        val headphones = chats.open(AieHeadphonesActivity::class.java)
        launch.tap(headphones.findViewById(R.id.ai_music_list), "回忆")
        assertEquals("回忆", text(chats.next(AiMusicActivity::class.java), R.id.ai_music_title))
    }

    @Test
    fun aSoundEffectIsHeardOnItsAuditionAndTakenForTheHeadset() {
        val tools = AiScreensTest.connectScreen(chats, "13800138032")
        val headphones = chats.open(AieHeadphonesActivity::class.java)
        assertTrue(launch.waitFor(10) { "行程助手" in chats.texts(headphones.window.decorView) })
        headphones.findViewById<View>(R.id.ai_setting).performClick()
        chats.next(AiSettingActivity::class.java).findViewById<View>(R.id.re_ai_yx_setting).performClick()
        val screen = chats.next(AiSoundEffectActivity::class.java)
        assertEquals("未使用音效", text(screen, R.id.tv_ai_effect_type))
        val list = screen.findViewById<RecyclerView>(R.id.ai_effect_list)
        assertTrue(launch.waitFor(5) { launch.textIn(list, "3D环绕") != null })
        val surround = generateSequence(launch.textIn(list, "3D环绕") as View) { it.parent as? View }.first { it.parent === list }
        // the audition plays a clip through the 3D surround effect
        surround.findViewById<View>(R.id.re_effect_audition).performClick()
        val player = screen.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(screen) as MediaPlayer
        assertTrue("the audition does not play", launch.waitFor(10) { shadowOf(player).state == ShadowMediaPlayer.State.STARTED })
        val effect = MediaPlayerEqualizer::class.java.getDeclaredField("reverb2").apply { isAccessible = true }.get(MediaPlayerEqualizer)
        assertTrue("the audition has no surround", effect is Virtualizer)
        // taking it stores it for the headset's sound
        surround.findViewById<View>(R.id.ai_effect_ok).performClick()
        assertEquals("3D环绕", text(screen, R.id.tv_ai_effect_type))
        assertEquals("已开启", text(screen, R.id.tv_ai_effect_switch))
        assertEquals(1, KVUtils.getInstance()!!.getInt("GLOBAL_SOUNDS", 0))
        launch.save("AiSoundEffectActivity", screen.window.decorView)
        // the headset's music then plays through it
        tools.findViewById<View>(R.id.ai_device_music_one).performClick()
        launch.tap(chats.next(AiMusicActivity::class.java).findViewById(R.id.ai_music_list_h), "海边微风")
        assertTrue("the song does not play", launch.waitFor(10) { MusicService.current_status == 0 && MusicService.song?.audioId == "m2" })
        val music = PlayerEqualizer::class.java.getDeclaredField("reverb2").apply { isAccessible = true }
        assertTrue("the music has no surround", launch.waitFor(5) { (music.get(PlayerEqualizer) as? Virtualizer)?.enabled == true })
    }

    @Test
    fun theExpertsToolsOpenTheirScreens() {
        val tools = anchorRights("13800138033")
        listOf(R.id.ai_device_free_dialogue to AiFreeDialogueActivity::class.java, R.id.ai_device_ibid to AiIbidActivity::class.java,
            R.id.ai_device_voice_translation to AiVoiceTranslationActivity::class.java,
            R.id.ai_device_text_translation to AiTextTranslationActivity::class.java,
            R.id.ai_device_chat_translation to AiTalksTranslationActivity::class.java).forEach { (button, screen) ->
            tools.findViewById<View>(button).performClick()
            assertNotNull("${screen.simpleName} did not open", launch.started(screen, 5))
        }
    }

    @Test
    fun theHeadsetsAiChatTellsWhatThePicturePickedShows() {
        val connect = AiScreensTest.connectScreen(chats, "13800138036")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val top = connect.findViewById<RecyclerView>(R.id.ai_device_top_list)
        top.scrollToPosition(1)
        assertTrue(launch.waitFor(10) { top.findViewHolderForAdapterPosition(1) != null })
        top.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val screen = chats.next(AiChatActivity::class.java)
        screen.findViewById<View>(R.id.guide_ai_photo).performClick()
        val photo = picture("street.png", Bitmap.CompressFormat.PNG)
        pickInAlbum(photo)
        // the stand-in's whole answer, no longer running: its actions show
        val list = screen.findViewById<RecyclerView>(R.id.guide_ai_chat_list)
        val answer = "收到一张64×48的PNG（约%.1fKB）。图中的景物需要更多信息才能确定，这是本地替身服务的示例识别。".format(photo.length() / 1024.0)
        assertTrue(chats.rows(list).toString(), launch.waitFor(20) { chats.rows(list).any { answer in it && it.endsWith("更多") } })
        launch.save("AiChatActivity-photo", screen.window.decorView)
    }

    @Test
    fun aMuseumsAiTellsWhatTheExhibitPickedInTheCamerasAlbumShows() {
        val home = chats.paidUser("13800138037")   // the museum's AI is for VIPs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        launch.tapHomeIcon(home, 1, "博物馆")
        launch.tap(chats.next(MuseumListActivity::class.java).findViewById(R.id.museum_list), "上海博物馆")
        val guide = chats.next(GuideActivity::class.java)
        val ai = guide.findViewById<View>(R.id.im_museum_ai)
        assertTrue("the museum's AI is not shown", launch.waitFor(20) { ai.visibility == View.VISIBLE })
        ai.performClick()
        val asked = checkNotNull(launch.started(CameraActivity::class.java, 5)) { "the camera did not open" }
        val camera = chats.open(CameraActivity::class.java, asked)
        camera.findViewById<View>(R.id.btn_album).performClick()
        val photo = picture("exhibit.png", Bitmap.CompressFormat.PNG)
        pickInAlbum(photo)
        // the camera hands the picked picture back to the guide, which opens the museum's AI on it
        assertTrue(camera.isFinishing)
        shadowOf(guide).receiveResult(asked, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertTrue(launch.waitFor(10) { guide.supportFragmentManager.fragments.any { it is MuseumAiDialog } })
        val dialog = guide.supportFragmentManager.fragments.filterIsInstance<MuseumAiDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.museum_chat)
        // the answer names the museum that the guide shows (the request's museumId)
        val answer = "收到一张64×48的PNG（约%.1fKB）。它可能拍摄于上海博物馆，".format(photo.length() / 1024.0)
        assertTrue(chats.rows(list).toString(), launch.waitFor(20) { chats.rows(list).any { answer in it } })
        launch.save("MuseumAiDialog", dialog.dialog!!.window!!.decorView)
    }

    @Test
    fun aRecordingSendsItsFirstChunkAsAWavFileAndTheNextAsRawPcm() {
        val chunks = java.util.Collections.synchronizedList(mutableListOf<ByteArray>())
        val recorder = AudioRecorderThread()
        recorder.setAudioRecoRderListener(object : AudioRecorderThread.AudioRecoRderListener {
            override fun updateBase64Data(data: String) {
                chunks.add(Base64.decode(data, Base64.NO_WRAP))
            }
        })
        recorder.startRecording()
        assertTrue(launch.waitFor(10) { chunks.size >= 2 })
        recorder.stopRecording()
        // the first chunk is the WAV file: its 44-byte header, then the 16KB read
        assertEquals("RIFF", String(chunks[0], 0, 4))
        assertEquals(44 + 16 * 1024, chunks[0].size)
        assertEquals(16 * 1024, chunks[1].size)
    }

    @Test
    fun theLowPassFilterPassesASteadySignal() {
        val filtered = ButterworthLowPassFilter(16000, 1000).filter(ByteArray(400) { 20 })
        assertTrue(filtered.toList().toString(), filtered.drop(100).all { it.toInt() in 19..20 })
    }

    @Test
    fun aPcmFilePlayedToItsEndReleasesItsTrack() {
        // a tenth of a second of silence, 16 kHz mono 16-bit
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "silence.pcm").apply { writeBytes(ByteArray(3200)) }
        val player = Thread { PcmFilePlayer().playFile(file.path) }.apply { start() }
        val done = launch.waitFor(10) { !player.isAlive }
        player.interrupt()
        assertTrue("the player still waits after the file's end", done)
    }
}
