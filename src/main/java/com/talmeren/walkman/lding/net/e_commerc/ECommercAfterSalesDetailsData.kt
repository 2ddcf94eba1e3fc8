package com.talmeren.walkman.lding.net.e_commerc

import java.util.ArrayList

/**
 * 售后详情响应数据类
 */
data class ECommercAfterSalesDetailsData(
    val afterSalesId: String,//售后ID
    val afterSalesType: Int,//售后服务类型
    val description: String, //	申请说明
    val reviewTime: String, //	审核时间
    val returnAddress: String,//	退货地址
    val returnUser: String, //退货人
    val returnMobile: String, //退货人手机号
    val reExpressCompany: String, //	补发物流公司
    val reExpressNo: String, //	补发物流单号
    val reissueExpress: String, //	补发物流说明
    val isUpdateExpress: Int, //是否可编辑补发
    val refundType: String, //退回支付渠道
    val aftersalesTypeDesc: String, //售后申请类型
    val refundAmount: Float,
    val afterSalesStateList: ArrayList<AfterSalesStateListData>) {//本次售后的状态列表

}
