/*
 * Advances a streamed reply by one step per call, using the index that source.select returns
 * against AppUtilsLy.options. Indices 5–6 record an event type, 3–4 append a data line to
 * dataBuffer, and 0–2 handle the buffered data according to that type. Text is collected in
 * mMessage and written to the row for messageId. State in dataBuffer, type, mMessage,
 * messageLength and isTranslationReading carries over between calls, so calls must run in stream
 * order.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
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

internal suspend fun HomeAiChatActivity.processTranslationNextEvent(
    source: BufferedSource, dataBuffer: Buffer, type: Ref.ObjectRef<String>, messageId: String
) {
    try {
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                isTranslationReading = true
                val data = dataBuffer.readUtf8()
                // The pending type is read and cleared together, so it applies to this one
                // dispatch only.
                when (type.element.also { type.element = null }) {
                    "message_delta" -> {
                        val chatContent =
                            gson.fromJson<AiCommonDelta>(
                                data.replace("\n", ""),
                                object : TypeToken<AiCommonDelta>() {}.type
                            )
                        mMessage.append(chatContent.content)
                        // This throttles database writes. With messageLength at 0, the first
                        // non-empty delta writes and sets it to 1. The next write needs more than
                        // 20 characters, then more than 40. A large delta raises messageLength by
                        // only 1, so writes repeat on later deltas until it catches up.
                        if (mMessage.length > messageLength * 20) {
                            messageLength++
                            DBHelp.getInstance()!!.db.aiChatDao()
                                .upDataChatToMessageId(mMessage.toString(), messageId)
                        }
                    }

                    "message_full" -> {
                        DBHelp.getInstance()!!.db.aiChatDao()
                            .upDataChatToMessageId(mMessage.toString(), messageId)
                    }

                    "done" -> {
                        // The full text is saved, the buffer and flag are reset, and
                        // upDataChatAvatarToMessageId marks the row done.
                        DBHelp.getInstance()!!.db.aiChatDao()
                            .upDataChatToMessageId(mMessage.toString(), messageId)
                        mMessage.clear()
                        isTranslationReading = false
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                    }

                    "create" -> {
                        // A new reply resets the throttle counter.
                        messageLength = 0

                    }

                    "error" -> {
                        val chatContent =
                            gson.fromJson<AiCommonError>(
                                data.replace("\n", ""),
                                object : TypeToken<AiCommonError>() {}.type
                            )
                        withContext(Dispatchers.Main) {}
                    }
                }
            }

            3, 4 -> {
                // Each data line is prefixed with '\n' so multi-line data stays separated. The
                // delta branch strips these before parsing.
                dataBuffer.writeByte('\n'.code)
                // Copies the bytes up to the first byte found in AppUtilsLy.CRLF. The select that
                // follows consumes what comes after them.
                source.readFully(
                    dataBuffer, source.indexOfElement(AppUtilsLy.CRLF)
                )
                source.select(AppUtilsLy.options)
            }

            5, 6 -> {
                // readUtf8LineStrict throws EOFException when no line end arrives. The catch below
                // handles that like end of stream.
                val line = source.readUtf8LineStrict()
                type.element = if (line.isNotEmpty()) {
                    line
                } else {
                    null
                }

            }

            -1 -> {
                // For an unmatched prefix, the rest of the line is skipped. With no line end left,
                // the reply is treated as finished.
                val index = source.indexOfElement(AppUtilsLy.CRLF).takeIf {
                    it != -1L
                }
                if (index != null) {
                    source.skip(index)
                    source.select(AppUtilsLy.options)
                } else {
                    isTranslationReading = false
                    DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                }
            }

            else -> throw AssertionError()
        }
    } catch (e: Exception) {
        // Any failure ends the reply the same way end of stream does.
        ViseLog.e("异常-----")
        isTranslationReading = false
        DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)

    }
    // Every step, including failed ones, suspends for 10 ms.
    delay(10)
}
