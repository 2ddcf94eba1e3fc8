/*
 * Room entity for one XFAiData row holding its owner, speaker flag, input and translated text,
 * type, messageId and save state. An id of 0 means the row has not been inserted yet, so Room
 * assigns the key.
 */
package com.talmeren.walkman.lding.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class XFAiData(@PrimaryKey(autoGenerate = true)  var id: Long = 0,
                    var userId:String,
                    var isMe:Boolean = false,
                    var messageInput: String = "",
                    var messageTranslation: String = "",
                    var messageType: String = "",
                    var messageId: String = "",
                    var createTime:Long? = null,
                    var saveTime:Long? = null,
                    var isSave:Boolean=false, )
