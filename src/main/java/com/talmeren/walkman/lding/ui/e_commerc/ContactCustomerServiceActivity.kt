/*
 * Shows a customer-service phone number taken from the launching intent's "phone" extra and dials
 * it when the call view is tapped, closing on the back view; the content view comes from view
 * binding in initView.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talmeren.walkman.databinding.ActivityContactCustomerServiceBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.CallUtils

class ContactCustomerServiceActivity : BaseActivity() {

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun toggleOverridePendingTransition(): Boolean = false

    /**
     * No layout id is used here; the content view is set from the binding in initView instead.
     */
    override fun getContentViewLayoutId() = -1

    override fun isShowFloat(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun initBundleData(p0: Bundle?) {}

    override fun getHttpData(p0: Context?) {}

    override fun isBindEventBus() = false


    /**
     * Inflated lazily on first access, which is the setContentView call in initView, so the views
     * exist before any listener touches them.
     */
    private val binding: ActivityContactCustomerServiceBinding by lazy {
        ActivityContactCustomerServiceBinding.inflate(layoutInflater)
    }


    override fun initView() {
        setContentView(binding.root)

        binding.viewBack.setOnClickListener {
            //返回
            finish()
        }

        // A missing extra shows an empty string, and the call button then passes that empty text
        // on.
        binding.tvPhoto.text = intent.getStringExtra("phone") ?: ""

        binding.callPhone.setOnClickListener {

            // The number is read back from the text view at tap time rather than from the intent.
            CallUtils.callPhone(this@ContactCustomerServiceActivity,binding.tvPhoto.text.toString())

        }

    }

    override fun onWidgetClick(p0: View?) {
    }

    override fun isResultOK(): Boolean = false

}
