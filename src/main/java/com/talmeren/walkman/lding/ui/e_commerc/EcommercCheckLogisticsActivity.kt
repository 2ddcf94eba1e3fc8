/*
 * Shows the shipping progress of one order. initView sets the content view, attaches the trace
 * adapter, observes the model's logistics LiveData, and then asks the model to load details for
 * the orderId taken from the intent. Each emission fills the courier name and number, the copy
 * button, the trace list, the recipient line and the address. The nested adapter draws each trace
 * as a timeline row.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.talmeren.walkman.databinding.ActivityECommercCheckLogisticsBinding
import com.talmeren.walkman.databinding.ItemECommercLogisiticsBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.ECommercOrderLogisticsDetailsData
import com.talmeren.walkman.lding.net.e_commerc.TracesData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible

class EcommercCheckLogisticsActivity : BaseActivity() {
    private val binding by lazy { 
        ActivityECommercCheckLogisticsBinding.inflate(layoutInflater)
    }
    private val eCommercModel by viewModels<ECommercModel>()
    /**
     * A missing extra becomes an empty string, and that empty id is still passed to
     * getOrderLogisticsDetails.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId") ?: ""
    }
    private val eCommercLogisiticsAdapter by lazy { 
        ECommercLogisiticsAdapter()
    }

    /**
     * The layout comes from the view binding instead, through setContentView(binding.root) in
     * initView.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun initBundleData(bundle: Bundle) {
        
    }

    override fun getHttpData(context: Context?) {
        
    }

    override fun initView() {
        setContentView(binding.root)
        binding.logisiticsList.adapter=  eCommercLogisiticsAdapter
        // The observer is registered before the request below, so the loaded details reach this
        // block.
        eCommercModel.orderLogisticsDetailsData.observe(this){
            binding.tvKdName.text = it.expressCompany
            binding.tvKdNum.text = it.expressNo
            // The listener is set again on every emission. It reads the text view at click time,
            // so it copies the number currently shown; an empty number copies nothing.
            binding.cardCopy.setOnClickListener { 
                if(binding.tvKdNum.text.isNotEmpty()){
                    AppUtilsLy.copyTextToClipboard(this,binding.tvKdNum.text.toString())
                }
                
            }
            // State 0 replaces the list with one placeholder TracesData whose acceptTime is empty,
            // so the adapter hides its time. Any other state shows the traces as returned.
            if(it.tracesDetails.state==0){
                eCommercLogisiticsAdapter.setData(
                    arrayListOf(
                        TracesData(0,"暂无轨迹信息","","")
                    )
                )
            }else{
                eCommercLogisiticsAdapter.setData(it.tracesDetails.traces)
            }
            
            binding.tvInfo.text = getGoodsAddressInfoPhoneStr(it)
            binding.tvAddress.text = it.deliveryAddress
        }
        eCommercModel.getOrderLogisticsDetails(orderId)
        binding.viewBack.setOnClickListener {
            finish()
        }
    }

    private fun getGoodsAddressInfoPhoneStr(orderDetails: ECommercOrderLogisticsDetailsData):String{
        // Joins name and phone with one space; for example, "A" and "123" give "A 123".
        return "${orderDetails.deliveryName}" + " " + "${orderDetails.deliveryPhone}"
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    class ECommercLogisiticsAdapter : BaseViewBindingAdapter<TracesData, ItemECommercLogisiticsBinding>(
        ItemECommercLogisiticsBinding::inflate) {
        override fun bindItem(binding: ItemECommercLogisiticsBinding, item: TracesData, position: Int) {
            // Timeline decoration depends on position. With 3 rows, row 0 hides its top line and
            // shows imFirst, row 1 shows both lines, and row 2 hides its bottom line. A single row
            // hides both lines.
            binding.lineTop.setVisible(position!=0)
            binding.lineBottom.setVisible(position!=items.size-1)
            binding.imFirst.setVisible(position==0)
            // The time view is hidden when acceptTime is empty, as in the placeholder row.
            binding.tvTime.setVisible(item.acceptTime.isNotEmpty())
            binding.tvTime.text = item.acceptTime
            binding.tvInfo.text = item.acceptStation
        }

    }

    
}
