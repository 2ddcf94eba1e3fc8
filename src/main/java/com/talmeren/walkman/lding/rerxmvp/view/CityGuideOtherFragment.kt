/*
 * Shows one tab of a city guide as a list of markers taken from the activity-scoped view model's
 * marker LiveData. The position stored by newInstance picks the layout: a two-column staggered
 * grid for 1, or a padded single column for 2. The same position goes to Adapter, which sizes each
 * card from it. Tapping a card may first broadcast a music command, then builds a URL from the
 * marker's jump URL plus stored and device values and opens it in CityGuideH5Activity. Reaching
 * the top of the scroll container is reported to the hosting NewCityGuideActivity, which can also
 * call isScrollEnable and setScrollState.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.FragmentOtherBinding
import com.talmeren.walkman.databinding.ItemCityDelicaciesBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.CityGuideH5Activity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.CityGuideItemDiffCallback
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

class CityGuideOtherFragment : Fragment() {
    val TAG = "CityGuideOtherFragment"

    /**
     * activityViewModels returns the one CityGuideViewModel owned by the host activity, so every
     * tab fragment observes the same marker data.
     */
    val viewModel: CityGuideViewModel by activityViewModels()
    /**
     * Set once the view exists; setScrollState checks it so the lateinit binding is never read
     * before onViewCreated.
     */
    var isCreat = false

    companion object {
        /**
         * The position is kept in arguments so it survives fragment re-creation; onViewCreated
         * reads it back with !!, so an instance created without this factory throws there.
         */
        fun newInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = CityGuideOtherFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    lateinit var binding: FragmentOtherBinding
    var adapter: CityGuideOtherFragment.Adapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val position = arguments?.getInt("position")!!

        // Built per view with the same position, so the card sizes set in onBindViewHolder match
        // the layout manager chosen below.
        adapter = Adapter(position, requireContext())

        isCreat = true


        when (position) {
            1 -> {
                binding.recyclerView.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.recyclerView.addItemDecoration(
                    GridSpaceItemDecoration(16F.getDp(), 12.5f.getDp())
                )

                binding.recyclerView.adapter = adapter


                // A zero change duration stops the cross-fade when submitList updates items that
                // are already shown.
                binding.recyclerView.itemAnimator?.changeDuration = 0
            }
            2 -> {
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)


                binding.recyclerView.adapter = adapter

                // The linear list gets 16dp side padding on the RecyclerView itself rather than
                // from an item decoration.
                binding.recyclerView.setPadding(16F.getDp(), 0, 16F.getDp(), 0)

                binding.recyclerView.itemAnimator?.changeDuration = 0
            }
        }


        // Bound to viewLifecycleOwner so the observer is removed with the view; a null or empty
        // tab list leaves the current list as it is.
        viewModel.guideCityMarkerLiveData.observe(viewLifecycleOwner) {
            if (it.scTabList.isNullOrEmpty()) return@observe
            when (position) {
                // The fragment position also indexes scTabList, so position 2 shows the markers of
                // the third tab.
                1 -> adapter!!.submitList(it.scTabList[position].markers)
                2 -> adapter!!.submitList(it.scTabList[position].markers)
            }
        }

        adapter!!.onItemClickListener = object :
            Adapter.OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> {
            override fun onItemClick(
                item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
                position: Int
            ) {

                if (MusicService.current_status == 0) {
                    //播放音乐
                    MusicController.sendBroadcastOnCommand(1)
                }

                // The token is read from preferences under "ACCESS_TOKEN"; when it is null or
                // empty the "&at=" parameter is left out, and otherwise the same parameters follow
                // it.
                val at =
                    SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")


                val url: String
                if (at.isNullOrEmpty()) {
                    // Every parameter is joined with "&", so the result is only a well-formed
                    // query if jumpMapUrl already contains one. For example, with no token, no
                    // user info and the switch off, "...?id=5" becomes
                    // "...?id=5&st=3&ap=<versionCode>&di=<deviceId>&isSwitchNetwork=0&isAnchor=0".
                    url =
                        item.jumpMapUrl + "&st=" + 3 + "&ap=" + AppUtilsLy.getVersionCode(
                            LoadingApp.getContext()
                        ) + "&di=" + DeviceUtils.getDeviceId() + "&isSwitchNetwork=" + (if (SpManager.instance!!
                                .isSwitchToTencentCloud(LoadingApp.getContext())
                        ) 1 else 0) + "&isAnchor=" + (if (GlobalLiveData.userInfoLiveData.value != null)
                            GlobalLiveData.userInfoLiveData.value!!.isAnchor else 0)
                } else {
                    url =
                        item.jumpMapUrl + "&at=" + at + "&st=" + 3 + "&ap=" + AppUtilsLy.getVersionCode(
                            LoadingApp.getContext()
                        ) + "&di=" + DeviceUtils.getDeviceId() + "&isSwitchNetwork=" + (if (SpManager.instance!!
                                .isSwitchToTencentCloud(LoadingApp.getContext())
                        ) 1 else 0) + "&isAnchor=" + (if (GlobalLiveData.userInfoLiveData.value != null)
                            GlobalLiveData.userInfoLiveData.value!!.isAnchor else 0)
                }

                val mActivity = requireActivity()
                val gotoUserInfo = Intent(mActivity, CityGuideH5Activity::class.java)
                gotoUserInfo.putExtra("url", url)
                mActivity.startActivity(gotoUserInfo)
            }


        }

        // Only the exact top (scrollY 0) notifies the host; a detached fragment or a host of
        // another type throws, and that is caught and logged.
        binding.otherScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == 0) {
                try {
                    (requireActivity() as NewCityGuideActivity).setScrollStatue()
                } catch (e: Exception) {
                    ViseLog.e("not attached to an activity.")
                }

            }
        }
    }


    /**
     * Returns true when the content is at least 700dp taller than the viewport. Measured sizes are
     * used, so before the first layout both heights are 0 and the result is false.
     */
    fun isScrollEnable(): Boolean {
        return binding.otherScroll.getChildAt(0).measuredHeight - binding.otherScroll.measuredHeight >= 700F.getDp()
    }


    /**
     * Resets the scroll container to its top, but only once the view has been created.
     */
    fun setScrollState(){
        if (isCreat)
            binding.otherScroll.scrollTo(0,0)
    }


    /**
     * ListAdapter diffs each submitted list against the current one with
     * CityGuideItemDiffCallback; index carries the fragment position.
     */
    class Adapter(val index: Int,val context: Context) :
        ListAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker, Adapter.ViewHolder>(
            CityGuideItemDiffCallback()
        ) {

        /**
         * Assigned by the fragment after construction; while it is null, clicks do nothing.
         */
        var onItemClickListener: OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>? =
            null

        inner class ViewHolder(val binding: ItemCityDelicaciesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // Installed once per holder, and the position is read at click time, so a recycled
                // holder reports its current item. The checks skip NO_POSITION during removal and
                // positions past a shorter currentList.
                binding.root.setOnClickListener {
                    // 在这里处理点击事件
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION && pos < currentList.size)
                        onItemClickListener?.onItemClick(currentList[pos], pos)
                }
            }
        }

        interface OnItemClickListener<T> {
            fun onItemClick(item: T, position: Int)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding =
                ItemCityDelicaciesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }


        /**
         * Holders are recycled, so height, margin and radius are reset on every bind and then
         * overridden by index. For index 1, position 0 is 220dp tall, the other items are 180dp,
         * and imLook is shown. For other indexes, cards are 193dp tall with a 16dp top margin and
         * 12dp radius.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val data = currentList[position]

            // Hidden by default so a recycled holder never keeps the icon; only index 1 shows it
            // again.
            binding.imLook.gone()

            val p = binding.imCard.layoutParams as ConstraintLayout.LayoutParams
            p.height = AutoSizeUtils.dp2px(context,180F)
            p.topMargin = AutoSizeUtils.dp2px(context,0F)
            binding.imCard.radius = AutoSizeUtils.dp2px(context,5F).toFloat()

            if (index == 1) {

                //TODO 这个地方需要修改下，0是第一个其他是双列
                if (position == 0)
                    p.height = AutoSizeUtils.dp2px(context, 220f)
                else p.height = AutoSizeUtils.dp2px(context,180F)

                binding.imLook.visible()
            }
            else{
                binding.imCard.radius = AutoSizeUtils.dp2px(context,12F).toFloat()
                p.topMargin = AutoSizeUtils.dp2px(context,16F)
                p.height = AutoSizeUtils.dp2px(context,193F)
            }
            // The adapter's context comes from requireContext() in the fragment, and the click
            // opens the host's image dialog with this item's picture URL and name.
            binding.imLook.setOnClickListener {
                (context as NewCityGuideActivity).imageShowDialog("${data.pictureUrl}","${data.markerName}","")
            }
            // Assigning the params back asks for a new layout with the changed height and margin.
            binding.imCard.layoutParams = p
            // The string templates turn a null pictureUrl or markerName into the text "null".
            Glide.with(binding.imBac).load("${data.pictureUrl}").into(binding.imBac)
            binding.tvTitle.text = "${data.markerName}"

        }
    }

}
