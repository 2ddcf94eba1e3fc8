package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

suspend fun processNextEventStep(
    source: BufferedSource,
    activity: AiPhotoToTextActivity,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>,
) {
    // The match index decides the line kind: 0..2 dispatches the buffered event, 3..4 appends a
    // data line, 5..6 sets the event type, and -1 skips any other field or detects the end of the
    // stream.
    when (source.select(AppUtilsLy.options)) {
        in 0..2 -> {
            activity.isReading = true
            // readUtf8 drains dataBuffer, so the next event starts with an empty buffer.
            val data = dataBuffer.readUtf8()
            ViseLog.e("收到消息：" + type.element + "---" + data)
            when (type.element) {
                "create" -> {
                    withContext(Dispatchers.Main) {
                        handleCreate(activity)
                    }
                }

                "message_delta" -> {
                    // A newline is written before every data line, so data always starts with one.
                    // For example, the lines `{"a":` and `1}` arrive as "\n{"a":\n1}" and parse as
                    // {"a":1}. A malformed payload makes fromJson throw before updateReadingState
                    // runs.
                    val delta =
                        Gson().fromJson<AiCommonDelta>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        handleMessageDelta(activity, delta)
                    }
                }

                "done" -> {
                    withContext(Dispatchers.Main) {
                        handleDone(activity)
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
                        handleError(activity, event)
                    }
                }
            }
            // Runs after every dispatched event, including "done" and unmatched types.
            withContext(Dispatchers.Main) {
                updateReadingState(activity)

            }
        }

        in 3..4 -> {
            dataBuffer.writeByte('\n'.code) // separate consecutive data lines with a newline
            source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
            source.select(AppUtilsLy.options) // skip separator
        }

        in 5..6 -> {
            val eventType = source.readUtf8LineStrict()
            // An empty name is stored as null, so no handler matches the next dispatch.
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

                // With no CR or LF left, the stream is exhausted and reading stops.
                activity.isReading = false
            }
        }

        else -> throw AssertionError()
    }
    // Every step, including skipped fields, suspends here for 10 ms.
    delay(10L)
}
