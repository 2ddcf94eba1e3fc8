/*
 * Shows one tab of a guide's audio list and keeps it in step with playback. The po argument picks
 * the mode. With po 0 the marker list is bound to a PlayerScenicAdapter. With any other po the
 * plain audio list is bound to a StoryScenicAdapter. initData builds a reordered copy of the list
 * with flagged items first, and the two header buttons swap the adapter between the original and
 * that copy, while isType records which one is shown. Progress events from EventBus write max and
 * progress into the matching item and redraw its row. setCurrItem scrolls to and selects the item
 * whose audioId matches the newest HistoryUtil entry.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adaptermusic.PlayerScenicAdapter
import com.talmeren.walkman.lding.rerxmvp.adaptermusic.StoryScenicAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.widget.ScrollLayout

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideAudioTabFragment : BaseFragment(), PlayerScenicAdapter.OnPlayClickListener, StoryScenicAdapter.OnPlayClickListener {
    /**
     * Each of these getters looks the view up again through requireView. Reading one before
     * onViewCreated, or after the view is destroyed, throws IllegalStateException.
     */
    val recycleGuideTab: RecyclerView get() = requireView().findViewById(R.id.recycle_guide_tab)
    val linIsguide: LinearLayout get() = requireView().findViewById(R.id.lin_isguide)
    val linAll: LinearLayout get() = requireView().findViewById(R.id.lin_all)
    val tvMarkerAll: TextView get() = requireView().findViewById(R.id.tv_marker_all)
    val tvMarkerAllNumber: TextView get() = requireView().findViewById(R.id.tv_marker_all_number)
    val linBdk: LinearLayout get() = requireView().findViewById(R.id.lin_bdk)
    val tvMarkerBdk: TextView get() = requireView().findViewById(R.id.tv_marker_bdk)
    val tvMarkerBdkNumber: TextView get() = requireView().findViewById(R.id.tv_marker_bdk_number)

    /**
     * Supplied by setRecycle, but only tied to the RecyclerView inside initData. setRecycle must
     * therefore be called before onViewCreated for the association to happen at all.
     */
    private var mScrollerLayout: ScrollLayout? = null
    private lateinit var playerLayoutManager: LinearLayoutManager
    var playerAdapter: PlayerScenicAdapter? = null
    var storyAdapter: StoryScenicAdapter? = null
    /**
     * The marker list used when po is 0, and its reordered copy: playerListBdk holds the same
     * items with the isMustVisit "1" entries moved to the front.
     */
    var playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf()
    var playerListBdk: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf()

    /**
     * The audio list used for other po values, and its reordered copy with the isMustListen 1
     * entries first.
     */
    var playerListBt: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio> = arrayListOf()
    var playerOtherList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio> = arrayListOf()
    /**
     * 0 while the original list is shown and 1 while the reordered copy is shown. setCurrItem and
     * the progress handlers use it so that their indices match what the adapter currently holds.
     */
    var isType = 0
    private var tabType: String = ""
    private var markerId: String = ""
    private var explainShowImg: String = "0"
    /**
     * Builds a new fragment rather than configuring this one. The scalar settings go into the
     * arguments Bundle and are read back in onViewCreated, while both lists are assigned straight
     * to the new instance's fields.
     */
    fun newInstance(id: String, po: Int, playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>, playerOtherList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>, explainShowImg: String, markerId: String): GuideAudioTabFragment {
        val guideFragment = GuideAudioTabFragment()
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("markerId", markerId)
        bundle.putString("explainShowImg", explainShowImg)
        bundle.putInt("po", po)
        guideFragment.arguments = bundle
        guideFragment.playerList = playerList
        guideFragment.playerOtherList = playerOtherList
        return guideFragment
    }
    var po=0
    override fun initView() {
    }
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_guide_audio_tab
    }

    override fun initBundleData(bundle: Bundle) {
    }

    override fun getHttpData(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls assume arguments were set, as newInstance does. Without a Bundle, each of
        // these lines throws NullPointerException.
        tabType = arguments?.getString("id", "")!!
        markerId = arguments?.getString("markerId", "")!!
        explainShowImg = arguments?.getString("explainShowImg", "0")!!
        po=arguments?.getInt("po", 0)!!
        initData()
    }

    fun setRecycle(mScrollerLayout: ScrollLayout) {
        this.mScrollerLayout = mScrollerLayout
    }

    private fun initData() {
        mScrollerLayout?.setAssociatedRecyclerView(recycleGuideTab)
        playerListBdk.clear()
        playerListBt.clear()
        // Kept in a field because setCurrItem scrolls through it with scrollToPositionWithOffset.
        playerLayoutManager = LinearLayoutManager(requireContext())
        recycleGuideTab.layoutManager = playerLayoutManager
        // With no item animator, the frequent notifyItemChanged calls from progress events rebind
        // rows in place without change animations.
        recycleGuideTab.setItemAnimator(null);

        // Marker mode uses the must-visit label. The reordered list is only built here and is not
        // shown until the user taps the second button.
        if (po==0) {
            tvMarkerBdk.text = getString(R.string.text_must_visit)
            playerAdapter = PlayerScenicAdapter(requireContext(), playerList, po, tabType, explainShowImg)
            playerAdapter!!.setOnPlayClickListener(this)
            recycleGuideTab.adapter = playerAdapter

            // must-visit markers first, followed by the remaining ones
            playerListBdk.addAll(playerList)

            // Worked example: playerList [A must, B, C must] leaves [B] after this removal. The
            // loop below walks backward inserting at index 0, first C and then A, giving [A, C, B]
            // with mustVisitCount 2, so flagged items keep their original relative order.
            for (i in playerListBdk.size - 1 downTo 0) {
                if (playerListBdk[i].isMustVisit =="1") {
                    playerListBdk.removeAt(i)
                }
            }
            var mustVisitCount = 0
            for (i in playerList.size - 1 downTo 0) {
                if (playerList[i].isMustVisit == "1") {
                    mustVisitCount++
                    playerListBdk.add(0, playerList[i])
                }
            }

            // The header counts and click listeners are set up only when at least one item is
            // flagged. Otherwise the buttons never switch lists and isType stays 0.
            if (mustVisitCount > 0) {
                linIsguide.visibility = View.VISIBLE
                tvMarkerBdkNumber.text = "($mustVisitCount)"
                tvMarkerAllNumber.text = "(${playerList.size})"
                setBuStyle(true)
                linAll.setOnClickListener { setButtonStatus(0) }
                linBdk.setOnClickListener { setButtonStatus(1) }
            }
        }else{
            // Same steps as the marker branch, but the header starts hidden and the flag is the
            // integer isMustListen rather than the string isMustVisit.
            tvMarkerBdk.text = getString(R.string.text_must_listen)
            linIsguide.visibility=View.GONE
            storyAdapter = StoryScenicAdapter(requireContext(), playerOtherList, tabType, explainShowImg)
            storyAdapter!!.setOnPlayClickListener(this)
            recycleGuideTab.adapter = storyAdapter


            playerListBt.addAll(playerOtherList)

            for (i in playerListBt.size - 1 downTo 0) {
                if (playerListBt[i].isMustListen ==1) {
                    playerListBt.removeAt(i)
                }
            }
            var mustVisitCount = 0
            for (i in playerOtherList.size - 1 downTo 0) {
                if (playerOtherList[i].isMustListen == 1) {
                    mustVisitCount++
                    playerListBt.add(0, playerOtherList[i])
                }
            }

            if (mustVisitCount > 0) {
                linIsguide.visibility = View.VISIBLE
                tvMarkerBdkNumber.text = "($mustVisitCount)"
                tvMarkerAllNumber.text = "(${playerOtherList.size})"
                setBuStyle(true)
                linAll.setOnClickListener { setStoryButtonStatus(0) }
                linBdk.setOnClickListener { setStoryButtonStatus(1) }
            }
        }
        // Runs once at setup so the tab opens scrolled to the last played audio, if it is in this
        // list.
        setCurrItem()
    }

    /**
     * true highlights the All button and dims the other; false does the reverse. Drawables come in
     * museum and guide variants chosen by GuideActivity.isMuseum. In museum mode the selected text
     * stays dark instead of turning blue.
     */
    private fun setBuStyle(isSel: Boolean) {
        val linAllDrawable: Drawable
        val linAllTextColor: Int
        val linAllTextStyle: Typeface

        val linBdkDrawable: Drawable
        val linBdkTextColor: Int
        val linBdkTextStyle: Typeface

        if (isSel) {
            linAllDrawable = requireContext().resources.getDrawable(
                if (GuideActivity.isMuseum) R.drawable.museum_bdk_sel_bac else R.drawable.guide_bdk_sel_bac, null
            )
            linAllTextColor = if (GuideActivity.isMuseum) Color.parseColor("#262626") else Color.parseColor("#10ADFF")
            linAllTextStyle = Typeface.defaultFromStyle(Typeface.BOLD)

            linBdkDrawable = requireContext().resources.getDrawable(
                if (!GuideActivity.isMuseum) R.drawable.guide_bdk_namor_bac else R.drawable.museum_bdk_namor_bac, null
            )
            linBdkTextColor = Color.parseColor("#262626")
            linBdkTextStyle = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            linAllDrawable = requireContext().resources.getDrawable(
                if (GuideActivity.isMuseum) R.drawable.museum_bdk_namor_bac else R.drawable.guide_bdk_namor_bac, null
            )
            linAllTextColor = Color.parseColor("#262626")
            linAllTextStyle = Typeface.defaultFromStyle(Typeface.NORMAL)

            linBdkDrawable = requireContext().resources.getDrawable(
                if (!GuideActivity.isMuseum) R.drawable.guide_bdk_sel_bac else R.drawable.museum_bdk_sel_bac, null
            )
            linBdkTextColor = if (GuideActivity.isMuseum) Color.parseColor("#262626") else Color.parseColor("#10ADFF")
            linBdkTextStyle = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        linAll.background = linAllDrawable
        tvMarkerAll.setTextColor(linAllTextColor)
        tvMarkerAllNumber.setTextColor(linAllTextColor)
        tvMarkerAll.typeface = linAllTextStyle
        tvMarkerAllNumber.typeface = linAllTextStyle

        linBdk.background = linBdkDrawable
        tvMarkerBdk.setTextColor(linBdkTextColor)
        tvMarkerBdkNumber.setTextColor(linBdkTextColor)
        tvMarkerBdk.typeface = linBdkTextStyle
        tvMarkerBdkNumber.typeface = linBdkTextStyle
    }

    /**
     * Switches the marker adapter between playerList (0) and playerListBdk (1), then reselects the
     * current audio, since its row index differs between the two orders. The !! expects po 0, the
     * only mode where playerAdapter is created.
     */
    private fun setButtonStatus(type: Int) {
        isType = type
        if (type == 0) {
            if (!playerListBdk.isEmpty()) {
                setBuStyle(true)
        }
            playerAdapter!!.updateDataSet(playerList, tabType)
        } else {
            if (!playerListBdk.isEmpty()) {
                setBuStyle(false)
            }
            playerAdapter!!.updateDataSet(playerListBdk, tabType)
        }
        setCurrItem()
    }
    /**
     * Story counterpart of setButtonStatus. It passes markerId to the adapter where the marker
     * version passes tabType.
     */
    private fun setStoryButtonStatus(type: Int) {
        isType = type
        if (type == 0) {
            if (!playerListBt.isEmpty()) {
                setBuStyle(true)
        }
            storyAdapter!!.updateDataSet(playerOtherList, markerId)
        } else {
            if (!playerListBt.isEmpty()) {
                setBuStyle(false)
            }
            storyAdapter!!.updateDataSet(playerListBt, markerId)
        }
        setCurrItem()
    }
    /**
     * Depending on po only one adapter exists. Whichever was created has its receiver unregistered
     * before its reference is cleared.
     */
    override fun onDestroy() {
        if (playerAdapter != null) {
            playerAdapter!!.unregistReceiver()
            playerAdapter = null
        }
        if (storyAdapter != null) {
            storyAdapter!!.unregistReceiver()
            storyAdapter = null
        }

        super.onDestroy()
    }

    /**
     * Looks up the newest HistoryUtil entry in whichever list the adapter currently shows, chosen
     * by po and isType. It returns without action when history is empty or the audio is absent,
     * where indexOfFirst gives -1. A resourceType of 0 selects the row in playerAdapter; null or
     * any other value goes to storyAdapter, whose safe call does nothing in marker mode. The
     * selection is posted to the RecyclerView's queue, so it runs after the scroll request rather
     * than within it.
     */
    private fun setCurrItem() {
        if (HistoryUtil.list.lastIndex == -1) return
        lifecycleScope.launch {
            var i = -2
            if (po == 0) {
                if (isType == 0) {
                    // Marker rows compare the id of their nested audio, and the !! throws if a
                    // marker has no audio.
                    i = playerList.indexOfFirst { HistoryUtil.list[HistoryUtil.list.lastIndex].audioId == it.audio!!.audioId }
                } else {
                    i = playerListBdk.indexOfFirst { HistoryUtil.list[HistoryUtil.list.lastIndex].audioId == it.audio!!.audioId }
                }
            } else {
                if (isType == 0) {
                    i = playerOtherList.indexOfFirst { HistoryUtil.list[HistoryUtil.list.lastIndex].audioId == it.audioId }
                } else {
                    i = playerListBt.indexOfFirst { HistoryUtil.list[HistoryUtil.list.lastIndex].audioId == it.audioId }
                }
            }

            if (i == -1 ) return@launch
            if (i == -2 ) return@launch

            val resourceType = HistoryUtil.list[HistoryUtil.list.lastIndex].resourceType
            if (resourceType == null || resourceType != 0) {
                playerLayoutManager.scrollToPositionWithOffset(i, 0)
                recycleGuideTab.post {
                    storyAdapter?.setDefSelectFromItem(i)
                }
            } else {
                playerLayoutManager.scrollToPositionWithOffset(i, 0)
                recycleGuideTab.post {
                    playerAdapter?.setDefSelectFromItem(i)
                }
            }
        }
    }


    override fun isBindEventBusHere(): Boolean {
        return true
    }


    /**
     * POSTING delivers on the sender's thread, and the lifecycleScope launch moves the work onto
     * the main thread, where the list and adapter changes are made. Code 23 updates marker
     * progress and code 24 updates story progress, each from the event's max and progress values.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            if (eventMessage.code == 23) {
                if (po==0) {
                    if (isType == 0) {
                        // index is the row of the newest history entry. The entry before it, if
                        // any, is also redrawn so the previously playing row can refresh. For
                        // example, history [X, Y] with X at row 1 and Y at row 4 redraws rows 1
                        // and 4.
                        var index = playerList.indexOfFirst { it.audio?.audioId == HistoryUtil.list.lastOrNull()?.audioId }
                        if (HistoryUtil.list.size >= 2) {
                            val lastSecondItem = HistoryUtil.list[HistoryUtil.list.size - 2]
                            val prevIndex = playerList.indexOfFirst { it.audio?.audioId == lastSecondItem.audioId }
                            if (prevIndex >= 0 && playerList.isNotEmpty() && playerAdapter != null) {
                                playerAdapter!!.notifyItemChanged(prevIndex)
                            }
                        }
                        if (index == -1) return@launch
                        // Progress is stored on the marker's audio so the row shows it when
                        // rebound. PlayerScenicAdapter.playerDuration is a shared value set from
                        // the same max.
                        playerList[index].audio!!.maxProgress = eventMessage.max
                        playerList[index].audio!!.playProgress = eventMessage.progress

                        if (playerList.isNotEmpty() && po==0) {
                            PlayerScenicAdapter.playerDuration = eventMessage.max
                            if (playerAdapter != null) {
                                playerAdapter!!.notifyItemChanged(index)
                            }
                        }
                    } else {
                        // In the reordered list the match is against MusicService.song rather than
                        // the history entry, and the previous row is not redrawn.
                        if (MusicService.song == null) return@launch
                        for (i in playerListBdk.indices) {
                            if (playerListBdk[i].audio!!.audioId == MusicService.song?.audioId) {
                                playerListBdk[i].audio!!.maxProgress = eventMessage.max
                                playerListBdk[i].audio!!.playProgress = eventMessage.progress

                                if (playerAdapter != null && playerListBdk.size > 0  && po==0) {
                                    PlayerScenicAdapter.playerDuration = eventMessage.max
                                    playerAdapter!!.notifyItemChanged(i)
                                }
                                break
                            }
                        }
                    }
                }
            } else if (eventMessage.code == 24) {

                // Story progress applies only outside marker mode. Like code 23, it updates the
                // first item whose audioId matches the newest history entry and sets the shared
                // StoryScenicAdapter.storyDuration before redrawing that row.
                if (po!=0){
                if (HistoryUtil.list.size > 0) {
                    if (isType == 0) {
                        for (i in playerOtherList.indices) {
                            if (playerOtherList[i].audioId == HistoryUtil.list[HistoryUtil.list.size - 1].audioId) {
                                playerOtherList[i].maxProgress = eventMessage.max
                                playerOtherList[i].playProgress = eventMessage.progress
                                if (storyAdapter != null && playerOtherList.size > 0) {
                                    StoryScenicAdapter.storyDuration = eventMessage.max
                                    storyAdapter!!.notifyItemChanged(i)
                                }
                                break
                            }
                        }
                    } else {
                        for (i in playerListBt.indices) {
                            if (playerListBt[i].audioId == HistoryUtil.list[HistoryUtil.list.size - 1].audioId) {
                                playerListBt[i].maxProgress = eventMessage.max
                                playerListBt[i].playProgress = eventMessage.progress
                                if (storyAdapter != null && playerListBt.size > 0) {
                                    StoryScenicAdapter.storyDuration = eventMessage.max
                                    storyAdapter!!.notifyItemChanged(i)
                                }
                                break
                            }
                        }
                    }
                }
            }
            }

        }
    }
    /**
     * Set by onPlayClick and cleared by the next code 0 MusicEvent. As a result, playback started
     * by tapping a row does not scroll the list, while playback started elsewhere does.
     */
    private var isItemClick = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        when (musicEvent.code) {
            0 -> {
                if (!isItemClick) {
                    setCurrItem()
                }
                isItemClick = false
            }
        }
    }

    /**
     * Only records that the user tapped a row; nothing in this method starts playback.
     */
    override fun onPlayClick(view: View?, position: Int) {
        isItemClick = true
    }

    override fun onWidgetClick(view: View) {
    }
}
