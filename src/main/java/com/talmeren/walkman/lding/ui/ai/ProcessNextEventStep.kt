/*
 * Parses one line of a server-sent event style stream per call, and on a blank line dispatches the
 * buffered data by the last event type seen. Callers pass the same Buffer and Ref on every call,
 * because they carry the collected data lines and the pending event type between calls. The index
 * matched in AppUtilsLy's option table picks the line kind. The AiInteractionActivity overload
 * saves the reply through the chat DAO and scrolls the list, and the AiPhotoToTextActivity
 * overload drives the identify views on the main dispatcher. Both set isReading on each dispatch
 * and clear it on done or when no complete line is buffered.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

suspend fun processNextEventStep(
    eventSource: BufferedSource,
    aiInteractionActivity: AiInteractionActivity,
    eventData: Buffer,
    type: Ref.ObjectRef<String?>
) {
    // A bad JSON payload, a missing DBHelp instance or an I/O failure lands in the generic catch,
    // which stops reading and deletes the latest chat row. CancellationException is rethrown first
    // so that cancellation is not swallowed.
    try {
        when (eventSource.select(AppUtilsLy.getOptions())) {
            0, 1, 2 -> {
                // 空行：分发已缓存的事件数据
                aiInteractionActivity.isReading=true
                // readUtf8 drains eventData, so each event's data starts from an empty buffer.
                val data = eventData.readUtf8()
                ViseLog.e("收到消息：${type.element}---$data")
                // The stored type is cleared before branching, so a blank line with no event line
                // before it, or an unrecognised type, discards the data without dispatching
                // anything.
                when (type.element.also { type.element = null }) {
                    "message_delta" -> {
                        // A newline is written before every data line, so stripping newlines joins
                        // a payload split across lines before Gson parses it.
                        val delta = Gson().fromJson<AiCommonDelta>(
                            data.replace(
                                "\n",
                                ""
                            ), object : TypeToken<AiCommonDelta>() {}.type
                        )
                        aiInteractionActivity.mMessage.append(delta.content)

                        // 每次UI总长度满足累计次数就刷新UI
                        if (aiInteractionActivity.mMessage.length > aiInteractionActivity.messageLength * 20) {
                            aiInteractionActivity.messageLength++
                            DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(aiInteractionActivity.mMessage.toString())
                            sendMessageScroll(aiInteractionActivity)
                        }

                    }

                    "message_full" -> {
                        // Saving the whole mMessage covers any text added since the last
                        // 20-character threshold, and upDataChatRunning(false) is written just
                        // before it.
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatRunning(false)
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(aiInteractionActivity.mMessage.toString())
                        withContext(Dispatchers.Main) {
                            sendMessageScroll(aiInteractionActivity)
                        }
                    }

                    "create" -> {
                        // Resetting the counter to 0 makes the first delta of this reply save at
                        // once.
                        aiInteractionActivity.messageLength = 0
                        val create = Gson().fromJson<AiCommonCreate>(
                            data.replace(
                                "\n",
                                ""
                            ), object : TypeToken<AiCommonCreate>() {}.type
                        )
                        aiInteractionActivity.conversationId = create.conversationId
                        aiInteractionActivity.messageId = create.messageId
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatId(create.messageId)
                        sendMessageScroll(aiInteractionActivity)
                        // The speech stream starts after the reply row has its id from this event.
                        aiInteractionActivity.createTTSSse(aiInteractionActivity.messageId)
                    }

                    "done" -> {
                        // Because mMessage is cleared here, a message_full arriving after done
                        // would save empty text, so it must come first for the full reply to be
                        // kept.
                        aiInteractionActivity.mMessage.clear()
                        aiInteractionActivity.isReading=false
                    }

                    "error" -> {
                        val errorCommon = Gson().fromJson<AiCommonError>(
                            data.replace(
                                "\n",
                                ""
                            ), object : TypeToken<AiCommonError>() {}.type
                        )
                        // The latest chat row is deleted and the error is only logged, and
                        // isReading is not changed in this branch.
                        DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()

                        withContext(Dispatchers.Main) {
                            ViseLog.e(errorCommon.toString())
                        }
                    }

                    "recommend_scenic" -> {
                        // The scenic payload is stored as plain text, not parsed, in a chat_type 6
                        // row with an empty name and avatar.
                        val scenic = data.replace(
                            "\n",
                            ""
                        )
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                AiChatData(
                                    userId = userId(),
                                    roleId = aiInteractionActivity.chatRoleId,
                                    chat_type = 6,
                                    chat_model = AiInteractionActivity.chatModel,
                                    me_message = "",
                                    from_message = scenic,
                                    name = "",
                                    avatar = "",
                                    timestamp = System.currentTimeMillis()
                                )
                        )
                        withContext(Dispatchers.Main) {
                            sendMessageScroll(aiInteractionActivity)
                        }
                    }

                    "recommend_question" -> {
                        val recommendQuestion = Gson().fromJson<AiCommonQuestionRecommend>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonQuestionRecommend>() {}.type
                        )
                        // The parsed questions are written back out as a JSON string so the list
                        // fits in the from_message String of a chat_type 2 row.
                        val recommendList: String =
                            Gson().toJson(recommendQuestion.questions)
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                AiChatData(
                                    userId = userId(),
                                    roleId = aiInteractionActivity.chatRoleId,
                                    chat_type = 2,
                                    chat_model = AiInteractionActivity.chatModel,
                                    me_message = "",
                                    from_message = recommendList,
                                    name = "你可以继续问",
                                    avatar = "",
                                    timestamp = System.currentTimeMillis()
                                )
                        )
                        withContext(Dispatchers.Main) {
                            sendMessageScroll(aiInteractionActivity)
                        }
                    }
                }
            }

            3, 4 -> {
                // 数据行：追加到数据缓冲区
                eventData.writeByte('\n'.code)
                // indexOfElement gives the offset of the first byte from the CRLF set, so
                // readFully copies the line content without its terminator.
                eventSource.readFully(eventData, eventSource.indexOfElement(AppUtilsLy.getCRLF()))
                eventSource.select(AppUtilsLy.getOptions())
            }

            // readUtf8LineStrict also consumes the terminator and throws if none is buffered,
            // which lands in the generic catch below.
            5, 6 -> {
                // 事件类型行：读到行尾，空值记为null
                type.element = eventSource.readUtf8LineStrict().takeIf { it.isNotEmpty() }
            }

            -1 -> {
                // 无匹配的前缀，跳过这一行
                val indexOfElement = eventSource.indexOfElement(AppUtilsLy.getCRLF())
                // The unknown line can be skipped only when a terminator is buffered; otherwise
                // isReading is cleared and nothing is consumed.
                if (indexOfElement != -1L) {
                    eventSource.skip(indexOfElement)
                    eventSource.select(AppUtilsLy.getOptions())
                } else{
                    // 没有完整的行可读
                    aiInteractionActivity.isReading=false

                }
            }

            else -> throw AssertionError()
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ViseLog.e("异常-----")
        aiInteractionActivity.isReading=false

        DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
    }
    // The 10 ms delay runs after every line, failed ones included, and is a suspension point where
    // cancellation can take effect.
    delay(10)
}

/**
 * Handles lines the same way for the photo-to-text screen, but with no try/catch. JSON errors, EOF
 * from readUtf8LineStrict and I/O failures propagate to the caller, and isReading is not reset on
 * them.
 */
suspend fun processNextEventStep(
    source: BufferedSource,
    activity: AiPhotoToTextActivity,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>,
) {
    when (source.select(AppUtilsLy.options)) {
        in 0..2 -> {
            activity.isReading = true
            val data = dataBuffer.readUtf8()
            ViseLog.e("收到消息：" + type.element + "---" + data)
            // Clearing the type first means an unknown or missing event type skips every branch
            // but still reaches the scroll below.
            when (type.element.also { type.element = null }) {
                "create" -> {
                    withContext(Dispatchers.Main) {
                        activity.visibleLinRelicsIdentify()
                    }
                }

                "message_delta" -> {
                    // A newline is written before every data line, so data always starts with one.
                    // For example, the lines `{"a":` and `1}` arrive as "\n{"a":\n1}" and parse as
                    // {"a":1}. A malformed payload makes fromJson throw before scrollRelicsToEnd
                    // runs.
                    val delta =
                        Gson().fromJson<AiCommonDelta>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        activity.appendIdentifyDelta(delta)
                    }
                }

                "done" -> {
                    withContext(Dispatchers.Main) {
                        activity.finishIdentify()
                    }
                    activity.isReading = false
                }

                "error" -> {
                    val event =
                        Gson().fromJson<AiCommonError>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonError>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        activity.showIdentifyError(event)
                    }
                }
            }
            // The scroll runs after each dispatched blank line, whatever the event type.
            withContext(Dispatchers.Main) {
                activity.scrollRelicsToEnd()

            }
        }

        in 3..4 -> {
            dataBuffer.writeByte('\n'.code) // separate consecutive data lines with a newline
            source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
            source.select(AppUtilsLy.options) // skip separator
        }

        in 5..6 -> {
            val eventType = source.readUtf8LineStrict()
            // An empty event name becomes null, so the next blank line dispatches no branch.
            type.element = eventType.ifEmpty { null }
        }

        -1 -> {
            // either closed, or any other field
            val end = source.indexOfElement(AppUtilsLy.CRLF)
            if (end != -1L) {
                // field, skip
                source.skip(end)
                source.select(AppUtilsLy.options) // skip separator
            } else {

                // With no line terminator buffered, nothing is consumed and clearing isReading is
                // the only effect.
                activity.isReading = false
            }
        }

        else -> throw AssertionError()
    }
    delay(10L)
}
