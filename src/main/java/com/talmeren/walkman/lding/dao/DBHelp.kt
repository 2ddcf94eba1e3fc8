/*
 * Keeps one shared helper that lazily builds two Room databases on LoadingApp.context: aiChat.db
 * through AppDatabase and xfAi.db through XFAiDatabase. Callers go through getInstance, then getDB
 * or getXFAiDB, and each of these builds its database on first use. closeDB closes whichever
 * database is open and drops the shared helper, so the next getInstance returns a new helper.
 */
package com.talmeren.walkman.lding.dao

import androidx.room.Room
import com.talmeren.walkman.library.load.conn.LoadingApp

class DBHelp {
    companion object {
        private var dbHelp:DBHelp?=null
        fun getInstance():DBHelp?{
            if (dbHelp==null)dbHelp= DBHelp()
            return dbHelp
        }

        /**
         * The JvmName stops this getter from clashing with getInstance() on the JVM.
         */
        @get:JvmName("instanceOrNew")
        val instance: DBHelp?
            get() = getInstance()
    }

    private var appDatabase:AppDatabase?=null
    public fun initDB(){
        if (appDatabase==null){
            appDatabase=Room.databaseBuilder(LoadingApp.context,AppDatabase::class.java,"aiChat.db").build()
        }
    }

    public fun getDB():AppDatabase{
        if (appDatabase==null)initDB()
        return appDatabase!!
    }

    val db: AppDatabase
        get() = getDB()

    fun closeDB(){
        if (appDatabase!=null){
            if (appDatabase!!.isOpen){
                appDatabase?.close()
            }
        }
        if (xFAiDatabase!=null){
            if (xFAiDatabase!!.isOpen){
                xFAiDatabase?.close()
            }
        }
        dbHelp=null
    }


    //同声翻译

    private var xFAiDatabase:XFAiDatabase?=null
    /**
     * Unlike initDB, this builds a new database on every call, so reuse depends on going through
     * getXFAiDB.
     */
    public fun initXFAiDB(){
        xFAiDatabase=Room.databaseBuilder(LoadingApp.context, XFAiDatabase::class.java,"xfAi.db").build()
    }

    public fun getXFAiDB():XFAiDatabase{
        if (xFAiDatabase==null)initXFAiDB()
        return xFAiDatabase!!
    }

    @get:JvmName("xFAiDatabase")
    val xFAiDB: XFAiDatabase
        get() = getXFAiDB()

    /**
     * Drops the unsaved simultaneous-interpretation records, the context of the iFlytek model.
     */
    fun clearXFAiChats() {
        getXFAiDB().xFAiDao().deleteAllByModelNoSave()
    }

}
