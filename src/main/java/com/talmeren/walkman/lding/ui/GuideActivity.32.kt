package com.talmeren.walkman.lding.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {


    private lateinit var ivPart: ImageView

    //定义infoWindow变量，用来显示弹窗信息
    private var mInfoWindow: InfoWindow? = null
    private var infoView: View? = null
    private var guideScendData = ArrayList<GuideScendData>()
    private fun zoomMap(isShow: Boolean) {
        if (!isShow) {
            // visualCentralCoor is split on "," into latitude (first) and longitude (second). The
            // `!!` throws if the scenic details have not loaded yet.
            var visualCentralCoor = scenicDetailsRsp!!.content!!.visualCentralCoor!!
            val filed = visualCentralCoor.split(",")
            // The map is recentred at currentLevel only when isShow is false; checkLineOrMarker
            // runs either way.
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    LatLng(
                        filed[0].toDouble(),
                        filed[1].toDouble()
                    ), currentLevel
                )
            )
        }
        checkLineOrMarker(isShow)
    }

    private fun markersClick(id: String, location: LatLng, isAdd: Boolean) {
        ViseLog.e("点击marker：$id")
        // The bottom sheet and the part view are closed before the marker task runs, so they do
        // not overlap the info window.
        if (mScrollLayout.isShow()) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        // markerClickTask runs on the IO dispatcher, not on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            markerClickTask(id, this@GuideActivity, isAdd, location)
        }
    }

    private fun showInfoWindows(
        location: LatLng,
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        isMustVisit: String?,
        content: String?,
        img: String?,
        name: String?,
        markerId: String?
    ) {
        // Any window already shown is hidden first, so at most one info window is on the map.
        removeInfoWindows()
        if (scenicMarker != null) {
            addInfoWindows(
                location,
                scenicMarker,
                isMustVisit,
                content,
                img,
                name,
                markerId
            )
        } else {
            // Without a scenic marker, a window is shown only when there is content text.
            if (!TextUtils.isEmpty(content)) {
                addInfoWindows(location, null, isMustVisit, content, img, name, markerId)
            }
        }

    }

    private fun addInfoWindows(
        location: LatLng,
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        isMustVisit: String?,
        content: String?,
        img: String?,
        name: String?,
        markerId: String?,
    ) {
        var imgUrl = img
        // 如果已下载离线，则使用本地路径
        if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
            val markerImg = DownloadOfflineUtils.getScenicMarkerImg(scenicId, markerId!!)
            imgUrl = markerImg ?: img
        }
        Glide.with(this@GuideActivity)
            .asBitmap()
            .load(
                if (imgUrl.isNullOrEmpty()) R.drawable.default_image else imgUrl
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // One InfoWindow is created and then reused; later calls only swap its view,
                    // position and offset.
                    if (mInfoWindow == null) {
                        mInfoWindow = InfoWindow(
                            getInfoWindoView(
                                scenicMarker,
                                resource,
                                content,
                                name,
                                img.isNullOrEmpty()
                            ),
                            location,
                            -(if (isMustVisit == "1") {
                                AutoSizeUtils.dp2px(this@GuideActivity, 77f)
                            } else {
                                AutoSizeUtils.dp2px(this@GuideActivity, 57f)
                            })
                        )
                    } else {
                        mInfoWindow!!.view =
                            getInfoWindoView(
                                scenicMarker,
                                resource,
                                content,
                                name,
                                img.isNullOrEmpty()
                            )
                        mInfoWindow!!.position = location
                        mInfoWindow!!.yOffset = -(if (isMustVisit == "1") {
                            AutoSizeUtils.dp2px(this@GuideActivity, 77f)
                        } else {
                            AutoSizeUtils.dp2px(this@GuideActivity, 57f)
                        })
                    }
                    // The tag carries the marker id, so the window shown can be matched back to
                    // its marker.
                    mInfoWindow!!.tag = markerId
                    mBaiduMap!!.showInfoWindow(mInfoWindow)
                }

            })

    }

    private fun removeInfoWindows() {
        if (mInfoWindow != null) {
            mBaiduMap!!.hideInfoWindow(mInfoWindow)
        }
    }

    private fun getInfoWindoView(
        scenicMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic?,
        img: Bitmap?, content: String?, name: String?, invisibleImg: Boolean = false
    ): View? {
        // The view is inflated once and reused for every window. Each call therefore resets the
        // texts, visibilities, sizes and listeners it depends on.
        if (infoView == null) {
            infoView = LayoutInflater.from(this).inflate(R.layout.guide_info_view, null)
        }

        val tvName = infoView!!.findViewById<TextView>(R.id.tv_name);
        val tvContent = infoView!!.findViewById<TextView>(R.id.tv_content);
        val tvGo = infoView!!.findViewById<TextView>(R.id.tv_go);
        val tvNumber = infoView!!.findViewById<TextView>(R.id.tv_number);
        val imImg = infoView!!.findViewById<ImageView>(R.id.im_img)
        val imClose = infoView!!.findViewById<ImageView>(R.id.im_close)
        val vV = infoView!!.findViewById<View>(R.id.v_bac)
        val reViews = infoView!!.findViewById<View>(R.id.re_v_view)
        val linContent = infoView!!.findViewById<View>(R.id.lin_content)
        val cardImg = infoView!!.findViewById<View>(R.id.card_img)


        val laVBac = vV.layoutParams as RelativeLayout.LayoutParams
        val lincontentnParams = linContent.layoutParams as RelativeLayout.LayoutParams

        // Plain content window: content area 97dp high, background 97 x 230dp, and no audio row or
        // count label.
        if (scenicMarker == null) {
            lincontentnParams.height = AutoSizeUtils.dp2px(this@GuideActivity, 97f)

            laVBac.height = AutoSizeUtils.dp2px(this@GuideActivity, 97f)
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)

            reViews.visibility = View.GONE
            tvNumber.visibility = View.GONE
            tvName.text = content
            tvName.text = name.toString()
            tvContent.maxLines = 3
            tvContent.text = content

        } else {

            // Scenic window: content area 79dp, background 121dp high, with the audio row shown.
            lincontentnParams.height = AutoSizeUtils.dp2px(this@GuideActivity, 79f)
            reViews.visibility = View.VISIBLE
            laVBac.height = AutoSizeUtils.dp2px(this@GuideActivity, 121f)
            if (!(TextUtils.isEmpty(content))) {
                tvContent.visibility = View.VISIBLE
                laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
                tvContent.text = content
            } else {
                laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
                tvContent.visibility = View.GONE
            }
            tvName.text = name.toString()
            tvContent.maxLines = 1
            tvNumber.visibility = View.VISIBLE
            // An audio count above zero shows the count label and keeps the content to one line.
            // Otherwise the content gets two lines and the label is hidden.
            if (scenicMarker.audioNum != null && scenicMarker.audioNum!!.toInt() > 0) {
                tvContent.maxLines = 1
                tvNumber.visibility = View.VISIBLE
                tvNumber.text =
                    if (isGuideEn) "${scenicMarker.audioNum}Attractions" else "${scenicMarker.audioNum}处讲解"

            } else {
                tvContent.maxLines = 2
                tvNumber.visibility = View.GONE
            }
            // Each tap on "go" closes the window, appends this scenic to guideScendData and calls
            // checkMap. Repeated taps append repeated entries.
            tvGo.setOnClickListener {
                removeInfoWindows()
                guideScendData.add(
                    GuideScendData(
                        null,
                        false,
                        scenicMarker.scenicId,
                        name.toString(),
                        scenicMarker.showType.toString()
                    )
                )
                checkMap()
            }

        }
        // This width overrides the widths set above: 153dp when the image card is hidden, 230dp
        // when it is shown.
        if (invisibleImg) {
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 153f)
            cardImg.gone()
        } else {
            laVBac.width = AutoSizeUtils.dp2px(this@GuideActivity, 230f)
            cardImg.visible()
        }

        // The params are assigned back so the size changes apply to the reused view.
        linContent.layoutParams = lincontentnParams
        vV.layoutParams = laVBac
        imImg.setImageBitmap(img)

        // 点击文字进详情
        linContent.setOnClickListener {
            // isFastClick drops rapid repeat taps, so the detail screen is not started twice.
            if (!AppUtilsLy.isFastClick()) {
                GuideAudioDetailActivity.start(
                    this,
                    dataRsp,
                    scenicDetailsRsp?.content,
                    isEn()
                )
            }
        }
        // 点击图片进详情
        cardImg.setOnClickListener {
            if (!AppUtilsLy.isFastClick()) {
                GuideAudioDetailActivity.start(
                    this,
                    dataRsp,
                    scenicDetailsRsp?.content,
                    isEn()
                )
            }
        }

        imClose.setOnClickListener {
            removeInfoWindows()
        }
        return infoView
    }

    /**
     * These are static fields, shared by every GuideActivity instance, and they outlive any one
     * activity.
     */
    companion object {
        private var scenicDetailsRsp: ScenicDetailsRsp? = null
        private var dataRsp: GuideDataRsp? = null
        private var isEn = false
    }

    //定义缩放级别
    private var currentLevel = 0f
    private var isGuideEn = false
    var mBaiduMap: BaiduMap? = null
    lateinit var mScrollLayout: ScrollLayout

    //缓存
    private val tvCacheCurrent by lazy { findViewById<TextView>(R.id.tv_cache_current) }
    private val tvCacheSize by lazy { findViewById<TextView>(R.id.tv_cache_size) }
    private val cacheClose by lazy { findViewById<ImageView>(R.id.cache_close) }
    private val reCache by lazy { findViewById<RelativeLayout>(R.id.re_cache) }
    private val linCacheBu by lazy { findViewById<LinearLayout>(R.id.lin_cache_bu) }

}
