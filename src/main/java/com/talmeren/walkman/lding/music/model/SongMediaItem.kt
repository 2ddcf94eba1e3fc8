package com.talmeren.walkman.lding.music.model

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.library.load.conn.LoadingApp

/**
 * Guide audio (resource types 0 marker, 1 story, 4 internal) plays from the scenic's offline
 * package when it has been downloaded, otherwise through the guide audio cache; other audio plays
 * from its URL.
 */
fun Song.toMediaItem(): MediaItem {
    val url = audioUrl ?: ""
    val sid = scenicId ?: ""
    val offline = if (sid.isNotEmpty() && DownloadOfflineUtils.isScenicOffline(sid)) {
        when (resourceType) {
            0 -> DownloadOfflineUtils.getScenicMarkerAudio(sid, markerId ?: "")
            1 -> DownloadOfflineUtils.getScenicStoryAudio(sid, audioId ?: "")
            4 -> DownloadOfflineUtils.getScenicInternalAudio(tabType ?: "", sid, audioId ?: "")
            else -> null
        }
    } else null
    val source = when {
        offline != null -> Uri.fromFile(java.io.File(offline)).toString()
        url.startsWith("http") && (resourceType == 0 || resourceType == 1 || resourceType == 4) ->
            LoadingApp.guideProxy.getProxyUrl(url)
        else -> url
    }
    return MediaItem.Builder()
        .setMediaId(audioId ?: markerId ?: url)
        .setUri(source)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(markerName)
                .setArtworkUri(pictureUrl?.let { Uri.parse(it) })
                .build()
        )
        .build()
}
