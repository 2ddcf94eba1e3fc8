/*
 * Shows the VIP membership purchase screen: benefit sections, a 3D model preview, a selectable
 * price list and the payment flows. Member-equity data from helpModel fills the benefit lists and
 * banner, and its model block goes to setModel. setModel picks a model and builds its cache path,
 * and createFilePath either loads a cached .glb or downloads it first, then loadModel renders it
 * in customViewer. Product data from vm fills the price list. The selected flag on those products
 * decides what updateVipView and createOrders use. Order results from vm then lead to pay or to a
 * contract-signing launch.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.viewModels

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityVipTrialBinding
import com.talmeren.walkman.databinding.ItemVipEquityBkBinding
import com.talmeren.walkman.databinding.ItemVipEquityLineBinding
import com.talmeren.walkman.databinding.ItemVipEquityMoreBinding
import com.talmeren.walkman.databinding.ItemVipEquityScenicBinding
import com.talmeren.walkman.databinding.ItemVipTrialPriceBinding
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.ModelList
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.entity.ScenicListData
import com.talmeren.walkman.lding.entity.VipEquityLabel
import com.talmeren.walkman.lding.net.HelpModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isPermanentVIP
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.filament.CustomViewer
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.banner.VipStackTransformer
import com.talmeren.walkman.lding.widget.banner.VipTrialDrawHandsHoder
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mm.opensdk.modelpay.PayReq
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.io.File

import me.jessyan.autosize.utils.AutoSizeUtils

import org.libpag.PAGFile

/**
 * VIP页面
 */
class VipTrialActivity : BaseActivity() {

    //binding
    private val binding: ActivityVipTrialBinding by lazy { ActivityVipTrialBinding.inflate(layoutInflater) }

    /**
     * Supplies memberEquityData, which fills the benefit sections and the model list; initView
     * attaches the observer and then calls getMemberEquity.
     */
    private val helpModel: HelpModel by viewModels()

    /**
     * The model download in flight, kept so cancelRunningDownload can pause it when the user picks
     * another model or the screen is destroyed.
     */
    private var downloadTask: BaseDownloadTask? = null

    /**
     * Points at saveApkPath and is set in createFilePath; the download callbacks and
     * cancelRunningDownload delete through it, so it always names the file of the current
     * download.
     */
    private var modelFilePath: File? = null

    /**
     * Renders the selected .glb into surfaceView; the lifecycle methods forward resume, pause and
     * destroy to it.
     */
    private val customViewer: CustomViewer by lazy { CustomViewer() }

    override fun getContentViewLayoutId() = R.layout.activity_vip_trial

    override fun isApplyStatusBarTranslucency() = false

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getHttpData(context: Context?) {}

    override fun isShowFloat() = false

    override fun isBindEventBus() = true

    /**
     * 是否有返回结果finish的页面
     */
    override fun isResultOK() = false

    override fun onWidgetClick(view: View?) {
    }

    /**
     * 当前界面跳转其他界面以及从别的界面返回当前界面时是否添加转场动画处理
     */
    override fun toggleOverridePendingTransition() = false
    /**
     * 默认转场动画类型
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
    private var isStop = false

    //模型
    private var modelUrl: String = ""
    /**
     * Set to vipTrial in setModel; it is used both as the cache subfolder in saveApkPath and as
     * the folder argument passed to loadGlb.
     */
    private var scenicId = ""
    /**
     * The model url's file name without extension; it names both the cached .glb file and the file
     * that loadModel asks the viewer for.
     */
    private var modelName: String = ""
    private var modelTitle: String = ""
    /**
     * Full cache path of the selected model, e.g. <external app
     * cache>/3dModel/vipTrial/temple.glb; recomputed in setModel and on each model click before
     * createFilePath reads it.
     */
    private var saveApkPath: String = ""

    //选中的模型
    private var selectModel = 0

    /**
     * Any file already at saveApkPath counts as a finished download and is loaded at once;
     * otherwise the downloader is set up and a download starts. This works only because error,
     * warn and cancelRunningDownload delete partial files, so no half-written file is found here
     * later.
     */
    private fun createFilePath(){
        modelFilePath = File(saveApkPath)
        if (modelFilePath?.exists() == true){
            ViseLog.e(saveApkPath)
            binding.reModelProgress.gone()
            loadModel(scenicId,modelName)
        }else{
            FileDownloader.setup(this)
            createDownload()
        }
    }

    /**
     * Hides the retry row and shows the progress overlay with its animation; the task writes
     * straight to saveApkPath, and each end callback stops the animation and hides the overlay
     * again.
     */
    private fun createDownload() {
        binding.linRetry.gone()
        binding.reModelProgress.visible()
        binding.modelLoading.play()
        downloadTask = FileDownloader.getImpl().create(modelUrl)
            .setPath(saveApkPath)
            .setListener(object : FileDownloadListener(){
                override fun pending(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Integer percent, truncated: 2,500,000 of 10,000,000 bytes gives 25.0, then
                    // 25 on the seek bar.
                    val j = task.smallFileTotalBytes.toFloat()
                    val progress = ((task.smallFileSoFarBytes / j) * 100).toInt()
                    binding.modelSeek.progress = progress
                }

                // The model is loaded only on completion, so the viewer never reads a partly
                // written file.
                override fun completed(task: BaseDownloadTask) {
                    binding.modelLoading.stop()
                    binding.reModelProgress.gone()
                    //下载完成，加载模型
                    loadModel(scenicId,modelName)
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                // The partial file is removed because createFilePath treats any existing file as
                // complete; the user then gets the retry row.
                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    FileUtils.delete(modelFilePath)//删除文件
                    binding.modelLoading.stop()
                    binding.reModelProgress.gone()
                    binding.linRetry.visible()
                }

                // Handled exactly like error: delete the file, hide progress, offer retry.
                override fun warn(task: BaseDownloadTask) {
                    FileUtils.delete(modelFilePath)
                    binding.modelLoading.stop()
                    binding.reModelProgress.gone()
                    binding.linRetry.visible()
                }

            })
        downloadTask?.start()
    }

    private var initModelName = ""
    /**
     * Source of the product list and of the order and signing results that the observers in
     * initView turn into price rows and payment.
     */
    private val vm: VIPViewModel by viewModels()
    private var payDataRsp: CreatOrderRsp.ContentDTO? = null

    private var vipTriggerPage = ""

    /**
     * Loads the .glb named fileName from folderName, then the default_env indirect light; it is
     * called only when the file is already on disk, either cached or just downloaded.
     */
    private fun loadModel(folderName: String, fileName: String) {
        customViewer.loadGlb(folderName,fileName,true)
        customViewer.loadIndirectLight(this,"default_env")
    }

    /**
     * Auto scroll and banner autoplay stop here and restart in onResume; the isPrepare and isStart
     * checks keep a banner that was never set up, or is already stopped, from being stopped again.
     */
    override fun onStop() {
        super.onStop()
        isStop = true
        customViewer.setAutoScroll(false)
        if(binding.vipTrialStackBanner.isPrepare && binding.vipTrialStackBanner.isStart){
            binding.vipTrialStackBanner.stopAutoPlay()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering resumes here and is paused again in onPause.
        customViewer.onResume()//开始渲染
        customViewer.setAutoScroll(true)
        if(binding.vipTrialStackBanner.isPrepare && !binding.vipTrialStackBanner.isStart){
            binding.vipTrialStackBanner.startAutoPlay()
        }
    }

    /**
     * Sets the content view, prepares the viewer, wires the observers for equity, products,
     * orders, user info and pay status, then issues the equity and product requests.
     */
    override fun initView() {
        setContentView(binding.root)
        vipTriggerPage = intent.getStringExtra("triggerPage").orEmpty()
        // The viewer entity and surface are prepared here, before the equity observer can reach
        // setModel and load a model.
        customViewer.loadEntity()
        customViewer.setSurfaceView(null,binding.surfaceView)
        helpModel.memberEquityData.observe(this) {
            // The three extra benefits are fixed here and do not come from the response; each
            // other section is filled only when its block is non-null.
            binding.vipTrialMoreList.adapter = vipMoreAdapter
            vipMoreAdapter.setData(arrayListOf(
                Pair(R.mipmap.vip_more_auto,"自动讲解"),
                Pair(R.mipmap.vip_more_en,"中英讲解"),
                Pair(R.mipmap.vip_more_downloading,"离线下载")
            ))

            it?.scenicExplain?.let { scenicExplain ->
                binding.tvEquityOne.text = scenicExplain.intro
                binding.vipTrialScenicList.adapter = vipScenicAdapter
                vipScenicAdapter.setData(scenicExplain.scenicList)
            }
            it?.handDrawing?.let { handDrawing ->
                binding.tvEquityTwo.text = handDrawing.intro
                if (handDrawing.dataList.isNotEmpty()) {
                    // Runs only for a non-empty list and pages every 3000 ms; once it is started
                    // here, onStop and onResume pause and resume its autoplay.
                    binding.vipTrialStackBanner.setPages(handDrawing.dataList, VipTrialDrawHandsHoder())
                        .setBannerStyle(0)
                        .setBannerAnimation(VipStackTransformer::class.java)
                        .setDelayTime(3000)
                        .setAutoPlay(true)
                        .start()
                }
            }
            it?.model?.let { model ->
                binding.tvEquityThree.text = model.intro
                if (model.dataList.isNotEmpty()) {
                    setModel(model.dataList)
                }
            }
            it?.line?.let { line ->
                binding.tvEquityFour.text = line.intro
                binding.vipTrialLineList.adapter = vipLineAdapter
                vipLineAdapter.setData(line.dataList)
            }
            it?.scenicpedia?.let { scenicpedia ->
                binding.tvEquityFive.text = scenicpedia.intro
                binding.vipTrialFiveList.adapter = vipScenicPediaAdapter
                vipScenicPediaAdapter.setData(scenicpedia.dataList)
            }
        }
        helpModel.getMemberEquity()

        // Past 400dp of scroll, converted to px by AutoSizeUtils (e.g. 1200px where 400dp maps to
        // 1200px), the bottom pay bar shows, the title takes the app text color and the top bar
        // turns solid. Below that the top bar is fully transparent and the title white.
        binding.nestVipTrial.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.reVipTrialBottom.setVisible(scrollY >= AutoSizeUtils.dp2px(this,400f))
            binding.tvVipTrialTitle.setTextColor(if (scrollY >= AutoSizeUtils.dp2px(this,400f)) resources.getColor(R.color.app_text_color) else resources.getColor(R.color.white))
            binding.reVipTrialBack.setBackgroundColor(if (scrollY >= AutoSizeUtils.dp2px(this,400f)) Color.parseColor("#FFEBE1") else Color.parseColor("#00000000"))
        })

        setPrivateStr()

        vm.orderLiveData.observe(this){
            // Dismisses the loading dialog that createOrders showed; a plain order then opens app
            // payment with the returned fields.
            AppLoadingDialog.getInstance().dismiss()
            pay(it!!)
        }

        vm.signOrderLiveData.observe(this) {
            // Continuous-pay products end here instead: the result opens a mini program to sign
            // the renewal contract.
            AppLoadingDialog.getInstance().dismiss()
            WxSubscribeLauncher.launchContract(it.miniprogramUsername, it.miniprogramPath)
        }

        vm.productLiveData.observe(this){
            // Each product emission refreshes the pay buttons and list; both click listeners are
            // set again every time and both call createOrders.
            updateVipView()
            binding.vipTrialTypeList.adapter = vipPriceAdapter
            vipPriceAdapter.setData(it!!)
            binding.tvVipTrialPay.setOnClickListener {
                createOrders()
            }
            binding.tvVipTrialPay2.setOnClickListener {
                createOrders()
            }
        }

        // Called here and again on each user-info change; it and updateVipView both write the pay
        // buttons, so whichever runs later decides what shows.
        refVipMember()

        GlobalLiveData.userInfoLiveData.observe(this){
            it?.let {
                binding.vipTrialDes.text = it.levDesc
                binding.vipTrialName.text = it.userName
                Glide.with(this).load(it.headUrl).into(binding.vipTrialHeard)
                refVipMember()
            }
        }

        vm.getProductDetail()

        // Status 1 refetches products so canPurchase and the button labels catch up with the
        // purchase. The value is then cleared so the same status is not handled twice, and the
        // null this posts is skipped by the let.
        GlobalLiveData.vipPayStatue.observe(this) {
            it?.let { it1 ->
                if (it1 == 1) {
                    vm.getProductDetail()
                }
                GlobalLiveData.vipPayStatue.value = null
            }
        }

        binding.vipTrialModelFull.setOnClickListener {
            fullModel()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Sets the member header from the stored login state: inactive users see the not-member text,
     * active users see their VIP label and expiry. Any other state is only logged, and nothing
     * happens when KVUtils has no instance.
     */
    private fun refVipMember() {
        KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")?.let {
            if (it == "USE_STATE_UN_ACTIVATE") {
                //未开通会员
                binding.vipTrialDes.visible()
                binding.vipTrialDes.text = "未开通会员"
                binding.llTrialType.gone()
                // China VIP users in the inactive state still see their VIP label instead of the
                // not-member text.
                if (isChinaVIP()){
                    binding.vipTrialDes.gone()
                    binding.llTrialType.visible()
                    KVUtils.getInstance()?.getString("USE_INFO_VIPSTR","").let { vipstr ->
                        binding.tvNameMemberVip.text = vipstr
                        binding.tvNameMemberVip.setTextColor(Color.parseColor("#4A1900"))
                    }
                }

            } else if (it == "USE_STATE_ACTIVATE") {

                //已开通会员
                binding.vipTrialDes.gone()
                binding.llTrialType.visible()
                val date = KVUtils.getInstance()?.getString("USE_INFO_VIP_EXPIRE_TIME", "")
                val vipStr = KVUtils.getInstance()?.getString("USE_INFO_VIPSTR","")
                // Label and expiry joined by one space, e.g. a label followed by its date.
                binding.tvNameMemberVip.text = vipStr+" " + date
                binding.tvNameMemberVip.setTextColor(Color.parseColor("#4A1900"))

                //永久会员
                if (isPermanentVIP()) {
                    binding.tvNameMemberVip.text = vipStr.toString()
                    binding.tvVipTrialPay.isEnabled = false
                    binding.tvVipTrialPay2.isEnabled = false
                    binding.tvVipTrialPay.text = "已开通会员"
                    binding.tvVipTrialPay2.text = "已开通会员"
                    binding.tvVipTrialPay.setTextColor(Color.parseColor("#D98D67"))
                    binding.tvVipTrialPay2.setTextColor(Color.parseColor("#D98D67"))
                }

            }else{
                ViseLog.e("未知状态")
            }
        }
    }

    private fun updateVipView() {
        // Uses the first selected product and changes nothing when none is selected; the !! needs
        // productLiveData to hold a list, as it does for both callers, the product observer and a
        // price row click.
        vm.productLiveData.value!!.firstOrNull { it.selected }?.let { item ->
            binding.tvVipTrialPay.isEnabled = item.canPurchase
            binding.tvVipTrialPay2.isEnabled = item.canPurchase
            // Unpurchasable products disable both buttons with the owned text; otherwise they show
            // ￥sellPrice plus ext1, e.g. ￥198 followed by the suffix, in dark text.
            if(!item.canPurchase){
                binding.tvVipTrialPay.text = "已开通会员"
                binding.tvVipTrialPay2.text = "已开通会员"
                binding.tvVipTrialPay.setTextColor(Color.parseColor("#D98D67"))
                binding.tvVipTrialPay2.setTextColor(Color.parseColor("#D98D67"))
            }else{
                binding.tvVipTrialExt.text = item.ext2.orEmpty()
                binding.tvVipTrialPay.text = "￥${item.sellPrice} ${item.ext1}"
                binding.tvVipTrialPay2.text = "￥${item.sellPrice} ${item.ext1}"
                binding.tvVipTrialPay.setTextColor(Color.parseColor("#262626"))
                binding.tvVipTrialPay2.setTextColor(Color.parseColor("#262626"))
            }
            // Continuous-pay products may then be switched to the signed state.
            setPayButtonStatue(item)

        }
    }

    /**
     * For continuous-pay products only, a user already on automatic renewal gets both buttons
     * disabled with the signed text; before user info loads, the state from updateVipView stays.
     */
    private fun setPayButtonStatue(item: ProductDetail.ProductDetailX) {
        if (item.isContinuousPay == 1){
            GlobalLiveData.userInfoLiveData.value?.let {

                binding.tvVipTrialPay.isEnabled = it.isAutomaticRenewal != 1
                binding.tvVipTrialPay2.isEnabled = it.isAutomaticRenewal != 1
                if (it.isAutomaticRenewal == 1){
                    binding.tvVipTrialPay.text = "已签约"
                    binding.tvVipTrialPay.setTextColor(Color.parseColor("#D98D67"))
                    binding.tvVipTrialPay2.text = "已签约"
                    binding.tvVipTrialPay2.setTextColor(Color.parseColor("#D98D67"))
                }
            }

        }
    }

    /**
     * Shows the loading dialog, which the order observers in initView dismiss. Continuous-pay
     * products go through createSignOrder; others go through createOrder with the coupon id when a
     * coupon exists.
     */
    private fun createOrders() {
        AppLoadingDialog.getInstance().show(this)
        vm.productLiveData.value!!.firstOrNull { it.selected }?.let { item ->
            if (item.isContinuousPay == 1){
                vm.createSignOrder(item.sellPrice,item.productId)
            }else{
                vm.createOrder(item.sellPrice,item.productId,item.coupon?.userCouponId)
            }
        }
    }

    /**
     * Passes the current selection's url, derived name and title to the full-screen model page.
     */
    private fun fullModel(){
        startActivity(Intent(this, FullModelActivity::class.java).apply {
            putExtra("modelUrl",modelUrl)
            putExtra("modelName",modelName)
            putExtra("modelTitle",modelTitle)
        })
    }

    /**
     * The first model is the default selection: its url, title and derived name fill the shared
     * fields before the list is bound and its file is loaded or downloaded.
     */
    private fun setModel(dataList: ArrayList<ModelList>) {
        modelUrl = dataList[0].modelUrl
        modelTitle = dataList[0].modelName
        scenicId = "vipTrial"
        // Takes the last path segment and cuts at the first dot: .../models/temple.glb gives
        // temple, and a.b.glb gives a.
        initModelName = modelUrl.split("/").last().split(".").get(0)
        modelName = initModelName
        binding.vipTrialModelList.adapter = modelAdapter
        modelAdapter.setDatas(dataList)
        // Picking the row already selected does nothing; any other row loads that model the same
        // way setModel loads the first.
        modelAdapter.setOnItemClickListener { view, position, e ->
            if (selectModel != position) {
                // Must run before saveApkPath and modelFilePath change, because it deletes through
                // modelFilePath.
                cancelRunningDownload()
                customViewer.initModelStatue()
                selectModel = position
                modelUrl = e.modelUrl
                modelName = modelUrl.split("/").last().split(".").get(0)
                modelTitle = e.modelName
                saveApkPath = PathUtils.getExternalAppCachePath() + "/" + "3dModel" + "/" + scenicId + "/" + "${modelName}.glb"
                createFilePath()
                // Redraws the list so the highlight follows the new selectModel.
                modelAdapter.notifyDataSetChanged()
            }
        }
        saveApkPath = PathUtils.getExternalAppCachePath() + "/" + "3dModel" + "/" + scenicId + "/" + "${modelName}.glb"
        // The animation is loaded before createFilePath runs, because createDownload plays it.
        binding.modelLoading.composition = PAGFile.Load(assets, "model_loading.pag")
        binding.modelLoading.setRepeatCount(-1)
        createFilePath()
    }

    /**
     * A download still running is paused and its partial file deleted, for the same reason as in
     * error. A finished file is kept as the cache.
     */
    private fun cancelRunningDownload() {
        if (downloadTask?.isRunning == true) {
            binding.modelLoading.stop()
            downloadTask?.pause()
            FileUtils.delete(modelFilePath)
        }
    }

    override fun onPause() {
        super.onPause()
        customViewer.onPause()
    }

    /**
     * A download still running at destroy is cancelled, see cancelRunningDownload.
     */
    override fun onDestroy() {
        customViewer.onDestroy()
        cancelRunningDownload()
        super.onDestroy()
    }



    /**
     * 设置协议
     */
    private fun setPrivateStr() {
        // Builds the purchase notice with the bracketed agreement title as a tappable link.
        val privateStr = "购买前，请阅读《会员服务协议》"
        val privateStyle = SpannableStringBuilder(privateStr)
        // The span starts at the bracketed title and covers its 8 characters, brackets included.
        privateStyle.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                val bundle = Bundle()
                // The web page gets a title key of 5 and the agreement url.
                bundle.putString("title", "5")
                bundle.putString(
                    "url",
                    "https://www.tourapp.example/productionXy/VIPAgreementSst"
                )
                UiPage.init(this@VipTrialActivity)?.withBunld(
                    this@VipTrialActivity,
                    WebViewActivity::class.java,
                    bundle,
                    false
                )
            }

            // Draws the link in the accent color without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFBC9A")
                ds.isUnderlineText = false
            }
        }, privateStr.indexOf("《会员服务协议》"), privateStr.indexOf("《会员服务协议》") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        binding.tvVipTrialLabs.movementMethod = LinkMovementMethod.getInstance()
        binding.tvVipTrialLabs.text = privateStyle
    }

    /**
     * 拉起微信支付
     */
    private fun pay(dataRsp: CreatOrderRsp.ContentDTO) {
        // Keeps the response, then copies the server-signed order fields one to one into a WeChat
        // PayReq.
        payDataRsp = dataRsp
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

    private val vipPriceAdapter by lazy { VipPriceAdapter() }
    private val vipScenicAdapter by lazy { VipScenicAdapter() }
    private val vipMoreAdapter by lazy { VipMoreAdapter() }
    private val vipScenicPediaAdapter by lazy { VipScenicPediaAdapter() }
    private val vipLineAdapter by lazy { VipLineAdapter() }
    private val modelAdapter by lazy { ModelAdapter() }

    /**
     * Inner adapters, so their bind code can use the activity for Glide, startActivity, vm and
     * selectModel.
     */
    inner class VipScenicPediaAdapter :BaseViewBindingAdapter<VipEquityLabel,ItemVipEquityBkBinding>(bindingBlock = {layoutInflater,parent,attachToParent ->
        ItemVipEquityBkBinding.inflate(layoutInflater,parent,attachToParent)}){
        override fun bindItem(
            binding: ItemVipEquityBkBinding,
            item: VipEquityLabel,
            position: Int
        ) {
            Glide.with(this@VipTrialActivity).load(item.imgUrl).into(binding.lineImg)
            binding.lineLabel.text = item.label
        }

    }

    inner class VipLineAdapter :BaseViewBindingAdapter<VipEquityLabel,ItemVipEquityLineBinding>(bindingBlock = {layoutInflater,parent,attachToParent ->
        ItemVipEquityLineBinding.inflate(layoutInflater,parent,attachToParent)}){
        override fun bindItem(
            binding: ItemVipEquityLineBinding,
            item: VipEquityLabel,
            position: Int
        ) {
            Glide.with(this@VipTrialActivity).load(item.imgUrl).into(binding.lineImg)
            binding.lineLabel.text = item.label
        }

    }

    inner class VipMoreAdapter :BaseViewBindingAdapter<Pair<Int,String>,ItemVipEquityMoreBinding>(bindingBlock = {layoutInflater,parent,attachToParent ->
        ItemVipEquityMoreBinding.inflate(layoutInflater,parent,attachToParent)}){
        override fun bindItem(
            binding: ItemVipEquityMoreBinding,
            item: Pair<Int, String>,
            position: Int
        ) {
            binding.moreImg.setImageResource(item.first)
            binding.moreTitle.text = item.second
        }

    }
    /**
     * Each row shows a scenic spot with its count of explanations; tapping it opens that spot's
     * guide page.
     */
    inner class VipScenicAdapter :BaseViewBindingAdapter<ScenicListData,ItemVipEquityScenicBinding>(bindingBlock = {layoutInflater,parent,attachToParent ->
        ItemVipEquityScenicBinding.inflate(layoutInflater,parent,attachToParent)}){
        override fun bindItem(
            binding: ItemVipEquityScenicBinding,
            item: ScenicListData,
            position: Int
        ) {
            Glide.with(this@VipTrialActivity).load(item.imgUrl).into(binding.vipScenicImg)
            binding.vipScenicTitle.text = item.scenicName
            binding.vipScenicNum.text = "${item.audioNum}处讲解"
            binding.root.setOnClickListener {
                // The buried point source is set before the guide page opens.
                LoadingApp.setBuriedPointSource("vip_pay_audition")
                startActivity(Intent(this@VipTrialActivity,GuideActivity::class.java).apply {
                    putExtra("scenicId",item.scenicId)
                    putExtra("scenicName",item.scenicName)
                    putExtra("showType",item.showType)
                    putExtra("isAudition",false)
                })
            }
        }

    }

    /**
     * Each price row binds one product. Every bind first writes the unselected look and then
     * overrides it if the row is selected, so a recycled row never keeps another row's styling.
     */
    inner class VipPriceAdapter :BaseViewBindingAdapter<ProductDetail.ProductDetailX,ItemVipTrialPriceBinding>(bindingBlock = {layoutInflater,parent,attachToParent ->
        ItemVipTrialPriceBinding.inflate(layoutInflater,parent,attachToParent)}){
        override fun bindItem(
            binding: ItemVipTrialPriceBinding,
            item: ProductDetail.ProductDetailX,
            position: Int
        ) {
            binding.tvVipPriceLabel.text = "全球景区可用"
            // The label defaults to the global text and switches to the domestic text only when
            // isGn is 1.
            if (item.isGn == 1){
                binding.tvVipPriceLabel.text = "国内景区可用"
            }
            binding.tvVipTrialType.text = item.productName
            // The original-price line is hidden when there is no crossed price and is always drawn
            // struck through.
            binding.tvVipOriginalPrice.setVisible(item.crossedPrice != null)
            binding.tvVipOriginalPrice.text = "原价￥${item.crossedPrice}"
            binding.tvVipOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvVipPrice.text = "￥${item.sellPrice}"
            binding.vipTrialPriceBac.setBackgroundResource(R.drawable.vip_trial_price_bac_unsel)
            binding.tvVipPriceLabel.setBackgroundResource(R.drawable.vip_trial_price_text_bac_unsel)
            binding.tvVipTrialType.setTextColor(Color.parseColor("#262626"))
            binding.tvVipPrice.setTextColor(Color.parseColor("#262626"))
            if (item.selected){
                binding.vipTrialPriceBac.setBackgroundResource(R.drawable.vip_trial_price_bac_sel)
                binding.tvVipPriceLabel.setBackgroundResource(R.drawable.vip_trial_price_text_bac_sel)
                binding.tvVipTrialType.setTextColor(Color.parseColor("#FFBC9A"))
                binding.tvVipPrice.setTextColor(Color.parseColor("#FFBC9A"))
            }
            // Single choice: every product in productLiveData is cleared, then this one is marked,
            // so updateVipView and createOrders find exactly one selected item.
            binding.root.setOnClickListener {
                vm.productLiveData.value?.forEach {
                    it.selected = false
                }
                item.selected = true
                updateVipView()
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Model thumbnails whose highlight comes from the activity's selectModel, not from the item.
     */
    inner class ModelAdapter : BaseRecyclerAdapter<ModelList>(){
        override fun getItemLayoutId(viewType: Int)= R.layout.item_vip_model_view
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder,
            position: Int,
            viewType: Int,
            item: ModelList
        ) {
            (getView(holder,R.id.re_model) as RelativeLayout).run {
                val imgModel = getView(holder,R.id.img_model) as ImageView
                Glide.with(imgModel.context).load(item.preview.toString())
                    .into(imgModel)
                 // Reset first, because rows are recycled; only the row at selectModel gets the
                 // selected background.
                 setBackgroundResource(R.drawable.vip_mode_item_bac_nomor)
                 if (selectModel == position){
                     setBackgroundResource(R.drawable.vip_model_item_bac)
                 }
            }
        }

    }


}
