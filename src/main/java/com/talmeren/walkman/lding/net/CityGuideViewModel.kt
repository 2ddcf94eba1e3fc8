/*
 * Loads a city guide and publishes it to observers through LiveData fields. initData runs two jobs
 * through the launch helper. One fetches the guide details. The other posts the guide's current
 * device location to the marker and line endpoints. It then marks playback state on markers that
 * match the song MusicService is playing, and publishes markers, lines and tags. Finally it may
 * send player command 7.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.GuideCityDetails
import com.talmeren.walkman.lding.entity.GuideCityLineRsp
import com.talmeren.walkman.lding.entity.GuideCityMarkerRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.library.load.conn.LoadingApp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CityGuideViewModel : ViewModel() {

    val guideCityDetailsLiveData = MutableLiveData<GuideCityDetails>()

    val guideCityMarkerLiveData = MutableLiveData<GuideCityMarkerRsp>()

    val guideCityTagMarkerLiveData = MutableLiveData<MutableList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>>()

    val guideCityLineLiveData = MutableLiveData<GuideCityLineRsp>()

    val cityLineMarkerLiveData = MutableLiveData<Pair<Int, ArrayList<GuideCityLineRsp.CityLineDetails>>>()

    val guideCityScenicLiveData =
        MutableLiveData<Pair<GuideCityMarkerRsp, GuideCityLineRsp>>()

    val markerData = MutableLiveData<Pair<Int, List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?>>()

    val mapCenterLatLng = MutableLiveData<LatLng>()

    fun initData(guideId: String) {
        launch({
            val rsp = RetrofitManager.appDefault?.apiService?.getGuideCityDeatils(getToJson(mapOf("guideId" to guideId)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            guideCityDetailsLiveData.value = rsp?.content?.guideCityDetails
        })


        var latStr: String
        var lngStr: String
        // The location is read once, when initData is called; with no fix, lat and lng are sent as
        // empty strings.
        val bdLocation: BDLocation? = LoadingApp.bdLocation
        if (bdLocation != null) {
            latStr = bdLocation.latitude.toString()
            lngStr = bdLocation.longitude.toString()
        } else {
            latStr = ""
            lngStr = ""
        }

        launch({
            val requestMap = mapOf(
                "guideId" to guideId,
                "coorType" to 2,
                "lng" to lngStr,
                "lat" to latStr
            )
            // One JSON body, with coorType fixed at 2, is reused for both endpoints; the line
            // request is made after the marker request returns.
            val json =
                getToJson(requestMap).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val marker = RetrofitManager.appDefault?.apiService?.getGuideCityMarkerList(
                json
            )
            val line = RetrofitManager.appDefault?.apiService?.getGuideCityLineList(
                json
            )
            marker?.run {
                content.scTabList?.forEach { scTab ->
                    val checkedIcon = scTab.checkedIcon
                    scTab.markers?.forEach {
                        // If MusicService has no song, song?.scenicId is null and cannot equal the
                        // non-null guideId, so song!! is reached only when a song exists; matching
                        // markers copy its play status and progress.
                        if (MusicService.song?.scenicId == guideId && it.audio?.audioId == MusicService.song?.audioId) {
                            it.audio?.playStatus = MusicService.current_status
                            it.audio?.playProgress = MusicService.song!!.progress
                        }
                        // Every marker takes its tab's checkedIcon, replacing whatever markerIcon
                        // the response carried.
                        it.markerIcon = checkedIcon
                    }
                }
                // The marker and line pair is posted only when both responses are non-null.
                line?.let {
                    guideCityScenicLiveData.value =
                        Pair(content, line.content)
                }
                //第一个分类的打卡点显示浏览量
                content.scTabList?.firstOrNull()?.markers?.forEach {
                    // A marker without guideScenic gets an empty label instead of a browse count.
                    it.sortStatueStr = it.guideScenic?.browseAmountString ?: ""
                }

                //发布打卡点数据
                guideCityMarkerLiveData.value = content

                //发布路线数据
                line?.let {
                    guideCityLineLiveData.value = line.content
                }

                content.tagList?.let {
                    guideCityTagMarkerLiveData.value = it
                }
            }

            //当前歌曲不属于本导览，或播放状态不是0、1时，在有打卡点的情况下发送命令7
            if (MusicService.song?.scenicId != guideId || MusicService.current_status != 0 && MusicService.current_status != 1) {
                // The check above groups as "other guide || (status not 0 && status not 1)",
                // because && binds tighter than ||. The markers are read back from
                // guideCityMarkerLiveData, not from the local response, so if the marker call
                // returned null, a value posted earlier decides whether command 7 is sent.
                val markers = guideCityMarkerLiveData.value?.scTabList?.firstOrNull()?.markers
                if (!markers.isNullOrEmpty()) {
                    MusicController.sendBroadcastOnCommand(7)
                }
            }
        })
    }
}
