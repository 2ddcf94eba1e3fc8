/*
 * Logs diagnostics about the app's native library directory at error level under one tag: its
 * path, existence, type and read/execute permissions, then, for an existing directory, each
 * entry's name and byte size. Entries whose names contain a fixed substring are flagged. It
 * returns nothing and changes no files.
 */
package com.talmeren.walkman.library.utils

import android.content.Context
import android.util.Log
import java.io.File

class NativeLibraryValidator {

    companion object {
        fun validateNativeLibraries(context: Context) {
            val nativeLibDir = File(context.applicationInfo.nativeLibraryDir)
            
            Log.e("NativeCheck", "Native lib dir: ${nativeLibDir.absolutePath}")
            Log.e("NativeCheck", "Dir exists: ${nativeLibDir.exists()}")
            Log.e("NativeCheck", "Is directory: ${nativeLibDir.isDirectory}")
            Log.e("NativeCheck", "Can read: ${nativeLibDir.canRead()}")
            Log.e("NativeCheck", "Can execute: ${nativeLibDir.canExecute()}")
            
            if (nativeLibDir.exists() && nativeLibDir.isDirectory) {
                val files = nativeLibDir.listFiles()
                // listFiles returns null on an I/O error, which is logged as zero files and skips
                // the loop.
                Log.e("NativeCheck", "Total files: ${files?.size ?: 0}")
                
                files?.forEach { file ->
                    Log.e("NativeCheck", "File: ${file.name}, Size: ${file.length()}")
                    // The substring match is case-sensitive.
                    if (file.name.contains("Baidu")) {
                        Log.e("NativeCheck", "Baidu file found: ${file.name}")
                    }
                }
            } else {
                Log.e("NativeCheck", "Native library directory does not exist or is not accessible")
            }
        }
    }
}
