/*
 * Shows a city's themed guide page: a header with background, hint, check-in count and a scrolling
 * notice, plus four lists of recommended spots, travel lines, hot scenic spots and AI guide
 * characters. initView registers observers on SpeedCityModel, then starts three loads keyed by the
 * cityMustVisit extra, and each observer fills its section and adapter when its data arrives. The
 * check-in button asks the model for a share image, and the shareImg observer then opens
 * PunchDialog, whose confirm callback sends the image to WeChat through shareWXChat. The inner
 * adapters open detail, line, navigation or chat screens behind AppUtilsLy.userStateActivate.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityThematicBinding
import com.talmeren.walkman.databinding.ItemCityThematicAiBinding
import com.talmeren.walkman.databinding.ItemCityThematicBdkBinding
import com.talmeren.walkman.databinding.ItemCityThematicLineBinding
import com.talmeren.walkman.databinding.ItemCityThematicScenicBinding
import com.talmeren.walkman.databinding.ItemSpeedCityAiLabelBinding
import com.talmeren.walkman.lding.entity.CityRecommendData
import com.talmeren.walkman.lding.entity.SpeedCityAiData
import com.talmeren.walkman.lding.entity.SpeedCityScenicData
import com.talmeren.walkman.lding.entity.VisitSpeedLineData
import com.talmeren.walkman.lding.net.SpeedCityModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.dialog.PunchDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vise.log.ViseLog

class CityThematicActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the extra is absent; the same value keys all three loads
     * and is forwarded to the chat screen as guideId.
     */
    private  val cityMustVisit by lazy { intent.getStringExtra("cityMustVisit")?:"" }
    /**
     * Scoped to this activity, so its observable fields outlive a configuration change along with
     * their last values.
     */
    private val speedCityModel by viewModels<SpeedCityModel>()
    /**
     * Inflated lazily and attached in onCreate through setContentView(binding.root), so every view
     * access in initView goes through this same inflated tree.
     */
    private val binding by lazy { ActivityCityThematicBinding.inflate(layoutInflater) }
    /**
     * Activity-held copy of the recommendation list, so a tapped row in CityThematicBdkAdapter can
     * pass the whole list plus its position to the detail screen.
     */
    private val cityRecommendData = ArrayList<CityRecommendData>()
    private val cityThematicBdkAdapter by lazy { CityThematicBdkAdapter() }
    private val cityThematicAiAdapter by lazy { CityThematicAiAdapter() }
    private val cityThematicLineAdapter by lazy { CityThematicLineAdapter() }
    private val cityThematicScenicAdapter by lazy { CityThematicScenicAdapter() }
    /**
     * Stays null until initView copies it from WxPaySubscribeHelper; while null, sendReq in
     * shareWXChat is skipped by the safe call.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_thematic
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    /**
     * Observers are attached before the three getSpeedCity calls, and the share flow is wired
     * last; nothing here reads loaded data synchronously.
     */
    override fun initView() {
        // Fully transparent expanded title, so the city name only appears once the toolbar
        // collapses, in the dark collapsed colour.
        binding.collapsingToobar.setExpandedTitleColor(Color.parseColor("#00000000"))
        binding.collapsingToobar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        binding.collapsingToobar.setCollapsedTitleTextColor(Color.parseColor("#262626"))
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = ""
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back_left_while)
        binding.toolbar.setNavigationOnClickListener { finish() }
        api = WxPaySubscribeHelper.wxApi

        // setDisplayShowHomeEnabled runs on every emission, even a null one; the rest of the
        // header is only filled for non-null data.
        speedCityModel.speedCityData.observe(this){
            supportActionBar?.setDisplayShowHomeEnabled(true)
            if (it != null) {
                Glide.with(this).load(it.bgUrl?:"").into(binding.imCityThematicTop)
                // apply returns the TextView itself, so visibility and text are set in one chain;
                // the hint view is shown only when hit is non-empty.
                binding.tvCityThematicTop.apply { setVisible(!it.hit.isNullOrEmpty()) }.text = it.hit ?: ""
                binding.tvCityThematicTitle.text =it.cityName ?: ""
                binding.tvCityThematicNum.text = "近期已有" + it.onlineNum + "人打卡"
                binding.reCityThematicNotify.apply { setVisible(!it.realMsg.isNullOrEmpty()) }
                binding.tvCityThematicNotify.text = it.realMsg ?: ""
                // Marks the notice text as selected, which a marquee-ellipsized TextView needs
                // before it will scroll.
                binding.tvCityThematicNotify.isSelected=true
                binding.tvCityThematicYx.text = it.guideMem ?: ""

                // Clearing before addAll keeps the list equal to the latest emission with no
                // duplicates; a null list leaves it empty.
                cityRecommendData.clear()
                cityRecommendData.addAll(it.cityRecommendData ?: arrayListOf())
                // The adapter is reattached on every emission before new data is set; the same
                // lazy adapter instance is reused each time.
                binding.cityThematicBdk.adapter = cityThematicBdkAdapter
                cityThematicBdkAdapter.setData(it.cityRecommendData ?: arrayListOf())

                // The whole line section is hidden when visitSpeedLine is null or empty, but the
                // adapter still receives an empty list.
                binding.linCityThematicLine.apply { setGone(it.visitSpeedLine.isNullOrEmpty()) }
                binding.cityThematicLineList.adapter = cityThematicLineAdapter
                cityThematicLineAdapter.setData(it.visitSpeedLine ?: arrayListOf())
            }
        }
        // A null emission changes nothing; an empty list hides the scenic section while still
        // binding the empty adapter.
        speedCityModel.speedCityHotDatas.observe(this) {
            if (it!=null) {
                binding.linCityThematicScenic.apply { setVisible(it.isNotEmpty()) }
                binding.cityThematicScenicList.adapter = cityThematicScenicAdapter
                cityThematicScenicAdapter.setData(it)
            }
        }
        speedCityModel.speedCityAiData.observe(this){
            // Hiding happens before the null check, so a null or empty emission both collapse the
            // AI section, but only non-null data reaches the adapter.
            binding.linAiPeople.apply { setGone(it.isNullOrEmpty()) }
            if (it!=null){
                binding.cityThematicAiList.adapter = cityThematicAiAdapter
                cityThematicAiAdapter.setData(it)
            }
        }
        // Three independent requests with the same key; their results arrive through the three
        // observers above, in whatever order the model delivers them.
        speedCityModel.getSpeedCity(cityMustVisit)
        speedCityModel.getSpeedCityAINatives(cityMustVisit)
        speedCityModel.getSpeedCityHotSc(cityMustVisit)

        // A non-null image ends the loading dialog shown by the check-in click; if speedCityData
        // has no value yet, the dialog is dismissed but PunchDialog is not opened.
        speedCityModel.shareImg.observe(this) {
            if (it != null) {
                AppLoadingDialog.getInstance().dismiss()
                speedCityModel.speedCityData.value?.let { itBg ->
                    PunchDialog.getInstance()?.apply {
                        setData(itBg.bgUrl ?: "", itBg.cityName ?: "", it)
                        // The dialog hands back the bitmap to send and the scene value, which
                        // becomes the WXSceneSession argument of shareWXChat.
                        setConfirmListener { bitmap, i ->
                            shareWXChat(bitmap,i)
                        }
                    }?.show(supportFragmentManager,"punch")
                }
            }
        }
        // Only after userStateActivate runs its block is the loading dialog shown and the share
        // message requested; the result returns through the shareImg observer.
        binding.speedCityPunch.setOnClickListener {
            AppUtilsLy.userStateActivate(this as FragmentActivity) {
                AppLoadingDialog.getInstance().show(this)
                speedCityModel.getSpeedCityShareMessage()
            }
        }
    }

    /**
     * Builds a WeChat image message from the bitmap and sends it to the scene chosen by the
     * caller, defaulting to 1 when no scene is given. It returns with a toast before any loading
     * dialog appears when WeChat is not installed.
     */
    private fun shareWXChat(resource: Bitmap,WXSceneSession:Int = 1) {
        if (!WxPaySubscribeHelper.isWxInstalled) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }

        ViseLog.e("开始分享")

        AppLoadingDialog.getInstance().show(this)
        val imageObject = WXImageObject(resource)
        // Fixed 159 by 240 thumbnail regardless of the source aspect ratio, so a non-matching
        // image is stretched.
        val thumbnail = Bitmap.createScaledBitmap(resource, 159, 240, true)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        msg.thumbData = AppUtilsLy.bmpToByteArray(thumbnail, true)

        val req = SendMessageToWX.Req()
        req.transaction = "img"
        req.message = msg
        // The scene comes straight from the parameter, so the dialog's value decides where the
        // image is posted.
        req.scene = WXSceneSession
        api?.sendReq(req)
        // Dismissed right after sendReq returns, so the loading dialog only covers building and
        // dispatching the request.
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Clearing shareImg stops an observer in a recreated activity from receiving the old image and
     * reopening the check-in dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        speedCityModel.shareImg.value = null
    }
    override fun initBundleData(savedInstanceState: Bundle?) {
    }

    override fun getHttpData(context: Context?) {
    }
    override fun onWidgetClick(v: View?) {
    }
    /**
     * Binds image, name and type label for each recommendation; a tap opens CityAMustVisitActivity
     * with the activity's full list and the tapped index, which match because both come from the
     * same emission.
     */
    inner class CityThematicBdkAdapter:BaseViewBindingAdapter<CityRecommendData,ItemCityThematicBdkBinding>(ItemCityThematicBdkBinding::inflate){
        override fun bindItem(binding: ItemCityThematicBdkBinding, item: CityRecommendData, position: Int) {
            item.let {
                Glide.with(binding.imCityThematicBdk.context).load(it.recUrl?:"").into(binding.imCityThematicBdk)
                binding.tvCityThematicBdkTitle.text = item.recName ?: ""
                binding.tvCityThematicBdkLabel.text = item.recTypeName ?: ""
                binding.root.setOnClickListener {
                    AppUtilsLy.userStateActivate((this@CityThematicActivity as FragmentActivity)) {
                        startActivity(Intent(this@CityThematicActivity,CityAMustVisitActivity::class.java).apply {
                            putParcelableArrayListExtra("bdkList", cityRecommendData)
                            putExtra("bdkPosition",position)
                        })
                    }
                }
            }
        }
    }
    /**
     * Sight count and ticket estimate are each hidden when empty; a tap opens
     * SpeedCityLineActivity with only the line's id.
     */
    inner class CityThematicLineAdapter:BaseViewBindingAdapter<VisitSpeedLineData,ItemCityThematicLineBinding>(ItemCityThematicLineBinding::inflate){
        override fun bindItem(binding: ItemCityThematicLineBinding, item: VisitSpeedLineData, position: Int) {
            item.let {
                Glide.with(binding.imCityThematicLine.context).load(it.lineUrl?:"").into(binding.imCityThematicLine)
                binding.tvCityThematicLineName.text = item.lineName ?: ""
                // The text is set even when the view is gone, and is built by plain concatenation
                // of scNum.
                binding.tvCityThematicLineNum.apply { setGone(item.scNum.isNullOrEmpty()) }.text = "游览景点 " + item.scNum + "个"
                binding.tvCityThematicLinePrice.apply { setGone(item.lineAmount.isNullOrEmpty()) }.text = "门票预估花销 " + item.lineAmount + "元"
                binding.root.setOnClickListener {
                    AppUtilsLy.userStateActivate((this@CityThematicActivity as FragmentActivity)) {
                        startActivity(Intent(this@CityThematicActivity, SpeedCityLineActivity::class.java).apply {
                            putExtra("lineId",item.lineId)
                        })
                    }
                }
            }
        }

    }
    /**
     * Binds one hot scenic spot; a tap records the tracking source and opens navigation for that
     * spot.
     */
    inner class CityThematicScenicAdapter:BaseViewBindingAdapter<SpeedCityScenicData,ItemCityThematicScenicBinding>(ItemCityThematicScenicBinding::inflate){
        override fun bindItem(
            binding: ItemCityThematicScenicBinding,
            item: SpeedCityScenicData,
            position: Int
        ) {
            item.let {
                Glide.with(binding.imCityThematicScenic.context).load(it.imgUrl?:"").into(binding.imCityThematicScenic)
                binding.tvCityThematicScenicType.text = it.scenicLevel?:""
                binding.tvCityThematicScenicLabel.text = it.scenicType ?: ""
                // The divider between level and type shows only when both are present, while the
                // label row hides only when both are empty: with level "5A" and type empty, the
                // row stays and the divider goes.
                binding.cityThematicScenicLine.apply { setGone(it.scenicLevel.isNullOrEmpty()||it.scenicType.isNullOrEmpty()) }
                binding.lineCityThematicLabel.apply { setGone(it.scenicLevel.isNullOrEmpty()&&it.scenicType.isNullOrEmpty()) }
                binding.tvCityThematicScenicName.text = it.scenicName?:""
                binding.tvCityThematicScenicRecommend.text = it.recommendWords?:""
                binding.root.setOnClickListener {
                    // The tracking source is set before navigation starts; isSeparateUnlock is
                    // true only when the field equals 1.
                    LoadingApp.setBuriedPointSource("quick_city_tour_list")
                    AppUtilsLy.goToTheNavigationPage(
                        this@CityThematicActivity, item.scenicId.toString(),
                        item.scenicName ?: "", item.showType,
                        isSeparateUnlock = item.isSeparateUnlock == 1)
                }
            }
        }

    }
    /**
     * Binds one AI guide row: avatar, name, scene label and a nested list of suggested questions,
     * and a tap opens SpeedCityChatActivity.
     */
    inner class CityThematicAiAdapter:BaseViewBindingAdapter<SpeedCityAiData,ItemCityThematicAiBinding>(ItemCityThematicAiBinding::inflate){
        /**
         * Binds each suggested question string into one label item.
         */
        inner class AiLabelAdapter : BaseViewBindingAdapter<String, ItemSpeedCityAiLabelBinding>(
           ItemSpeedCityAiLabelBinding::inflate){

            override fun bindItem(
                binding: ItemSpeedCityAiLabelBinding,
                item: String,
                position: Int
            ) {
                binding.tvAiLabel.text = item
            }

        }
        override fun bindItem(
            binding: ItemCityThematicAiBinding,
            item: SpeedCityAiData,
            position: Int
        ) {
            item.let{
                Glide.with(binding.imCityThematicAiHead.context).load(it.avatarUrl?:"").into(binding.imCityThematicAiHead)
                binding.tvCityThematicAiName.text = it.name?:""
                binding.tvCityThematicAiLabel.text = it.sceneType?:""

                // A fresh label adapter is created on every bind, so a recycled row never keeps
                // the previous character's questions.
                val aiLabelAdapter = AiLabelAdapter()
                binding.cityThematicAiWtList.adapter = aiLabelAdapter
                aiLabelAdapter.setData(it.guessAskList ?: arrayListOf())


                binding.root.setOnClickListener {
                    AppUtilsLy.userStateActivate((this@CityThematicActivity as FragmentActivity)) {
                        startActivity(Intent(this@CityThematicActivity,SpeedCityChatActivity::class.java).apply {
                            // The suggested chat is sent as JSON; when guessAskChat is null, the
                            // empty string is serialized as a quoted empty JSON string.
                            putExtra("chat_recommend", Gson().toJson(item.guessAskChat?:""))
                            putExtra("sceneType",item.chatScene)
                            putExtra("roleId",item.roleId)
                            putExtra("ai_name",item.name)
                            putExtra("heard_img",item.avatarUrl)
                            putExtra("sceneLabel",item.sceneType)
                            // The chat screen gets the cityMustVisit key under the name guideId.
                            putExtra("guideId",cityMustVisit)
                        })
                    }
                }
            }
        }

    }

}
