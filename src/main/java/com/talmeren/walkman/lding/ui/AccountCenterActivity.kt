/*
 * Runs the account center screen, which shows the stored phone number masked and offers back,
 * change-phone and log-off actions. Views are looked up lazily, and the three clickable rows pass
 * their clicks to the base activity's listener, which calls onWidgetClick. getPhone reads the
 * number from KVUtils; initView and onResume both call it, so the text is read again each time the
 * screen resumes.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.library.router.UiPage

class AccountCenterActivity: BaseActivity(){
    /**
     * Each lazy lookup runs on first access, so the layout must already be set before initView
     * touches these views.
     */
    val llBackAccount by lazy { findViewById<LinearLayout>(R.id.ll_back_account) }
    val rlRephone by lazy { findViewById<RelativeLayout>(R.id.rl_rephone) }
    val rlBogoffAccount by lazy { findViewById<RelativeLayout>(R.id.rl_Logoff_account) }
    val tvTitleCenter by lazy { findViewById<TextView>(R.id.tv_title_center) }
    val tvPhone by lazy { findViewById<TextView>(R.id.tv_phone) }

    override fun getContentViewLayoutId(): Int= R.layout.activity_account_center
    override fun isBindEventBus(): Boolean = true
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode =BaseAppCompatActivity.TransitionMode.FADE
    override fun toggleOverridePendingTransition(): Boolean =true
    override fun initBundleData(bundle: Bundle?) {}
    override fun isResultOK(): Boolean =false
    override fun isApplyStatusBarTranslucency(): Boolean =false
    override fun isShowFloat(): Boolean=false

    override fun initView() {
        llBackAccount.setOnClickListener(this)
        rlBogoffAccount.setOnClickListener(this)
        rlRephone.setOnClickListener(this)
        tvTitleCenter.text="账户中心"
        tvPhone.text=getPhone()
    }

    /**
     * 获取【手机号】
     */
    private fun getPhone():String{
        // If the key is absent, the result is an empty string, which is returned unmasked; a null
        // KVUtils instance throws here.
        var phoneNum = KVUtils.getInstance()?.getString("USE_INFO_PHONE","")!!
        // 第5到8位用*遮挡
        if (phoneNum.length>9){
            val s1 = phoneNum.substring(0, 4);
            val s2 = phoneNum.substring(8, phoneNum.length);
            phoneNum = "$s1****$s2"
        }
        return phoneNum
    }

    override fun onResume() {
        super.onResume()
        if (tvPhone!=null) {
            tvPhone.text=getPhone()
        }
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(v: View?) {
        // Clicks are routed by view id; the ids match the three views registered in initView.
        when(v!!.id){
            R.id.ll_back_account ->{
                finish()
            }
            //更换手机号
            R.id.rl_rephone ->{
                UiPage.init(this)?.with(this, ChangePhoneActivity::class.java, false)
            }
            R.id.rl_Logoff_account->{
                UiPage.init(this)?.with(this, LogoffAccountActivity::class.java, false)
            }
        }
    }
}
