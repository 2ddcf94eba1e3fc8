/*
 * Builds a bottom-sheet dialog that lists a scenic spot's guide audio as one ViewPager page per
 * tab, with a TabLayout whose custom tab views are restyled as the selection moves. All data comes
 * from the activity-scoped GuideAudioViewModel, read once through lazy properties, together with
 * static flags on GuideActivity such as isMuseum and scenicId. onViewCreated applies the museum
 * theme, wires the continuous-playback button and then calls initDataAndTabView. That method fills
 * the pager adapter and tabViewItem in step, links the pager and tabs, attaches the custom views
 * and opens the page matching the playing song. Continuous playback is gated on VIP status or a
 * separate unlock, and is saved through AppUtilsLy.
 */
package com.talmeren.walkman.lding.ui.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogFragmentGudieAudioBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioTabFragment
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog

class GuideAudioDialogFragment : DialogFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Custom tab views, one per page added to the adapter and in the same order, so index i here
     * matches tab i and page i after setupWithViewPager.
     */
    private val tabViewItem: ArrayList<View> = arrayListOf()
    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    /**
     * Collects the scenic object of every eligible "ssc" marker found while building the tabs.
     */
    private val scendGuideList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>()
    lateinit var binding: DialogFragmentGudieAudioBinding
    companion object {
        /**
         * Takes no arguments, because the dialog reads everything from the shared view model and
         * GuideActivity statics.
         */
        fun instance(): GuideAudioDialogFragment {
            return GuideAudioDialogFragment()
        }
    }
    /**
     * Scoped to the host activity, so the dialog sees the scenic audio and detail data the
     * activity already loaded rather than its own copy.
     */
    val vm : GuideAudioDetailActivity.GuideAudioViewModel by activityViewModels()
    /**
     * 数据结果
     */
    val dataRsp: GuideDataRsp? by lazy {
        vm.scenicAudioData.value
    }
    val scenicDetailsRsp: ScenicDetailsRsp.ContentDTO? by lazy {
        vm.scenicDetail.value
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Styles the dialog window as a full-width sheet anchored to the bottom with a transparent
        // background; dialog is null when the fragment is not shown as a dialog, and the block is
        // then skipped.
        dialog?.window?.run {
            this.decorView.setPadding(0, 0, 0, 0)
            this.attributes.gravity = Gravity.BOTTOM
            this.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.attributes.windowAnimations =  R.style.BottomDialog
            // Reassigning attributes calls Window.setAttributes, which is what makes the gravity,
            // size and animation edits above take effect.
            this.attributes = this.attributes
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setCanceledOnTouchOutside(true)

        binding = DialogFragmentGudieAudioBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.audioViewPager.setBackgroundColor(Color.WHITE)
        // In museum mode the default indicator and backgrounds are replaced with the museum
        // drawables and a cream page colour.
        if (GuideActivity.isMuseum ){
            binding.tabTitle.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            binding.tabTitle.setSelectedTabIndicator(resources.getDrawable(R.drawable.tab_museum_style, null))
            binding.playViewBac.setBackgroundResource(R.drawable.guide_museum_audio_bac)
            binding.playViewTopBac.setBackgroundResource(R.drawable.bg_oval_museum)
            binding.ivPlayerIcon.setBackgroundResource(R.drawable.bl_lx_museum)
            binding.audioViewPager.setBackgroundColor(Color.parseColor("#FAEFDE"))
        }

        binding.hideorshow.setOnClickListener {
            dismiss()
        }
        binding.ivPlayerIcon.setOnClickListener {
            changePlayMode()
        }
        // The button starts selected only when continuous play is on, its type is 0 or 1, and it
        // was saved for the current GuideActivity.scenicId.
        val continuouslyStatue = AppUtilsLy.getContinuouslyStatue()
        binding.ivPlayerIcon.isSelected =
            continuouslyStatue.isContinuous && (continuouslyStatue.type == 0 || continuouslyStatue.type == 1)
                    && continuouslyStatue.id == GuideActivity.scenicId
        initDataAndTabView()
    }
    /**
     * Toggles continuous playback: unpurchased users get a toast, visitors get the login dialog,
     * and otherwise the selected state flips and is saved with type 0 for the current scenic.
     */
    private fun changePlayMode() {
        if (!hasPurchased()) {
            ToastUtils.show("试听模式暂不支持开启连续播放功能")
            return
        }
        if (activateTimeFinish()) {
            return
        }
        if(binding.ivPlayerIcon.isSelected){
            binding.ivPlayerIcon.isSelected = false
            ToastUtils.show(getString(R.string.text_disable_continuous_playback))
            if(HistoryUtil.list.lastIndex == -1){
                AppUtilsLy.saveContinuouslyStatue(0, false, GuideActivity.scenicId)
            }else{
                AppUtilsLy.saveContinuouslyStatue(0, false, GuideActivity.scenicId)
            }
        }else{
            binding.ivPlayerIcon.isSelected = true
            ToastUtils.show(getString(R.string.text_enable_continuous_playback))
            if(HistoryUtil.list.lastIndex == -1){
                AppUtilsLy.saveContinuouslyStatue(0, true, GuideActivity.scenicId)
            }else{
                AppUtilsLy.saveContinuouslyStatue(0, true, GuideActivity.scenicId)
            }
            // Turning continuous playback on also clears LoadingApp.isAutoGuide.
            LoadingApp.isAutoGuide = false
        }
    }
    /**
     * 填充适配的tab
     */
    fun initDataAndTabView() {
        var index = 0
        // If the data or its tab list is null, the return leaves the whole method and no pager or
        // tabs are set up.
        dataRsp.let { dataRsp ->
            dataRsp?.content?.tabs.let { tabs ->
                if (tabs == null){
                    return
                }
                tabViewItem.clear()
                ViseLog.e("tabs: ${tabs.isEmpty()}")
                customFragmentPagerAdapter = CustomFragmentPagerAdapter(childFragmentManager)
                customFragmentPagerAdapter?.cleanFrag()
                for (j in tabs.indices){
                    // If several tabs match the playing song's tabType, the last one wins; with no
                    // song or no match, index stays 0. Only tabs that get a page count.
                    val pageCount = tabViewItem.size
                    // Type "0" tabs show markers; a marker counts only if its type is sc, nsc or
                    // ssc and it has audio. markers must be non-null here, and ssc markers must
                    // carry a scenic object.
                    if (tabs[j].tabType == "0"){
                        val tabList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
                        tabs[j].markers!!.forEach {
                            if((it.markerType == "sc"||
                                        it.markerType == "nsc"||
                                        it.markerType == "ssc") && it.audio != null){
                                if(it.markerType == "ssc") scendGuideList.add(it.scenic!!)
                                tabList.add(it)
                            }
                        }
                        // A tab with no eligible markers gets neither a page nor a tab view, so
                        // both lists stay the same length. For example, three eligible markers
                        // with guideType "1" give the guide_spots title plus "(3)".
                        if(tabList.isNotEmpty()){
                            customFragmentPagerAdapter?.addFrag(
                                GuideAudioTabFragment().newInstance(
                                    id = tabs[j].tabType!!, po = 0,
                                    playerList = tabList, playerOtherList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>(),
                                    explainShowImg = (scenicDetailsRsp?.isShowMarkerImg).toString(),
                                    markerId = tabs[j].markerId ?: ""
                                ),
                                (
                                    if (GuideActivity.isMuseum) {
                                        requireView().resources.getString(
                                            R.string.guide_pavilion
                                        )
                                    } else {
                                        if (scenicDetailsRsp?.guideType == "1") requireView().resources.getString(R.string.guide_spots) else tabs[j].tabName
                                    }
                                            ) + "(${tabList.size})"
                            )
                            tabViewItem.add(
                                tabIcon(
                                    (
                                        (
                                                if (GuideActivity.isMuseum) {
                                                    requireView().resources.getString(
                                                        R.string.guide_pavilion
                                                    )
                                                } else {
                                                    if (scenicDetailsRsp?.guideType == "1") requireView().resources.getString(
                                                        R.string.guide_spots
                                                    ) else tabs[j].tabName
                                                }
                                            ) + "(${tabList.size})"
                                            ),
                                    R.drawable.tab_img_0
                                )
                            )
                        }

                    }else{
                        // Other tab types use childAudio, which must be non-null; po is 1 for type
                        // "1" and 2 for any other type, while marker tabs pass 0.
                        val list = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>()
                        if (tabs[j].childAudio!!.isNotEmpty()){
                            list.clear()
                            list.addAll(tabs[j].childAudio!!)

                            customFragmentPagerAdapter?.addFrag(
                                GuideAudioTabFragment().newInstance(
                                    id = tabs[j].tabType!!, po =if(tabs[j].tabType == "1") {1} else {2},
                                    playerList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>(), playerOtherList = list,
                                    explainShowImg = tabs[j].explainShowImg ?: "0",
                                    markerId = tabs[j].markerId ?: ""
                                ),
                                tabs[j].tabName!! + "(${tabs[j].childAudio!!.size})"
                            )
                            // Type "1" tabs get icon tab_img_1 and all remaining non-marker types
                            // get tab_img_2. In museum mode tabIcon ignores the icon.
                            if (tabs[j].tabType == "1"){
                                tabViewItem.add(tabIcon(tabs[j].tabName!! + "(${tabs[j].childAudio!!.size})", R.drawable.tab_img_1))
                            }
                            else{
                                tabViewItem.add(tabIcon(tabs[j].tabName!! + "(${tabs[j].childAudio!!.size})", R.drawable.tab_img_2))
                            }
                        }
                    }
                    // Example: tabs of types "0" with no eligible markers, "1" and "2", with the
                    // playing song of type "2". Pages are added only for "1" and "2", and the
                    // pageCount seen at "2" is 1, so index becomes 1.
                    if(MusicService.song!=null&&tabs[j].tabType == MusicService.song!!.tabType&&tabViewItem.size > pageCount){
                        index = pageCount
                    }
                }

                binding.audioViewPager.adapter = customFragmentPagerAdapter


                // Keeps every page alive instead of only its neighbours, so switching tabs does
                // not recreate the fragments.
                binding.audioViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count

                // Selecting a page selects its tab, and onTabSelected sets the page from the tab;
                // the two listeners keep pager and tabs in sync in both directions.
                binding.audioViewPager.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        val tab: TabLayout.Tab = binding.tabTitle.getTabAt(position)!!
                        tab.select()
                    }
                })

                binding.tabTitle.addOnTabSelectedListener(this)
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the
                // custom views must be attached after this call.
                binding.tabTitle.setupWithViewPager(binding.audioViewPager)

                for (i in tabViewItem.indices) {
                    binding.tabTitle.getTabAt(i)!!.customView = tabViewItem[i]
                    // Only the first tab is styled as selected here; if index is not 0, setting
                    // currentItem below moves the selection and the listener restyles both tabs.
                    if(i==0) {
                        if (GuideActivity.isMuseum){
                            if (binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                                binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setTextColor(Color.parseColor("#99481F"))
                            }
                            if (binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                                binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setBackgroundResource(R.drawable.guide_museum_tab_sel_icon)
                            }
                        }else{
                            if (binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tab_text) != null) {
                                binding.tabTitle.getTabAt(i)!!.customView?.findViewById<TextView>(R.id.tab_text)!!.setTextColor(Color.parseColor("#262626"))
                            }
                        }
                    }
                }
                // Opens the page found for the currently playing song, or page 0 when there is
                // none.
                binding.audioViewPager.currentItem = index
            }
        }

    }

    /**
     * Museum tabs highlight the title text and its background; other tabs only darken the text.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.audioViewPager.currentItem = tab.position
        if(GuideActivity.isMuseum){
            if (tab.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                tab.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setTextColor(Color.parseColor("#99481F"))
            }
            if (tab.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                tab.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setBackgroundResource(R.drawable.guide_museum_tab_sel_icon)
            }
        }else{
            if (tab.customView?.findViewById<TextView>(R.id.tab_text) != null) {
                tab.customView?.findViewById<TextView>(R.id.tab_text)!!.setTextColor(Color.parseColor("#262626"))
            }
        }
    }

    /**
     * Reverses the onTabSelected styling with grey text and, in museum mode, the unselected
     * background.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if(GuideActivity.isMuseum){
            if (tab?.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                tab.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setTextColor(Color.parseColor("#999999"))
            }
            if (tab?.customView?.findViewById<TextView>(R.id.tv_museum_title) != null) {
                tab.customView?.findViewById<TextView>(R.id.tv_museum_title)!!.setBackgroundResource(R.drawable.guide_museum_tab_unsel_icon)
            }
        }else{
            if (tab?.customView?.findViewById<TextView>(R.id.tab_text) != null) {
                tab.customView?.findViewById<TextView>(R.id.tab_text)!!.setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Inflates with a null parent, so root layout params from the XML are not applied; the layout
     * and the ids used depend on isMuseum.
     */
    private fun tabIcon(name: String, iconID: Int): View {
        var view : View

        if (GuideActivity.isMuseum){
            view = LayoutInflater.from(context).inflate(R.layout.guide_museum_tab, null)
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.icon_view, null)
        }

        if (GuideActivity.isMuseum){
            view.findViewById<TextView>(R.id.tv_museum_title).text = name
        }else{
            view.findViewById<TextView>(R.id.tab_text).text = name
            view.findViewById<ImageView>(R.id.tab_img).setImageResource(iconID)
        }
        return view

    }
    /**
     * Returns true when it has shown a blocking dialog and the caller should stop: the login
     * dialog for visitors, or the VIP equity dialog for users who have not purchased.
     */
    private fun activateTimeFinish() : Boolean {
        if (isVisitor() ) {
            LoginDialog.getInstance()?.show(requireActivity().supportFragmentManager, "LoginDialog")
            return true
        }
        if (!hasPurchased()) {
            VipEquityDialog.getInstance("导览页")
                ?.show(requireActivity().supportFragmentManager, "VipEquityDialog")
            return true
        }
        return false
    }

    /**
     * True for VIP users or when the scenic detail reports a separate unlock of 1; if the detail
     * is null, only VIP counts.
     */
    private fun hasPurchased() : Boolean {
        return isVIP() || scenicDetailsRsp?.isSeparateUnlockEquity == 1
    }
}
