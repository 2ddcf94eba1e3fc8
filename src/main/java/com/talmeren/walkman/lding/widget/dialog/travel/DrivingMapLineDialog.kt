/*
 * Shows a bottom dialog for one route marker with its text, a horizontal strip of its pictures,
 * and an indicator bar that follows the strip's scroll position. getInstance hands out an instance
 * only when the companion holds none, and onDismiss or onDestroyView clears that reference so a
 * later call can build a new one. The marker is passed in the constructor and read once in
 * onCreateView. That method fills the text, gives pictureUrl to the adapter, and hides the strip
 * and divider when there are no pictures.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogDrivingMapBinding
import com.talmeren.walkman.databinding.ItemDrivingMapImgBinding
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteMarker
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.setVisible
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("SetTextI18n")
class DrivingMapLineDialog(val currentMarker:SelfDrivingRouteMarker? = null) : DialogFragment() {

    private lateinit var binding: DialogDrivingMapBinding
    private val drivingMapImgAdapter: DrivingMapImgAdapter by lazy { DrivingMapImgAdapter() }
    var retryListener: ((Int) -> Unit)? = null

    /**
     * getInstance returns null while an instance is still held, so callers must check for null
     * before showing it. It creates a new dialog only after the held one is dismissed or its view
     * is destroyed.
     */
    companion object {
        private var dialogFragment: DrivingMapLineDialog? = null
        fun getInstance(currentMarker:SelfDrivingRouteMarker?): DrivingMapLineDialog? {
            if (dialogFragment == null) {
                dialogFragment = DrivingMapLineDialog(currentMarker)
                return dialogFragment
            } else {
                return null
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window is sized on every resume to full width and a fixed 510dp height, which
        // AutoSizeUtils converts to pixels.
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.dp2px(activity, 510f)
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogDrivingMapBinding.inflate(inflater, container, false)

        dialog?.window?.setGravity(Gravity.BOTTOM)
        binding.drivingMapDialogImgList.adapter = drivingMapImgAdapter
        // A null marker or a null pictureUrl gives an empty list, and in that case the strip and
        // the divider below are hidden.
        drivingMapImgAdapter.setData(currentMarker?.pictureUrl?:ArrayList())
        binding.tvDrivingMapDialogStr.text = currentMarker?.text
        binding.drivingMapDialogImgList.setVisible(currentMarker?.pictureUrl.isNullOrEmpty().not())

        binding.linListLine.setVisible(currentMarker?.pictureUrl.isNullOrEmpty().not())

        binding.imClose.setOnClickListener {
            dismiss()
        }
        setScrollBar()

        return binding.root
    }
    // 根据图片列表的水平滚动位置移动指示条
    @SuppressLint("NotifyDataSetChanged")
    private fun setScrollBar(){
        binding.drivingMapDialogImgList.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val hScrollRange = recyclerView.computeHorizontalScrollExtent() // 可见部分宽度
                val hError = recyclerView.computeHorizontalScrollRange() // 被拉动后可滚动范围
                val topOffset = recyclerView.computeHorizontalScrollOffset() //已滚动的
                // When the content fits in the visible width there is nothing to scroll, so the
                // indicator is hidden. This branch also keeps the division below from dividing by
                // zero.
                if (hScrollRange == hError){
                    binding.mainLine.gone()
                }else{
                    binding.mainLine.visible()
                    // This is the fraction of the scrollable distance already travelled, from 0 at
                    // the start to 1 at the end. For example, extent 1000, range 3000 and offset
                    // 500 give 500/2000 = 0.25.
                    val fff = topOffset.toFloat()/(hError-hScrollRange)
                    // This is how far the indicator can travel inside its track. With a 200px
                    // track and a 50px indicator, the bar moves 150*0.25 = 37.5px.
                    val i = binding.iconBg.width - binding.mainLine.width
                    binding.mainLine.translationX = i*fff
                }
            }
        })
    }
    fun setConfirmListener(confirmListener: (Int) -> Unit) {
        retryListener = confirmListener
    }

    inner class DrivingMapImgAdapter: BaseViewBindingAdapter<String,ItemDrivingMapImgBinding>(ItemDrivingMapImgBinding::inflate) {
        override fun bindItem(binding: ItemDrivingMapImgBinding, item: String, position: Int) {
            Glide.with(binding.imBe.context).load(item).into(binding.imBe)
        }
    }
}
