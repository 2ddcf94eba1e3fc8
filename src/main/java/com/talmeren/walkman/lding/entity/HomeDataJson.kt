/*
 * Holds three home-screen responses as fixed JSON text, each parsed with fastjson's
 * JSONObject.parseObject into its response class. All three share one envelope: state 200, message
 * "success", success true, and a content field whose shape differs per response. Because they are
 * properties of a Kotlin object, all three are parsed together the first time the object is
 * touched. Every later read returns that same parsed instance rather than a copy, so readers share
 * it. A parse failure would surface from that first access as an initialization error, not at the
 * reading call site.
 */
package com.talmeren.walkman.lding.entity

import com.alibaba.fastjson.JSONObject
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp

/**
 * Initialization runs the three property initializers in declaration order, so getScenicList is
 * parsed first and getJGQIcon last; none of them reads another.
 */
object HomeDataJson {

    /**
     * Parsed into ScenicRsp, where content is an object holding dataList and a hasMore flag set to
     * 1, not a bare list. The six entries keep the order written here, which is not sorted by
     * views: 56919.0 comes before 50196.0 and 54205.0. browseAmountString is browseAmount in units
     * of ten thousand, cut to one decimal: 879379.0 / 10000 = 87.94 gives 87.9万, and 56919.0 gives
     * 5.6万, so the value is truncated, not rounded. isCenterMarker is null throughout, and only
     * the first entry sets isOfflinePackage, to 1.
     */
    val getScenicList:ScenicRsp =
        JSONObject.parseObject("{\n" +
                "    \"state\":200,\n" +
                "    \"message\":\"success\",\n" +
                "    \"content\":{\n" +
                "        \"dataList\":[\n" +
                "            {\"scenicId\":\"c0ba1ab7e9104b288859389fe6d774ba\",\"scenicName\":\"北京故宫博物院\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"名胜古迹\",\"scenicLevel\":\"5A\",\"showType\":2,\"audioNum\":146,\"imgUrl\":\"https://img.tourguide.example/guideScenicList/c0ba1ab7e9104b288859389fe6d774ba.jpg\",\"browseAmount\":879379.0,\"browseAmountString\":\"87.9万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=北京故宫博物院&scenicId=c0ba1ab7e9104b288859389fe6d774ba\",\"guideType\":0,\"isOfflinePackage\":1,\"isAnchor\":0,\"drawUrl\":\"https://img.tourguide.example/guideScenic/c0ba1ab7e9104b288859389fe6d774ba/2981.jpg\",\"isCenterMarker\":null},\n" +
                "            {\"scenicId\":\"f2f95e12137742948d157a031c6dc2b6\",\"scenicName\":\"颐和园\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"名胜古迹\",\"scenicLevel\":\"5A\",\"showType\":2,\"audioNum\":118,\"imgUrl\":\"https://img.tourguide.example/guideScenicList/f2f95e12137742948d157a031c6dc2b6.jpg\",\"browseAmount\":114260.0,\"browseAmountString\":\"11.4万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=颐和园&scenicId=f2f95e12137742948d157a031c6dc2b6\",\"guideType\":0,\"isOfflinePackage\":null,\"isAnchor\":0,\"drawUrl\":\"https://www.tourguide.example/imgs/ssts/f2f95e12137742948d157a031c6dc2b6/387.jpg?v=20221011102700\",\"isCenterMarker\":null},\n" +
                "            {\"scenicId\":\"088218df2c6547058dd2a84c6f553c33\",\"scenicName\":\"恭王府\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"名胜古迹\",\"scenicLevel\":\"5A\",\"showType\":2,\"audioNum\":31,\"imgUrl\":\"https://img.tourguide.example/guideScenicList/088218df2c6547058dd2a84c6f553c33.png\",\"browseAmount\":104219.0,\"browseAmountString\":\"10.4万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=恭王府&scenicId=088218df2c6547058dd2a84c6f553c33\",\"guideType\":0,\"isOfflinePackage\":null,\"isAnchor\":0,\"drawUrl\":\"https://www.tourguide.example/imgs/ssts/088218df2c6547058dd2a84c6f553c33/292.jpg?v=1684410639359\",\"isCenterMarker\":null},\n" +
                "            {\"scenicId\":\"cd57488878c34ca8a52511699644801f\",\"scenicName\":\"八达岭长城\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"名胜古迹\",\"scenicLevel\":\"5A\",\"showType\":2,\"audioNum\":18,\"imgUrl\":\"https://img.tourguide.example/guideScenicList/cd57488878c34ca8a52511699644801f.png\",\"browseAmount\":56919.0,\"browseAmountString\":\"5.6万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=八达岭长城&scenicId=cd57488878c34ca8a52511699644801f\",\"guideType\":0,\"isOfflinePackage\":null,\"isAnchor\":0,\"drawUrl\":\"https://www.tourguide.example/imgs/ssts/cd57488878c34ca8a52511699644801f/188.jpg?v=1682479723670\",\"isCenterMarker\":null},\n" +
                "            {\"scenicId\":\"382d6fbad37b45aebd25b58bfb67bbcc\",\"scenicName\":\"北京天安门\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"度假观光\",\"scenicLevel\":null,\"showType\":2,\"audioNum\":16,\"imgUrl\":\"https://img.tourguide.example/guideScenicList/382d6fbad37b45aebd25b58bfb67bbcc.png\",\"browseAmount\":50196.0,\"browseAmountString\":\"5.0万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=北京天安门&scenicId=382d6fbad37b45aebd25b58bfb67bbcc\",\"guideType\":0,\"isOfflinePackage\":null,\"isAnchor\":0,\"drawUrl\":\"https://www.tourguide.example/imgs/ssts/382d6fbad37b45aebd25b58bfb67bbcc/208.jpg\",\"isCenterMarker\":null},\n" +
                "            {\"scenicId\":\"2ea0e1d807584ad88f808df3e26926be\",\"scenicName\":\"圆明园遗址公园\",\"country\":\"中国\",\"city\":\"北京\",\"scenicType\":\"名胜古迹\",\"scenicLevel\":\"5A\",\"showType\":2,\"audioNum\":68,\"imgUrl\":\"https://files.tourguide.example/group1/M01/07/3F/cxw861wu9gKANtFdAAJlCZubQQw502.png\",\"browseAmount\":54205.0,\"browseAmountString\":\"5.4万\",\"type\":1,\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=圆明园遗址公园&scenicId=2ea0e1d807584ad88f808df3e26926be\",\"guideType\":0,\"isOfflinePackage\":null,\"isAnchor\":0,\"drawUrl\":\"https://www.tourguide.example/imgs/ssts/2ea0e1d807584ad88f808df3e26926be/264.jpg\",\"isCenterMarker\":null}\n" +
                "        ],\n" +
                "        \"hasMore\":1\n" +
                "    },\n" +
                "    \"success\":true\n" +
                "}",ScenicRsp::class.java)

    /**
     * Parsed into BannelByCityRsp, whose content here is a bare array of five banners rather than
     * an object. Each bannerType 2 banner carries a scenicId that is repeated in its jumpGuideUrl
     * query. The bannerType 1 and 4 entries have jumpGuideUrl, showType and scenicId all null, so
     * a banner cannot be assumed to have a link. The ids run 15, 12, 13, 14, 16, so array order is
     * not id order.
     */
    val getAllBannelByCity:BannelByCityRsp =
        JSONObject.parseObject("{\n" +
                "    \"state\":200,\n" +
                "    \"message\":\"success\",\n" +
                "    \"content\":[\n" +
                "        {\"id\":15,\"title\":\"50个景点推荐\",\"bannerType\":1,\"bannerUrl\":\"https://www.tourguide.example/imgs/banner/banner235152.jpg\",\"jumpGuideUrl\":null,\"showType\":null,\"scenicId\":null},\n" +
                "        {\"id\":12,\"title\":\"黄山\",\"bannerType\":2,\"bannerUrl\":\"https://www.tourguide.example/imgs/banner/11.jpg\",\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=黄山&scenicId=0be0ab5f64984ac095bf9f9d8aa61c34\",\"showType\":2,\"scenicId\":\"0be0ab5f64984ac095bf9f9d8aa61c34\"},\n" +
                "        {\"id\":13,\"title\":\"张家界\",\"bannerType\":2,\"bannerUrl\":\"https://www.tourguide.example/imgs/banner/22.jpg\",\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=张家界武陵源风景区&scenicId=10c602d511a549d5be5b8e3ebe55ee3e\",\"showType\":2,\"scenicId\":\"10c602d511a549d5be5b8e3ebe55ee3e\"},\n" +
                "        {\"id\":14,\"title\":\"丽江古城\",\"bannerType\":2,\"bannerUrl\":\"https://www.tourguide.example/imgs/banner/33.jpg\",\"jumpGuideUrl\":\"https://www.tourguide.example/production/IndexMap?title=丽江古城&scenicId=049936be9f62420e845e07e1fdf4bcc0\",\"showType\":2,\"scenicId\":\"049936be9f62420e845e07e1fdf4bcc0\"},\n" +
                "        {\"id\":16,\"title\":\"研学\",\"bannerType\":4,\"bannerUrl\":\"https://www.tourguide.example/imgs/banner/yanxueBanner.jpg\",\"jumpGuideUrl\":null,\"showType\":null,\"scenicId\":null}\n" +
                "    ],\n" +
                "    \"success\":true\n" +
                "}",BannelByCityRsp::class.java)

    /**
     * Parsed into HomeIconRsp, whose content object holds two lists of one item shape (title,
     * imgUrl, jumpType, isHot, label, ext1) plus two integer flags, both 0. Across the seven
     * items, jumpType values 0 through 6 each appear exactly once. isHot is null on both
     * specialBanner items and 0 or 1 in JGQIconList, where the single item with isHot 1 is also
     * the only one with a label. ext1 is non-null only on the first specialBanner item, where it
     * holds two comma-separated parts.
     */
    val getJGQIcon:HomeIconRsp =
        JSONObject.parseObject("{\n" +
                "    \"state\":200,\n" +
                "    \"message\":\"success\",\n" +
                "    \"success\":true,\n" +
                "    \"content\": {\n" +
                "        \"specialBanner\":[\n" +
                "            {\"title\":\"西班牙专题\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/special/xibanyaBanner.png\",\"jumpType\":5,\"isHot\":null,\"label\":null,\"ext1\":\"西班牙,DCTCls2T\"},\n" +
                "            {\"title\":\"北京城市导览\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/new_citydaolan_20221013.png\",\"jumpType\":4,\"isHot\":null,\"label\":null,\"ext1\":null}\n" +
                "        ],\n" +
                "        \"JGQIconList\":[\n" +
                "            {\"title\":\"途途趣说\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/top/tuqu2302.png\",\"jumpType\":0,\"isHot\":0,\"label\":null,\"ext1\":null},\n" +
                "            {\"title\":\"海外名胜\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/top/haiwai2302.png\",\"jumpType\":1,\"isHot\":0,\"label\":null,\"ext1\":null},\n" +
                "            {\"title\":\"中国四季游\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/top/siji2302.png\",\"jumpType\":2,\"isHot\":0,\"label\":null,\"ext1\":null},\n" +
                "            {\"title\":\"知识藏宝图\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/top/shic2302.png\",\"jumpType\":3,\"isHot\":1,\"label\":\"诗词\",\"ext1\":null},\n" +
                "            {\"title\":\"红色之旅\",\"imgUrl\":\"https://www.tourguide.example/resources/lxwalkman/top/redLine.png\",\"jumpType\":6,\"isHot\":0,\"label\":null,\"ext1\":null}\n" +
                "        ],\n" +
                "        \"isShowTuTuGif\":0,\n" +
                "        \"isUpdateSYTop\":0\n" +
                "    }\n" +
                "}",HomeIconRsp::class.java)
}
