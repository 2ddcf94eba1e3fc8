/*
 * Shows a referral campaign screen. It requests the recommender detail from TravelRecommendModel
 * and refills the counts, share tabs, level list and eligibility state each time the LiveData
 * delivers a result. A user-info LiveData observer asks for the detail again, but only after the
 * first result has arrived, so a change in login state refreshes the page. Two nested adapters
 * draw the level rows and the poster tabs, and choosing a tab passes its poster to setShareData.
 * The share and invite buttons check, in order, isActivityEnd, then AppUtilsLy.userStateActivate,
 * then whether travelRecommendInvited is enabled, which setStatue derives from the eligibility
 * flag.
 */
package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityTravelRecommendationOfficerBinding
import com.talmeren.walkman.databinding.ItemTravelRecommendLevelBinding
import com.talmeren.walkman.databinding.ItemTravelRecommendTabBinding
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.net.TravelRecommendModel
import com.talmeren.walkman.lding.net.travel_recommend.LevelData
import com.talmeren.walkman.lding.net.travel_recommend.PosterListData
import com.talmeren.walkman.lding.net.travel_recommend.TravelRecommenderDatail
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.ShareData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.travel.TravelWXChatShareDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TravelRecommendationOfficerActivity : BaseActivity() {
    private val binding by lazy {
        ActivityTravelRecommendationOfficerBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<TravelRecommendModel>()
    /**
     * Starts true, so the share and invite buttons show the ended toast until the first detail
     * result has set the real value.
     */
    private var isActivityEnd = true
    /**
     * Stays true until the first detail result arrives. Until then the user-info observer does not
     * reload. Because LiveData delivers its current value when an observer is registered, this
     * stops that observer from repeating the request already made at startup.
     */
    private var isFirstGetData = true

    override fun initView() {
        setContentView(binding.root)
        // Posted so the margins are computed after layout, when the background's image matrix
        // holds its real scale.
        binding.viewBac.post { initViewMargin() }
        binding.travelRecommendLevelList.adapter = travelRecommendLevelAdapter
        binding.travelRecommendTabList.adapter = travelRecommendTabAdapter
        // Called with no data first, so the page starts in the not-eligible state with an invite
        // count of 0 until the detail loads.
        setStatue()
        viewModel.travelRecommendDetailData.observe(this) { datail ->
            isFirstGetData = false
            // The activity counts as ended when the end time is at or before now. For example, an
            // end time 5 000 ms in the past gives a difference of -5 000, so isActivityEnd becomes
            // true.
            isActivityEnd =
                DateUtil.dateToTimestamp(datail.travelRecommender.activityEndTime) - System.currentTimeMillis() <= 0
            // Visitors keep whatever the three count fields already show. Zero values render as "-
            // -", and an inviteCount of 3 renders as "3人".
            if (!isVisitor()) {
                binding.tvRegistNum.text =
                    if (datail.inviteCount == 0) "- -" else "${datail.inviteCount}人"
                binding.tvPayNum.text =
                    if (datail.rechargeCount == 0) "- -" else "${datail.rechargeCount}人"
                binding.tvPriceStr.text =
                    if (datail.travelCredit == 0f) "- -" else "${datail.travelCredit}元"
            }
            // The shareType 1 entry supplies only a name and a description, while the shareType 2
            // entry supplies the poster list for the tabs. A missing entry yields empty text or an
            // empty list.
            val shareTypeOne = datail.travelRecommender.shareList.find { it.shareType == 1 }
            binding.tvShareTypeOne.text = shareTypeOne?.shareTypeName ?: ""
            binding.tvShareTypeOneStr.text = shareTypeOne?.description ?: ""
            val shareTypeTwo = datail.travelRecommender.shareList.find { it.shareType == 2 }
            binding.tvShareTypeTwo.text = shareTypeTwo?.shareTypeName ?: ""
            val posterList = shareTypeTwo?.posterList ?: arrayListOf()
            travelRecommendTabAdapter.setData(posterList)
            // Each refresh sets the selection back to the first tab and loads its poster. With no
            // posters, the previous shareContentData is kept.
            if (travelRecommendTabAdapter.items.isNotEmpty()) {
                travelRecommendTabAdapter.setTabSelIndex(0)
                setShareData(travelRecommendTabAdapter.items.first())
            }
            binding.travelRecommendTime.text = datail.travelRecommender.activityTime
            // The invite count goes in before setData, because bindItem compares each level's
            // range against this count.
            travelRecommendLevelAdapter.setInviteCount(datail.inviteCount)
            travelRecommendLevelAdapter.setData(datail.travelRecommender.levelList)

            setStatue(datail)
        }
        viewModel.getTravelRecommenderDatail()
        GlobalLiveData.userInfoLiveData.observe(this) {
            if (it != null) {
                if (!isFirstGetData) {
                    // Copies the permanent flag into UserInfo before reloading, so code reading
                    // UserInfo sees the new state.
                    UserInfo.isPermanent = it.isPermanent == 1
                    viewModel.getTravelRecommenderDatail()
                }
            }
        }
        travelRecommendTabAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<PosterListData> {
            override fun onItemClick(item: PosterListData, position: Int) {
                // Tapping the tab that is already selected does nothing.
                if (travelRecommendTabAdapter.tabIndex != position) {
                    travelRecommendTabAdapter.setTabSelIndex(position)
                    setShareData(item)
                }
            }
        })
        binding.nestTravel.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val height = DensityUtil.dp2px(this, 88f)
            setVisible(binding.reScrollBottomTitle, scrollY > height)
        }
        // Opens the type 1 detail dialog, 438 dp tall, only when at least one invite exists. The
        // register count below opens the same dialog under the same rule.
        binding.payNum.setOnClickListener {
            val data = viewModel.travelRecommendDetailData.value
            if ((data?.inviteCount ?: 0) > 0) {
                AppUtilsLy.userStateActivate(this) {
                    TravelRecommendDetailDialogFragment.getInstance(
                        getDp(438f), "", 1
                    )?.show(supportFragmentManager, "")
                }
            }
        }
        binding.registNum.setOnClickListener {
            val data = viewModel.travelRecommendDetailData.value
            if ((data?.inviteCount ?: 0) > 0) {
                AppUtilsLy.userStateActivate(this) {
                    TravelRecommendDetailDialogFragment.getInstance(
                        getDp(438f), "", 1
                    )?.show(supportFragmentManager, "")
                }
            }
        }
        // The credit dialog, type 2 and 533 dp tall, needs both a positive invite count and a
        // positive travelCredit.
        binding.priceStr.setOnClickListener {
            val data = viewModel.travelRecommendDetailData.value
            if ((data?.inviteCount ?: 0) > 0) {
                if ((viewModel.travelRecommendDetailData.value?.travelCredit ?: 0f) > 0f) {
                    AppUtilsLy.userStateActivate(this) {
                        TravelRecommendDetailDialogFragment.getInstance(
                            getDp(533f), "", 2
                        )?.show(supportFragmentManager, "")
                    }
                }
            }
        }
        // Gated first by the activity's end, then by user activation, then by eligibility. Nothing
        // happens if the detail has not loaded yet.
        binding.travelRecommendShareWxmini.setOnClickListener {
            if (isActivityEnd) {
                ToastUtils.show("活动已结束 如有疑问请联系客服")
                return@setOnClickListener
            }
            AppUtilsLy.userStateActivate(this) {
                if (binding.travelRecommendInvited.isEnabled) {
                    viewModel.travelRecommendDetailData.value?.let { data ->
                        TravelWXChatShareDialog.getInstance()?.apply {
                            // The share payload is built from the detail at the moment of
                            // confirmation. Types 0 and 1 pass to shareWXMini unchanged, and any
                            // other type is ignored.
                            setConfirmListener { type ->
                                val shareData = ShareData(
                                    data.wxSharefriendImg,
                                    data.wxShareDesc,
                                    data.wxSharePageUrl,
                                    data.wxShareTitle,
                                    data.wxShareWechatMomentsImg,
                                    data.wxShareOriginalID
                                )
                                when (type) {
                                    0 -> {
                                        WxSubscribeLauncher.shareWXMini(
                                            this@TravelRecommendationOfficerActivity,
                                            shareData,
                                            0
                                        )
                                    }

                                    1 -> {
                                        WxSubscribeLauncher.shareWXMini(
                                            this@TravelRecommendationOfficerActivity,
                                            shareData,
                                            1
                                        )
                                    }
                                }
                            }
                            show(supportFragmentManager, "wxchatShare")
                        }
                    }
                } else {
                    ToastUtils.show("尚未满足参与条件！")
                }
            }
        }
        binding.travelContentShareWxmini.setOnClickListener {
            if (isActivityEnd) {
                ToastUtils.show("活动已结束 如有疑问请联系客服")
                return@setOnClickListener
            }
            // While no poster has been selected, shareContentData is null and the click does
            // nothing.
            shareContentData?.let {
                AppUtilsLy.userStateActivate(this) {
                    if (binding.travelRecommendInvited.isEnabled) {
                        TravelRecommendContentDialog.getInstance(it)?.apply {
                            // A dialog type of 1 maps to shareWXImage target 0, and every other
                            // type maps to target 1.
                            setConfirmListener { type, bitmap ->
                                if (type == 1) {
                                    WxSubscribeLauncher.shareWXImage(
                                        this@TravelRecommendationOfficerActivity,
                                        bitmap,
                                        0
                                    )
                                } else {
                                    WxSubscribeLauncher.shareWXImage(
                                        this@TravelRecommendationOfficerActivity,
                                        bitmap,
                                        1
                                    )
                                }
                            }
                            show(supportFragmentManager, "")
                        }
                    } else {
                        ToastUtils.show("尚未满足参与条件！")
                    }
                }
            }
        }
        // For visitors, setStatue enables this button even when they are not eligible. Here it
        // scrolls down by getDp(831f), posted so the scroll runs after any pending layout.
        binding.travelRecommendInvited.setOnClickListener {
            if (isActivityEnd) {
                ToastUtils.show("活动已结束 如有疑问请联系客服")
                return@setOnClickListener
            }
            AppUtilsLy.userStateActivate(this) {
                binding.nestTravel.post {
                    binding.nestTravel.smoothScrollTo(0, getDp(831f))
                }
            }
        }
        binding.travelRecommendContent.setOnClickListener {
            val intent = Intent(this, BannerH5Activity::class.java)
            intent.putExtra("url", "https://www.travel-app.example/specialapp/activityRules")
            startActivity(intent)
        }
        binding.travelBlackBack.setOnClickListener { finish() }
        binding.travelRecommendBack.setOnClickListener { finish() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEventBusMessage(eventMessage: EventMessage) {
        when (eventMessage.code) {

        }
    }

    override fun onDestroy() {
        // Sets the flag back so a later instance again skips the reload from the user-info
        // observer until its own first result arrives.
        isFirstGetData = true
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun setStatue(data: TravelRecommenderDatail? = null) {
        // Loads the user's avatar, circle-cropped with a placeholder, whenever user info is
        // non-null.
        GlobalLiveData.userInfoLiveData.observe(this) {
            if (it != null) {
                Glide.with(binding.travelRecommendHeard)
                    .load(it.headUrl)
                    .placeholder(R.mipmap.travel_recommend_heard)
                    .circleCrop()
                    .into(binding.travelRecommendHeard)
            }
        }
        var mLevel = ""
        val inviteCount = data?.inviteCount ?: 0
        val isEligibilityCondition = data?.isEligibilityCondition ?: 0
        // A level matches when inviteCount lies within its minimum and maximum, and a null maximum
        // means there is no upper bound. If several levels match, the last one wins. For example,
        // with levels 0–5 and 6–null, an inviteCount of 7 selects the second level.
        data?.travelRecommender?.levelList?.forEach {
            if ((inviteCount >= it.minimumQuantity) && (inviteCount <= (it.maximumQuantity
                    ?: Int.MAX_VALUE))
            ) {
                mLevel = "当前等级为" + it.levelName
            }
        }
        binding.travelRecommendLevel.text = mLevel
        // The level label shows only for eligible users who have at least one invite.
        setVisible(
            binding.travelRecommendLevel, inviteCount > 0 && isEligibilityCondition == 1
        )
        binding.travelRecommendInvited.text = "去邀请"
        binding.travelRecommendInvited.isEnabled = isEligibilityCondition == 1
        setVisible(binding.cardShareView, isEligibilityCondition == 1)
        binding.travelRecommendInvited.setBackgroundResource(
            if (isEligibilityCondition == 1) R.drawable.travel_recommend_buttom_bac else R.drawable.travel_recommend_share_unsel
        )
        // For visitors, this branch overrides the button set above. It is enabled with the login
        // background and label, whatever the eligibility flag says.
        binding.travelRecommendLabel.text = if (!isVisitor()) {
            if (isEligibilityCondition == 1) {
                if (inviteCount > 0) "您已经邀请${inviteCount}人" else "您尚未邀请到用户"
            } else "尚未满足参与条件"
        } else {
            binding.travelRecommendInvited.setBackgroundResource(R.drawable.travel_recommend_buttom_bac)
            binding.travelRecommendInvited.isEnabled = true
            binding.travelRecommendInvited.text = "登录"
            "登录后查看详情"
        }
    }

    private fun setShareData(data: PosterListData) {
        shareContentData = data
        // Writes the detail's qrLink into the poster itself, or an empty string if there is none,
        // so the content dialog later receives it with the poster.
        data.qrLink = viewModel.travelRecommendDetailData.value?.qrLink ?: ""
        Glide.with(this).load(data.posterImg)
            .placeholder(R.drawable.default_image)
            .into(binding.shareRoundImg)
        Glide.with(this).load(data.userIcon)
            .into(binding.shareHeard)
        binding.shareContentStr.text = data.content
    }

    // Scales the overlay margins by the background image's vertical scale
    private fun initViewMargin() {
        // getValues fills a 3×3 matrix in row-major order, and MSCALE_Y picks its vertical scale.
        // Both margins are getDp values times that scale, truncated. For example, if getDp(382f)
        // returns 1146 and scaleY is 0.8, the top margin becomes 916.
        val matrix = FloatArray(9)
        binding.viewBac.imageMatrix.getValues(matrix)
        val scaleY = matrix[Matrix.MSCALE_Y]
        var layoutParams = binding.viewBottomBac.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = (getDp(382f) * scaleY).toInt()
        binding.viewBottomBac.layoutParams = layoutParams
        layoutParams = binding.cardTime.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = (getDp(219f) * scaleY).toInt()
        binding.cardTime.layoutParams = layoutParams
    }

    /**
     * Holds the poster currently selected by a tab. The content-share button reads it.
     */
    private var shareContentData: PosterListData? = null

    /**
     * Created lazily, so initView can attach both adapters even though they are declared further
     * down.
     */
    private val travelRecommendLevelAdapter by lazy {
        TravelRecommendLevelAdapter()
    }

    private val travelRecommendTabAdapter by lazy {
        TravelRecommendTabAdapter()
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_travel_recommendation_officer

    override fun getHttpData(context: Context?) {}

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean = false

    /**
     * Renders the campaign levels and highlights the row whose quantity range contains the invite
     * count set through setInviteCount.
     */
    class TravelRecommendLevelAdapter :
        BaseViewBindingAdapter<LevelData, ItemTravelRecommendLevelBinding>({ layoutInflater, parent, attachToParent ->
            ItemTravelRecommendLevelBinding.inflate(layoutInflater, parent, attachToParent)
        }) {
        private var inviteCount = 0

        fun setInviteCount(inviteCount: Int) {
            this.inviteCount = inviteCount
        }

        override fun bindItem(
            binding: ItemTravelRecommendLevelBinding,
            item: LevelData,
            position: Int
        ) {
            binding.shareLevel.text = item.levelName
            binding.shareContent.text = item.description
            binding.shareNum.text = item.requirement
            // A row is selected when its range contains inviteCount. For example, with inviteCount
            // 4, a level from 3 to null is selected and a level from 5 to 10 is not.
            binding.travelRecommendLevelSel.isSelected =
                (inviteCount >= item.minimumQuantity) && (inviteCount <= (item.maximumQuantity
                    ?: Int.MAX_VALUE))
            // Stores the highlight on the item itself, so isCurrectLevel reflects the state from
            // that row's most recent bind.
            items[position].isCurrectLevel = binding.travelRecommendLevelSel.isSelected
        }
    }

    class TravelRecommendTabAdapter : BaseViewBindingAdapter<
            PosterListData,
            ItemTravelRecommendTabBinding>({ layoutInflater, parent, attachToParent ->
        ItemTravelRecommendTabBinding.inflate(layoutInflater, parent, attachToParent)
    }
    ) {
        // Only setTabSelIndex can change this, and the tab click handler compares its value
        // against the clicked position.
        var tabIndex = 0
            private set

        @SuppressLint("NotifyDataSetChanged")
        fun setTabSelIndex(selIndex: Int) {
            tabIndex = selIndex
            // Rebinds every row, because both the previously selected tab and the newly selected
            // tab change style.
            notifyDataSetChanged()
        }

        override fun bindItem(
            binding: ItemTravelRecommendTabBinding,
            item: PosterListData, position: Int
        ) {
            // The selected tab is drawn bold in the stronger colour, and every other tab in normal
            // weight.
            binding.tabText.setTextColor(Color.parseColor(if (position == tabIndex) "#FF4850" else "#BB706A"))
            binding.tabText.setTypeface(null, if (position == tabIndex) Typeface.BOLD else Typeface.NORMAL)
            binding.tabText.text = item.typeName
        }
    }
}
