/*
 * Reads one line of a server-sent event stream from a BufferedSource on each call, and when a
 * dispatch line arrives it decodes the event's data by its type and updates the chat database and
 * the screen. Data lines build up in dataBuffer and the event type is held in the type ref, so the
 * caller must pass the same two objects across calls and call repeatedly until the stream ends.
 * The method shares the activity's isReading, mMessage, messageLength, conversationId and
 * messageId with the rest of the chat screen. Any exception stops reading and deletes the latest
 * chat row.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

/**
 * 公共的消费事件的方法
 */
suspend fun SpeedCityChatActivity.processNextSseEvent(
    source: BufferedSource, dataBuffer: Buffer, type: Ref.ObjectRef<String?>
) {
    try {
        // Okio's select consumes the bytes of whichever option matches at the current position and
        // returns its index, or returns -1 if none matches without consuming anything.
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                // Dispatch the buffered event according to its type.
                isReading = true

                // Reading drains dataBuffer, so the next event starts empty; each data line was
                // prefixed with a newline, which is why the branches strip newlines before
                // parsing.
                val data = dataBuffer.readUtf8()
                // The type is cleared as it is read, so a later event with no type line does not
                // reuse it; a null type matches no branch and its data is dropped.
                when (type.element.also { type.element = null }) {
                    "create" -> {
                        //TODO 获取到了房间号和ID
                        messageLength = 0
                        // messageLength is reset first so the write throttle in message_delta
                        // starts again from zero for this reply.
                        val resultData: AiCommonCreate =
                            gson.fromJson(data.replace("\n", ""), object : TypeToken<AiCommonCreate>() {}.type)
                        conversationId = resultData.conversationId
                        messageId = resultData.messageId
                        // The server's message id is stored through the DAO here, before any delta
                        // text is written.
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatId(resultData.messageId)
                        withContext(Dispatchers.Main) {
                            scrollChatToBottomOnSseEvent()
                        }
                        // Speech is started only when voice playback is on, using the message id
                        // just received.
                        if (aiIsPlayVoice) {
                            createTTSSse(messageId)
                        }
                    }

                    "recommend_question" -> {
                        val resultData: AiCommonQuestionRecommend =
                            gson.fromJson(
                                data.replace("\n", ""),
                                object : TypeToken<AiCommonQuestionRecommend>() {}.type
                            )

                        // The questions are stored as a JSON string in from_message, with row type 2.
                        val json = gson.toJson(resultData.questions)
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                            AiChatData(
                                userId = KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""),
                                roleId = SpeedCityChatActivity.chatRoleId,
                                chat_type = 2,
                                me_message = "",
                                from_message = json,
                                avatar = "",
                                timestamp = System.currentTimeMillis(),
                                chat_model = SpeedCityChatActivity.chatModel,
                                name = "相关问答"
                            )
                        )
                        withContext(Dispatchers.Main) {
                            scrollChatToBottomOnSseEvent()
                        }
                    }

                    "recommend_image" -> {
                        // The image payload is stored as raw JSON text in a row of type 6.
                        val json = data.replace("\n", "")
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                            AiChatData(
                                userId = KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""),
                                roleId = SpeedCityChatActivity.chatRoleId,
                                chat_type = 6,
                                me_message = "",
                                from_message = json,
                                avatar = "",
                                timestamp = System.currentTimeMillis(),
                                chat_model = SpeedCityChatActivity.chatModel,
                                name = ""
                            )
                        )

                        withContext(Dispatchers.Main) {
                            scrollChatToBottomOnSseEvent()
                        }
                    }

                    "message_delta" -> {
                        //TODO 注意  body里面的换行符会影响数据
                        val resultData: AiCommonDelta =
                            gson.fromJson(data.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                        // mMessage collects the whole reply across deltas until done clears it.
                        mMessage.append(resultData.content)

                        // This throttles database writes: each write raises the threshold by 20
                        // characters. For example, with lengths 5, 18 and 25 it writes at 5
                        // (threshold 0 becomes 20), skips 18 and writes at 25 (threshold becomes
                        // 40).
                        if (mMessage.length > messageLength * 20) {
                            messageLength += 1

                            DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(mMessage.toString())
                            withContext(Dispatchers.Main) {
                                scrollChatToBottomOnSseEvent()
                            }


                        }

                    }

                    "message_full" -> {
                        // The running flag is cleared and the full text is written, which also
                        // saves any tail the throttle skipped.
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatRunning(false)
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(mMessage.toString())
                        withContext(Dispatchers.Main) {
                            scrollChatToBottomOnSseEvent()
                        }


                    }

                    "done" -> {
                        // Clearing the accumulator here keeps the next reply from starting with
                        // this one's text.
                        mMessage.clear()
                        isReading = false
                    }

                    "error" -> {
                        val resultData: AiCommonError =
                            gson.fromJson(data.replace("\n", ""), object : TypeToken<AiCommonError>() {}.type)
                        // On an error event the latest chat row is deleted, then the message is
                        // shown on the main thread.
                        DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
                        withContext(Dispatchers.Main) {
                            showErrorToast(resultData)
                        }

                    }

                }
            }

            in 3..4 -> {
                // Append a data line to the buffer.
                dataBuffer.writeByte('\n'.code)
                // The rest of the line, without its line ending, is copied into dataBuffer.
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                source.select(AppUtilsLy.options) // Discard the line ending.
            }

            in 5..6 -> {
                // Read the event type; an empty one counts as none.
                type.element = source.readUtf8LineStrict().takeIf { it.isNotEmpty() }
            }

            -1 -> {
                // We got an unexpected prefix. Skip the rest of this line and try again.
                val newline = source.indexOfElement(AppUtilsLy.CRLF)
                when {
                    // A line ending is already buffered, so the unknown line is skipped and
                    // parsing continues on the next call.
                    newline != -1L -> {
                        source.skip(newline)
                        source.select(AppUtilsLy.options) // Discard the line ending.
                    }
                    else -> {
                        // With no line ending left, the stream is treated as finished and reading
                        // stops.
                        isReading = false
                    }
                }
            }
            else -> throw AssertionError()
        }
    } catch (e: Exception) {
        // Parse, I/O or database failures all end here, stopping reading and removing the latest
        // chat row.
        ViseLog.e("异常-----")
        isReading = false
        DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()

    }
    // Each call waits 10 ms before returning, which pauses the caller's loop between lines.
    delay(10)


}
