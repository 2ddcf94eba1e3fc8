/*
 * Shows a bottom-sheet dialog with a paged three-column list, either invited users when type is 1
 * or travel-fund records otherwise, fed by LiveData from TravelRecommendModel. Callers go through
 * getInstance, which stores the height and type in companion fields before the fragment builds its
 * views. onCreateView picks the adapter and observer by type and requests page 1, and a scroll
 * listener requests further pages until an empty page comes back. onViewCreated sets titles and
 * margins by type, and onCreateDialog sizes the sheet to dialogHeight. dismiss and onDestroy clear
 * the companion reference so that a new instance can be handed out.
 */
package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.databinding.DialogTravelRecommendDetailBinding
import com.talmeren.walkman.databinding.ItemTravelRecommendDataListBinding
import com.talmeren.walkman.lding.net.TravelRecommendModel
import com.talmeren.walkman.lding.net.travel_recommend.FundList
import com.talmeren.walkman.lding.net.travel_recommend.InviteUserList
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.Serializable

class TravelRecommendDetailDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogTravelRecommendDetailBinding

    /**
     * Scoped to this fragment through viewModels, so the model and its LiveData live as long as
     * the fragment does.
     */
    private val travelRecommendModel by viewModels<TravelRecommendModel>()

    /**
     * 确认回调
     */
    var retryListener: ((ArrayList<Double>) -> Unit)? = null

    /**
     * 当前页码
     */
    private var pageIndex = 1


    /**
     * 是否最后一页
     * */
    private var isLastPage: Boolean = false

    /**
     * 是否正在加载
     * */
    private var isLoading = false

    companion object {
        /**
         * While this is non-null, getInstance returns null, so only one of these dialogs is handed
         * out at a time.
         */
        private var dialogFragment: TravelRecommendDetailDialogFragment? = null

        /**
         * Shared by all instances; 1 selects the invited-user list, and any other value selects
         * the fund list.
         */
        private var type = 1

        private var data: String? = null

        /**
         * 弹窗高度
         */
        private var dialogHeight: Int = getDp(458f)

        /**
         * 获取单例窗口，已存在时返回 null
         * @param dialogHeight  弹窗高度
         * @param data 数据
         * @param type 1 为邀请用户详情，其他为旅行金详情
         */
        fun getInstance(dialogHeight: Int, data: String, type: Int): TravelRecommendDetailDialogFragment? {
            // Height and type are stored only when a new instance is created, so a call made while
            // one exists changes nothing.
            if (dialogFragment == null) {
                dialogFragment = TravelRecommendDetailDialogFragment()
                this.dialogHeight = dialogHeight
                this.data = data
                this.type = type
                return dialogFragment
            }
            return null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogTravelRecommendDetailBinding.inflate(layoutInflater, container, false)

        // Reset here so that the first response after the views are built replaces the adapter
        // contents instead of appending to them.
        pageIndex = 1

        if (type == 1) {
            val dateAdapter = DataListAdapter<InviteUserList>()

            binding.dataList.adapter = dateAdapter

            // A first-page response clears isLastPage and replaces the rows, while a later page
            // appends its rows and marks the end if it is empty.
            travelRecommendModel.invoteUserDatail.observe(this) {
                isLoading = false
                if (pageIndex == 1) {
                    isLastPage = false
                    dateAdapter.setData(it.InviteUserList)
                } else {
                    isLastPage = it.InviteUserList.isEmpty()
                    dateAdapter.addData(it.InviteUserList)
                }
            }

            travelRecommendModel.getInvoteUserDatail(pageIndex)
        } else {
            val dateAdapter = DataListAdapter<FundList>()

            binding.dataList.adapter = dateAdapter
            // Besides the rows, each fund response refreshes the three summary amounts, each shown
            // with a currency suffix.
            travelRecommendModel.userFundDatail.observe(this) {

                binding.tvPrice.text = "${it.totalRevenuey}元"
                binding.tvPriceOk.text = "${it.cashBalance}元"
                binding.tvPriceNo.text = "${it.lockRevenuey}元"

                isLoading = false
                if (pageIndex == 1) {
                    isLastPage = false
                    dateAdapter.setData(it.fundList)
                } else {
                    isLastPage = it.fundList.isEmpty()
                    dateAdapter.addData(it.fundList)
                }
            }

            travelRecommendModel.getUserFundDatail(pageIndex)
        }

        binding.dataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires the list to use a LinearLayoutManager; any other layout
                // manager makes it throw.
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager

                val visibleCount: Int = linearLayoutManager.childCount

                val totalCount: Int = linearLayoutManager.itemCount

                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

                if (!isLoading && !isLastPage)
                    // Loads when the last item is on screen, for example 6 visible from position
                    // 14 of 20 items gives 20 ≥ 20. A position of -1 (nothing laid out) is
                    // excluded, and a list under 10 items never pages.
                    if ((visibleCount + firstVisibleItemPosition) >= totalCount
                        && firstVisibleItemPosition >= 0
                        && totalCount >= 10
                    ) {

                        isLoading = true
                        pageIndex++
                        if (type == 1){
                            travelRecommendModel.getInvoteUserDatail(pageIndex)
                        }else{
                            travelRecommendModel.getUserFundDatail(pageIndex)
                        }

                    }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The withdrawal area appears only for type 2 exactly, so other non-1 types get the fund
        // list without it.
        setVisible(binding.withdrawalView, type == 2)

        binding.tvTitle.text = if (type == 1) "详情" else "旅行金详情"
        binding.tvLeftTitle.text = "用户昵称"
        binding.tvCenterTitle.text = if (type == 1) "注册时间" else "金额"
        binding.tvRightTitle.text = if (type == 1) "充值状态" else "充值&提现时间"

        // In fund mode each of the three top offsets is 100dp larger than in invited-user mode,
        // for example 166dp instead of 66dp.
        val listHeardM = if (type == 1) getDp(66f)
        else getDp(166f)

        val cardM = if (type == 1) getDp(65f)
        else getDp(165f)

        val bacImgM = if (type == 1) getDp(35f)
        else getDp(135f)

        // The cast requires these views to sit in a RelativeLayout, and assigning layoutParams
        // back makes the view lay out again.
        val topLayoutParams = binding.listHeard.layoutParams as RelativeLayout.LayoutParams
        topLayoutParams.topMargin = listHeardM
        binding.listHeard.layoutParams = topLayoutParams

        val cardLayoutParams = binding.listCard.layoutParams as RelativeLayout.LayoutParams
        cardLayoutParams.topMargin = cardM
        binding.listCard.layoutParams = cardLayoutParams

        val bacImgLayoutParams = binding.bacImg.layoutParams as RelativeLayout.LayoutParams
        bacImgLayoutParams.topMargin = bacImgM
        binding.bacImg.layoutParams = bacImgLayoutParams

        // Closes the sheet, then opens the withdrawal screen with the latest cashBalance, or 0L if
        // no fund response has arrived. The Serializable cast selects that putExtra overload.
        binding.tvWithdrawal.setOnClickListener {
            dismissAllowingStateLoss()
            val context: Context = requireActivity()
            val intent = Intent(context, TravelRecommendWithdrawalActivity::class.java)
            intent.putExtra(
                "cashBalance",
                (travelRecommendModel.userFundDatail.value?.cashBalance ?: 0L) as Serializable
            )
            context.startActivity(intent)
        }
        binding.dialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.cardSuccess.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用带有底部面板的Dialog
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The sheet view is looked up only once the dialog is showing, so the size and behaviour
        // settings run at that point.
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet: View? =
                (dialog as BottomSheetDialog).findViewById(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // 设置弹窗的高度
                bottomSheet.layoutParams.height = dialogHeight
                bottomSheet.requestLayout()
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.isHideable = true
                behavior.skipCollapsed = false
                // 禁止拖动
                behavior.isDraggable = false

                // A collapsed state whose peekHeight equals the full height, with dragging turned
                // off, keeps the sheet fixed at dialogHeight.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                behavior.peekHeight = dialogHeight

                //BOTTOM_SHEET背景色为黑色 不透明度为60%
                bottomSheet.setBackgroundColor(Color.parseColor("#99000000"))
                // 取消窗口背景变暗
                dialog.window?.setDimAmount(0f)

                dialog.window?.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
            }
        }
        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()

        // Makes the dialog window fill the screen with the transparent background and no dimming
        // each time the fragment starts.
        dialog?.let {
            val window: Window? = it.window
            window?.let { itWindows ->
                itWindows.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                itWindows.setBackgroundDrawableResource(com.talmeren.walkman.R.color.windows_bac)
                itWindows.setDimAmount(0f)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference so that the next getInstance call builds a new dialog.
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * A plain dismiss frees the shared reference at once, while the dismissAllowingStateLoss calls
     * rely on onDestroy to do it.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    /** 设置确认回调 */
    @Suppress("unused")
    fun setConfirmListener(confirmListener: (ArrayList<Double>) -> Unit) {
        retryListener = confirmListener
    }

    /**
     * Renders either row type into the same three text columns, choosing the fields by the item's
     * runtime class.
     */
    class DataListAdapter<T> :
        BaseViewBindingAdapter<T, ItemTravelRecommendDataListBinding>(ItemTravelRecommendDataListBinding::inflate) {

        override fun bindItem(
            binding: ItemTravelRecommendDataListBinding,
            item: T,
            position: Int
        ) {

            val (leftText, centerText, rightText) = when (item) {
                is InviteUserList -> {
                    // A null status falls back to the fixed not-recharged label.
                    Triple(item.userName, item.regTime, item.status ?: "未充值")
                }
                is FundList -> {
                    // Type 1 records get a minus sign and all others a plus, so an amount of 50
                    // with type 1 shows "-50".
                    Triple(
                        item.userName,
                        if (item.type == 1) "-${item.amount}" else "+${item.amount}",
                        item.timeStr
                    )
                }
                else -> {
                    // Items of any other class produce a row of three blank cells.
                    Triple("", "", "")
                }
            }

            binding.tvLeft.text = leftText
            binding.tvCenter.text = centerText
            binding.tvRight.text = rightText

        }
    }
}
