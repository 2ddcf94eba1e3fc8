/*
 * Shows a product screen with an auto-playing banner carousel above a list of headset products,
 * both filled from AiBotModel. initView attaches the list adapter, observes the model's banner,
 * product and config LiveData, and only then starts the three fetches that feed those observers.
 * The config observer publishes music and language data to GlobalLiveData, saves dialog and role
 * strings through KVUtils, and keeps the center image URL that product clicks later pass on to
 * AiConnectHeadsetProductActivity. The banner's autoplay is paused in onStop and resumed in
 * onStart once the banner has been prepared.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiHeadsetProductBinding
import com.talmeren.walkman.lding.net.ai.AiBannerData
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.net.ai.AiHeadsetProductData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.dialog.DialogInputActivateAudition
import com.google.gson.Gson
import com.ms.banner.Banner
import com.ms.banner.Transformer
import com.ms.banner.holder.BannerViewHolder

class AiHeadsetProductActivity : BaseActivity() {


    private val aiHeadsetList: RecyclerView by lazy {
        findViewById(R.id.ai_headset_list)
    }
    private val aiHeadsetBanner: Banner by lazy {
        findViewById(R.id.ai_headset_banner)
    }
    private val aiModel: AiBotModel by viewModels()
    /**
     * Set only by the config observer and read when a product row is clicked, so a click before
     * the config arrives passes an empty string.
     */
    var aiHeadsetCenterImgUrl = ""
    private val aiHeadsetProductAdapter: AiHeadsetProductAdapter by lazy {
        AiHeadsetProductAdapter()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_headset_product
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        aiHeadsetList.adapter = aiHeadsetProductAdapter
        aiModel.aiBannerData.observe(this) {
            // A null list becomes an empty one, so the banner and adapter never receive null.
            xBannerView(it ?: ArrayList())
        }
        aiModel.aiHeadsetProductData.observe(this) {
            aiHeadsetProductAdapter.setData(it ?: ArrayList())
        }
        aiModel.aiBotConfigInfo.observe(this) {
            if (it != null) {
                GlobalLiveData.aiBotMusicData.value = it.newMoodMusic
                GlobalLiveData.xfLauncherData.value = it.xunFeiLanguage
                aiHeadsetCenterImgUrl = it.aiHeadsetCenterImgUrl
                // Each connect text is followed by a newline, so ["a", "b"] is stored as "a\nb\n",
                // ending with a trailing newline.
                var tmpText = StringBuilder()
                for (text in it.aiHeadsetConnectText) {
                    tmpText.append(text).append("\n")
                }
                KVUtils.getInstance()
                    ?.putString("AI_DIALOG_INFO", tmpText.toString())
                // Only languages whose hint is not "zh" reach the global launcher list.
                GlobalLiveData.aiLauncherList.value = it.transLanguage.filter {
                    it.hint != "zh"
                }
                // Stores the role at index 1 as id;name;avatar;greeting;questions, with the
                // question list serialized as JSON. There must be at least two roles, or the
                // indexing throws.
                KVUtils.getInstance()
                    ?.putString(
                        "AI_ROLE_INFO",
                        "${it.role[1].id};${it.role[1].name};${it.role[1].interactAvatarUrl};${it.role[1].greeting};${
                            Gson().toJson(
                                it.role[1].recommendQuestionList
                            )
                        }"
                    )
            }
        }
        // Each request's result reaches the matching observer registered above.
        aiModel.getAiBotConfigInfo()
        aiModel.getBannerAllAiBanner()
        aiModel.getAllAiHeadsetProduct()
        addOnClickListeners(R.id.ai_find_back)
    }

    override fun onWidgetClick(v: View?) {
        when (v?.id) {
            R.id.ai_find_back -> {
                finish()
            }

            else -> {}
        }
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * Each new banner list rebuilds the carousel with fresh pages and the default transformer, and
     * restarts autoplay with a 4000 ms interval.
     */
    private fun xBannerView(list: List<AiBannerData>) {
        aiHeadsetBanner.setPages(list, AiHeadsetBannerViewHoder())
            .setBannerAnimation(Transformer.Default)
            .setBannerStyle(0)
            .setDelayTime(4000) //设置轮播时间
            .setAutoPlay(true).start()
    }

    /**
     * Inflates one page view per banner item, binding its description and image. The click handler
     * dereferences data with !!, so it relies on every page having an item.
     */
    inner class AiHeadsetBannerViewHoder() : BannerViewHolder<AiBannerData> {
        override fun createView(context: Context, position: Int, data: AiBannerData?): View {
            val view =
                LayoutInflater.from(context).inflate(R.layout.banner_headset_product, null)
            val headsetImg = view.findViewById<ImageView>(R.id.banner_headset_img)
            val headsetDescription = view.findViewById<TextView>(R.id.tv_description)
            headsetDescription.text = data?.description
            Glide.with(headsetImg.context).load(data?.imgUrl).into(headsetImg)
            headsetImg.setOnClickListener {
                // 1: 登录后弹出激活对话框；2: 用浏览器打开跳转链接
                when (data!!.jumpType) {
                    1 -> {
                        AppUtilsLy.verifyYourLogin(this@AiHeadsetProductActivity) {
                            DialogInputActivateAudition
                                .getInstance()?.show(
                                    this@AiHeadsetProductActivity.supportFragmentManager,
                                    "DialogInput"
                                )
                        }
                    }

                    2 -> {
                        if (!data.jumpUrl.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.jumpUrl))
                            // Wraps the link in a system chooser, so the user picks which app
                            // opens the URL.
                            val chooser = Intent.createChooser(intent, "选择浏览器")
                            startActivity(chooser)
                        }
                    }

                    else -> {}
                }
            }
            return view
        }
    }

    inner class AiHeadsetProductAdapter :
        BaseViewBindingAdapter<AiHeadsetProductData, ItemAiHeadsetProductBinding>(
            ItemAiHeadsetProductBinding::inflate
        ) {
        /**
         * Called for each row, it sets the connect button, image and name, and chooses the click
         * behaviour from the item's state.
         */
        override fun bindItem(
            binding: ItemAiHeadsetProductBinding,
            item: AiHeadsetProductData,
            position: Int
        ) {
            // The default background and label are restored on every bind because rows may be
            // reused. Without this, a row that had shown an unreleased item would keep its empty
            // label.
            binding.aiHeadsetProductConnect.setBackgroundResource(R.drawable.ai_headset_product_bac)
            binding.aiHeadsetProductConnect.text = "连接设备"
            if (item.state == 0) {
                binding.aiHeadsetProductConnect.setBackgroundResource(R.mipmap.ai_headset_jjfb)
                binding.aiHeadsetProductConnect.text = ""
            }
            Glide.with(binding.headsetImg.context).load(item.imgUrl).into(binding.headsetImg)
            binding.tvHeadsetName.text = item.name
            binding.root.setOnClickListener {
                // Only state 1 opens the connect screen, after the login check, passing the center
                // image URL and the item's model. Any other state, 0 included, just shows the
                // toast.
                if (item.state == 1) {
                    AppUtilsLy.verifyYourLogin(this@AiHeadsetProductActivity) {
                        var intent =
                            Intent(
                                this@AiHeadsetProductActivity,
                                AiConnectHeadsetProductActivity::class.java
                            )
                        intent.putExtra("headsetProductImgUrl", aiHeadsetCenterImgUrl)
                        intent.putExtra("headsetProductType", item.model)
                        startActivity(intent)
                    }
                } else {
                    ToastUtils.show("暂未发布 敬请期待")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // isPrepare guards against calling autoplay before start() has run in xBannerView. The
        // isStart check avoids starting autoplay twice when returning to the screen.
        if (aiHeadsetBanner.isPrepare && !aiHeadsetBanner.isStart) {
            aiHeadsetBanner.startAutoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops autoplay only if it is running, so the carousel does not keep cycling pages while
        // the activity is not visible.
        if (aiHeadsetBanner.isPrepare && aiHeadsetBanner.isStart) {
            aiHeadsetBanner.stopAutoPlay()
        }
    }

}
