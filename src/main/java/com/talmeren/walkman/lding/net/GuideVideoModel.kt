/*
 * ViewModel that requests home video data through RetrofitManager's default API service inside a
 * coroutine and publishes the response content to observers through homeVideoData.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.utils.launch

class GuideVideoModel : ViewModel() {

    var homeVideoData = MutableLiveData<HomeVideoData>()

    fun getHomeVedioList() {
        launch(this ) {
            // A null anywhere in this chain (manager, service or response) skips the assignment,
            // so homeVideoData keeps its previous value.
            RetrofitManager.appDefault?.apiService?.getHomeVedioList()?.apply {
                homeVideoData.value = this.content;
            }
        }

    }


}
