/*
 * Shows a list of nearby scenic spots for the map guide. The fragment attaches a lazily created
 * adapter to the recycler view, and the owning screen fills or empties it through
 * refreshScenicList and clearScenicList. Tapping an item records the entry source and opens the
 * navigation page for that spot.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talmeren.walkman.databinding.FragmentMapGuideScenicBinding
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.MapScenicAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp

class MapGuideScenicFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentMapGuideScenicBinding
    /**
     * Built on first use, which calls requireActivity, so the fragment must be attached by then.
     */
    private val adapter by lazy {
        MapScenicAdapter(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapGuideScenicBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleScenic.adapter = adapter
        adapter.setOnItemClickListener { view, position, scenic->
            //进入此页面的方式
            LoadingApp.setBuriedPointSource("city_map")
            // scenicId, scenicName and showType must be non-null here; isSeparateUnlock equal to 1
            // becomes true, and any other value becomes false.
            AppUtilsLy.goToTheNavigationPage(
                requireActivity(), scenic.scenicId!!, scenic.scenicName!!, scenic.showType!!,
                isSeparateUnlock = scenic.isSeparateUnlock==1)
        }
    }

    fun refreshScenicList(datas: ArrayList<NearScenicListToMapRsp.Content.MapGuideScenic> ) {
        adapter.setDatas(datas)
    }
     fun clearScenicList(){
         adapter.setDatas(ArrayList())
    }
}
