/*
 * Shows the products the user owns for one category, taken from a view model shared with the host
 * activity. The category id arrives as the "type" argument, and every scene-list update rebuilds
 * data from the first matching category. The list then goes through setSelected into InnerAdapter.
 * Three tabs filter that list by isEffectiveEquity, and each filter replaces the adapter's own
 * copy and toggles the empty view. Tapping a row either shows a toast for an invalid item, opens
 * GuideActivity for productCategory 0, or opens SceneListActivity for any other category.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentOwnedSceneListBinding
import com.talmeren.walkman.databinding.ItemOwnedSceneBinding
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage

class OwnedSceneListFragment: Fragment() {
    companion object {
        /**
         * Stores the category id under "type", which the scene observer later compares with each
         * category's categoryId.
         */
        fun instance(type: Int): OwnedSceneListFragment {
            return OwnedSceneListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                arguments = bundle
            }
        }
    }

    /**
     * Inflated lazily from the fragment's own inflater, so the same binding is returned every time
     * onCreateView runs.
     */
    val binding by lazy { FragmentOwnedSceneListBinding.inflate(layoutInflater) }

    val innerAdapter = InnerAdapter()

    val data = mutableListOf<Product>()

    /**
     * Scoped to the activity, so all fragments of OwnedSceneActivity observe the same scene list.
     */
    val vm by activityViewModels<OwnedSceneActivity.Vm>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter tabs are hidden when isVIP() returns true.
        binding.llFilter.setVisible(!isVIP())
        binding.tvAll.setOnClickListener { setSelected(it as TextView) }
        binding.tvValid.setOnClickListener { setSelected(it as TextView, 1) }
        binding.tvInvalid.setOnClickListener { setSelected(it as TextView, 2) }
        binding.recyclerView.adapter = innerAdapter
        vm.sceneLiveData.observe(viewLifecycleOwner) {
            // If the argument is missing or not an Int, the filter below matches nothing and the
            // list stays as it was.
            val typeTmp = arguments?.get("type")
            val t = it.orEmpty()
                .filter {
                    typeTmp is Int && it.categoryId == typeTmp
                }
                .toMutableList()
            // Cleared before the lookup, so when no category matches, data ends up empty while the
            // adapter keeps showing its previous rows.
            data.clear()

            // Only the first matching category's proList is used; every new emission resets the
            // tabs to "All".
            t.firstOrNull()?.proList?.let {
                data.addAll(it)
                setSelected(binding.tvAll)
            }
        }
    }

    /**
     * type 0 shows everything, 1 keeps items with isEffectiveEquity == 1, and 2 keeps all others.
     * For flags [1, 0, 1], type 1 shows two rows and type 2 shows one. Any other type restyles the
     * tabs but leaves the adapter unchanged.
     */
    fun setSelected(targetView: TextView, type: Int = 0) {
        binding.tvAll.setTextColor(Color.parseColor("#FF000000"))
        binding.tvAll.setTypeface(null, Typeface.NORMAL)
        binding.tvValid.setTextColor(Color.parseColor("#FF000000"))
        binding.tvValid.setTypeface(null, Typeface.NORMAL)
        binding.tvInvalid.setTextColor(Color.parseColor("#FF000000"))
        binding.tvInvalid.setTypeface(null, Typeface.NORMAL)

        targetView.setTextColor(Color.parseColor("#FFFFCC4E"))
        targetView.setTypeface(null, Typeface.BOLD)
        when (type) {
            0 -> {
                // Passing data itself is fine because setData copies the elements into
                // adapterData.
                innerAdapter.setData(data)
            }
            1 -> {
                innerAdapter.setData(data.filter { it.isEffectiveEquity == 1 }.toMutableList())
            }
            2 -> {
                innerAdapter.setData(data.filter { it.isEffectiveEquity != 1 }.toMutableList())
            }
        }
    }

    inner class InnerAdapter: RecyclerView.Adapter<ViewHolder>() {
        val adapterData = arrayListOf<Product>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemOwnedSceneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount() = adapterData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = adapterData[position]
            holder.binding.apply {
                tvSceneSample.text = item.productName
                tvAudioNum.text = item.audioNumStr

                tvPeriodType.setVisible(!isVIP())
                tvPeriodType.text = item.expireTime
                // Items that are not valid get their expiry text drawn in the warning colour, and
                // valid ones in the grey colour.
                if (item.isEffectiveEquity != 1)
                    tvPeriodType.setTextColor(Color.parseColor("#FFDB5C42"))
                else
                    tvPeriodType.setTextColor(Color.parseColor("#FF7D7C85"))

                // Crops the cover to fill the view, then rounds its corners by 8dp converted to
                // pixels for this device.
                Glide.with(ivSceneSample)
                    .load(item.coverImg)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DisplayUtils.dip2px(ivSceneSample.context, 8F))
                        )
                    )
                    .into(ivSceneSample)
            }
        }

        /**
         * Replaces the adapter's whole contents and redraws every row, showing the fragment's
         * empty view exactly when the new list is empty.
         */
        fun setData(data: List<Product>) {
            adapterData.clear()
            adapterData.addAll(data)
            binding.emptyView.setVisible(adapterData.isEmpty())
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val binding: ItemOwnedSceneBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Ignores taps that arrive while the row has no adapter position, for example
                // during a layout change.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Invalid items only show a toast and never navigate.
                if (innerAdapter.adapterData[adapterPosition].isEffectiveEquity != 1) {
                    ToastUtils.showShort(R.string.text_invalid_order)
                    return@setOnClickListener
                }
                if (innerAdapter.adapterData[adapterPosition].productCategory == 0) {
                    //导览
                    LoadingApp.setBuriedPointSource("purchased_product_list")

                    val extras = innerAdapter.adapterData[adapterPosition].guideScenic
                    val bundle = Bundle().apply {
                        putString("scenicId", extras?.scenicId)
                        putString("scenicName", extras?.scenicName)
                        // Because showType is read through a safe call, a missing guideScenic
                        // becomes the string "null" here, not a null extra.
                        putString("showType", extras?.showType.toString())
                    }
                    UiPage.init(requireContext())?.withBunld(requireActivity(), GuideActivity::class.java, bundle, false)
                    return@setOnClickListener
                }
                SceneListActivity.start(requireContext(), innerAdapter.adapterData[adapterPosition])
            }
        }
    }
}
