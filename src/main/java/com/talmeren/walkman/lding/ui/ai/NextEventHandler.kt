/*
 * Parses one step of an event stream from source on each call. Each call matches the next bytes
 * against AppUtilsLy.options and then does one of three things: appends a data line to dataBuffer,
 * records an event type in the shared type holder, or, at an event boundary, dispatches the
 * buffered data by that type. Dispatch updates the activity's state (the accumulated message, ids
 * and reading flag) and writes chat rows through the DAO. It switches to the main dispatcher only
 * for scrolling and toasts. A type line must come before the boundary that dispatches it.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource

/**
 * Holds no state of its own; source, dataBuffer and type are shared with the caller, so buffered
 * data and a pending event type carry over between run calls.
 */
class NextEventHandler(
    private val source: BufferedSource,
    private val activity: AiChatActivity,
    private val dataBuffer: Buffer,
    private val type: Ref.ObjectRef<String?>
) {
    /**
     * Handles a single select match per call, then pauses 10 ms; any exception is caught here
     * rather than propagated.
     */
    suspend fun run() {
        try {
            // select consumes the matched option's bytes and returns its index to pick the branch;
            // -1 means no option matched.
            when (source.select(AppUtilsLy.options)) {
                in 0..2 -> {
                    val realData: String
                    activity.isReading=true
                    // readUtf8 drains dataBuffer, so each event's data is dispatched once and the
                    // next event starts with an empty buffer.
                    realData = dataBuffer.readUtf8()
                    // Reads the pending type and clears it at once, so a type applies to one event
                    // only; data with no type or an unknown type is read and dropped.
                    when (type.element.also { type.element = null }) {
                        "message_delta" -> {
                            // Newlines are stripped because each data line was stored after a
                            // newline byte; e.g. lines {"a": and 1} are buffered as \n{"a":\n1}
                            // and parse as {"a":1}.
                            val data = activity.gson.fromJson<AiCommonDelta>(realData.replace("\n",""),
                                object : TypeToken<AiCommonDelta>() {}.type
                            )
                            activity.mMessage.append(data.content)
                            // Throttles saves and scrolls: with messageLength 0, the first delta
                            // saves and raises it to 1, the next save waits until the length
                            // passes 20, then 40; the threshold rises one step per save whatever
                            // the delta size.
                            if (activity.mMessage.length > activity.messageLength * 20) {
                                activity.messageLength++
                                DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(activity.mMessage.toString())
                                withContext(Dispatchers.Main) {
                                    activity.scrollBottom()
                                }
                            }
                        }
                        "done" ->{

                            // Resets the accumulated text for the next reply; a message_full
                            // arriving after this would save an empty string.
                            activity.mMessage.clear()
                            activity.isReading=false
                        }
                        "message_full" ->{
                            DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatRunning(false)
                            // Saves the whole accumulated text, covering growth the throttled
                            // delta saves skipped.
                            DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(activity.mMessage.toString())
                            withContext(Dispatchers.Main) {
                                activity.scrollBottom()
                            }
                        }
                        "create" ->{
                            // Resets the throttle so the new reply's first delta is saved
                            // immediately.
                            activity.messageLength=0
                            val data = activity.gson.fromJson<AiCommonCreate>(realData.replace("\n",""),
                                object : TypeToken<AiCommonCreate>() {}.type
                            )
                            activity.conversationId=data.conversationId
                            activity.messageId=data.messageId
                            DBHelp.getInstance()!!.getDB()
                                .aiChatDao().upDataChatId(data.messageId)
                            withContext(Dispatchers.Main) {
                                activity.scrollBottom()
                            }
                            // Speech starts only after messageId has been assigned above, since
                            // that id is passed to it.
                            if (activity.aiIsPlayVoice) {
                                activity.createTTSSse(activity.messageId)
                            }
                        }
                        "error" ->{
                            val data = activity.gson.fromJson<AiCommonError>(realData.replace("\n",""),
                                object : TypeToken<AiCommonError>() {}.type
                            )
                            // Removes the latest chat row before showing the server's error
                            // message.
                            DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("${data.errorMessage}!")
                            }
                        }
                        "recommend_question" ->{
                            val data = activity.gson.fromJson<AiCommonQuestionRecommend>(realData.replace("\n",""),
                                object : TypeToken<AiCommonQuestionRecommend>() {}.type
                            )
                            // The question list is stored as a JSON string in the inserted row.
                            val gson = activity.gson.toJson(data.questions)
                            DBHelp.getInstance()!!.getDB().aiChatDao()
                                .insertChat(
                                    AiChatData(
                                        0L,
                                        KVUtils.instance!!.getString(
                                            "USE_INFO_USERID", ""
                                        ),
                                        activity.chatRoleId,
                                        "",
                                        2,
                                        0,
                                        false,
                                        activity.chatModel,
                                        "",
                                        gson,
                                        "相关问答",
                                        "",
                                        System.currentTimeMillis()
                                    )
                                )
                            withContext(Dispatchers.Main) {
                                activity.scrollBottom()
                            }
                        }
                        "recommend_image" ->{
                            // Image data is not parsed; the joined text without newlines is stored
                            // as-is.
                            val imgPath = realData.replace("\n","")
                            DBHelp.getInstance()!!.getDB().aiChatDao()
                                .insertChat(
                                    AiChatData(
                                        0L,
                                        KVUtils.instance!!.getString(
                                            "USE_INFO_USERID", ""
                                        ),
                                        activity.chatRoleId,
                                        "",
                                        6,
                                        0,
                                        false,
                                        activity.chatModel,
                                        "",
                                        imgPath.toString(),
                                        "", "",
                                        System.currentTimeMillis()
                                    )
                                )
                            withContext(Dispatchers.Main) {
                                activity.scrollBottom()
                            }
                        }
                    }
                }
                in 3..4 -> {
                    // Byte 10 is a newline, written before each data line so multi-line data keeps
                    // its breaks until dispatch strips them.
                    dataBuffer.writeByte(10)
                    val length = source.indexOfElement(AppUtilsLy.CRLF)
                    // Copies everything up to the first AppUtilsLy.CRLF byte into dataBuffer; the
                    // following select's result is discarded, so whatever option it matches is
                    // consumed without being handled.
                    source.readFully(dataBuffer, length)
                    source.select(AppUtilsLy.options)
                }
                in 5..6 -> {
                    // The rest of the line is the event type; readUtf8LineStrict throws if no line
                    // end is buffered, which sends control to the catch.
                    val typeLength = source.readUtf8LineStrict()
                    type.element =
                        if (typeLength.isNotEmpty()){
                            typeLength
                        } else {
                            null
                        }
                }
                -1 -> {
                    // Unrecognised input is skipped up to the next CRLF byte; if none is found,
                    // reading stops.
                    val length = source.indexOfElement(AppUtilsLy.CRLF)
                    if (length != -1L) {
                        source.skip(length)
                        source.select(AppUtilsLy.options)
                    }else{
                        activity.isReading=false
                    }
                }
                else -> throw AssertionError()
            }
        } catch (e: java.lang.Exception) {
            // Any failure ends reading and drops the latest chat row.
            ViseLog.e("异常-----")
            activity.isReading=false
            DBHelp.getInstance()!!.getDB().aiChatDao().deleteLatestChat()
        }
        delay(10)
    }
}
