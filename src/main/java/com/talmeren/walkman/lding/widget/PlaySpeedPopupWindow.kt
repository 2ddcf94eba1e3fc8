/*
 * Shows a focusable popup that lists fixed playback-speed strings in a RecyclerView. Each row is
 * rendered through the text_play_speed_value string and marked selected when it equals the
 * scenicSpeed of AppUtilsLy.getSpeed(). Tapping a row passes that row's string to changeSpeed, if
 * it is set, and then dismisses the popup; the callback is read only at click time, so it may be
 * assigned at any point before a tap.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemPlaySpeedBinding
import com.talmeren.walkman.databinding.LayoutPlaySpeedBinding
import com.talmeren.walkman.lding.utils.AppUtilsLy

/**
 * 播放倍速Popup
 */
class PlaySpeedPopupWindow(val context: Context) : PopupWindow() {

    /**
     * The values stay strings so that selection is a plain text comparison with scenicSpeed: "1.0"
     * matches only the exact same text, not "1" or "1.00".
     */
    val dataList = mutableListOf("0.75", "0.85", "1.0", "1.25", "1.5", "2.0")

    val binding: LayoutPlaySpeedBinding =
        LayoutPlaySpeedBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        val adapter = Adapter(dataList)
        binding.recyclerView.adapter = adapter
    }

    var changeSpeed: ((speed: String) -> Unit)? = null

    fun setChangeSpeedListener(change: (speed: String) -> Unit) {
        changeSpeed = change
    }

    inner class Adapter(val dataList: List<String>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(binding: ItemPlaySpeedBinding) : RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    // While a layout pass is running or after the item is removed, the holder can
                    // report NO_POSITION, and indexing dataList with -1 would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    changeSpeed?.invoke(dataList[adapterPosition])
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemPlaySpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * The current speed is read again for every bound row, so a rebind shows a speed that was
         * changed elsewhere.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val speed = AppUtilsLy.getSpeed()
            val textView = holder.itemView as TextView
            textView.text =
                textView.context.getString(R.string.text_play_speed_value, dataList[position])
            textView.isSelected = dataList[position] == speed.scenicSpeed
        }
    }

}
