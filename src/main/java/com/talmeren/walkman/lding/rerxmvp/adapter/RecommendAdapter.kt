/*
 * Drives the home-page list of recommended guides. Each row shows a scenic name, the distance from
 * the stored location, a check-in count, the city, an auto-playing image banner and a strip of
 * category labels. Row buttons and label taps are reported through OnItemClick. A tap on a
 * clickable label passes through clickTypeLabel and AppUtilsLy.userStateActivate before a bottom
 * panel slides in with that label's child spots. setData replaces the whole list, while
 * setLocation only affects rows bound after it is called.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.View
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemRecommendBinding
import com.talmeren.walkman.databinding.ItemRecommendImgBinding
import com.talmeren.walkman.databinding.ItemSceneLabelBinding
import com.talmeren.walkman.databinding.ItemSceneLabelChildBinding
import com.talmeren.walkman.lding.entity.Label
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.ms.banner.Transformer
import com.ms.banner.holder.BannerViewHolder
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * These public top-level extensions each set a single visibility value and can be used on any
 * View.
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

class RecommendAdapter(var mContext: FragmentActivity) :
    RecyclerView.Adapter<RecommendAdapter.ViewHolder>() {

    /**
     * Read on every bind to compute the distance. While it is null, the distance text is hidden.
     */
    var bdLocation: BDLocation? = null

    /**
     * Receives all row and label callbacks. While it is null, those clicks do nothing.
     */
    var viewClickListener: OnItemClick? = null

    /**
     * The backing list for getItemCount and binding, replaced as a whole by setData.
     */
    val dataList = mutableListOf<RecommendGuide>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("TAG", "onBindViewHolder: $position")
        holder.binding.apply {
            val guideDetail = dataList[position]
            // 景区名称
            tvSceneName.text = guideDetail.scenicName
            // 距离米数
            if (bdLocation != null && guideDetail.lat.isNotEmpty() && guideDetail.lng.isNotEmpty()) {
                tvDistance.visible()
                // DistanceUtil.getDistance returns the distance between the two points in metres.
                val distance = DistanceUtil.getDistance(
                    LatLng(bdLocation!!.latitude, bdLocation!!.longitude),
                    LatLng(guideDetail.lat.toDouble(), guideDetail.lng.toDouble())
                )
                var distanceStr = "0m"
                try {
                    // Above 1000 m the value is shown in km with two decimals: 2345.6 becomes
                    // "2.35km". Above 100000 m the view is hidden, although its text is still set.
                    // From 0 to 1000 it stays in metres, so 512.3 becomes "512.30m". A negative
                    // distance hides the view.
                    if (distance > 1000) {
                        tvDistance.visible()
                        if (distance > 100000) {
                            tvDistance.gone()
                        }
                        distanceStr = String.format("%.2f", distance / 1000) + "km"
                    } else if (distance >= 0) {
                        tvDistance.visible()
                        distanceStr = String.format("%.2f", distance) + "m"
                    } else {
                        tvDistance.gone()
                    }
                } catch (e: Exception) {
                }
                // The text is set in every branch. distanceStr stays "0m" only when formatting
                // throws.
                tvDistance.text = tvDistance.context.getString(R.string.text_distance, distanceStr)
            } else {
                tvDistance.gone()
            }
            // 打卡人数
            if (guideDetail.browseAmountString.isNotEmpty() && guideDetail.browseAmountString != "0") {
                tvEye.visible()
                tvEye.text = "${guideDetail.browseAmountString}人打卡"
            } else {
                tvEye.gone()
            }
            tvCity.text = "${guideDetail.country}·${guideDetail.city}"
            // imgType == 1 makes ImgViewHolder fill the banner height; any other value gives a
            // centred fixed-height image over a blurred backdrop. The banner advances every 5000
            // ms.
            imgBanner.setPages(guideDetail.imgList, ImgViewHolder(guideDetail.imgType == 1))
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Default).setDelayTime(5000).setAutoPlay(true)
                .start()
            // 景点类别
            sceneTypeRecyclerView.visible()
            flSceneTypeDialog.gone()
            // A new SceneTypeAdapter is built on every bind. A tap on a label with labelType 1
            // hands a block to clickTypeLabel. When that block runs, it asks
            // AppUtilsLy.userStateActivate to open the child panel on this holder's own binding.
            sceneTypeRecyclerView.adapter = SceneTypeAdapter(guideDetail) { label ->
                viewClickListener?.clickTypeLabel {
                    AppUtilsLy.userStateActivate("首页精选", mContext) {
                        initChildSceneAdapter(holder.binding, guideDetail, label)
                    }
                }
            }
        }
    }

    /**
     * Slides the child panel in and titles it with the scenic name. It lists
     * label.labelGuideScenic, which must be non-null or the !! throws. Picking a child, tapping
     * the close icon, or any touch-down on the panel slides it out again. A picked child's value
     * is sent to clickLabel. The touch listener returns true, so the panel consumes every touch
     * that reaches it.
     */
    internal fun initChildSceneAdapter(
        binding: ItemRecommendBinding,
        guideDetail: RecommendGuide,
        label: Label
    ) = binding.run {
        flSceneTypeDialog.doInAnimation()
        tvType.text = guideDetail.scenicName
        val adapter = SceneChildAdapter(label.labelGuideScenic!!)
        adapter.onClickItemListener {
            flSceneTypeDialog.doOutAnimation()
            viewClickListener?.clickLabel(it)
        }
        rvTypeScene.adapter = adapter
        ivClose.setOnClickListener {
            flSceneTypeDialog.doOutAnimation()
        }
        flSceneTypeDialog.setOnTouchListener { v, event ->
            run {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    flSceneTypeDialog.doOutAnimation()
                }
            }
            true
        }
    }

    /**
     * Starts bottom_in on the view and makes it visible in the same call.
     */
    private fun View.doInAnimation() {
        val inAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in)
        this.startAnimation(inAnim)
        this.animate()
        this.visible()
    }

    /**
     * Starts bottom_out on the view and sets it to GONE in the same call.
     */
    private fun View.doOutAnimation() {
        val outAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out)
        this.startAnimation(outAnim)
        this.animate()
        this.gone()
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged.
     */
    fun setData(it: List<RecommendGuide>) {
        dataList.clear()
        dataList.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here; the new location appears the next time a row is bound.
     */
    fun setLocation(bdLocation: BDLocation?) {
        this.bdLocation = bdLocation
    }

    fun addOnItemClick(viewClickListener: OnItemClick) {
        this.viewClickListener = viewClickListener
    }

    /**
     * The listeners are set once per holder and read bindingAdapterPosition at click time.
     * getOrNull turns NO_POSITION (-1), or an index beyond the list, into no action.
     */
    inner class ViewHolder(val binding: ItemRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.linToMap.setOnClickListener {
                dataList.getOrNull(bindingAdapterPosition)?.let { viewClickListener?.enterLocationView(it) }
            }
            binding.tvEnterGuide.setOnClickListener {
                dataList.getOrNull(bindingAdapterPosition)?.let { viewClickListener?.enterGuideView(it) }
            }
        }
    }

    /**
     * Creates one banner page per image URL. vertical is true when the guide's imgType is 1.
     */
    inner class ImgViewHolder(val vertical: Boolean) : BannerViewHolder<String> {
        override fun createView(context: Context, position: Int, data: String): View {
            val binding = ItemRecommendImgBinding.inflate(LayoutInflater.from(context), null, false)
            // skipMemoryCache keeps banner images out of Glide's memory cache, while
            // DiskCacheStrategy.ALL still stores them on disk. The CustomTarget sets the view's
            // size and scale only once the drawable has arrived.
            Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    drawable: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    // The cast requires ivScene to sit in a FrameLayout. Vertical images fill the
                    // page height. Other images are centred at 251 dp, with the same drawable
                    // blurred by UtilBitmap behind them in ivBg.
                    val params = binding.ivScene.layoutParams as FrameLayout.LayoutParams
                    if (vertical) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        binding.ivScene.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        params.gravity = Gravity.CENTER_VERTICAL
                        params.height = AutoSizeUtils.dp2px(context, 251f)
                        binding.ivScene.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.ivBg.setImageDrawable(drawable)
                        UtilBitmap.blurImageView(context, binding.ivBg, 5f)
                    }
                    binding.ivScene.layoutParams = params
                    binding.ivScene.setImageDrawable(drawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
            return binding.root
        }

    }

    /**
     * Builds the label strip for one guide. scenicLevel and scenicType come first as labelType 0
     * when present, followed by the guide's own labels in order. For example, a guide with level
     * "5A", no type and two labels yields three entries.
     */
    inner class SceneTypeAdapter(guideDetail: RecommendGuide, val itemClick: (Label) -> Unit) :
        RecyclerView.Adapter<SceneTypeAdapter.ViewHolder>() {
        val labelList = mutableListOf<Label>()

        init {
            if (!guideDetail.scenicLevel.isNullOrEmpty()) {
                val label = Label()
                label.labelName = guideDetail.scenicLevel
                label.labelType = 0
                labelList.add(label)
            }
            if (!guideDetail.scenicType.isNullOrEmpty()) {
                val label = Label()
                label.labelName = guideDetail.scenicType
                label.labelType = 0
                labelList.add(label)
            }
            guideDetail.labels?.let { labelList.addAll(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // labelType also serves as the view type: 0 inflates ItemSceneLabelChildBinding and
            // any other value inflates ItemSceneLabelBinding. Both roots must be TextViews for the
            // cast to succeed.
            val binding = if (viewType == 0) {
                ItemSceneLabelChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                ItemSceneLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            return ViewHolder(binding.root as TextView)
        }

        override fun getItemCount(): Int = labelList.size

        override fun getItemViewType(position: Int): Int = labelList[position].labelType

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.view.text = labelList[position].labelName
        }

        inner class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
            init {
                // Only labels with labelType 1 reach itemClick; taps on all other labels,
                // including the level and type entries, are ignored.
                view.setOnClickListener {
                    if (labelList[bindingAdapterPosition].labelType == 1) {
                        itemClick.invoke(labelList[bindingAdapterPosition])
                    }
                }
            }
        }
    }

    /**
     * Callbacks supplied through addOnItemClick. The two enter methods serve the row's map link
     * and guide button. clickLabel receives the value SceneChildAdapter reports for a picked
     * child. clickTypeLabel receives the block that opens the child panel and chooses whether to
     * run it.
     */
    interface OnItemClick {
        fun enterGuideView(recommendGuide: RecommendGuide)

        fun enterLocationView(recommendGuide: RecommendGuide)

        fun clickLabel(sceneID: String)

        fun clickTypeLabel(execute: () -> Unit)
    }
}
