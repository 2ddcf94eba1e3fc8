/*
 * Parses an event stream from an okio source one line at a time, collecting data lines in a shared
 * buffer and handling them according to the most recent event type. processNextEventLoop handles a
 * single line per call, so it has to be called repeatedly. State carries over between calls
 * through the caller-owned dataBuffer and type holder, and through dialog fields such as mMessage,
 * messageLength and isReading. Each event writes chat rows through the DAO on the calling
 * coroutine, and the adapter and views are touched only inside Dispatchers.Main.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

/**
 * Any exception, for example from malformed JSON or a missing line end, stops reading and removes
 * the latest chat row. The 10 ms delay runs after every line, including failed ones.
 */
suspend fun processNextEventLoop(
    source: BufferedSource,dialog: GuideAiDialog,
    dataBuffer: Buffer,type: Ref.ObjectRef<String?>
) {
    try {
        handleNextEvent(source,dialog,dataBuffer,type)
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        dialog.isReading = false
        DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
    }
    delay(10)
}

private suspend fun handleNextEvent(
    source: BufferedSource,
    dialog: GuideAiDialog,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>
) {
    // Per okio, select consumes the matched option and returns its index, or returns -1 and
    // consumes nothing when no option matches.
    when (source.select(AppUtilsLy.options)) {
        in 0..2 -> {// dispatch the buffered data by the current event type
            dialog.isReading = true
            // readUtf8 drains the buffer, so data for the next event starts out empty.
            val dataString = dataBuffer.readUtf8()
            when (type.element) {
                "create" -> {
                    dialog.messageLength = 0
                    val aiCommonCreate: AiCommonCreate = dialog.gson.fromJson(
                        dataString.replace("\n", ""),
                        object : TypeToken<AiCommonCreate>() {}.type
                    )
                    // The ids received here are the ones that later TTS and chat-id updates use.
                    dialog.conversationId = aiCommonCreate.conversationId
                    dialog.messageId = aiCommonCreate.messageId
                    DBHelp.instance!!.getDB().aiChatDao().upDataChatId(dialog.messageId)
                    // Adapter and RecyclerView calls have to run on the main thread.
                    withContext(Dispatchers.Main) {
                        dialog.isStartSse = true
                        dialog.chatAdapter!!.notifyItemInserted(
                            dialog.chatAdapter!!.data.size
                        )
                        dialog.chatAdapter!!.notifyItemChanged(
                            dialog.chatAdapter!!.data.size - 2
                        )
                        dialog.binding!!.recyclerView.scrollToPosition(
                            dialog.chatAdapter!!.data.size - 1
                        )
                    }
                    //tts模式判断是否需要
                    if (LoadingApp.aiIsPlayVoice){
                        // A TTS request is started only when voice playback is enabled.
                        dialog.createTTSSse(dialog.messageId)
                    }
                }

                "message_delta" -> {
                    val aiCommonDelta: AiCommonDelta = dialog.gson.fromJson(
                        dataString.replace("\n", ""),
                        object : TypeToken<AiCommonDelta>() {}.type
                    )
                    dialog.mMessage.append(aiCommonDelta.content)
                    // This throttles storage and redraws. Create resets messageLength to 0, so the
                    // first delta writes (length over 0, messageLength becomes 1), the next write
                    // needs length over 20, then over 40, and so on: roughly one update per 20
                    // characters.
                    if (dialog.mMessage.length > dialog.messageLength * 20) {
                        dialog.messageLength++
                        DBHelp.instance!!.getDB().aiChatDao().upDataChat(dialog.mMessage.toString())
                        withContext(Dispatchers.Main) {
                            dialog.chatAdapter!!.notifyItemChanged(
                                dialog.chatAdapter!!.data.size - 1
                            )
                        }
                    }
                }

                "message_full" -> {
                    // The full accumulated text is written here because the throttled writes may
                    // have skipped the last characters.
                    DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
                    DBHelp.instance!!.getDB().aiChatDao().upDataChat(dialog.mMessage.toString())
                    withContext(Dispatchers.Main) {
                        dialog.scrollBottom()
                    }
                }

                "recommend_question" -> {
                    val aiCommonQuestionRecommend: AiCommonQuestionRecommend =
                        dialog.gson.fromJson(
                            dataString.replace("\n", ""),
                            object : TypeToken<AiCommonQuestionRecommend>() {}.type
                        )
                    // The recommended questions are stored as a new row with chatStyle 2,
                    // serialized back to JSON.
                    DBHelp.instance!!.getDB().aiChatDao().insertChat(
                        AiChatData(
                            userId = KVUtils.instance!!
                                .getString("USE_INFO_USERID", ""),
                            chatModel = dialog.chatModel,
                            botId = dialog.chatRoleId,
                            chatStyle = 2,
                            chatContent = dialog.gson.toJson(aiCommonQuestionRecommend.questions),
                            planStar = "相关问答",
                        )
                    )
                    withContext(Dispatchers.Main) {
                        dialog.scrollBottom()
                    }
                }
                "recommend_image" -> {
                    // The raw data, with newlines removed, is stored as a row with chatStyle 6.
                    DBHelp.instance!!.getDB().aiChatDao().insertChat(
                        AiChatData(
                            userId = KVUtils.instance!!
                                .getString("USE_INFO_USERID", ""),
                            chatModel = dialog.chatModel,
                            botId = dialog.chatRoleId,
                            chatStyle = 6,
                            chatContent = dataString.replace("\n", "")
                        )
                    )
                    withContext(Dispatchers.Main) {
                        dialog.scrollBottom()
                    }
                }
                "error" -> {
                    val config: AiCommonError = dialog.gson.fromJson(
                        dataString.replace("\n", ""),
                        object : TypeToken<AiCommonError>() {}.type
                    )
                    // On an error event, the pending reply row is removed and the server's message
                    // is shown.
                    DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
                    withContext(Dispatchers.Main){
                        ToastUtils.show("${config.errorMessage}!")
                    }
                }
                "done" -> {
                    // Clearing the message lets the next reply accumulate from empty.
                    dialog.mMessage.clear()
                    dialog.isReading = false
                }

                else -> {
                }
            }
        }

        in 3..4 -> {// append the next data line to the buffer
            // Every data line, including the first, gets a leading newline; the handlers strip
            // these with replace before parsing.
            dataBuffer.writeByte('\n'.toInt())
            // indexOfElement finds the first byte matching any byte in CRLF, and readFully copies
            // everything before it.
            val index: Long = source.indexOfElement(AppUtilsLy.CRLF)
            source.readFully(dataBuffer, index)
            // The result is discarded; the call only moves past whichever option matches next.
            source.select(AppUtilsLy.options)
        }

        in 5..6 -> {// remember the event type; an empty line clears it
            // If no newline is left, this throws EOFException, which processNextEventLoop catches.
            val string = source.readUtf8LineStrict()
            type.element = if (string.isEmpty()) null else string
        }

        -1 -> {// skip an unrecognized line, or stop reading when no line end is left
            val index2 = source.indexOfElement(AppUtilsLy.CRLF)
            if (index2 != -1L) {
                // This skips the line's content but leaves its terminator for the following
                // select.
                source.skip(index2)
                source.select(AppUtilsLy.options)
            } else {
                // With no line end remaining, the stream is treated as finished.
                dialog.isReading = false
            }
        }

        else -> throw AssertionError()
    }
}
