/*
 * Shows a centered, 280dp-wide dialog that lists guide markers with a staggered entrance
 * animation, and opens the drawer model screen for the marker that is tapped. Callers get an
 * instance from getInstance and pass it the marker list through setModelData before showing it,
 * because onCreateView reads that list only once. The companion keeps a single reference, so only
 * one instance exists at a time. That reference is cleared on dismiss and when the view is
 * destroyed, so a later getInstance can create a new dialog. Tapping a row switches playback to
 * the matching GuideActivity.playerList track if it is not already current, then starts
 * DrawerModelActivity.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemGuideModelBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.ui.DrawerModelActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import me.jessyan.autosize.utils.AutoSizeUtils

class GuideModelDialog : DialogFragment() {
    private var modelListData: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>? = null
    private var isPurchased: Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the slot here and in onDestroyView lets getInstance create a new dialog however
        // this one went away, whether by the close button, a back press or the host being
        // destroyed.
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Holds the one open dialog; while it is non-null, getInstance hands out nothing.
         */
        private var dialogFragment: GuideModelDialog? = null

        // 仅在当前没有实例时创建，否则返回 null
        fun getInstance(): GuideModelDialog? {
            if (dialogFragment == null) {
                dialogFragment = GuideModelDialog()
                return dialogFragment
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // By onResume the dialog window exists, so the width is fixed at 280dp, converted to
        // pixels by AutoSizeUtils, and the height fills the screen.
        dialog!!.window?.apply {
            setLayout(
                AutoSizeUtils.dp2px(activity, 280f), ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Must run before the view is created; a later call changes the fields but not the adapter
     * that is already bound.
     */
    fun setModelData(
        modelList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>,
        isPurchased: Boolean
    ) {
        this.modelListData = modelList
        this.isPurchased = isPurchased
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_guide_model, container, false)
        // gravity 居中
        dialog?.window?.setGravity(Gravity.CENTER)

        view.findViewById<TextView>(R.id.model_close).setOnClickListener {
            dismiss()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.model_list)
        val adapter = GuideModelAdapter()
        recyclerView.adapter = adapter
        // With no data set, the list is simply empty.
        adapter.setData(modelListData ?: ArrayList())
        adapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> {
            override fun onItemClick(
                item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
                position: Int,
            ) {
                // The track is looked up by markerId, and indexOfFirst yields -1 when no entry
                // matches.
                val index = GuideActivity.playerList.indexOfFirst {
                    it.markerId == item.markerId
                }
                // Playback restarts only when a different track is chosen, so tapping the marker
                // that is already playing does not interrupt it.
                if (MusicService.current_number != index) {
                    MusicController.play(index)
                }
                requireContext().apply {
                    val intent = Intent(this, DrawerModelActivity::class.java)
                    intent.putExtra("markerName", item.markerName)
                    intent.putExtra("modelUrl", item.modelUrl)
                    // The marker id travels under the key modelName.
                    intent.putExtra("modelName", item.markerId)
                    intent.putExtra("scenicId", GuideActivity.scenicId)
                    // subModels is added only when there are sub-models, serialized to a JSON
                    // string, so the receiving screen sees no extra at all in the empty case.
                    if (!item.subModel.isNullOrEmpty()) {
                        intent.putExtra("subModels", GsonUtils.toJson(item.subModel))
                    }
                    startActivity(intent)
                }
            }
        })

        return view
    }

    private fun activateTimeFinish(isAudition: Int): Boolean {
        if (isVisitor()) {   // 游客模式
            LoginDialog.getInstance()?.show(
                (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
                "LoginDialog"
            )
            return true
        } else { // 已登录
            if (!hasPurchased() && isAudition == 0) {  // 未购买
                VipEquityDialog.getInstance("导览页")
                    ?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "VipEquityDialog")
                return true
            }
            return false
        }
    }

    private fun hasPurchased() = isVIP() || isPurchased

    /**
     * Binds each marker's picture and name into a row and plays a one-time entrance animation per
     * adapter position.
     */
    class GuideModelAdapter :
        BaseViewBindingAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker, ItemGuideModelBinding>(
            ItemGuideModelBinding::inflate
        ) {

        /**
         * Positions whose entrance animation has already started, so rebinding a row after
         * scrolling shows it at rest instead of replaying the animation.
         */
        private val showedSet = mutableSetOf<Int>()

        override fun bindItem(
            binding: ItemGuideModelBinding,
            item: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,
            position: Int,
        ) {
            Glide.with(binding.guideIm.context).load(item.pictureUrl ?: "").into(binding.guideIm)
            binding.modelName.text = item.markerName

            // 清理状态、防止 RecyclerView 复用导致动画错乱
            binding.root.animate().cancel()
            binding.root.scaleX = 1f
            binding.root.scaleY = 1f
            binding.root.alpha = 1f
            binding.root.translationY = 0f

            // 已经展示过的直接跳过
            if (showedSet.contains(position)) {
                return
            }

            // 初始状态
            binding.root.scaleX = 0.65f
            binding.root.scaleY = 0.65f
            binding.root.alpha = 0f
            binding.root.translationY = 80f

            // attach 后执行
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    v.postOnAnimation {
                        // The row can be detached between posting and running, and in that case
                        // nothing is animated.
                        if (!v.isAttachedToWindow) return@postOnAnimation
                        // The animations are staggered by position, 80ms apart: position 3 waits
                        // 240ms, then takes 380ms with a slight overshoot. A position is recorded
                        // only when its animation actually starts, so one cancelled before
                        // starting plays again on the next bind.
                        v.animate()
                            .scaleX(1f).scaleY(1f).alpha(1f).translationY(0f)
                            .setDuration(380)
                            .setInterpolator(OvershootInterpolator(0.8f))
                            .setStartDelay((position * 80).toLong())
                            .withStartAction {
                                showedSet.add(position)
                            }
                            .start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    // Cancelling on detach stops a pending animation; if it never started, that
                    // position stays unrecorded.
                    v.animate().cancel()
                }
            })
        }

        /**
         * Resets the transform so a reused view never carries a half-finished animation into its
         * next row.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.binding.root.animate().cancel()
            holder.binding.root.scaleX = 1f
            holder.binding.root.scaleY = 1f
            holder.binding.root.alpha = 1f
            holder.binding.root.translationY = 0f
        }
    }
}
