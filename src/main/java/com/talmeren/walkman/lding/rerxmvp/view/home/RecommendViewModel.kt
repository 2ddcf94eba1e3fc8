/*
 * Loads recommended scenic spots page by page from the backend into LiveData, and resets playback
 * when a scene becomes the current one. Each request posts latitude, longitude, page and a page
 * size of 20 as a JSON body. Because init calls loadData before updateLocation can run, the first
 * request sends empty strings for the coordinates. recommendData is changed in place and then
 * assigned to itself, so observers run once per load. pagePosition and netWorkError tell the view
 * where to scroll and which page failed.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.entity.request.RecommendRequest
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.sendCmd
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.vise.log.ViseLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RecommendViewModel : ViewModel() {
    var latitude: String? = null

    //经度
    var longitude: String? = null

    val recommendData = MutableLiveData<MutableList<RecommendGuide>>(arrayListOf())

    val recommendTenData = MutableLiveData<MutableList<RecommendGuide>>(arrayListOf())

    val pagePosition = MutableLiveData<Int>(0)

    var page = 1

    /**
     * Holds the page number of the last failed request.
     */
    var netWorkError = MutableLiveData<Int?>(0)

    init {
        loadData()
    }

    /*首页轮播最新数据*/
    private fun loadHomeLatestData() {
        launch({
            val localContinuoursData = RecommendRequest(
                latitude ?: "",
                longitude ?: "",
                page,
                20
            )
            val json = getToJson(localContinuoursData)
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                val res = RetrofitManager.getAppDefault()?.getSYRecommendScenicList(body)
                try {
                    ViseLog.e("推荐数据: ${res?.content?.recommendGuide?.size}")
                    res?.content?.recommendGuide?.let {
                        // Replaces the whole list with the server result; failures leave the
                        // previous value unchanged.
                        recommendTenData.value = it
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                return@launch
            }
        })
    }

    /**
     * 加载首页建议景点
     *
     * @param page
     */
    fun loadData(page: Int = 1, position: Int? = null, refGuGone: Boolean = false) {
        launch({
            val localContinuoursData = RecommendRequest(latitude ?: "", longitude ?: "", page, 20)
            val json = getToJson(localContinuoursData)
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                val res = RetrofitManager.getAppDefault()?.getRecommendData(body)
                try {

                    /*页码为1（下拉刷新）*/
                    if (page == 1) {
                        // Page 1 clears the list before the new items are appended, so a refresh
                        // starts empty; other pages append.
                        recommendData.value!!.clear()
                    }

                    res?.content?.recommendGuide?.let {
                        recommendData.value!!.addAll(it)
                    }

                    // On a page-1 refresh, the first item becomes the current scene; command 7 is
                    // sent and the track counter reset only when its scenicId differs from the one
                    // in LoadingApp.
                    if (page == 1 && refGuGone) {
                        val firstData = recommendData.value!!.firstOrNull()
                        firstData?.let {
                            var recommendGuide = LoadingApp.recommendGuide
                            if (recommendGuide?.scenicId != it.scenicId) {
                                sendCmd(LoadingApp.context, 7)
                                MusicService.current_number = 0
                            }
                            // Passes false so the refresh does not write a play_view record.
                            resetPlayList(it,false)
                        }
                    }

                } catch (e: Exception) {
                    // Stores the page that failed so the view can react; the list keeps whatever
                    // was added before the exception.
                    netWorkError.value = page
                }
            } catch (e: Exception) {
                netWorkError.value = page
            }
            // Self-assignment notifies observers of the in-place changes, including on failure.
            recommendData.value = recommendData.value
            position?.let {
                // Posts the scroll position in a separate launch after the list update has been
                // published.
                launch({
                    pagePosition.value = it
                })
            }
        })
    }

    fun loadNextPage(position: Int? = null) {
        // Pre-increment: with page at 1 this requests page 2 and leaves the field at 2.
        loadData(++page, position)
    }

    fun getSceneById(lastIndex: Int, scenicId: String) {
        launch({
            val content = Gson().toJson(mapOf("scenicId" to scenicId))
            val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val res = RetrofitManager.getAppDefault()?.getSceneById(body)
            res?.content?.recommendGuideScenic?.let {
                // Inserts after lastIndex, then scans from the end down to lastIndex+2 and removes
                // the first later copy with the same scenicId. Example: [A,B,C,X,D] with lastIndex
                // 1 and X becomes [A,B,X,C,X,D], and removing index 4 gives [A,B,X,C,D]. If
                // nothing follows lastIndex, the scene is appended.
                if (recommendData.value!!.lastIndex > lastIndex) {
                    //删除重复
                    recommendData.value!!.add(lastIndex + 1, it)
                    for (i in recommendData.value!!.lastIndex downTo (lastIndex + 1)) {
                        if (!(i != (lastIndex + 1) && scenicId == (recommendData.value!![i].scenicId))) {
                            continue
                        }
                        recommendData.value!!.removeAt(i)
                        break
                    }
                } else {
                    recommendData.value!!.add(it)
                }
            }
            recommendData.value = recommendData.value
            // Points the view at the inserted scene.
            pagePosition.value = lastIndex + 1
        })
    }

    /*重置播放列表*/
    fun resetPlayList(sceneData: RecommendGuide,isSave:Boolean = true) {
        RouterUtils.flushSceneSongOfRecommend(sceneData, "0")
        // Requires markerAudios to be non-empty with a non-null audio; otherwise this throws.
        val songBean = sceneData.markerAudios.first().audio!!
        LoadingApp.recommendCurrentAudioId = songBean.audioId
        // Resets the speed to 1.0, both in memory and in the value saved for this scenic.
        LoadingApp.recommendSpeed = "1.0"
        AppUtilsLy.saveSpeed("1.0",sceneData.scenicId)
        ViseLog.e("开始连续播放21")
        AppUtilsLy.saveContinuouslyStatue(0,true,sceneData.scenicId)
        if (isSave){
            savePlay(sceneData.scenicName, sceneData.scenicId, sceneData.imgUrl)
        }
    }

    private fun savePlay(scenicName: String?, scenicId: String?, imgUrl: String?) {
        val data = PlayViewData()
        data.scenicName = scenicName
        data.scenicId = scenicId
        data.showType = "0"
        data.img = imgUrl
        // Stores the scene as JSON under "play_view", with showType "0".
        KVUtils.getInstance()!!.putString("play_view" , Gson().toJson(data ))
    }

    /**
     * Affects only later requests; it does not reload the data.
     */
    fun updateLocation(latitude: String, longitude: String) {
        this.latitude = latitude
        this.longitude = longitude
    }
}
