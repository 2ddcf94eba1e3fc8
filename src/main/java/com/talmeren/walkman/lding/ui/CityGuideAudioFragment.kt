/*
 * Shows one tab of a city guide's audio markers: a header for the first marker plus a three-column
 * grid of the rest, with four sort buttons and play controls. Data arrives through the
 * activity-scoped CityGuideViewModel. Each sort button sorts the tab's markers, writes them back
 * and re-posts the LiveData, and the marker observer rebuilds the header and grid. Playback goes
 * through play(), which hands the full list or the grid's list to RouterUtils and then asks
 * MusicController to play an index. In detail mode the header, sort bar and scroll callback are
 * hidden and every marker goes into the grid.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentRecyclerview1Binding
import com.talmeren.walkman.databinding.ItemCityGuideAudioBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.CityGuideItemDiffCallback
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

class CityGuideAudioFragment : Fragment() {
    lateinit var binding: FragmentRecyclerview1Binding
    /**
     * Set to true in onViewCreated only when not in detail mode, so setScrollState does nothing
     * before the view exists or in detail mode.
     */
    var isCreat = false
    /**
     * Guards the one-time autoplay in the marker observer, so later emissions (for example after
     * re-sorting) never restart playback.
     */
    private var isPlayingFirst = false
    /**
     * The first marker of the tab, shown in the header rather than in the grid. It stays null in
     * detail mode.
     */
    private var topAudioData: GuideDataRsp.ContentDTO.GuideTab.GuideMarker? = null
    val TAG = "CityGuideAudioFragment"
    val viewModel: CityGuideViewModel by activityViewModels()
    val adapter: Adapter by lazy { Adapter() }
    /**
     * The current tab's tabType. It stays -1 until the marker observer runs, and item clicks
     * re-center the map only when it is 1.
     */
    var currentTabType = -1

    companion object {
        fun newInstance(position: Int, isDetail: Boolean = false): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isDetail", isDetail)
            val fragment = CityGuideAudioFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lives in the companion object, so the chosen sort is shared by every instance of this
         * fragment and outlives any single view. Because it starts at "synthesisSort", the first
         * tap on that button is a no-op.
         */
        var audioSortType = "synthesisSort"
    }

    /**
     * Null only if the fragment was created without arguments, and every !! use below would then
     * throw. newInstance always sets it.
     */
    val isDetail by lazy { arguments?.getBoolean("isDetail", false) }
    /**
     * The tab's full marker list in its current order, including the header item. play(_, true)
     * hands this list over, so index 0 is the header marker.
     */
    private val allAudioData = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerview1Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The distance sort is offered only when three things hold: a location is already cached in
     * LoadingApp, the permission op check passes, and the system location service is on. In any
     * other case the button is hidden.
     */
    private fun checkPenmLocatService() {
        if (LoadingApp.bdLocation == null) {
            binding.distanceSort.gone()
        } else {
            val checkOp = Permissionly.checkOp(
                requireContext(),
                2,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            val locationEnabledService = Permissionly.isLocationEnabledService()
            if (!checkOp) {
                //未给app定位权限
               binding.distanceSort.gone()
            }else if(!locationEnabledService) {
                //系统定位服务未打开
                 binding.distanceSort.gone()
            }else{
                binding.distanceSort.visible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the distance button follows permission or
        // location-service changes made while the user was away.
        checkPenmLocatService()
    }

    fun setScrollState() {
        // Resets the outer scroll view to the top. It only applies in list mode once the view is
        // created, because isCreat is never set in detail mode.
        if (!isDetail!! && isCreat) {
            binding.audioScroll.scrollTo(0, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cityGuideTabType = arguments?.getInt("position")
        if (!isDetail!!) {
            isCreat = true
            binding.tvDetailTopText.gone()
            binding.detailTopView.gone()
            binding.reTopAudio.visible()
            binding.linSort.visible()
            // When the outer scroll reaches the top, the host activity is told. The cast and the
            // call sit in try/catch, so a detached fragment or a different host activity only logs
            // an error.
            binding.audioScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY == 0) {
                    try {
                        (requireActivity() as NewCityGuideActivity).setScrollStatue()
                    } catch (e: Exception) {
                        ViseLog.e("not attached to an activity.")
                    }
                }
            }
        } else {
            binding.tvDetailTopText.visible()
            binding.detailTopView.visible()
            binding.reTopAudio.gone()
            binding.linSort.gone()
        }
        // The grid is three columns wide, with 16dp/12.5dp item spacing and 16dp side padding. The
        // change animation is zeroed so status updates redraw rows in place.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                16f.getDp(),
                12.5f.getDp()
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setPadding(16f.getDp(), 0, 16f.getDp(), 0)
        binding.recyclerView.itemAnimator?.changeDuration = 0
        // Only the header's city name and highlight text come from the details LiveData. Markers
        // come from the separate LiveData observed further down.
        viewModel.guideCityDetailsLiveData.observe(viewLifecycleOwner) {
            binding.audioName.text = it.city
            binding.audioTitle.text = it.cityLight
        }

        binding.synthesisSort.setOnClickListener {
            if (audioSortType == "synthesisSort") return@setOnClickListener
            // The scroll is posted so it runs after the RecyclerView processes its pending update.
            // The same step opens each of the four sort handlers.
            binding.recyclerView.post { binding.audioScroll.scrollTo(0, 5) }
            setSortTabBac(binding.synthesisSort, true)
            setSortTabBac(binding.distanceSort)
            setSortTabBac(binding.hotSort)
            setSortTabBac(binding.aSort)
            audioSortType = "synthesisSort"
            val value = viewModel.guideCityMarkerLiveData.value
            if (value != null) {
                // cityGuideTabType is this fragment's "position" argument, used as an index into
                // scTabList. A missing argument or list makes the !! throw.
                val markers = value.scTabList!![cityGuideTabType!!].markers
                if (markers == null || markers.isEmpty()) {
                    return@setOnClickListener
                }
                // Sorts a copy of this tab's markers, writes it back and re-posts the same value.
                // That makes the observer below rebuild the grid in the new order.
                val list = markers.toMutableList()
                // Sorts ascending by comprehensiveSort, and a marker with a null value makes the
                // !! throw. Each row's label becomes the scenic browse count, or empty when there
                // is no scenic data.
                list.sortWith { o1: GuideDataRsp.ContentDTO.GuideTab.GuideMarker, o2: GuideDataRsp.ContentDTO.GuideTab.GuideMarker ->
                    o1.comprehensiveSort!!.compareTo(
                        o2.comprehensiveSort!!
                    )
                }
                list.forEach {
                    it.sortStatueStr =
                        if (it.guideScenic == null) "" else it.guideScenic!!.browseAmountString
                }
                value.scTabList[cityGuideTabType].markers = list
                viewModel.guideCityMarkerLiveData.value = value
                // Setting the LiveData value re-runs every active observer, including the same
                // observer in sibling tab fragments that share this activity-scoped ViewModel.
                // refData then forces a rebind, so the mutated sortStatueStr labels are redrawn.
                adapter.refData()
            }
        }
        binding.distanceSort.setOnClickListener {
            if (audioSortType == "distanceSort") return@setOnClickListener
            binding.recyclerView.post { binding.audioScroll.scrollTo(0, 5) }
            setSortTabBac(binding.synthesisSort)
            setSortTabBac(binding.distanceSort, true)
            setSortTabBac(binding.hotSort)
            setSortTabBac(binding.aSort)
            audioSortType = "distanceSort"
            val value = viewModel.guideCityMarkerLiveData.value
            if (value != null) {
                val markers = value.scTabList!![cityGuideTabType!!].markers
                if (markers == null || markers.isEmpty()) {
                    return@setOnClickListener
                }
                val list = markers.toMutableList()
                // Sorts ascending by userToMarDistanceVal, with null treated as 0, so markers
                // without a distance come first. Labels become the distance text.
                list.sortWith { o1: GuideDataRsp.ContentDTO.GuideTab.GuideMarker, o2: GuideDataRsp.ContentDTO.GuideTab.GuideMarker ->
                    (o1.userToMarDistanceVal ?: 0).compareTo(
                        o2.userToMarDistanceVal ?: 0
                    )
                }
                list.forEach {
                    it.sortStatueStr = it.userToMarDistance ?: ""
                }
                value.scTabList[cityGuideTabType].markers = list
                viewModel.guideCityMarkerLiveData.value = value
                adapter.refData()
            }
        }
        binding.hotSort.setOnClickListener {
            if (audioSortType == "hotSort") return@setOnClickListener
            binding.recyclerView.post { binding.audioScroll.scrollTo(0, 5) }
            setSortTabBac(binding.synthesisSort)
            setSortTabBac(binding.distanceSort)
            setSortTabBac(binding.hotSort, true)
            setSortTabBac(binding.aSort)
            audioSortType = "hotSort"
            val value = viewModel.guideCityMarkerLiveData.value
            if (value != null) {
                val markers = value.scTabList!![cityGuideTabType!!].markers
                if (markers == null || markers.isEmpty()) {
                    return@setOnClickListener
                }
                val list = markers.toMutableList()
                // Sorts descending by browseAmount by comparing o2 against o1. A null amount
                // counts as Integer.MAX_VALUE, so it lands first: amounts 5, null, 12 sort to
                // null, 12, 5.
                list.sortWith { o1: GuideDataRsp.ContentDTO.GuideTab.GuideMarker, o2: GuideDataRsp.ContentDTO.GuideTab.GuideMarker ->
                    (o2.guideScenic?.browseAmount
                        ?: Integer.MAX_VALUE).compareTo(
                        o1.guideScenic?.browseAmount ?: Integer.MAX_VALUE
                    )
                }
                list.forEach {
                    it.sortStatueStr =
                        if (it.guideScenic == null) "" else it.guideScenic!!.browseAmountString
                }
                value.scTabList[cityGuideTabType].markers = list
                viewModel.guideCityMarkerLiveData.value = value
                adapter.refData()
            }
        }
        binding.aSort.setOnClickListener {
            if (audioSortType == "aSort") return@setOnClickListener
            binding.recyclerView.post { binding.audioScroll.scrollTo(0, 5) }
            setSortTabBac(binding.synthesisSort)
            setSortTabBac(binding.distanceSort)
            setSortTabBac(binding.hotSort)
            setSortTabBac(binding.aSort, true)
            audioSortType = "aSort"
            val value = viewModel.guideCityMarkerLiveData.value
            if (value != null) {
                val markers = value.scTabList!![cityGuideTabType!!].markers
                if (markers == null || markers.isEmpty()) {
                    return@setOnClickListener

                }
                val list = markers.toMutableList()
                // Sorts descending by scenicLevelSort, with null as Integer.MAX_VALUE, so markers
                // without scenic data come first. Labels become scenicLevel, or empty.
                list.sortWith { o1: GuideDataRsp.ContentDTO.GuideTab.GuideMarker, o2: GuideDataRsp.ContentDTO.GuideTab.GuideMarker ->
                    (o2.guideScenic?.scenicLevelSort
                        ?: Integer.MAX_VALUE).compareTo(
                        o1.guideScenic?.scenicLevelSort ?: Integer.MAX_VALUE
                    )
                }
                list.forEach {
                    it.sortStatueStr = it.guideScenic?.scenicLevel ?: ""
                }
                value.scTabList[cityGuideTabType].markers = list
                viewModel.guideCityMarkerLiveData.value = value
                adapter.refData()
            }
        }


        // Rebuilds the whole view on every emission of this tab's markers. An empty or null tab
        // leaves the previous state untouched.
        viewModel.guideCityMarkerLiveData.observe(viewLifecycleOwner) {
            val markers = it.scTabList!![cityGuideTabType!!].markers
            if (markers == null || markers.isEmpty()) {
                return@observe
            }
            currentTabType = it.scTabList[cityGuideTabType].tabType
            val list = it.scTabList[cityGuideTabType].markers!!.toMutableList()
            allAudioData.clear()
            allAudioData.addAll(list)
            if (!isDetail!!) {
                // In list mode the first marker drives the header. Its audio playStatus of 0 shows
                // the animated control, and any other value shows the pause image. It is then
                // removed from the grid list, so grid positions are offset by one against
                // allAudioData.
                topAudioData = list[0]
                topAudioData?.let {
                    if (it.audio?.playStatus == 0) {
                        binding.audioCpntrol.pagViewVisible()
                    } else {
                        binding.audioCpntrol.pagViewGone(R.mipmap.university_audio_detail_pause)
                    }
                }
                list[0].audio?.let {
                    val audioIntro = it.audioIntro
                    if (audioIntro != null) {
                        // The header description is all audioIntro entries concatenated with no
                        // separator. For example, ["A", "B"] gives "AB".
                        var des = ""
                        (0 until audioIntro.size).forEach { index ->
                            des += audioIntro[index]
                        }
                        binding.audioContent.text = des
                    }
                }
                list.removeAt(0)
            }

            adapter.submitList(list)
            if (!isPlayingFirst) {
                isPlayingFirst = true
                val scenicId = MusicService.song?.scenicId
                // Autoplay of the first marker is skipped only when the service's current song
                // belongs to this guide and current_status is 0 or 1. The !! throws if the city
                // details have not arrived yet.
                val guideId = viewModel.guideCityDetailsLiveData.value?.guideId!!
                if (!(scenicId == guideId &&
                            (MusicService.current_status == 0 ||
                                    MusicService.current_status == 1))
                ) {
                    play(0, true)
                    binding.audioCpntrol.pagViewVisible()
                }
            }
        }

        binding.reTopAudio.setOnClickListener {
            // All work runs inside the callback given to AppUtilsLy.userStateActivate. The header
            // marker is replayed only when its status is 2 or 3, and the detail dialog is shown
            // whenever the callback runs.
            AppUtilsLy.userStateActivate("城市观光", requireActivity()) {
                topAudioData?.let {

                    if (it.audio?.playStatus == 2 || it.audio?.playStatus == 3) {
                        play(0, true)
                        binding.audioCpntrol.pagViewVisible()
                    }

                }
                CityGuideAudioDetailFragment().show(requireActivity().supportFragmentManager, "")
            }
        }
        binding.audioCpntrol.setOnClickListener {
            topAudioData?.let {
                // A status of 0 sends command 1 and shows the pause image. A status of 1 sends
                // command 3 and shows the animation. Any other value, including a marker with no
                // audio, replays the list from the header marker.
                if (it.audio?.playStatus == 0) {
                    MusicController.sendBroadcastOnCommand(1)
                    binding.audioCpntrol.pagViewGone(R.mipmap.university_audio_detail_pause)
                } else if (it.audio?.playStatus == 1) {
                    MusicController.sendBroadcastOnCommand(3)
                    binding.audioCpntrol.pagViewVisible()
                } else if (it.audio?.playStatus != 0) {
                    play(0, true)
                    binding.audioCpntrol.pagViewVisible()
                }
            }
        }
        adapter.onItemClickListener =
            object : OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> {
                override fun onItemClick(
                    item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
                    position: Int
                ) {
                    // This follows the same status mapping as the header control. Otherwise it
                    // plays this position from the grid's own list. For map-type tabs it also
                    // recenters the shared map on the marker, reading baiduCoor[0] as latitude and
                    // baiduCoor[1] as longitude. A null baiduCoor throws.
                    AppUtilsLy.userStateActivate("城市观光", requireActivity()) {
                        if (item.audio?.playStatus == 0) {
                            MusicController.sendBroadcastOnCommand(1)
                        } else if (item.audio?.playStatus == 1) {
                            MusicController.sendBroadcastOnCommand(3)
                        } else if (item.audio?.playStatus != 0) {
                            play(position)
                        }
                        if (currentTabType == 1) {
                            viewModel.mapCenterLatLng.value = LatLng(
                                item.baiduCoor!![0],
                                item.baiduCoor!![1]
                            )
                        }
                    }
                }

            }
    }

    /**
     * Marks a sort button as chosen, with the selected background and white text, or not, with the
     * default background and grey text. Each handler sets all four buttons so exactly one appears
     * selected.
     */
    private fun setSortTabBac(tvSort: TextView, isSel: Boolean = false) {
        if (isSel) {
            tvSort.setBackgroundResource(R.drawable.city_audio_sort_bac_sel)
            tvSort.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tvSort.setBackgroundResource(R.drawable.city_audio_sort_bac)
            tvSort.setTextColor(Color.parseColor("#737373"))
        }
    }

    private fun play(position: Int, isTopClick: Boolean = false) {
        // With isTopClick the full tab list, header included, is handed over. Otherwise the grid's
        // current list is used, so position must be an index into the list chosen here.
        val data = if (isTopClick) allAudioData else adapter.currentList
        // The resource type is stored and the song list is flushed to RouterUtils before
        // MusicController.play is asked for the index. The !! on guideId throws if the details
        // LiveData is still empty.
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", RouterUtils.MediaType.NEW_CITY_GUIDE.type)
        RouterUtils.flushNewCityGuideDetailSong(data, viewModel.guideCityDetailsLiveData.value?.guideId!!)
        MusicController.play(position)


    }


    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    /**
     * Uses a ListAdapter diffed by CityGuideItemDiffCallback. Rows read the fragment's isDetail
     * and audioSortType directly, because the class is inner.
     */
    inner class Adapter :
        ListAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker, Adapter.ViewHolder>(
            CityGuideItemDiffCallback()
        ) {
        inner class ViewHolder(val binding: ItemCityGuideAudioBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // Clicks on a holder that is being removed or not yet bound report NO_POSITION
                    // and are dropped, so currentList is never indexed with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClickListener?.onItemClick(currentList[adapterPosition], adapterPosition)
                }
            }
        }

        var onItemClickListener: OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>? =
            null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCityGuideAudioBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        /**
         * Rebinds every row without diffing. The sort handlers need this, because they mutate
         * sortStatueStr on the same marker objects.
         */
        fun refData() {
            notifyDataSetChanged()
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding) {
                val detailBean = currentList[position]
                Log.d("Guide", "onBindViewHolder: ${detailBean.markerName}${detailBean.audio?.playStatus}playProgress:${detailBean.audio?.playProgress}")
                // Both labels start hidden on every bind, because holders are recycled, and are
                // re-shown only in list mode.
                tvAudioNum.gone()
                tvAudioStatue.gone()
                if (!isDetail!!) {
                    // In list mode, guideScenic and audioNum must be non-null or the !! throws.
                    // The audio count is shown only when it is above zero.
                    if (detailBean.guideScenic!!.audioNum!! > 0) {
                        tvAudioNum.visible()
                        tvAudioNum.text =
                            resources.getString(R.string.text_audio_num,detailBean.guideScenic!!.audioNum!!.toString())
                    }
                    tvAudioStatue.visible()
                    tvAudioStatue.text = detailBean.sortStatueStr
                    // Synthesis and hot sorts show a count icon and hide the label when its text
                    // is exactly "0". Hot sort reads browseAmountString directly. Distance and
                    // level sorts show plain text with no icon.
                    val drawable = when (audioSortType) {
                        "synthesisSort" -> {
                            if (detailBean.sortStatueStr == "0") tvAudioStatue.gone()
                            tvAudioStatue.text = detailBean.sortStatueStr
                            resources.getDrawable(R.mipmap.city_audio_num_icon)
                        }
                        "hotSort" -> {
                            if (detailBean.sortStatueStr == "0") tvAudioStatue.gone()
                            tvAudioStatue.text = detailBean.guideScenic?.browseAmountString
                            resources.getDrawable(R.mipmap.city_audio_num_icon)
                        }
                        else -> {
                            null
                        }
                    }
                    tvAudioStatue.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
                // A status of 0 shows the animated state and the blue name. Every other value,
                // including null audio, shows the static image and the grey name.
                if(detailBean.audio?.playStatus == 0){
                    ivPlayState.pagViewVisible()
                    tvSceneName.setTextColor(Color.parseColor("#0066FF"))
                }else{
                    ivPlayState.pagViewGone(R.mipmap.university_dialog_stop)
                    tvSceneName.setTextColor(Color.parseColor("#4D4D4D"))
                }
                // Images are cropped to the view, cached on disk for both source and result, and
                // loaded without the fade animation.
                Glide.with(ivScene)
                    .load(detailBean.pictureUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(ivScene)
                tvSceneName.text = detailBean.markerName
            }
        }
    }

}
