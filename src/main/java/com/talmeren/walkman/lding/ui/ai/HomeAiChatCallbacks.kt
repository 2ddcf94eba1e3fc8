package com.talmeren.walkman.lding.ui.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.utils.ToastUtils
import io.noties.markwon.Markwon
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * Renders the AI replies as Markdown, with images loaded by Glide.
 */
fun createMarkwon(context: Context): Markwon {
    return Markwon.builder(context).usePlugin(GlideImagesPlugin.create(context)).build()
}

/**
 * The language picked in the translation menu: the reply is translated into it, unless a
 * translation is still streaming. The reply's row id is the server's message id (upDataChatId).
 */
internal fun translationPopCallback(activity: HomeAiChatActivity, data: AiChatData): (String) -> Unit = { toLang ->
    if (!activity.isTranslationReading) {
        activity.createTranslationSse(data.id.toString(), toLang)
    }
}

/**
 * The reply menu: 0 copies the reply as shown; the other two are feedback on it.
 */
internal fun guideMoreCallback(
    holder: HomeAiChatActivity.ChatType4ViewHolder,
    activity: HomeAiChatActivity
): (Int) -> Unit = { choice ->
    if (choice == 0) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, holder.binding.tvAiChatRespondContent.text))
    } else {
        ToastUtils.show("感谢您的反馈")
    }
}

/**
 * A drag on the chat list by hand stops the list from following new text until it is back at the
 * bottom.
 */
internal fun gestureListener(activity: HomeAiChatActivity): GestureDetector.OnGestureListener =
    object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            activity.chatScrollIsTouch = true
            return false
        }
    }
