/*
 * A Room entity where each row holds one chat exchange: the user's text, the AI reply, and type,
 * rating, running and display fields. It is Parcelable so a row can be passed between Android
 * components.
 */
package com.talmeren.walkman.lding.dao

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Property names differ from column names, for example messageId is stored as chat_ai_Id and
 * from_message as ai_message. DAO SQL must use the column names. An id of 0 lets Room assign a new
 * key on insert.
 */
@Parcelize
@Entity
data class AiChatData(
    @PrimaryKey(autoGenerate = true) open var id: Long=0,
    open var userId: String,
    open var roleId: String,
    @ColumnInfo(name = "chat_ai_Id")  open var messageId: String="",
    @ColumnInfo(name = "chat_type") open var chat_type:Int = 1,
    @ColumnInfo(name = "chat_appraise") open var chat_appraise:Int = 0,
    @ColumnInfo(name = "isRunning") open var chat_running:Boolean = false,
    @ColumnInfo(name = "chat_model") open var chat_model:String,
    @ColumnInfo(name = "me_message") open var me_message:String,
    @ColumnInfo(name = "ai_message") open var from_message:String,
    @ColumnInfo(name = "name") open var name:String,
    @ColumnInfo(name = "avatar") open var avatar:String,
    val timestamp: Long,
) : Parcelable
