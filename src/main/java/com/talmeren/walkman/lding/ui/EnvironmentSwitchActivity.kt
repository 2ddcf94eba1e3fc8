/*
 * Shows three server environments in a list and, once the user confirms, saves the picked one and
 * restarts the app so it takes effect. initView attaches the adapter, marks the stored environment
 * as selected, and turns item taps into a confirmation dialog. On confirm, a coroutine in the
 * dialog's scope waits, saves the new environment and clears a boolean flag. It then waits again
 * and posts an event that myEventBusMessage receives on the main thread to relaunch the app.
 * isClickN lets only one confirm run that sequence.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.net.SwitchData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnvironmentSwitchActivity: BaseActivity() {

    private val listSwitch: RecyclerView by lazy {  findViewById(R.id.list_switch) }

    /**
     * Each entry's type is compared with the stored environment value, and isSel starts false for
     * all three until setSwitchData marks the match.
     */
    private var switchDatas = arrayListOf<SwitchData>(
        SwitchData(false,  0, "正式环境"),
        SwitchData(false,  1, "测试环境"),
        SwitchData(false,  2, "预发环境"),
    )

    private val adapter: SwitchAdapter by lazy {  SwitchAdapter() }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return  R.layout.activity_environment
    }

    override fun isBindEventBus(): Boolean {
        return true
    }


    override fun initBundleData(bundle: Bundle?) {}

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initView() {
        listSwitch.adapter = adapter
        setSwitchData()

        adapter.setOnItemClickListener { view: View?, i: Int, data: SwitchData ->
            if(data.type == SpManager.getInstance()!!.getEnvironment(LoadingApp.getContext())){
                return@setOnItemClickListener
            }
            val fragment = AccountAlertDialogFragment.getInstance("", "切换域名，切换后应用会自动重启，重启后域名生效")
            fragment.setCancelTouch()
            fragment.setCancelVisible()
            fragment.setBottomText("取消", "切换")
            fragment.setConfirmListener {
                // isClickN is set here and never cleared, so only the first confirm during this
                // activity's life saves and restarts.
                if(isClickN) return@setConfirmListener
                isClickN = true
                ToastUtils.longToast("应用即将重启，重启后切换的域名生效")
                // The steps run in the dialog's lifecycleScope, so they stop if that fragment is
                // destroyed before the event is posted.
                fragment.lifecycleScope.launch {
                    // Posting happens 1500 ms after confirm: 500 ms before saving and 1000 ms
                    // after.
                    delay(500)
                    SpManager.getInstance()!!.setEnvironment(LoadingApp.getContext(), data.type)
                    KVUtils.getInstance()!!.putBoolean("USE_STATE_CHINA_VIP", false)
                    delay(1000)
                    ViseLog.e( "发送重启消息")
                    // Event code 24 asks the app to relaunch
                    EventBus.getDefault().post(MusicEvent(24))
                }
            }
            fragment.show(supportFragmentManager, "")
        }

        addOnClickListeners(R.id.ll_back_setting)
    }


    /**
     * Delivered only because isBindEventBus returns true, and any code other than 24 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        if (musicEvent.code.toInt() == 24) {
            ViseLog.e( "收到重启消息")
            // Passing true asks the utility to also kill the current process after relaunching.
            AppUtils.relaunchApp(true)
        }
    }

    private fun setSwitchData() {
        // Every entry whose type equals the stored value is marked; with distinct types that is at
        // most one, and none if the value matches no entry.
        for (i in switchDatas.indices) {
            if (SpManager.getInstance()!!.getEnvironment(LoadingApp.getContext()) == switchDatas[i].type) {
                switchDatas[i].isSel = true
            }
        }
        adapter.datas = switchDatas
    }

    override fun onWidgetClick(view: View?) {
        when(view?.id){
            R.id.ll_back_setting -> {
                finish()
            }
        }
    }

    override fun getHttpData(context: Context?) {}

    inner class SwitchAdapter() : BaseRecyclerAdapter<SwitchData>() {

        override fun setUpData(holder: CommonHolder, position: Int, viewType: Int, data: SwitchData) {
            val txSwitch = getView(holder, R.id.tv_switch) as TextView
            val imSwitch = getView(holder, R.id.im_switch) as ImageView

            txSwitch.text = data.str

            // The icon follows isSel only, which is set once in setSwitchData and not changed by
            // taps.
            if (data.isSel) imSwitch.setImageResource(R.mipmap.icon_issue_sel) else imSwitch.setImageResource(R.mipmap.icon_issue_unsel)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_switch
        }
    }

    /**
     * One flag shared by every dialog opened from this activity.
     */
    var isClickN = false

}
