/*
 * Shows a travel itinerary as a tab strip over pages: one overview page, then one page for each
 * day of the plan. The intent decides the path. When "createTravel" is set, setView shows a
 * looping wait animation and asks TravelItineraryModel to generate a plan from the chosen cities,
 * days, people and preferences. Otherwise it loads a stored plan by trip id. Both LiveData
 * observers store the result in planData and call initData, which fills fragmentList, sets a new
 * pager adapter and re-attaches the tab mediator. An edit result of RESULT_OK clears the pages and
 * reloads by the returned trip id.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityMyTravelItineraryBinding
import com.talmeren.walkman.databinding.MyTravelItineraryTabViewBinding
import com.talmeren.walkman.lding.net.travel.TravelItineraryData
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getVisible
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.dialog.travel.TravelWXChatShareDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.libpag.PAGFile
import java.util.Date

class MyTravelItineraryActivity : BaseActivity(){
    /**
     * True while the plan is one being generated. It is read from the intent in initView and
     * overwritten by setView after an edit. It decides whether the back and share buttons show and
     * whether edit and share involve the overview page.
     */
    private var createTravel: Boolean = false

    fun getIsCreateTravel(): Boolean {
        return createTravel
    }

    /**
     * Handle used by shareWXChat through a safe call, so a null handle means no request is sent.
     */
    private var api: IWXAPI? = null

    /**
     * Set by either observer before initData runs. The edit screen and the share link both read
     * it.
     */
    var planData: TravelItineraryData? = null
        private set
    private val travelItineraryModel: TravelItineraryModel by lazy { TravelItineraryModel() }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    private val binding: ActivityMyTravelItineraryBinding by lazy { ActivityMyTravelItineraryBinding.inflate(layoutInflater) }

    override fun initView() {
        setContentView(binding.root)
        createTravel = intent.getBooleanExtra("createTravel", false)
        // Emptied before setView starts a request, so initData appends to an empty list.
        fragmentList.clear()
        setView(false)
        api = WxPaySubscribeHelper.getWxApi()


        binding.myTravelItineraryTab.apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_FILL
        }

        // A null plan means generation failed. The error animation loops (repeat count -1) and the
        // status button just finishes the activity. A non-null plan hides the status view only
        // while it is still visible, which restores the white title and shows the content.
        travelItineraryModel.travelPlanData.observe(this) { planData ->
            if (planData == null) {
                binding.travelPag.apply {
                    stop()
                    composition = PAGFile.Load(this@MyTravelItineraryActivity.assets, "teavel_itinerary_error.pag")
                    setRepeatCount(-1)
                    play()
                }
                binding.tvStatueBu.text = "返回"
                binding.tvStatueStr.text = "因网络波动或其他原因，未能完成行程规划"
                binding.tvStatueBu.setOnClickListener { finish() }
            } else {
                if (binding.reStatueView.getVisible()) {
                    binding.travelPag.stop()
                    binding.tvItineraryTitle.setTextColor(Color.parseColor("#ffffff"))
                    binding.myTravelItineraryContent.visible()
                    binding.reStatueView.gone()
                }
                this.planData = planData
                initData()
            }
        }
        // Plans loaded by trip id skip the status view handling, because only the generation path
        // shows that view.
        travelItineraryModel.travelPlanDetailByTripIdData.observe(this) { planData ->
            this.planData = planData
            initData()
        }



        // Recommended trips can't be edited, so the button is hidden for them.
        binding.myTravelItineraryEdit.setVisible(!isRecommendTravel)
        binding.myTravelItineraryEdit.setOnClickListener {
            val mIntent = Intent(this, TravelItineraryEditActivity::class.java).apply {
                putExtra("plan_data", this@MyTravelItineraryActivity.planData)
                if (createTravel) {
                    putExtra("createTravel", createTravel)
                    // The texts come from the overview page once initData has filled the list.
                    fragmentList.firstOrNull()?.getEditStr()?.let { editStr ->
                        putExtra("tvLuggageList", editStr.first)
                        putExtra("tvMemorandum", editStr.second)
                    }
                }
            }
            // Launched through getFinishStatue so a successful edit triggers a reload.
            getFinishStatue.launch(mIntent)
        }
        binding.myTravelItineraryShare.setOnClickListener {
            // getInstance may return null, in which case the click does nothing.
            TravelWXChatShareDialog.getInstance()?.let { dialog ->
                dialog.setConfirmListener { index ->
                    if (createTravel) {
                        // A plan still being created is saved through the overview page before the
                        // share message is built.
                        fragmentList.first().saveTravel()
                    }
                    // Index 0 shares to a chat session, 1 to the timeline, and any other index
                    // does nothing.
                    when (index) {
                        0 -> shareWXChat(SendMessageToWX.Req.WXSceneSession)
                        1 -> shareWXChat(SendMessageToWX.Req.WXSceneTimeline)
                        else -> {

                        }
                    }
                }
                dialog.show(supportFragmentManager, "wxchatShare")
            }
        }
    }

    /**
     * isEditBack is true only when called from the edit result, and triId is the trip id that
     * result returned. The generation path runs only for a new plan on first entry. It clears
     * saveTriId, loops the loading animation, hides the content and builds the request from intent
     * extras. Missing lists become empty and missing counts become 0.
     */
    private fun setView(isEditBack: Boolean, triId: String? = null) {
        binding.myTravelItineraryBack.setVisible(!createTravel)
        if (createTravel && isEditBack.not()) {
            saveTriId = null
            binding.travelPag.apply {
                composition = PAGFile.Load(this@MyTravelItineraryActivity.assets, "teavel_itinerary_load.pag")
                setRepeatCount(-1)
                play()
            }
            binding.tvItineraryTitle.setTextColor(Color.parseColor("#262626"))
            binding.tvStatueBu.text = "请稍后"
            binding.tvStatueStr.text = "途途正在智能规划中"
            binding.myTravelItineraryContent.gone()
            binding.reStatueView.visible()

            val selCitys = intent.getStringArrayListExtra("selCitys") ?: arrayListOf()
            val travelItineraryDays = intent.getIntExtra("travelItineraryDays", 0)
            val travelItineraryPeopel = intent.getIntExtra("travelItineraryPeopel", 0)
            val preferenceSel = intent.getStringArrayListExtra("preferenceSel") ?: arrayListOf()
            val selScenicData = intent.getStringArrayListExtra("selScenicData") ?: arrayListOf()
            travelItineraryModel.getTravelPlan(
                selCitys, travelItineraryDays, travelItineraryPeopel, preferenceSel, selScenicData
            )
        } else {
            // After an edit this turns true, so the share button below is hidden and later edit or
            // share clicks treat the plan as one being created. The back button's visibility was
            // already set from the earlier value.
            createTravel = isEditBack
            // Recommended trips load by the intent's trip id with -1. Others use triId (empty on
            // first load) and the intent's "userTripId" only on first load. For example, a first
            // load with userTripId 12 requests ("", 12), and a return from edit with tripId "abc"
            // requests ("abc", -1).
            if (isRecommendTravel) {
                travelItineraryModel.getTravelPlanDetailByTripId(recommendTripId, -1)
            } else {
                travelItineraryModel.getTravelPlanDetailByTripId(
                    triId ?: "", if (isEditBack.not()) {
                        intent.getIntExtra("userTripId", -1)
                    } else -1
                )
            }
            // The back button gets a listener only here, since the generation path hides it.
            binding.myTravelItineraryBack.setOnClickListener { finish() }
        }
        binding.myTravelItineraryShare.setVisible(!createTravel)
    }

    /**
     * Trip id returned by the edit screen, exposed through getSaveTriId and reset when a new
     * generation starts.
     */
    internal var saveTriId: String? = null
    /**
     * Tabs and fragments are cleared and the adapter notified before the reload, so initData
     * rebuilds the pages from scratch instead of appending after the old ones. Any other result
     * code leaves the screen as it is.
     */
    private val getFinishStatue = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            binding.myTravelItineraryTab.removeAllTabs()
            fragmentList.clear()
            binding.myTravelItineraryViewPager.adapter?.notifyDataSetChanged()
            val userTripId = it.data?.getIntExtra("userTripId", 0)
            saveTriId = it.data?.getStringExtra("tripId")
            setView(true, saveTriId)
        }
    }

    /**
     * Read from the intent on first use. It hides editing and is passed to every page.
     */
    private val isRecommendTravel: Boolean by lazy { intent.getBooleanExtra("isRecommendTravel", false) }

    /**
     * A missing extra becomes an empty string.
     */
    private val recommendTripId: String by lazy { intent.getStringExtra("tripId") ?: "" }

    fun getSaveTriId(): String? {
        return saveTriId
    }

    /**
     * Stops with a toast if the app isn't installed. Otherwise it shows the loading dialog and
     * loads the app logo as a bitmap, and builds the message only once the bitmap is ready. Every
     * load callback dismisses the dialog. The link carries planData's tripId and userTripId plus
     * the current time in milliseconds.
     */
    fun shareWXChat(wXSceneSession: Int = 1) {
        if (WxPaySubscribeHelper.isWxInstalled().not()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        AppLoadingDialog.getInstance().show(this@MyTravelItineraryActivity)
        Glide.with(this@MyTravelItineraryActivity)
            .asBitmap()
            .load(R.mipmap.app_logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    AppLoadingDialog.getInstance().dismiss()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val webPage = WXWebpageObject().apply {
                        webpageUrl = "https://www.trip-share.example/testsstfour/xcgh/toTripPlanning?isEdit=0&tripId=${planData?.tripId}&userTripId=${planData?.userTripId}&shareTime=${Date().time}"
                    }
                    val msg = WXMediaMessage(webPage).apply {
                        title = "旅途随身听AI行程规划"
                        description = "分享给你一个出行规划 点击查看"
                        // The logo is scaled to 200 by 200 pixels before being turned into
                        // thumbnail bytes.
                        val bitmap1 = Bitmap.createScaledBitmap(resource, 200, 200, true)
                        thumbData = AppUtilsLy.bmpToByteArray(bitmap1, true)
                    }
                    val req = SendMessageToWX.Req().apply {
                        // The current time makes the transaction string different for each send.
                        transaction = "webpage" + System.currentTimeMillis()
                        message = msg
                        scene = wXSceneSession
                    }
                    api?.sendReq(req)
                    AppLoadingDialog.getInstance().dismiss()
                }

                // Also dismisses the dialog so it can't stay open if the request is cleared before
                // delivery.
                override fun onLoadCleared(placeholder: Drawable?) {
                    AppLoadingDialog.getInstance().dismiss()
                }
            })
    }

    /**
     * Index 0 is the overview page and index n is day n. The adapter hands these instances out
     * directly, so the list must be filled before an adapter is set and cleared together with the
     * tabs.
     */
    val fragmentList = arrayListOf<MyTravelItineraryFragment>()

    /**
     * Kept so initData can detach the old mediator and remove the old listener before adding new
     * ones, which avoids duplicate tabs and callbacks after a reload.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Does nothing without a plan. A plan with 3 days gives 4 pages and tabs: the overview, then
     * days 1 to 3. Swiping is switched off, so pages change only through the tabs.
     */
    private fun initData() {
        planData?.let { planData ->
            fragmentList.add(MyTravelItineraryFragment.newInstance(0, isRecommendTravel))
            planData.days?.forEachIndexed { index, _ ->
                fragmentList.add(MyTravelItineraryFragment.newInstance(index + 1, isRecommendTravel))
            }
            binding.myTravelItineraryViewPager.apply {
                isUserInputEnabled = false
                // Every page is kept, as the adapter hands out the same fragment instances again.
                offscreenPageLimit = fragmentList.size
                adapter = TravelPagerAdapter(this@MyTravelItineraryActivity, fragmentList.size)
            }

            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.myTravelItineraryTab, binding.myTravelItineraryViewPager) { tab, position ->
                val itemViewBinding = MyTravelItineraryTabViewBinding.inflate(layoutInflater).apply {
                    // Tab 0 starts with the selected background and the others with the normal
                    // one. The listener below swaps the background and bold typeface as the
                    // selection moves.
                    tvTravelTabTitle.text = if (position == 0) "全览" else "第${position}天"
                    tvTravelTabTitle.setBackgroundResource(if (position == 0) R.mipmap.my_travel_tab_bac_sel else R.drawable.my_travel_tab_bac)
                }
                tab.customView = itemViewBinding.root
                tab.tag = position
            }.apply { attach() }
            tabSelectedListener?.let { binding.myTravelItineraryTab.removeOnTabSelectedListener(it) }
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_travel_tab_title)?.setBackgroundResource(R.mipmap.my_travel_tab_bac_sel)
                    tab.customView?.findViewById<TextView>(R.id.tv_travel_tab_title)?.typeface = Typeface.DEFAULT_BOLD
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tv_travel_tab_title)?.setBackgroundResource(R.drawable.my_travel_tab_bac)
                    tab.customView?.findViewById<TextView>(R.id.tv_travel_tab_title)?.typeface = null
                }

                // Reselecting a tab changes nothing.
                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }.also { binding.myTravelItineraryTab.addOnTabSelectedListener(it) }

        }
    }

    /**
     * The item count is fixed when the adapter is built. createFragment returns the stored
     * instance rather than making a new one.
     */
    inner class TravelPagerAdapter(fa: FragmentActivity, val size: Int) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return size
        }

        override fun createFragment(position: Int): Fragment {
            return  this@MyTravelItineraryActivity.fragmentList[position]
        }

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_travel_itinerary
    }

    /**
     * Click handling, bundle parsing and HTTP loading from the base class are left empty.
     * Listeners and requests are set up in initView and setView.
     */
    override fun onWidgetClick(v: View) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context) {

    }

    /**
     * No custom transition, result flag, event bus or floating view is used by this screen.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }
}
