package com.talmeren.walkman.lding.config.buried

import java.io.Serializable

/**
 * 描述　:埋点数据
 */
class BuriedPointBean : Serializable {
    /**
     * Serializable so the bean can travel as the "buriedPointData" Intent extra. Gson then turns
     * it into the request JSON, so each property name, spelling included, becomes the JSON key and
     * renaming one changes what the server receives.
     */
    var moduleType: String? = null  //模块类型
    var pageName: String? = null //页面名称
    var moduleName: String? = null  //模块名称
    var contentType: String? = null //内容类型
    var destinaitonName: String? = null   //目的地名称
    var destinaitonId: String? = null   //目的地id
    var spotName: String? = null     //景区名称
    var spotId: String? = null    //景区id
    var museumName: String? = null  //博物馆名称
    var museumId: String? = null   //博物馆id
    var positionName: String? = null   //位置名称
    var positionId: String? = null     //位置id
    var positionType: String? = null  //位置类型
    var markerName: String? = null //标注点名称
    var markerId: String? = null     //标注点id
    var title: String? = null  //标题
    var source: String? = null //来源
    var areaType: String? = null  //所在区域
    var userId: String? = null  //用户id
    var operateType: String? = null //操作类型跳转、搜索、点击等
    var triggerType: String? = null  //触发类型 点击、滑动退后等
    var pageSource: String? = null //页面来源
    var triggerPage: String? = null    //触发页面
    var jumpPage: String? = null //跳转页面
    var productCategory: String? = null //商品类别
    var productPurchaseSourceType: String? = null //商品购买来源类型
    var productName: String? = null  //商品名称
    /**
     * Prices, counts and durations are held as text, so they reach the JSON as strings, not
     * numbers.
     */
    var totalPrice: String? = null  //总价
    var totalCashPrice: String? = null  //支付金额
    var scenicId: String? = null   //景点id
    var scenicName: String? = null   //景区名称
    var position: String? = null   //用户当前位置、定位位置
    var cityName: String? = null  //城市名称
    var cityId: String? = null   //城市id
    var countryName: String? = null  //国家
    var orderNo: String? = null  //订单编号
    var amount: String? = null  //购买数量
    var viewTime: String? = null   //浏览时长
    var duration: String? = null  //播放时长
    var skuProductId: String? = null  //套餐id
    var boardId: String? = null  //排行榜id
    var boardName: String? = null  //	排行榜名称
    var boardType: String? = null  //排行榜类型
    var positioningCity: String? = null  //定位城市
    var productId: String? = null  //商品id
    var isLogon: String? = null  //是否登录
    var isVip: String? = null   //是否是会员
    var playEntry: String? = null  //播放入口
    var backField1: String? = null //预留字段
    var guideId: String? = null  //导游id
    var guideName: String? = null  //导游名称
    var transStatus: String? = null //状态
    var insideScenic: String? = null //是否在景点范围内
    /**
     * Non-null with a default of 3, so it is always sent. Unset String fields stay null and Gson
     * leaves them out of the JSON by default.
     */
    var sourceType: Int = 3 //数据来源
}
