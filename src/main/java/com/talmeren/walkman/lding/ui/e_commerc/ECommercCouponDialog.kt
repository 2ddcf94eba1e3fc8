/*
 * Shows a bottom sheet where the user picks coupons. setDialogInfo must run before the view is
 * created: it drops expired coupons and stores the preselected ones. onViewCreated then fills the
 * inner adapter and marks which rows are checked and which stay enabled. A row click rewrites the
 * isCheck flags by the coupon's usageLimitType, then setAdapterData recomputes isSelect, which
 * bindItem turns into an enabled or dimmed look. A separate no-coupon toggle clears all checks,
 * save hands the checked coupons to retryListener, and rows with a limited validity run a
 * once-a-second countdown that removes the coupon near expiry.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercCouponBinding
import com.talmeren.walkman.databinding.ItemECommercCouponBinding
import com.talmeren.walkman.lding.net.e_commerc.ShopProductUseCouponData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ECommercCouponDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read by every listener and by the countdown in retryIO, so nothing
     * may touch it before the view exists.
     */
    private lateinit var binding: DialogECommercCouponBinding
    /**
     * Rows read and mutate this adapter's items list directly, both from their click listeners and
     * from setAdapterData.
     */
    private val eCommercCouponAdapter by lazy {
        ECommercCouponAdapter()
    }
    /**
     * Holds the filtered list from setDialogInfo; null until then, which onViewCreated treats as
     * an empty list.
     */
    private var couponData: ArrayList<ShopProductUseCouponData>? = null
    /**
     * Preselected coupons, matched to rows by userCouponId; null when none or an empty list was
     * passed, which also starts the no-coupon toggle as on.
     */
    private var ids: ArrayList<ShopProductUseCouponData>? = null
    /**
     * Receives the checked coupons on save; setConfirmListener writes the same field.
     */
    var retryListener: ((ArrayList<ShopProductUseCouponData>) -> Unit)? = null

    companion object {
        private var dialogFragment: ECommercCouponDialog? = null

        /**
         * Returns a new dialog only when none is held; while one exists it returns null until
         * dismiss or onDestroy clears the field.
         */
        fun getInstance(): ECommercCouponDialog? {
            if (null == dialogFragment) {
                dialogFragment = ECommercCouponDialog()
                return dialogFragment
            }
            return null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogECommercCouponBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Must be called before the view is created, because onViewCreated reads couponData and ids
     * only once. Coupons with validityType 2 whose expireTime ("yyyy.MM.dd HH:mm:ss") is not later
     * than now are removed from the passed list itself; other types are kept whatever their time.
     */
    fun setDialogInfo(idsData: ArrayList<ShopProductUseCouponData>?, data: ArrayList<ShopProductUseCouponData>) {
        val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        val dataIterator = data.iterator()
        //过滤失效的优惠券
        while (dataIterator.hasNext()){
            val next = dataIterator.next()
            if (next.validityType == 2){
                val item = dateFormat.parse(next.expireTime)
                val currentTimeMillis = item.time - System.currentTimeMillis()
                if (currentTimeMillis > 0) continue
                dataIterator.remove()
            }
        }
        couponData = data
        // An empty preselection is stored as null so it behaves like none.
        ids = idsData?.takeIf { it.isNotEmpty() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.couponList.adapter = eCommercCouponAdapter

        binding.couponList.setVisible(!couponData.isNullOrEmpty())
        binding.cardUn.setVisible(!couponData.isNullOrEmpty())
        binding.couponEmptyIcon.setVisible(couponData.isNullOrEmpty())
        eCommercCouponAdapter.setData(
            couponData ?: arrayListOf(),
        )
        // Runs only with a preselection. If a row already carries isCheck with usageLimitType 2,
        // only such checked rows stay enabled and isCheck is left as it came; otherwise each row's
        // isCheck is rebuilt from select and isSelect is checked against the preselected type 1
        // coupons.
        ids?.also { select ->
            val isFirstSel = eCommercCouponAdapter.items.find { it.isCheck && it.usageLimitType == 2 }
            for (item in eCommercCouponAdapter.items) {
                if (isFirstSel != null) {
                    item.isSelect = item.isCheck && item.usageLimitType == 2
                    continue
                }
                // Example: A (type 1, preselected, excludes couponId "20"), B (type 0, couponId
                // "20") and C (type 2) give A enabled and checked, B disabled because A excludes
                // it, C disabled as type 2.
                item.isSelect = item.usageLimitType != 2 && eCommercCouponAdapter.items.none { c ->
                    c.usageLimitType == 1 && select.any { s -> s.userCouponId == c.userCouponId } &&
                        c.excludedCouponIds?.any { e -> e == item.couponId } == true
                }
                //默认选中的，
                item.isCheck = select.find { it.userCouponId == item.userCouponId } != null
                // For each excluded id, a checked type 1 row disables the first row with that
                // couponId, including rows earlier in the loop that were already enabled.
                if (item.isCheck && item.usageLimitType == 1) {
                    item.excludedCouponIds?.also { e ->
                        e.forEach {
                            val findItem = eCommercCouponAdapter.items.find { f -> f.couponId == it }
                            findItem?.also { find ->
                                val firstIndex = eCommercCouponAdapter.items.indexOf(find)
                                eCommercCouponAdapter.items[firstIndex].isSelect = false
                            }
                        }
                    }
                }
            }
            eCommercCouponAdapter.notifyDataSetChanged()
        }
        // Save always closes the sheet, but calls retryListener only when the list has rows,
        // passing a new list of the checked ones, which may be empty.
        binding.tvSave.setOnClickListener {
            if (eCommercCouponAdapter.items.isNotEmpty()) {
                retryListener?.invoke(ArrayList(eCommercCouponAdapter.items.filter { it.isCheck }))
            }
            dismiss()
        }
        // Set before the change listener is attached, so the initial state does not trigger the
        // reset below.
        binding.cbOvalUn.isChecked = ids.isNullOrEmpty()
        // Turning the toggle on unchecks every coupon and enables every row; turning it off does
        // nothing, so row clicks can set it to false without side effects.
        binding.cbOvalUn.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                for (item in eCommercCouponAdapter.items) {
                    item.isCheck = false
                    item.isSelect = true
                }
                eCommercCouponAdapter.notifyDataSetChanged()
            }
        }
        binding.cardUn.setOnClickListener {
            binding.cbOvalUn.isChecked = !binding.cbOvalUn.isChecked
            if (binding.cbOvalUn.isChecked) {
                for (item in eCommercCouponAdapter.items) {
                    item.isCheck = false
                    item.isSelect = true
                }
                eCommercCouponAdapter.notifyDataSetChanged()
            }
        }
        binding.imClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                // 获得底部弹窗对象
                val layout = bottomSheetDialog.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
                // The container is found by the design_bottom_sheet id; if it is missing, no
                // sizing or styling is applied.
                layout?.let {
                    //页面高度
                    val height = 478f.getDp()
                    it.layoutParams.height = height
                    it.requestLayout()
                    //获取底部弹窗对象
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isHideable = true
                    //是否跳过折叠状态
                    behavior.skipCollapsed = false
                    // 设置弹窗高度(初始折叠状态)
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    behavior.peekHeight = height
                    // A fully transparent container lets the layout's own background show through,
                    // with dimming turned off.
                    it.setBackgroundColor(Color.parseColor("#00000000"))
                    // 消除半透明悬浮效果
                    bottomSheetDialog.window?.setDimAmount(0f)
                    // 设置窗口背景
                    bottomSheetDialog.window?.setBackgroundDrawableResource(R.color.windows_bac)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On every start the window is stretched to the full screen with the same background and
        // no dim; nothing happens while no dialog exists.
        dialog?.window?.also {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            it.setBackgroundDrawableResource(R.color.windows_bac)
            it.setDimAmount(0f)
        }
    }

    /**
     * Clears the companion field so getInstance can hand out a new dialog once this one is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clearing here as well lets a new instance be created right after a normal close, before
     * onDestroy runs.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    fun setConfirmListener(confirmListener: (ArrayList<ShopProductUseCouponData>) -> Unit) {
        retryListener = confirmListener
    }

    /**
     * Declared inner so rows can reach the dialog's binding, lifecycleScope, setAdapterData and
     * countdown.
     */
    inner class ECommercCouponAdapter :
        BaseViewBindingAdapter<ShopProductUseCouponData, ItemECommercCouponBinding>(
            ItemECommercCouponBinding::inflate
        ) {

        /**
         * Keyed by row binding, which is reused when a row is recycled, so at most one countdown
         * writes into a given tvCouponTime.
         */
        private val timeJobs = HashMap<ItemECommercCouponBinding, Job>()

        override fun bindItem(
            binding: ItemECommercCouponBinding, item: ShopProductUseCouponData, position: Int
        ) {
            // Cancels the countdown left from the coupon this row showed before; validityType 1
            // rows then show fixed text and start no job.
            timeJobs.remove(binding)?.cancel()
            if (item.validityType == 1) {
                binding.tvCouponTime.text = "长期有效"
            } else {
                // Runs in the fragment's lifecycleScope, so every countdown stops when the
                // fragment is destroyed.
                timeJobs[binding] = lifecycleScope.launch {
                    retryIO(item = item, block = {
                        updateTime(item.expireTime, binding.tvCouponTime)
                    })
                }
            }
            val appProduct = if (item.isApplicableProduct == 0) "全部商品可用"
            else "指定商品可用"
            binding.tvCoupon.text = item.amount.formatAmount()
            binding.tvCouponName.text = item.name
            binding.tvCouponState.text = appProduct
            // isCheck drives only the round mark; isSelect drives the enabled or dimmed
            // backgrounds and text colours below.
            binding.cbOval.isSelected = item.isCheck
            binding.reView.setBackgroundResource(
                if (item.isSelect) {
                    R.drawable.e_commerc_coupon_item_bac
                } else {
                    R.drawable.e_commerc_coupon_item_un_bac
                }
            )
            binding.linCoupon.setBackgroundResource(
                if (item.isSelect) {
                    R.drawable.coupon_price_bac
                } else {
                    R.drawable.coupon_price_un_vac
                }
            )
            binding.tvCoupon.setTextColor(
                if (item.isSelect) {
                    Color.parseColor("#fffe0000")
                } else {
                    Color.parseColor("#80222222")
                }
            )
            binding.couponStr.setTextColor(
                if (item.isSelect) {
                    Color.parseColor("#fffe0000")
                } else {
                    Color.parseColor("#80222222")
                }
            )
            binding.tvCouponName.setTextColor(
                if (item.isSelect) {
                    Color.parseColor("#222222")
                } else {
                    Color.parseColor("#80222222")
                }
            )
            binding.tvCouponTime.setTextColor(
                if (item.isSelect) {
                    Color.parseColor("#222222")
                } else {
                    Color.parseColor("#80222222")
                }
            )
            binding.tvCouponState.setTextColor(
                if (item.isSelect) {
                    Color.parseColor("#222222")
                } else {
                    Color.parseColor("#80222222")
                }
            )
            binding.reView.setOnClickListener {
                // Picking any coupon turns the no-coupon toggle off, which its listener ignores.
                this@ECommercCouponDialog.binding.cbOvalUn.isChecked = false
                // A click on an unchecked row checks it and unchecks conflicting rows by its
                // usageLimitType; a click on a checked row only unchecks it.
                if (!item.isCheck) {
                    when (item.usageLimitType) {
                        //不可叠加
                        0 -> {
                            // Type 0 unchecks all type 2 rows and unchecks the first checked type
                            // 1 coupon only if its excluded list holds this couponId. Example: A
                            // (type 1, checked, excludes "20") and a click on B (couponId "20")
                            // leave only B checked; if A excluded "30", both stay checked.
                            val arr = eCommercCouponAdapter.items.filter { f -> f.isCheck }
                            val checked = arr.find { f -> f.usageLimitType == 1 }
                            val isOk = checked?.excludedCouponIds?.find { f -> f == item.couponId }
                            for (i in eCommercCouponAdapter.items) {
                                //优惠
                                if (i.usageLimitType == 2) {
                                    i.isCheck = false
                                }
                                //是否能选中
                                if (i.isCheck && !isOk.isNullOrEmpty()) {
                                    i.isCheck = checked?.couponId != i.couponId
                                }
                            }
                            eCommercCouponAdapter.items[position].isCheck = true
                        }

                        1 -> {
                            // Type 1 unchecks type 2 rows and every checked row whose couponId is
                            // in this coupon's excluded list; other checks remain.
                            for (i in eCommercCouponAdapter.items) {
                                //优惠
                                if (i.usageLimitType == 2) {
                                    i.isCheck = false
                                }
                                if (i.isCheck) {
                                    item.excludedCouponIds?.also { e ->
                                        val isOk = e.find { f -> f == i.couponId }
                                        i.isCheck = isOk.isNullOrEmpty()
                                    }
                                }
                            }
                            eCommercCouponAdapter.items[position].isCheck = true
                        }

                        else -> {
                            // Any other type stands alone, so every row is unchecked first.
                            for (i in eCommercCouponAdapter.items) {
                                i.isCheck = false
                            }
                            eCommercCouponAdapter.items[position].isCheck = true
                        }
                    }
                    // The first checked type 1 coupon, if any, decides the enabled rows together
                    // with the clicked one.
                    val isFirstSel = eCommercCouponAdapter.items.filter { it.isCheck }.find { it.usageLimitType == 1 }
                    setAdapterData(item,isFirstSel)
                } else {
                    // Only this row is redrawn, so the other rows keep their isSelect until a
                    // later click recomputes it.
                    eCommercCouponAdapter.items[position].isCheck = false
                    eCommercCouponAdapter.notifyItemChanged(position)
                }
                // When the last check is removed the toggle turns on, and its listener re-enables
                // every row.
                this@ECommercCouponDialog.binding.cbOvalUn.isChecked = !eCommercCouponAdapter.items.any { t -> t.isCheck }
            }
        }
    }

    /**
     * The first argument is the clicked coupon, the second the first checked type 1 coupon. The
     * clicked type sets isSelect for all rows: type 0 enables all but type 2; type 1 disables type
     * 2 and, with a non-empty excluded list, enables every row not excluded, else only itself; any
     * other type enables only itself. A non-null second argument then reapplies the type 1 rule
     * with its own list, overriding the first pass.
     */
    private fun setAdapterData(isFirstSel: ShopProductUseCouponData?, find: ShopProductUseCouponData?) {
        isFirstSel?.also {
            when (it.usageLimitType) {
                0 -> {
                    //只可以选择优惠券
                    for (item in eCommercCouponAdapter.items) {
                        item.isSelect = item.usageLimitType != 2
                    }
                }

                1 -> {

                    for (item in eCommercCouponAdapter.items) {
                        //优惠
                        if (item.usageLimitType == 2) {
                            item.isSelect = false
                            continue
                        }
                        item.isSelect = it.userCouponId == item.userCouponId
                        it.excludedCouponIds?.takeIf { l -> l.isNotEmpty() }?.also { e ->
                            item.isSelect = e.none { x -> x == item.couponId }
                        }
                    }
                }

                else -> {
                    for (item in eCommercCouponAdapter.items) {
                        item.isSelect = it.userCouponId == item.userCouponId
                    }
                }
            }
            // Example: clicking B (type 0) while A (type 1, excludes "30") stays checked first
            // enables all non-type 2 rows, then this pass disables type 2 rows and any row with
            // couponId "30".
            if (find != null) {
                for (item in eCommercCouponAdapter.items) {
                    //优惠
                    if (item.usageLimitType == 2) {
                        item.isSelect = false
                        continue
                    }
                    item.isSelect = find.userCouponId == item.userCouponId
                    find.excludedCouponIds?.takeIf { l -> l.isNotEmpty() }?.also { e ->
                        item.isSelect = e.none { x -> x == item.couponId }
                    }
                }
            }
        }
        // Runs even with a null first argument so the rows show the check changes made by the
        // click.
        eCommercCouponAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the remaining milliseconds, or 0 once expired without changing the text. With two or
     * more whole days left it shows the expiry date; otherwise hours, zero-padded minutes and
     * seconds. Example: 11,107,000 ms left gives day 0, hour 3, min "05", second "07", so
     * "3:05:07后过期".
     */
    private fun updateTime(endTime: String, tvTime: TextView): Long {
        val dateObj = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(endTime)
        val currentTimeMillis = dateObj.time - System.currentTimeMillis()
        if (currentTimeMillis <= 0) {
            return 0L
        } else {
            val day = currentTimeMillis / (1000 * 60 * 60 * 24)
            val hour = currentTimeMillis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val min = (currentTimeMillis % (1000 * 60 * 60) / (1000 * 60)).let {
                if (it < 10) "0$it" else it
            }
            val second = (currentTimeMillis % (1000 * 60) / 1000).let {
                if (it < 10) "0$it" else it
            }
            tvTime.text = if (day > 1) {
                SimpleDateFormat("yyyy.MM.dd", Locale.US).format(dateObj.time) + "到期"
            } else {
                "$hour:$min:${second}后过期"
            }
        }
        return currentTimeMillis
    }

    /**
     * Runs once a second until the block reports less than one second left. The coupon the loop
     * counts for is then removed wherever it now sits, and the loop ends. With times at
     * Int.MAX_VALUE, the loop in practice stops only on expiry or when lifecycleScope is
     * cancelled.
     */
    private suspend fun retryIO(
        item: ShopProductUseCouponData,
        times: Int = Int.MAX_VALUE,
        maxDelay: Long = 1000,
        block: () -> Long
    ) {
        repeat(times) {
            // 剩余不足一秒时移除该优惠券
            if (block() < 1000L) {
                // Removes by identity, so an equal but distinct coupon object stays in the list.
                eCommercCouponAdapter.items.removeAll { it === item }
                // The refresh is posted to the list view rather than run inside the coroutine
                // step, and rebinding every row also renews the positions their click listeners
                // capture.
                binding.couponList.post {
                    eCommercCouponAdapter.notifyDataSetChanged()
                }
                return
            }
            delay(maxDelay)
        }
    }
}
