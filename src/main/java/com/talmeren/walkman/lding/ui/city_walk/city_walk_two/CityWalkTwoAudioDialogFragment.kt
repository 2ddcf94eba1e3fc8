/*
 * Shows a bottom-sheet radio picker with a player bar, a grid of categories from the first radio
 * entry, and a tabbed station grid from the last entry. The station list arrives as a Parcelable
 * list in the arguments, and onViewCreated reads it and wires the adapters and click listeners.
 * Playback goes through MusicPlayerManager. The station being played is shared through
 * CityWalkDetailActivity.radioAudioData: this dialog writes to it when it starts a station and
 * observes it to refresh the cover, the labels and the play icon. A companion reference makes
 * getInstance hand out one instance at a time, until dismiss or onDestroy clears it.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogCityWalkTwoAudioBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoRadioBinding
import com.talmeren.walkman.databinding.ItemRadioAudioTabBinding
import com.talmeren.walkman.lding.entity.CityWalkTwoRadioStationData
import com.talmeren.walkman.lding.entity.RadioStationList
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.random.Random

class CityWalkTwoAudioDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The instance handed out by getInstance; dismiss and onDestroy reset it to null so a new
         * one can be created.
         */
        private var dialogFragment: CityWalkTwoAudioDialogFragment? = null
        /**
         * Converted to pixels once, when the companion initialises, and used as both the sheet
         * height and the peek height.
         */
        private var dialogHeight: Int = getDp(647f)

        /**
         * Creates a fragment only when none is held, so a second call while one exists returns
         * null and the caller must handle that. The list is stored under "radioData" and read back
         * in onViewCreated.
         */
        fun getInstance(radioData: ArrayList<CityWalkTwoRadioStationData>): CityWalkTwoAudioDialogFragment? {
            return if (dialogFragment == null) {
                val bundle = Bundle().apply {
                    putParcelableArrayList("radioData", radioData)
                }
                dialogFragment = CityWalkTwoAudioDialogFragment().apply {
                    arguments = bundle
                }
                dialogFragment
            } else {
                null
            }
        }
    }

    private val cityWalkTwoRadioTabAdapter: CityWalkTwoRadioTabAdapter by lazy {
        CityWalkTwoRadioTabAdapter()
    }
    private val cityWalkTwoRadioAudioAdapter: CityWalkTwoRadioAudioAdapter by lazy {
        CityWalkTwoRadioAudioAdapter()
    }
    private val cityWalkTwoRadioAudioAdapter2: CityWalkTwoRadioAudioAdapter2 by lazy {
        CityWalkTwoRadioAudioAdapter2()
    }
    /**
     * Receives 0 after a pause and 1 after a resume, from the play button or from tapping the
     * playing station; starting a new station does not invoke it.
     */
    var retryListener: ((Int) -> Unit)? = null

    private lateinit var binding: DialogCityWalkTwoAudioBinding

    /**
     * Kept in a field so the LiveData observer can look up the first entry's categories.
     */
    private var radioData: ArrayList<CityWalkTwoRadioStationData>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCityWalkTwoAudioBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val radioData = arguments?.getParcelableArrayList<CityWalkTwoRadioStationData>("radioData")
        this.radioData = radioData
        // Without this argument no list or play, next or previous button is wired; only the close
        // button, the initial icon and the observer are set up.
        if (radioData != null) {
            // Flattens every station of every category of every entry into one pool for next and
            // previous; entries whose categories hold 3 and 5 stations give a pool of 8.
            val tempList = arrayListOf<RadioStationStationList>()
            radioData.forEach { data ->
                data.categoryList.forEach { list ->
                    tempList.addAll(list.stationList)
                }
            }
            binding.audioTabList.adapter = cityWalkTwoRadioTabAdapter
            cityWalkTwoRadioTabAdapter.setData(radioData.last().categoryList.map { it.category }.toList())
            binding.audioMoreList.addItemDecoration(
                GridSpaceItemDecoration(
                    getDp(11f),
                    getDp(10f)
                )
            )
            binding.audioMoreList.adapter = cityWalkTwoRadioAudioAdapter
            // Starts on the first category, matching the default tabIndex of 0.
            cityWalkTwoRadioAudioAdapter.setData(radioData.last().categoryList.first().stationList)
            binding.tvAudioTitle.text = radioData.first().typeName
            binding.tvAudioMore.text = radioData.last().typeName

            binding.audioTopList.addItemDecoration(
                GridSpaceItemDecoration(
                    getDp(11f),
                    getDp(10f)
                )
            )
            binding.audioTopList.adapter = cityWalkTwoRadioAudioAdapter2
            // The top grid lists the first entry's categories themselves rather than stations.
            cityWalkTwoRadioAudioAdapter2.setData(radioData.first().categoryList)
            cityWalkTwoRadioTabAdapter.setOnItemClickListener(object :
                BaseViewBindingAdapter.OnItemClickListener<String> {
                override fun onItemClick(item: String, position: Int) {
                    // Tapping the selected tab does nothing; otherwise the tabIndex setter
                    // restyles the tabs and the grid switches to that category, indexed in the
                    // same list the tabs came from.
                    if (position != cityWalkTwoRadioTabAdapter.tabIndex) {
                        cityWalkTwoRadioTabAdapter.tabIndex = position
                        cityWalkTwoRadioAudioAdapter.setData(radioData.last().categoryList[position].stationList)
                    }
                }
            })
            // Next and previous both pick a random station from the whole pool, so neither follows
            // any order.
            binding.audioNext.setOnClickListener {
                playAudio(tempList)
            }
            binding.audioPre.setOnClickListener {
                playAudio(tempList)
            }
            binding.audioPlay.setOnClickListener {
                // Once any station has been set, the button toggles pause and resume; before that
                // it starts a random station from the first entry's first category.
                if (CityWalkDetailActivity.radioAudioData.value != null) {
                    if (MusicPlayerManager.isPlaying()){
                        MusicPlayerManager.pause()
                        retryListener?.invoke(0)
                        binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_play)
                    }else{
                        MusicPlayerManager.resume()
                        retryListener?.invoke(1)
                        binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_pause)
                    }
                } else {
                    playAudio(radioData.first().categoryList.first().stationList)
                }
            }
        }


        binding.imClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The icon reflects the shared state when the dialog opens: the pause icon only if a
        // station is set and is playing.
        if (CityWalkDetailActivity.radioAudioData.value != null) {
            if (MusicPlayerManager.isPlaying()){
                binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_pause)
            }else{
                binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_play)
            }
        }else{
            binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_play)
        }
        // LiveData delivers its current value as soon as observation starts. Skipping the icon
        // change on that first delivery keeps the icon chosen above, so a paused station still
        // shows play; later non-null values come from a station just started, so they show pause.
        var firstDelivery = true
        // Bound to the fragment's lifecycle, so updates stop once the fragment is destroyed.
        CityWalkDetailActivity.radioAudioData.observe(this) { data ->
            if (data == null) {
                binding.audioIm.setImageResource(R.mipmap.radio_def_icon)
                binding.tvAudioStatue.setText("点击播放")
                binding.tvAudioName.setText("途途电台")
                binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_play)
            } else {
                if (!firstDelivery) {
                    binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_pause)
                }
                Glide.with(requireContext())
                    .load(data.imgUrl ?: "")
                    .into(binding.audioIm)
                binding.tvAudioStatue.setText("当前播放")
                // Looks for the station's category among the first entry's categories. On a match
                // the label reads "typeName | category"; otherwise it reads "category | title".
                val listData = this.radioData
                    ?.first()
                    ?.categoryList?.findLast { it.category == data.category }
                if (listData != null) {
                    binding.tvAudioName.setText("${this.radioData?.first()?.typeName} | ${data.category}")
                } else {
                    binding.tvAudioName.setText("${data.category} | ${data.title}")
                }

            }
            firstDelivery = false
        }
    }

    /**
     * Sets the pause icon first, then picks an index in [0, size). An empty list makes
     * Random.nextInt throw. Assigning the shared value triggers the observer, which updates the
     * cover and the labels.
     */
    private fun playAudio(radioAudioList: ArrayList<RadioStationStationList>) {
        binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_pause)
        var randomAudioIndex = radioAudioList[Random.nextInt(radioAudioList.size)]
        MusicPlayerManager.playUrl(randomAudioIndex.audioUrl, false, false,true)
        CityWalkDetailActivity.radioAudioData.value = randomAudioIndex
    }



    /**
     * When shown, the sheet container gets dialogHeight as both its height and its peek height, so
     * even the collapsed state shows the whole sheet. The sheet background is made fully
     * transparent and the window dim is removed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                val dialog = it as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheet.layoutParams.height = dialogHeight
                    bottomSheet.requestLayout()
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isHideable = true
                    behavior.skipCollapsed = false
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    behavior.peekHeight = dialogHeight
                    bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
                    dialog.window?.setDimAmount(0f)
                    dialog.window?.setBackgroundDrawableResource(R.color.windows_bac)
                }
            }
        }
    }

    /**
     * setLayout(-1, -1) means MATCH_PARENT for both width and height; the background and dim are
     * set here as well as in the show listener.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //设置弹窗的宽、高
                window.setLayout(-1, -1)
                window.setBackgroundDrawableResource(R.color.windows_bac)
                window.setDimAmount(0f)
            }
        }
    }

    /**
     * Clearing here resets the single-instance check even when the fragment goes away without
     * dismiss(), for example after the close button's dismissAllowingStateLoss.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Resets the companion reference so getInstance can create a fresh dialog.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    /**
     * Equivalent to assigning retryListener directly.
     */
    fun setConfirmListener(confirmListener: (Int) -> Unit) {
        this.retryListener = confirmListener
    }


    inner class CityWalkTwoRadioTabAdapter :
        BaseViewBindingAdapter<String, ItemRadioAudioTabBinding>(ItemRadioAudioTabBinding::inflate) {
        /**
         * The selected tab position; the setter redraws every tab so the bold, selected styling
         * moves.
         */
        var tabIndex = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun bindItem(
            binding: ItemRadioAudioTabBinding,
            item: String,
            position: Int
        ) {
            binding.tvTab.text = item
            // A null typeface leaves unselected tabs in the normal typeface.
            binding.tvTab.typeface = if (tabIndex == position) {
                Typeface.DEFAULT_BOLD
            } else {
                null
            }
            binding.tvTab.isSelected = tabIndex == position
        }
    }


    /**
     * Grid of individual stations for the selected tab.
     */
    inner class CityWalkTwoRadioAudioAdapter :
        BaseViewBindingAdapter<RadioStationStationList, ItemCityWalkTwoRadioBinding>(
            ItemCityWalkTwoRadioBinding::inflate
        ) {

        override fun bindItem(
            binding: ItemCityWalkTwoRadioBinding,
            item: RadioStationStationList,
            position: Int
        ) {
            Glide.with(binding.imImg.context)
                .load(item.imgUrl ?: "")
                .into(binding.imImg)
            binding.tvTitle.text = item.title
            binding.root.setOnClickListener {
                // A tapped station counts as the current one when its title equals the shared
                // station's title; tapping it toggles pause and resume. Any other station starts
                // playing, and the observer then switches the icon to pause.
                if (CityWalkDetailActivity.radioAudioData.value != null && CityWalkDetailActivity.radioAudioData.value?.title == item.title) {
                    if (MusicPlayerManager.isPlaying()) {
                        MusicPlayerManager.pause()
                        retryListener?.invoke(0)
                        this@CityWalkTwoAudioDialogFragment.binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_play)
                    } else {
                        MusicPlayerManager.resume()
                        retryListener?.invoke(1)
                        this@CityWalkTwoAudioDialogFragment.binding.audioPlay.setImageResource(R.mipmap.city_walk_two_audio_pause)
                    }
                } else {
                    MusicPlayerManager.playUrl(item.audioUrl, false, false,true)
                    CityWalkDetailActivity.radioAudioData.value = item
                }

            }
        }
    }


    /**
     * Grid of the first entry's categories; each cell shows the category name and, when tapped,
     * plays a random station from that category through playAudio.
     */
    inner class CityWalkTwoRadioAudioAdapter2 :
        BaseViewBindingAdapter<RadioStationList, ItemCityWalkTwoRadioBinding>(
            ItemCityWalkTwoRadioBinding::inflate
        ) {

        override fun bindItem(
            binding: ItemCityWalkTwoRadioBinding,
            item: RadioStationList,
            position: Int
        ) {
            Glide.with(binding.imImg.context)
                .load(item.imgUrl ?: "")
                .into(binding.imImg)
            binding.tvTitle.text = item.category
            binding.root.setOnClickListener {
                playAudio(item.stationList)
            }
        }
    }


}
