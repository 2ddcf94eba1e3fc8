/*
 * Shows one travel theme: the id from the "themeId" intent extra goes through ThemeTravelModel to
 * the API, and the result comes back through LiveData. The observer in initView then fills the
 * header image, the title and two lists of scenic spots, one recommended and one full. The
 * adapters and the observer are set up before the request is fired, so the first result can be
 * shown. Tapping a spot, or any image nested inside a recommended spot, records the same tracking
 * source and opens the navigation page for that spot. Scrolling the page past a fixed depth shows
 * a compact title bar.
 */
package com.talmeren.walkman.lding.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityThemeTravelBinding
import com.talmeren.walkman.databinding.ItemMapShareImgBinding
import com.talmeren.walkman.databinding.ItemThemeTravelScenicBinding
import com.talmeren.walkman.databinding.ItemThemeTravelTopBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.home.ThemeTravelDetailData
import com.talmeren.walkman.lding.entity.home.ThemeTravelScenicData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class ThemeTravelActivity : BaseActivity() {
    private val binding by lazy {
        ActivityThemeTravelBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so the model and its LiveData outlive configuration changes;
     * initView still asks for the detail again each time it runs.
     */
    private val themeTravelModel by viewModels<ThemeTravelModel>()

    class ThemeTravelModel : ViewModel() {
        val themeTravelDetailData = MutableLiveData<ThemeTravelDetailData>()
        // If appDefault or apiService is null, or the call gives back null, nothing is posted and
        // the observer keeps whatever it last showed. Only the response's content field is
        // published.
        fun getThemeTravelDetail(themeId: String) {
            launch({
                RetrofitManager.appDefault?.apiService?.getThemeTravelDetail(themeId)
                    ?.let { themeTravelDetailData.value = it.content }
            })
        }
    }

    private val themeTravelScenicAdapter by lazy {
        ThemeTravelScenicAdapter()
    }

    private val themeTravelTopAdapter by lazy {
        ThemeTravelTopAdapter()
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_theme_travel
    }

    override fun initView() {
        setContentView(binding.root)
        binding.themeTravelTopList.adapter = themeTravelTopAdapter
        binding.themeTravelScenicList.adapter = themeTravelScenicAdapter

        // The observer is tied to this activity's lifecycle. Null fields are swapped for an empty
        // string or an empty list, so a partial response still binds without null checks in the
        // adapters.
        themeTravelModel.themeTravelDetailData.observe(this) {
            Glide.with(this@ThemeTravelActivity).load(it.imgUrl ?: "")
                .into(binding.themeTravelTopBac)
            binding.tvTitle.text = it.title ?: ""
            themeTravelTopAdapter.setData((it.recommendScenicList ?: arrayListOf()))
            themeTravelScenicAdapter.setData((it.scenicList ?: arrayListOf()))
        }

        // A missing extra is sent as an empty id rather than skipping the request.
        themeTravelModel.getThemeTravelDetail(intent.getStringExtra("themeId") ?: "")

        // Same action as the scenic list below: isSeparateUnlock is true only when the field
        // equals exactly 1, so null or any other number counts as false.
        themeTravelTopAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<ThemeTravelScenicData> {
            override fun onItemClick(item: ThemeTravelScenicData, position: Int) {
                LoadingApp.setBuriedPointSource("new_theme_scenic")
                AppUtilsLy.goToTheNavigationPage(
                    this@ThemeTravelActivity,
                    item.scenicId ?: "",
                    item.scenicName ?: "",
                    item.showType,
                    isSeparateUnlock = item.isSeparateUnlock == 1
                )
            }

        })

        themeTravelScenicAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<ThemeTravelScenicData> {
            override fun onItemClick(item: ThemeTravelScenicData, position: Int) {
                LoadingApp.setBuriedPointSource("new_theme_scenic")
                AppUtilsLy.goToTheNavigationPage(
                    this@ThemeTravelActivity,
                    item.scenicId ?: "",
                    item.scenicName ?: "",
                    item.showType,
                    isSeparateUnlock = item.isSeparateUnlock == 1
                )
            }
        })

        // 监听滚动事件，控制标题栏显隐
        binding.themeTravelNest.setOnScrollChangeListener(View.OnScrollChangeListener { nestedScrollView, x, scrollY, oldX, oldY ->
            if (scrollY >= AutoSizeUtils.dp2px(this@ThemeTravelActivity,293f))
            {
                // The 293dp threshold is turned into pixels for the current screen, so at 3 px per
                // dp the bar appears once scrollY reaches about 879. At or below that depth the
                // title bar and its translucent layer show together, and above it they hide
                // together.
                visible(binding.reTitle)
                visible(binding.titleTranselation)
            } else {
                gone(binding.reTitle)
                gone(binding.titleTranselation)
            }
        })

        binding.themeTravelBack.setOnClickListener {
            finish()
        }

        binding.titleBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The extra is read directly from intent in initView, so nothing is taken from the bundle
     * here.
     */
    override fun initBundleData(bundle: Bundle) {

    }

    override fun onWidgetClick(view: View) {

    }

    override fun getHttpData(context: Context) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Binds each spot of the full list: image, name, and a label built from level and type.
     */
    inner class ThemeTravelScenicAdapter :
        BaseViewBindingAdapter<ThemeTravelScenicData, ItemThemeTravelScenicBinding>(
            ItemThemeTravelScenicBinding::inflate
        ) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(
            binding: ItemThemeTravelScenicBinding,
            item: ThemeTravelScenicData,
            position: Int
        ) {
            Glide.with(binding.scenicIm.context).load(item.imgUrl ?: "").into(binding.scenicIm)
            binding.scenicName.text = item.scenicName ?: ""

            val scenicLevel = item.scenicLevel
            val scenicType = item.scenicType
            // With both level and type empty, resource 0 removes the label background, so no empty
            // pill is drawn.
            binding.themeTravelScenicLabel.setBackgroundResource(if (scenicLevel.isNullOrEmpty() && scenicType.isNullOrEmpty()) 0 else R.drawable.theme_travel_scenic_label_bac)

            // The separator appears only when both parts are present. For level "5A" and type
            // "Park" the label reads "5A │ Park". With only one of them it reads "5A" or "Park",
            // and with neither it is empty.
            val symbols = if (!scenicLevel.isNullOrEmpty()) {
                if (scenicType.isNullOrEmpty()) "" else " │ "
            } else ""

            binding.themeTravelScenicLabel.text =
                (scenicLevel ?: "") + symbols + (scenicType ?: "")
        }
    }

    /**
     * Binds each recommended spot: title, recommendation words, and a nested strip of that spot's
     * images.
     */
    inner class ThemeTravelTopAdapter :
        BaseViewBindingAdapter<ThemeTravelScenicData, ItemThemeTravelTopBinding>(
            ItemThemeTravelTopBinding::inflate
        ) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(
            binding: ItemThemeTravelTopBinding,
            item: ThemeTravelScenicData,
            position: Int
        ) {
            binding.tvTitle.text = item.scenicName ?: ""
            binding.tvLabel.text = item.recommendWords ?: ""

            val layoutParams =
                binding.themeTravelImgList.layoutParams as RelativeLayout.LayoutParams
            // The strip is one third of the screen width minus 48dp, applied as its height. For a
            // 1080 px screen at 3 px per dp that is (1080 − 144) / 3 = 312 px.
            val width = (AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(
                    this@ThemeTravelActivity,48f
                )) / 3
            layoutParams.height = width
            binding.themeTravelImgList.layoutParams = layoutParams
            // bindItem runs again each time a recycled row is rebound. Without this check every
            // rebind would add another decoration and the spacing would grow.
            if (binding.themeTravelImgList.itemDecorationCount == 0) {
                binding.themeTravelImgList.addItemDecoration(
                    GridSpaceItemDecoration(
                        0f.dp,
                        10f.dp
                    )
                )
            }

            // A new adapter is built on every bind, so images never carry over from the row's
            // previous item. Any image tap captures this item and navigates to its spot, not to
            // the image.
            val imageAdapter = ImageAdapter()
            binding.themeTravelImgList.adapter = imageAdapter
            imageAdapter.dataList.addAll(item.imgList ?: arrayListOf())
            imageAdapter.onItemClickListener = object : ThemeTravelActivity.OnItemClickListener<String> {
                override fun onItemClick(data: String, position: Int) {
                    LoadingApp.setBuriedPointSource("new_theme_scenic")
                    AppUtilsLy.goToTheNavigationPage(
                        this@ThemeTravelActivity,
                        item.scenicId ?: "",
                        item.scenicName ?: "",
                        item.showType,
                        isSeparateUnlock = item.isSeparateUnlock == 1
                    )
                }
            }

            // Needed because the images are added after the adapter is attached to the list.
            imageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Separate from BaseViewBindingAdapter's listener. ImageAdapter is a plain
     * RecyclerView.Adapter and uses this one.
     */
    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        /**
         * Left null, a tap on an image does nothing.
         */
        var onItemClickListener: ThemeTravelActivity.OnItemClickListener<String>? = null

        /**
         * Filled by the caller before notifying. The adapter never changes it itself.
         */
        val dataList = arrayListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemMapShareImgBinding.inflate(
                LayoutInflater.from(this@ThemeTravelActivity),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * The shared item layout's add and delete views are hidden on every bind, so a cell shows
         * only the image. The card corners are set to 8dp in pixels.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemBinding = holder.binding
            val imageUrl: String?
            gone(itemBinding.imAdd)
            imageUrl = dataList[position]
            itemBinding.cardAddPic.setRadius(AutoSizeUtils.dp2px(this@ThemeTravelActivity,8f).toFloat())
            Glide.with(itemBinding.ivSelectFile.context)
                .load(imageUrl)
                .centerCrop()
                .into(itemBinding.ivSelectFile)
            gone(itemBinding.ivDelete)
        }

        inner class ViewHolder(val binding: ItemMapShareImgBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // 设置 item 点击事件
                binding.root.setOnClickListener {
                    // adapterPosition is NO_POSITION (-1) while the holder is being removed or
                    // laid out again. Without this return, dataList[-1] would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClickListener?.apply {
                        onItemClick(dataList[adapterPosition], adapterPosition)
                    }
                }
            }
        }
    }
}
