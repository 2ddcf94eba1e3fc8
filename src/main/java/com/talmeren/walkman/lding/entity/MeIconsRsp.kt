/*
 * Mutable settings-row model; isTip defaults to false when it is omitted.
 */
package com.talmeren.walkman.lding.entity

class MeIconsRsp(
        var type:Int,//类型
        var title:String,//个人设置栏目名称
        var icon:Int,
        var isTip:Boolean=false
)
