/*
 * Handles one step of a streamed reply, then pauses 10 ms. okio select matches the next bytes
 * against AppUtilsLy.options: some matches record the event type, some append a data line to
 * dataBuffer, and the rest parse the buffered data by that type into dialog state and the chat
 * table. type and dataBuffer must be kept by the caller across calls, since a type read in one
 * call is used in a later one. An exception, or no CRLF element left, ends the reply.
 */
package com.talmeren.walkman.lding.widget.dialog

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

suspend fun translationEventLoop(
    source: BufferedSource,
    dialog: GuideAiDialog,
    dataBuffer: Buffer,
    type: Ref.ObjectRef<String?>,
    messageId: String
) {
    val gson = dialog.gson
    //读取流数据
    try {
        /*我们可以尝试从options 列表中选中bytestrings。如果找到匹配项，我们可以在不将数据传输到字节缓冲区的情况下使用它。
         * 找不到匹配项并不意味着该字节字符串没有出现在源中，只是源中的第一个字节数据
         * 与之前的任何字节字符串都匹配。
         * 在这种情况下，选择将返回-1，源数据不会被修改。
         * */
        when (source.select(AppUtilsLy.options)) {
            in 0..2 -> {
                // The done branch, the -1 end case and the catch are what clear this flag.
                dialog.isTranslationReading = true
                // 解析数据
                val jsonData = dataBuffer.readUtf8()
                when (type.element) {
                    "create" -> {
                        // Resets the save throttle used by message_delta.
                        dialog.messageLength = 0
                    }
                    "message_full" -> {
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatToMessageId(dialog.mMessage.toString(), messageId)
                    }
                    "message_delta" -> {
                        val delta = gson.fromJson<AiCommonDelta>(
                            jsonData.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                        dialog.mMessage.append(delta.content)
                        // Saves about every 20 characters. With messageLength at 0, the first
                        // non-empty delta saves and sets it to 1. The next save waits until the
                        // length exceeds 20, then 40.
                        if (dialog.mMessage.length > 20 * dialog.messageLength) {
                            dialog.messageLength++
                            DBHelp.getInstance()!!.db.aiChatDao().upDataChatToMessageId(dialog.mMessage.toString(), messageId)
                        }
                    }
                    "done" -> {
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatToMessageId(dialog.mMessage.toString(), messageId)
                        // Clearing after the final save leaves mMessage empty for the next reply.
                        dialog.mMessage.clear()
                        dialog.isTranslationReading = false
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                    }
                    "error" -> {
                        val error = gson.fromJson<AiCommonError>(
                            jsonData.replace("\n", ""),
                            object : TypeToken<AiCommonError>() {}.type
                        )
                        // The toast is shown on the main dispatcher, whatever dispatcher this
                        // function runs on.
                        withContext(Dispatchers.Main) {
                            ToastUtils.show(error.errorMessage + "!")
                        }
                    }
                }
            }
            /**
             * 写入换行符后，读取数据直至CRLF并追加到缓冲区
             */
            in 3..4 -> {
                // A newline separates successive data lines gathered for one event.
                dataBuffer.writeByte('\n'.toInt())
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                source.select(AppUtilsLy.options)
            }

            /**
             * 读取数据类型
             */
            in 5..6 -> {
                val event = source.readUtf8LineStrict()
                // An empty line gives null, so no type branch runs until a new type is read.
                val value = if (event.length > 0)
                    event else null
                type.element = value
            }

            /**
             * 跳过无用数据
             */
            -1 -> {
                val indexOfElement = source.indexOfElement(AppUtilsLy.CRLF)
                if (indexOfElement != -1L) {
                    // skip
                    source.skip(indexOfElement)
                    // select again
                    source.select(AppUtilsLy.options)
                } else {
                    // No CRLF element left in the source is taken as the end of the stream.
                    dialog.isTranslationReading = false
                    DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                }
            }
            else -> {
                throw AssertionError()
            }
        }
    } catch (e: Exception) {
        // Exceptions, such as EOF from readUtf8LineStrict, end the reply like done but without the
        // final text save.
        ViseLog.e("异常-----")
        dialog.isTranslationReading = false
        DBHelp.getInstance()!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
    }
    delay(10L)
}
