/*
 * Reads one step of a server-sent event stream for a chat reply and applies it to the chat row for
 * messageId. Each call consumes the prefix that select matches against AppUtilsLy.options. Data
 * lines collect in dataBuffer, an event line stores its type in the shared reference, and a
 * terminator dispatches the collected data by that type. dataBuffer and type must persist across
 * calls, because one event spans several calls. Reply text accumulates in mMessage and is saved to
 * the database as it grows.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

internal suspend fun AiChatActivity.processTranslationNextEvent(
    source: BufferedSource,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>,
    messageId: String
) {
    try {
        when (val selection = source.select(AppUtilsLy.options)) {
            // End of an event: handle the collected data according to the event type
            0, 1, 2 -> {
                isTranslationReading = true
                val data = dataBuffer.readUtf8()

                // The type is read and reset to null in one step, so each collected event is
                // dispatched once; for an unknown or null type the data is still drained from
                // dataBuffer.
                when (type.element.also { type.element = null }) {
                    "create" -> {
                        messageLength = 0
                    }

                    "message_delta" -> {
                        val dataObjBean =
                            gson.fromJson<AiCommonDelta>(
                                data.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type
                            )
                        mMessage.append(dataObjBean.content)

                        // Store the partial message only every 20 characters
                        if (mMessage.length > messageLength * 20) {
                            // messageLength counts saves: after saves at 0 and 20 characters it is
                            // 2, so 45 characters exceeds 40, saves again and makes it 3; only one
                            // save happens per delta.
                            messageLength++
                            DBHelp.instance!!.getDB().aiChatDao()
                                .upDataChatToMessageId(mMessage.toString(), messageId)
                        }
                    }

                    "message_full" -> {
                        DBHelp.instance!!.getDB().aiChatDao()
                            .upDataChatToMessageId(mMessage.toString(), messageId)
                    }

                    "error" -> {
                        val error = gson.fromJson<AiCommonError>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonError>() {}.type
                        )
                        // The toast is shown on the main thread, since this function suspends off
                        // it.
                        withContext(Dispatchers.Main) {
                            ToastUtils.show("对话失败：" + error.errorMessage)
                        }
                    }

                    "done" -> {
                        DBHelp.instance!!.getDB().aiChatDao()
                            .upDataChatToMessageId(mMessage.toString(), messageId)
                        mMessage.clear()
                        isTranslationReading = false
                        DBHelp.instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                    }
                }
            }

            // Data line: append it to the buffer
            3, 4 -> {
                // The newline separates consecutive data lines; the delta and error handlers strip
                // every newline before parsing.
                dataBuffer.writeByte('\n'.code)
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                // Consumes the option matched after the data, so the next call starts past it.
                source.select(AppUtilsLy.options)
            }

            // Event line: remember the event type
            5, 6 -> {
                // readUtf8LineStrict throws when no newline follows, which the catch below treats
                // as the end of reading.
                val readUtf8LineStrict = source.readUtf8LineStrict()
                type.element =
                    if (readUtf8LineStrict.isEmpty()) null else readUtf8LineStrict
            }

            -1 -> {
                // With no known prefix, the rest of the line is skipped; if no CR or LF remains,
                // reading ends as it does for done, but without saving mMessage.
                val skip = source.indexOfElement(AppUtilsLy.CRLF)
                if (skip != -1L) {
                    source.skip(skip)
                    source.select(AppUtilsLy.options)
                } else {
                    isTranslationReading = false
                    DBHelp.instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                }
            }

            else -> throw AssertionError()
        }
    } catch (ex: Exception) {
        ViseLog.e("异常-----")

        // Any failure, such as bad JSON or a missing database instance, ends reading like the
        // unmatched-input branch.
        isTranslationReading = false
        DBHelp.instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
    }

    // Each call suspends for 10 ms, pacing the loop that reads the stream.
    delay(10)
}
