/*
 * Handles one step of an event stream, where the next line prefix decides whether to record an
 * event name, append a data line, skip an unknown line or dispatch the collected data. The name
 * and data persist across calls in type and dataBuffer, so callers must call it repeatedly in
 * stream order.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.XFTranslation
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import okio.Buffer
import okio.BufferedSource

suspend fun processNextEventStep(
    source: BufferedSource,
    activity: AiIbidActivity,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>,
    messageIdS: String
) {
    // select consumes the matched prefix and returns its index, or returns -1 and consumes
    // nothing.
    when (source.select(AppUtilsLy.options)) {
        0, 1, 2 -> {
            // Dispatch the buffered data by event type
            activity.isReading = true
            val data = dataBuffer.readUtf8()
            // The name is cleared as it is read, so each name serves one dispatch, and a null name
            // matches no branch.
            when (type.element.also { type.element = null }) {
                "create" -> { /* AI发起回话 */ }
                "message_delta" -> {
                    /* AI开始说话 */
                    try {
                        // Newlines joined in by the data branch are stripped first, and a
                        // malformed delta is ignored.
                        val gson = Gson().fromJson<AiCommonDelta>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                        activity.aiAudioStream.write(gson.content)
                    } catch (e: Exception) {
                    }
                }

                "translation" -> {
                    /* 同传最终翻译结果 */
                    val json =
                        Gson().fromJson<XFTranslation>(
                            data.replace("\n", ""),
                            object : TypeToken<XFTranslation>() {}.type
                        )
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(userId(), "SimultaneousInterpretation", json.dst,messageIdS)
                }

                "done" -> {
                    /* AI此次回话结束 */
                    activity.aiAudioStream.stop()
                    activity.isReading = false
                }

                "error" -> {
                    /* AI回话出错 */
                    activity.aiAudioStream.stop()
                }
            }
        }

        3, 4 -> {
            // Append the rest of the line to the data buffer
            dataBuffer.writeByte('\n'.toInt())
            // This is the index of the first line-end byte; -1 means none was found, which ends
            // this read.
            val count = source.indexOfElement(AppUtilsLy.CRLF)
            if (count != -1L) {
                source.readFully(dataBuffer, count)

                // Consumes the next matching prefix without acting on its index.
                source.select(AppUtilsLy.options)
            } else {
                activity.isReading = false
            }
        }

        // readUtf8LineStrict throws at end of stream when there is no line end, and an empty name
        // is stored as null.
        5, 6 -> {
            // event type: xxx
            type.element = source.readUtf8LineStrict().takeIf { it.isNotEmpty() }
        } // 'event:'

        -1 -> {
            // Unknown line: skip it, or stop reading when no line end is buffered
            val count = source.indexOfElement(AppUtilsLy.CRLF)
            if (count != -1L) {
                source.skip(count)
                source.select(AppUtilsLy.options)
            } else {
                activity.isReading = false
            }
        }

        else -> throw AssertionError()
    }
    // Pauses 10 ms after every step.
    delay(10L)
}
