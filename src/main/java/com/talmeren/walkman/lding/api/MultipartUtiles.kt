package com.talmeren.walkman.lding.api

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Turns files into multipart form parts for the upload requests: the part named [name] carries
 * the file under its own file name, typed by its extension.
 */
class MultipartUtiles private constructor() {

    companion object {
        private val instance = MultipartUtiles()

        fun getInstance(): MultipartUtiles = instance
    }

    /**
     * Null when the file does not exist.
     */
    fun fileToParts(file: File, name: String): MultipartBody.Part? =
        if (file.exists()) fileToPartsUnchecked(file, name) else null

    fun fileToPartsUnchecked(file: File?, name: String): MultipartBody.Part {
        val type = URLConnection.guessContentTypeFromName(file!!.name) ?: "application/octet-stream"
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
    }
}
