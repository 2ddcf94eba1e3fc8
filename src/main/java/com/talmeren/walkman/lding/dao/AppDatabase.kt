/*
 * Declares a Room database at version 1 that holds only AiChatData.
 */
package com.talmeren.walkman.lding.dao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AiChatData::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun aiChatDao(): AiChatDao

}
