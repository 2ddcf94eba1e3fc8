/*
 * Parses one line of a server-sent event stream per call, keeping state across calls in the
 * caller-owned dataBuffer and type holder. Event-name lines set type, data lines are appended to
 * dataBuffer, and a matched end-of-event option drains the buffer and dispatches it by type.
 * Dispatch updates HomeAiChatActivity fields and the chat rows in DBHelp's aiChatDao, switching to
 * the main dispatcher only for UI work. The caller must invoke it repeatedly on the same source,
 * buffer and holder; isReadingImg is the flag that reports whether reading should continue.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

// Reads one line of the event stream and handles it by its matched prefix option
suspend fun processImgNextEvent(source: BufferedSource,activity: HomeAiChatActivity,dataBuffer: Buffer,type:Ref.ObjectRef<String>){
    try {
        when (source.select(AppUtilsLy.options)) {
            // end of an event: dispatch the buffered data by its event type
            in 0..2 -> {
                activity.isReadingImg = true
                // Draining the buffer here stops data from this event leaking into the next one.
                val data = dataBuffer.readUtf8()



                // The type is cleared as it is read, so an event with no event line, or an unknown
                // type, drops its data and matches no branch.
                when(type.element.also { type.element = null }){
                    "create"->{
                        // Resetting the counter restarts the delta write throttle for the new
                        // message.
                        activity.messageLength = 0
                        // Each data line was stored with a leading newline, so newlines are
                        // stripped before the JSON is parsed.
                        val aiCommonCreate: AiCommonCreate = activity.gson.fromJson(data.replace("\n","") ,AiCommonCreateType().type)
                        activity.conversationId = aiCommonCreate.conversationId
                        activity.messageId = aiCommonCreate.messageId
                        DBHelp.getInstance()!!.db.aiChatDao().upDataChatId(aiCommonCreate.messageId)
                        withContext(Dispatchers.Main){
                            activity.scrollBottom()
                        }

                        if (activity.aiIsPlayVoice){
                            activity.createTTSSse(activity.messageId)
                        }
                    }
                    "message_delta"->{
                        val aiCommonDelta:AiCommonDelta = activity.gson.fromJson(data.replace("\n","") ,AiCommonDeltaType().type)
                        activity.mImgMessage.append(aiCommonDelta.content)
                        // Throttles database writes: with messageLength 0 any content writes and
                        // the counter becomes 1, the next write needs over 20 characters, then
                        // over 40, and so on, with at most one step per delta.
                        if (activity.mImgMessage.length > activity.messageLength*20){
                            activity.messageLength++
                            DBHelp.getInstance()!!.db.aiChatDao().upDataChat(activity.mImgMessage.toString())
                            withContext(Dispatchers.Main){
                                activity.scrollBottom()
                            }
                        }
                    }
                    "done"->{
                            DBHelp.getInstance()!!.db.aiChatDao().upDataChatRunning(false)
                            // Stores the full text, including any tail that the throttle never
                            // wrote.
                            DBHelp.getInstance()!!.db.aiChatDao().upDataChat(activity.mImgMessage.toString())
                            DBHelp.getInstance()!!.db.aiChatDao().upDataImgMessage()
                            withContext(Dispatchers.Main){
                                activity.scrollBottom()
                            }



                            // Clearing the text lets the next reply start from empty.
                            activity.mImgMessage.clear()
                            activity.isReadingImg = false
                    }
                    "error"->{
                        val error:AiCommonError = activity.gson.fromJson(data.replace("\n",""),AiCommonErrorType().type)
                        DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
                        DBHelp.getInstance()!!.db.aiChatDao().upDataImgMessage()
                        withContext(Dispatchers.Main){
                            ToastUtils.show("${error.errorMessage}!")
                        }
                    }
                }
            }
            // data line: append its content to the buffer
            in 3..4 -> {
                // Byte 10 is a newline, which separates successive data lines of one event.
                dataBuffer.writeByte(10)
                // Copies the line's content up to, but not including, the first CR or LF byte.
                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                source.select(AppUtilsLy.options)
            }
            // event line: remember the event type
            in 5..6 ->{
                // An empty event name becomes null, so no dispatch branch will match it.
                type.element = source.readUtf8LineStrict().ifEmpty { null }
            }
            // no option matched: skip the rest of the line
            -1 -> {
                val idx = source.indexOfElement(AppUtilsLy.CRLF)
                if (idx != -1L) {
                    source.skip(idx)
                    source.select(AppUtilsLy.options)
                }else{
                    // No line terminator is left in the source, so reading is marked finished.
                    activity.isReadingImg = false
                }
            }
            else -> throw AssertionError()
        }
    }catch (e: CancellationException) {
        // Rethrown so cancellation reaches the coroutine instead of being handled as a parse
        // failure.
        throw e
    }catch (e: Exception) {
        ViseLog.e("异常-----")
        // Any other failure, such as bad JSON or an I/O error, stops reading and removes the
        // latest chat row.
        activity.isReadingImg = false
        DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
    }


    // Paces the read loop and gives a suspension point where cancellation is checked.
    delay(10)
}
