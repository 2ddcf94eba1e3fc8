/*
 * Bottom sheet where the user picks an after-sales option type and then one reason under it, and
 * both are handed to a callback. getInstance stores the order id in the companion and returns a
 * new dialog only while no other instance is tracked. onViewCreated asks ECommercModel for that
 * order's after-sales state and observes the result. When the state is 1, the first option is
 * preselected and its reasons are listed; tapping a type swaps the reason list, and tapping a
 * reason stores its text and enables Next. Next passes the selected type and reason text to
 * retryListener and dismisses; dismiss and onDestroy clear the tracked instance.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercAfterSalesServiceBinding
import com.talmeren.walkman.databinding.ItemAfterSalesServiceScendBinding
import com.talmeren.walkman.databinding.ItemSalesTypeBinding
import com.talmeren.walkman.lding.net.e_commerc.AfterSalesOptionData
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.ReasonData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vise.log.ViseLog

class ECommercAfterSalesServiceDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogECommercAfterSalesServiceBinding

    /**
     * Receives the selected option's type and the chosen reason text when Next is tapped; it is
     * set through setConfirmListener.
     */
    var retryListener: ((Pair<Int, String>) -> Unit)? = null

    private val eCommercModel: ECommercModel by viewModels()

    private val salesTypeAdapter: SalesTypeAdapter by lazy {
        SalesTypeAdapter()
    }

    /**
     * Reason text the user has picked; empty means no reason is chosen yet, and every place that
     * sets it also recolors and enables or disables tvNext to match.
     */
    var selScendData: String = ""

    private val salesScendAdapter: SalesScendAdapter by lazy {
        SalesScendAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogECommercAfterSalesServiceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted state rebuilds both lists and rebinds the listeners; only afterSalesState 1
        // shows the choice UI, and 0 shows only tvError.
        eCommercModel.afterSalesServiceStateData.observe(this) { data ->
            binding.cardUn.setVisible(data.afterSalesState == 1)
            binding.scendList.setVisible(data.afterSalesState == 1)
            binding.tvNext.setVisible(data.afterSalesState == 1)
            binding.tvError.setVisible(data.afterSalesState == 0)
            if (data.afterSalesState == 0) {
                ViseLog.e("无售后服务")
            } else {
                binding.cardUn.setVisible(data.afterSalesState == 1)
                binding.scendList.setVisible(data.afterSalesState == 1)
                binding.tvNext.setVisible(data.afterSalesState == 1)
                binding.tvError.setVisible(data.afterSalesState != 1)
                if (data.afterSalesState == 1) {
                    // A new state invalidates any earlier pick, so Next starts disabled until a
                    // reason is tapped.
                    selScendData = ""
                    binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(if (selScendData.isNotEmpty()) "#10ADFF" else "#ABE2FF"))
                    binding.tvNext.isEnabled = selScendData.isNotEmpty()

                    binding.afterSalesServiceTypeList.adapter = salesTypeAdapter
                    // Requires a non-empty afterSalesOption, since first() throws on an empty
                    // list; marking it selected makes the type list open with the first option
                    // highlighted, matching the reasons bound below.
                    data.afterSalesOption.first().isSel = true
                    salesTypeAdapter.setData(data.afterSalesOption)

                    binding.scendList.adapter = salesScendAdapter
                    salesScendAdapter.setData(data.afterSalesOption.first().reasonList)

                    salesTypeAdapter.setOnItemClickListener(object : BaseViewBindingAdapter.OnItemClickListener<AfterSalesOptionData> {
                        override fun onItemClick(item: AfterSalesOptionData, position: Int) {

                            // Switching type drops the chosen reason, because it belongs to the
                            // previous type's list.
                            selScendData = ""
                            binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(if (selScendData.isNotEmpty()) "#10ADFF" else "#ABE2FF"))
                            binding.tvNext.isEnabled = selScendData.isNotEmpty()

                            // Exactly one item ends up with isSel true, which is what the Next
                            // handler searches for. For example, with options of type 1 and 2,
                            // tapping position 1 leaves only the type-2 option selected.
                            salesTypeAdapter.items.forEach {
                                it.isSel = false
                            }
                            salesTypeAdapter.items[position].isSel = true

                            // Indexes the state's own option list with the position of the tapped
                            // type-adapter row, so both lists are assumed to be in the same order.
                            salesScendAdapter.setData(data.afterSalesOption[position].reasonList)
                            salesTypeAdapter.notifyDataSetChanged()
                        }
                    })

                    binding.tvNext.setOnClickListener {
                        val data = salesTypeAdapter.items.findLast { it.isSel }
                        // Continuing the example, choosing reason "x" under the type-2 option
                        // emits Pair(2, "x"). The button is enabled only after a reason is set, so
                        // selScendData is non-empty here.
                        retryListener?.invoke(Pair(data!!.type, selScendData))
                        dismiss()
                    }
                }
            }
        }
        // orderId is the value last passed to getInstance, so getInstance must run before this
        // dialog is shown.
        eCommercModel.getAfterSalesServiceState(orderId)

        binding.imClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            it.setOnShowListener { iit ->
                val childSheet = (iit as BottomSheetDialog).findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
                if (childSheet != null) {
                    // Height and peek height are both 478f.dp, so the collapsed state set below
                    // shows the whole sheet. Dragging is turned off, so it stays at that size.
                    childSheet.layoutParams.height = 478f.dp
                    childSheet.requestLayout()
                    val childBehavior = BottomSheetBehavior.from(childSheet)
                    childBehavior.isHideable = true
                    childBehavior.skipCollapsed = false
                    childBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    childBehavior.peekHeight = 478f.dp
                    childBehavior.isDraggable = false

                    // The sheet and the window use a transparent background and no dim, so only
                    // the layout's own background is visible.
                    childSheet.setBackgroundColor(Color.parseColor("#00000000"))
                    iit.window?.setDimAmount(0f)
                    iit.window?.setBackgroundDrawableResource(R.color.windows_bac)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Repeats the window background and dim settings, and makes the window match the parent in
        // both directions each time the dialog starts.
        val window = dialog?.window
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(R.color.windows_bac)
            setDimAmount(0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the companion reference lets a later getInstance create a fresh dialog after
        // this one is destroyed.
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    override fun dismiss() {
        // Clearing the reference here also lets a new dialog be created right after a normal
        // dismiss.
        super.dismiss()
        dialogFragment = null
    }

    //确认按钮
    fun setConfirmListener(confirmListener: (Pair<Int, String>) -> Unit) {
        // Overwrites any earlier callback; only one listener is kept.
        retryListener = confirmListener
    }

    inner class SalesTypeAdapter : BaseViewBindingAdapter<AfterSalesOptionData, ItemSalesTypeBinding>(ItemSalesTypeBinding::inflate) {
        override fun bindItem(binding: ItemSalesTypeBinding, item: AfterSalesOptionData, position: Int) {
            binding.tvName.text = item.typeDesc
            // Selected and unselected types differ in background, text color and bold typeface,
            // all driven by isSel.
            binding.itemRoot.setBackgroundResource(if (item.isSel) R.drawable.item_e_commerc_type_bac else R.drawable.item_e_commerc_type_bac_un)
            binding.tvName.setTextColor(if (item.isSel) Color.parseColor("#10ADFF") else Color.parseColor("#43444C"))
            binding.tvName.typeface = if (item.isSel) Typeface.DEFAULT_BOLD else null
        }
    }

    inner class SalesScendAdapter : BaseViewBindingAdapter<ReasonData, ItemAfterSalesServiceScendBinding>(ItemAfterSalesServiceScendBinding::inflate) {
        override fun bindItem(binding: ItemAfterSalesServiceScendBinding, item: ReasonData, position: Int) {
            binding.tvContent.text = item.reason
            // A row shows as checked when its reason text equals selScendData, so rows with
            // identical text would check together.
            binding.cbOval.isChecked = selScendData == item.reason
            // Rows whose isClick is not 1 are disabled and drawn in the second text color.
            binding.cbOval.isEnabled = item.isClick == 1
            binding.root.isEnabled = item.isClick == 1
            binding.tvContent.setTextColor(Color.parseColor(if (item.isClick == 1) "#222222" else "#7D7F8E"))
            binding.cbOval.setOnClickListener {
                // The checkbox and the row root run the same steps: store the reason, update
                // tvNext, then redraw every row so the old check mark clears.
                selScendData = item.reason
                this@ECommercAfterSalesServiceDialog.binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(if (selScendData.isNotEmpty()) "#10ADFF" else "#ABE2FF"))
                this@ECommercAfterSalesServiceDialog.binding.tvNext.isEnabled = selScendData.isNotEmpty()
                notifyDataSetChanged()
            }
            binding.root.setOnClickListener {
                selScendData = item.reason
                this@ECommercAfterSalesServiceDialog.binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(if (selScendData.isNotEmpty()) "#10ADFF" else "#ABE2FF"))
                this@ECommercAfterSalesServiceDialog.binding.tvNext.isEnabled = selScendData.isNotEmpty()
                notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * Shared across instances and overwritten on every getInstance call.
         */
        private var orderId = ""

        private var dialogFragment: ECommercAfterSalesServiceDialog? = null
        fun getInstance(orderId: String): ECommercAfterSalesServiceDialog? {
            this.orderId = orderId
            // Returns null while a dialog is still tracked, so callers must handle a null result.
            // A second call before dismiss only updates orderId.
            return if (dialogFragment == null) {
                dialogFragment = ECommercAfterSalesServiceDialog()
                dialogFragment
            } else {
                null
            }
        }
    }
}
