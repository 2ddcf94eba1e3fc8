/*
 * Lets the user edit the waypoints of one self-driving route. The activity loads the route by
 * `routeId`, then fills `dataList` and the adapter's items in the same order: the first and last
 * entries are fixed and the middle ones can be dragged or deleted. New points come back from
 * `AddRouteCustomActivity` and are appended to both lists. Any edit sets `isEditer`, which enables
 * the AI button. The first press of that button asks the model for an optimized order and switches
 * the button into save mode; the second press saves the full list and returns `RESULT_OK`.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySelfDrivingRouteCoustomBinding
import com.talmeren.walkman.databinding.ItemRouteCustomBinding
import com.talmeren.walkman.lding.net.self_driving.AiOptimizeRouteBody
import com.talmeren.walkman.lding.net.self_driving.AiRecommendBody
import com.talmeren.walkman.lding.net.self_driving.RecommendedWaypoints
import com.talmeren.walkman.lding.net.self_driving.RouteCustomOrigin
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.rerxmvp.MyBaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Collections

class RouteCustomizationActivity : BaseActivity() {

    /**
     * Set to true by adding, deleting or finishing a drag, and never set back to false. It enables
     * the AI button and makes leaving the screen ask for confirmation.
     */
    internal var isEditer = false

    private val binding by lazy { ActivitySelfDrivingRouteCoustomBinding.inflate(layoutInflater) }

    /**
     * Kept index-aligned with `routeCustomAdapter.items`. Swipe-menu flags are applied by its
     * index, and request bodies are built from it, so every insert, removal or swap must hit both
     * lists at the same position.
     */
    internal val dataList = mutableListOf<RouteCustomData>()

    /**
     * Falls back to an empty string when the extra is missing; the same id is used both to load
     * and to save.
     */
    private val routeId by lazy { intent.getStringExtra("routeId") ?: "" }


    private val selfDrivingModel: SelfDrivingModel by viewModels()


    /**
     * Becomes true once an optimization result arrives. From then on the AI button saves instead
     * of optimizing, and `aiRoutStatue` no longer touches the button.
     */
    private var isAiRoutePlan = false


    private val getBack = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra yields an empty list, so nothing is appended.
            val list = result.data?.getParcelableArrayListExtra<RecommendedWaypoints>("addNewRoute")
                ?: arrayListOf()
            isEditer = true
            // Called after setting `isEditer` so the AI button is enabled before the new rows
            // appear.
            aiRoutStatue()
            for (i in list) {
                // Each returned point is appended as a swappable, newly added entry with a null
                // id. Separate but equal objects go into `dataList` and the adapter list, both at
                // the end.
                dataList.add(
                    RouteCustomData(
                        true, true, RouteCustomOrigin(
                            null, i.scenic_name, i.lat, i.lng
                        )
                    )
                )
                routeCustomAdapter.items.add(
                    RouteCustomData(
                        true, true, RouteCustomOrigin(
                            null, i.scenic_name, i.lat, i.lng
                        )
                    )
                )
                // Notifies one insertion per point at the current last index, so three points
                // yield three inserts.
                routeCustomAdapter.notifyItemInserted(routeCustomAdapter.items.size - 1)
            }

        }
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        rightMenu.addMenuItem(
            SwipeMenuItem(this)
                .setBackground(R.drawable.list_right_del_bac)
                .setImage(R.mipmap.scenic_edit_del_icon)
                .setHeight(AutoSizeUtils.dp2px(this, 56f))
                .setWidth(AutoSizeUtils.dp2px(this, 48f))
        )
    }


    /**
     * Inner adapter, created lazily on first use, so its drag handle can reach the activity's
     * list.
     */
    internal val routeCustomAdapter by lazy { RouteCustomAdapter() }

    //自驾自定义的数据
    override fun initView() {
        setContentView(binding.root)

        // `isEditer` is still false here, so the AI button starts disabled with its unselected
        // image.
        aiRoutStatue()

        // Long-press drag and swipe-to-dismiss are off, so a drag can only start from the handle's
        // touch listener in the adapter.
        binding.routeEditList.setLongPressDragEnabled(false)
        binding.routeEditList.setItemViewSwipeEnabled(false)

        binding.routeEditList.setSwipeMenuCreator(mSwipeMenuCreator)
        //菜单点击监听。
        binding.routeEditList.setOnItemMenuClickListener { menuBridge, position ->
            val tipDialog = TravelItineraryTipDialogFragment.getInstance("温馨提示", "是否要删除途经点")
            // Removes the same position from the adapter list and `dataList` to keep them aligned.
            // Menu flags are then re-applied because later rows have shifted up by one.
            tipDialog.setConfirmListener {
                menuBridge.closeMenu()
                routeCustomAdapter.items.removeAt(position)
                routeCustomAdapter.notifyItemRemoved(position)
                dataList.removeAt(position)
                ToastUtils.show("删除成功")
                setItemMenuEnabled()
                isEditer = true
                aiRoutStatue()
                tipDialog.dismiss()
            }
            tipDialog.show(supportFragmentManager, "")
        }


        binding.routeEditList.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }

            // Called repeatedly during a drag, once per step. For example, moving a row from 1 to
            // 3 swaps 1↔2 and then 2↔3 in both lists. Returning true accepts each step.
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                //拿到当前拖拽到的item的viewHolder
                val fromPosition: Int = srcHolder.adapterPosition
                val toPosition: Int = targetHolder.adapterPosition
                Collections.swap(
                    routeCustomAdapter.items, fromPosition, toPosition
                )
                routeCustomAdapter.notifyItemMoved(fromPosition, toPosition)
                Collections.swap(dataList, fromPosition, toPosition)
                // Re-applies per-index swipe flags because the entries at both positions changed.
                setItemMenuEnabled()

                return true
            }
        })


        // Action state 0 is the idle state, so the edit is recorded only when a drag or swipe
        // ends, not on every step.
        binding.routeEditList.setOnItemStateChangedListener { _, actionState ->
            if (actionState == 0) {
                isEditer = true
                aiRoutStatue()
            }
        }

        // Entries are appended to `dataList` without clearing it first. Index 0 and the last index
        // are fixed; every index between them is swappable. A route with one or two waypoints
        // therefore has no swappable rows.
        selfDrivingModel.routeCustomizeWayPointData.observe(this) {
            binding.tvRouteStart.text = it.customizeData.origin.name
            binding.tvRouteEnd.text = it.customizeData.destination.name
            it.customizeData.waypoints.forEachIndexed { index, i ->
                if (index == 0) {
                    dataList.add(RouteCustomData(isSwap = false, isNewAdd = false, routeOrigin = i))
                } else if (index == it.customizeData.waypoints.size - 1) {
                    dataList.add(RouteCustomData(isSwap = false, isNewAdd = false, routeOrigin = i))
                } else {
                    dataList.add(RouteCustomData(isSwap = true, isNewAdd = false, routeOrigin = i))
                }
            }

            // The adapter is attached only once data exists. It receives a separate list holding
            // the same entry objects as `dataList`.
            binding.routeEditList.adapter = routeCustomAdapter
            val list = mutableListOf<RouteCustomData>()
            list.addAll(dataList)
            routeCustomAdapter.setData(list)

            setItemMenuEnabled()



            // Both click listeners capture this response (`it`), so origin and destination always
            // come from the originally loaded waypoints, not from the edited list.
            binding.aiRoute.setOnClickListener { _ ->

                if (isAiRoutePlan) {
                    AppLoadingDialog.getInstance().show(this)
                    val list = arrayListOf<RouteCustomOrigin>()
                    // In save mode, every entry is sent in its current order, including origin and
                    // destination.
                    dataList.forEach { item ->
                        list.add(item.routeOrigin)
                    }
                    selfDrivingModel.saveRouteCustomizeWayPoint(routeId, list)
                } else {
                    AppLoadingDialog.getInstance().show(this)

                    // In optimize mode, only swappable entries are sent as middle points; the
                    // endpoints are taken from the loaded route and the mode is the literal
                    // "driving".
                    val list = mutableListOf<RouteCustomOrigin>()
                    dataList.forEach { item ->
                        if (item.isSwap) {
                            list.add(item.routeOrigin)
                        }
                    }

                    val gson = Gson()
                    val optimizeRouteBody2 = gson.toJson(
                        AiOptimizeRouteBody(
                            it.customizeData.waypoints.first(),
                            it.customizeData.waypoints.last(),
                            list,
                            "driving"
                        )
                    )
                    selfDrivingModel.optimizeRoute(optimizeRouteBody2)
                }
            }

            binding.addRoute.setOnClickListener { _ ->
                val gson = Gson()
                // Middle points come from the loaded route via `slice(1..size-2)`. For five
                // waypoints that is indices 1 to 3; for one waypoint the range 1..-1 is empty.
                val aiRecommendBody2 = gson.toJson(
                    AiRecommendBody(
                        it.customizeData.waypoints.first(),
                        it.customizeData.waypoints.last(),
                        it.customizeData.waypoints.slice(1..it.customizeData.waypoints.size - 2),
                        false
                    )
                )
                val bundle = Bundle()
                bundle.putString("aiRecommendJson", aiRecommendBody2)
                getBack.launch(
                    Intent(
                        this,
                        AddRouteCustomActivity::class.java
                    ).putExtras(bundle)
                )
            }
        }


        // Switches the screen into save mode: `dataList` is rebuilt from the optimized order, the
        // add button is hidden and the AI button shows the save icon.
        selfDrivingModel.aiOptimizeRouteData.observe(this) {
            AppLoadingDialog.getInstance().dismiss()
            isAiRoutePlan = true
            dataList.clear()

            binding.addRoute.gone()
            binding.aiRoute.setImageResource(R.mipmap.custom_route_plan_save_icon)

            it.optimized_waypoints.forEach { data ->

                val routeOrigin = RouteCustomOrigin(
                    data.id,
                    data.name, data.lat, data.lng
                )

                // Origin and destination stay fixed. A waypoint counts as newly added when its id
                // is null or empty, so points added in this session keep their marker. Entries
                // with any other type are dropped.
                if (data.type == "origin") {
                    dataList.add(
                        RouteCustomData(
                            isSwap = false,
                            isNewAdd = false,
                            routeOrigin = routeOrigin
                        )
                    )
                }
                if (data.type == "waypoint") {

                    dataList.add(
                        RouteCustomData(
                            isSwap = true,
                            isNewAdd = routeOrigin.id.isNullOrEmpty(),
                            routeOrigin = routeOrigin
                        )
                    )
                }

                if (data.type == "destination") {
                    dataList.add(
                        RouteCustomData(
                            isSwap = false,
                            isNewAdd = false,
                            routeOrigin = routeOrigin
                        )
                    )
                }
            }
            // The adapter is given `dataList` itself here, unlike the copy made on first load.
            routeCustomAdapter.setData(dataList)
            setItemMenuEnabled()
        }


        selfDrivingModel.saveRouteCustomizeWayPoint.observe(this) {
            // The loading dialog is dismissed for both outcomes. On failure the screen stays in
            // save mode, so the user can press the button again to retry.
            AppLoadingDialog.getInstance().dismiss()
            if (it.success) {
                val tipDialog =
                    TravelItineraryTipDialogFragment.getInstance("温馨提示", "已保存到「自驾-我的路线」", false)
                tipDialog.setCancelTouch()
                tipDialog.setConfirmListener {

                    tipDialog.dismiss()
                    // `isCustomBack` tells the caller that the route was saved before this
                    // activity finishes.
                    setResult(
                        RESULT_OK,
                        Intent().putExtras(Bundle().apply { putBoolean("isCustomBack", true) })
                    )
                    this.finish()
                }
                tipDialog.show(supportFragmentManager, "")
            } else {
                ToastUtils.show(it.message)
            }
        }

        // Issued after all observers are registered, so the response reaches the observer that
        // builds the list.
        selfDrivingModel.getRouteCustomizeWayPoint(routeId)



        // The on-screen back button and the hardware back key both go through `backActivity`.
        binding.selfDrivingBack.setOnClickListener {
            backActivity()
        }
    }


    internal fun aiRoutStatue() {
        // Once the AI plan has been applied, the save icon and enabled state must not be
        // overwritten.
        if (isAiRoutePlan) return
        binding.aiRoute.isEnabled = isEditer
        binding.aiRoute.setImageResource(if (isEditer) R.mipmap.route_custom_ai_bu_sel else R.mipmap.route_custom_ai_bu)
    }

    /**
     * Base-class hook left empty; loading is started from `initView` instead.
     */
    override fun getHttpData(context: Context?) {
    }


    override fun onWidgetClick(v: View?) {
    }

    /**
     * 设置右滑菜单是否开启， 也就是根据这个标记创建菜单、
     */
    private fun setItemMenuEnabled(isNoSwap: Boolean = false) {
        // With the default argument, each row's menu follows its `isSwap` flag, so the fixed
        // endpoints get no delete menu. Passing `isNoSwap = true` would disable every row.
        dataList.forEachIndexed { index, routeCustomData ->
            binding.routeEditList.setSwipeItemMenuEnabled(
                index, if (isNoSwap) false else routeCustomData.isSwap
            )
        }

    }

    private fun backActivity() {


        // Unsaved edits trigger a confirmation dialog; without edits the activity closes at once.
        if (isEditer) {
            val tipDialog =
                TravelItineraryTipDialogFragment.getInstance("温馨提示", "如果返回则已修改的内容不会保存")
            tipDialog.setConfirmListener {
                tipDialog.dismiss()
                finish()
            }
            tipDialog.show(supportFragmentManager, "")
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key on `ACTION_DOWN` so the default finish is skipped and the
        // unsaved-changes check runs instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            backActivity()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_self_driving_route_coustom
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Binds one `RouteCustomData` per row: swappable rows get a highlight and a drag handle, and
     * newly added rows get an end marker.
     */
    inner class RouteCustomAdapter :
        MyBaseViewBindingAdapter<RouteCustomData, ItemRouteCustomBinding>(ItemRouteCustomBinding::inflate) {

        override fun bindItem(
            binding: ItemRouteCustomBinding,
            item: RouteCustomData,
            position: Int,
            holder: ViewHolder
        ) {
            // Only applies when the library wraps the row in a `SwipeMenuLayout`. Its child at
            // index 2 is cast to `SwipeMenuView` and given 12dp of right padding.
            if (holder.itemView is SwipeMenuLayout) {
                with((holder.itemView as SwipeMenuLayout).getChildAt(2) as SwipeMenuView) {
                    setPadding(
                        0,
                        0,
                        DensityUtil.dp2px(binding.root.context, 12f),
                        0
                    )
                }
            }
            // Background, text color and start icon all switch on `isSwap`, so fixed endpoints
            // look muted.
            binding.imRouteBac.setImageResource(if (item.isSwap) R.mipmap.route_custom_list_bac else R.mipmap.route_custom_list_unsel_bac)
            binding.tvRouteName.text = item.routeOrigin.name
            binding.tvRouteName.setTextColor(if (item.isSwap) Color.parseColor("#0FACFF") else Color.parseColor("#7D7F8E"))
            val startDrawable =
                if (item.isSwap) resources.getDrawable(R.mipmap.route_custom_list_start_icon) else null
            val endDrawable =
                if (item.isNewAdd) resources.getDrawable(R.mipmap.route_custom_new_add) else null
            binding.tvRouteName.setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                null,
                endDrawable,
                null
            )


            // The handle is shown only on swappable rows, so fixed rows offer no visible way to
            // start a drag.
            binding.imRouteSwap.setVisible(item.isSwap)

            // Starts a drag on `ACTION_DOWN` and returns true, consuming every touch on the
            // handle. With long-press drag disabled, this is the only way a drag begins.
            binding.imRouteSwap.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    this@RouteCustomizationActivity.binding.routeEditList.startDrag(holder)
                }
                true
            }

        }

    }


}
