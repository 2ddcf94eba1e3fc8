/*
 * Shows a VIP sale popup whose cover image and buy-button image come from a
 * HomePopupData.PopupActivityDetail passed in the arguments. Tapping the button asks VIPViewModel
 * for either a contract-signing order or a one-off order, and the observed results start the
 * WeChat mini-program contract or a WeChat app payment. Payment status arrives through
 * GlobalLiveData.vipPayStatue. Status 1 closes the popup. Failure statuses and the close button
 * share one path, driven by the isDismiss and isFlipped flags. The first time, it flips the card
 * to the second product. After that, it calls retryListener and shrinks the card toward the
 * bottom-right corner before dismissing.
 */
package com.talmeren.walkman.lding.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.DialogFragmentVipSaleBinding
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.ImageFlipHelper
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.getNetDrawable
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.tencent.mm.opensdk.modelpay.PayReq
import me.jessyan.autosize.AutoSizeConfig

/**
 * The constructor takes no parameters, because the system recreates fragments that way and
 * restores only the arguments Bundle. Callers should therefore go through getInstance.
 */
class VIPSaleDialogFragment() : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vipSaleBinding: DialogFragmentVipSaleBinding
    companion object {
        /**
         * The "data" and "isBuClick" keys written here must match the reads in onViewCreated.
         */
        fun getInstance(data: HomePopupData.PopupActivityDetail, isBuClick:Boolean = false): VIPSaleDialogFragment {
            val fragment = VIPSaleDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putBoolean("isBuClick", isBuClick)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val animDuration: Long = 800

    /**
     * Kept in a field so dismiss() can cancel a running shrink animation.
     */
    private var animatorSet: AnimatorSet? = null

    private val vm: VIPViewModel by viewModels()

    /**
     * Holds the original data and flag so the caller can react when the popup closes without a
     * purchase. It is a plain field, so it is null again after the fragment is recreated.
     */
    var retryListener: ((data: HomePopupData.PopupActivityDetail, isBuClick:Boolean) -> Unit)? = null

    /**
     * While false, the next close or failure flips to the second product instead of leaving. It
     * becomes true after that flip, or from the start when there is one product or isBuClick is
     * set.
     */
    private var isDismiss = false
    /**
     * Once true, the buy button purchases productDetail[1] instead of the first product.
     */
    private var isFlipped = false
    var data:HomePopupData.PopupActivityDetail? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Taps outside the card are ignored, so only the close button or a payment status ends the
        // popup.
        dialog?.setCanceledOnTouchOutside(false)
        vipSaleBinding = DialogFragmentVipSaleBinding.inflate(inflater, container, false)
        return vipSaleBinding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)

            attributes.run {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                windowAnimations = 0  // 去除系统默认的进入动画
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The run block only mutates the LayoutParams object; assigning it back is what makes
            // the window apply the centering, full width and wrap height.
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments carry no data, nothing below runs: no images, observers or click
        // listeners are set.
        data = arguments?.getParcelable("data")
        val isBuClick = arguments?.getBoolean("isBuClick") ?: false
        data?.let { popupData ->
            var nowIsSigned = false
            // Looks up the product matching floatingProduct and uses the button image at the same
            // index, so buttonImgs must line up with productDetail. If nothing matches, neither
            // image is loaded.
            if (isBuClick){
                popupData.productDetail.forEachIndexed { index, detail ->
                    if(popupData.floatingProduct == detail.productId) {
                        Glide.with(requireContext())
                            .load(detail.coverImg ?: "")
                            .into(vipSaleBinding.vipBg)
                        Glide.with(requireContext())
                            .load(popupData.buttonImgs[index] as String)
                            .into(vipSaleBinding.vipBu)
                    }
                }
                nowIsSigned = true
            }
            else{
                // A single product means there is nothing to flip to, so closing exits directly.
                // With two or more, the first close flips. An empty list makes first() throw.
                nowIsSigned = popupData.productDetail.size <=1
                Glide.with(requireContext())
                    .load(popupData.productDetail.first().coverImg)
                    .into(vipSaleBinding.vipBg)
                Glide.with(requireContext())
                    .load(popupData.buttonImgs.first())
                    .into(vipSaleBinding.vipBu)
            }
            isDismiss = nowIsSigned
            vm.orderLiveData.observe(this) {
                // The created order is passed straight to pay; a null value would throw here.
                pay(it!!)
            }
            vm.signOrderLiveData.observe(this){
                WxSubscribeLauncher.launchContract(it.miniprogramUsername, it.miniprogramPath)
            }
            GlobalLiveData.vipPayStatue.observe(this){ status ->
                // The value is reset to null after handling, so null is ignored
                if (status == null) return@observe
                // Status 1 means success. Statuses 0 and 2 go through the same flip-or-leave logic
                // as the close button. Any other value only falls through to the reset below.
                when(status){
                    1 ->{
                        dismiss()
                    }
                    0,2 ->{
                        if (isDismiss){
                            retryListener?.invoke(popupData, isBuClick)
                            dismissWithZoomToTarget()
                        }
                        else{
                            isDismiss = true
                            isFlipped = true
                            // Clears the old offer's button until the second product's button
                            // image finishes loading.
                            vipSaleBinding.vipBu.setImageDrawable(null)
                            val parent = vipSaleBinding.vipBg
                            // Index 1 is reached only while isDismiss is false. That is possible
                            // only with at least two products, since one product sets isDismiss to
                            // true up front.
                            val preloadUrl =  (popupData.productDetail[1] as HomePopupData.PopupActivityDetail.HomePopupProductDetail).coverImg
                            parent.getNetDrawable(preloadUrl) { drawable ->
                                Glide.with(requireContext())
                                    .load(popupData.buttonImgs[1] as String)
                                    .into(vipSaleBinding.vipBu)
                                val flipHelper = ImageFlipHelper(vipSaleBinding.vipBg)
                                flipHelper.flipToDrawable(drawable)
                            }
                        }

                    }
                }
                // Runs after every non-null status, including unhandled values.
                GlobalLiveData.vipPayStatue.value = null
            }
            // Mirrors the 0/2 branch above: the first tap flips, and the second tap hands control
            // back through retryListener and animates out.
            vipSaleBinding.vipClose.setOnClickListener {
                if (isDismiss){
                    retryListener?.invoke(popupData, isBuClick)
                    dismissWithZoomToTarget()
                }
                else{
                    isDismiss = true
                    isFlipped = true
                    vipSaleBinding.vipBu.setImageDrawable(null)
                    val parent = vipSaleBinding.vipBg
                    val preloadUrl =  (popupData.productDetail[1] as HomePopupData.PopupActivityDetail.HomePopupProductDetail).coverImg
                    parent.getNetDrawable(preloadUrl) { drawable ->
                        Glide.with(requireContext())
                            .load(popupData.buttonImgs[1] as String)
                            .into(vipSaleBinding.vipBu)
                        val flipHelper = ImageFlipHelper(vipSaleBinding.vipBg)
                        flipHelper.flipToDrawable(drawable)
                    }
                }

            }
            vipSaleBinding.vipBu.setOnClickListener {
                // Buys the floating product when opened by button click, the second product once the
                // flip has happened, otherwise the first.
                val nowProductDetail: HomePopupData.PopupActivityDetail.HomePopupProductDetail = if (isBuClick) popupData.productDetail.firstOrNull { it.productId == popupData.floatingProduct } ?: popupData.productDetail.first() else if (isFlipped) popupData.productDetail[1] as HomePopupData.PopupActivityDetail.HomePopupProductDetail else popupData.productDetail.first()
                // With isContinuousPay 1, the result comes back on signOrderLiveData and opens the
                // contract. Otherwise it comes back on orderLiveData and goes to pay. If isBuClick
                // finds no product matching floatingProduct, the first product is bought.
                if(nowProductDetail.isContinuousPay == 1){
                    vm.createSignOrder(nowProductDetail.sellPrice,nowProductDetail.productId)
                }
                else{
                    vm.createOrder(nowProductDetail.sellPrice,nowProductDetail.productId, null)
                }
            }
        }
    }

    /**
     * Copies the server's prepay fields one-to-one into a WeChat PayReq; packageStr maps to
     * packageValue and paySign to sign.
     */
    private fun pay(dataRsp: CreatOrderRsp.ContentDTO,) {
        val req = PayReq()
        req.appId = dataRsp.appId
        req.partnerId = dataRsp.partnerId
        req.prepayId = dataRsp.prepayId
        req.packageValue = dataRsp.packageStr
        req.nonceStr = dataRsp.nonceStr
        req.timeStamp = dataRsp.timeStamp
        req.sign = dataRsp.paySign
        req.signType = dataRsp.signType

        WxSubscribeLauncher.startWxAppPay(req)
    }

    /**
     * RelativeLayout 缩小 + 平移到右下角，然后销毁 Fragment
     */
    private fun dismissWithZoomToTarget() {
        // The whole card container is animated, so the cover, buy button and close button all move
        // together.
        val view = vipSaleBinding.reVip
        // 等布局比例确定后再拿宽高
        view.post {
            // 先重置属性，防止被上一次动画影响（可选）
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.alpha = 1f
            // 以自身中心为缩放支点，看起来就是“原地缩小”
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            // 终点：右下角位置
            val targetRightMargin = 115f.getDp()
            val targetBottomMargin = 134f.getDp()
            // 终点坐标（相对于推出时的起点）
            val targetX = (AutoSizeConfig.getInstance().screenWidth - targetRightMargin / 2)
            // For example, with screenHeight 2340, a getDp value of 402 for 134f and 264 for 88f,
            // the card's Y translation ends at 2340 − 402 − 264 = 1674.
            val targetY = (AutoSizeConfig.getInstance().screenHeight - targetBottomMargin)
            val s = 88f.getDp().toFloat()
            val animTranslateX = ObjectAnimator
                .ofFloat(view, View.TRANSLATION_X, 0f, targetX - 0f)
            val animTranslateY = ObjectAnimator
                .ofFloat(view, View.TRANSLATION_Y, 0f, targetY - s)
            val animScaleX = ObjectAnimator
                .ofFloat(view, View.SCALE_X, 1f, 0f)
            val animScaleY = ObjectAnimator
                .ofFloat(view, View.SCALE_Y, 1f, 0f)
            val animAlpha = ObjectAnimator
                .ofFloat(view, View.ALPHA, 1f, 0f)
            // Scale, alpha and both translations run in parallel over animDuration, so the card
            // fades out while it shrinks and slides.
            animatorSet = AnimatorSet().apply {
                playTogether(animScaleX, animScaleY, animTranslateX, animTranslateY,animAlpha)
                duration = animDuration
                interpolator = DecelerateInterpolator()
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // 动画结束再真正 dismiss，必须用 allowingStateLoss
                        dismissAllowingStateLoss()
                    }
                    // An interrupted animation still closes the dialog, for example when dismiss()
                    // cancels it.
                    override fun onAnimationCancel(animation: android.animation.Animator) {
                        dismissAllowingStateLoss()
                    }
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
            animatorSet?.start()
        }
    }

    /**
     * Used by the status-1 path. Cancelling first stops a pending shrink so its listener does not
     * act on a fragment already being dismissed.
     */
    override fun dismiss() {
        // 确保在 Fragment 真正销毁前取消动画
        animatorSet?.cancel()
        super.dismiss()
    }

    /**
     * Only replaces retryListener. Calling it again overwrites the earlier listener.
     */
    fun setConfirmListener(confirmListener: (data: HomePopupData.PopupActivityDetail,isBuClick: Boolean) -> Unit) {
        retryListener = confirmListener
    }
}
