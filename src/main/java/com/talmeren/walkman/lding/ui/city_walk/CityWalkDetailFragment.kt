/*
 * Shows one tab of a city-walk detail screen as a RecyclerView whose layout manager, item
 * decoration and adapter are chosen from the tab type and the parcelable tab data passed in
 * through newInstance. Tab type 12 lists routes in a two-column staggered grid, 3 shows food
 * rankings under a row of three toggle labels, and any other value lists markers in a two-column
 * grid. On the food tab, switchTab swaps layout, decoration and adapter on every toggle, and
 * setFoodMarkers pushes the matching list into that adapter. Item clicks publish the tapped marker
 * to CityWalkDetailActivity.infoWindowData, which the marker adapter also reads to decide which
 * row shows the playing animation.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentCityWalkDetailBinding
import com.talmeren.walkman.databinding.ItemCityWalkFoodBinding
import com.talmeren.walkman.databinding.ItemCityWalkMarkersBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailRoute
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailTab
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.AppUtilsLy.checkPermissionLocation
import com.talmeren.walkman.lding.utils.AppUtilsLy.getDistanceStr
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.StaggeredItemDecoration
import com.talmeren.walkman.lding.widget.VerticalSpaceDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkDetailFragment : Fragment() {
    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCityWalkDetailBinding

    /**
     * Read from arguments in onViewCreated; when null, adapters get empty lists, but switchTab
     * indexes 0 and 1 dereference it with !! and throw.
     */
    private var cityWalkDetailTabData: CityWalkDetailTab? = null
    /**
     * Stays 0 when the argument is missing, which falls into the else branches and gives the
     * two-column marker grid.
     */
    private var tabType = 0
    val cityWalkFoodAdapter:CityWalkFoodAdapter by lazy {
        CityWalkFoodAdapter()
    }
    /**
     * A second instance so the type-1 ranking (numbered rows) and the type-2 ranking each keep
     * their own isBc flag and list.
     */
    val cityWalkFoodAdapter2:CityWalkFoodAdapter by lazy {
        CityWalkFoodAdapter()
    }
    val cityWalkMarkerAdapter:CityWalkMarkerAdapter by lazy {
        CityWalkMarkerAdapter()
    }
    private val cityWalkRouteAdapter:CityWalkRouteAdapter by lazy {
        CityWalkRouteAdapter()
    }
    companion object{
        /**
         * The bundle keys must match the ones read back in onViewCreated.
         */
        fun newInstance(tabType: Int,data:CityWalkDetailTab):CityWalkDetailFragment{
            val bundle = Bundle()
            bundle.putInt("tabType",tabType)
            bundle.putParcelable("cityWalkDetailTab",data)
            return CityWalkDetailFragment().apply {
                arguments = bundle
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCityWalkDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read in onViewCreated, so a recreated view rebuilds everything from the same bundle.
        cityWalkDetailTabData = arguments?.getParcelable("cityWalkDetailTab")
        tabType = arguments?.getInt("tabType")?:0
        // Example: tabType 12 gives a staggered 2-column grid, 3 a vertical list, and 0 or 5 a
        // 2-column grid.
        binding.fragmentList.layoutManager  =  when (tabType) {
            12 -> {
                StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
            }
            3 -> {
                LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
            }
            else -> {
                GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
            }
        }
        // The food tab gets no decoration here; switchTab adds one for whichever mode it opens.
        if(tabType!=3){
            binding.fragmentList.addItemDecoration(
                if(tabType == 12){ StaggeredItemDecoration(11f.getDp(), 11f.getDp())}else{
                    GridSpaceItemDecoration(11f.getDp(), 11f.getDp())
                }
            )
        }
        binding.fragmentList.adapter = when (tabType){
            12 -> {
                cityWalkRouteAdapter
            }
            3 -> {
                cityWalkFoodAdapter
            }
            else -> {
                cityWalkMarkerAdapter
            }
        }
        // For tab 3 no data is set here; the switchTab call below sets layout, adapter and data
        // together.
        when (tabType){
            12 -> {
                cityWalkRouteAdapter.setData(cityWalkDetailTabData?.routes ?: ArrayList())
            }
            3 -> {
                val foodrank = cityWalkDetailTabData?.foodRanking
                // Example: no rankings opens index 2, the plain marker grid; two rankings open
                // index 0; a single ranking with rankingType 2 opens index 1.
                if (foodrank == null || foodrank.isEmpty()) {
                    switchTab(2)
                }else{
                    if (foodrank.size>1){
                        switchTab(0)
                    }else if (foodrank.first().rankingType == 1){
                        switchTab(0)
                    }else{
                        switchTab(1)
                    }
                }
            }
            else -> {
                cityWalkMarkerAdapter.setData(cityWalkDetailTabData?.markers ?: ArrayList())
            }
        }
        // The label row shows only for tab 3 and is hidden again below when there are no rankings.
        binding.linTop.setVisible(tabType==3)
        if(tabType==3){
            binding.tvBc.gone()
            binding.tvBdr.gone()
            binding.tvAll.gone()
            val foodrank = cityWalkDetailTabData?.foodRanking
            if (foodrank == null || foodrank.isEmpty()) {
                binding.linTop.gone()
            }else{
                // Example: one ranking of type 2 shows only tvBdr and tvAll, matching the index-1
                // mode chosen above.
                if (foodrank.size>1){
                    binding.tvBc.visible()
                    binding.tvBdr.visible()
                    binding.tvAll.visible()
                }else{
                    binding.tvAll.visible()
                    binding.tvBc.setVisible(foodrank.first().rankingType == 1)
                    binding.tvBdr.setVisible(foodrank.first().rankingType == 2)
                }
            }

            binding.tvBc.setOnClickListener {
                switchTab(0)
            }
            binding.tvBdr.setOnClickListener {
                switchTab(1)
            }
            binding.tvAll.setOnClickListener {
                switchTab(2)
            }
        }

    }
    /**
     * Marks exactly one of the three labels as selected and bold, reconfigures the list for that
     * mode, then loads its markers; index 0 and 1 are the two rankings, 2 is the full marker grid.
     */
    private fun switchTab(index:Int) {
        binding.tvBc.isSelected  =  index == 0
        binding.tvBc.typeface = if (index == 0) Typeface.DEFAULT_BOLD else null

        binding.tvBdr.isSelected  = index == 1
        binding.tvBdr.typeface = if (index == 1) Typeface.DEFAULT_BOLD else null

        binding.tvAll.isSelected  =  index == 2
        binding.tvAll.typeface = if (index == 2) Typeface.DEFAULT_BOLD else null

        // Removes existing decorations by index before this mode's decoration is added below.
        for (i in 0 until binding.fragmentList.itemDecorationCount) {
            binding.fragmentList.removeItemDecorationAt(i)
        }
        val foodMarkers =  when (index) {
            0 ->{
                binding.fragmentList.addItemDecoration(VerticalSpaceDecoration(0))
                binding.fragmentList.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
                binding.fragmentList.adapter = cityWalkFoodAdapter
                cityWalkFoodAdapter.setIsBCB(true)
                // first { } throws NoSuchElementException when no ranking has rankingType 1, so
                // index 0 needs such an entry.
                cityWalkDetailTabData?.foodRanking!!.first {
                    it.rankingType == 1
                }.markers
            }
            1 -> {
                binding.fragmentList.addItemDecoration(VerticalSpaceDecoration(0))
                binding.fragmentList.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
                binding.fragmentList.adapter = cityWalkFoodAdapter2
                cityWalkFoodAdapter2.setIsBCB(false)
                cityWalkDetailTabData?.foodRanking!!.first {
                    it.rankingType == 2
                }.markers
            }
            2-> {
                binding.fragmentList.addItemDecoration(GridSpaceItemDecoration(11f.getDp(), 11f.getDp()))
                // The literal 1 is the numeric value of the VERTICAL orientation constant.
                binding.fragmentList.layoutManager = GridLayoutManager(requireActivity(), 2, 1, false)
                binding.fragmentList.adapter = cityWalkMarkerAdapter
                cityWalkDetailTabData?.markers
            }
            else -> { ArrayList<CityWalkDetailMarker>() }
        }

        setFoodMarkers(foodMarkers,index)
    }
    /**
     * A null list is passed on as an empty one, so the adapter clears instead of keeping old rows.
     */
    private fun setFoodMarkers(foodMarkers: ArrayList<CityWalkDetailMarker>?, index: Int) {
        when (index) {
            0 -> {
                cityWalkFoodAdapter.setData(foodMarkers?:ArrayList())
            }
            1 -> {
                cityWalkFoodAdapter2.setData(foodMarkers?:ArrayList())
            }
            2 -> {
                cityWalkMarkerAdapter.setData(foodMarkers?:ArrayList())
            }
        }
    }
    private fun showContentDialog(infoData: CityWalkDetailMarker) {
        // Food markers use their recommended dishes; others wrap each picture URL in a DishesImg
        // with an empty second field.
        val dishesImgs: ArrayList<DishesImg> =
            if (infoData.markerType == 3) { //美食
                infoData.recommendedDishes ?: ArrayList()
            } else {
                val img = ArrayList<DishesImg>()
                infoData.pictureUrl?.forEach {
                    img.add(DishesImg(it,""))
                }
              img
            }
        // The distance is appended to the address only when it is present and
        // checkPenmLocatService returns -1.
        val contentDialogData = CityWalkContentDialogData(
            if (infoData.markerType == 3) 3 else 2,  //美食，其他
            infoData.markerName,
            dishesImgs,
            if (infoData.distance != null && checkPenmLocatService()==-1) (infoData.address?:"")+"，距离"+infoData.distance else infoData.address?:"",
            if (infoData.markerType == 3) { //美食
                infoData.description ?: ""
            } else {
                infoData.text ?: ""
            },
            infoData.baiduCoor,infoData.scenic,
            "营业时间："+ infoData.businessHours, infoData.text?:"",
            infoData.businessHours,infoData.ticketInfo,
            infoData.pricePerPerson

        )
        // Example: a food marker with dishes opens at 614dp, one without dishes at 458dp, any
        // other marker at 476dp.
        CityWalkContentDialogFragment.getInstance(
            if (infoData.markerType == 3) {
                if (dishesImgs.isNotEmpty())
                    614f.getDp()
                else
                    458f.getDp()
            } else
                476f.getDp(),contentDialogData
        )
            ?.apply {
                // The confirm listener is empty, so confirming does nothing here.
                setConfirmListener {

                }
                // Shown on the top activity's fragment manager; the cast throws ClassCastException
                // if that activity is not a FragmentActivity.
                show(
                    (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
                    ""
                )
            }
    }
    // 0: no location permission, 1: location service disabled, -1: location available
    private fun checkPenmLocatService(): Int {
        val isLocPer = Permissionly.checkOp(
            requireActivity(),
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Permission is tested first, so missing permission yields 0 even when the service is also
        // off.
        val isLocSer = Permissionly.isLocationEnabledService()
        return if (isLocPer) {
            if (isLocSer) {
                -1
            } else {
                1
            }
        } else {
            0
        }
    }
    /**
     * Inner so bindItem can call requireActivity, which needs the fragment attached.
     */
    inner class CityWalkFoodAdapter  :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemCityWalkFoodBinding>(
            ItemCityWalkFoodBinding::inflate
        ) {
            /**
             * Set by switchTab before setData, so every bound row sees the mode of its list.
             */
            private var isBc = false
            fun setIsBCB(isBc: Boolean) {
                this.isBc = isBc
            }
            override fun bindItem(
                binding: ItemCityWalkFoodBinding,
                item: CityWalkDetailMarker,
                position: Int
            ) {
                // Example: in the numbered ranking, position 1 gets the second-place background;
                // position 5, or any row in the other ranking, gets the plain one.
                binding.cityWalkFoodBac.setBackgroundResource(
                    if (isBc) {
                        when (position) {
                            0 -> R.drawable.city_walk_food_num_one
                            1 -> R.drawable.city_walk_food_num_two
                            2 -> R.drawable.city_walk_food_num_three
                            else -> R.drawable.city_walk_food_num_bac
                        }
                    } else
                        R.drawable.city_walk_food_num_bac
                )
                Glide.with(binding.foodImg.context)
                    .load(item.pictureUrl?.firstOrNull() ?: "").into(binding.foodImg)
                binding.foodName.text = item.markerName
                binding.foodContent.text =item.recommendReason ?:""
                // In the numbered ranking only the first three rows keep the badge; position 3 and
                // beyond hide it.
                binding.foodNum.setVisible(isBc)
                if (isBc) {
                    binding.foodNum.setVisible(position <= 2)
                    binding.foodNum.setImageResource(
                        when (position) {
                            0 -> R.mipmap.city_walk_food_num_one
                            1 -> R.mipmap.city_walk_food_num_two
                            2 -> R.mipmap.city_walk_food_num_three
                            else -> R.mipmap.city_walk_food_num_one
                        }
                    )
                }
                // Reset first because rows are recycled and a top-three colour would otherwise
                // carry over.
                binding.foodContent.setTextColor(Color.parseColor("#43444C"))
                if (isBc)
                    binding.foodContent.setTextColor(
                        when(position){
                            0->Color.parseColor("#71441A")
                            1-> Color.parseColor("#1A5A71")
                            2-> Color.parseColor("#714B1A")
                            else -> Color.parseColor("#43444C")
                        }
                )
                // Example: with a coordinate, location available and no price, the tip reads
                // distance only; with a price it reads price then distance.
                if(item.baiduCoor!=null&&requireActivity().checkPermissionLocation() == -1){
                    binding.foodTips.visible()
                    item.baiduCoor?.let {
                        val de = it.getDistanceStr()
                        if(item.pricePerPerson==null)
                            binding.foodTips.text="距离我"+de
                        else
                        binding.foodTips.text="人均"+item.pricePerPerson+"，距离我"+de
                    }
                }else{
                    // Without a usable location the tip shows only when a price exists.
                    binding.foodTips.setVisible(!item.pricePerPerson.isNullOrEmpty())
                    binding.foodTips.text="人均"+item.pricePerPerson
                }
                // Publishing the item lets the activity react, and the marker adapter compares
                // against this value.
                binding.root.setOnClickListener {
                    CityWalkDetailActivity.Companion.infoWindowData.value = item
                }
            }
        }

    /**
     * Binds scenic or other markers into the shared marker layout, adding a type badge, distance
     * and a play indicator.
     */
    inner class CityWalkMarkerAdapter :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemCityWalkMarkersBinding>(
            ItemCityWalkMarkersBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkMarkersBinding,
            item: CityWalkDetailMarker,
            position: Int
        ) {
            binding.tvName.text=item.markerName?:""
            Glide.with(binding.imScenic.context)
                .load(item.pictureUrl?.firstOrNull()?:"")
                .into(binding.imScenic)
            // getType returns null for unlisted types, which hides the badge.
            binding.cardType.setVisible(getType(item.markerType)!=null)
            binding.tvType.text = getType(item.markerType)?:""

           binding.tvLabs.setVisible(LoadingApp.bdLocation!=null&&item.baiduCoor!=null)
            binding.tvLabs.setVisible(item.baiduCoor!=null&&requireActivity().checkPermissionLocation() == -1)
            // The text is filled whenever a coordinate exists, even if the label ended up hidden.
            item.baiduCoor?.let {
                binding.tvLabs.text="距离我"+ it.getDistanceStr()
            }
         // True only for the row whose markerId matches the marker currently published by the
         // activity.
         val iswd =  CityWalkDetailActivity.Companion.infoWindowData.value?.markerId == item.markerId
            // Defaults are restored and any animation stopped first, since a recycled view may
            // have been the playing row.
            binding.imPlay.visible()
            binding.pagPlay.gone()
            audioControlAnim(binding.pagPlay,false)
            // Example: the published row shows the animated view while MusicPlayerManager reports
            // playing, and the static icon otherwise.
            if(iswd){
                binding.imPlay.setVisible(!MusicPlayerManager.isPlayerStatues)
                binding.pagPlay.setVisible( MusicPlayerManager.isPlayerStatues)
                audioControlAnim(binding.pagPlay, MusicPlayerManager.isPlayerStatues)
            }
            binding.root.setOnClickListener {
                CityWalkDetailActivity.Companion.infoWindowData.value = item
            }
        }
        /**
         * Starting loads the PAG file from assets and sets it on the view each time; stopping only
         * stops the view.
         */
        private fun audioControlAnim(pagPlayViewAudio:PAGView,isAnim:Boolean = false) {
            if(isAnim){
                val mPagFile = PAGFile.Load(requireActivity().assets, "city_walk_audio_play.pag")
                pagPlayViewAudio.setComposition(mPagFile)
                pagPlayViewAudio.setRepeatCount(-1)
                pagPlayViewAudio.play()
            }else{
                pagPlayViewAudio.stop()
            }
        }
        /**
         * Maps marker types 1 to 6, 11 and 12 to a label; any other value returns null.
         */
        private fun getType(markerType: Int) :String?{
            var type = 1
            var str:String? =null
            when (markerType) {
                type -> {
                    str= "景点"
                }
                2 -> {
                    str= "博物馆"
                }
                3 -> {
                    str= "美食"
                }

                4 -> {
                    str= "公园"
                }
                5 -> {
                    str= "文艺街区"
                }
                6 -> {
                    str= "其他"
                }
                11-> {
                    str= "城市活动"
                }
                12 -> {
                    str= "游玩线路"
                }
            }
            return str
        }

    }
    /**
     * Reuses the marker item layout for routes, with the badge hidden and the label showing the
     * waypoint count.
     */
    inner class CityWalkRouteAdapter  :
        BaseViewBindingAdapter<CityWalkDetailRoute, ItemCityWalkMarkersBinding>(
            ItemCityWalkMarkersBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkMarkersBinding,
            item: CityWalkDetailRoute,
            position: Int
        ) {
            binding.tvName.text = item.routeName?:""
            Glide.with(binding.imScenic.context)
                .load(item.imgUrl?:"").into(binding.imScenic)
            binding.cardType.gone()
            binding.tvLabs.text = "${item.waypointCount}个途经点"
            binding.root.setOnClickListener {
                // Opens the route sheet for this route id; getInstance may return null, in which
                // case nothing is shown.
                val cityWalkRouteFragment = CityWalkRouteFragment.getInstance(item.id)
                cityWalkRouteFragment?.apply {
                    setOnBottomSheetStateChange(object:
                        CityWalkRouteFragment.OnBottomSheetStateChangeListener{
                        override fun onBottomSheetStateChange(state: Int) {
                            // Forwards each bottom-sheet state to the activity so its title view
                            // can follow the sheet.
                            CityWalkDetailActivity.Companion.titleStatueView.value = state
                        }
                    })
                    show(
                        (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }
}
