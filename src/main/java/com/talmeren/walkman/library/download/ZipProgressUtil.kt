/*
 * Extracts every entry of a zip archive into a folder on a new thread, so UnZipFile returns before
 * any file is written. The listener hears zipStart, then zipProgress with rising percents, then
 * zipSuccess. Any exception inside the try, including one thrown by a listener call, ends the work
 * with zipFail instead. Progress is measured against the sum of the entries' declared uncompressed
 * sizes, not the archive's size.
 */
package com.talmeren.walkman.library.download

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/**
 * Unzips an archive on a worker thread and reports start, progress in percent of the uncompressed
 * bytes, and the outcome to a ZipListener (on that worker thread).
 */
object ZipProgressUtil {

    interface ZipListener {
        fun zipStart()
        fun zipSuccess()
        fun zipProgress(progress: Int)
        fun zipFail()
    }

    fun UnZipFile(zipPath: String, outPath: String, listener: ZipListener) {
        Thread {
            listener.zipStart()
            try {
                val outDir = File(outPath).canonicalFile
                ZipFile(zipPath).use { zip ->
                    val entries = zip.entries().toList()
                    // Entries of unknown size report -1 and count as 0, and the sum is kept at
                    // least 1 so the division below never divides by zero. Example: sizes 1000,
                    // 2000 and -1 give a total of 3000.
                    val total = entries.sumOf { it.size.coerceAtLeast(0L) }.coerceAtLeast(1L)
                    var done = 0L
                    // Starts below every real percent, so the first chunk is always reported, even
                    // at 0.
                    var lastPercent = -1
                    val buffer = ByteArray(8192)
                    for (entry in entries) {
                        val target = File(outDir, entry.name).canonicalFile
                        // An entry may not write outside the target folder.
                        if (target != outDir && !target.path.startsWith(outDir.path + File.separator)) throw SecurityException(entry.name)
                        if (entry.isDirectory) {
                            target.mkdirs()
                            continue
                        }
                        // Parent folders are made here too, because an archive need not list its
                        // folders as entries.
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            FileOutputStream(target).use { output ->
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    done += read
                                    // With a total of 3000, 1500 bytes done gives 50. The cap at
                                    // 100 covers entries longer than declared, and a total of 1
                                    // when every size was unknown.
                                    val percent = (done * 100 / total).toInt().coerceAtMost(100)
                                    if (percent != lastPercent) {
                                        lastPercent = percent
                                        listener.zipProgress(percent)
                                    }
                                }
                            }
                        }
                    }
                }
                listener.zipSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
                // Files extracted before the failure stay in the folder.
                listener.zipFail()
            }
        }.start()
    }
}
