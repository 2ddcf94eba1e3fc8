/*
 * Handles one step of a server-sent event stream per call and applies each finished event to the
 * chat screen and the local chat table. Each call matches the next bytes of source against
 * AppUtilsLy.options. Depending on the match, it stores an event type in the shared type
 * reference, appends a data line to dataBuffer, or dispatches the buffered data under the stored
 * type. Because type and dataBuffer carry state from call to call, a type line has to come before
 * the dispatching match for an event to be handled. Database writes run on the calling context,
 * while scrolling and error display switch to the main dispatcher.
 */
package com.talmeren.walkman.lding.ui.ai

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
 * Any exception in a step goes to handleEventError, and every call ends with a 10 ms delay,
 * failing ones included.
 */
internal suspend fun HomeAiChatActivity.processAiChatEvent(
    source: BufferedSource,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>
) {
    try {
        when (source.select(AppUtilsLy.options)) {
            0, 1, 2 -> {
                this.isReading = true
                // Reading drains dataBuffer, so the next event's data starts from an empty buffer.
                val eventData = dataBuffer.readUtf8()
                val eventType = type.element
                // Each event type is dispatched once; a later blank line dispatches nothing.
                type.element = null
                when (eventType) {
                    "create" -> {
                        // Resetting to 0 makes the first following delta be saved at once, because
                        // any non-empty text is longer than 0 * 20.
                        this.messageLength = 0
                        // Newlines are stripped because branch 3, 4 writes a newline byte before
                        // each data line, including the first, and the JSON is parsed as one line.
                        val aiCommonCreate = this.gson.fromJson<AiCommonCreate>(
                            eventData.replace("\n", ""),
                            object : TypeToken<AiCommonCreate?>() {}.type
                        )
                        this.conversationId = aiCommonCreate.conversationId
                        this.messageId = aiCommonCreate.messageId
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatId(aiCommonCreate.messageId)
                        withContext(Dispatchers.Main) {
                            scrollBottomOnCreateEvent(this@processAiChatEvent)
                        }

                        // Speech starts only when aiIsPlayVoice is set, and a failure there takes
                        // the same error path as a stream failure.
                        try {
                            if (this.aiIsPlayVoice) {
                                createTTSSse(this.messageId)
                            }
                        } catch (e: Exception) {
                            handleEventError(this)
                        }
                    }

                    "message_delta" -> {
                        val aiCommonDelta = this.gson.fromJson<AiCommonDelta>(
                            eventData.replace("\n", ""),
                            object : TypeToken<AiCommonDelta?>() {}.type
                        )
                        this.mMessage.append(aiCommonDelta.content)
                        // Saves and scrolls only when the text passes the next 20-character step.
                        // With messageLength 1, a 15-character text is not saved; a 25-character
                        // text is saved and the step becomes 2, so more than 40 is then needed.
                        // The step rises by only one per save, however large the jump.
                        if (this.mMessage.length > this.messageLength * 20) {
                            this.messageLength++
                            DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(this.mMessage.toString())
                            withContext(Dispatchers.Main) {
                                scrollBottomOnDeltaEvent(this@processAiChatEvent)
                            }
                        }
                    }

                    "message_full" -> {
                        // The final text comes from the accumulated mMessage, not from this
                        // event's data, and the row is first marked as not running.
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatRunning(false)
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(this.mMessage.toString())
                        withContext(Dispatchers.Main) {
                            scrollBottomOnFullMessageEvent(this@processAiChatEvent)
                        }
                    }

                    "recommend_question" -> {
                        val aiCommonQuestionRecommend =
                            this.gson.fromJson<AiCommonQuestionRecommend>(
                                eventData.replace("\n", ""),
                                object : TypeToken<AiCommonQuestionRecommend?>() {}.type
                            )
                        // Only the question list is kept, serialized to JSON and stored in a new
                        // chat row tied to the saved user id, chatRoleId and chatModel.
                        val json = this.gson.toJson(aiCommonQuestionRecommend.questions)
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .insertChat(
                                AiChatData(
                                    0,
                                    KVUtils.getInstance()!!.getString("USE_INFO_USERID", ""),
                                    this.chatRoleId,
                                    "",
                                    2,
                                    0,
                                    false,
                                    chatModel,
                                    "",
                                    json,
                                    "相关问答",
                                    "",
                                    System.currentTimeMillis()
                                )
                            )
                        withContext(Dispatchers.Main) {
                            scrollBottomOnRecommendQuestionEvent(this@processAiChatEvent)
                        }
                    }

                    "error" -> {
                        val aiCommonError = this.gson.fromJson<AiCommonError>(
                            eventData.replace("\n", ""),
                            object : TypeToken<AiCommonError?>() {}.type
                        )
                        // The most recent chat row is deleted before the error is shown.
                        DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
                        withContext(Dispatchers.Main) {
                            showError(aiCommonError)
                        }
                    }

                    "done" -> {
                        // Clearing here lets the next reply start from an empty message.
                        this.mMessage.clear()
                        this.isReading = false
                    }
                }
            }

            3, 4 -> {
                // Byte 10 is a newline, written before each data line so that multi-line data
                // stays separated until parsing removes it.
                dataBuffer.writeByte(10.toInt())
                // Copies the line up to the next byte found in AppUtilsLy.CRLF into dataBuffer,
                // then matches options once more without using the result.
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                source.select(AppUtilsLy.options)
            }

            5, 6 -> {
                val readUtf8LineStrict = source.readUtf8LineStrict()
                // A blank line leaves no pending type.
                type.element = if (readUtf8LineStrict.isEmpty()) null else readUtf8LineStrict
            }

            -1 -> {
                // When nothing matches, the line is skipped up to the next CRLF byte; if no such
                // byte is found, reading stops.
                val indexOfElement = source.indexOfElement(AppUtilsLy.CRLF)
                if (indexOfElement != -1L) {
                    source.skip(indexOfElement)
                    source.select(AppUtilsLy.options)
                } else {
                    this.isReading = false
                }
            }

            else -> throw AssertionError()
        }
    } catch (e: Exception) {
        handleEventError(this)
    }
    delay(10)
}

/**
 * Logs the failure, stops reading and deletes the latest chat row.
 */
private fun handleEventError(activity: HomeAiChatActivity) {
    ViseLog.e("异常-----")
    activity.isReading = false
    DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
}
