/*
 * Room database at schema version 1, holding only the XFAiData table and exposing XFAiDao.
 */
package com.talmeren.walkman.lding.dao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [XFAiData::class], version = 1, exportSchema = false)
abstract class XFAiDatabase : RoomDatabase() {
    abstract fun xFAiDao(): XFAiDao
}
