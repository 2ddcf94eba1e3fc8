/*
 * Removes the saved chat audio files and the current user's GUIDE_SCENIC chat records from the
 * local database.
 */
package com.talmeren.walkman.lding.ui

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import java.io.File

fun clearChats() {
    val file = File(PathUtils.getExternalAppFilesPath() + "/ai/chatAudio/")
    if(file.exists()){
        // Only the folder's contents are deleted, and the folder itself is kept.
        FileUtils.deleteFilesInDir(file);
    }
    try{
        // If DBHelp has no instance, the !! throws, and that is swallowed like any database error.
        DBHelp.getInstance()!!.db.aiChatDao().deleteAllByUserId(userId(), "GUIDE_SCENIC")
    }catch (e:Exception){
        // Database errors while deleting chats are ignored
    }
}
