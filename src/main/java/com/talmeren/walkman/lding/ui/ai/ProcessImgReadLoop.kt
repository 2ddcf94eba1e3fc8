/*
 * Handles one step of a line-based event stream for image answers. It matches the next prefix
 * against AppUtilsLy.options and then does one of four things: adds data text to dataBuffer,
 * records an event name in eventType, skips an unknown line, or, at indices 0–2, parses the
 * collected data as JSON and applies it. The caller keeps dataBuffer and eventType between calls,
 * so an event name and its data can arrive over several calls before they are dispatched together.
 * Applied events update the activity's ids, mImgMessage and chat rows, and any scrolling or toasts
 * run on the main thread.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

suspend fun ProcessImgReadLoop(
    source: BufferedSource,
    aiChatActivity: AiChatActivity,
    dataBuffer: Buffer,
    eventType: Ref.ObjectRef<String?>,
) {
    try {
        when (source.select(AppUtilsLy.options)) {
            0, 1, 2 -> {
                aiChatActivity.isReadingImg = true
                val dt = dataBuffer.readUtf8()
                // Reads the pending event name and clears it at once, so it only governs the data
                // drained just above; an unknown or null name drops that data.
                when (eventType.element.also { eventType.element = null }) {
                    "create" -> {
                        aiChatActivity.messageLength = 0
                        // Each data line was prefixed with '\n' when it was collected, so removing
                        // newlines turns, e.g., "\n{...}" back into plain JSON text.
                        val dtcreate: AiCommonCreate = aiChatActivity.gson.fromJson(
                            dt.replace("\n", ""),
                            ProcessImgCreateType().type
                        )
                        aiChatActivity.conversationId = dtcreate.conversationId
                        aiChatActivity.messageId = dtcreate.messageId
                        DBHelp.instance!!.getDB().aiChatDao().upDataChatId(dtcreate.messageId)
                        withContext(Dispatchers.Main) {
                            ProcessImgCreatedScroll(aiChatActivity)
                        }
                        if (aiChatActivity.aiIsPlayVoice) {
                            aiChatActivity.createTTSSse(aiChatActivity.messageId)
                        }
                    }

                    "message_delta" -> {
                        val dtdelta: AiCommonDelta = aiChatActivity.gson.fromJson(
                            dt.replace("\n", ""),
                            ProcessImgDeltaType().type
                        )
                        aiChatActivity.mImgMessage.append(dtdelta.content)
                        // Saves to the database only in steps. Create resets messageLength to 0,
                        // so the first non-empty text saves and sets it to 1; the next save needs
                        // more than 20 characters, then more than 40, and so on.
                        if (aiChatActivity.mImgMessage.length > (aiChatActivity.messageLength) * 20) {
                            aiChatActivity.messageLength += 1
                            with(DBHelp.instance!!.getDB().aiChatDao()) {
                                upDataChat(
                                    aiChatActivity.mImgMessage.toString()
                                )
                                withContext(Dispatchers.Main) {
                                    ProcessImgScrollBottom(aiChatActivity)
                                }
                            }
                        }
                    }

                    "done" -> {
                        DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
                        DBHelp.instance!!.getDB().aiChatDao().upDataChat(
                            aiChatActivity.mImgMessage.toString()
                        )
                        DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            ProcessImgDoneScrollBottom(aiChatActivity)
                        }
                        // Cleared after the final save so the next answer starts from empty text.
                        aiChatActivity.mImgMessage.clear() //截取清除
                        aiChatActivity.isReadingImg = false
                    }

                    "error" -> {
                        val dterror: AiCommonError = aiChatActivity.gson.fromJson(
                            dt.replace("\n", ""),
                            ProcessImgErrorType().type
                        )
                        DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
                        DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main) {
                            ProcessImgErrorToast(dterror)
                        }
                    }
                }
            }

            3, 4 -> {
                // Separates successive data lines; these newlines are stripped again before
                // parsing.
                dataBuffer.writeByte('\n'.code)
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                // Consumes the line break after the data text; its result is ignored.
                source.select(AppUtilsLy.options) //跳过一波
            }

            5, 6 -> {
                val line = source.readUtf8LineStrict()
                // An empty name is stored as null, so no branch matches at dispatch.
                eventType.element = line.ifEmpty {
                    null
                } //重新赋值
            }

            -1 -> {

                // Unknown field: skip the rest of the line and try again.
                val index = source.indexOfElement(AppUtilsLy.CRLF)
                if (index != -1L) {
                    source.skip(index)
                    source.select(AppUtilsLy.options)
                } else {  //后面没有数据了
                    // No line terminator was found, so reading is marked as finished.
                    aiChatActivity.isReadingImg = false
                }
            }

            else -> throw AssertionError()
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being handled as a stream
        // failure.
        throw e
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        aiChatActivity.isReadingImg = false
        DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()
    }
    // Each call handles one matched prefix, then pauses 10 ms before returning.
    delay(10)
}
