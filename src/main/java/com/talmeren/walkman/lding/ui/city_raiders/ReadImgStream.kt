/*
 * Handles one step of a streamed AI reply read from an okio source, choosing the action from the
 * index of the option prefix matched at the current position. The chosen action appends a data
 * line, records an event name, skips unrecognised bytes, or handles the buffered event. The event
 * name in type and the text in dataBuffer carry over between calls, so a name must be read before
 * its data is handled. A create event starts a row and an empty assistant entry, message_delta
 * adds text with throttled saves, done finishes the row, and error removes it. Database writes run
 * on the caller's dispatcher, and adapter changes switch to the main dispatcher.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.DBHelp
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
 * The type reference keeps the current event name between calls: the 5–6 branch sets it and a
 * later 0–2 branch reads it.
 */
suspend fun SpeedCityChatActivity.readImgStream(
    source: BufferedSource,
    activity: SpeedCityChatActivity,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>
) {
    try {
        when (source.select(AppUtilsLy.options)) {
            //一般数据
            0, 1, 2 -> {
                activity.isReadingImg = true
                // Drains the whole buffer, so each event's data is parsed once, and the newlines
                // added while collecting it are stripped before parsing.
                val string = dataBuffer.readUtf8()
                when (type.element) {
                    "create" -> {
                        activity.messageLength = 0
                        val data: AiCommonCreate =
                            activity.gson.fromJson(
                                string.replace("\n", ""),
                                AiCommonCreateTypeToken().type
                            )
                        activity.conversationId = data.conversationId
                        activity.messageId = data.messageId
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatId(data.messageId)
                        withContext(Dispatchers.Main) {
                            activity.mAdapter.addData(
                                AiChatMessageEntity(
                                    type = ViewTypeAi.LEFT.typeValue,
                                    msg = "",
                                    role = AiRole.ASSISTANT.roleName,
                                    conversationId = activity.conversationId,
                                    userId = activity.userId,
                                    messageId = data.messageId,
                                    errorMessage = null
                                )
                            )
                        }
                        if (activity.aiIsPlayVoice) {
                            activity.createTTSSse(activity.messageId)
                        }
                    }

                    "message_delta" -> {
                        val delta: AiCommonDelta =
                            activity.gson.fromJson(
                                string.replace("\n", ""),
                                AiCommonDeltaTypeToken().type
                            )
                        activity.mImgMessage.append(delta.content)
                        // The threshold rises by 20 characters per flush, so after flushes at
                        // lengths above 0, 20 and 40, the next one waits for more than 60.
                        if (activity.mImgMessage.length > activity.messageLength * 20) {
                            activity.messageLength += 1
                            DBHelp.getInstance()!!.db.aiChatDao()
                                .upDataChat(activity.mImgMessage.toString())
                            withContext(Dispatchers.Main) {
                                activity.mAdapter.upDataImg(activity.mImgMessage.toString())
                            }
                        }
                    }

                    "done" -> {
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatRunning(false)
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChat(activity.mImgMessage.toString())
                        DBHelp.getInstance()!!.db.aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            activity.mAdapter.onDataDoneImg()
                        }
                        // Cleared only after the full text is saved, so the next reply starts from
                        // empty.
                        activity.mImgMessage.clear()
                        activity.isReadingImg = false
                    }

                    "error" -> {
                        val data: AiCommonError =
                            activity.gson.fromJson(
                                string.replace("\n", ""),
                                object : TypeToken<AiCommonError>() {}.type
                            )
                        DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
                        DBHelp.getInstance()!!.db.aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            showErrorToast(data)
                        }
                    }
                }
            }

            3, 4 -> {
                // Separates collected data lines; the parser removes these newlines again.
                dataBuffer.writeByte('\n'.code)
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF)) // 读取index之前的数据
                // The match result is ignored; the call only consumes an option prefix that
                // follows the data.
                when (source.select(AppUtilsLy.options)) {}
            }

            5, 6 -> {
                val read = source.readUtf8LineStrict()
                // readUtf8LineStrict throws EOFException when no line end is buffered, which the
                // catch handles; an empty line clears the event name.
                type.element = if (read.isNullOrEmpty()) null else read
            }

            -1 -> {
                // Skips unmatched bytes up to the next CR or LF byte, then consumes any option
                // prefix after it.
                val indexElementSKIP = source.indexOfElement(AppUtilsLy.CRLF)
                if (indexElementSKIP != -1.toLong()) {
                    source.skip(indexElementSKIP)
                    when (source.select(AppUtilsLy.options)) {}
                } else {
                    activity.isReadingImg = false
                }
            }
            else -> {
                // AssertionError is an Error, so the Exception catch below does not handle it.
                throw AssertionError()
            }
        }
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        // Any parsing or database failure clears the flag and removes the latest chat row.
        activity.isReadingImg = false
        DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
    }
    // Runs after every call, including failures.
    delay(10)
}
