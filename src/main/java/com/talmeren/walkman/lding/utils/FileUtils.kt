package com.talmeren.walkman.lding.utils

import java.io.File
import java.math.BigDecimal

object FileUtils {

    /**
     * Total size in bytes of the files under dir.
     */
    fun getFolderSize(dir: File): Long {
        if (!dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { getFolderSize(it) } ?: 0L
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, such as "1.25MB".
     */
    fun getFormatSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = BigDecimal(size)
        var unit = 0
        while (value >= BigDecimal(1024) && unit < units.size - 1) {
            value = value.divide(BigDecimal(1024))
            unit++
        }
        return if (unit == 0) "${size}B" else value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit]
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    fun deleteFilesByDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
