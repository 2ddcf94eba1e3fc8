/*
 * Room implements these statements over the single XFAiData table. Rows come in through insertChat
 * and are then patched in place, matched by userId, messageType and messageId. Readers get paged
 * sources for the screens or plain lists, split by save state. upDataIbidMessage and
 * deleteAllByModelSave stamp the saveTime that orders the lists. Because DBHelp builds the
 * database without main-thread access, every non-paged call must run off the main thread.
 */
package com.talmeren.walkman.lding.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The paged lists put the newest row (highest id) first, which the screens draw at the bottom.
 * Other ordering uses saveTime, except deleteLatestChat, which removes the newest createTime across
 * all users and types. SQLite sorts a null saveTime as smallest: last in DESC lists, first in ASC.
 */
@Dao
interface XFAiDao {
    /**
     * REPLACE deletes any row with the same id before inserting, so passing an existing id
     * overwrites that row, while id 0 lets Room assign a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(xFAiData: XFAiData)

    /**
     * messageId is not a key, so every row matching all three filters changes, and no match
     * changes nothing.
     */
    @Query("UPDATE XFAiData SET messageInput =:messageInput WHERE userId=:userId and messageType=:messageType and messageId=:messageId")
    fun upDataMessage(userId: String, messageType:String, messageInput: String,messageId: String)

    /**
     * Matches rows the same way as upDataMessage but writes the translation instead.
     */
    @Query("UPDATE XFAiData SET messageTranslation =:messageTranslation WHERE userId=:userId and messageType=:messageType and messageId=:messageId")
    fun upDataTranslationMessage(userId: String, messageType:String,
                                 messageTranslation: String,messageId: String)

    /**
     * isMe serves only as a filter here, so only rows whose isMe equals the argument get the new
     * type.
     */
    @Query("UPDATE XFAiData SET messageType =:messageType WHERE userId=:userId and  isMe=:isMe and messageId=:messageId")
    fun upDataMessageIsMe(userId: String, messageType: String,isMe: Boolean,messageId: String)

    /**
     * The isMe argument is both the filter and the new isSave value: called with true, a matching
     * row with isMe true ends with isSave true, and called with false, a matching row with isMe
     * false ends unsaved.
     */
    @Query("UPDATE XFAiData SET messageType =:messageType,isSave =:isMe WHERE userId=:userId and  isMe=:isMe and messageId=:messageId")
    fun upDataMessageType(userId: String, messageType: String,isMe: Boolean,messageId: String)

    //查询所有聊天记录,分页
    @Query("SELECT * FROM XFAiData WHERE userId=:userId and messageType=:messageType ORDER BY id DESC")
    fun getPageChats(userId: String,messageType:String): PagingSource<Int, XFAiData>

    //按保存状态查询聊天记录,分页
    @Query("SELECT * FROM XFAiData WHERE userId=:userId and isSave=:isSave and messageType=:messageType ORDER BY id DESC")
    fun getIbidPageChats(userId: String,messageType:String,isSave: Boolean = false): PagingSource<Int, XFAiData>

    //按保存状态查询聊天记录
    @Query("SELECT * FROM XFAiData WHERE userId=:userId and isSave=:isSave and messageType=:messageType ORDER BY saveTime ASC")
    fun getIbidChats(userId: String,messageType:String,isSave: Boolean = true): List<XFAiData>?
    //更新保存状态和保存时间
    @Query("update XFAiData set isSave =:isSave, saveTime=:saveTime WHERE userId=:userId and messageType=:messageType")
    fun upDataIbidMessage(userId: String,messageType:String,isSave: Boolean = false,
                          saveTime:Long)

    //查询所有聊天记录
    @Query("SELECT * FROM XFAiData WHERE userId=:userId and messageType=:messageType ORDER BY saveTime DESC")
    fun getPageChatsAll(userId: String,messageType:String): List<XFAiData>?

    //删除最近一条指定内容的消息
    @Query("delete FROM XFAiData WHERE messageInput =:message and messageType=:messageType and id=(select id from XFAiData WHERE messageInput =:message and messageType=:messageType order by saveTime DESC limit 0,1)")
    fun deleteEmptyMessage(messageType:String,message: String = "")


    //删除最新一条聊天记录
    @Query("delete FROM XFAiData WHERE id=(select id from XFAiData order by createTime DESC limit 0,1)")
    fun deleteLatestChat()

    /**
     * With both defaults it removes unsaved SimultaneousInterpretation rows for every user, which
     * is how clearXFAiChats calls it.
     */
    @Query("delete FROM XFAiData WHERE isSave=:isSave and messageType=:messageType")
    fun deleteAllByModelNoSave(messageType:String = "SimultaneousInterpretation",isSave:Boolean=false)

    /**
     * Deletes every row of the type, across all users.
     */
    @Query("DELETE FROM XFAiData WHERE messageType =:messageType")
    fun deleteAllByModel(messageType:String )

    //更新指定类型消息的保存状态和保存时间
    @Query("update XFAiData set isSave =:isSave ,saveTime=:saveTime WHERE messageType=:messageType")
    fun deleteAllByModelSave(messageType:String = "SimultaneousInterpretation",isSave:Boolean=true,saveTime:Long)


    //查询最新一条聊天记录
    @Query("SELECT * FROM XFAiData WHERE userId=:userId and messageType=:messageType ORDER BY saveTime DESC limit 0,1")
    fun getLatestChat(userId: String,messageType:String): List<XFAiData>?
}
