package com.talmeren.walkman.lding.net.e_commerc

/**
 * Product detail data; detailImages is declared nullable and needs a null check, unlike the other
 * lists here.
 */
data class ShopProductDetailsData(
    val id: String,//商品ID
    val name: String,//商品名称
    val recommendation: String,//推荐词
    val serviceGuarantees:ArrayList<ServiceGuaranteesData>,//服务保障
    val mainImage: String,//主图
    val carouselImages: ArrayList<String>,//轮播图
    val detailImages: ArrayList<String>?,//详情图
    val category: String,
    val initialSales: String,//初始销量
    val expressFee: Float,//运费
    val productStyle: ArrayList<ProductStyleData>,//商品规格\颜色数据
    val otherText: ArrayList<OtherTextData>,//规格文字说明
    val status: Int,//1上架  2下架
) {
}
