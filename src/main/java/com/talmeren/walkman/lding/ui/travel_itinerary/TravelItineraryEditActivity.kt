/*
 * Lets a user rework a multi-day travel plan passed in through the intent. It flattens the plan's
 * days into one list, with a day header row followed by that day's scenic rows, and shows it in a
 * swipeable, draggable RecyclerView. Saving groups the rows back into days and sends them as JSON
 * through TravelItineraryModel.editTravelPlan. The result either goes back to the caller as
 * RESULT_OK or switches to a retry overlay. adapterList and the adapter's items are changed
 * together at the same index for every insert, delete and swap, because grouping on save and the
 * per-position swipe menus both read adapterList by position. A share button can save a newly
 * created trip first and then offer WeChat sharing. The back key and the back button both go
 * through showBack.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityTravelItineraryEditBinding
import com.talmeren.walkman.databinding.ItemTravelItineraryEditBinding
import com.talmeren.walkman.lding.net.travel.TravelItineraryData
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.net.travel.TravelItineraryScenic
import com.talmeren.walkman.lding.rerxmvp.MyBaseViewBindingAdapter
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
import com.talmeren.walkman.lding.widget.dialog.travel.TravelEditAddCityDialogFragment
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.talmeren.walkman.lding.widget.dialog.travel.TravelWXChatShareDialog
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vise.log.ViseLog
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener

import java.util.Collections
import java.util.Date

import me.jessyan.autosize.utils.AutoSizeUtils

class TravelItineraryEditActivity : BaseActivity() {
    private val binding by lazy { ActivityTravelItineraryEditBinding.inflate(layoutInflater) }

    /**
     * Flattened rows in display order: a header row (isHeard true, scenicData null) followed by
     * that day's scenic rows, so an index here matches an adapter position.
     */
    val adapterList = ArrayList<AdapterListData>()

    /**
     * Built again on each save click and read later by the confirm listener when the request is
     * sent.
     */
    var saveData: SaveEditData? = null
    /**
     * Day number of the last row a drag moved onto; onItemMove sets it and the idle drag state
     * uses and clears it.
     */
    private var toAdapterNumber: String? = null


    override fun isShowFloat(): Boolean {
        return false
    }

    private var planData: TravelItineraryData? = null
    private val travelItineraryModel: TravelItineraryModel by viewModels()

    private val gson by lazy { Gson() }

    private var api: IWXAPI? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_travel_itinerary_edit
    }

    override fun initBundleData(bundle: Bundle?) {}
    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initView() {
        setContentView(binding.root)
        api = WxPaySubscribeHelper.getWxApi()

        // When plan_data is absent, the list, the save button and the edit-result observer are
        // never set up; the share and back handlers below are still wired.
        planData = intent.getParcelableExtra("plan_data")
        val createTravel = intent.getBooleanExtra("createTravel", false)

        planData?.let {
            adapterList.clear()
            // Example: day 1 with two attractions and day 2 with one gives [H1, S, S, H2, S], five
            // rows.
            it.days?.forEach { it1 ->
                adapterList.add(AdapterListData(isHeard = true, dayNumber = it1.dayNumber, scenicData = null))
                it1.attractions?.forEach { it2 ->
                    adapterList.add(AdapterListData(isHeard = false, dayNumber = it1.dayNumber, scenicData = it2))
                }
            }
            initData()
            // save
            binding.editTravelItinerarySave.setOnClickListener {
                val daySadapter = ArrayList<SaveDayScenic?>()

                // groupBy keys on each row's dayNumber field, not on its position, so a scenic row
                // whose day changed during a drag is saved under its new day; keys keep first-seen
                // order and a null key becomes day 0.
                adapterList.groupBy { i -> i.dayNumber }.entries.forEach { it1 -> daySadapter.add(SaveDayScenic(it1.key?.toInt()?:0, getGroupScenicData(it1.value))) }

                saveData = SaveEditData(planData?.tripId, daySadapter)


                val dialogFragment = TravelItineraryTipDialogFragment.getInstance(
                    "温馨提示",
                    "即将按照编辑内容重新规划行程可能需要一段时间 请耐心等待"
                )
                // Confirming turns the status overlay into a loading screen: the text and bottom
                // button are hidden, the background is dimmed, and the overlay takes clicks so
                // that taps do not reach the list beneath.
                dialogFragment.setConfirmListener {
                    binding.linTravelLoading.visible()
                    binding.tvStatueStr.gone()
                    binding.cardBuBottom.gone()
                    binding.titleGroup.gone()
                    binding.reStatueView.setBackgroundColor(Color.parseColor("#99000000"))
                    binding.tvStatueBu.setOnClickListener(null)
                    binding.reStatueView.setOnClickListener {
                        ViseLog.e("占位")
                    }

                    // The response comes back later through editTravelPlanData, observed below.
                    travelItineraryModel.editTravelPlan(gson.toJson(saveData))
                    binding.reStatueView.visible()
                    binding.groupEditView.gone()
                    dialogFragment.dismiss()
                }
                dialogFragment.show(supportFragmentManager, "")
            }

            /**
             * 重新编辑行程结果
             */
            travelItineraryModel.editTravelPlanData.observe(this) {
                // A null result is handled as a failure: the overlay shows its status text on a
                // light background, and its button returns to the editor with adapterList
                // untouched, so the user's edits survive a retry.
                if (it == null) {
                    binding.reStatueView.setOnClickListener(null)
                    binding.linTravelLoading.gone()
                    binding.tvStatueStr.visible()
                    binding.cardBuBottom.visible()
                    binding.titleGroup.visible()
                    binding.reStatueView.setBackgroundColor(Color.parseColor("#F5F6FA"))
                    binding.tvStatueBu.setOnClickListener {
                        binding.reStatueView.gone()
                        binding.groupEditView.visible()
                    }

                } else {
                    // On success the new userTripId and tripId go back to the caller, and the
                    // screen closes.
                    val intent = Intent()
                    intent.putExtra("userTripId", it.userTripId)
                    intent.putExtra("tripId", it.tripId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        }

        /**
         * 保存行程信息
         */
        travelItineraryModel.saveTravelPlanData.observe(this) {
            // Registered whether or not planData exists; it closes the loading dialog opened by
            // the share button's save branch before it reacts to the result.
            AppLoadingDialog.getInstance().dismiss()
            if (it.success) {
                val shareDialog = TravelWXChatShareDialog.getInstance(false)
                shareDialog?.setConfirmListener {
                    // Only choices 0 and 1 lead to a share; each is passed as the message scene,
                    // and any other value does nothing.
                    when (it) {
                        0 -> {
                            shareWXChat(0)
                        }

                        1 -> {
                            shareWXChat(1)
                        }
                    }
                }
                shareDialog?.show(supportFragmentManager, "wxchatShare")
            } else {
                ToastUtils.show(it.message)
            }
        }

        // The share button's visibility is tied to !createTravel, and its click handler also
        // branches on createTravel.
        binding.myTravelItineraryShare.setVisible(!createTravel)

        binding.myTravelItineraryShare.setOnClickListener {
            if (createTravel) {
                // planData!! throws if the activity started without plan_data; luggage and memo
                // extras default to empty strings.
                AppLoadingDialog.getInstance().show(this)
                //保存
                travelItineraryModel.saveTravelPlan(
                    planData!!.userTripId,
                    planData?.tripId?:"",
                    intent.getStringExtra("tvLuggageList") ?: "",
                    intent.getStringExtra("tvMemorandum") ?: "",
                )
            } else {
                val shareDialog = TravelWXChatShareDialog.getInstance(false)
                shareDialog?.setConfirmListener {
                    when (it) {
                        0 -> {
                            shareWXChat(0)
                        }

                        1 -> {
                            shareWXChat(1)
                        }
                    }
                }
                shareDialog?.show(supportFragmentManager, "wxchatShare")
            }
        }

        binding.travelItineraryBack.setOnClickListener {
            showBack()
        }
    }

    /**
     * 微信分享
     * @param wXSceneSession Int
     */
    fun shareWXChat(wXSceneSession: Int = 1) {
        // The app must be installed before anything else runs; after that a loading dialog covers
        // the Glide logo load, and the dialog is closed on failure, on success and on clear.
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        AppLoadingDialog.getInstance().show(this)
        Glide.with(this).asBitmap().load(R.mipmap.app_logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    AppLoadingDialog.getInstance().dismiss()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val webpage = WXWebpageObject().apply {
                        // The shared link carries the plan's tripId and userTripId plus the
                        // current time in milliseconds, so each share produces a distinct link.
                        webpageUrl = "https://www.trip-planner.example/testsstfour/xcgh/toTripPlanning?isEdit=1&tripId=${planData?.tripId}&userTripId=${planData?.userTripId}&shareTime=${Date().time}"
                    }
                    val msg = WXMediaMessage(webpage)
                    msg.title = "旅途随身听AI行程规划"
                    msg.description = "邀请你一起编辑行程规划 点击查看"
                    // The logo is scaled to 200×200 before it becomes the thumbnail bytes.
                    val thumbBmp = Bitmap.createScaledBitmap(resource, 200, 200, true)
                    msg.thumbData = AppUtilsLy.bmpToByteArray(thumbBmp, true)
                    val req = SendMessageToWX.Req().apply {
                        // The timestamp suffix gives every request its own transaction id.
                        transaction = "webpage" + System.currentTimeMillis()
                        message = msg
                        scene = wXSceneSession
                    }
                    api?.sendReq(req)
                    AppLoadingDialog.getInstance().dismiss()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    AppLoadingDialog.getInstance().dismiss()
                }
            })

    }


    /**
     * Turns one day's rows into save entries, skipping header rows. lat and lng go through
     * toString on a nullable value, so a missing coordinate becomes the text "null", and isEntered
     * defaults to 0.
     */
    private fun getGroupScenicData(value: List<AdapterListData>): ArrayList<SaveTravelItineraryScenic?> {
        val scenicData = ArrayList<SaveTravelItineraryScenic?>()
        value.forEach { it ->
            if (!it.isHeard) {
                scenicData.add(
                    SaveTravelItineraryScenic(
                        scenicId = it.scenicData?.scenicId,
                        scenicName = it.scenicData?.scenicName,
                        imgUrl = it.scenicData?.imgUrl,
                        showType = it.scenicData?.showType,
                        scenicLevel = it.scenicData?.scenicLevel,
                        lat = it.scenicData?.lat.toString(),
                        lng = it.scenicData?.lng.toString(),
                        isEntered = it.scenicData?.isEntered ?: 0,
                        jumpGuideUrl = it.scenicData?.jumpGuideUrl
                    )
                )
            }
        }
        return scenicData
    }


    private val itineraryEditAdapter by lazy { ItineraryEditAdapter() }

    private fun initData() {
        // Drags start only from the drag handle touch in bindItem, not from a long press.
        binding.scenicEditList.setLongPressDragEnabled(false) // 长拉拖动效果
        binding.scenicEditList.setItemViewSwipeEnabled(false) // 关闭滑动侧滑按钮
        // Every row gets the delete menu, but setItemMenuEnabled switches it on or off for each
        // position.
        binding.scenicEditList.setSwipeMenuCreator(mSwipeMenuCreator)

        binding.scenicEditList.setOnItemMenuClickListener { menuBridge, position ->
            val dialogFragment = TravelItineraryTipDialogFragment.getInstance(
                "温馨提示",
                "是否要删除景区行程"
            )
            dialogFragment.setConfirmListener {
                menuBridge.closeMenu()
                // The row is removed from both lists at the same index so they stay aligned. Menus
                // are then re-enabled because every later position has shifted by one.
                itineraryEditAdapter.items.removeAt(position)
                itineraryEditAdapter.notifyItemRemoved(position)
                adapterList.removeAt(position)
                setItemMenuEnabled()
                dialogFragment.dismiss()
            }
            dialogFragment.show(supportFragmentManager, "")
        }

        binding.scenicEditList.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
                // Called again each time the dragged row passes another row, so a long drag is a
                // chain of swaps between neighbours.
                val fromPosition = srcHolder!!.adapterPosition
                val toPosition = targetHolder!!.adapterPosition
                ViseLog.e("交换$toPosition")
                // 目标位置不允许交换时 不做处理
                if (!itineraryEditAdapter.items[toPosition].isSwap) return true
                toIndex = toPosition
                toAdapterNumber = itineraryEditAdapter.items[toPosition].dayNumber
                // 交换列表项，设置UI变化
                val number = itineraryEditAdapter.items[fromPosition].dayNumber
                Collections.swap(itineraryEditAdapter.items, fromPosition, toPosition)
                itineraryEditAdapter.notifyItemMoved(fromPosition, toPosition)
                itineraryEditAdapter.items[fromPosition].dayNumber = number
                itineraryEditAdapter.items[toPosition].dayNumber = toAdapterNumber

                // Remembers the latest landing index so that the idle state can write the final
                // day into adapterList.
                dataPosition = toPosition
                // 同步交换数据
                Collections.swap(adapterList, fromPosition, toPosition)
                setItemMenuEnabled()
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {

            }
        })

        //设置拖拽的监听状态
        binding.scenicEditList.setOnItemStateChangedListener { viewHolder, actionState ->
            when (actionState) {
                // When the drag ends, the card colour is restored and the last target's day number
                // is written into adapterList at the drop index. The drag state is cleared, and
                // every row becomes swappable again so the limits set at drag start do not carry
                // over.
                ItemTouchHelper.ACTION_STATE_IDLE -> {  //拖拽结束后调用的方法
                    viewHolder.itemView.findViewById<CardView>(R.id.card_scenic).setCardBackgroundColor(Color.parseColor("#ffffff"))
                    dataPosition?.let { it ->
                        adapterList[it].dayNumber = toAdapterNumber
                        dataPosition = null
                        toAdapterNumber = null
                    }
                    repeat(itineraryEditAdapter.items.size) {
                        itineraryEditAdapter.items[it].isSwap = true
                    }
                }

                ItemTouchHelper.ACTION_STATE_DRAG -> {  //拖拽监听开始调用的方法
                    viewHolder.itemView.findViewById<CardView>(R.id.card_scenic).setCardBackgroundColor(Color.parseColor("#EDEEF4"))
                }
            }
        }

        // The adapter is attached and filled before menus are enabled, because enabling works on
        // positions.
        binding.scenicEditList.setAdapter(itineraryEditAdapter)
        itineraryEditAdapter.setData(adapterList)
        setItemMenuEnabled()
    }

    /**
     * 设置各条目侧滑删除是否可用
     */
    fun setItemMenuEnabled() {
        // Header rows never get swipe delete. This must run again after every insert, delete or
        // swap, because the enabled state is kept by index.
        adapterList.forEachIndexed { index, it ->
            binding.scenicEditList.setSwipeItemMenuEnabled(index, !it.isHeard)
        }
    }

    /**
     * Landing index of the current drag; null when no move has happened since the last idle state.
     */
    private var dataPosition: Int? = null

    private var toIndex = -1

    /**
     * Binds both kinds of row with one layout and shows either the header part or the scenic card
     * depending on isHeard.
     */
    inner class ItineraryEditAdapter : MyBaseViewBindingAdapter<AdapterListData, ItemTravelItineraryEditBinding>(ItemTravelItineraryEditBinding::inflate) {
        override fun bindItem(binding: ItemTravelItineraryEditBinding, item: AdapterListData, position: Int, holder: MyBaseViewBindingAdapter<AdapterListData, ItemTravelItineraryEditBinding>.ViewHolder) {
            binding.reHeard.setVisible(item.isHeard)
            binding.cardScenic.setVisible(!item.isHeard)
            binding.tvDayStr.text = "第${item.dayNumber}天"
            // For header rows the child at index 2 of the swipe layout is cast to SwipeMenuView
            // and hidden.
            if (holder.itemView is SwipeMenuLayout) {
                ((holder.itemView as SwipeMenuLayout).getChildAt(2) as SwipeMenuView).setVisible(!item.isHeard)
            }
            if (!item.isHeard) {
                // Scenic cards get 7dp top and bottom margins, converted with AutoSizeUtils.
                val params = binding.cardScenic.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, AutoSizeUtils.dp2px(binding.scenicImg.context, 7f), 0, AutoSizeUtils.dp2px(binding.scenicImg.context, 7f))
                binding.cardScenic.layoutParams = params
                Glide.with(binding.scenicImg.context).load(item.scenicData?.imgUrl ?: "").into(binding.scenicImg)
                binding.scenicName.text = item.scenicData?.scenicName ?: ""
                // 按下拖动图标时开始拖拽
                binding.dragIm.setOnTouchListener { listView: View, motionEvent: MotionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // The drag starts on the handle's ACTION_DOWN. The listener returns true,
                        // so it takes every touch on the handle.
                        this@TravelItineraryEditActivity.binding.scenicEditList.startDrag(holder)
                        // 同一景区出现在多天时 限制可交换的位置
                        val filter = items.filter {
                            it.scenicData?.scenicId == item.scenicData?.scenicId
                        }
                        if (filter.size > 1) {
                            for (i in 0 until (items.size)) {
                                // 本天的头部不可交换
                                if (items[i].dayNumber == item.dayNumber && items[i].isHeard) items[i].isSwap = false
                                // 含有相同景区的其他天 不可交换
                                filter.forEach { it1 ->
                                    if (item.dayNumber != it1.dayNumber && it1.dayNumber == items[i].dayNumber) items[i].isSwap = false
                                }
                            }
                        }

                    }
                    true
                }
            }
            // Collects every header index into tempList, then picks out the rows of the day that
            // starts at this item's position.
            binding.tvAddScenic.setOnClickListener { it ->
                val tempList = ArrayList<Int>()
                adapterList.forEachIndexed { index, adapterListData ->
                    if (adapterListData.isHeard) {
                        tempList.add(index)
                    }
                }
                // 取出当前这一天的条目
                val filterAdapter = adapterList.filterIndexed { index, _ ->
                    if (adapterList.indexOf(item) == 0) {
                        if (tempList.size > 1) {
                            index in 0 until tempList[1]
                        } else {
                            index > 0
                        }
                    } else {
                        if (adapterList.indexOf(item) == tempList.last()) {
                            index >= tempList.last()
                        } else {
                            index in adapterList.indexOf(item) until tempList[tempList.indexOf(adapterList.indexOf(item)) + 1]
                        }
                    }
                }

                // The dialog gets the plan's destinations, or an empty list, and the rows already
                // in this day.
                val tagDataDialog = TravelEditAddCityDialogFragment.getInstance(
                    planData!!.destinations ?: ArrayList(),
                    filterAdapter.toMutableList() as ArrayList<AdapterListData>,
                )

                tagDataDialog.setConfirmListener {
                    // The chosen spot becomes a scenic row in this item's day; its coordinates are
                    // turned into strings the same way as on save.
                    val adapterLocalListData = AdapterListData(
                        isHeard = false,
                        dayNumber = item.dayNumber,
                        scenicData = TravelItineraryScenic(
                            it.scenicId,
                            it.scenicName,
                            it.imgUrl,
                            it.showType,
                            "",
                            it.centralPoint?.lat.toString(),
                            it.centralPoint?.lon.toString(),
                            0,
                            1,
                            0,
                            "",
                            "",
                            0,
                            it.jumpGuideUrl,
                        )
                    )
                    // The new row goes right after this item, at the same index in both lists, and
                    // the menus are then refreshed for the shifted positions.
                    val index = adapterList.indexOf(item) + 1
                    adapterList.add(index, adapterLocalListData)
                    items.add(index, adapterLocalListData)
                    notifyItemInserted(index)
                    setItemMenuEnabled()
                }
                tagDataDialog.show(supportFragmentManager, "")
            }
        }
    }


    /**
     * Each row gets one right-side delete item, 48dp wide and 76dp high.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(this).setBackground(R.drawable.list_right_del_bac).setImage(R.mipmap.scenic_edit_del_icon)
                .setHeight(AutoSizeUtils.dp2px(this, 76f))
                .setWidth(AutoSizeUtils.dp2px(this, 48f))
        )
    }


    /**
     * Only the key-down of back is taken over; returning true stops the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showBack() {
        // While the overlay is showing and not loading, back returns to the editor; while it is
        // loading, back does nothing; otherwise a confirm dialog guards finish, because unsaved
        // edits are lost.
        if (binding.reStatueView.getVisible()) {
            if (!binding.linTravelLoading.getVisible()) {
                binding.reStatueView.gone()
                binding.groupEditView.visible()
            }
        } else {
            val dialogFragment = TravelItineraryTipDialogFragment.getInstance(
                "温馨提示",
                "返回后未保存的内容将丢失，是否继续"
            )
            dialogFragment.setConfirmListener {
                dialogFragment.dismiss()
                finish()
            }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Empty, because the screen's data comes from the intent and the model's observers set up in
     * initView.
     */
    override fun getHttpData(context: Context?) {}

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
    }
}
