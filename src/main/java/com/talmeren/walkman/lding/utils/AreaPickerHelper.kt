/*
 * Reads a four-level area hierarchy from the asset area4.json with Gson and flattens it into four
 * nested lists for a picker. The lists run in parallel: cityList[p] holds the cities of
 * provinceList[p], districtList[p][c] holds the districts of that city, and streetList[p][c][d]
 * holds the streets of that district. initData must run before showPicker, because showPicker
 * reads index 0 at every level.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import com.talmeren.walkman.lding.net.e_commerc.AreaBean
import com.google.gson.Gson

/***
 *
 *    desc   : 地区选择工具类 从json文件的地区数据生成数据集合
 */
class AreaPickerHelper(private val mContext: Context) {
    interface OnAreaSelectListener {
        fun onSelect(province: AreaBean, city: AreaBean, district: AreaBean, street: AreaBean)
    }

    private val provinceList: MutableList<AreaBean> = ArrayList() //省列表
    private val cityList: MutableList<List<AreaBean>> = ArrayList() //城市列表
    private val districtList: MutableList<List<List<AreaBean>>> = ArrayList() //地区列表
    private val streetList: MutableList<List<List<List<AreaBean>>>> = ArrayList() //街道列表
    fun initData() {
        val json: String = AssetsUtil.getJsonFromAssets(mContext, "area4.json")
        // The JSON must be a top-level array; each element is one province whose children nest
        // down to streets.
        val list: List<AreaBean> = Gson().fromJson(json, Array<AreaBean>::class.java).toList()
        // Lists are only appended to, so calling initData twice duplicates every province and its
        // nested lists.
        provinceList.addAll(list)
        for (provinceBean in provinceList) {
            val cities: MutableList<AreaBean> = ArrayList()
            val districts: MutableList<List<AreaBean>> = ArrayList()
            val streets: MutableList<List<List<AreaBean>>> = ArrayList()
            for (cityBean in provinceBean.children) {
                cities.add(cityBean)
                val dises: MutableList<AreaBean> = ArrayList()
                val steets: MutableList<List<AreaBean>> = ArrayList()
                for (districtBean in cityBean.children) {
                    dises.add(districtBean)
                    // Each district's own children list becomes its street list.
                    steets.add(districtBean.children)
                }
                districts.add(dises)
                streets.add(steets)
            }
            cityList.add(cities)
            districtList.add(districts)
            streetList.add(streets)
        }
    }

    // 取各级列表的第一项作为默认选中项
    fun showPicker(listener: OnAreaSelectListener) {
        // If any first entry has no children, for example a first district with no streets, these
        // lookups throw IndexOutOfBoundsException.
        var selectedProvince: AreaBean? = provinceList[0]
        var selectedCity: AreaBean? = cityList[0][0]
        var selectedDis: AreaBean? = districtList[0][0][0]
        var selectedStreet: AreaBean? = streetList[0][0][0][0]
    }
}
