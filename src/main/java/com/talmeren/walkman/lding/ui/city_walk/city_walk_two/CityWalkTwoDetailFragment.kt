/*
 * Shows one tab of a city walk detail screen as a vertical list of modules. Each
 * CityWalkTwoHomePage gets a view type from the first non-null data field it carries, and a
 * matching holder fills a nested horizontal adapter. The intro module plays city audio through the
 * shared MusicPlayerManager singleton. Fragment fields tabAudioId and isAudioPlay decide whether
 * the play animation or the pause icon is shown, and each change to them is followed by
 * notifyItemChanged(0). Arguments are read in onViewCreated before initData runs. initData
 * installs player listeners, which onDestroy removes only if they are still the ones this fragment
 * installed.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentCityWalkTwoDetailBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoAboutBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoActivitiesBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoFoodBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoHotScenicBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoLinesBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTab2Binding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabOne1Binding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabOne3Binding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabOne4Binding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabOne5Binding
import com.talmeren.walkman.databinding.ItemCityWalkTwoTabOneBinding
import com.talmeren.walkman.lding.entity.CityWalkTwoActivityData
import com.talmeren.walkman.lding.entity.CityWalkTwoFoodData
import com.talmeren.walkman.lding.entity.CityWalkTwoH5Data
import com.talmeren.walkman.lding.entity.CityWalkTwoHomePage
import com.talmeren.walkman.lding.entity.CityWalkTwoIntroData
import com.talmeren.walkman.lding.entity.CityWalkTwoPlayScenicData
import com.talmeren.walkman.lding.entity.CityWalkTwoRouteData
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkRouteFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkTwoDetailFragment: Fragment() {
    /**
     * Set in onCreateView and read by initData, so setFragmentTabData must not be called before
     * the view has been created.
     */
    lateinit var binding: FragmentCityWalkTwoDetailBinding
    private var cityDetailBody: CityWalkDetailBody? = null
    /**
     * A null homePage is the "no data yet" state; isFragmentTabDataIsNull and setFragmentTabData
     * both test for it.
     */
    private var cityWalkTwoDetailTabData: CityWalkTwoTab? = null
    /**
     * True while intro audio started or resumed from this fragment is expected to play; it only
     * counts together with tabAudioId != -1.
     */
    private var isAudioPlay = false
    private val cityWalkModel: CityWalkModel by viewModels()
    /**
     * Falls back to 1 only when arguments is null; if arguments exist without the key, getInt
     * gives 0.
     */
    private var tabType: Int = 1
    private val cityWalkTwoTabAdapter by lazy { CityWalkTwoTabAdapter() }
    /**
     * True when the current city id is not yet in the LoadingApp.isFirstStart() list; the first
     * intro bind then starts audio by itself.
     */
    private var isFirstPlay = true
    /**
     * -1 means no intro playback is active for this fragment. Any other value, here -1210 set on
     * start, means a session exists that can be paused or resumed.
     */
    private var tabAudioId = -1
    /**
     * Holds the exact lambdas initData installed, so onDestroy can compare them by identity and
     * leave alone listeners installed later by another screen.
     */
    private var ownPlayCompleteListener: Any? = null
    private var ownPlayPreparedListener: Any? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentCityWalkTwoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys match the ones written in newInstance.
        cityWalkTwoDetailTabData = arguments?.getParcelable("CityWalkTwoTab")
        cityDetailBody = arguments?.getParcelable("cityDetailBody")
        tabType = arguments?.getInt("tabType") ?: 1
        //判断是否第一次播放此城市简介
        isFirstPlay = LoadingApp.isFirstStart()
            .lastOrNull { it == cityDetailBody?.cityId } == null
        // When the arguments carry no homePage, an empty list is shown, and setFragmentTabData can
        // fill it later.
        initData()
    }

    /**
     * The listeners are swapped for no-op lambdas only while they are still this fragment's.
     * Without the identity check, a fragment destroyed later could wipe the active fragment's
     * callbacks.
     */
    override fun onDestroy() {
        if (MusicPlayerManager.onPlayCompleteListener === ownPlayCompleteListener) {
            MusicPlayerManager.onPlayCompleteListener = {}
        }
        if (MusicPlayerManager.onPlayPreparedListener === ownPlayPreparedListener) {
            MusicPlayerManager.onPlayPreparedListener = {}
        }
        ownPlayCompleteListener = null
        ownPlayPreparedListener = null
        super.onDestroy()
    }

    /**
     * Lets the host decide whether this fragment still needs data pushed through
     * setFragmentTabData.
     */
    fun isFragmentTabDataIsNull(): Boolean {
        return cityWalkTwoDetailTabData?.homePage == null
    }

    /**
     * 仅在当前没有数据时设置数据并刷新
     */
    fun setFragmentTabData(fragmentTabData: CityWalkTwoTab) {
        // Once a homePage list is present, later calls are ignored even if they carry newer data.
        if (cityWalkTwoDetailTabData?.homePage == null) {
            cityWalkTwoDetailTabData = fragmentTabData
            initData()
        }
    }

    /**
     * Hides the top bar, binds the module list and wires audio callbacks and the reminder result.
     * It runs from onViewCreated and again from setFragmentTabData when data arrives late.
     */
    private fun initData() {
        gone(binding.linTop)
        binding.tabFragmentList.adapter = cityWalkTwoTabAdapter
        cityWalkTwoTabAdapter.setData(cityWalkTwoDetailTabData?.homePage ?: arrayListOf())
        // When playback finishes, the state goes back to idle so a rebind of item 0 shows the
        // pause icon and "播放".
        MusicPlayerManager.onPlayCompleteListener = {
            tabAudioId = -1
            isAudioPlay = false
            cityWalkTwoTabAdapter.notifyItemChanged(0)
        }
        // A prepared event also clears the state and refreshes item 0, the same as completion.
        MusicPlayerManager.onPlayPreparedListener = {
            isAudioPlay = false
            tabAudioId = -1
            cityWalkTwoTabAdapter.notifyItemChanged(0)
        }
        // Captured right after assignment, so onDestroy compares against these exact instances.
        ownPlayCompleteListener = MusicPlayerManager.onPlayCompleteListener
        ownPlayPreparedListener = MusicPlayerManager.onPlayPreparedListener
        // Emits a pair of activity id and new reminder flag. It dismisses the loading dialog shown
        // by the activities adapter's click, then finds the item in the last page that has
        // activityData. It sets isRemindMe to 1 or 0 on that item.
        cityWalkModel.remindMeRequest.observe(viewLifecycleOwner) {
            AppLoadingDialog.getInstance().dismiss()
            val page = cityWalkTwoDetailTabData?.homePage?.lastOrNull { it.activityData != null }
            val item = page?.activityData?.lastOrNull { item -> item.id == it.first }
            if (page != null && item != null) {
                item.isRemindMe = if (it.second) 1 else 0
                val index = page.activityData?.indexOfFirst { channelData -> channelData.id == it.first }
                if (index != null && index != -1) {
                    page.activityData!![index] = item
                }
                // The refresh targets the first page with activityData. Example: homePage [intro,
                // food, activities] gives index1 = 2, so position 2 rebinds and its new activities
                // adapter shows the updated reminder icon.
                val index1 = cityWalkTwoDetailTabData?.homePage?.indexOfFirst { item -> item.activityData != null }
                if (index1 != null && index1 != -1) {
                    cityWalkTwoDetailTabData?.homePage!![index1].activityData = page.activityData
                    cityWalkTwoTabAdapter.notifyItemChanged(index1)
                }
            }
        }

    }


    /**
     * 切换播放中动画与暂停图标
     */
    private fun audioControlAnim(
        pagPlayViewAudio: PAGView,
        pauseImg: ImageView,
        playStatue: TextView,
        isAnim: Boolean = false
    ) {
        pagPlayViewAudio.setVisible(isAnim)
        pauseImg.setVisible(!isAnim)
        playStatue.text = if (isAnim) "播放中" else "播放"
        if (isAnim) {
            val file = PAGFile.Load(
                requireActivity().assets,
                "city_walk_two_tab_audio_play.pag"
            )
            pagPlayViewAudio.setComposition(file)
            pagPlayViewAudio.setRepeatCount(-1)
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    /**
     * Outer module list. Its items are the same page objects held in
     * cityWalkTwoDetailTabData.homePage, which is why the remindMe observer's in-place edits
     * appear after a notify.
     */
    inner class CityWalkTwoTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items: MutableList<CityWalkTwoHomePage> = ArrayList()
        public fun getItems(): List<CityWalkTwoHomePage> {
            return items
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            vieType: Int
        ): RecyclerView.ViewHolder {
            // Types 1 to 6 map to the six holders. Any other value, including -1 for a page with
            // no data, falls back to the intro holder, which then binds with null intro data and
            // shows an empty text and image list.
            return when (vieType) {
                1 -> TabTypeViewHolder(
                    ItemCityWalkTwoTabOneBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                2 -> TabType1ViewHolder(
                    ItemCityWalkTwoTabOne1Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                3 -> TabType2ViewHolder(
                    ItemCityWalkTwoTab2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                4 -> TabType3ViewHolder(
                    ItemCityWalkTwoTabOne3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                5 -> TabType4ViewHolder(
                    ItemCityWalkTwoTabOne4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                6 -> TabType5ViewHolder(
                    ItemCityWalkTwoTabOne5Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                else -> TabTypeViewHolder(
                    ItemCityWalkTwoTabOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Checked in a fixed order, so the first non-null field wins. A page with both
            // foodData and routeData is type 2, and its routes are never shown.
            val item = items[position]
            return if (item.introData != null) {
                1
            } else if (item.foodData != null) {
                2
            } else if (item.activityData != null) {
                3
            } else if (item.routeData != null) {
                4
            } else if (item.playScenicData != null) {
                5
            } else if (item.h5Data != null) {
                6
            } else {
                -1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder receives the field its view type was chosen from. moduleName!! throws if
            // any page has a null moduleName.
            val item = items[position]
            if (holder is TabTypeViewHolder) {
                holder.bind(item.introData, item.moduleName!!, position)
            } else if (holder is TabType1ViewHolder) {
                holder.bind(item.foodData, item.moduleName!!, position)
            } else if (holder is TabType2ViewHolder) {
                holder.bind(item.activityData, item.moduleName!!, position)
            } else if (holder is TabType3ViewHolder) {
                holder.bind(item.routeData, item.moduleName!!, position)
            } else if (holder is TabType4ViewHolder) {
                holder.bind(item.playScenicData, item.moduleName!!, position)
            } else if (holder is TabType5ViewHolder) {
                holder.bind(item.h5Data, item.moduleName!!, position)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The incoming list is copied into items, so the caller's list can change without
         * affecting the adapter until setData is called again.
         */
        fun setData(data: List<CityWalkTwoHomePage>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        inner class TabTypeViewHolder(private val binding: ItemCityWalkTwoTabOneBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: CityWalkTwoIntroData?,
                moduleName: String,
                position: Int
            ) {

                // A fresh image adapter is made on every bind, so recycled holders never keep the
                // previous page's images.
                var cityWalkTwoAboutAdapter = CityWalkTwoAboutAdapter()
                binding.aboutImgList.adapter = cityWalkTwoAboutAdapter
                cityWalkTwoAboutAdapter.setData(data?.imgUrl ?: arrayListOf())
                binding.tvName.text = moduleName
                binding.tvAbout.text = data?.content?: ""

                // Redraws the indicator from the shared state on each bind. This is how
                // notifyItemChanged(0) turns fragment state into the visible play or pause icon.
                audioControlAnim(
                    binding.pagPlay,
                    binding.imPlay,
                    binding.tvPlayStatue,
                    tabAudioId != -1 && isAudioPlay
                )
                // Autoplay happens once per fragment, because isFirstPlay is cleared here. The
                // city id is also added to the list that onViewCreated checks, so later fragments
                // for the same city skip it.
                if (isFirstPlay) {
                    audioControlAnim(
                        binding.pagPlay,
                        binding.imPlay,
                        binding.tvPlayStatue,
                        true
                    )
                    isFirstPlay = false

                    val isContainId =  LoadingApp.isFirstStart().lastOrNull { it == cityDetailBody?.cityId }
                    if (isContainId == null) {
                        // A null cityId is stored as an empty string.
                        LoadingApp.isFirstStart().add(cityDetailBody?.cityId?:"")
                    }
                    tabAudioId = -1210
                    MusicPlayerManager.playUrl(data?.audioUrl ?: "", false, true)
                    isAudioPlay = true
                }

                // With no active session, playback starts from the intro's audioUrl. Otherwise the
                // tap pauses or resumes depending on what MusicPlayerManager.isPlaying() reports
                // at that moment.
                binding.tabPlayControl.setOnClickListener {
                    if (tabAudioId == -1) {
                        tabAudioId = -1210
                        CityWalkDetailActivity.infoWindowData.value = null
                        MusicPlayerManager.playUrl(data?.audioUrl ?: "", false, true)
                        isAudioPlay = true
                        cityWalkTwoTabAdapter.notifyItemChanged(0)
                    } else {
                        if (MusicPlayerManager.isPlaying()) {
                            isAudioPlay = false
                            MusicPlayerManager.pause()
                            cityWalkTwoTabAdapter.notifyItemChanged(0)
                        } else {
                            MusicPlayerManager.resume()
                            isAudioPlay = true
                            cityWalkTwoTabAdapter.notifyItemChanged(0)
                        }
                    }
                }
                // Tapping anywhere on the intro card outside the play control opens
                // CityCultureActivity with tabType 7 and the current detail body. The about images
                // do the same.
                binding.root.setOnClickListener {
                    //跳转城市文化页面
                    ViseLog.e("跳转城市文化页")
                    requireActivity().startActivity(
                        Intent(requireActivity(),CityCultureActivity::class.java).apply {
                            putExtra("tabType",7)
                            putExtra("requestBody",cityDetailBody)
                        }
                    )
                }
            }
        }

        inner class TabType1ViewHolder(private val binding: ItemCityWalkTwoTabOne1Binding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: ArrayList<CityWalkTwoFoodData>?,
                moduleName: String,
                position: Int
            ) {
                binding.tvTitle.text = moduleName
                // Like the other module holders, this creates a new inner adapter per bind, with
                // null data shown as an empty list.
                var cityWalkTwoFoodAdapter = CityWalkTwoFoodAdapter()
                binding.foodList.adapter = cityWalkTwoFoodAdapter
                cityWalkTwoFoodAdapter.setData(data ?: arrayListOf())
            }
        }

        inner class TabType2ViewHolder(private val binding: ItemCityWalkTwoTab2Binding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: ArrayList<CityWalkTwoActivityData>?,
                moduleName: String,
                position: Int
            ) {
                binding.tvTitle.text = moduleName
                var cityWalkTwoFoodAdapter = CityWalkTwoActivitiesAdapter()
                binding.acitvitesList.adapter = cityWalkTwoFoodAdapter
                cityWalkTwoFoodAdapter.setData(data ?: arrayListOf())
            }
        }

        inner class TabType3ViewHolder(private val binding: ItemCityWalkTwoTabOne3Binding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: ArrayList<CityWalkTwoRouteData>?,
                moduleName: String,
                position: Int
            ) {
                binding.tvTitle.text = moduleName

                // Holders are recycled. Without this check, each bind would add another spacing
                // decoration and the gaps would keep growing.
                if (binding.lineList.itemDecorationCount == 0) {
                    binding.lineList.addItemDecoration(GridSpaceItemDecoration(11f.dp, 14f.dp))
                }
                var cityWalkTwoFoodAdapter = CityWalkTwoLinesAdapter()
                binding.lineList.adapter = cityWalkTwoFoodAdapter
                cityWalkTwoFoodAdapter.setData(data ?: arrayListOf())
            }
        }

        inner class TabType4ViewHolder(private val binding: ItemCityWalkTwoTabOne4Binding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: ArrayList<CityWalkTwoPlayScenicData>?,
                moduleName: String,
                position: Int
            ) {
                binding.tvTitle.text = moduleName
                if (binding.scenicList.itemDecorationCount == 0) {
                    binding.scenicList.addItemDecoration(GridSpaceItemDecoration(8f.dp, 8f.dp))
                }
                var cityWalkTwoFoodAdapter = CityWalkTwoHotScenicAdapter()
                binding.scenicList.adapter = cityWalkTwoFoodAdapter
                // One random scenic becomes the large card and the rest go to the list. Example: 4
                // items with indexRandom 2 puts data[2] in the card and data[0], data[1], data[3]
                // in the list. Each rebind may pick a different one. With null or empty data, the
                // card views and the button are not touched.
                if (data != null && data.isNotEmpty()) {
                    val indexRandom = data.indices.random()
                    val itemRandom = data[indexRandom]
                    Glide.with(binding.imScenic.context).load(itemRandom.pictureUrl?.firstOrNull() ?: "").into(binding.imScenic)
                    binding.tvScenicName.text = itemRandom.markerName?:""
                    // A missing scenic or audioNum shows "0处讲解".
                    binding.tvScenicAudioNum.text = "${itemRandom.scenic?.audioNum ?:"0"}处讲解"

                    cityWalkTwoFoodAdapter.setData(data.filterIndexed { index, _ -> index != indexRandom })
                    binding.tvGoScenic.setOnClickListener {
                        // Nothing happens when scenic is null.
                        itemRandom.scenic?.run {
                            AppUtilsLy.goToTheNavigationPage(
                                requireActivity(),
                                scenicId ?: "", scenicName ?: "", this.showType.toString(),
                                false, null, false, true, null, false, false
                            )
                        }
                    }
                }
            }
        }

        inner class TabType5ViewHolder(private val binding: ItemCityWalkTwoTabOne5Binding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: ArrayList<CityWalkTwoH5Data>?,
                moduleName: String,
                position: Int
            ) {
                binding.tvTitle.text = moduleName
                if (binding.nightList.itemDecorationCount == 0) {
                    binding.nightList.addItemDecoration(GridSpaceItemDecoration(11f.dp, 11f.dp))
                }
                var cityWalkTwoH5Adapter = CityWalkTwoH5Adapter()
                binding.nightList.adapter = cityWalkTwoH5Adapter
                cityWalkTwoH5Adapter.setData(data ?: arrayListOf())
            }
        }
    }

    inner class CityWalkTwoAboutAdapter :
        BaseViewBindingAdapter<String, ItemCityWalkTwoAboutBinding>(ItemCityWalkTwoAboutBinding::inflate) {
        /**
         * Only the first image gets a 14dp start margin. Reassigning layoutParams makes the
         * changed margin take effect.
         */
        override fun bindItem(binding: ItemCityWalkTwoAboutBinding, item: String, position: Int) {
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = if (position == 0)  14f.dp else 0
                binding.root.layoutParams = this
            }
            Glide.with(binding.imDbout.context).load(item).into(binding.imDbout)
            binding.root.setOnClickListener {
                ViseLog.e("跳转城市文化页")
                //跳转城市文化页面
                requireActivity().startActivity(
                    Intent(requireActivity(),CityCultureActivity::class.java).apply {
                        putExtra("tabType",7)
                        putExtra("requestBody",cityDetailBody)
                    }
                )
            }
        }
    }

    inner class CityWalkTwoActivitiesAdapter :
        BaseViewBindingAdapter<CityWalkTwoActivityData, ItemCityWalkTwoActivitiesBinding>(ItemCityWalkTwoActivitiesBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoActivitiesBinding,
            item: CityWalkTwoActivityData,
            position: Int
        ) {
            Glide.with(binding.imActivities.context)
                .load(item.imgUrl?.firstOrNull() ?: "")
                .into(binding.imActivities)
            binding.tvPrice.text = item.ticketPrice
            binding.tvAddress.text = item.location
            binding.tvTime.text = item.activityTimeRange
            binding.tvTitle.text = item.activityName
            // Status 1 shows the in-progress badge. Any other status shows a reminder icon chosen
            // by isRemindMe, 1 for already reminded.
            binding.tvStatue.text = if (item.status == 1) "进行中" else "即将开始"
            binding.imStatue.setImageResource(
                if (item.status == 1) R.drawable.city_walk_two_activity_ing_icon_bac
                else {
                    if (item.isRemindMe == 1) R.mipmap.city_walk_two_activities_tiw_un else R.mipmap.city_walk_two_activities_tiw_icon
                }
            )
            binding.root.setOnClickListener {
                // In this file the second argument is 3 for activities, 1 for food and 2 for
                // scenic. A null instance shows nothing.
                val dialogFragment = CityWalkTwoContentDialog.getInstance(item,3)
                if (dialogFragment != null) {
                    // The cast throws if the top activity is not a FragmentActivity.
                    val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    dialogFragment.show(topActivity.supportFragmentManager, "")
                }
            }
            // Only upcoming activities take a reminder tap. The loading dialog shown here is
            // dismissed by the remindMeRequest observer in initData.
            binding.imStatue.setOnClickListener {
                if (item.status != 1) {
                    AppLoadingDialog.getInstance().show(requireActivity())
                    // The current reminded state is sent along with the id.
                    cityWalkModel.remindMe(item.id,item.isRemindMe == 1)
                }
            }
        }
    }

    inner class CityWalkTwoFoodAdapter :
        BaseViewBindingAdapter<CityWalkTwoFoodData, ItemCityWalkTwoFoodBinding>(ItemCityWalkTwoFoodBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoFoodBinding,
            item: CityWalkTwoFoodData,
            position: Int
        ) {
            binding.tvName.text = item.markerName
            binding.tvNum.text = item.score ?:""
            // A null or empty score hides the score view instead of showing a blank label.
            binding.tvNum.setVisible(!item.score.isNullOrEmpty())
            binding.tvPrice.text = item.pricePerPerson
            Glide.with(binding.imFood.context)
                .load(item.pictureUrl?.firstOrNull() ?: "")
                .into(binding.imFood)
            binding.root.setOnClickListener {
                // Resets only this fragment's intro indicator state; the player itself is not
                // called here.
                refAdoutPlayStatue(true)
                // Looks up the full marker in the activity's shared marker list by markerId. If
                // several match, the last one is used. If none match, null is published and passed
                // to the dialog.
                val indexData = CityWalkDetailActivity.allMarkerList.value?.lastOrNull {
                    it.markerId == item.markerId
                }
                CityWalkDetailActivity.infoWindowData.value = indexData
                val dialogFragment = CityWalkTwoContentDialog.getInstance(indexData,1)
                if (dialogFragment != null) {
                    val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    dialogFragment.show(topActivity.supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Not inner, so it uses nothing from the fragment and finds its host through
     * ActivityUtils.getTopActivity.
     */
    class CityWalkTwoLinesAdapter :
        BaseViewBindingAdapter<CityWalkTwoRouteData, ItemCityWalkTwoLinesBinding>(ItemCityWalkTwoLinesBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoLinesBinding,
            item: CityWalkTwoRouteData,
            position: Int
        ) {
            Glide.with(binding.imLines.context).load(item.imgUrl ?: "").into(binding.imLines)
            binding.tvName.text = item.routeName
            binding.root.setOnClickListener {
                //跳转弹窗线路
                var dialogFragmentClassRoute = CityWalkTwoRouteDialogFragment.getInstance(item.routeId)
                if (dialogFragmentClassRoute != null) {
                    // Forwards the route sheet's state changes to
                    // CityWalkDetailActivity.titleStatueView.
                    dialogFragmentClassRoute.setOnBottomSheetStateChange(
                        object : CityWalkRouteFragment.OnBottomSheetStateChangeListener{
                            override fun onBottomSheetStateChange(newState: Int) {
                                CityWalkDetailActivity.titleStatueView.value = newState
                            }
                        }
                    )
                    val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    dialogFragmentClassRoute.show(topActivity.supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Reuses the route item layout for web page entries. A tap opens BannerH5Activity with the
     * entry's url and title.
     */
    inner class CityWalkTwoH5Adapter :
        BaseViewBindingAdapter<CityWalkTwoH5Data, ItemCityWalkTwoLinesBinding>(ItemCityWalkTwoLinesBinding::inflate) {
        override fun bindItem(
            binding: ItemCityWalkTwoLinesBinding,
            item: CityWalkTwoH5Data,
            position: Int
        ) {
            Glide.with(binding.imLines.context).load(item.imgUrl ?: "").into(binding.imLines)
            binding.tvName.text = item.title
            binding.root.setOnClickListener {
                requireActivity().startActivity(
                    Intent(requireActivity(),BannerH5Activity::class.java).apply {
                        putExtra("url",item.url)
                        putExtra("title",item.title)
                    }
                )
            }
        }
    }

    inner class CityWalkTwoHotScenicAdapter :
        BaseViewBindingAdapter<CityWalkTwoPlayScenicData, ItemCityWalkTwoHotScenicBinding>(
            ItemCityWalkTwoHotScenicBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkTwoHotScenicBinding,
            item: CityWalkTwoPlayScenicData,
            position: Int
        ) {
            Glide.with(binding.imScenic.context)
                .load(item.pictureUrl?.firstOrNull() ?: "")
                .into(binding.imScenic)
            binding.tvName.text = item.markerName?:""
            binding.root.setOnClickListener {
                // Same flow as the food adapter, except the dialog is opened with kind 2.
                refAdoutPlayStatue(true)
                val indexData = CityWalkDetailActivity.allMarkerList.value?.lastOrNull {
                    it.markerId == item.markerId
                }
                CityWalkDetailActivity.infoWindowData.value = indexData
                val dialogFragment = CityWalkTwoContentDialog.getInstance(indexData,2)
                if (dialogFragment != null) {
                    val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    dialogFragment.show(topActivity.supportFragmentManager, "")
                }
            }
        }
    }

    companion object {
        /**
         * The bundle keys written here must match the keys read in onViewCreated.
         */
        fun newInstance(tabType: Int, data: CityWalkTwoTab,cityDetailBody: CityWalkDetailBody?) =
            CityWalkTwoDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabType", tabType)
                    putParcelable("CityWalkTwoTab", data)
                    putParcelable("cityDetailBody", cityDetailBody)
                }
            }
    }

    /**
     * Does nothing when no intro session exists. With isStop, it clears the session before
     * refreshing item 0. Without it, it only redraws item 0 from the current state; for example,
     * tabAudioId -1210 with isAudioPlay true redraws the running animation.
     */
    fun refAdoutPlayStatue(isStop: Boolean = false){
        if (tabAudioId == -1) return
        if (isStop) {
            tabAudioId = -1
            isAudioPlay = false
        }
        cityWalkTwoTabAdapter.notifyItemChanged(0)
    }
}
