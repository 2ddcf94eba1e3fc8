package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.entity.DtoContent
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.NetworkUtils2
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.google.android.material.tabs.TabLayout
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import java.io.File
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 讲解
 */
class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    companion object {
        internal lateinit var scenicId: String
    }

    private lateinit var ivDownloadOffine: ImageView
    private var isZip = 0
    /**
     * Runs after the offline-package lookup succeeds. A null content returns before the download
     * icon is shown, so the icon stays hidden for scenic spots without a package.
     */
    override fun getOLDownLoadScenicByScenicIdSuccess(dataRsp: DownLoadScenicListRsp) {
        if (dataRsp.success) {
            if (null != dataRsp.content) {
                downLoadRsp = dataRsp.content
            } else {
                return
            }
            visible(ivDownloadOffine)
            var index = 0
            // An existing Aria entity for the same file URL is reused by id, so the button
            // controls that task instead of queuing a second download of the same file.
            val task =
                Aria.download(this).getFirstDownloadEntity(dataRsp.content!!.fileUrl)
            var isUpdata = false
            getTvCacheCurrent().text = "下载"
            if (task != null) {
                val entity = task
                downLoadTaskId = entity.id
                if (entity.state == 3) {
                    getTvCacheCurrent().text = "等待中"
                }
            }
            // Completed tasks carry a serialized DownLoadDataRsp in their extend field; entries
            // with an empty field are skipped. Only the first entry for this scenicId is compared.
            // For example, server version 3 against local version 2 marks an update.
            val taskList = Aria.download(this).allCompleteTask
            if (null !== taskList) {
                for (i in taskList.indices) {
                    if (!TextUtils.isEmpty(taskList[i].str)) {
                        val localRsp =
                            GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                                taskList[i].str,
                                DownLoadDataRsp::class.java
                            )
                        if (localRsp.scenicId == scenicId) {
                            if (dataRsp.content!!.version > localRsp.version) {
                                //说明有更新
                                ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache_updata)
                                // This position is used later to remove the outdated completed
                                // record before downloading again.
                                index = i
                                isUpdata = true
                                getTvCacheCurrent().text = "更新"
                            }
                            break
                        }
                    }
                }
            }
            getTvCacheSize().text = "离线包共 ${dataRsp.content!!.fileSize}MB"
            getCacheClose().setOnClickListener { getReCache().visibility = View.GONE }
            // With a known task id, the tap acts on the task's current state. State 2 resumes, 4
            // stops and 3 only relabels. With no task id, it starts a download. Off Wi-Fi,
            // resuming or starting goes through the confirmation dialog.
            getLinCacheBu().setOnClickListener {
                if (downLoadTaskId != -1L) {
                    val entity = Aria.download(this).getDownloadEntity(downLoadTaskId)
                    when (entity.state) {
                        2 -> {
                            if (NetworkUtils2.isWifi(this@GuideActivity)) {
                                Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions()
                                    .resume()
                            } else {
                                showNetWorkDialog(taskList, dataRsp.content!!, isUpdata)
                            }
                        }
                        4 -> {
                            Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().stop()
                        }
                        3 -> {
                            getTvCacheCurrent().text = "等待中"
                        }
                    }
                } else {
                    if (!NetworkUtils2.isWifi(this@GuideActivity)) {
                        showNetWorkDialog(taskList, dataRsp.content!!, isUpdata)
                        return@setOnClickListener
                    }
                    // Removing the old record and zip first makes isScenicOffline false below, so
                    // an update falls through to a fresh download.
                    if (isUpdata) {
                        Aria.download(this).load(taskList!![index].id).setExtendField("")
                            .removeRecord()
                        DownloadOfflineUtils.delScenicOfflineZip(scenicId)
                        ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache)
                    }
                    if (!DownloadOfflineUtils.isScenicOffline(scenicId)) {
                        // The quota is checked only for new packages, not updates. If
                        // "offline_packager_num" is unset, the default of 0 makes the count check
                        // true, and every new download is refused.
                        if (!isUpdata) {
                            val packageNum =
                                KVUtils.getInstance()!!.getInt("offline_packager_num", 0)
                            ViseLog.e("最多：$packageNum---当前：${getTaskListSize()}")
                            if (getTaskListSize() >= packageNum) {
                                ToastUtils.show("每个账号最多下载${packageNum}个离线包")
                                return@setOnClickListener
                            }
                        }
                        val localFile = DownloadOfflineUtils.getScenicOfflineZipPath(dataRsp.content!!.scenicId!!)
                        // The parent directory must exist before Aria writes to the file path.
                        val temp = File(localFile).parentFile!!
                        if (!temp.exists()) temp.mkdirs()
                        // This JSON becomes the task's extend field. The progress callbacks and
                        // getTaskListSize parse it back to match the scenicId and userId.
                        val downLoadEntity = DownLoadDataRsp()
                        downLoadEntity.scenicId = dataRsp.content!!.scenicId
                        downLoadEntity.downloadPath = localFile
                        downLoadEntity.scenicName = dataRsp.content!!.scenicName
                        downLoadEntity.fileUrl = dataRsp.content!!.fileUrl
                        downLoadEntity.fileSize = dataRsp.content!!.fileSize
                        downLoadEntity.showType = dataRsp.content!!.showType
                        downLoadEntity.version = dataRsp.content!!.version
                        downLoadEntity.city = dataRsp.content!!.city
                        downLoadEntity.userId = userId()
                        downLoadTaskId = Aria.download(this)
                            .load(dataRsp.content!!.fileUrl!!)
                            .ignoreCheckPermissions()
                            .setFilePath(localFile)
                            .setExtendField(
                                GsonFactory.getSingletonGson().toJson(downLoadEntity)
                            ).create()
                    }
                }
            }
            // With isZip reset to 0, a scenic spot already available offline opens the panel only
            // when isUpdata is true.
            isZip = 0
            ivDownloadOffine.setOnClickListener {
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    if (isUpdata || (isZip != 0 && isZip != 2)) {
                        // Visitors get the login dialog. Activated users get the download panel.
                        // Unactivated users get the panel only if the spot is purchased. Any other
                        // state does nothing.
                        when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                            "USE_STATE_VISITOR" -> {
                                LoginDialog.getInstance()?.show(supportFragmentManager,"LoginDialog")
                            }
                            "USE_STATE_ACTIVATE" -> {
                                getReCache().visibility = View.VISIBLE
                            }
                            "USE_STATE_UN_ACTIVATE" -> {
                                if (isPurchased) { getReCache().visibility = View.VISIBLE }else{ ToastUtils.show("激活会员后可下载") }
                            }
                            else -> {

                            }
                        }
                    }
                } else {
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_VISITOR" -> {
                            LoginDialog.getInstance()?.show(supportFragmentManager,"LoginDialog")
                        }
                        "USE_STATE_ACTIVATE" -> {
                            getReCache().visibility = View.VISIBLE
                        }
                        "USE_STATE_UN_ACTIVATE" -> {
                            if (isPurchased) { getReCache().visibility = View.VISIBLE }else{ ToastUtils.show("激活会员后可下载") }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Confirmation shown off Wi-Fi. Confirming does the same state handling or fresh download as
     * the cache button, then always dismisses.
     */
    private fun showNetWorkDialog(taskList:List<DownloadEntity>?,content:DtoContent,isUpdata:Boolean) {
        val dialog = Dialog(this, R.style.single_dialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_network_statue, null)
        //点击返回
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvCommit = view.findViewById<TextView>(R.id.tv_commit)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvCommit.setOnClickListener {
            if (downLoadTaskId != -1L) {
                val entity = Aria.download(this).getDownloadEntity(downLoadTaskId)
                when (entity.state) {
                    4 -> {
                        Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().stop()
                    }
                    3 -> {
                        getTvCacheCurrent().text = "等待下载"
                    }
                    2 -> {
                        Aria.download(this).load(downLoadTaskId).ignoreCheckPermissions().resume()
                    }
                }
            } else {
                if (isUpdata) {
                    Aria.download(this).load(taskList!![count].id)
                        .setExtendField("")
                        .removeRecord()
                    DownloadOfflineUtils.delScenicOfflineZip(scenicId)
                    ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache)
                }
                if (!DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    if (!isUpdata) {
                        val packageNum =
                            KVUtils.getInstance()!!.getInt("offline_packager_num", 0)
                        ViseLog.e("最多：$packageNum---当前：${getTaskListSize()}")
                        if (getTaskListSize() >= packageNum) {
                            ToastUtils.show("每个账号最多下载${packageNum}个离线包")
                            // The dialog is dismissed here because the early return skips the
                            // dismiss at the end.
                            dialog.dismiss()
                            return@setOnClickListener
                        }
                    }
                    val localFile =
                        DownloadOfflineUtils.getScenicOfflineZipPath(scenicId)
                    val temp = File(localFile).parentFile!!
                    if (!temp.exists()) temp.mkdirs()
                    val downLoadEntity = DownLoadDataRsp()
                    downLoadEntity.scenicId = content.scenicId
                    downLoadEntity.downloadPath = localFile
                    downLoadEntity.scenicName = content.scenicName
                    downLoadEntity.fileUrl = content.fileUrl
                    downLoadEntity.fileSize = content.fileSize
                    downLoadEntity.showType = content.showType
                    downLoadEntity.version = content.version
                    downLoadEntity.city = content.city
                    downLoadEntity.userId = userId()
                    downLoadTaskId = Aria.download(this)
                        .load(content.fileUrl!!)
                        .ignoreCheckPermissions()
                        .setFilePath(localFile)
                        .setExtendField(
                            GsonFactory.getSingletonGson().toJson(downLoadEntity)
                        ).create()
                }
            }
            dialog.dismiss()
        }
        dialog.show()
        // Window attributes are set after show(). The width of 267 dp is converted with AutoSize,
        // and the height wraps the content.
        val dialogWindow: Window? = dialog.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AutoSizeUtils.dp2px(this, 267f); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
    }

    private var count = 0
    /**
     * Counts only Aria tasks whose extend field has the current userId, so the quota is per
     * account. A null task list counts as 0.
     */
    private fun getTaskListSize(): Int {
        val taskList = Aria.download(this).taskList ?: return 0
        var taskSize = 0
        for (i in taskList.indices) {
            val dataRsp =
                GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                    taskList[i].str,
                    DownLoadDataRsp::class.java
                )
            if (dataRsp.userId == userId()) {
                taskSize += 1
            }
        }
        return taskSize
    }
    /**
     * Each callback below updates the label only when the task's scenicId matches the package
     * shown. Progress from other scenic downloads then can't overwrite it.
     */
    override fun onTaskStop(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            getTvCacheCurrent().text = "下载进度：${task.entity.percent}%  点击继续"
    }

    /**
     * Unlike the other callbacks, this one applies to any failing task. Resetting downLoadTaskId
     * to -1 makes the next tap create a new download.
     */
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        ToastUtils.show("下载失败")
        task?.let { Aria.download(this).load(task.entity.id).setExtendField("").cancel(true) }
        downLoadTaskId = -1L
        getTvCacheCurrent().text = "下载"
    }

    override fun onWait(task: DownloadTask?) {
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        ) {
            getTvCacheCurrent().text = "等待中"
        }
    }

    override fun onPre(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            getTvCacheCurrent().text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    override fun onTaskResume(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            getTvCacheCurrent().text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    override fun onTaskStart(task: DownloadTask?) {
        if (null == downLoadRsp) return
        if (GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>(
                task!!.entity.str,
                DownLoadDataRsp::class.java
            ).scenicId == downLoadRsp!!.scenicId
        )
            getTvCacheCurrent().text = "下载进度：${task.entity.percent}%  点击暂停"
    }

    private var quitGlanceStr = ""
    /**
     * -1 means no Aria task is known for this page's package.
     */
    private var downLoadTaskId = -1L
    private lateinit var tvCurrentSpot: TextView
    private lateinit var tvCurrentSpotFloor: TextView
    private lateinit var llMap: LinearLayout
    private lateinit var glanceMapView: MapView
    private lateinit var ivLocation: ImageView
    private lateinit var ivInfo: ImageView
    private lateinit var ivFloor: ImageView
    private lateinit var ivSearch: ImageView
    private lateinit var baiduMap: BaiduMap
    private lateinit var dataBean: GuideBean.Data
    /**
     * Null until the package lookup returns content. Most download callbacks return early while it
     * is null.
     */
    private var downLoadRsp: DtoContent? = null
    private var isPurchased = false
    /**
     * A non-empty message is shown as a toast. Non-null content is passed to the voice player.
     */
    override fun onGetUserPositionRspSuccess(dataRsp: SaveUserPositionRsp) {
        if (dataRsp.success) {
            if (!dataRsp.message.isNullOrEmpty()) {
                ToastUtils.show(dataRsp.message)
            }
            if (dataRsp.content != null) //有语音
                PlayVoiceManager.getInstance().setDataAndPlay(dataRsp.content!!)
        }
    }

    private lateinit var llOffline: LinearLayout
    private var guidePresenter: IGuidePresenter? = null
    private var scenicDetail: DtoContent? = null
    /**
     * Clears the map and centres it on the reported position. Only purchased spots show the
     * offline area and request package info. The position is always reported back afterwards.
     */
    override fun getOLScenicDetailsSuccess(dataRsp: DtoContentDataRsp) {

        if (dataRsp.code == 438) {//游客
            ViseLog.e("游客")
        }
        if (dataRsp.success) {
            if (null == dataRsp.content) return
            scenicDetail = dataRsp.content
            baiduMap.clear()
            val ll = LatLng(dataRsp.content!!.currentLatitude, dataRsp.content!!.currentLongitude)
            setAddress(ll)
            isPurchased = dataRsp.content!!.isPurchased
            if (isPurchased) {
                llOffline.visibility = View.VISIBLE
                guidePresenter?.getDownLoadScenicByScenicId(this, scenicId)
            } else {
                llOffline.visibility = View.GONE
            }
            guidePresenter?.saveUserPosition(this, dataRsp.content!!, ll)
        }
    }

    /**
     * Moves to the first result only, at zoom 19 with a 1500 ms animation. An empty result shows
     * the no-data toast.
     */
    override fun onGetInfoRspSuccess(dataRsp: InfoRspDataRsp) {
        if (dataRsp.success) {
            if (dataRsp.content.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.no_data))
            } else {
                val latitude = dataRsp.content!![0].latitude
                val longitude = dataRsp.content!![0].longitude
                //设置地图缩放级别 ,比例为当前的地图状态
                val builder: MapStatus.Builder = MapStatus.Builder()
//        构建移动动画时间
                val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    builder.target(
                        LatLng(
                            latitude, longitude
                        )
                    )
                        .zoom(19F).build()
                )
                baiduMap.animateMapStatus(
                    mapStatusUpdate,
                    1500
                )
            }
        }
    }

    /**
     * Floor currently shown. onFloorCheck compares against it to decide whether to pass a floor.
     */
    private var floor = 0
    override fun onInitData() {
        guidePresenter = GuidePresenter(this)
        guidePresenter?.getLocationData(this, scenicId)
        if (scenicId.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.empty_scenic_id))
            return
        } else {
            guidePresenter?.getScenicDetail(this, scenicId)
        }


    }

    /**
     * Re-selecting the current floor reloads without a floor argument. Any other floor is passed
     * explicitly.
     */
    override fun onFloorCheck(floor: Int) {
        if (floor == this.floor) {
            //刷新地图
            guidePresenter?.getLocationData(this, scenicId)
        } else {
            guidePresenter?.getLocationData(this, scenicId, floor)
        }
    }

    override fun onGetScenicLineSuccess(dataRsp: ScenicLineDataRsp) {
        if (dataRsp.success) {
            baiduMap.clear()
            if (dataRsp.content.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.no_data))
            } else {
                guidePresenter?.getGuideData(this, scenicId, OLGuideType.GUIDE, floor)
            }
        } else {
            ToastUtils.show("讲解路线:${dataRsp.message}")
        }
    }

    /**
     * Requests the route line, then draws one marker per mark. An empty mark list sets the floor
     * label with -99 and draws nothing.
     */
    override fun onGetGuideDataSuccess(writeList: GuideBean) {
        llMap.visibility = View.VISIBLE
        scenicId?.let { guidePresenter?.getScenicLine(this, floor, it) }
        if (writeList.data.marks.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.no_data))
            setCurrentSpotFloor(-99)
        } else {
            setCurrentSpotFloor(0)
            // Resets the location button to its normal icon and hides the glance map while markers
            // are shown.
            locationIndex = INDEX_TWO
            glanceMapView.visibility = View.INVISIBLE
            ivLocation.setImageResource(R.mipmap.ic_location_normal)
            dataBean = writeList.data
            for (a in writeList.data.marks.indices) {
                baiduMap.setMapStatus(
                    MapStatusUpdateFactory.zoomTo(MIN_ZOOM)
                )
                ViseLog.i(">>>>>>>>>>>>" + writeList.data.marks[a].toString())
                // markerList grows on every load and is not cleared here.
                markerList.add(writeList.data.marks[a])
                val b = BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_scenic_normal
                )
                //地图坐标实例化
                val extraInfo = Bundle()
                // The "mGuide" key must match the one read back in onMarkerClick.
                extraInfo.putSerializable("mGuide", writeList.data.marks[a])
                // Each mark is shifted by fixed offsets before plotting. For example, latitude
                // 30.00000 and longitude 120.00000 are drawn at 29.99737 and 119.99380.
                val d: Double =
                    writeList.data.marks[a].latitude.toDouble() - 0.00263
                val d2: Double =
                    writeList.data.marks[a].longitude.toDouble() - 0.00620
                val ll1 = LatLng(d, d2)

                //坐标转换微件
                val bItmapDes = BitmapDescriptorFactory.fromBitmap(
                    GetBitmapText.getBitmap(
                        BitmapDrawable(b),
                        "",
                        false
                    )
                )
                val ooA = MarkerOptions().position(ll1).icon(bItmapDes)
                    .extraInfo(extraInfo)
                baiduMap.addOverlay(ooA)
                //标志物 ,根据位置坐标 创建 创建出一个点击事件
            }
        }
    }


    /**
     * Returning true consumes the tap. The info window is anchored at the marker with a -47
     * offset, and tapping it repeats the mark content as a toast.
     */
    override fun onMarkerClick(marker: Marker): Boolean {//是否命中
        val dtoGuideLineWrite: DtoGuideMarker =
            marker.extraInfo!!.getSerializable("mGuide") as DtoGuideMarker
        val viewWindow = BaiduMapViewUtils.createTextMapView(this, dtoGuideLineWrite.markContent)
        baiduMap.showInfoWindow(
            InfoWindow(
                viewWindow,
                marker.position, -47
            )
        )
        viewWindow.setOnClickListener {
            ToastUtils.show(dtoGuideLineWrite.markContent)
        }
        return true
    }

    /**
     * Any tap on the map background closes an open info window.
     */
    override fun onMapClick(p0: LatLng?) {
        baiduMap.hideInfoWindow()
    }

    /**
     * Returning true consumes POI taps, so the map does no further handling of them.
     */
    override fun onMapPoiClick(p0: MapPoi?): Boolean {
        return true
    }

}
