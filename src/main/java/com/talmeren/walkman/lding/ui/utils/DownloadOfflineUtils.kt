/*
 * Maps a scenic id to files in an offline cache under the external app files directory, kept apart
 * per user by userId(), and reads them back. JSON lookups build a path under InterfaceData, read
 * the file through readJson and parse it with Gson into the response type. Media lookups build a
 * path and return it only when the file exists, otherwise null. No state is held, and every call
 * recomputes the root, so results follow whichever user userId() returns at that moment.
 */
package com.talmeren.walkman.lding.ui.utils

import com.arialyy.aria.util.FileUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/***
 * 离线数据下载目录名称 userId/ScenicCache
 *
 * 下载文件类型
 *  InterfaceData 景区离线详情数据：
 *      getFloorList.json
 *      getScenicDetails.json
 *      getScenicAllMarkerList.json
 *      getScenicLineList.json
 *
 * 景区最大封面图片，路径：/{scenicId}/Additional/{scenicId}.png
 *  SmallMarkerPreview 景区点位封面图片，每个点位图片：/${scenicId}/SmallMarkerPreview/${scenicId}_${markerId}.png
 *  SmallMarkerAudio 景区点位讲解音频，每个点位音频：/${scenicId}/SmallMarkerAudio/Standard/${scenicId}_${markerId}.mp3
 *  HandDrawing 景区手绘图，每个楼层的图：/${scenicId}/HandDrawing/${scenicId}_${floorId}.jpg
 *  {scenicId}_line.png 路线图 /Additional/{scenicId}_line.png
 *  InternalExplanation 景区内参图片：/${scenicId}/InternalExplanation/${blockId}.png
 *                     或者景区内参音频：/${scenicId}/InternalExplanation/${blockId}/Audio/${scenicId}_${fileId}.mp3
 *                     或者封面图片：/${scenicId}/InternalExplanation/${blockId}/Preview/${scenicId}_${fileId}.png
 * */
object DownloadOfflineUtils {

    /////////////////////离线数据根目录
    fun getRootPath(): String {
        // Example: with user id 42 this yields <external files dir>/42/ScenicCache. Every
        // per-scenic folder below, and the check in isScenicOffline, hangs off this path.
        return PathUtils.getExternalAppFilesPath() + "/" + userId() + "/ScenicCache"
    }
    /////////////////////压缩包下载目录
    private fun getZipRootPath(): String {
        // Archives are kept in a Download folder beside ScenicCache under the same user directory,
        // e.g. <external files dir>/42/Download.
        return PathUtils.getExternalAppFilesPath() + "/" + userId() + "/Download"
    }

    /**
     * Example: scenic id "s1" gives .../Download/s1.zip. Nothing is checked or created here; it
     * only builds the path.
     */
    fun getScenicOfflineZipPath(scenicId: String): String {
        return getZipRootPath() + "/$scenicId.zip"
    }

    fun delScenicOfflineZip(scenicId: String) {
        // Deletes the scenic's folder under getRootPath(), the same folder whose presence
        // isScenicOffline tests.
        FileUtil.deleteDir(File("${getRootPath()}/$scenicId"))
    }

    /////////////////////////////////////判断景区是否已下载到离线数据
    fun isScenicOffline(scenicId: String): Boolean {
        // Only tests that the scenic folder exists and does not look inside, so a folder with
        // partial content still counts as offline.
        return FileUtils.isFileExists(File("${getRootPath()}/$scenicId"))
    }

    /////////////////////////////////////获取离线景区详情数据
    fun getScenicDetailData(
        jsonName: String = "",
        scenicId: String
    ): ScenicDetailsRsp {
        // With jsonName "en" and scenicId "s1" the file read is
        // .../s1/InterfaceData/getScenicDetails_en.json. The default empty jsonName reads
        // getScenicDetails.json.
        val path = File(
            "${getRootPath()}/$scenicId/InterfaceData/getScenicDetails${
                getJsonName(
                    jsonName
                )
            }.json"
        ).absolutePath
        // If the file cannot be read, readJson throws instead of handing Gson an empty string.
        return Gson().fromJson(
            readJson(path),
            object : TypeToken<ScenicDetailsRsp>() {}.type
        )
    }

    fun getScenicMarkersData(
        jsonName: String = "",
        scenicId: String
    ): GuideDataRsp {
        val path = File(
            "${getRootPath()}/$scenicId/InterfaceData/getScenicAllMarkerList${
                getJsonName(
                    jsonName
                )
            }.json"
        ).absolutePath
        // The anonymous TypeToken subclass carries the full GuideDataRsp type to Gson, which
        // builds the object from the JSON read by readJson.
        return Gson().fromJson(
            readJson(path),
            object : TypeToken<GuideDataRsp>() {}.type
        )
    }

    fun getScenicLineData(
        jsonName: String = "",
        scenicId: String
    ): ScenicLineRsp {
        // Same path scheme as the other InterfaceData readers: getScenicLineList plus the optional
        // _jsonName suffix from getJsonName.
        val path = File(
            "${getRootPath()}/$scenicId/InterfaceData/getScenicLineList${
                getJsonName(
                    jsonName
                )
            }.json"
        ).absolutePath
        return Gson().fromJson(
            readJson(path),
            object : TypeToken<ScenicLineRsp>() {}.type
        )
    }

    /////////////////////////////////获取离线楼层数据
    fun getFloorData(scenicId: String): FloorListRsp {
        // Unlike the other readers, the floor list takes no variant suffix, so the file is always
        // getFloorList.json.
        val path = File(
            "${getRootPath()}/$scenicId/InterfaceData/getFloorList.json"
        ).absolutePath
        return Gson().fromJson(
            readJson(path),
            object : TypeToken<FloorListRsp>() {}.type
        )
    }

    private fun getJsonName(jsonName: String): String {
        // Empty means the base file name. Any other value is appended after an underscore, so "en"
        // becomes "_en".
        return if (jsonName.isEmpty()) "" else "_$jsonName"
    }

    /////////////////////////////////////获取景区路线图路径
    fun getScenicLineImg(scenicId: String): String? {
        val file = File("${getRootPath()}/$scenicId/Additional/${scenicId}_line.png")
        // Returns null instead of a path when the image is not on disk, so callers must handle a
        // missing route image.
        return if (file.exists()) file.absolutePath else null
    }

    /////////////////////////////////////获取景区封面图路径
    fun getScenicImg(scenicId: String): String? {
        val file = File("${getRootPath()}/$scenicId/Additional/${scenicId}.png")
        return if (file.exists()) file.absolutePath else null
    }

    ////////////////////////////////////获取景区手绘图路径
    fun getScenicHandDrawing(scenicId: String, floorId: String = ""): String? {
        // floorId selects one floor's drawing under HandDrawing: "" gives s1.jpg and "2" gives
        // s1_2.jpg for scenic "s1".
        val file = File("${getRootPath()}/$scenicId/HandDrawing/${scenicId}${getHandDrawingName(
            floorId
        )}.jpg")
        return if (file.exists()) file.absolutePath else null
    }

    private fun getHandDrawingName(floorId: String): String {
        return if (floorId.isEmpty()) "" else "_$floorId"
    }

    ////////////////////////////////////获取景区点位图路径
    fun getScenicMarkerImg(scenicId: String, markerId: String): String? {
        val file =
            File("${getRootPath()}/$scenicId/SmallMarkerPreview/${scenicId}_${markerId}.png")
        return if (file.exists()) file.absolutePath else null
    }

    fun getScenicInternalImg(scenicId: String, markerId: String): String? {
        // The id is used directly as the file name, without the scenicId prefix that the marker
        // image names carry.
        val file = File("${getRootPath()}/$scenicId/InternalExplanation/${markerId}.png")
        return if (file.exists()) file.absolutePath else null
    }

    //////////////////////////////////获取景区封面图 和 音频
    fun getScenicOtherImg(tabType: String, scenicId: String, audioId: String): String? {
        // tabType names the subfolder under InternalExplanation. For example, tabType "t", scenic
        // "s1" and audio "9" give InternalExplanation/t/Preview/s1_9.png.
        val file =
            File("${getRootPath()}/$scenicId/InternalExplanation/$tabType/Preview/${scenicId}_${audioId}.png")
        return if (file.exists()) file.absolutePath else null
    }

    fun getScenicInternalAudio(tabType: String, scenicId: String, audioId: String): String? {
        // Uses the same folder layout as getScenicOtherImg, but under Audio with an .mp3
        // extension.
        val file =
            File("${getRootPath()}/$scenicId/InternalExplanation/$tabType/Audio/${scenicId}_${audioId}.mp3")
        return if (file.exists()) file.absolutePath else null
    }

    ////////////////////////////////////获取景区点位音频路径
    fun getScenicMarkerAudio(scenicId: String, markerId: String): String? {
        // Only the Standard audio folder is looked up here.
        val file =
            File("${getRootPath()}/$scenicId/SmallMarkerAudio/Standard/${scenicId}_${markerId}.mp3")
        return if (file.exists()) file.absolutePath else null
    }

    /**
     * 获取景区故事线语音讲解
     * @param scenicId  景区id
     * @param audioId   音频id
     */
    fun getScenicStoryAudio(scenicId: String, audioId: String): String? {
        // StoryAudio is a flat folder: the file name joins the scenic id and audio id, with no
        // subfolder per tab.
        val file =
            File("${getRootPath()}/$scenicId/StoryAudio/${scenicId}_${audioId}.mp3")
        return if (file.exists()) file.absolutePath else null
    }


    private fun readJson(path: String): String {
        return try {
            val stream = BufferedInputStream(FileInputStream(path))
            val builder = StringBuilder()
            // Decodes the file as UTF-8. Lines are appended without separators, which Gson
            // tolerates because JSON line breaks are only whitespace between tokens.
            val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
            while (true) {
                val s = reader.readLine() ?: break
                builder.append(s)
            }
            // Closing the buffered stream releases the file handle that the reader was built on.
            stream.close()
            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is printed and then rethrown, so callers receive the original failure
            // rather than an empty result.
            throw e
        }
    }


}
