/*
 * Shows one saved route share passed in through the intent under "share_data": its name, time and
 * description, the current user's avatar, a swipeable image pager, and a row of indicators that
 * follows the pager. The share's state field decides whether the success marker or the line and
 * share tools are shown. Delete goes through SelfDrivingModel, and its LiveData result closes the
 * screen with RESULT_OK on success. Sharing first hides the controls with shareView(false),
 * captures the root view into a bitmap after layout, sends it to WeChat, and then restores the
 * controls.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityMyRouteShareDetailBinding
import com.talmeren.walkman.databinding.ItemDrivingViewpageLine2Binding
import com.talmeren.walkman.databinding.ItemMapShareDetailImgBinding
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.net.self_driving.NavicationShareList
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vise.log.ViseLog

class MapRouteShareDetailActivity : BaseActivity() {
    private val binding: ActivityMyRouteShareDetailBinding by lazy {
        ActivityMyRouteShareDetailBinding.inflate(layoutInflater)
    }
    /**
     * Null when the extra is missing. In that case no text, image data or delete listener is set,
     * but the WeChat share and back buttons are still wired.
     */
    private val shareData: NavicationShareList? by lazy {
        intent.getParcelableExtra("share_data")
    }
    private val selfDrivingModel: SelfDrivingModel by viewModels()
    private val shareImgAdapter: ShareImgAdapter by lazy { ShareImgAdapter() }
    private val drivingScenicCurrentAdapter: DrivingScenicCurrentAdapter by lazy {
        DrivingScenicCurrentAdapter()
    }

    /**
     * Assigned in initView. shareWXChat calls it with a safe call, so if getWxApi returns null,
     * sending does nothing.
     */
    private var api: IWXAPI? = null

    override fun initView() {
        setContentView(binding.root)
        api = WxPaySubscribeHelper.getWxApi()

        // Attached outside the null check, so the pager exists but stays empty when shareData is
        // null.
        binding.shareImgList.adapter = shareImgAdapter

        shareData?.run {
            binding.shareName.text = routeName ?: ""
            binding.shareTime.text = createTime ?: ""
            binding.shareContent.text = description ?: ""

            Glide.with(this@MapRouteShareDetailActivity)
                .load((GlobalLiveData.userInfoLiveData.value as? InfoRsp.ContentDTO)?.headUrl ?: "")
                .into(binding.mapShareHeard)

            // A state other than 0 or 1 hides all three of these views.
            binding.tvIsSuccess.setVisible(state == 0)
            binding.linTextLine.setVisible(state == 1)
            binding.linShareTools.setVisible(state == 1)

            binding.mapShareLineList.adapter = drivingScenicCurrentAdapter
            // Both adapters receive the same imgs list, so there is one indicator per pager page.
            // A null list gives no pages and no indicators.
            drivingScenicCurrentAdapter.setData(imgs ?: arrayListOf())

            shareImgAdapter.setData(imgs ?: arrayListOf())

            // The pager position maps directly to the indicator index. For example, selecting page
            // 2 makes only the third indicator show indexSel.
            binding.shareImgList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    drivingScenicCurrentAdapter.setCurrentIndex(position)
                }
            })

            // The loading dialog shown here is dismissed by the delRouteSceneryShare observer,
            // whether or not the delete succeeds.
            binding.mapShareDel.setOnClickListener {
                AppLoadingDialog.getInstance().show(this@MapRouteShareDetailActivity)
                selfDrivingModel.deleteMyRouteSceneryShare(id)
            }
        }

        /**
         * 删除分享
         */
        selfDrivingModel.delRouteSceneryShare.observe(this@MapRouteShareDetailActivity) {
            AppLoadingDialog.getInstance().dismiss()
            ToastUtils.show(it.message)
            // The screen closes with RESULT_OK only when the delete succeeds. On failure, the
            // toast message is the only feedback.
            if (it.success) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // WXSceneSession sends to a chat, while WXSceneTimeline below posts to the timeline. Both
        // send the same captured image.
        binding.mapShareFriend.setOnClickListener {
            shareWXChat(SendMessageToWX.Req.WXSceneSession)
        }
        binding.mapSharePyq.setOnClickListener {
            shareWXChat(SendMessageToWX.Req.WXSceneTimeline)
        }

        binding.selfShareBack.setOnClickListener { finish() }
    }

    /**
     * 截取路线分享页面并分享到微信
     */
    private fun shareWXChat(wXSceneSession: Int = SendMessageToWX.Req.WXSceneTimeline) {
        // Without the WeChat client installed, nothing is hidden or captured. Only a toast is
        // shown.
        if (!WxPaySubscribeHelper.isWxInstalled()) {
            ToastUtils.show("您还未安装微信客户端")
        } else {
            //截取图片
            shareView(false)
            // doOnLayout waits for the next layout when one is pending, so the captured bitmap
            // reflects the views hidden by shareView(false).
            binding.reRoot.doOnLayout {
                // RGB_565 drops the alpha channel and uses two bytes per pixel.
                val viewBitmap = binding.reRoot.drawToBitmap(Bitmap.Config.RGB_565)
                ViseLog.e("开始分享")
                AppLoadingDialog.getInstance().show(this)
                val imageObject = WXImageObject(viewBitmap)
                // The thumbnail is always scaled to 375 by 812, whatever the capture's aspect
                // ratio, so it is stretched when the view's proportions differ.
                val min = Bitmap.createScaledBitmap(viewBitmap, 375, 812, true)
                val mediaMessage = WXMediaMessage()
                mediaMessage.mediaObject = imageObject
                mediaMessage.thumbData = AppUtilsLy.bmpToByteArray(min, true)
                val req = SendMessageToWX.Req()
                req.transaction = "img"
                req.message = mediaMessage
                req.scene = wXSceneSession
                api?.sendReq(req)
                // The dialog is dismissed and the controls are restored as soon as sendReq
                // returns, without waiting for any reply from WeChat.
                AppLoadingDialog.getInstance().dismiss()
                shareView(true)
            }
        }
    }

    /**
     * 正在分享和分享完成前后 viewVisible
     */
    private fun shareView(isShareSuccess: Boolean = false) {
        binding.selfShareBack.setVisible(isShareSuccess)
        binding.reShareView.setVisible(!isShareSuccess)
        binding.shareName.setVisible(isShareSuccess)
        binding.shareTime.setVisible(isShareSuccess)
        binding.linTextLine.setVisible(isShareSuccess)
        binding.linShareTools.setVisible(isShareSuccess)
        binding.mapShareBitmap.setVisible(!isShareSuccess)
        binding.mapShareDel.setVisible(isShareSuccess)
    }

    /**
     * Returns the same layout that the binding inflates and sets in initView.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_route_share_detail
    }

    override fun initBundleData(bundle: Bundle) {
    }

    override fun getHttpData(context: Context) {

    }

    /**
     * These overrides return fixed answers: false for the result check, the transition toggle, the
     * floating view, EventBus binding and status bar translucency, and null for the transition
     * type.
     */
    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean = false

    /**
     * Each item is an image URL string that Glide loads into one pager page.
     */
    inner class ShareImgAdapter : BaseViewBindingAdapter<String, ItemMapShareDetailImgBinding>(
        ItemMapShareDetailImgBinding::inflate
    ) {
        override fun bindItem(
            binding: ItemMapShareDetailImgBinding,
            item: String,
            position: Int
        ) {
            Glide.with(binding.itemShareDetailImg.context)
                .load("$item")
                .into(binding.itemShareDetailImg)
        }
    }

    inner class DrivingScenicCurrentAdapter :
        BaseViewBindingAdapter<String, ItemDrivingViewpageLine2Binding>(
            ItemDrivingViewpageLine2Binding::inflate
        ) {
        /**
         * Starts at 0, so the first indicator is selected before any page change callback arrives.
         */
        private var currentIndex = 0
        fun setCurrentIndex(currentIndex: Int) {
            this.currentIndex = currentIndex
            // Rebinds every item so the old selection is cleared and the new one is drawn.
            notifyDataSetChanged()
        }

        override fun bindItem(
            binding: ItemDrivingViewpageLine2Binding,
            item: String,
            position: Int
        ) {
            // Each item shows exactly one of indexSel or indexNormal, depending on whether its
            // position matches currentIndex.
            binding.indexSel.setVisible(position == currentIndex)
            binding.indexNormal.setVisible(position != currentIndex)
        }
    }
}
