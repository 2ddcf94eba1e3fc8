/*
 * Runs walking route searches between two coordinates and hands successful results to a registered
 * WalkingRouteResultListener. routePlanInstance creates the RoutePlanSearch and attaches
 * routePlanListener, and walkingSearch then shows the loading dialog and starts the search. The
 * walking callback hides the dialog, and lineRouteResult either forwards the result or shows a
 * "not found" toast. Only the walking callback acts; callbacks for the other route types are
 * empty. desRoutePlan drops the listener and destroys the search.
 */
package com.talmeren.walkman.lding.utils.map

import android.content.Context
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.vise.log.ViseLog

/*
路径规划工具类
 */
class RoutePlanUtils {

    // 步行路线检索监听回调
    private var walkingRouteResultListener: WalkingRouteResultListener? = null
    private var routePlanSearch: RoutePlanSearch? = null

    private val routePlanListener = object : OnGetRoutePlanResultListener {
        override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
        }

        override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {
        }

        override fun onGetMassTransitRouteResult(result: MassTransitRouteResult?) {
        }

        override fun onGetTransitRouteResult(result: TransitRouteResult?) {
        }

        override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {
        }

        override fun onGetBikingRouteResult(result: BikingRouteResult?) {
        }

        override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
            // The dialog shown in walkingSearch is dismissed here before the result is checked, so
            // it closes on success and failure alike.
            AppLoadingDialog.getInstance().dismiss()
            ViseLog.e(result!!.error)
            lineRouteResult(result)
        }

    }


    /**
     * Each call creates a new RoutePlanSearch and replaces the stored one; it must precede
     * walkingSearch.
     */
    fun routePlanInstance(): RoutePlanSearch? {
        this.routePlanSearch = RoutePlanSearch.newInstance()
        routePlanSearch!!.setOnGetRoutePlanResultListener(routePlanListener)
        return routePlanSearch
    }

    fun setWalkingRouteResultListener(walkingRouteResultListener: WalkingRouteResultListener) {
        this.walkingRouteResultListener = walkingRouteResultListener
    }

    /*
    设置起点、终点，并发起步行检索
     */
    fun walkingSearch(startNode: LatLng, endNode: LatLng, context: Context) {
        AppLoadingDialog.getInstance().show(context)
        val startPlanNode = PlanNode.withLocation(startNode)
        val endPlanNode = PlanNode.withLocation(endNode)
        // If routePlanInstance was never called, this safe call does nothing, so no callback
        // arrives to dismiss the dialog just shown.
        routePlanSearch?.walkingSearch(WalkingRoutePlanOption().from(startPlanNode).to(endPlanNode))
    }

    /*
    清空监听
     */
    fun desRoutePlan() {
        // Clearing the listener before destroying means no result is forwarded after this call.
        walkingRouteResultListener = null
        routePlanSearch?.destroy()
    }


    private fun lineRouteResult(result: WalkingRouteResult?) {
        // Only NO_ERROR results reach the listener; every other error code, or a null result,
        // shows the toast instead.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            walkingRouteResultListener?.onGetWalkingRouteResult(result)
        } else {
            ToastUtils.show("抱歉，未找到结果")
        }
    }


    interface WalkingRouteResultListener {
        fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult)
    }

}
