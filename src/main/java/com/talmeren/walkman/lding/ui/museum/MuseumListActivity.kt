/*
 * Shows a refreshable list of museums, each row with a horizontal strip of images. MuseumModel
 * fetches the data once when the screen opens and again on each pull-to-refresh, then posts it to
 * LiveData. The observer set up in initView hands the list to MuseumListAdapter. Each row binds
 * its own MuseumItemImgAdapter. Tapping a row or one of its images opens the same navigation page
 * for that museum, and tapping the map label opens a route dialog.
 */
package com.talmeren.walkman.lding.ui.museum

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.museum.MuseumImg
import com.talmeren.walkman.lding.entity.museum.MuseumItemData
import com.talmeren.walkman.lding.entity.museum.MuseumListData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils

class MuseumListActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels, so the LiveData and its last value outlive view
     * recreation.
     */
    private val museumModel by viewModels<MuseumModel>()

    private val museumList by lazy { findViewById<PullRecyclerView>(R.id.museum_list) }

    private val museumListAdapter by lazy { MuseumListAdapter() }

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_museum_list
    }

    /**
     * Binds one museum row, building the nested image strip and wiring the map and image tap
     * handlers.
     */
    inner class MuseumListAdapter : BaseRecyclerAdapter<MuseumItemData>() {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_museum_list

        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: MuseumItemData
        ) {
            val museumTitle = getView(holder, R.id.tv_museum_item_title) as TextView
            val museumLocation = getView(holder, R.id.tv_museum_item_location) as TextView
            val audioNum = getView(holder, R.id.tv_museum_item_audio_num) as TextView
            val museumItemList = getView(holder, R.id.museum_item_list) as RecyclerView

            // A fresh image adapter is created on every bind, so a recycled row drops the strip
            // left over from its previous museum.
            val itemAdapter = MuseumItemImgAdapter()
            museumItemList.adapter = itemAdapter
            itemAdapter.datas = data.imgList

            museumTitle.text = data.scenicName
            museumLocation.text = data.scenicAddr
            // The count text is always set but only shown when audioNum is above zero; for
            // example, 3 gives "3处讲解" and is visible, while 0 is hidden.
            audioNum.setVisible(data.audioNum > 0)
            audioNum.text = "${data.audioNum}处讲解"
            val museumItemToMap = getView(holder, R.id.tv_museum_item_to_map) as TextView
            museumItemToMap.setOnClickListener {
                // 显示地图路线弹窗
                val mapRout = DialogMapRoute.getInstance()
                mapRout?.setMapRouteData(
                    null,
                    LatLng(data.lat, data.lng),
                    data.scenicName
                )

                mapRout?.show(supportFragmentManager, "")
            }

            // Which image was tapped is ignored; any image opens the same page as a row tap, with
            // isSeparateUnlock true only when the flag equals 1.
            itemAdapter.setOnItemClickListener { v, position, museumImg ->
                LoadingApp.setBuriedPointSource("museum")
                AppUtilsLy.goToTheNavigationPage(
                    this@MuseumListActivity,
                    data.scenicId,
                    data.scenicName,
                    data.showType,
                    isSeparateUnlock = data.isSeparateUnlock == 1,
                    isMuseum = true
                )
            }

        }

    }

    /**
     * Declared as a nested class rather than inner, so it holds no reference to the activity and
     * the default ViewModel factory can build it with its no-argument constructor.
     */
    class MuseumModel : ViewModel() {
        var scenicMuseumData = MutableLiveData<MuseumListData>()
        fun getScenicMuseum() {
            // Each call starts a new request; assigning the response content triggers the observer
            // in initView.
            launch({
                val rsp = RetrofitManager.getAppDefault()!!.apiService.getMuseumInfo()
                scenicMuseumData.value = rsp.content
            })
        }
    }

    /**
     * The first image is a wide card with no caption, and every later image is a narrow card with
     * its name shown.
     */
    inner class MuseumItemImgAdapter : BaseRecyclerAdapter<MuseumImg>() {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_museum_item_img

        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: MuseumImg
        ) {
            val cardView = getView(holder, R.id.museum_img_card) as CardView
            val imgView = getView(holder, R.id.museum_img) as ImageView
            Glide.with(imgView.context)
                .load(data.url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgView)

            val museumImgName = getView(holder, R.id.tv_museum_img_name) as TextView
            // A missing name becomes empty text, so a recycled view never keeps an old caption.
            museumImgName.text = data.name ?: ""
            museumImgName.setVisible(position > 0)

            val params = cardView.layoutParams as RelativeLayout.LayoutParams
            // Width is reset on every bind because cards are recycled; for example, position 2
            // gets 85dp and position 0 is widened to 180dp just below.
            params.width = AutoSizeUtils.dp2px(this@MuseumListActivity, 85f)

            if (position == 0) {
                params.width = AutoSizeUtils.dp2px(this@MuseumListActivity, 180f)
            }

            cardView.layoutParams = params
        }
    }

    override fun initView() {
        // Only pull-to-refresh is used, which is why onLoadMore is left empty.
        museumList.setIsRefreshEnabled(true)
        museumList.setIsLoadMoreEnabled(false)

        museumList.adapter = museumListAdapter
        // 添加列表的头布局
        museumList.addHeaderView(this, R.layout.heard_museum_top)

        museumModel.scenicMuseumData.observe(this) {
            // Completion is signalled before the null check, so the refresh indicator stops even
            // when a null value arrives.
            museumList.setPullLoadMoreCompleted()
            it ?: return@observe
            museumListAdapter.datas = it.museumList
        }
        // Initial load; onRefresh repeats the same request.
        museumModel.getScenicMuseum()

        museumList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                museumModel.getScenicMuseum()
            }

            override fun onLoadMore() {
            }

        })

        museumListAdapter.setOnItemClickListener { v, position, data ->
            LoadingApp.setBuriedPointSource("museum")
            AppUtilsLy.goToTheNavigationPage(
                this,
                data.scenicId,
                data.scenicName,
                data.showType,
                isSeparateUnlock = data.isSeparateUnlock == 1,
                isMuseum = true
            )
        }

        // Back clicks go to onWidgetClick, which closes the screen.
        addOnClickListeners(R.id.museum_back)
    }

    /**
     * Left empty because loading is handled by MuseumModel instead.
     */
    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(v: View?) {
        when (v?.id) {
            R.id.museum_back -> {
                finish()
            }
        }
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isShowFloat(): Boolean = true

    override fun isBindEventBus(): Boolean = true

    override fun isApplyStatusBarTranslucency(): Boolean = false
}
