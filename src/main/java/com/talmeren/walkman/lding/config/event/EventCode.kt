/*
 * Gathers Short constants that tag events by number, each described by the comment above it where
 * one is given. The values are neither in declaration order nor contiguous, so a new code has to
 * be checked against every value here before it is added. Because they are Short, EventMessage and
 * EventMessageLocation take them through Short constructors that widen the code to Int.
 */
package com.talmeren.walkman.lding.config.event

object EventCode {

    // 定义操作事件
    // 定位能力是否开启处理
    const val SYN_CODE_LOCATION_ENABLED_DATA: Short = 0

    // 输入框激活码合法校验
    const val SYN_CODE_INPUT_ACTIVATE_DATA: Short = 2

    // 网络监听改变
    const val SYN_CODE_NETWORK_STATE_CHANGED_DATA: Short = 4

    // 倒计时 开始
    const val SYN_CODE_COUNTDOWN_TIMER_START_DATA: Short = 5

    // 倒计时 暂停
    const val SYN_CODE_COUNTDOWN_TIMER_PAUSE_DATA: Short = 6

    // 倒计时 继续
    const val SYN_CODE_COUNTDOWN_TIMER_RESUME_DATA: Short = 7

    // 关闭自动播放
    const val SYN_CODE_CLOSE_AUTO_DATA: Short = 9

    // 登录弹窗
    const val SYN_CODE_DIALOG_LOGIN_DATA: Short = 19

    // 换城市提示方式
    const val SYN_CODE_DIALOG_CHANGECITY_MESSAGE_DATA: Short = 20

    // 切换城市弹窗
    const val SYN_CODE_DIALOG_CHANGECITY_DATA: Short = 21

    // 关闭自动连播
    const val SYN_CODE_DIALOG_CLOSE_CONTINUOUSLY_DATA: Short = 22

    // 播放模式下一条跟随切换
    const val SYN_CODE_PLAY_MODE_NEXT_UPDATE_DATA: Short = 25

    // 开启自动连播
    const val SYN_CODE_OPEN_AUTO_DATA: Short = 17

    // 关闭继续自动播放
    const val SYN_CODE_CLOSE_CONTINUE_AUTO_DATA: Short = 16

    // 关闭继续自动播放
    const val SYN_CODE_CLOSE_CONTINUE_AUTO_DATA_CS: Short = 36

    // k登录成功
    const val SYN_CODE_LOGIN_STATE_K_DATA: Short = 18

    // 地球视图添加
    const val UNITY_EARTH_ADD_VIEW: Short = 85

    // 播放主页第一个item点击
    const val SYN_CODE_TOP_ITEM_DATA: Short = 24

    // 点击播放主页第二行列表item
    const val CODE_MESSAGE_START_LIST_TOP: Short = 56

    // 点击播放主页第二行某Item更新
    const val CODE_MESSAGE_START_APPBAR_TOP: Short = 57

    // 音频测评刷新
    const val REF_EVALUATION_LIST: Short = 86

    // 用户会员状态刷新
    const val REF_USER_VIP_STATUES: Short = 32

    // 刷新红点
    const val SYN_CODE_MESSAGE_REFAUDIO_REDPOINT: Short = 68

    // 解压
    const val SYN_CODE_MESSAGE_ZIP_START: Short = 69
    /**
     * Together with SYN_CODE_MESSAGE_ZIP_START, these take 69, 70 and 71 in a row under the unzip
     * heading above.
     */
    const val SYN_CODE_MESSAGE_ZIP_CURRENT: Short = 70
    const val SYN_CODE_MESSAGE_ZIP_SUCCESS: Short = 71

    // 退出登录
    const val SYN_CODE_LOGOUT_STATE_K_DATA: Short = 73

    // 移除悬浮按钮
    const val FLOAT_BUTTON_REMOVE: Short = 35

    // 我的个人信息刷新
    const val REF_MYUSER_INFOR: Short = 34

    // 点击调研 检查调研开关
    const val WALKMAN_HOME_CHECK_TAB_RESEARCH: Short = 72

    // 异地登录
    const val ELSEWHERELOGIN: Short = 67

    // 登录超时
    const val LOGINTIMEOUT: Short = 66

    // 关闭主页抽屉
    const val WALKMAN_HOME_HIDE_DRAWER: Short = 80

    /**
     * Uses 81, between the drawer code 80 and the research refresh code 82.
     */
    const val USER_STATE_CHANGE: Short = 81

    // 刷新调研
    const val SYN_CODE_REF_RESEARCH_DATA: Short = 82

    /**
     * Uses 37, next to 36 and 38, which are declared elsewhere in this object.
     */
    const val NOTIFY_GUIDE_REF_PLAYSTATUS: Short = 37

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_PLAYER: Short = 23

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_INNERLPLAYER: Short = 41

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_STORY: Short = 24

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_FUNNYPLAYER: Short = 64

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_CITYPLAYER: Short = 38

    // 播放中
    const val SYN_CODE_MESSAGE_PROGRESS_CITYDETAILPLAYER: Short = 39

    // 播放红色之旅功能
    const val SYN_CODE_MESSAGE_PROGRESS_REDLINEPLAYER: Short = 65

    /**
     * Uses 40, inside the 38 to 41 band taken by the progress codes around it.
     */
    const val SYN_CODE_MESSAGE_REFAUDIO: Short = 40

    const val SYN_CODE_MESSAGE_START_ANIMSTOR: Short = 50

    /**
     * 53 follows the location codes 51 and 52, which are declared further down.
     */
    const val CODE_MESSAGE_START_HIDE_ANIMSTOR: Short = 53

    /**
     * 54 and 55 form a show and hide pair, just below 56 and 57.
     */
    const val CODE_MESSAGE_START_SHOW_TOP: Short = 54
    const val CODE_MESSAGE_START_HIDE_TOP: Short = 55

    // 定位
    const val CODE_MESSAGE_LOCATION: Short = 51
    /**
     * 52 follows CODE_MESSAGE_LOCATION at 51 under the same location heading.
     */
    const val CODE_MESSAGE_LOCATION_START: Short = 52

    // 指南跟随语音变化
    const val CODE_MESSAGE_GUIDE_LOCATION: Short = 83

    // 播放进度回调
    const val CODE_MESSAGE_PLAYER_PROGRESS_CALLBACK: Short = 84

    /**
     * 48 and 49 sit just below SYN_CODE_MESSAGE_START_ANIMSTOR at 50.
     */
    const val SYN_CODE_MESSAGE_CLEAR_CIRCLE: Short = 48

    const val SYN_CODE_MESSAGE_REFAUDIO_TAB: Short = 49

}
