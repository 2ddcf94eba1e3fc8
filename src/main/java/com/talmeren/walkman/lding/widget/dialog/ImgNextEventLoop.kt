/*
 * Parses one line or event of an image-answer server-sent event stream read from source, choosing
 * the branch by which AppUtilsLy.options entry the stream starts with. Data lines build up in
 * dataBuffer, an event line stores its name in the shared type ref, and an end-of-event match
 * dispatches the buffered JSON. create resets counters and records ids, message_delta grows
 * mImgMessage, and done and error finish the chat rows. dataBuffer and type carry state between
 * calls, so the caller must pass the same instances each time.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

// Handles one step of the image answer event stream; the caller invokes it repeatedly.
private suspend fun imgNextEventLoop(
    source: BufferedSource,
    dialog: GuideAiDialog,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String>
) {
    // CancellationException is rethrown so coroutine cancellation still propagates; any other
    // failure clears the reading flag and drops the newest chat row instead.
    try {
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                // end of event: dispatch the collected data by event type
                dialog.isReadingImg = true
                // Reading drains the buffer, so the next event starts collecting from empty.
                val chatString = dataBuffer.readUtf8()
                // Null after an empty event line or once this event is dispatched, which falls to else.
                when (type.element.also { type.element = null }) {
                    "create" -> {
                        //提出聊天会话ID 消息ID
                        dialog.messageLength = 0
                        // Newlines written between data lines are stripped before Gson parses the
                        // joined payload.
                        val aiCommonCreate: AiCommonCreate = dialog.gson.fromJson(
                            chatString.replace("\n", ""),
                            object : TypeToken<AiCommonCreate>() {}.type
                        )
                        dialog.conversationId = aiCommonCreate.conversationId
                        dialog.messageId = aiCommonCreate.messageId
                        // The message id is stored on the latest chat row so later updates and
                        // playback refer to it.
                        DBHelp.instance!!.getDB().aiChatDao().upDataChatId(aiCommonCreate.messageId)
                        withContext(Dispatchers.Main) {
                            dialog.scrollBottom()
                        }
                        if (LoadingApp.aiIsPlayVoice) {
                            dialog.createTTSSse(dialog.messageId)
                        }

                    }
                    "message_delta" -> {
                        val aiCommonDelta: AiCommonDelta = dialog.gson.fromJson(
                            chatString.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                        dialog.mImgMessage.append(aiCommonDelta.content)
                        // Throttles database writes: messageLength starts at 0 after create, so
                        // the first non-empty delta saves and sets it to 1, the next save needs
                        // more than 20 characters, then more than 40, and so on.
                        if (dialog.mImgMessage.length > dialog.messageLength * 20) {
                            dialog.messageLength += 1
                            DBHelp.instance!!.getDB().aiChatDao()
                                .upDataChat(dialog.mImgMessage.toString())
                            withContext(Dispatchers.Main) {
                                dialog.scrollBottom()
                            }
                        }
                    }
                    "done" -> {
                        //当前消息结束，清空正在生成标志
                        DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
                        //聊天记录添加到数据库
                        DBHelp.instance!!.getDB().aiChatDao()
                            .upDataChat(dialog.mImgMessage.toString())
                        DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            dialog.scrollBottom()
                        }
                        // Clearing the text lets the next answer start fresh in mImgMessage.
                        dialog.mImgMessage.clear()
                        dialog.isReadingImg = false
                    }
                    "error" -> {
                        //删除最新加一条聊天数据
                        val errorModel: AiCommonError = dialog.gson.fromJson(
                            chatString.replace("\n", ""),
                            object : TypeToken<AiCommonError>() {}.type
                        )
                        // A failed answer removes the newest chat row before the error text is
                        // shown on the main thread.
                        DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
                        DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            ToastUtils.show(errorModel.errorMessage + "!")
                        }

                    }

                    else -> {

                    }
                }
            }

            in 3..4 -> {
                // data
                dataBuffer.writeByte('\n'.code) // concat multiline data
                // Copies the rest of the line, up to the first CR or LF element, into dataBuffer
                // after the separator newline.
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                // The result is ignored; this only consumes whichever option follows the data.
                source.select(AppUtilsLy.options)
            }

            in 5..6 -> {
                // event type
                type.element = source.readUtf8LineStrict().takeIf { it.isNotEmpty() }
            }

            -1 -> {
                // garbage, skip to end-of-line
                val eol = source.indexOfElement(AppUtilsLy.CRLF)
                // Without a line end in the buffered input nothing is skipped and reading stops.
                if (eol != -1L) {
                    source.skip(eol)
                    source.select(AppUtilsLy.options) // try again.
                } else {
                    // no end of line in buffer.
                    dialog.isReadingImg = false
                }
            }

            else -> {
                // Reached only if select returns an index not handled above.
                throw AssertionError()
            }
        }
    } catch (e: CancellationException) {
        // Must come before the generic Exception catch, which would otherwise swallow
        // cancellation.
        throw e
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        dialog.isReadingImg = false
        DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
    }
    // Pauses briefly after every step; delay is also a cancellable suspension point.
    delay(10L)
}
