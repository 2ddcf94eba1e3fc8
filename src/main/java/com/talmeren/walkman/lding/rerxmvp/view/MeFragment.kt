/*
 * Builds the "me" page: the profile header, a VIP card whose look depends on login state, a coupon
 * countdown, a top icon grid and a bottom icon grid, with taps routed to other activities.
 * Visitors are sent to the login identity screen instead of most targets. MeModel is scoped to the
 * host activity and loads switch settings, offline package tips, bubble data and the AI banner
 * into LiveData. initView observes those values and GlobalLiveData.userInfoLiveData, and each
 * change rebuilds the icons and header through initIcon, initTopIcons and initData. The login
 * state stored under LOGIN_STATE_K picks the header layout, and EventBus codes 18 and 34 trigger a
 * switch reload or a full refresh.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.AiBannerMes
import com.talmeren.walkman.lding.entity.CityWalkTwoData
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.HelpSwitchRsp
import com.talmeren.walkman.lding.entity.HomeBubbleData
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.entity.MeIconsRsp
import com.talmeren.walkman.lding.entity.PackageUpdateX
import com.talmeren.walkman.lding.entity.RequestPackageUpdate
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.MeIconsAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.ui.CollectActivity
import com.talmeren.walkman.lding.ui.DownloadOfflineActivity
import com.talmeren.walkman.lding.ui.FeedbackActivity
import com.talmeren.walkman.lding.ui.HelpActivity
import com.talmeren.walkman.lding.ui.HistoryActivity
import com.talmeren.walkman.lding.ui.LatestToursActivity
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.ui.MyOrderActivity
import com.talmeren.walkman.lding.ui.OwnedSceneActivity
import com.talmeren.walkman.lding.ui.SettingActivity
import com.talmeren.walkman.lding.ui.SupplierActivity
import com.talmeren.walkman.lding.ui.UserInfoActivity
import com.talmeren.walkman.lding.ui.VIPPayActivity
import com.talmeren.walkman.lding.ui.ai.AiAnchorRightsActivity
import com.talmeren.walkman.lding.ui.ai.AiHeadsetProductActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercListActivity
import com.talmeren.walkman.lding.ui.shop.ShopRecommendActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.ShareAppActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendationOfficerActivity
import com.talmeren.walkman.lding.ui.utils.RealTimeCountDown
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.CallUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.WeekMondayTaskHelper
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isPermanentVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.DialogInputActivateAudition
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

import java.util.ArrayList
import java.util.Calendar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : BaseFragment() {

    /**
     * Each view is looked up on first access through requireView(), so it must not be touched
     * before the fragment's view exists; later accesses reuse the first lookup.
     */
    val tvUserName: TextView by lazy { requireView().findViewById(R.id.tv_user_name) }
    val tvLogin: TextView by lazy { requireView().findViewById(R.id.tv_login) }
    val reShowVip: RelativeLayout by lazy { requireView().findViewById(R.id.re_show_vip) }
    val reAi: CardView by lazy { requireView().findViewById(R.id.re_ai) }
    val ivUerLevelMemberVip: ImageView by lazy { requireView().findViewById(R.id.iv_user_level_vip) }
    val tvNameMemberVip: TextView by lazy { requireView().findViewById(R.id.tv_name_member_vip) }
    val ivHeader: ImageView by lazy { requireView().findViewById(R.id.iv_header) }
    val meSetting: ImageView by lazy { requireView().findViewById(R.id.me_setting) }
    val llMeType: LinearLayout by lazy { requireView().findViewById(R.id.ll_me_type2) }
    /**
     * Created in initView only after the first initData call, so code reached from initData must
     * check it for null; initIcon dereferences it with !! and throws if it runs before initView.
     */
    private var meIconAdapter: MeIconsAdapter? = null
    val meIconList: PullRecyclerView by lazy { requireView().findViewById(R.id.me_icon_list) }
    val recycleTopIcons: RecyclerView by lazy { requireView().findViewById(R.id.recycle_top_icons) }
    val tvVipTextState: TextView by lazy { requireView().findViewById(R.id.tv_vip_text_state) }
    val vipStateStr: TextView by lazy { requireView().findViewById(R.id.vip_state_str) }
    val tvChinaVipMe: TextView by lazy { requireView().findViewById(R.id.tv_china_vip_me) }
    val flShop: FrameLayout by lazy { requireView().findViewById(R.id.fl_shop) }
    val aiBannerImg: ImageView by lazy { requireView().findViewById(R.id.ai_banner_img) }
    val aiBannerClose: ImageView by lazy { requireView().findViewById(R.id.ai_banner_close) }
    private val linCoupon: LinearLayout by lazy { requireView().findViewById(R.id.lin_coupon) }
    private val tvCoupon: TextView by lazy { requireView().findViewById(R.id.tv_coupon) }
    private val tvCouponTime: TextView by lazy { requireView().findViewById(R.id.tv_coupon_time) }
    private val vipUn: TextView by lazy { requireView().findViewById(R.id.vip_un) }
    private val vipCardBac: ImageView by lazy { requireView().findViewById(R.id.vip_card_bac) }
    private val reVipState: RelativeLayout by lazy { requireView().findViewById(R.id.re_vip_state) }
    private val cardMeNotify: CardView by lazy { requireView().findViewById(R.id.card_me_notify) }
    private val imNotifyClose: ImageView by lazy { requireView().findViewById(R.id.im_notify_close) }
    private val tvNotifyOpen: SharpTextView by lazy { requireView().findViewById(R.id.tv_notify_open) }
    private val meNestSroll: NestedScrollView by lazy { requireView().findViewById(R.id.me_nest_sroll) }
    private val meTitle: RelativeLayout by lazy { requireView().findViewById(R.id.me_title) }

    /**
     * Adapter for the top grid; initTopIcons replaces its whole list on every call, so tip flags
     * set on old items are lost unless recomputed.
     */
    private val meTopIconsAdapter by lazy { MeTopIconsAdapter() }

    /**
     * Shared by every fragment of the same activity, so MeModel's init, and with it
     * loadSwitchData, runs once per activity scope and not once per fragment.
     */
    val meModel: MeModel by activityViewModels()
    /**
     * Created once in initData and then only stopped and restarted, so one countdown drives
     * tvCouponTime however often initData runs.
     */
    private var realTimeCountDown: RealTimeCountDown? = null

    /**
     * Holds the page's server-backed state as LiveData; each loader runs in launch and writes its
     * result on success, leaving the previous value in place when a response or its content is
     * null.
     */
    class MeModel : ViewModel() {

        val switchData = MutableLiveData<HelpSwitchRsp.ContentDTO>()
        val purchasedLiveData = MutableLiveData(false)
        val readLineAvailable = MutableLiveData(false)
        val researchAvailable = MutableLiveData(false)
        val vipSaleLiveData = MutableLiveData<HomePopupData>()
        val offlinePkgLiveData = MutableLiveData<List<PackageUpdateX>>()
        val bubbleData = MutableLiveData<HomeBubbleData>()
        val aiBannerData = MutableLiveData<AiBannerMes>()

        val cityWalkTwoHomeData = MutableLiveData<CityWalkTwoData>()

        /**
         * Switch data is requested as soon as the model is created, before any fragment observes
         * it; observers attached later still get the latest value.
         */
        init {
            loadSwitchData()
        }

        /**
         * The request and the LiveData it fills live in getPopupActivityRequest, which receives
         * this model so it can post into it.
         */
        fun getPopupActivity(cityName: String) {
            launch {
                getPopupActivityRequest(cityName, this@MeModel)
            }
        }

        fun getNavigationBubble() {
            launch {
                val responseObj = RetrofitManager.appDefault?.apiService?.getNavigationBubble()
                // Both the response and its content are taken as given; a null response throws at
                // !!, so bubbleData is only set from a real reply.
                bubbleData.value = responseObj!!.content
            }
        }

        fun getMinePageAiHeadsetBanner() {
            launch {
                val responseObj = RetrofitManager.appDefault?.apiService?.getMinePageAiHeadsetBanner()
                // Two null checks: the banner is written only when both the response and its
                // content exist, so a failed call keeps any banner already shown.
                if (responseObj != null){
                    val c = responseObj.content
                    if (c != null){
                        aiBannerData.value = c.aiBannerMes
                    }
                }
            }
        }

        fun getIsCompanion(cityName: String) {
            launch {
                getIsCompanionRequest(cityName, this@MeModel)
            }
        }


        /**
         * 加载服务器开关接口
         */
        fun loadSwitchData() {
            launch {
                // The body is a fixed JSON object; only its content field is used and a null
                // content leaves switchData untouched, while a null response throws at !!.
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBody = "{\"sourceType\": \"3\"}".toRequestBody(mediaType)
                val responseObj = RetrofitManager.appDefault?.getHelpSwitch(requestBody)
                responseObj!!.content?.let {
                    switchData.value = it
                }
            }
        }

        /**
         * 获取已下载的离线包信息
         */
        fun getOfflinePackageInfo() {
            launch {
                // Collects scenicId and version for each finished offline download of the current
                // user, so the server can report which of them have updates.
                val requestPackageUpdateList: ArrayList<RequestPackageUpdate> = ArrayList()
                // Each completed task carries its own JSON in str; tasks with an empty str are
                // skipped. Example: three tasks, one with empty str, one saved for another user
                // id, one matching, complete and not running, give a list of one entry.
                val completeTask = Aria.download(this).allCompleteTask
                if (completeTask != null) {
                    for (task in completeTask.indices) {
                        if (!TextUtils.isEmpty(completeTask[task].str)) {
                            val dataRsp =
                                GsonFactory.getSingletonGson()
                                    .fromJson(completeTask[task].str, DownLoadDataRsp::class.java)

                            // The owner is matched against the user id stored under
                            // USE_INFO_USERID; the KVUtils instance is taken with !!.
                            if (dataRsp.userId == KVUtils.getInstance()!!.getString("USE_INFO_USERID", "")) {
                                if (dataRsp.isComplete) {
                                    // A task still reported as running by Aria is left out even
                                    // though it sits in the completed list; scenicId is required
                                    // non-null by !!.
                                    if (!Aria.download(LoadingApp.getContext()).load(completeTask[task].id).isRunning) {
                                        requestPackageUpdateList.add(RequestPackageUpdate(dataRsp.scenicId!!, dataRsp.version))
                                    }
                                }
                            }
                        }
                    }
                }

                val requestBody = getToJson(mapOf("packageList" to requestPackageUpdateList)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // A null response ends the coroutine without posting, so offlinePkgLiveData keeps
                // its previous value; a response with success false is likewise ignored.
                val response = RetrofitManager.appDefault?.getUpdateOfflinePackageTip(requestBody) ?: return@launch
                if (response.success) {
                    // Visitors get an empty list, which clears the download tip; only logged-in
                    // users get the update list and have their stored tasks updated.
                    if (isVisitor()) {
                        offlinePkgLiveData.value = ArrayList()
                    } else {
                        offlinePkgLiveData.value = response.content.packageUpdateList
                        upDataEnity(response.content.loseEfficacyList)
                    }
                }
            }
        }

        /**
         * Copies isSeparateUnlock from each entry of loseEfficacyList onto the stored task with
         * the same scenicId, re-serializes the record into str and persists it with update().
         * Duplicate scenicIds in the list cause repeated writes, and the last one wins.
         */
        private fun upDataEnity(loseEfficacyList: List<PackageUpdateX>) {
            val completeTask = Aria.download(this).allCompleteTask
            if (completeTask != null) {
                for (task in completeTask.indices) {
                    if (!TextUtils.isEmpty(completeTask[task].str)) {
                        val dataRsp =
                            GsonFactory.getSingletonGson()
                                .fromJson(completeTask[task].str, DownLoadDataRsp::class.java)
                        // Ownership here goes through userId(), and only tasks marked complete are
                        // touched.
                        if (dataRsp.userId == userId()) {
                            if (dataRsp.isComplete) {
                                for (x in loseEfficacyList) {
                                    if (x.scenicId == dataRsp.scenicId) {
                                        dataRsp.isSeparateUnlock = x.isSeparateUnlock
                                        completeTask[task].str = GsonFactory.getSingletonGson().toJson(dataRsp)
                                        completeTask[task].update()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one top-grid cell: icon resource, title, and a tip dot whose visibility follows isTip.
     */
    class MeTopIconsAdapter : BaseRecyclerAdapter<MeIconsRsp>() {
        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: MeIconsRsp) {
            val icon: ImageView = getView(holder, R.id.im_me_icon)
            val title: TextView = getView(holder, R.id.tv_me_title)
            icon.setImageResource(data.icon)
            title.text = data.title
            val tip: View = getView(holder, R.id.view_tip)
            setVisible(tip, data.isTip)
        }

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_me_top_icons
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_me

    override fun isBindEventBusHere(): Boolean = true

    override fun initBundleData(bundle: Bundle?) {}

    override fun getHttpData(context: Context?) {}

    /**
     * initData runs first so the header and coupon reflect the stored login state before any
     * LiveData delivers; the bottom adapter is created only afterwards, which is why initData
     * guards it.
     */
    override fun initView() {
        initData()
        meIconAdapter = MeIconsAdapter()
        // Four columns with refresh, load-more and item animation turned off, so setDatas and
        // notifyDataSetChanged redraw the grid without animations.
        meIconList.setGridLayout(false, 4)
        meIconList.setIsLoadMoreEnabled(false)
        meIconList.setIsRefreshEnabled(false)
        meIconList.setItemAnimator(null)
        meIconList.setAdapter(meIconAdapter)
        // The banner card is shown only when isShow equals 1; the image is loaded either way.
        meModel.aiBannerData.observe(this) {
            Glide.with(requireView()).load(it.imgUrl).into(aiBannerImg)
            setVisible(reAi, it.isShow == 1)
        }
        // Closing the banner records a flag, the close time in milliseconds and the month as 1 to
        // 12 (Calendar.MONTH is zero based, so March gives "3"); the user info observer reads the
        // flag before deciding whether to fetch the banner again.
        aiBannerClose.setOnClickListener {
            KVUtils.getInstance()?.putBoolean("IS_TIME_END", true)
            KVUtils.getInstance()?.putString("IS_TIME_END_TIME", System.currentTimeMillis().toString())
            KVUtils.getInstance()?.putString("AI_CLOSE_TIME", (Calendar.getInstance().get(Calendar.MONTH) + 1).toString())
            gone(reAi)
        }

        reAi.setOnClickListener {
            val data = meModel.aiBannerData.value
            // Opens only when a jump URL exists; the chooser lets the user pick which app handles
            // the ACTION_VIEW intent.
            if (data != null && data.jumpUrl.isNotEmpty()){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.jumpUrl))
                val chooser = Intent.createChooser(intent, "选择浏览器")
                startActivity(chooser)
            }
        }

        // Switch values are saved into KVUtils for other screens, then both grids are rebuilt with
        // the new flags and initData re-renders text that reads noMemberDesc from switchData.
        meModel.switchData.observe(this) { responseData ->
            KVUtils.getInstance()!!.putInt("offline_packager_num", responseData.scenicOfflineDownloadCount)
            KVUtils.getInstance()!!.putInt("offline_packager_switch", responseData.offlinePackageSwitch)
            KVUtils.getInstance()?.putBoolean("home_location_switch", responseData.isShowAiHeadset == 1)
            initIcon(responseData.isShowHelp == 1
                , responseData.isShowAiHeadset == 1
                , responseData.isShowTravelRecommender == 1
            )
            initData()
        }

        meModel.offlinePkgLiveData.observe(this) {
            if (it != null) {
                // Marks the tip on the first top item of type 1, the offline download entry, when
                // any package has an update. If the entry is absent nothing is marked, but the
                // grid is still redrawn.
                val datas = meTopIconsAdapter.datas
                if (!datas.isNullOrEmpty()) {
                    for (index in 0 until datas.size) {
                        if (datas[index].type == 1) {
                            datas[index].isTip = it.isNotEmpty()
                            break
                        }
                    }
                    meTopIconsAdapter.notifyDataSetChanged()
                }
            }
        }

        recycleTopIcons.adapter = meTopIconsAdapter

        // purchasedLiveData decides whether the type 4 entry exists, so every change rebuilds both
        // grids; initIcon's defaults read the current switch and user values.
        meModel.purchasedLiveData.observe(this) { _ ->
            initIcon()
        }
        tvLogin.setOnClickListener(this)
        reShowVip.setOnClickListener(this)
        llMeType.setOnClickListener(this)
        flShop.setOnClickListener(this)
        ivHeader.setOnClickListener(this)
        tvUserName.setOnClickListener(this)
        meSetting.setOnClickListener(this)

        // Runs on each user info change, including null: the header and anchor-rights icon update
        // only for a non-null value, while initData and the banner check always run.
        GlobalLiveData.userInfoLiveData.observe(this) {
            if (it != null) {
                Glide.with(this).load(it.headUrl).circleCrop().placeholder(R.mipmap.ic_head).into(ivHeader)
                tvUserName.text = it.userName
                initIcon(isShowAnchorRights = it.isExpertExclusiveEquity == 1)
            }
            initData()
            // After the banner was closed, AppUtilsLy.showAiBanner decides whether it may return;
            // if so the flag is cleared and the banner fetched, otherwise the card stays hidden.
            // With no close flag the banner is fetched on every user info change.
            if (KVUtils.getInstance()?.getBoolean("IS_TIME_END", false) == true) {
                if (AppUtilsLy.showAiBanner()) {
                    KVUtils.getInstance()?.putBoolean("IS_TIME_END", false)
                    meModel.getMinePageAiHeadsetBanner()
                } else {
                    gone(reAi)
                }
            } else {
                meModel.getMinePageAiHeadsetBanner()
            }
        }

        // The compact title bar appears once scrolling passes 44 dp; at a density of 3 that is 132
        // px, so scrollY 133 shows it and 132 hides it.
        meNestSroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val getDp = getDp(44f)
            if (scrollY > getDp) {
                setVisible(meTitle, true)
            } else {
                setVisible(meTitle, false)
            }
        })

        // 未开启通知权限时显示开启通知提示
        if (!XXPermissions.isGranted(requireActivity(), "android.permission.NOTIFICATION_SERVICE")) {
            // WeekMondayTaskHelper decides when the prompt may appear; both the close button and
            // the open button call manualRunTask before hiding the card.
            val helper = WeekMondayTaskHelper(requireActivity())
            if (helper.checkCanTrigger()) {
                visible(cardMeNotify)
                imNotifyClose.setOnClickListener {
                    helper.manualRunTask { }
                    gone(cardMeNotify)
                }
                tvNotifyOpen.setOnClickListener {
                    XXPermissions.with(this).permission("android.permission.NOTIFICATION_SERVICE").request { _, _ -> }
                    helper.manualRunTask { }
                    gone(cardMeNotify)
                }
                ViseLog.e("本周周一任务执行！")
            }
        }
    }

    /**
     * Rebuilds the top grid. showDownload selects the offline entry: 0 omits it, 1 adds it only
     * when anther_type is 1, and 2 always adds it with a tip when offlinePkgLiveData holds any
     * package. The type numbers set here are the keys the click handler below switches on.
     */
    private fun initTopIcons(showDownload: Int = 2, spanCount: Int = 4,
                             isShowTutuOptimalShop: Boolean? = meModel.switchData.value?.isShowTutuOptimalShop == 1
    ) {
        recycleTopIcons.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // The list order is the display order: types 0 to 5, then 6 unless the user is a permanent
        // VIP, then 7 when the shop switch is on; type 4 appears only when purchasedLiveData is
        // true.
        val topIconsInfos = ArrayList<MeIconsRsp>()
        topIconsInfos.add(MeIconsRsp(0, "最新景区", R.mipmap.me_top_newscenic_icon))
        when (showDownload) {
            0 -> {
            }

            1 -> {
                if (KVUtils.getInstance()?.getInt("anther_type", 0) == 1) {
                    topIconsInfos.add(MeIconsRsp(1, "离线下载", R.mipmap.me_top_download_icon))
                }
            }

            2 -> {
                topIconsInfos.add(MeIconsRsp(1, "离线下载", R.mipmap.me_top_download_icon, if (meModel.offlinePkgLiveData.value.isNullOrEmpty()) false else true))
            }
        }
        topIconsInfos.add(MeIconsRsp(2, "我的收藏", R.mipmap.me_top_collect_icon))
        topIconsInfos.add(MeIconsRsp(3, "历史记录", R.mipmap.me_top_history_icon))
        // purchasedLiveData starts as false, and the !! requires that it never be set to null.
        if (meModel.purchasedLiveData.value!!) {
            topIconsInfos.add(MeIconsRsp(4, "已购内容", R.mipmap.me_bottom_shop_icon))
        }
        topIconsInfos.add(MeIconsRsp(5, "我的订单", R.mipmap.me_bottom_order_icon))

        // Turns the nullable flag into a plain Boolean, so null counts as false.
        val isShowTutuOptimalShop = isShowTutuOptimalShop == true
        if (!isPermanentVIP()) {
            topIconsInfos.add(MeIconsRsp(6, "会员激活码", R.mipmap.me_bottom_vip_icon))
        }
        if (isShowTutuOptimalShop) {
            topIconsInfos.add(MeIconsRsp(7, "途途优选", R.mipmap.me_bottom_tutu_shop_icon))
        }
        meTopIconsAdapter.setDatas(topIconsInfos)
        // Types 1 to 3 open their screen only for the two logged-in states and send visitors to
        // login; any other stored state, including the empty default, does nothing.
        meTopIconsAdapter.setOnItemClickListener { _, _, item ->
            when (item.type) {
                0 -> {
                    UiPage.init(requireContext())?.with(requireActivity(), LatestToursActivity::class.java, false)
                }

                1 -> {
                    // A null result from UiPage.init skips navigation silently because of the ?.
                    // calls.
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_UN_ACTIVATE",
                        "USE_STATE_ACTIVATE" -> {
                            UiPage.init(requireContext())?.with(requireActivity(), DownloadOfflineActivity::class.java, false)
                        }

                        "USE_STATE_VISITOR" -> {
                            val bundle = Bundle()
                            bundle.putBoolean("UNLOCK_VIEW", false)
                            bundle.putString("FROM_TYPE", "MeFragment")
                            UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                        }
                    }
                }

                2 -> {
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_UN_ACTIVATE",
                        "USE_STATE_ACTIVATE" -> {
                            UiPage.init(requireContext())?.with(requireActivity(), CollectActivity::class.java, false)
                        }

                        "USE_STATE_VISITOR" -> {
                            val bundle = Bundle()
                            bundle.putBoolean("UNLOCK_VIEW", false)
                            bundle.putString("FROM_TYPE", "MeFragment")
                            UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                        }
                    }
                }

                3 -> {
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_UN_ACTIVATE",
                        "USE_STATE_ACTIVATE" -> {
                            UiPage.init(requireContext())?.with(requireActivity(), HistoryActivity::class.java, false)
                        }

                        "USE_STATE_VISITOR" -> {
                            val bundle = Bundle()
                            bundle.putBoolean("UNLOCK_VIEW", false)
                            bundle.putString("FROM_TYPE", "MeFragment")
                            UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                        }
                    }
                }

                4 -> {
                    UiPage.init(requireContext())?.with(requireActivity(), OwnedSceneActivity::class.java, false)
                }

                5 -> {
                    if (!isVisitor()) {
                        UiPage.init(requireContext())?.with(requireActivity(), MyOrderActivity::class.java, false)
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("UNLOCK_VIEW", false)
                        bundle.putString("FROM_TYPE", "MeFragment")
                        UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                    }
                }

                // Type 6 checks state differently: null does nothing, visitors go to login, and
                // every other value, including an empty string, shows the activation dialog.
                6 -> when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                    null -> {
                    }

                    "USE_STATE_VISITOR" -> {
                        val bundle = Bundle()
                        bundle.putBoolean("UNLOCK_VIEW", false)
                        bundle.putString("FROM_TYPE", "MeFragment")
                        UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                    }

                    else -> {
                        // The dialog is shown on the top activity's fragment manager; the cast
                        // requires that activity to be a FragmentActivity.
                        DialogInputActivateAudition.getInstance()?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "DialogInput")
                    }
                }

                7 -> {
                    val intent = Intent(requireActivity(), ECommercListActivity::class.java)
                    requireActivity().startActivity(intent)
                }

            }
        }
    }

    /**
     * 加载底部 icon
     */
    private fun initIcon(
        isShowHelp: Boolean = meModel.switchData.value?.isShowHelp == 1,
        isShowAi: Boolean = meModel.switchData.value?.isShowAiHeadset == 1,
        isShowTravelRecommend: Boolean = meModel.switchData.value?.isShowTravelRecommender == 1,
        isShowAnchorRights: Boolean = GlobalLiveData.userInfoLiveData.value?.isExpertExclusiveEquity == 1,
        showDownload: Int = 2,
    ) {
        // Rebuilds the top grid first, so each bottom-grid refresh also refreshes the top grid
        // with the current switch and purchase values.
        initTopIcons(showDownload,
            isShowTutuOptimalShop = meModel.switchData.value?.isShowTutuOptimalShop == 1)
        // Bottom entries in display order: help when enabled, feedback, phone, business
        // cooperation, AI device, travel recommender and anchor rights when enabled, and share app
        // always last. Each type number maps to a branch in goToActivity.
        val iconsList = ArrayList<MeIconsRsp>()

        if (isShowHelp) iconsList.add(MeIconsRsp(3, "使用帮助", R.mipmap.me_bottom_help_icon))
        // The feedback entry's tip follows the user's readed field and shows when it equals 1.
        iconsList.add(MeIconsRsp(2, "意见反馈", R.mipmap.me_bottom_jjfk_icon, GlobalLiveData.userInfoLiveData.value?.readed == 1))
        iconsList.add(MeIconsRsp(5, "客服电话", R.mipmap.me_bottom_tell_icon))
        iconsList.add(MeIconsRsp(4, "商务合作", R.mipmap.me_bottom_swhz_icon))
        if (isShowAi) iconsList.add(MeIconsRsp(7, "AI设备", R.mipmap.me_bottom_blue_icon))
        if (isShowTravelRecommend) iconsList.add(MeIconsRsp(9, "旅途推荐官", R.mipmap.me_bottom_recommend_rights))
        if (isShowAnchorRights) iconsList.add(MeIconsRsp(8, "专享翻译", R.mipmap.me_bottom_anchor_rights))

        iconsList.add(MeIconsRsp(0, "分享APP", R.mipmap.me_bottom_share_app_icon))
        meIconAdapter!!.setDatas(iconsList)
        meIconAdapter!!.setOnItemClickListener { _, _, item ->
            goToActivity(item.type)
        }
    }

    /**
     * Maps a bottom-grid type to its action; a type with no branch does nothing.
     */
    private fun goToActivity(type: Int) {
        when (type) {
            0 -> requireActivity().startActivity(Intent(requireActivity(), ShareAppActivity::class.java))
            2 -> UiPage.init(requireContext())?.with(requireActivity(), FeedbackActivity::class.java, false)
            3 -> UiPage.init(requireContext())?.with(requireActivity(), HelpActivity::class.java, false)
            4 -> UiPage.init(requireActivity())?.with(requireActivity(), SupplierActivity::class.java, false)
            5 -> CallUtils.call(requireContext())
            7 -> {
                // Opening the AI device entry stores BUBBLE_COUNT as 4 and clears isShowBubble. The
                // same object is then reassigned so bubbleData observers are notified.
                KVUtils.getInstance()!!.putInt("BUBBLE_COUNT", 4)
                val data = meModel.bubbleData.value
                if (data != null) {
                    data.isShowBubble = 0
                    meModel.bubbleData.value = data
                }
                requireActivity().startActivity(Intent(requireActivity(), AiHeadsetProductActivity::class.java))
            }

            8 -> requireActivity().startActivity(Intent(requireActivity(), AiAnchorRightsActivity::class.java))
            9 -> requireActivity().startActivity(Intent(requireActivity(), TravelRecommendationOfficerActivity::class.java))
        }
    }

    /**
     * Sends visitors to the login identity screen, passing the simple class name as FROM_TYPE, and
     * opens T for everyone else; the reified type makes T::class available.
     */
    private inline fun <reified T : Activity> startTargetActivity() {
        if (isVisitor()) {
            val bundle = Bundle()
            bundle.putBoolean("UNLOCK_VIEW", false)
            bundle.putString("FROM_TYPE", MeFragment::class.java.simpleName)
            UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
        } else {
            UiPage.init(requireContext())?.with(requireActivity(), T::class.java, false)
        }
    }

    /**
     * vip 状态下更换背景可能出现的位置变化
     */
    private fun initViewMargin(topMargin: Float) {
        // Deferred with post so the ImageView has been laid out and its image matrix holds the
        // scale actually applied to the background.
        vipCardBac.post {
            val imageMatrix = vipCardBac.imageMatrix
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            // The vertical scale of the card background is applied to the margin so the status
            // block follows the scaled artwork. Example: 84 dp at a density of 3 is 252 px, and a
            // scale of 0.5 gives a topMargin of 126 px.
            val f = values[Matrix.MSCALE_Y]
            val layoutParams: RelativeLayout.LayoutParams = reVipState.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = (getDp(topMargin) * f).toInt()
            reVipState.layoutParams = layoutParams

            val layoutParams2: LinearLayout.LayoutParams = vipStateStr.layoutParams as LinearLayout.LayoutParams
            // The 20 dp bottom margin applies only with the 84 dp layout that the non-member
            // states use; the member layout at 90 dp gets 0.
            layoutParams2.bottomMargin = if (topMargin == 84f) getDp(20f) else 0
            vipStateStr.layoutParams = layoutParams2
        }
    }

    /**
     * Renders the header, VIP card and coupon from the stored login state and the current user
     * info, then rebuilds the top grid and refreshes the feedback tip.
     */
    private fun initData() {
        ViseLog.e("刷新数据")
        // The shop entry is hidden for China VIPs and otherwise shown only to users who are
        // neither VIP nor visitor.
        if (isChinaVIP()) {
            gone(flShop)
        } else {
            setVisible(flShop, !isVIP() && !isVisitor())
        }
        if (isVisitor()) {
            gone(linCoupon)
            visible(tvChinaVipMe)
        }
        // When user info exists, its coupon overrides the visitor settings above: the coupon row
        // shows and tvChinaVipMe hides whenever myCoupon is present.
        GlobalLiveData.userInfoLiveData.value?.let {
            setVisible(linCoupon, it.myCoupon != null)
            setVisible(tvChinaVipMe, it.myCoupon == null)
            val coupon = it.myCoupon
            if (coupon != null) {
                tvCoupon.text = "已获得" + coupon.myCouponAmount + "元优惠券"
                // expireTimestamp is in seconds and is converted to milliseconds for the
                // countdown; for example 1,000 becomes 1,000,000.
                val endMs = coupon.expireTimestamp * 1000
                realTimeCountDown?.stop()
                if (realTimeCountDown == null) {
                    // The first callback formats the remaining time: an h of -1 shows whole days
                    // only, otherwise a zero-padded clock such as h 1, m 5, s 9 giving "01:05:09".
                    // The second runs on expiry, stops the timer and swaps the coupon row back to
                    // tvChinaVipMe.
                    realTimeCountDown = RealTimeCountDown(lifecycle, { d, h, m, s ->
                        if (h == -1) {
                            tvCouponTime.text = "" + d + "天内有效"
                        } else {
                            tvCouponTime.text = String.format("%02d:%02d:%02d", h, m, s) + "后失效"
                        }
                    }) {
                        realTimeCountDown?.stop()
                        tvCouponTime.text = "已结束"
                        gone(linCoupon)
                        visible(tvChinaVipMe)

                    }
                }
                realTimeCountDown?.start(endMs)
            }
        }
        // Reset on every pass so only the UN_ACTIVATE China VIP branch below can show the domestic
        // text.
        tvChinaVipMe.text = "畅听全球景区"
        when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_VISITOR" -> {
                tvLogin.visibility = View.VISIBLE
                ivUerLevelMemberVip.visibility = View.GONE
                llMeType.background = null
                visible(llMeType)
                tvNameMemberVip.text = "登录后即可开启美好旅途"
                vipStateStr.text = meModel.switchData.value?.noMemberDesc ?: "点击立即开通会员解锁全部权益"
                vipStateStr.setTextColor(Color.parseColor("#7d7f8e"))
                tvNameMemberVip.setTextColor(Color.parseColor("#7D7F8E"))
                ivHeader.setImageResource(R.mipmap.ic_head)
                tvUserName.visibility = View.GONE
                // Setting purchased to false for visitors fires the purchasedLiveData observer,
                // which rebuilds both grids without the purchased entry.
                meModel.purchasedLiveData.value = false
                visible(vipUn)
                tvVipTextState.text = "开通会员"
                tvVipTextState.setTextColor(Color.parseColor("#ffffff"))
                tvVipTextState.setBackgroundResource(R.drawable.me_vip_bu_bac)

                initViewMargin(84f)

            }

            "USE_STATE_UN_ACTIVATE" -> {
                tvLogin.visibility = View.GONE
                ivUerLevelMemberVip.visibility = View.GONE
                gone(llMeType)
                tvUserName.visibility = View.VISIBLE
                visible(vipUn)
                tvVipTextState.text = "开通会员"
                tvVipTextState.setBackgroundResource(R.drawable.me_vip_bu_bac)
                tvVipTextState.setTextColor(Color.parseColor("#ffffff"))

                vipStateStr.text = meModel.switchData.value?.noMemberDesc ?: "点击立即开通会员解锁全部权益"
                vipStateStr.setTextColor(Color.parseColor("#7d7f8e"))

                // An un-activated user who holds China VIP gets the member look and the 90 dp card
                // margin; everyone else in this state keeps the non-member look at 84 dp.
                var vipCardMarginTop = 84f
                if (isChinaVIP()) {
                    tvChinaVipMe.text = "畅听国内景区"
                    vipCardMarginTop = 90f
                    vipStateStr.text = "您已开通会员 尊享全部会员权益"
                    vipStateStr.setTextColor(Color.parseColor("#031D2D"))
                    ivUerLevelMemberVip.visibility = View.VISIBLE
                    visible(llMeType)
                    tvNameMemberVip.text = KVUtils.getInstance()?.getString("USE_INFO_VIPSTR", "")!!
                    gone(vipUn)
                    tvNameMemberVip.setTextColor(Color.parseColor("#EB4400"))
                    tvVipTextState.text = "更多权益"
                    tvVipTextState.setTextColor(Color.parseColor("#10ADFF"))
                    tvVipTextState.setBackgroundResource(0)
                }
                initViewMargin(vipCardMarginTop)
            }

            "USE_STATE_ACTIVATE" -> {
                tvLogin.visibility = View.GONE
                ivUerLevelMemberVip.visibility = View.VISIBLE
                visible(llMeType)
                vipStateStr.text = "您已开通会员 尊享全部会员权益"
                vipStateStr.setTextColor(Color.parseColor("#031D2D"))
                tvNameMemberVip.text = KVUtils.getInstance()?.getString("USE_INFO_VIPSTR", "")!!
                tvNameMemberVip.setTextColor(Color.parseColor("#EB4400"))
                tvUserName.visibility = View.VISIBLE
                tvVipTextState.setBackgroundResource(0)
                tvVipTextState.text = "更多权益"
                tvVipTextState.setTextColor(Color.parseColor("#10ADFF"))
                gone(vipUn)

                initViewMargin(90f)
            }

            // A null login state leaves every header view exactly as it was.
            null -> {
            }

            else -> ViseLog.e("未知状态")
        }

        // Called with defaults, so the offline entry is always present and its tip follows
        // offlinePkgLiveData.
        initTopIcons()

        // The adapter is still null during the first call from initView. Otherwise the feedback
        // entry (type 2) gets its tip recomputed from readed and the grid is redrawn.
        if (meIconAdapter != null && meIconAdapter!!.datas != null) {
            var rsp: MeIconsRsp? = null
            for (item in meIconAdapter!!.datas) {
                if (item.type == 2) {
                    rsp = item
                    break
                }
            }
            if (rsp != null) {
                rsp.isTip = (GlobalLiveData.userInfoLiveData.value != null && GlobalLiveData.userInfoLiveData.value?.readed == 1)
                if (meIconAdapter != null) {
                    meIconAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * When the page becomes visible it posts event code 32 and rebuilds both grids from the
     * current switch, purchase and user values.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)

        fragmentIsShow = !isHidden

        if (!isHidden) {
            EventBus.getDefault().post(EventMessage(32))
            initIcon()
        }
    }

    /**
     * Tracks visibility from onHiddenChanged only, so it stays false until the first hide or show
     * change.
     */
    private var fragmentIsShow = false

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Delivered on the main thread, so handlers can touch views directly; code 18 reloads switch
     * data, code 34 re-renders the header and redraws the bottom grid, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessage) {
        when (eventMessage.code.toInt()) {
            18 -> {
                meModel.loadSwitchData()
            }

            34 -> {
                initData()
                if (meIconAdapter != null) {
                    meIconAdapter!!.notifyDataSetChanged()
                }
            }

        }
    }

    override fun onWidgetClick(view: View?) {
        // Expects a non-null view; one handler serves every header button registered in initView.
        when (view!!.id) {
            R.id.tv_login -> {
                // The login text acts only for visitors; the logged-in states deliberately do
                // nothing.
                when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                    "USE_STATE_UN_ACTIVATE",
                    "USE_STATE_ACTIVATE" -> {
                    }

                    "USE_STATE_VISITOR" -> {
                        val bundle = Bundle()
                        bundle.putBoolean("UNLOCK_VIEW", false)
                        bundle.putString("FROM_TYPE", "MeFragment")
                        UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                    }
                }
            }

            R.id.fl_shop -> {
                if (isVisitor()) {
                    val bundle = Bundle()
                    bundle.putBoolean("UNLOCK_VIEW", false)
                    bundle.putString("FROM_TYPE", "MeFragment")
                    UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                } else {
                    UiPage.init(requireContext())?.with(requireActivity(), ShopRecommendActivity::class.java, false)
                }
            }

            R.id.re_show_vip -> {
                // The click is recorded before the visitor check, so visitors are counted too; the
                // shop source is set only before opening the VIP payment screen.
                AppUtilsLy.positionClickBuriedPoint(33)
                if (isVisitor()) {
                    val bundle = Bundle()
                    bundle.putBoolean("UNLOCK_VIEW", false)
                    bundle.putString("FROM_TYPE", "MeFragment")
                    UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                } else {
                    LoadingApp.setBuriedPointShopSource("我的")
                    UiPage.init(requireContext())?.with(requireActivity(), VIPPayActivity::class.java, false)
                }
            }

            R.id.tv_user_name, R.id.iv_header -> {
                if (isVisitor()) {
                    val bundle = Bundle()
                    bundle.putBoolean("UNLOCK_VIEW", false)
                    bundle.putString("FROM_TYPE", "MeFragment")
                    UiPage.init(requireContext())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bundle, false)
                } else {
                    UiPage.init(requireContext())?.with(requireActivity(), UserInfoActivity::class.java, false)
                }
            }

            R.id.me_setting -> {
                UiPage.init(requireContext())?.with(requireActivity(), SettingActivity::class.java, false)
            }
        }
    }
}
