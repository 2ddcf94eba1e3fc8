/*
 * Turns a map coordinate into a display name through the Baidu GeoCoder and hands it to one of two
 * callbacks, for a start or an end point. Call geoCoderInstance() before reverseGeoCoder(), or the
 * request is skipped while the loading dialog still shows. reverseGeoCoder() stores
 * isStartLocation, and the result callback reads it later to pick the callback, so the most recent
 * request's flag decides. desGeoCoder() drops the listener and destroys the coder.
 */
package com.talmeren.walkman.lding.utils.map

import android.content.Context
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.vise.log.ViseLog

class GeoCoderUtils {
    /**
     * Null until geoCoderInstance() runs; each reverse request goes through this instance.
     */
    private var mCoder: GeoCoder? = null
    private var coderResultListener: CoderResultListener? = null
    private var isStartLocation=false

    private val geoCoderResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
            // Forward geocoding results only close the dialog and reach no callback.
            AppLoadingDialog.getInstance().dismiss()
        }

        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {

            AppLoadingDialog.getInstance().dismiss()

            // On a null or failed result, the chosen callback gets null, so listeners must accept
            // a null address.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if(isStartLocation){
                    coderResultListener?.onGetReverseGeoCodeStartResult(null)
                }else{
                    coderResultListener?.onGetReverseGeoCodeEndResult(null)
                }
            }else {
                 // The first POI's name is preferred, and the formatted address is used only when
                 // poiList is null or empty; a null name or address throws here.
                 var address=if(reverseGeoCodeResult.poiList.isNullOrEmpty()){
                     reverseGeoCodeResult.address!!
                 }else{
                     reverseGeoCodeResult.poiList[0].name!!
                 }
                if(isStartLocation){
                    coderResultListener?.onGetReverseGeoCodeStartResult(address)
                }else{
                    ViseLog.e(address+"------"+reverseGeoCodeResult)
                    coderResultListener?.onGetReverseGeoCodeEndResult(address)
                }

            }



        }

    }

    fun geoCoderInstance(): GeoCoder? {
        // Each call replaces mCoder without destroying the instance it held before.
        mCoder = GeoCoder.newInstance()
        mCoder?.setOnGetGeoCodeResultListener(geoCoderResultListener)
        return mCoder
    }

    fun setCoderResultListener(coderResultListener: CoderResultListener) {
        this.coderResultListener = coderResultListener
    }

    /**
     * The default false routes the answer to onGetReverseGeoCodeEndResult.
     */
    fun reverseGeoCoder(point: LatLng,context: Context,isStartLocation:Boolean=false) {
        AppLoadingDialog.getInstance().show(context)
        ViseLog.e("逆地理编码："+isStartLocation)
        this.isStartLocation=isStartLocation
        // Nearby POIs are limited to the given type filter within a radius of 50.
        mCoder?.reverseGeoCode(
            ReverseGeoCodeOption().extensionsRoad(true).location(point)
                .poiType("旅游景点|风景区").newVersion(1).radius(50)
        )
    }

    fun desGeoCoder() {
        coderResultListener = null
        // mCoder still refers to the destroyed coder, so call geoCoderInstance() again before
        // reusing this object.
        mCoder?.destroy()
    }

    interface CoderResultListener {
        fun onGetReverseGeoCodeStartResult(address: String?)
        fun onGetReverseGeoCodeEndResult(address: String?)
    }

}
