/*
 * Wraps one MMKV instance in a lazily built singleton, with typed put and get calls that pass
 * straight to MMKV's encode and decode methods. Each getInstance call made before MMKV has a root
 * directory returns null and tries again on the next call.
 */
package com.talmeren.walkman.lding.utils

import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app, kept in MMKV's default file. getInstance returns null until
 * MMKV.initialize has run (it runs once the user has accepted the privacy terms).
 */
class KVUtils private constructor(private val kv: MMKV) {

    companion object {
        /**
         * Stays null until a call finds MMKV's root directory set; after that the same instance is
         * always returned.
         */
        private var kvUtils: KVUtils? = null

        /**
         * Synchronized so that two threads cannot each build an instance.
         */
        @Synchronized
        fun getInstance(): KVUtils? {
            if (kvUtils == null && MMKV.getRootDir() != null) {
                kvUtils = KVUtils(MMKV.defaultMMKV())
            }
            return kvUtils
        }

        /**
         * The getter is renamed for the JVM because its default name, getInstance, clashes with
         * the function above.
         */
        @get:JvmName("instanceOrNull")
        val instance: KVUtils?
            get() = getInstance()
    }

    fun putString(key: String, value: String?) {
        kv.encode(key, value)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // decodeString is declared nullable, so the elvis operator makes sure a non-null String
        // comes back.
        return kv.decodeString(key, defaultValue) ?: defaultValue
    }

    fun encode(key: String, value: String?) {
        putString(key, value)
    }

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return kv.decodeInt(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    fun containsKey(key: String): Boolean {
        return kv.containsKey(key)
    }

    fun removeString(key: String) {
        kv.removeValueForKey(key)
    }
}
