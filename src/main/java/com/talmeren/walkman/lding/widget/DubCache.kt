package com.talmeren.walkman.lding.widget

import java.io.File

object DubCache {
    /**
     * Bytes taken by a file, or by a folder and everything under it.
     */
    fun getDirSize(dir: File): Long {
        if (!dir.exists()) return 0
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { getDirSize(it) } ?: 0
    }
}
