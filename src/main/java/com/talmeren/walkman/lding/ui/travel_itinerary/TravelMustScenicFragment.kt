/*
 * Shows one city's scenic spots from the activity-shared TravelItineraryModel as a list and lets
 * the user mark up to five of them as must-visit. The position argument picks the city. The
 * fragment reads that city's scenics from scenicListByCitysData and hands them to the inner
 * adapter. Taps change isSel on the model's own objects, so anything else reading the same model
 * sees the selection.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentTravelMustScenicBinding
import com.talmeren.walkman.databinding.ItemMustScenicBinding
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.net.travel.TravelScenicList
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.ToastUtils

class TravelMustScenicFragment : Fragment() {

    companion object {
        /**
         * Stores the city position under "position" so the fragment can be recreated from its
         * arguments.
         */
        fun newInstance(position: Int): TravelMustScenicFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = TravelMustScenicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val travelItineraryModel by activityViewModels<TravelItineraryModel>()
    /**
     * With no arguments this falls back to 0, which selects the first city.
     */
    private val index by lazy { arguments?.getInt("position") ?: 0 }
    lateinit var binding: FragmentTravelMustScenicBinding

    private val mustScenicAdapter by lazy { MustScenicAdapter() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTravelMustScenicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires scenicListByCitysData to be loaded before the view exists and to hold an entry
        // at index.
        val scenics = travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics
        binding.travelMustScenicList.adapter = mustScenicAdapter
        mustScenicAdapter.setData(scenics)
    }

    inner class MustScenicAdapter :
        BaseViewBindingAdapter<TravelScenicList, ItemMustScenicBinding>(ItemMustScenicBinding::inflate) {
        override fun bindItem(binding: ItemMustScenicBinding, item: TravelScenicList, position: Int) {
            Glide.with(binding.mustScenicImg.context)
                .load(item.imgUrl)
                .into(binding.mustScenicImg)
            binding.mustScenicName.text = item.scenicName
            // Resets to the unselected icon first, because reused item views may still show the
            // selected icon of an earlier item.
            binding.mustScenicSel.setImageResource(R.mipmap.must_scenic_unsel)
            if (item.isSel) {
                binding.mustScenicSel.setImageResource(R.mipmap.must_scenic_sel)
            }
            binding.root.setOnClickListener { view ->
                val selScenicSize =
                    travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics.filter { it.isSel }.size
                // Below five selections any tap toggles the spot. At five, a tap can only clear a
                // selected spot, and tapping an unselected one shows the limit toast. Example:
                // with five selected, clearing one leaves four, so the next tap toggles again.
                if (selScenicSize < 5) {
                    travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics[position].isSel =
                        !travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics[position].isSel
                } else {
                    if (travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics[position].isSel) {
                        travelItineraryModel.scenicListByCitysData.value!!.scenicList[index].scenics[position].isSel =
                            false
                    } else {
                        ToastUtils.show("每个城市最多添加5个必去景区哦")
                    }
                }
                // Rebinds every row so that each icon matches its updated isSel flag.
                notifyDataSetChanged()
            }
        }
    }
}
