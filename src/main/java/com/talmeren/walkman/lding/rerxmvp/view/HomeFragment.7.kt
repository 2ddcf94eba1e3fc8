package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.HomeDataJson
import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.adapter.RecyclerAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.ui.DownloadOfflineActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.SpanUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.http.conn.ConnectTimeoutException
import java.net.SocketTimeoutException

class HomeFragment : BaseFragment(), VMContract.CityRspView, VMContract.BannelByCityRspView,
    VMContract.ScenicRspView, VMContract.WeatherRspView, VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView, VMContract.PublicParamRspView, VMContract.HomeIconView {

    internal var menuContentDTO: StringBuilder = StringBuilder()
    private var netWorkErrorDialog: Dialog? = null
    private lateinit var recyclerAdapter: RecyclerAdapter
    var offlinePkgTip: Job? = null

    private var tvLocation: TextView? = null
    private var tvUserCacheTip: TextView? = null


    private fun currentScenicNoData() {
        val locData = AppUtilsLy.location
        // The cache key is the city name plus "HomeScenicList"; an empty string means no cached
        // list, so the adapter keeps its data.
        val json = KVUtils.instance!!.getString(locData.userCity + "HomeScenicList", "")
        if (json.isNotEmpty()) {
            val data = JSONObject.parseObject(json, ScenicRsp::class.java)
            val content = data.content!!
            recyclerAdapter.datas = content.dataList
        }
        tvLocation?.text = locData.userCity
        tvHomeLocation.text = locData.userCity
        checkCity(locData.userCity)
        tvUserCacheTip?.visible()
        tvUserCacheTip?.text = "您的定位地区暂无导览，为您推荐${locData.userCity}的景点"
        // The cache notice hides itself after 5 seconds.
        tvUserCacheTip?.postDelayed({
            tvUserCacheTip?.gone()
        }, 5000)
    }

    override fun updateWeatherRspSuccess(weatherRsp: WeatherRsp) {
        safeLaunch({
            // The weather content is applied on the main thread.
            withContext(Dispatchers.Main) {
                updateWeatherRspContent(this@HomeFragment, weatherRsp)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isShow starts false and is changed only here; the error dialog is shown only while it is
        // true.
        isShow = !hidden
    }

    override fun updateRecentlyScenicRspSuccess(recentlyScenicRsp: RecentlyScenicRsp) {
        if (recentlyScenicRsp.state == 200) {
            // The old menu content is cleared on every state 200 reply, even when the new content
            // is empty.
            menuContentDTO.clear()
            if (recentlyScenicRsp.content?.isNotEmpty() == true) {
                // The reply content is processed on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    recentlyScenicRspContent(recentlyScenicRsp, this@HomeFragment)
                }
            }
        }
    }

    var isShow = false

    // region 离线包更新提示
    private fun showOfflinePkgTip() {
        // Cancel any earlier tip job first so two tips never animate over the same view at once.
        offlinePkgTip?.cancel()
        offlinePkgTip = safeLaunch({
            // Nothing happens until the LiveData holds a value; an empty list hides the tip
            // instead.
            val list = userVm.offlinePkgLiveData.value ?: return@safeLaunch
            if (list.isEmpty()) {
                tvOfflinePkgTip.gone()
                return@safeLaunch
            }
            tvOfflinePkgTip.setOnClickListener {
                context?.let {
                    it.startActivity(Intent(it, DownloadOfflineActivity::class.java))
                }
            }
            var names = ""
            // Scenic names are joined with "、" and no separator after the last one, e.g. "AB" and
            // "CDEFG" give "AB、CDEFG".
            list.forEachIndexed { i, it ->
                names =
                    names + if (i == list.lastIndex) {
                        it.scenicName
                    } else {
                        "${it.scenicName}、"
                    }
            }
            // More than 7 characters are cut to 7 plus "…", so "AB、CDEFG" (8 chars) becomes
            // "AB、CDEF…".
            if (names.length > 7) {
                names = names.substring(0, 7) + "…"
            }
            tvOfflinePkgTip.setTipsText(names)
            RouteUtils.startMenuAnim(requireContext(), tvOfflinePkgTip)
            // The tip stays up for 4 seconds; cancelling the job during this delay skips the
            // dismiss animation.
            delay(4000)
            RouteUtils.startMenuAnimDismiss(requireContext(), tvOfflinePkgTip)
        })
    }

    private fun TextView.setTipsText(name: String) {
        text = SpanUtil.SpanBuilder().addForeColorSection("您下载的", Color.parseColor("#FF18181A"))
            .addForeColorSection(name, Color.parseColor("#FF3AC5D9"))
            .addForeColorSection("有更新啦！", Color.parseColor("#FF383838")).spanStrBuilder
    }
    // endregion


    override fun updateCityRspError(throwable: Throwable) {
        showError(throwable)
    }

    override fun updateBannelByCityRspError(throwable: Throwable) {
        showError(throwable)
    }

    override fun updateScenicRspError(throwable: Throwable?) {
        showError(throwable!!)
    }

    override fun updateRecentlyScenicRspError(throwable: Throwable) {
        showError(throwable)
    }

    private var isShowError = false
    /**
     * Only connect or socket timeouts raise the dialog, and only while a network connection
     * exists.
     */
    private fun showError(throwable: Throwable) {
        if (!NetworkUtils.isConnected(requireActivity())) return
        if (throwable is ConnectTimeoutException
            || throwable is java.net.SocketTimeoutException
        ) {
            // This flag allows a single dialog per run of timeouts; only the dialog's two buttons
            // clear it.
            if (isShowError) return
            isShowError = true
            if (isShow) {
                try {
                    showNetWorkErrorDialog()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun showNetWorkErrorDialog() {
        // With no list data yet, the bundled HomeDataJson icons, banners and scenic list fill the
        // page behind the dialog.
        if (recyclerAdapter.datas.isEmpty()) {
            val homeIconRsp = HomeDataJson.getJGQIcon
            setHomeIconData(homeIconRsp)
            val bannelByCityRsp = HomeDataJson.getAllBannelByCity
            setHomeBanner(bannelByCityRsp)
            val scenicRsp = HomeDataJson.getScenicList
            recyclerAdapter.datas = scenicRsp.content!!.dataList
        }
        // The dialog is created once and reused; if it is already showing, nothing is inflated
        // again.
        if (netWorkErrorDialog == null) {
            netWorkErrorDialog = Dialog(requireActivity(), R.style.single_dialog)
        } else {
            if (netWorkErrorDialog!!.isShowing) return
        }
        val dialog = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_network_error, null)
        val tvCancle =
            dialog.findViewById<View>(R.id.tv_cancle) as TextView
        val tvRef =
            dialog.findViewById<View>(R.id.tv_ref) as TextView
        tvCancle.setOnClickListener {
            isShowError = false
            netWorkErrorDialog!!.dismiss()
        }
        tvRef.setOnClickListener {
            isShowError = false
            refHomeData()
            netWorkErrorDialog!!.dismiss()
        }
        // Gravity, size and content view are applied after show(), and a new view is inflated each
        // time it is shown.
        netWorkErrorDialog!!.show()
        val window = netWorkErrorDialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER // 设置居中
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//设置高度
        netWorkErrorDialog!!.window!!.attributes = lp
        netWorkErrorDialog!!.window!!.setContentView(dialog)
        netWorkErrorDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroy()
    }

}
