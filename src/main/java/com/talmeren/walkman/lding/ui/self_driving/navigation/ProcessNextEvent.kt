/*
 * Parses one step of a server-sent event stream into the activity's AI answer state. Each call
 * consumes one option prefix from the source: indices 3 to 4 append a line to dataBuffer, 5 to 6
 * store a line as the event type in the shared ref, and 0 to 2 decode the buffered JSON by that
 * type. The ref and buffer carry state between calls, parsed results update the conversation,
 * message and streamed text fields, and UI calls switch to the main dispatcher.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okio.Buffer
import okio.BufferedSource

/**
 * 处理下一个事件
 *
 * @param source  缓冲源对象，用于读取和处理SSE事件流
 * @param dataBuffer  数据缓冲区，用于存储处理过程中的数据
 * @param type  事件类型，指示当前处理的事件类型
 */
private suspend fun CustomNavigationActivity.processNextEvent(
    source: BufferedSource,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>
) {
    var isCreate = false
     // Any Exception clears isReading, but the AssertionError from an unexpected select index is
     // an Error and escapes this catch.
     try {
        // Okio select consumes the first matching option from AppUtilsLy.options and returns its
        // index, or -1 when none matches.
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                isReading = true
                // Takes the whole accumulated text, leaving dataBuffer empty for the next event.
                val text = dataBuffer.readUtf8()
                // Reads the pending type and resets it to null, so a later dispatch without a new
                // type line matches no branch.
                when (type.element.also { type.element = null }) {
                    "create" -> {
                        // Restarts the refresh threshold for the new answer.
                        messageLength = 0
                        // Each appended line is preceded by a newline, so these are removed before
                        // JSON parsing.
                        val json = text.replace("\n", "")
                        val aiCommonCreate =
                            gson.fromJson<AiCommonCreate>(
                                json,
                                object : TypeToken<AiCommonCreate>() {}.type
                            )
                        conversationId = aiCommonCreate.conversationId
                        messageId = aiCommonCreate.messageId
                        withContext(Dispatchers.Main) {
                            clearAiAnswer(this@processNextEvent)
                        }
                        // This flag triggers the text-to-speech request after the when, outside
                        // the main-thread block.
                        isCreate = true
                    }

                    "message_full" -> {
                        withContext(Dispatchers.Main) {
                            renderAiAnswer(this@processNextEvent)
                        }
                    }

                    "message_delta" -> {
                        val json = text.replace("\n", "")
                        val aiCommonDelta =
                            gson.fromJson<AiCommonDelta>(
                                json,
                                object : TypeToken<AiCommonDelta>() {}.type
                            )
                        mMessage.append(aiCommonDelta.content)
                        // Example: with messageLength 0 the first non-empty delta scrolls and sets
                        // it to 1; the next scroll waits until the text exceeds 20 characters,
                        // then 40, and a long delta still advances the threshold only once.
                        if (mMessage.length > messageLength * 20) {
                            // 消息每增长约20个字符才刷新一次界面
                            messageLength++
                            withContext(Dispatchers.Main) {
                                scrollAiAnswer(this@processNextEvent)
                            }
                        }
                    }

                    "done" -> {
                        // Clears the accumulated answer so the next stream starts empty.
                        mMessage.clear()
                        isReading = false
                    }

                    "error" -> {
                        val json = text.replace("\n", "")
                        val aiCommonError =
                            gson.fromJson<AiCommonError>(
                                json,
                                object : TypeToken<AiCommonError>() {}.type
                            )
                        withContext(Dispatchers.Main) {
                            showAiCommonError(aiCommonError)
                        }
                    }
                }
            }

            in 3..4 -> {
                // Append a newline and read the rest of the line into the data buffer.
                dataBuffer.writeByte('\n'.code)
                // Reads up to, not including, the first byte found in AppUtilsLy.crlf; the result
                // of the following select is ignored.
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.crlf))
                source.select(AppUtilsLy.options)
            }

            in 5..6 -> {
                val content = source.readUtf8LineStrict()
                // An empty line leaves no type, the same as after a dispatch.
                type.element = if (content.isNotEmpty()) content else null
            }

            -1 -> {
                // Unknown field name.
                val end = source.indexOfElement(AppUtilsLy.crlf)
                if (end != -1L) {
                    // Skip this unknown field.
                    source.skip(end)
                    source.select(AppUtilsLy.options)
                } else {
                    // Without a line end in the source the unknown field cannot be skipped, so
                    // reading stops.
                    isReading = false
                }
            }

            else -> throw AssertionError()
        }
        // Runs only after a create event and only when voice playback is enabled, using the
        // messageId just parsed.
        if (isCreate && aiIsPlayVoice) {
            createTTSSse(messageId)
        }
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        isReading = false
    }
    // Short pause after every step, including failed ones, since it sits outside the try.
    delay(10)
}
