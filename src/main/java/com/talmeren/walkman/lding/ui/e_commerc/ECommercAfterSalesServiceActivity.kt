/*
 * Shows the after-sales progress of one order. It asks ECommercModel for details using the order
 * id from the intent, then redraws the screen each time details arrive. A single row of step icons
 * shows the state list. The last entry flagged current decides which panel is visible and which
 * buttons work. The cancel and logistics dialogs call back into the model, and the model's two
 * result streams either close the screen or fetch details again.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAfterSalesServiceBinding
import com.talmeren.walkman.databinding.ItemAfterSalesServiceThreeBinding
import com.talmeren.walkman.databinding.ItemAfterSalesStateBinding
import com.talmeren.walkman.lding.net.e_commerc.AfterSalesStateListData
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.SingleRowGridImageDivider
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment

class ECommercAfterSalesServiceActivity : BaseActivity() {
    /**
     * Obtained through viewModels, so it lives across configuration changes, and its LiveData
     * results are observed in initView.
     */
    internal val eCommercModel: ECommercModel by viewModels()
    /**
     * Falls back to an empty string when the intent has no "orderId" extra; that value is still
     * passed to getAfterSalesDetails.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId")?:""
    }
    /**
     * Phone number passed on unchanged to ContactCustomerServiceActivity; empty when the extra is
     * missing.
     */
    private val callPhone by lazy {
        intent.getStringExtra("phone")?:""
    }
    private val binding by lazy {
        ActivityAfterSalesServiceBinding.inflate(layoutInflater)
    }
    /**
     * Limits layout manager, divider and adapter setup to the first details delivery; without it,
     * every refresh would stack another item decoration.
     */
    private var isFirstSet=true
    private val afterSalesServiceStateAdapter by lazy {
        AfterSalesServiceStateAdapter()
    }
    private val afterSalesServiceStateThreeAdapter by lazy {
        AfterSalesServiceStateThreeAdapter()
    }
    override fun initView() {
        // The content view comes from the view binding here, which is why getContentViewLayoutId
        // returns -1.
        setContentView(binding.root)
        // first is the message and second is the success flag; only a successful cancel opens the
        // tip dialog, whose confirm button closes this screen.
        eCommercModel.cancelAfterSalesServiceState.observe(this){
            if(it.second){
                val fragment = TravelItineraryTipDialogFragment.getInstance("温馨提示","您发起的售后已取消，如有疑问可联系客服或再次发起售后", false,"确认")
                fragment.setConfirmListener {
                    finish()
                }
                fragment.show(supportFragmentManager, "")
            }
            else
                ToastUtils.show(it.first)
        }
        // The message is always shown; on success the details are fetched again so the screen
        // moves on to the next state.
        eCommercModel.shipGoodsState.observe(this){
            ToastUtils.show(it.first)
            if(it.second){
                eCommercModel.getAfterSalesDetails(orderId)
            }
        }
        eCommercModel.afterSalesDetailsData.observe(this){
            if (isFirstSet){
                isFirstSet=false
                // The span count equals the number of states, so every step sits in one row; for
                // example, 4 states give 4 spans.
                val gridLayoutManager = GridLayoutManager(this, it.afterSalesStateList.size, LinearLayoutManager.VERTICAL, false)
                val drawable = ContextCompat.getDrawable(this, R.mipmap.after_sales_service_state)!!
                // Steps are spaced 23dp apart when there are fewer than five of them and 3dp apart
                // otherwise; for example, 4 steps get 23dp.
                binding.afterSalesServiceStateList.addItemDecoration(SingleRowGridImageDivider(drawable,16f.dp,14f.dp, (if(it.afterSalesStateList.size<5)23f else 3f).dp,it.afterSalesStateList.size))
                binding.afterSalesServiceStateList.layoutManager=gridLayoutManager
                binding.afterSalesServiceStateList.adapter=afterSalesServiceStateAdapter
            }
            afterSalesServiceStateAdapter.setData(it.afterSalesStateList)
            // The last entry with isCurrent==1 wins; if none is flagged, current is -1, so every
            // panel and the cancel button are hidden and no when branch runs.
            val current = it.afterSalesStateList.findLast {curtt->
                curtt.isCurrent==1
            }?.afterSalesState?:-1
            // State 1 shows description and review time, 2 shows the return panel, 3 shows
            // description and the logistics panel, 4 shows the result panel; cancelling is offered
            // only in states 1 and 2.
            binding.tvCurrentStateContent.setVisible(current==1||current==3)
            binding.tvCurrentStateTime.setVisible(current==1)
            binding.stateThree.setVisible(current==2)
            binding.stateFour.setVisible(current==3)
            binding.stateFive.setVisible(current==4)
            binding.tvCancelAfterSalesService.setVisible(current==1||current==2)
            // Click listeners are reassigned on every delivery, each replacing the previous one.
            binding.tvCallPhone.setOnClickListener {
                val intent = Intent(this, ContactCustomerServiceActivity::class.java)
                intent.putExtra("phone", callPhone)
                startActivity(intent)
            }
            // Captured so the cancel and shipping callbacks use the id from the latest details.
            val afterSalesId = it.afterSalesId
            binding.tvCancelAfterSalesService.setOnClickListener {
                val fragment = TravelItineraryTipDialogFragment.getInstance("温馨提示","确定撤销售后", confirmViewText = "撤销申请", cnacelText = "返回")
                fragment.setConfirmListener {
                    // The outcome arrives later through the cancelAfterSalesServiceState observer,
                    // not here.
                    eCommercModel.cancelAfterSalesService(afterSalesId)
                    fragment.dismiss()
                }
                fragment.show(supportFragmentManager, "")
            }
            when(current){
                1->{
                    binding.tvCurrentStateContent.text=it.description
                    binding.tvCurrentStateTime.text=it.reviewTime
                }
                2->{
                    // Three label/value rows describing where and to whom the goods are returned.
                    binding.stateThreeList.adapter=afterSalesServiceStateThreeAdapter
                    val list = arrayListOf(
                        Pair("退货地址", it.returnAddress),
                        Pair("收件人", it.returnUser),
                        Pair("联系方式", it.returnMobile)
                    )
                    afterSalesServiceStateThreeAdapter.setData(list)
                    binding.tvEditLogistics.setOnClickListener {
                        // getInstance can return null, in which case nothing is shown; the pair
                        // the dialog returns is forwarded to shipGoods, whose result reloads the
                        // details.
                        ECommercLogisticsEditDialog.getInstance()?.apply {
                            setConfirmListener {
                                eCommercModel.shipGoods(afterSalesId,it.first,it.second)
                                dismiss()
                            }
                        }?.show(supportFragmentManager,"")
                    }
                }
                3->{
                    binding.tvLogistics.text="${it.reExpressCompany} ${it.reExpressNo}"
                    //是否允许修改
                    binding.tvModifyLogisticsStr.text=if(it.isUpdateExpress==0)"仅可修改一次" else "您已修改一次物流，如需再次修改请联系客服"
                    binding.tvCurrentStateContent.text=it.description
                    binding.tvModifyLogistics.setVisible(it.isUpdateExpress==0)
                    binding.tvModifyLogistics.setOnClickListener {
                        ECommercLogisticsEditDialog.getInstance()?.apply {
                            setConfirmListener {
                                eCommercModel.shipGoods(afterSalesId,it.first,it.second)
                                dismiss()
                            }
                        }?.show(supportFragmentManager,"")
                    }
                }
                4->{
                    binding.tvSuccessStr.text=it.description
                    // The same two title/content rows are reused; type 1 fills them with refund
                    // method and amount, and any other type fills them with after-sales method and
                    // reissue logistics.
                    if(it.afterSalesType==1){
                        //退款
                        binding.tvSuccessFirstTitle.text="退款方式："
                        binding.tvSuccessFirstContent.text=it.refundType
                        binding.tvSuccessSceondTitle.text="退款金额："
                        binding.tvSuccessSceondContent.text="¥${it.refundAmount}"
                    }else{
                        binding.tvSuccessFirstTitle.text="售后方式："
                        binding.tvSuccessFirstContent.text=it.aftersalesTypeDesc
                        binding.tvSuccessSceondTitle.text="商品物流："
                        binding.tvSuccessSceondContent.text=it.reissueExpress
                    }
                }
            }
        }
        // First load; later loads happen only after a successful shipGoods call.
        eCommercModel.getAfterSalesDetails(orderId)
    }

    /**
     * Left empty because loading starts in initView.
     */
    override fun getHttpData(context: Context) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Returns -1 because the content view is set from the binding in initView instead.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun onWidgetClick(view: View) {

    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Binds each progress step to an icon and a title colour that depend on its state number and
     * whether it is highlighted.
     */
    inner class AfterSalesServiceStateAdapter:BaseViewBindingAdapter<AfterSalesStateListData,ItemAfterSalesStateBinding>(ItemAfterSalesStateBinding::inflate) {

        override fun bindItem(
            binding: ItemAfterSalesStateBinding,
            item: AfterSalesStateListData,
            position: Int
        ) {
            // A step is highlighted when it is the current or the end step; for example, state 2
            // with isCurrent 0 and isEnd 1 gets after_sales_three_curtt_icon and #222222 text.
            val isCurrent=item.isCurrent==1||item.isEnd==1
            // These defaults apply to state numbers outside 0–4.
            var resourceId=R.mipmap.after_sales_first_curtt_icon
            var textColor=Color.parseColor("#222222")
            when(item.afterSalesState){
                0->{
                    resourceId=if(isCurrent) R.mipmap.after_sales_first_curtt_icon else R.mipmap.after_sales_first_icon
                    textColor = Color.parseColor(if(isCurrent) "#222222" else "#7D7F8E")
                }
                1->{
                    resourceId=if(isCurrent) R.mipmap.after_sales_two_curtt_icon else R.mipmap.after_sales_two_icon
                    textColor = Color.parseColor(if(isCurrent) "#222222" else "#7D7F8E")
                }
                2->{
                    resourceId=if(isCurrent) R.mipmap.after_sales_three_curtt_icon else R.mipmap.after_sales_three_icon
                    textColor = Color.parseColor(if(isCurrent) "#222222" else "#7D7F8E")
                }
                3->{
                    resourceId=if(isCurrent) R.mipmap.after_sales_four_curtt_icon else R.mipmap.after_sales_four_icon
                    textColor = Color.parseColor(if(isCurrent) "#222222" else "#7D7F8E")
                }
                4->{
                    resourceId=if(isCurrent) R.mipmap.after_sales_end_curtt_icon else R.mipmap.after_sales_end_icon
                    textColor = Color.parseColor(if(isCurrent) "#222222" else "#7D7F8E")
                }
            }
            binding.imIcon.setImageResource(resourceId)
            binding.tvTitle.setTextColor(textColor)
            binding.tvTitle.text=item.afterSalesStateDesc
        }
    }
    /**
     * Shows each pair's first value as the label and its second value as the content, in list
     * order.
     */
    inner class AfterSalesServiceStateThreeAdapter:BaseViewBindingAdapter<Pair<String, String>,ItemAfterSalesServiceThreeBinding>(ItemAfterSalesServiceThreeBinding::inflate) {
        override fun bindItem(
            binding: ItemAfterSalesServiceThreeBinding,
            item: Pair<String, String>,
            position: Int
        ) {
            binding.tvFirst.text=item.first
            binding.tvScend.text=item.second
        }
    }
}
