/*
 * Shows the detail page of a city themed route: the route summary and its scenic stops sit in a
 * list header, and a paged list of reviews sits below them, all filled from one shared view model.
 * initView wires the load-more listener, attaches the header, sets both adapters and registers
 * observers on the two LiveData streams, then requests review page 1 and the route data. mPage is
 * the shared state: the listener advances it and the review observer reads it to choose between
 * replacing and appending. Inner adapters bind stops as a timeline with navigation, reviews with a
 * nested image grid, and review images that open a photo browser.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityThematicLineBinding
import com.talmeren.walkman.databinding.ItemEvaluateImgBinding
import com.talmeren.walkman.databinding.ItemSpeedCityLineScenicBinding
import com.talmeren.walkman.lding.entity.SpeedCityLineEvaluateData
import com.talmeren.walkman.lding.entity.SpeedScenicsData
import com.talmeren.walkman.lding.net.SpeedCityModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.dialog.SpeedCityLineEvaluateDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils

//城市专题路线详情
class SpeedCityLineActivity: BaseActivity() {
    /**
     * Scoped to this activity; its speedCityLineData and speedCityLineEvaluateData streams feed
     * the two observers registered in initView.
     */
    private val speedCityModel: SpeedCityModel by viewModels()
    private val binding: ActivityCityThematicLineBinding by lazy { ActivityCityThematicLineBinding.inflate(layoutInflater) }
    /**
     * Falls back to "" when the extra is missing, and that empty id is still sent to both requests
     * and to the review dialog.
     */
    private val lineId: String by lazy { intent.getStringExtra("lineId") ?: "" }
    private val speedCityLineScenicAdapter: SpeedCityLineScenicAdapter by lazy { SpeedCityLineScenicAdapter() }
    private val speedCityLineEvaluateAdapter: SpeedCityLineEvaluateAdapter by lazy { SpeedCityLineEvaluateAdapter() }
    /**
     * One-based page of the review list. It is advanced before each load-more request and read by
     * the review observer, so it always names the page the next result belongs to.
     */
    private var mPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_thematic_line
    }

    override fun initView() {
        // With refresh off, reviews load only through load-more, and onRefresh below only resets
        // the counter without sending any request.
        binding.speedCityLineEvaluateList.setIsRefreshEnabled(false)
        binding.speedCityLineEvaluateList.setIsLoadMoreEnabled(true)
        binding.speedCityLineEvaluateList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                mPage = 1
            }

            override fun onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2 and its
                // result is appended rather than replacing page 1.
                mPage++
                speedCityModel.lineAppraiseList(lineId = lineId, mPage)
            }
        })
        // The header must be added before the lookups below, because the route fields, the scenic
        // list and the review button all live inside headerLayout.
        binding.speedCityLineEvaluateList.addHeaderView(this, R.layout.speed_city_line_headview)
        binding.speedCityLineEvaluateList.adapter = speedCityLineEvaluateAdapter
        binding.speedCityLineEvaluateList.headerLayout.findViewById<RecyclerView>(R.id.speed_city_line_scenic_list).adapter = speedCityLineScenicAdapter
        // A null result changes nothing. Null fields are shown as empty text, and the scenic list
        // is replaced as a whole each time.
        speedCityModel.speedCityLineData.observe(this) {
            it?.run {
                binding.tvSpeedCityLineTitle.text = lineName ?: ""
                binding.speedCityLineEvaluateList.headerLayout.findViewById<TextView>(R.id.tv_speed_city_line_td).text = lineTrait ?: ""
                Glide.with(this@SpeedCityLineActivity).load(lineUrl ?: "").into(binding.speedCityLineEvaluateList.headerLayout.findViewById<ImageView>(R.id.im_speed_city_line))
                binding.speedCityLineEvaluateList.headerLayout.findViewById<TextView>(R.id.tv_speed_line_day).text = lineDuration ?: ""
                binding.speedCityLineEvaluateList.headerLayout.findViewById<TextView>(R.id.tv_speed_line_price).text = lineAmount ?: ""
                // Drops every percent sign, so a value of "98%" is shown as "98".
                binding.speedCityLineEvaluateList.headerLayout.findViewById<TextView>(R.id.tv_speed_line_good).text = (lineEvaluate ?: "").replace("%", "")
                speedCityLineScenicAdapter.setData(scenics ?: arrayListOf())
            }
        }
        speedCityModel.speedCityLineEvaluateData.observe(this) {
            // The review section is shown while the arriving page or earlier pages hold reviews. A
            // null or empty page leaves the list as it was.
            binding.speedCityLineEvaluateList.headerLayout.findViewById<View>(R.id.re_speed_city_line_pl).setVisible(!it.isNullOrEmpty() || (mPage > 1 && !speedCityLineEvaluateAdapter.datas.isNullOrEmpty()))
            it?.run {
                // Page 1 replaces the adapter data. Later pages are added to it, so after one
                // load-more a first page of 10 and a second page of 10 give 20 rows.
                if (mPage == 1) {
                    speedCityLineEvaluateAdapter.datas = this
                } else {
                    speedCityLineEvaluateAdapter.addDatas(this)
                }
            }

        }
        // Both requests run once, after the observers are registered. mPage is still 1 here, so
        // the first review result replaces the data.
        speedCityModel.lineAppraiseList(lineId, mPage)
        speedCityModel.getSpeedCityLine(lineId)
        binding.speedCityLineEvaluateList.headerLayout.findViewById<TextView>(R.id.tv_speed_city_line_submit).setOnClickListener {
            // When getInstance returns null, the tap does nothing. The route id is set on the
            // dialog before it is shown.
            SpeedCityLineEvaluateDialog.getInstance()?.run {
                this.lineId = this@SpeedCityLineActivity.lineId
                show(supportFragmentManager, "")
            }
        }
        binding.speedCityLineBack.setOnClickListener { finish() }
    }

    /**
     * Clicks are wired in initView and requests are sent from there, so this hook and the next two
     * stay empty.
     */
    override fun onWidgetClick(view: View?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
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
     * Binds scenic stops as a vertical timeline, and each row can open navigation for its stop.
     */
    inner class SpeedCityLineScenicAdapter : BaseViewBindingAdapter<SpeedScenicsData, ItemSpeedCityLineScenicBinding>({ inflater, viewGroup, attachToParent ->
        ItemSpeedCityLineScenicBinding.inflate(inflater, viewGroup, attachToParent)
    }) {
        override fun bindItem(binding: ItemSpeedCityLineScenicBinding, item: SpeedScenicsData, position: Int) {
            (binding.speedCityLineScenicCircle.layoutParams as RelativeLayout.LayoutParams).apply {
                // Every row gets a 7dp top margin for its circle except row 0, which gets 0. The
                // params object is assigned back so the change takes effect.
                topMargin = AutoSizeUtils.dp2px(this@SpeedCityLineActivity, 7f)
                if (position == 0) topMargin = AutoSizeUtils.dp2px(this@SpeedCityLineActivity, 0f)
                binding.speedCityLineScenicCircle.layoutParams = this
            }
            Glide.with(binding.speedCityLineScenicIm.context).load(item.imgUrl ?: "").into(binding.speedCityLineScenicIm)
            binding.speedCityLineScenicName.text = item.scenicName ?: ""
            binding.speedCityLineScenicContent.text = item.intro ?: ""
            binding.speedCityLineScenicWalk.text = item.walkDuration ?: ""
            binding.speedCityLineScenicCar.text = item.driveDuration ?: ""
            binding.speedCityLineScenicCar.setVisible(!(item.driveDuration.isNullOrEmpty()))
            binding.speedCityLineScenicWalk.setVisible(!(item.walkDuration.isNullOrEmpty()))
            // The connector is gone only when both durations are empty. Each duration label is
            // shown only when it has text.
            binding.speedCityLineScenicNext.setGone((item.driveDuration.isNullOrEmpty() && item.walkDuration.isNullOrEmpty()))
            binding.reSpeedCityLineRoot.layoutParams.apply {
                // Rows are 148dp tall, and the last row shrinks to 97dp and always hides its
                // connector. With 3 stops, position 2 is the last row whatever its durations are.
                height = AutoSizeUtils.dp2px(this@SpeedCityLineActivity, 148f)
                if (position == items.size - 1) {
                    binding.speedCityLineScenicNext.gone()
                    height = AutoSizeUtils.dp2px(this@SpeedCityLineActivity, 97f)
                }
                binding.reSpeedCityLineRoot.layoutParams = this
            }
            // The label shows only for type 1, but its text is still set for every type.
            binding.speedCityLineScenicLabel.setVisible(item.type != null && item.type == 1)
            if (item.type == 1) {
                binding.speedCityLineScenicLabel.text = "已收录"
            } else {
                binding.speedCityLineScenicLabel.text = "未收录"
            }
            // Name, guide, row and intro taps navigate only for type 1. A null or other type shows
            // the same toast. For type 1, guideScenic is asserted non-null and throws if absent; a
            // null scenicName is passed as "".
            binding.speedCityLineScenicName.setOnClickListener {
                item.type?.run {
                    if (this == 1) {
                        // The source string is set on LoadingApp before each navigation call.
                        LoadingApp.setBuriedPointSource("city_tour_boutique_line")
                        AppUtilsLy.goToTheNavigationPage( this@SpeedCityLineActivity,"${item.guideScenic?.scenicId}",item.guideScenic?.scenicName ?: "", item.guideScenic!!.showType,false,null,false,item.guideScenic!!.isSeparateUnlock==1,null,false,true)
                    } else {
                        ToastUtils.show("暂未收录 敬请期待!")
                    }
                } ?: ToastUtils.show("暂未收录 敬请期待!")
            }
            binding.speedCityLineScenicGl.setOnClickListener {
                item.type?.run {
                    if (this == 1) {
                        LoadingApp.setBuriedPointSource("city_tour_boutique_line")
                        AppUtilsLy.goToTheNavigationPage( this@SpeedCityLineActivity,"${item.guideScenic?.scenicId}",item.guideScenic?.scenicName ?: "", item.guideScenic!!.showType,false,null,false,item.guideScenic!!.isSeparateUnlock==1,null,false,true)
                    } else {
                        ToastUtils.show("暂未收录 敬请期待!")
                    }
                } ?: ToastUtils.show("暂未收录 敬请期待!")
            }
            binding.root.setOnClickListener {
                item.type?.run {
                    if (this == 1) {
                        LoadingApp.setBuriedPointSource("city_tour_boutique_line")
                        // Same call as the name and guide taps except the final argument, which is
                        // false here.
                        AppUtilsLy.goToTheNavigationPage(this@SpeedCityLineActivity, "${item.guideScenic?.scenicId}", item.guideScenic?.scenicName ?: "", item.guideScenic!!.showType, false, null, false, item.guideScenic!!.isSeparateUnlock == 1, null, false,false)
                    } else {
                        ToastUtils.show("暂未收录 敬请期待!")
                    }
                } ?: ToastUtils.show("暂未收录 敬请期待!")
            }
            binding.speedCityLineScenicContent.setOnClickListener {
                item.type?.run {
                    if (this == 1) {
                        LoadingApp.setBuriedPointSource("city_tour_boutique_line")
                        // The content tap passes only ten arguments. For other types it toasts the
                        // stop's intro, with a second argument of 1, instead of the fixed message.
                        AppUtilsLy.goToTheNavigationPage( this@SpeedCityLineActivity,"${item.guideScenic?.scenicId}",item.guideScenic?.scenicName ?: "", item.guideScenic!!.showType,false,null,false,item.guideScenic!!.isSeparateUnlock==1,null,false)
                    } else {
                        ToastUtils.show(item.intro ?: "", 1)
                    }
                } ?: ToastUtils.show(item.intro ?: "", 1)
            }

        }
    }

    /**
     * Binds review rows through BaseRecyclerAdapter, whose datas list the review observer replaces
     * or extends.
     */
    inner class SpeedCityLineEvaluateAdapter : BaseRecyclerAdapter<SpeedCityLineEvaluateData>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_speed_city_line_evaluate
        }

        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: SpeedCityLineEvaluateData) {
            // Each view is found by id in the holder and cast to its concrete type, so the item
            // layout must contain these ids with these types.
            val headIm: CircleImageView = getView(holder, R.id.im_evaluate_head) as CircleImageView
            val evaluateName: TextView = getView(holder, R.id.tv_evaluate_name) as TextView
            val evaluateTime: TextView = getView(holder, R.id.tv_evaluate_time) as TextView
            val evaluateContent: TextView = getView(holder, R.id.tv_evaluate_content) as TextView
            val evaluateImgList: RecyclerView = getView(holder, R.id.evaluate_img_list) as RecyclerView
            Glide.with(headIm.context).load(data.headUrl ?: "").into(headIm)
            evaluateName.text = data.userName ?: ""
            evaluateTime.text = data.createTimeStr ?: ""
            evaluateContent.text = data.appraise ?: ""
            // The image grid is hidden when the review has no images, but it still gets a fresh
            // adapter below.
            evaluateImgList.setGone(data.appraiseBg.isNullOrEmpty())
            // A new adapter is created on each bind, so a recycled row never keeps the previous
            // review's images.
            val adapter = EvaluateImgAdapter()
            evaluateImgList.adapter = adapter
            adapter.setData(data.appraiseBg ?: arrayListOf())
        }
    }

    inner class EvaluateImgAdapter : BaseViewBindingAdapter<String, ItemEvaluateImgBinding>({ inflater, viewGroup, attachToParent ->
        ItemEvaluateImgBinding.inflate(inflater, viewGroup, attachToParent)
    }) {
        // Loads each image URL exactly as given, and a tap opens the photo browser.
        override fun bindItem(binding: ItemEvaluateImgBinding, item: String, position: Int) {
            Glide.with(binding.imEvaluate.context).load(item).into(binding.imEvaluate)
            binding.root.setOnClickListener {
                // The shared list is cleared and refilled with this adapter's items on every tap,
                // so the browser receives only the tapped review's images, and curImageUrl marks
                // which one was tapped.
                images.clear()
                images.addAll(this.items)
                Intent(this@SpeedCityLineActivity, PhotoBrowserActivity::class.java).run {
                    putStringArrayListExtra("imageUrls", images)
                    putExtra("curImageUrl", item)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Shared by every EvaluateImgAdapter instance. It is filled only inside the click handler just
     * before it is sent, so its earlier contents never reach the browser.
     */
    private val images = arrayListOf<String>()
}
