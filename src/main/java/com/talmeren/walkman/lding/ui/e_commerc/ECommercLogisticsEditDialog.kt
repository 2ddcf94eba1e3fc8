/*
 * Collects a tracking number and a logistics company in a bottom sheet, then passes both to a
 * callback set by the caller. When the view is created, the view model loads the company list into
 * an inline list that the header row opens and closes. Picking a row stores that company's code in
 * logistiesCode. The send button is enabled and recolored only when the trimmed number is
 * non-empty and a code is set, and this rule is re-checked after each text change and each pick. A
 * static reference in the companion tracks one live instance and is cleared on dismiss and on
 * destroy.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercLogisticsEditBinding
import com.talmeren.walkman.databinding.ItemLogistiesNameBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.ShopLogisticsCompanyData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ECommercLogisticsEditDialog : BottomSheetDialogFragment(
) {


    companion object {
        private var dialogFragment: ECommercLogisticsEditDialog? = null

        /**
         * A new dialog is returned only while no instance is held. Until dismiss or onDestroy
         * clears the reference, later calls get null, so a caller can use the null result to avoid
         * showing a second copy.
         */
        fun getInstance(): ECommercLogisticsEditDialog? {
            if (dialogFragment == null) {
                dialogFragment = ECommercLogisticsEditDialog()
                return dialogFragment
            }
            return null
        }
    }

    lateinit var binding: DialogECommercLogisticsEditBinding

    /**
     * Receives the pair (company code, tracking number text) when the send button is tapped, and
     * is set through setConfirmListener.
     */
    var retryListener: ((Pair<String, String>) -> Unit)? = null

    private val eCommercModel: ECommercModel by viewModels()

    /**
     * Code of the chosen company. It stays empty until a list row is clicked, and an empty value
     * keeps the send button disabled.
     */
    var logistiesCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = DialogECommercLogisticsEditBinding.inflate(layoutInflater, container, false)

        dialog?.window?.let {




            // Resize mode lets the window shrink when the keyboard opens, working together with
            // the bottom inset padding applied in onViewCreated.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        }
        return binding.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // **核心逻辑**：根据键盘的高度动态地给对话框的底部增加一个内边距（padding）。
            // 这样，当键盘升起时，对话框的内容（包括按钮）就会被自动向上“推”到键盘上方。
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
            // 返回原始的 insets，以便其他子视图也能接收到通知。
            insets
        }


// 在视图布局完成后再请求焦点并弹出软键盘
        binding.editLogisticeNum.post {
            binding.editLogisticeNum.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editLogisticeNum, InputMethodManager.SHOW_IMPLICIT)
        }

        // Starts in the disabled color because the field is empty and no company is chosen yet.
        // The same two colors are used in afterTextChanged and in the item click.
        binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor("#ABE2FF"))

        binding.editLogisticeNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Example: typing "SF123" before any company is picked leaves the button disabled, and
            // the same text enables it once logistiesCode is set. Input made only of spaces trims
            // to length 0 and stays disabled.
            override fun afterTextChanged(s: Editable?) {


                // 输入内容为空或未选物流公司时禁用发送按钮
                binding.tvNext.isEnabled = binding.editLogisticeNum.text.trim().length > 0 &&
                        logistiesCode.isNotEmpty()

                // 按钮背景色随可用状态切换
                binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(
                    if (binding.editLogisticeNum.text.trim().length > 0 &&
                    logistiesCode.isNotEmpty()
            ) "#10ADFF" else "#ABE2FF"))

            }


        })



        // Each emission reattaches the adapter, replaces its rows and sets a new click listener.
        // The fragment itself is the lifecycle owner here.
        eCommercModel.shopLogisticsCompanyData.observe(this) {

            binding.logistiesList.adapter = logistiesNameAdapter
            logistiesNameAdapter.setData(it.shopLogisticsCompany)

            logistiesNameAdapter.setOnItemClickListener(
                object : BaseViewBindingAdapter.OnItemClickListener<ShopLogisticsCompanyData> {
                override fun onItemClick(
                    item: ShopLogisticsCompanyData,
                    position: Int
                ) {

                    // 将当前行设置为选中项
                    logistiesNameAdapter.setSel(position)
                    // A full refresh repaints both the previously selected row and the new one,
                    // because bindItem picks each row's text color by comparing its position with
                    // selIndex.
                    logistiesNameAdapter.notifyDataSetChanged()

                    gone(binding.logistiesList)
                    binding.imLogistice.rotation = 0F

                    binding.tvLogisticeName.text = logistiesNameAdapter.getSelData()?.name ?: ""
                    // The name and the code both come from the row stored by setSel. Because
                    // getSelData returns null only while selIndex is -1, both would then fall back
                    // to empty strings.
                    logistiesCode = logistiesNameAdapter.getSelData()?.code ?: ""

                    // The enable rule is repeated here so that choosing a company after typing a
                    // number enables the button without needing another text change.
                    binding.tvNext.isEnabled = binding.editLogisticeNum.text.trim().length > 0 &&
                            logistiesCode.isNotEmpty()

                    // 按钮背景色随可用状态切换
                    binding.tvNext.renderProxy.setBackgroundColor(Color.parseColor(
                        if (binding.editLogisticeNum.text.trim().length > 0 &&
                            logistiesCode.isNotEmpty()
                        ) "#10ADFF" else "#ABE2FF"))

                }
            })

        }


        // Starts the fetch whose result the observer registered above consumes.
        eCommercModel.getShopLogisticsCompany()


        binding.reSelView.setOnClickListener {

            // The list's visibility is the open/closed state. The arrow at 180 degrees marks the
            // open list and 0 the closed one, which matches the reset done in the item click.
            if (binding.logistiesList.visibility == View.VISIBLE) {
                gone(binding.logistiesList)
                binding.imLogistice.rotation = 0F
            } else {
                visible(binding.logistiesList)
                binding.imLogistice.rotation = 180F
            }

        }

        binding.tvNext.setOnClickListener {
            // Sends the untrimmed text, although the enable check used the trimmed length. The
            // dialog stays open after this call.
            retryListener?.invoke(Pair(logistiesCode, binding.editLogisticeNum.text.toString()))
        }

        binding.imClose.setOnClickListener {
            dismiss()
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {


            // Runs once the sheet is shown, when the internal sheet view can be looked up by its
            // id.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.blankj.utilcode.R.id.design_bottom_sheet
                )

                bottomSheet?.let {
                    it.requestLayout() // 通知系统重新测量和布局
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = true
                    behavior.skipCollapsed = false // 不跳过 collapsed，会折叠到 peek height
                    // Opens collapsed at the peek height, and because it is hideable the user can
                    // drag it down out of view.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                    it.setBackgroundColor(Color.parseColor("#00000000"))

                    bottomSheetDialog.window?.setDimAmount(0f)
                    bottomSheetDialog.window?.setBackgroundDrawableResource(R.color.windows_bac)
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sets a full-screen window size each time the fragment starts, when the dialog's
            // window already exists.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(R.color.windows_bac)

            setDimAmount(0f) // 去掉背景变暗效果
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        dismissAllowingStateLoss()
        // Clears the static reference so a later getInstance call can build a fresh dialog.
        dialogFragment = null

    }


    override fun dismiss() {
        super.dismiss()
        // Also clears the reference here, so a dialog closed by the user frees the slot without
        // waiting for onDestroy.
        dialogFragment = null

    }

    fun setConfirmListener(confirmListener: (Pair<String, String>) -> Unit) {
        this.retryListener = confirmListener
    }


    val logistiesNameAdapter: LogistiesNameAdapter by lazy {
        LogistiesNameAdapter()
    }


    /**
     * An inner class, so it is created per dialog through the lazy property. It draws the company
     * names and colors the selected row differently from the others.
     */
    inner class LogistiesNameAdapter :
        BaseViewBindingAdapter<ShopLogisticsCompanyData, ItemLogistiesNameBinding>(
        ItemLogistiesNameBinding::inflate
    ) {


        /**
         * -1 means nothing is selected. Any other value is used directly as an index into items.
         */
        var selIndex = -1

        override fun bindItem(
            binding: ItemLogistiesNameBinding,
            item: ShopLogisticsCompanyData,
            position: Int
        ) {

            binding.tvName.setText(item.name)

            binding.tvName.setTextColor(
                Color.parseColor(
                    if (position == selIndex) {
                        "#10ADFF"
                    } else {
                        "#222222"
                    }
                )
            )
        }

        fun setSel(index: Int) {
            selIndex = index
        }

        fun getSelData(): ShopLogisticsCompanyData? {
            // Example: after setSel(2) this returns items[2], and with -1 it returns null.
            return if (selIndex == -1) null else items[selIndex]
        }


    }

}
