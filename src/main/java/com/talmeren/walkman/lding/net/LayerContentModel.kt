/*
 * Fetches layer content through the default Retrofit manager and publishes it to layerContentData.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.LayerContent
import com.talmeren.walkman.lding.utils.launch

class LayerContentModel : ViewModel() {
    var layerContentData: MutableLiveData<LayerContent> = MutableLiveData()

    fun getLayerContent() {
        launch {
            // If the manager, the response or its content is null, nothing is posted and observers
            // keep the previous value.
            RetrofitManager.getAppDefault()?.getLayerContent()?.content?.let {
                layerContentData.value = it
            }
        }
    }
}
