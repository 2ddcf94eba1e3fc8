/*
 * Shows a city-walk detail tab's activities split by status, with two labels that switch between
 * status 1 and status 0 items. newInstance packs the tab data and a tab type into the arguments,
 * and onViewCreated reads them back and opens on status 1. Each tap on a label makes switchTab
 * filter the same stored activity list again. Tapping a row turns that activity into dialog data
 * and shows a dialog on the top activity's fragment manager.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.FragmentCityWalkActivitiesBinding
import com.talmeren.walkman.databinding.ItemCityWalkActivitiesBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailActivities
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailTab
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible

class CityWalkDetailActivitiesFragment : Fragment() {

    lateinit var binding: FragmentCityWalkActivitiesBinding

    private var cityWalkDetailTabData: CityWalkDetailTab? = null

    private var tabType = 0

    private val activitiesAdapter: ActivitiesAdapter by lazy {
        ActivitiesAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCityWalkActivitiesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are normally set only through newInstance. Without them the data stays null,
        // the list is empty and the empty view is shown.
        cityWalkDetailTabData = arguments?.getParcelable("cityWalkDetailTab")

        tabType = arguments?.getInt("tabType") ?: 0

        binding.tvAction.isSelected = true
        binding.tvNoaction.isSelected = false

        binding.fragmentList.adapter = activitiesAdapter

        // A null status counts as 0, so activities with no status appear only under tvNoaction.
        // This startup state matches what switchTab(1) would produce.
        var data = cityWalkDetailTabData?.activities?.filter {
            (it.status ?: 0) == 1
        }

        activitiesAdapter.setData(data ?: arrayListOf())

        // When there is no tab data, data is null, isNullOrEmpty returns true and the empty view
        // shows.
        binding.fragmentListEmpty.setVisible(data.isNullOrEmpty())

        binding.tvAction.typeface = Typeface.DEFAULT_BOLD

        binding.tvAction.setOnClickListener {

            switchTab(1)

        }

        binding.tvNoaction.setOnClickListener {

            switchTab(0)
        }
    }

    /**
     * Index 1 selects and bolds tvAction, and 0 does the same for tvNoaction. A null typeface
     * takes the bold off the other label. For example, switchTab(0) keeps items whose status is 0
     * or null.
     */
    private fun switchTab(index: Int) {

        binding.tvAction.isSelected = index == 1
        binding.tvNoaction.isSelected = index == 0

        binding.tvAction.typeface = if (index == 1) {
            Typeface.DEFAULT_BOLD
        } else null

        binding.tvNoaction.typeface = if (index == 0) {
            Typeface.DEFAULT_BOLD
        } else null

        val data = cityWalkDetailTabData?.activities?.filter {
            (it.status ?: 0) == index
        }

        binding.fragmentListEmpty.setVisible(data.isNullOrEmpty())

        activitiesAdapter.setData(data ?: arrayListOf())
    }

    inner class ActivitiesAdapter :
        BaseViewBindingAdapter<CityWalkDetailActivities, ItemCityWalkActivitiesBinding>(
            ItemCityWalkActivitiesBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkActivitiesBinding, item: CityWalkDetailActivities, position: Int
        ) {
            // With no image URLs an empty string is loaded, so Glide gets no usable source for
            // this row.
            Glide.with(binding.itemIm.context)
                .load(item.imgUrl?.firstOrNull() ?: "")
                .into(binding.itemIm)

            binding.tvName.text = item.activityName ?: ""

            binding.tvTime.text = item.activityTimeRange ?: ""

            binding.tvLocation.text = item.location ?: ""

            // The price view is hidden when ticketPrice is null or empty, so a "null" text set on
            // the next line is never seen.
            binding.tvPrice.setVisible(!item.ticketPrice.isNullOrEmpty())

            binding.tvPrice.text = item.ticketPrice.toString()

            binding.root.setOnClickListener {

                // Each image URL is wrapped in a DishesImg whose second field is empty.
                val imgData = arrayListOf<DishesImg>().apply {

                    item.imgUrl?.forEach {

                        add(DishesImg(it, ""))
                    }

                }

                val lat = item.lat
                val lng = item.lng

                // Coordinates are passed as [lat, lng] only when both are present, and null
                // otherwise.
                val data = CityWalkContentDialogData(
                    1,
                    item.activityName,
                    imgData,
                    item.location ?: "",
                    item.description ?: "",
                    if (lat != null && lng != null) arrayListOf(lat, lng) else null,
                    null,
                    null,
                    null,
                    item.activityTimeRange,
                    item.ticketPrice,
                    null
                )

                val cityWalkCategraoyDetailDialog =
                    CityWalkActivitiesDialogFragment.getInstance(501f.dp, data)

                // getInstance may return null, in which case the tap does nothing.
                if (cityWalkCategraoyDetailDialog != null) {
                    cityWalkCategraoyDetailDialog.setConfirmListener {

                    }
                    (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager.apply {
                        // The top activity must be a FragmentActivity, or the cast above throws
                        // ClassCastException. The dialog is shown with an empty tag.
                        cityWalkCategraoyDetailDialog.show(this, "")
                    }
                }
            }
        }

    }

    companion object {

        /**
         * The keys written here must match the ones onViewCreated reads, or the fragment falls
         * back to null data and a tab type of 0.
         */
        fun newInstance(tabType: Int, data: CityWalkDetailTab) =
            CityWalkDetailActivitiesFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabType", tabType)
                    putParcelable("cityWalkDetailTab", data)
                }
            }
    }
}
