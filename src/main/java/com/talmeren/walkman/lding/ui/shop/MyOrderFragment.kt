/*
 * Shows the user's orders in one of two modes chosen by the "type" argument given to instance. A
 * type of 0 binds a plain RecyclerView to the view model's full order list. Any other value drives
 * a paged pull-to-refresh list of shop orders. In paged mode, refresh and load-more set page and
 * call getData, the view model publishes each result on shopOrderData, and the observer either
 * replaces or appends rows and decides when no pages remain. Row taps and the buttons in shop
 * order rows open detail, review or logistics screens, passing the order or its orderId as an
 * extra.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentShopSceneBinding
import com.talmeren.walkman.databinding.ItemMyPaidSceneBinding
import com.talmeren.walkman.lding.entity.Order
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopOrderList
import com.talmeren.walkman.lding.ui.MyOrderDetailActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercEvaluationActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercMyOrderActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercSubmitReviewedActivity
import com.talmeren.walkman.lding.ui.e_commerc.EcommercCheckLogisticsActivity
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class MyOrderFragment : Fragment() {
    /**
     * Assigned in onCreateView; every use in onViewCreated and the observers relies on that having
     * run first.
     */
    private lateinit var binding: FragmentShopSceneBinding
    private val vm: OrderViewModel by viewModels()
    /**
     * Page number of the paged shop list, starting at 1. It is changed before each request, so the
     * observer can tell a first page (replace rows) from a later one (append rows).
     */
    private var page = 1
    /**
     * getInt falls back to 0 when the key is absent, so this is null only when the fragment has no
     * arguments at all; null then takes the paged branch in onViewCreated.
     */
    private val type: Int? by lazy {
        arguments?.getInt("type")
    }
    /**
     * Backing rows of InnerAdapter. Both binding and ViewHolder clicks read it by position, and
     * setData replaces its contents wholesale.
     */
    private val data = arrayListOf<Order>()
    private val ecommercShopOrderAdapter by lazy {
        ShopOrderAdapter()
    }
    private val innerAdapter by lazy {
        InnerAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopSceneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only 0 and 1 make a list visible, while the branch below treats every value other than
        // 0, including null, as the paged mode.
        binding.shopOrderList.setVisible(type == 0)
        binding.yPullRecyclerView.setVisible(type == 1)
        if (type != 0) {
            page = 1
            binding.yPullRecyclerView.setIsLoadMoreEnabled(true)
            binding.yPullRecyclerView.setIsRefreshEnabled(true)
            binding.yPullRecyclerView.setAdapter(ecommercShopOrderAdapter)
            // The spinner is stopped first on every result, including null. A null result also
            // steps a load-more's page back, so the next load-more asks for that page again.
            vm.shopOrderData.observe(viewLifecycleOwner) {
                binding.yPullRecyclerView.setPullLoadMoreCompleted()
                binding.emptyView.setVisible(it == null)
                if (it == null && page > 1)
                    page--
                it?.let {
                    if (page == 1) {
                        binding.emptyView.setVisible(it.shopOrderList.isEmpty())
                        ecommercShopOrderAdapter.setDatas(it.shopOrderList)
                    } else {
                        ecommercShopOrderAdapter.addDatas(it.shopOrderList)
                        // A later page shorter than 20 rows is taken as the last one. For example,
                        // page 3 returning 7 orders appends them and switches off further
                        // load-more. The first page never sets this flag.
                        if (it.shopOrderList.size < 20) {
                            binding.yPullRecyclerView.setNoMore(true)
                        }
                    }
                }
            }
            // Tapping anywhere on a shop order row opens the same order screen as the row's detail
            // button.
            binding.yPullRecyclerView.setOnItemClickListener { _, _, data: ECommercShopOrderList ->
                val context: Context = requireActivity()
                val intent = Intent(context, ECommercMyOrderActivity::class.java)
                intent.putExtra("orderId", data.orderId)
                context.startActivity(intent)
            }
            binding.yPullRecyclerView.setOnPullLoadMoreListener(object :
                PullRecyclerView.PullLoadMoreListener {
                override fun onRefresh() {
                    page = 1
                    getData()
                }

                override fun onLoadMore() {
                    // page is raised before the request so the observer sees the page that was
                    // asked for; if that page comes back null, the observer lowers it again.
                    page++
                    getData()
                }
            })
            // Initial load, with page already reset to 1 above.
            getData()
        } else {
            binding.shopOrderList.adapter = innerAdapter
            vm.orderListLiveData.observe(viewLifecycleOwner) {
                // A null or empty list shows the empty view; setData then copies the rows into
                // data and redraws the whole list.
                binding.emptyView.setVisible(it == null || it.isEmpty())
                innerAdapter.setData(it!!)
            }
            vm.getOrder()
        }
    }

    /**
     * Adapter for the type 0 list. It reads the fragment's data list rather than holding its own
     * rows.
     */
    inner class InnerAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemMyPaidSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.binding.run {
                tvTime.text = item.time

                // Only state 3 reads as cancelled; every other state is shown as complete.
                if (item.orderState == 3) {
                    tvStatus.text = getString(R.string.text_order_cancel)
                } else {
                    tvStatus.text = getString(R.string.text_order_complete)
                }

                tvSceneName.text = item.productName
                tvMoney.text = "￥${item.totalCashPrice.formatAmount()}"
                // CenterCrop runs before RoundedCorners, so the 5 dp radius, converted to pixels
                // for this screen, rounds the corners of the already cropped image.
                Glide.with(ivScene).load(item.product?.coverImg.toString())
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DisplayUtils.dip2px(ivScene.context, 5f))
                        )
                    ).into(ivScene)
            }
        }

        /**
         * Copies the given rows instead of keeping the caller's list, then redraws every row.
         */
        fun setData(orders: ArrayList<Order>) {
            data.clear()
            data.addAll(orders)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(var binding: ItemMyPaidSceneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or right after the
                // data was reset, and indexing data with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val intent = Intent(requireActivity(), MyOrderDetailActivity::class.java)
                // Passes the whole Order, which putExtra accepts only because Order is Parcelable
                // or Serializable.
                intent.putExtra("order", data[adapterPosition])
                startActivity(intent)
            }
        }
    }
    inner class ShopOrderAdapter : BaseRecyclerAdapter<ECommercShopOrderList>() {
        /**
         * The data parameter here is the bound ECommercShopOrderList row, and it hides the
         * fragment's data list inside this method.
         */
        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder, position: Int, viewType: Int, data: ECommercShopOrderList) {
            holder.apply {
                val tv_time = getView<TextView>(holder, R.id.tv_time)
                val tv_status = getView<TextView>(holder, R.id.tv_status)
                val tv_scene_name = getView<TextView>(holder, R.id.tv_scene_name)
                val tv_money = getView<TextView>(holder, R.id.tv_money)
                val iv_scene = getView<RoundImageView>(holder, R.id.iv_scene)
                val tv_styel_name = getView<TextView>(holder, R.id.tv_styel_name)
                val tv_num = getView<TextView>(holder, R.id.tv_num)
                val tv_reviewed = getView<TextView>(holder, R.id.tv_reviewed)
                val tv_wuliu = getView<TextView>(holder, R.id.tv_wuliu)
                val tv_order_detail = getView<TextView>(holder, R.id.tv_order_detail)
                // The review button shows only for status 3 and the logistics button only for
                // status 2; other statuses hide both.
                tv_reviewed.setVisible(data.orderStatus == 3)
                tv_wuliu.setVisible(data.orderStatus == 2)
                tv_num.text = "共${data.quantity}件"
                tv_styel_name.text = data.styleName
                tv_time.text = data.createTime
                // Status codes 1 to 4 get fixed labels. Any other code sets a blank label rather
                // than leaving a recycled row's old text.
                when (data.orderStatus) {
                    1 -> {
                        tv_status.text = "待发货"
                    }
                    2 -> {
                        tv_status.text = "已发货"
                    }
                    3 -> {

                        tv_status.text = "已完成"
                    }
                    4 -> {
                        tv_status.text = "已取消"
                    }
                    else -> {
                        tv_status.text = ""
                    }
                }
                tv_scene_name.text = data.productName
                tv_money.text = "￥${data.totalCashAmount.formatAmount()}"
                Glide.with(iv_scene).load(data.styleImg.toString()).into(iv_scene)
                // Listeners are set on every bind, so a recycled row's buttons always act on the
                // order now bound to it.
                tv_reviewed.setOnClickListener {
                    if (data.isReviewed == 1) {
                        //已评价则查看评价，否则去提交评价
                        val context: Context = requireActivity()
                        val intent = Intent(context, ECommercEvaluationActivity::class.java)
                        intent.putExtra("orderId", data.orderId)
                        intent.putExtra("isMy", true)
                        context.startActivity(intent)
                    } else {
                        val context: Context = requireActivity()
                        val intent = Intent(context, ECommercSubmitReviewedActivity::class.java)
                        intent.putExtra("orderId", data.orderId)
                        context.startActivity(intent)
                    }
                }
                tv_wuliu.setOnClickListener {
                    val context: Context = requireActivity()
                    val intent = Intent(context, EcommercCheckLogisticsActivity::class.java)
                    intent.putExtra("orderId", data.orderId)
                    context.startActivity(intent)
                }
                tv_order_detail.setOnClickListener {
                    val context: Context = requireActivity()
                    val intent = Intent(context, ECommercMyOrderActivity::class.java)
                    intent.putExtra("orderId", data.orderId)
                    context.startActivity(intent)
                }

            }
        }

        /**
         * Every row uses the same layout whatever the view type.
         */
        override fun getItemLayoutId(viewType: Int) = R.layout.item_e_commerc_shop_order
    }

    /**
     * Only sends the request; the result arrives through the shopOrderData observer set up in
     * onViewCreated.
     */
    private fun getData() {
        vm.getShopOrderList(page)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the adapter holds no rows, so it only reloads a list that has already been
        // shown. Reloading resets to page 1, which replaces the rows rather than appending them.
        if (type == 1 && ecommercShopOrderAdapter.getDatas().isNotEmpty()) {
            page = 1
            getData()
        }
    }

    companion object {
        /**
         * The type is stored in the arguments bundle, which the framework restores when it
         * recreates the fragment, so type reads the same value after recreation.
         */
        fun instance(type: Int): MyOrderFragment {
            val fragment = MyOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
