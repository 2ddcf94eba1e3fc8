/*
 * Advances a server-sent event stream by one step per call. Data lines are collected in
 * dataBuffer, and the event name is remembered in type. On each dispatch, the reply row matching
 * messageId is updated. The caller must keep passing the same source, buffer and type holder,
 * because a type set in one call is used by a later call. The activity's mMessage and
 * messageLength carry the reply text between calls, and isTranslationReading tracks whether the
 * stream is still live.
 */
package com.talmeren.walkman.lding.ui.city_raiders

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

private suspend fun SpeedCityChatActivity.translationNextEvent(
    source: BufferedSource, dataBuffer: Buffer, type: Ref.ObjectRef<String?>, messageId: String
) {
    try {
        // The branch is chosen by which entry of AppUtilsLy.options the next bytes of the source
        // match.
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                this.isTranslationReading = true
                val content = dataBuffer.readUtf8()
                // The type is read and cleared in one step, so it applies only to this dispatch.
                when (type.element.also { type.element = null }) {
                    "create" -> {
                        messageLength = 0
                    }

                    "message_delta" -> {
                        val aiCommonDelta: AiCommonDelta =
                            gson.fromJson(content.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                        this.mMessage.append(aiCommonDelta.content)
                        // Throttles database writes. With messageLength at 0, the first non-empty
                        // delta saves the row and sets it to 1. The next save waits until the text
                        // passes 20 chars, then 40, so the row is rewritten roughly every 20
                        // characters.
                        if (this.mMessage.length > messageLength * 20) {
                            messageLength++
                            DBHelp.getInstance()!!.getDB().aiChatDao()
                                .upDataChatToMessageId(this.mMessage.toString(), messageId)
                        }
                    }

                    "message_full" -> {
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .upDataChatToMessageId(this.mMessage.toString(), messageId)
                    }

                    "done" -> {
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .upDataChatToMessageId(this.mMessage.toString(), messageId)
                        // The accumulated text is cleared here, so the next reply starts from
                        // empty.
                        mMessage.clear()
                        this.isTranslationReading = false
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .upDataChatAvatarToMessageId(messageId)
                    }

                    "error" -> {
                        val aiCommonError: AiCommonError =
                            gson.fromJson(content.replace("\n", ""), object : TypeToken<AiCommonError>() {}.type)
                        withContext(Dispatchers.Main) {
                            showTranslationError(aiCommonError)
                        }
                    }
                }
            }

            in 3..4 -> {
                // Each data line is preceded by a newline in dataBuffer, so multi-line data is
                // joined with line breaks.
                dataBuffer.writeByte('\n'.code)
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                source.select(AppUtilsLy.options)
            }

            in 5..6 -> {
                // An empty event name resets the type to null, so the next dispatch matches no
                // branch.
                val event = source.readUtf8LineStrict()
                type.element = if (event.isEmpty()) null else event
            }

            -1 -> {
                // No option matched. If no line break is left, the stream counts as ended and the
                // row is finalized; otherwise the rest of the line is skipped.
                val skip = source.indexOfElement(AppUtilsLy.CRLF)
                if (!(skip != -1L)) {
                    this.isTranslationReading = false
                    DBHelp.getInstance()!!.getDB().aiChatDao()
                        .upDataChatAvatarToMessageId(messageId)
                } else {
                    source.skip(skip)
                    source.select(AppUtilsLy.options)
                }
            }

            else -> throw AssertionError()
        }
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        // Any failure ends reading and finalizes the row, so the UI does not wait on a broken
        // stream.
        this@translationNextEvent.isTranslationReading = false
        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
    }
    // Pauses 10 ms after every step, success or failure, before the caller's next call.
    delay(10)
}
