/*
 * Room access to the AiChatData table, covering per-user and per-model reads, paging and many
 * targeted updates. Many updates pick "the newest row" by MAX(timestamp) or MAX(id), across all
 * users. Streaming and image-reply writes therefore only reach the intended row if they run after
 * its insert and before any other row is inserted.
 */
package com.talmeren.walkman.lding.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AiChatDao {
    /**
     * There is no ORDER BY, so row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM AiChatData WHERE userId = :userId")
    fun getAllChats(userId: String): List<AiChatData>

    /**
     * The list holds zero or one row. It is not filtered by user.
     */
    @Query("SELECT * FROM AiChatData ORDER BY timestamp DESC LIMIT 1")
    fun getLastChats(): List<AiChatData>

    @Insert
    fun insertChat(aiChatData: AiChatData)

    @Update
    fun updateChat(aiChatData: AiChatData)

    @Delete
    fun deleteChat(aiChatData: AiChatData)

    /**
     * This removes every row that shares the largest timestamp, for any user. On an empty table
     * MAX is NULL, so nothing is deleted.
     */
    @Query("DELETE FROM AiChatData WHERE timestamp = (SELECT MAX(timestamp) FROM AiChatData) ")
    fun deleteLatestChat()

    // 删除早于指定时长的聊天记录
    @Query("DELETE FROM AiChatData WHERE :time - timestamp > :thirtyDaysInMs")
    fun deleteThirtyDayChat(time: Long,thirtyDaysInMs:Long)

    /**
     * This only touches rows that are currently running. Passing false clears them all, and
     * passing true leaves them unchanged.
     */
    @Query("UPDATE AiChatData SET isRunning = :isRunning WHERE isRunning = 1")
    fun upDataChatRunning(isRunning: Boolean)

    /**
     * The newest row is deleted only if it also matches all four values. Otherwise no row is
     * removed.
     */
    @Query("DELETE FROM AiChatData WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) AND userId = :id AND chat_type = :chatType AND ai_message = :message AND isRunning = :isRunning")
    fun deleteLatestLoadingChat(id: String,chatType: Int,message:String,isRunning: Boolean)

    /**
     * Rewrites the primary key of the newest row, but only while its chat_ai_Id is still empty.
     */
    @Query("UPDATE AiChatData SET id = :messageId WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) And chat_ai_Id = ''")
    fun upDataChatId(messageId: String)

    /**
     * This replaces the reply text, unlike upDataChatToMessageId, which appends to it.
     */
    @Query("UPDATE AiChatData SET ai_message = :message WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) AND chat_ai_Id = '' ")
    fun upDataChat(message: String)

    /**
     * Every matching greeting row of type 7 is overwritten.
     */
    @Query("UPDATE AiChatData SET ai_message = :message WHERE userId = :userId AND chat_model = :chatModel AND roleId = :roleId AND chat_type = :chatType")
    fun upDataGreetMessage(userId: String,chatModel:String,roleId:String,message:String,chatType:Int = 7)

    // 将新内容追加到指定消息的回复中
    @Query("UPDATE AiChatData SET ai_message = ai_message || :message WHERE id = :messageId")
    fun upDataChatToMessageId(message: String,messageId:String)

    /**
     * With the default empty string, the avatar of that row is cleared.
     */
    @Query("UPDATE AiChatData SET avatar = :avatar WHERE id = :messageId")
    fun upDataChatAvatarToMessageId(messageId:String,avatar:String="")

    // 译文写入该消息（回复下方显示）
    @Query("UPDATE AiChatData SET me_message = :message WHERE chat_ai_Id = :messageId")
    fun upDataChatTranslationToMessageId(messageId: String, message: String)

    @Query("UPDATE AiChatData SET chat_type = :type, ai_message = :message WHERE id = (SELECT MAX(id) FROM AiChatData)")
    fun upDataImgMessage(type:Int = 8,message:String="ok")

    @Query("UPDATE AiChatData SET me_message = :message WHERE id = (SELECT MAX(id) FROM AiChatData)")
    fun upDataMeChat(message: String)

    // 图片识别开始回复：最新一条记下消息id和占位内容
    @Query("UPDATE AiChatData SET chat_ai_Id = :messageId, ai_message = :message WHERE id = (SELECT MAX(id) FROM AiChatData)")
    fun upDataImgMessageOid(messageId: String, message: String)

    // 流式回复：最新一条写入消息id和已收到的全文，结束时清除进行中标记
    @Query("UPDATE AiChatData SET chat_ai_Id = :messageId, ai_message = :message, isRunning = NOT :isFinish WHERE id = (SELECT MAX(id) FROM AiChatData)")
    fun updateChat(messageId: String, message: String, isFinish: Boolean)

    /**
     * The rating is written to the row chosen by its primary key.
     */
    @Query("UPDATE AiChatData SET chat_appraise = :chat_appraise WHERE id = :messageId")
    fun upDataChatMessage(messageId: String,chat_appraise:Int)

    /**
     * The match on me_message is exact, and the newest match wins.
     */
    @Query("SELECT * FROM AiChatData WHERE userId = :userId AND me_message = :message AND chat_model = :chatModel AND roleId = :roleId ORDER BY timestamp DESC LIMIT 1")
    fun getChatByMessage(userId: String,message:String,chatModel:String,roleId:String):List<AiChatData>

    /**
     * This returns the row with the highest id for that user, model and role, or an empty list.
     */
    @Query("SELECT * FROM AiChatData WHERE userId = :userId AND chat_model = :chatModel AND roleId = :roleId ORDER BY id DESC LIMIT 1")
    fun getChatsData(userId: String,chatModel:String,roleId:String):List<AiChatData>

    /**
     * All rows of this type are removed, for every user and role. The default 7 is the greeting
     * type used by upDataGreetMessage.
     */
    @Query("DELETE FROM AiChatData WHERE chat_type = :tyep")
    fun deleteFirstGreetMessage(tyep: Int=7)

    // pageSize 为偏移量，每次取 20 条
    @Query("SELECT * FROM AiChatData WHERE userId = :userId ORDER BY timestamp DESC LIMIT 20 OFFSET :pageSize")
    fun getChats(userId: String, pageSize: Long): List<AiChatData>

    /**
     * Rows come newest-first by id. Room's generated source invalidates when the table changes, so
     * the Pager reloads.
     */
    @Query("SELECT * FROM AiChatData WHERE userId = :userId  And chat_model = :chatModel AND roleId = :roleId ORDER BY id DESC")
    fun getPageChats(userId: String,chatModel:String,roleId:String): PagingSource<Int, AiChatData>

    @Query("SELECT COUNT(*) FROM AiChatData WHERE userId = :userId")
    fun getAllChatsCount(userId: String): Long

    /**
     * Every row of the model is removed, regardless of user or role.
     */
    @Query("DELETE FROM AiChatData WHERE chat_model = :chat_model")
    fun deleteAllByModel(chat_model:Int)

    /**
     * The two-argument form clears all roles of the model, while the three-argument overload below
     * clears one role.
     */
    @Query("DELETE FROM AiChatData WHERE userId = :userId AND chat_model = :chatModel")
    fun deleteAllByUserId(userId: String,chatModel:String)

    @Query("DELETE FROM AiChatData WHERE userId = :userId AND chat_model = :chatModel AND roleId = :roleId")
    fun deleteAllByUserId(userId: String,chatModel:String,roleId:String)

    /**
     * This empties the whole table.
     */
    @Query("DELETE FROM AiChatData")
    fun deleteAll()

}
