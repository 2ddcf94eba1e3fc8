/*
 * Shows a paged, pull-to-refresh list of scenic spots for the Product passed in the launch intent,
 * and opens GuideActivity when an item is tapped. The activity sends refresh and load-more
 * gestures to the nested Vm. Vm builds a JSON request, fetches one page through RetrofitManager
 * and publishes the growing list through sceneListLiveData. The activity observes that list to
 * feed InnerAdapter and to stop the pull indicators. The current page number lives in the Vm, so
 * it survives configuration changes along with the list.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCommonRefreshListBinding
import com.talmeren.walkman.databinding.RecycleFeedbackEmptyBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.google.gson.Gson
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SceneListActivity : BaseActivity() {

    companion object {
        /**
         * The extra key "product" must match the one the lazy product property reads back.
         */
        fun start(context: Context, product: Product) {
            val intent = Intent(context, SceneListActivity::class.java)
            intent.putExtra("product", product)
            context.startActivity(intent)
        }
    }

    /**
     * This field and the flags below are handed unchanged to the BaseActivity hooks that follow.
     */
    private val contentViewLayoutId = R.layout.activity_common_refresh_list

    private var overridePendingTransitionType: BaseAppCompatActivity.TransitionMode? = null

    private var isBindEventBus = false

    private var isShowFloat = false

    private var isApplyStatusBarTranslucency = false

    private var isResultOK = false

    override fun getContentViewLayoutId(): Int {
        return contentViewLayoutId
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return overridePendingTransitionType
    }

    override fun isBindEventBus(): Boolean {
        return isBindEventBus
    }

    override fun isShowFloat(): Boolean {
        return isShowFloat
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return isApplyStatusBarTranslucency
    }

    override fun isResultOK(): Boolean {
        return isResultOK
    }

    /**
     * The binding is inflated once, on first access, and becomes the content view in initView.
     */
    val binding by lazy { ActivityCommonRefreshListBinding.inflate(layoutInflater) }

    /**
     * This is null when the activity was started without the extra, for example not through start.
     */
    val product by lazy { intent.getParcelableExtra<Product>("product") }

    val vm by viewModels<Vm>()


    override fun initView() {
        setContentView(binding.root)

        binding.toolbar.ivToolbarBack.setOnClickListener { finish() }

        // Without a product only the toolbar back button is wired, and no request is made.
        if (product == null) return

        product?.run {
            // A productCategory of 2 titles the page by country and anything else by city,
            // matching the cityName choice in Vm.initData.
            if (productCategory == 2) {
                binding.toolbar.toolbarTitle.text = getString(R.string.text_country_package, country)
            } else {
                binding.toolbar.toolbarTitle.text = getString(R.string.text_city_package, city)
            }
            val recyclerView = binding.recyclerView

            val emptyBinding = RecycleFeedbackEmptyBinding.inflate(layoutInflater)
            emptyBinding.tvText.text = "暂无数据"
            recyclerView.emptyView = emptyBinding.root

            // A refresh restarts at page 1, while load more asks the Vm for the page after its
            // current one.
            recyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
                override fun onRefresh() {
                    vm.initData(this@run)
                }

                override fun onLoadMore() {
                    vm.loadMoreData(this@run)
                }
            })

            // The tapped item's id, name and showType go to GuideActivity as string bundle values.
            recyclerView.setOnItemClickListener<ScenicRsp.ContentDTO.DataListDTO> { pView, position, dto ->
                LoadingApp.setBuriedPointSource("purchased_product_list")
                val bundle = Bundle()
                bundle.putString("scenicId", dto.scenicId)
                bundle.putString("scenicName", dto.scenicName)
                bundle.putString("showType", dto.showType.toString())
                UiPage.init(this@SceneListActivity)?.withBunld(this@SceneListActivity, GuideActivity::class.java, bundle, false)
            }

            val innerAdapter = InnerAdapter()
            binding.recyclerView.adapter = innerAdapter
            // LiveData hands its latest value to an observer once it becomes active, so observing
            // after this call still delivers the first page.
            vm.initData(this)
            vm.sceneListLiveData.observe(this@SceneListActivity) {
                // Every emission, including the one re-sent after a failure, ends any running
                // refresh or load-more animation.
                binding.recyclerView.setPullLoadMoreCompleted()
                // On later pages the same list object comes back with items appended, and the
                // adapter receives it again.
                innerAdapter.datas = it
            }

            vm.sceneListLiveData

        }
    }

    override fun getHttpData(context: Context) {
    }

    override fun initBundleData(bundle: Bundle) {
    }

    override fun onWidgetClick(v: View?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Binds one scenic spot per row of item_region_package.
     */
    inner class InnerAdapter : BaseRecyclerAdapter<ScenicRsp.ContentDTO.DataListDTO>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_region_package
        }

        override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: ScenicRsp.ContentDTO.DataListDTO?) {
            // Both holder and data are assumed non-null here, and the !! operators throw if either
            // is null.
            val itemView = holder?.itemView!!

            val sampleImg = itemView.findViewById<ImageView>(R.id.iv_scene_sample)
            // The image is center-cropped first and then rounded with an 8dp radius converted to
            // pixels.
            Glide.with(sampleImg).load(data!!.imgUrl).transform(MultiTransformation(CenterCrop(), RoundedCorners(DisplayUtils.dip2px(sampleImg.context, 8f)))).into(sampleImg)

            val tvSceneName = itemView.findViewById<TextView>(R.id.tv_scene_name)
            val tvLevel = itemView.findViewById<TextView>(R.id.tv_level)

            val tvType = itemView.findViewById<TextView>(R.id.tv_type)
            val tvPeriod = itemView.findViewById<TextView>(R.id.tv_period_type)
            val tvAudioCount = itemView.findViewById<TextView>(R.id.tv_audio_num)

            tvSceneName.text = data.scenicName
            // Level and type are hidden when null or empty, so rows without them leave no blank
            // label.
            tvLevel.setVisible(!data.scenicLevel.isNullOrEmpty())
            tvLevel.text = data.scenicLevel
            tvType.setVisible(!data.scenicType.isNullOrEmpty())
            tvType.text = data.scenicType
            tvPeriod.text = data.browseAmountString
            tvAudioCount.text = getString(R.string.text_audio_num, "${data.audioNum}")

        }
    }

    /**
     * Holds the list and the page counter, and is shared by refresh and load-more.
     */
    class Vm : ViewModel() {

        val sceneListLiveData = MutableLiveData<MutableList<ScenicRsp.ContentDTO.DataListDTO>>()

        val pageSize = 10

        /**
         * This is the page most recently requested, and it starts at 1.
         */
        var page = 1

        /**
         * For example, loadMoreData with page at 1 calls this with currentPage 2, which sets page
         * to 2 before the request is sent.
         */
        fun initData(product: Product, currentPage: Int = 1) {
            viewModelScope.launch {
                page = currentPage
                val request = HashMap<String, Any>()

                if (product.productCategory == 2) {
                    // The !! throws inside the coroutine if the chosen country or city is null.
                    request["cityName"] = product.country!!
                } else {
                    request["cityName"] = product.city!!
                }
                request["sourceType"] = "3"
                request["page"] = currentPage
                request["pageSize"] = pageSize

                // The map is sent as a JSON body, for example with page 2 and pageSize 10.
                val jsonString = Gson().toJson(request)
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

                val requestBody = jsonString.toRequestBody(mediaType)
                val rsp = try {
                    RetrofitManager.appDefault!!.getCityScene(requestBody)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // This rolls the counter back: if a load of page 3 fails, page returns to 2
                    // and the next load-more retries page 3.
                    if (currentPage > 1) page = currentPage - 1
                    // Emitting again lets the observer end the refresh or load-more indicator.
                    sceneListLiveData.value = sceneListLiveData.value ?: mutableListOf()
                    return@launch
                }
                val list = rsp.content?.dataList
                if (list != null) {

                    // the first page replaces the list, later pages are appended
                    if (sceneListLiveData.value == null || currentPage == 1) {
                        sceneListLiveData.value = list.toMutableList()
                    } else {
                        // Reassigning the same list after appending is what notifies observers,
                        // because mutating it alone does not.
                        sceneListLiveData.value!!.addAll(list.toMutableList())
                        sceneListLiveData.value = sceneListLiveData.value
                    }

                }
            }

        }

        fun loadMoreData(product: Product) {
            // The pre-increment advances page before it is passed, so page 1 leads to a request
            // for page 2.
            initData(product, ++page)
        }
    }
}
