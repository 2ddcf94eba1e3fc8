/*
 * Handles one step of a streamed AI reply for MuseumAiDialog. Each call matches the next line of
 * the source against AppUtilsLy.options, then stores an event type, appends data, skips an unknown
 * line, or dispatches the buffered data. The buffer and both Ref holders outlive a single call, so
 * one event is built over several calls, and its type is used up by the dispatch that follows.
 * Dispatching updates the dialog's text and ids, writes chat rows through DBHelp and notifies the
 * dialog on the main thread.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.MuseumAiContent
import com.talmeren.walkman.lding.net.ai.MuseumAiError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

class ProcessNextEventStep(private val source: BufferedSource,
    private val dialog: MuseumAiDialog,
    private val dataBuffer: Buffer,
    private val type: Ref.ObjectRef<String?>,
    private val messageIdStr: Ref.ObjectRef<String?>
) {

    /**
     * Exceptions other than cancellation end in handleFailure. Cancellation is rethrown so the
     * coroutine stops as requested.
     */
    suspend operator fun invoke() {
        try {
            when (source.select(AppUtilsLy.options)) {
                in 0..2 -> {
                    dialog.isReading = true
                    val data = dataBuffer.readUtf8()
                    // Reading and clearing the type together means each data block is dispatched
                    // under its type at most once. A block with no type line before it is still
                    // consumed from the buffer and dropped.
                    when (type.element.also { type.element = null }) {
                        "create" -> {
                            dialog.messageLength = 0
                            // Line breaks are stripped first because continuation lines were
                            // joined into the buffer with '\n'.
                            val aiContent: MuseumAiContent = dialog.gson.fromJson<MuseumAiContent>(data.replace("\n",""), CreateDataType().type)
                            dialog.conversationId = aiContent.conversationId
                            messageIdStr.element = aiContent.messageId
                            DBHelp.instance!!.db.aiChatDao().upDataChatId(aiContent.messageId)
                            withContext(Dispatchers.Main) {
                                dialog.monitorCurrentChatDetermineNewChatBegins()
                            }
                            // A TTS setup error is handled locally, after the ids and the
                            // notification above have already been applied.
                            try {
                                if (dialog.aiIsPlayVoice) {
                                    dialog.createTTSSse(aiContent.messageId)
                                }
                            } catch (e : Exception) {
                                handleFailure()
                            }
                        }
                        "SEARCH_REF" -> {
                            // not handled
                        }
                        "message_delta" -> {
                            val aiContent: MuseumAiContent = dialog.gson.fromJson<MuseumAiContent>(data.replace("\n",""), DeltaDataType().type)
                            dialog.mMessage.append(aiContent.content)
                            // Throttles saves. With the counter at 0 the first delta saves; after
                            // that the text must pass 20, then 40 characters, and so on. The
                            // counter advances by one per save.
                            if (dialog.mMessage.length > 20 * dialog.messageLength) {
                                dialog.messageLength++
                                DBHelp.instance!!.db.aiChatDao().upDataChat(dialog.mMessage.toString())
                                withContext(Dispatchers.Main) {
                                    dialog.monitorCurrentChatChatIncrease()
                                }
                            }
                        }
                        "timing_info" -> {
                            // not handled
                        }
                        "message_full" -> {
                            // The full text is written again here because delta saves happen only
                            // at the throttle points and can miss the tail.
                            DBHelp.instance!!.db.aiChatDao().upDataChatRunning(false)
                            DBHelp.instance!!.db.aiChatDao().upDataChat(dialog.mMessage.toString())
                            withContext(Dispatchers.Main) {
                                dialog.monitorCurrentChatDataEnd()
                            }
                        }
                        "done" -> {
                            // Clearing the text here lets the next reply start empty.
                            dialog.mMessage.clear()
                            dialog.isReading  = false
                            dialog.isPlayingId = messageIdStr.element
                            withContext(Dispatchers.Main) {
                                dialog.monitorCurrentChatChatEnd()
                            }
                        }
                        "error" -> {
                            val aiError: MuseumAiError = dialog.gson.fromJson<MuseumAiError>(data.replace("\n",""), ErrorDataType().type)
                            // An error drops the latest chat row before the parsed error reaches
                            // the dialog.
                            DBHelp.instance!!.db.aiChatDao().deleteLatestChat()
                            withContext(Dispatchers.Main) {
                                dialog.monitorCurrentChatDataError(aiError)
                            }
                        }
                    }
                }
                in 3..4 -> {
                    // Further data line: append a newline, then the rest of the line.
                    dataBuffer.writeByte('\n'.toInt())
                    source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                    source.select(AppUtilsLy.options)
                }
                in 5..6 -> {
                    // An empty type line stores null, so the next dispatch matches no branch.
                    type.element = source.readUtf8LineStrict().let { if (it.isEmpty()) null else it }
                }
                -1 -> {
                    // Unrecognized line: skip it up to its line break, or stop reading when none is left.
                    val nextNewLine = source.indexOfElement(AppUtilsLy.CRLF)
                    if (nextNewLine != -1L) {
                        source.skip(nextNewLine)
                        source.select(AppUtilsLy.options)
                    } else {
                        dialog.isReading = false
                    }
                }
                else -> {
                    // Indexes above 6 throw AssertionError, an Error that escapes the Exception
                    // catch below.
                    throw AssertionError()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleFailure()
        }

        // The pause follows every step, failed ones included, and is a point where cancellation
        // can take effect.
        delay(10)
    }


    /**
     * Stops reading and deletes the latest chat row, for both TTS setup errors and exceptions in a
     * step.
     */
    private fun handleFailure() {
        ViseLog.e("异常-----")
        dialog.isReading = false
        DBHelp.instance!!.db.aiChatDao().deleteLatestChat()
    }
}
