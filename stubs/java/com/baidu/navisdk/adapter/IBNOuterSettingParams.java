// Stand-in for the Baidu car navigation SDK's IBNOuterSettingParams: the items of the navigation settings page.
package com.baidu.navisdk.adapter;

public interface IBNOuterSettingParams {
    enum BNavSettingItem {
        FUNC_BLUETOOTH_SOUND, FUNC_DAY_NIGHT, FUNC_DIY_SPEAK, FUNC_GROUP_SHORTCUT, FUNC_HD_NAVI_SETTING_ITEM,
        FUNC_NAVI_ANGLE, FUNC_NAVI_SCALE, FUNC_ROAD_CONDITION_SWITCH, FUNC_ROUTE_PREFER, FUNC_VOICE_SELECTOR
    }
}
