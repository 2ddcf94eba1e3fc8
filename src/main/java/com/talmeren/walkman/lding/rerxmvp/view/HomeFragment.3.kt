package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.entity.HomeLocationData
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CityRspPresenter
import com.talmeren.walkman.lding.ui.CityActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment(), VMContract.CityRspView, VMContract.BannelByCityRspView,
    VMContract.ScenicRspView, VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView, VMContract.NearlyScenicRspView, VMContract.PublicParamRspView,
    VMContract.HomeIconView {

    private var tvTopLocationCity: TextView? = null

    private var tvLocation: TextView? = null
    private var changeCity: String = ""

    private var reChangeCity: RelativeLayout? = null

    private var changeCityTopJob: Job? = null

    private var changeCityDialog: Dialog? = null

    private var penmType: Int = 0

    private var mPage: Int = 0

    private var isCityPicker: Boolean = false

    private var allCity: CityListRsp? = null

    /**
     * requireView() throws if this is first read before the fragment's view exists or after it is
     * destroyed.
     */
    private val toolbarLayout: Lazy<RelativeLayout> = lazy {
        requireView().findViewById<RelativeLayout>(R.id.toolbar_layout)
    }

    private val getSelectCity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The result must carry extras with a City under "SELECT_CITY", or these non-null
                // assertions throw.
                val bundle = result.data!!.extras!!
                val cityNamePick = bundle.getParcelable<City>("SELECT_CITY")
                // Marks the city as user-chosen so later location events skip the automatic switch
                // at the showSelCity check.
                isCityPicker = true
                fromPickerData(cityNamePick!!)
            }
        }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        if (location.code == 51) {
            val location1 = location.location
            // Only code 51 events are handled, and only while LoadingApp.locationCount is 0; later
            // fixes leave the stored user location untouched.
            if (LoadingApp.locationCount == 0) {
                ViseLog.e("首页刷新位置信息")
                LoadingApp.userLat = location1.latitude.toString()
                LoadingApp.userLng = location1.longitude.toString()
                LoadingApp.userCity = location1.city
                LoadingApp.userCityCode = location1.cityCode
                LoadingApp.userProvince = location1.province
                getLocationData()
            }
        }
    }


    private fun getLocationData(isXPSuccess: Boolean = false) {
        // Until the city list has loaded into allCity, a location update is stored in LoadingApp
        // but triggers no list, banner or dialog.
        if (allCity != null) {
            val location = AppUtilsLy.getLocation()
            if (isXPSuccess) {
                // A successful locate ends the manual choice and saves the located city as the
                // current location.
                isCityPicker = false
                val data = HomeLocationData()
                data.userCity = checkCityEnd(LoadingApp.userCity)
                data.userLat = LoadingApp.userLat
                data.userLng = LoadingApp.userLng
                data.userCityCode = LoadingApp.userCityCode
                data.userProvince = LoadingApp.userProvince
                AppUtilsLy.saveLocation(data)
                goScenicRspBeijingList()
                checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            } else {
                ViseLog.e("当前城市有景点")
                // A city picked by hand is kept against new fixes unless AppUtilsLy.showSelCity()
                // allows the override.
                if (!isCityPicker || AppUtilsLy.showSelCity()) {
                    // This is a substring test, so the saved city counts as the same place
                    // whenever its name appears inside the located city name.
                    if (LoadingApp.userCity.contains(location.userCity)) {
                        mPage = 1
                        ViseLog.e("getScenicList---1")
                        getScenicList(
                            AppUtilsLy.checkCityEnd(LoadingApp.userCity),
                            LoadingApp.userLat,
                            LoadingApp.userLng
                        )
                        checkNearlyScenic(
                            AppUtilsLy.checkCityEnd(LoadingApp.userCity),
                            LoadingApp.userLat,
                            LoadingApp.userLng
                        )
                    } else {
                        //判断城市切换间隔
                        if (KVUtils.getInstance()!!
                                .getString("CHECK_CITY_TIMER", "0") == "0"
                        ) {
                            reChangeCity?.visibility = View.VISIBLE
                            tvTopLocationCity?.text =
                                "定位显示您在“${AppUtilsLy.checkCityEnd(LoadingApp.userCity)}”"
                            KVUtils.getInstance()!!
                                .putString("CHECK_CITY_TIMER", System.currentTimeMillis().toString())
                            // The job is kept so toSwitchCityView can cancel it before it hides
                            // the banner and requests nearby scenic a second time.
                            changeCityTopJob = lifecycleScope.launch {
                                delay(7000)
                                reChangeCity?.visibility = View.GONE
                                checkNearlyScenic(
                                    LoadingApp.userCity,
                                    LoadingApp.userLat,
                                    LoadingApp.userLng
                                )
                            }
                        } else {
                            if (AppUtilsLy.showChangeCity()) {
                                showchangeCityDialog()
                                KVUtils.getInstance()!!.putString(
                                    "CHECK_CITY_TIMER",
                                    System.currentTimeMillis().toString()
                                )
                            } else {
                                // changeCity holds the last city the user accepted, so the dialog
                                // reappears only when the located city has since moved away from
                                // it.
                                if (changeCity.isNotEmpty() && changeCity != LoadingApp.userCity) {
                                    showchangeCityDialog()
                                    KVUtils.getInstance()!!.putString(
                                        "CHECK_CITY_TIMER",
                                        System.currentTimeMillis().toString()
                                    )
                                } else {
                                    checkNearlyScenic(
                                        LoadingApp.userCity,
                                        LoadingApp.userLat,
                                        LoadingApp.userLng
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showchangeCityDialog() {
        // One Dialog is reused, and a call while it is showing returns early so prompts never
        // stack. Each show inflates a fresh layout and binds new listeners.
        if (changeCityDialog == null) {
            changeCityDialog = Dialog(requireActivity(), R.style.single_dialog)
        } else if (changeCityDialog!!.isShowing()) {
            return
        }
        val inflate = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_change_city, null)
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tv_commit = inflate.findViewById<TextView>(R.id.tv_commit)
        tv_cancel.setOnClickListener {
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            // Dismissing also runs the dismiss listener set below, which requests nearby scenic
            // for the same location.
            changeCityDialog!!.dismiss()
        }
        tv_commit.setOnClickListener {
            isCityPicker = false
            changeCity = LoadingApp.userCity
            goScenicRspBeijingList(
                City(
                    lat = LoadingApp.userLat,
                    lng = LoadingApp.userLng,
                    name = AppUtilsLy.checkCityEnd(LoadingApp.userCity)
                )
            )
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
            changeCityDialog!!.dismiss()
        }
        // The window attributes and content view are applied after show(), and the height is
        // 242.5dp converted to pixels by AutoSizeUtils.
        changeCityDialog!!.show()
        val window = changeCityDialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = AutoSizeUtils.dp2px(requireActivity(), 242.5f)
        changeCityDialog!!.getWindow()!!.setAttributes(params)
        changeCityDialog!!.getWindow()!!.setContentView(inflate)
        changeCityDialog!!.getWindow()!!.setWindowAnimations(R.style.MyCenterDialog)
        changeCityDialog!!.setOnDismissListener(DialogInterface.OnDismissListener {
            checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
        })
    }


    private fun refreshData() {
        // Without a connection only a toast is shown, and no location check or list request runs.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastUtils.show("网络连接失败")
            return
        }
        checkPenmLocatService()
        val location = AppUtilsLy.getLocation()
        ViseLog.e("getScenicList---2")
        getScenicList(location.userCity, location.userLat, location.userLng)
    }


    override fun onWidgetClick(view: View?) {
        // The handler expects a non-null view, and ids other than these three are ignored.
        when (view!!.id) {
            R.id.iv_search -> {
                toSearchView()
            }
            R.id.tv_home_location -> {
                getSelectCity.launch(Intent(requireContext(), CityActivity::class.java))
            }
            R.id.tv_renovate -> {
                refHomeData()
            }
        }
    }

    private fun toSwitchCityView() {
        isCityPicker = false
        changeCity = LoadingApp.userCity
        goScenicRspBeijingList(
            City(
                lat = LoadingApp.userLat,
                lng = LoadingApp.userLng,
                name = AppUtilsLy.checkCityEnd(LoadingApp.userCity)
            )
        )
        checkNearlyScenic(LoadingApp.userCity, LoadingApp.userLat, LoadingApp.userLng)
        changeCityTopJob?.cancel()
        reChangeCity?.visibility = View.GONE
    }

    /**
     * Domestic cities are searched first and foreign ones only if none matched. Within a list the
     * last matching name wins. With no match, or no city list, an empty HomeLocationData comes
     * back.
     */
    fun checkLocationCity(myCity: String): HomeLocationData {
        var isCurrentCity = false
        val hasData = HomeLocationData()
        if (allCity != null) {
            if (allCity!!.domesticCities != null) {
                allCity!!.domesticCities!!.alephGoup.forEach {
                    it.citys.forEach {
                        if (myCity.contains(it.name)) {
                            hasData.userCity = it.name
                            hasData.userLat = it.lat
                            hasData.userLng = it.lng
                            isCurrentCity = true
                        }
                    }
                }
            }
            if (allCity!!.foreignCities != null) {
                if (!isCurrentCity) {
                    allCity!!.foreignCities!!.alephGoup.forEach {
                        it.citys.forEach {
                            if (myCity.contains(it.name)) {
                                hasData.userCity = it.name
                                hasData.userLat = it.lat
                                hasData.userLng = it.lng
                            }
                        }
                    }
                }
            }
        }
        return hasData
    }


    private fun refHomeData() {
        checkNetWork()
        // The city list is fetched only while the cached copy under "CITY_LIST_CACHE_NEW" is
        // empty.
        if (KVUtils.getInstance()!!.getString("CITY_LIST_CACHE_NEW", "").isEmpty()) {
            CityRspPresenter.getPresenter(this, requireContext())?.requestCityRspList(requireContext())
        }
        goScenicRspBeijingList()
    }

    private fun fromPickerData(cityNamePick: City) {
        ViseLog.e("手动选择城市${cityNamePick.toString()}")
        AppUtilsLy.sendJPushRegistrationIdReceiver(cityNamePick.name)
        goScenicRspBeijingList(cityNamePick)
    }


    private fun checkCityEnd(locationCity: String): String {
        return AppUtilsLy.checkCityEnd(locationCity)
    }

    private fun goScenicRspBeijingList(selectCity: City? = null) {
        val (name, lat, lng) = if (selectCity == null) {
            val location = AppUtilsLy.getLocation()
            Triple(location.userCity, location.userLat, location.userLng)
        } else {
            Triple(
                selectCity.name,
                if (penmType != -1) "" else selectCity.lat,
                if (penmType == -1) selectCity.lng else ""
            )
        }

        tvLocation?.text = name
        tvHomeLocation.text = name
        // A new city always restarts paging from the first page.
        mPage = 1
        getScenicList(name, lat, lng)
        checkCity(name)
    }


    private fun getToolbarLayout(): RelativeLayout {
        return toolbarLayout.value
    }

}
