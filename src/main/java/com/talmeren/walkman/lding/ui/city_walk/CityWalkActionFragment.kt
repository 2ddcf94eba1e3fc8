/*
 * Shows a bottom sheet of city-walk cities, loaded page by page through CityWalkModel, with a
 * location label and an open-location banner that follow the current location permission and
 * location service state. The view model's LiveData feeds an observer that either replaces the
 * list on page 1 or appends later pages. A location check stores its result in perType, which is
 * then read by the expanded-state callback. The dialog is full-screen and transparent, and it
 * forwards touches outside its root view to the host activity. The companion object allows only
 * one instance at a time, and dismiss or destroy releases it.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentActionBottomBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkCurrentCityContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkData
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.dialog.city_walk.CityWalkActionDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

class CityWalkActionFragment : BottomSheetDialogFragment() {
    /**
     * Invoked only after every requested location permission is granted; setConfirmListener
     * assigns it.
     */
    var retryListener: (() -> Unit)? = null
    lateinit var binding: FragmentActionBottomBinding

    private val cityWalkModel by viewModels<CityWalkModel>()
    /**
     * The adapter compares each row's id with this value's cityWalkCityId to show the current-city
     * badge, so rows bound while it is null get no badge from a match.
     */
    var cityWalkCurrentCityCityData: CityWalkCurrentCityContent? = null

    val cityWalkListAdapter by lazy { CityWalkListAdapter() }
    /**
     * Stays empty until setTitleInfo runs, and onRefresh and onLoadMore send whatever value it
     * holds at that time.
     */
    private var cityName = ""
    /**
     * Page counter read by the list observer: value 1 means replace the list, and any higher value
     * means append.
     */
    private var mPage = 1

    /*
     定义可见并非的状态
     var per -1 该权限可行
     var per 0  应用定位权限未打开
     var per 1  位置开关未开启
     */
    var perType: Int = 0

    /**
     * 底部弹窗状态回调
     */
    var onBottomSheetStateChangeListener: OnBottomSheetStateChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActionBottomBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The header is added before the adapter is set. Pull-to-refresh is off, so only load-more
        // and setTitleInfo trigger requests after the first one.
        binding.cityWalkActionCityList
            .addHeaderView(requireActivity(), R.layout.city_walk_action_heard)
        binding.cityWalkActionCityList.setIsRefreshEnabled(false)
        binding.cityWalkActionCityList.setIsLoadMoreEnabled(true)
        binding.cityWalkActionCityList.setItemAnimator(null)
        binding.cityWalkActionCityList.setIsShowNoMore(false)
        binding.cityWalkActionCityList.setItemAnimator(null)
        binding.cityWalkActionCityList.addItemDecoration(
            GridSpaceItemDecoration(
                6f.getDp(), 11f.getDp()
            )
        )
        binding.cityWalkActionCityList.setAdapter(cityWalkListAdapter)

        // Reads perType before the check on the next lines updates it, so this shows the default
        // or a value kept from an earlier check.
        if (perType == -1) {
            binding.cityWalkLocation.visible()
        } else {
            binding.cityWalkLocation.invisible()
        }
        // Each result first ends the loading state. For page 1, the list is replaced and the
        // no-more flag cleared. Otherwise the page is appended, and an empty page turns on the
        // no-more footer; for example, if page 3 comes back empty, the footer shows and nothing is
        // added.
        cityWalkModel.cityWalkListData.observe(this) {
            binding.cityWalkActionCityList.setPullLoadMoreCompleted()
            if (mPage == 1) {  //第1页的话走SetDate方法
                binding.cityWalkActionCityList.setNoMore(false)
                cityWalkListAdapter.setDatas(it.citywalkData)
            } else {
                //这个判断，就是说，如果加载的数据为空的话，就把NoMoreFooter显示
                if (it.citywalkData.isEmpty()) {
                    binding.cityWalkActionCityList.setNoMore(true)
                }
                cityWalkListAdapter.addDatas(it.citywalkData)
            }
        }
        // The first load asks for page 1 with no city name.
        cityWalkModel.getCityWalkCityList(mPage)
        binding.cityWalkActionCityList.setOnPullLoadMoreListener(object :
            PullRecyclerView.PullLoadMoreListener {
            // Resets to page 1 so the observer replaces the list instead of appending to it.
            override fun onRefresh() {  //下拉刷新
                mPage = 1
                cityWalkModel.getCityWalkCityList(mPage, cityName)
            }

            override fun onLoadMore() {        //加载更多
                // The page is incremented before the request, so after page 1 the next load asks
                // for page 2, and the observer then appends.
                mPage++
                cityWalkModel.getCityWalkCityList(mPage, cityName)
            }
        })
        // The host activity must be a CityWalkActionActivity, or the cast throws when the
        // start-action callback runs.
        cityWalkListAdapter.setOnItemClickListener { _, _, data ->

            ViseLog.e("点击列表${data.cityName}")
            AppUtilsLy.userStateActivate("",  requireActivity()) {
                (requireActivity() as CityWalkActionActivity).startAction(data.id, data)
            }
        }

        // Closes both the sheet and its host activity together.
        binding.cityWalkActionBack.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }

        binding.cityWalkActionTips.setOnClickListener{
            // The safe call means nothing is shown when getInstance returns null.
            CityWalkActionDialog.getInstance()?.show((ActivityUtils.getTopActivity() as AppCompatActivity).supportFragmentManager, "")
        }
        // Sets the banner, the label and perType for the state at creation time.
        checkPenmLocatService()
        binding.tvOpenLocation.setOnClickListener{
            allowPermission()
        }
    }

    /**
     * 申请定位权限
     */
    private fun allowPermission() {
        // Checks again on every tap, so the branch uses the current state and not a stale field. A
        // value of -1 matches no branch and does nothing.
        val perType = checkPenmLocatService()
        when (perType) {
            0, 1 -> {
                if (perType == 0) {
                    XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .interceptor(
                            PermissionInterceptor(
                                "旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"
                            )
                        )
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // Only a full grant runs the retry listener and then re-checks,
                                // which hides the banner if location services are also on.
                                if (all) {
                                    retryListener?.invoke()
                                    checkPenmLocatService()
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                // On permanent denial, the system dialog cannot ask again, so the
                                // app-settings page for those permissions is opened instead.
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                    XXPermissions.startPermissionActivity(requireActivity(), permissions)
                                } else {
                                    ToastUtils.show("获取权限失败")
                                }
                            }

                        })
                } else {
                    //打开定位服务界面
                    Permissionly.getLocationServicePage(requireActivity())
                }
            }
        }
    }

    /**
     * 检查位置权限和位置服务
     */
    private fun checkPenmLocatService(): Int {
        val per =
            Permissionly.checkOp(requireActivity(), 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabledService = Permissionly.isLocationEnabledService()
        val perType: Int
        // Permission granted with the service on gives -1. Permission granted with the service off
        // gives 1. No permission gives 0 whether or not the service is on. Each branch updates the
        // views, the field and the return value together.
        when {
            per -> {
                if (locationEnabledService) {
                    binding.openLocationView.gone()
                    binding.cityWalkLocation.visible()
                    perType = -1
                    this.perType = perType
                } else {
                    binding.openLocationView.visible()
                    binding.cityWalkLocation.invisible()
                    perType = 1
                    this.perType = perType
                }

            }
            else -> {
                binding.openLocationView.visible()
                binding.cityWalkLocation.invisible()
                perType = 0
                this.perType = perType
            }
        }
        return perType
    }

    /**
     * Index 1 of the raw screen size, which is the full height in pixels.
     */
    val realScreenHeight: Int
        get() = ScreenUtils.getRawScreenSize(requireActivity())[1]    //这个是获取像素

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog
        // Touch coordinates are tested against the root view's global visible rect. Touches
        // outside it are handed to the activity and reported as consumed, so the content beneath
        // the transparent sheet stays usable.
        dialog = object : BottomSheetDialog(requireContext(), theme) {
            // 处理事件穿透
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                val touchX = ev.x.toInt()
                val touchY = ev.y.toInt()

                // 计算 root View 的可见区域
                val rect = Rect()
                binding.root.getGlobalVisibleRect(rect)

                // 检查触摸点是否在 root View 的可见区域内

                return if (rect.contains(touchX, touchY)) {
                    // 触摸点在 root View 内部，交给 Dialog 处理
                    super.dispatchTouchEvent(ev)
                } else {
                    // 触摸点在 root View 外部，重新分发事件给底层
                    requireActivity().dispatchTouchEvent(ev)
                    true
                }
            }
        }
        // The dialog is not cancelable, so the back key is handled here: on key-down it closes the
        // sheet and finishes the activity.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                requireActivity().finish()
                true
            } else {
                false
            }

        }
        // The bottom sheet view is found by the Material design_bottom_sheet id. If it is missing,
        // no behaviour or sizing is applied.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
                // contentHeight cancels out of the translation below, leaving realScreenHeight -
                // screenHeight + 217dp. For example, real height 2400 px, AutoSize height 2300 px
                // and 217dp = 651 px gives 751 px.
                val contentHeight =
                    AutoSizeConfig.getInstance().screenWidth - 28f.getDp() + 108f.getDp()
                val maxHeight = AutoSizeConfig.getInstance().screenHeight - contentHeight
                val minHeight = realScreenHeight - contentHeight
                binding.openLocationView.translationY =
                    (minHeight - (maxHeight - AutoSizeUtils.dp2px(context, 217f))).toFloat()
                //回调监听
                behavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    // Expanding re-applies the label visibility from perType, because the location
                    // check may have changed it while the sheet was lower.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(1)
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                if (perType == -1) {
                                    binding.cityWalkLocation.visible()
                                } else {
                                    binding.cityWalkLocation.invisible()
                                }

                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(
                                    BottomSheetBehavior.STATE_EXPANDED
                                )
                                binding.reTitle.visible()
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {

                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(2)
                            }
                        }
                    }

                    // The title appears once the sheet's top is above 44 in getDp units. The
                    // banner offset moves opposite to the top: a top 100 px higher adds 100 px to
                    // translationY.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        val offsetY = bottomSheet.top
                        binding.reTitle.setVisible(offsetY<44f.getDp())
                        val minHeight = realScreenHeight - bottomSheet.top
                        binding.openLocationView.translationY =
                            (minHeight - (maxHeight - AutoSizeUtils.dp2px(context, 217f))).toFloat()
                    }
                })
                // The sheet cannot be hidden. It opens collapsed with a peek of realScreenHeight -
                // contentHeight, the same height used for the first banner offset.
                behavior.apply {
                    this.isHideable = false
                    this.skipCollapsed = false
                    this.peekHeight = realScreenHeight - contentHeight
                    this.state = BottomSheetBehavior.STATE_COLLAPSED
                    this.isDraggable = true
                }
                // The transparent sheet, window background and zero dim keep the activity behind
                // it visible.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                bottomSheetDialog.window?.setDimAmount(0f)
                bottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent) // 设置背景为透明

            }
        }
        //点击弹窗外部是否消失
        setCancelable(false)
        return dialog
    }

    /**
     * Does nothing before onCreateView sets the binding. Otherwise it stores the city and resets
     * to page 1, so the observer replaces the list with that city's results.
     */
    fun setTitleInfo(cityName: String) {
        if (!::binding.isInitialized) {
            return
        }
        binding.cityWalkLocation.text = cityName
        this.cityName = cityName
        mPage = 1
        cityWalkModel.getCityWalkCityList(mPage, cityName)
    }

    fun setOnBottomSheetStateChange(onBottomSheetStateChangeListener: OnBottomSheetStateChangeListener) {
        this.onBottomSheetStateChangeListener = onBottomSheetStateChangeListener
    }

    /**
     * NOT_TOUCH_MODAL lets touches outside the window reach windows behind it. Together with the
     * match-parent layout and no layout limits, the window covers the whole screen and
     * dispatchTouchEvent decides where each touch goes.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
    }

    /**
     * Declared inner so rows can read cityWalkCurrentCityCityData from the fragment.
     */
    inner class CityWalkListAdapter : BaseRecyclerAdapter<CityWalkData>(
    ) {
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder,
            position: Int,
            viewType: Int,
            data: CityWalkData
        ) {
            val itemCurretCity =
                getView(holder, R.id.item_curret_city) as TextView
            val itemCityName =
                getView(holder, R.id.item_city_name) as TextView
            val itemScenicNum =
                getView(holder, R.id.item_scenic_num) as TextView
            val itemIm = getView(holder, R.id.item_im) as ImageView

            val label= getView(holder,R.id.city_walk_two_label) as TextView
            itemCityName.text = data.cityName
            // The count is hidden when audioCount is null or empty. The text is still set either
            // way.
            itemScenicNum.setVisible(!(data.audioCount.isNullOrEmpty()))
            itemScenicNum.text = "${data.audioCount}处讲解"
            // A null image URL is passed to Glide as an empty string.
            Glide.with(itemIm.context).load(data.imgUrl ?: "").into(itemIm)
            itemCurretCity.setVisible(data.id == cityWalkCurrentCityCityData?.cityWalkCityId)
            itemCurretCity.text = "当前城市"
            // The label shows only when isV2 equals 1.
            label.setVisible(data.isV2 ==1)
        }

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_city_walk_list

    }

    fun setConfirmListener(confirmListener: () -> Unit) {
        this.retryListener = confirmListener
    }
    /**
     * Clears the singleton on destroy as well, so a fragment destroyed without dismiss does not
     * block getInstance.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clearing the holder lets the next getInstance call create a new fragment.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    interface OnBottomSheetStateChangeListener {
        fun onBottomSheetStateChange(state: Int)
    }

    companion object {
        /**
         * Returns a new fragment only when none is held. While one exists it returns null, so a
         * second caller gets nothing and must handle null.
         */
        fun getInstance(): CityWalkActionFragment? {
            if (dialogFragment == null) {
                dialogFragment = CityWalkActionFragment()
                return dialogFragment
            }
            return null
        }

        /**
         * Holds the single live fragment. It is set in getInstance and cleared by dismiss and
         * onDestroy.
         */
        private var dialogFragment: CityWalkActionFragment? = null
    }
}
