/*
 * Shows the result screen after a product payment or a free-order claim. The layout is inflated
 * through view binding and set in initView. The screen reads two extras: freeOrder picks the title
 * text, and orderNo is forwarded to the order detail screen. Both navigation buttons finish this
 * activity before opening the next one, so back does not return here. The other overrides return
 * fixed flags for the base class or do nothing.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityPaySuccessBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.MyOrderDetailActivity
import com.talmeren.walkman.lding.ui.ProgramActivity

class PayProductSuccessActivity:BaseActivity() {

    /**
     * Lazy inflation defers creation until initView first touches binding, when layoutInflater is
     * available.
     */
    val binding : ActivityPaySuccessBinding by lazy {
        ActivityPaySuccessBinding.inflate(layoutInflater)
    }
    override fun getContentViewLayoutId() = R.layout.activity_pay_success

    override fun initView() {
        setContentView(binding.root)
        // A missing extra defaults to false and shows the paid title. Only the free path also
        // overwrites tvDesc, so the paid path keeps the layout's own text.
        if (intent.getBooleanExtra("freeOrder",false)){
            binding.toolbar.toolbarTitle.text = "领取成功"
            binding.tvDesc.text = "领取成功"
        }else{
            binding.toolbar.toolbarTitle.text = "支付成功"
        }
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }
        binding.tvBackHome.setOnClickListener {
            // finish only marks the activity to close, so starting the next activity afterwards
            // still works from this context.
            finish()
            val intent = Intent(this, ProgramActivity::class.java)
            startActivity(intent)
        }
        // The local intent shadows the activity's intent property, so getIntent() is needed to
        // read orderNo from the incoming one. If that extra is absent, a null orderNo is
        // forwarded.
        binding.tvOrderDetail.setOnClickListener {
            val intent = Intent(this, MyOrderDetailActivity::class.java)
            finish()
            intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"))
            startActivity(intent)
        }
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }
    /**
     * Returning null means the base class gets no transition mode from this screen.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition() = false

    override fun isApplyStatusBarTranslucency() = false

    override fun isResultOK() = false

    override fun isShowFloat() = true

    override fun isBindEventBus() = true

    override fun onWidgetClick(view: View?) {

    }
}
