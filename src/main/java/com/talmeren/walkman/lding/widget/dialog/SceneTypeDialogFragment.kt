/*
 * Shows a list of labelled scenic spots in a non-modal panel above the bottom of the screen, and
 * reports the tapped spot's id through a callback. newInstance stores the title and a parcelable
 * list in the arguments. onCreateView positions the window and inflates the layout, then
 * onViewCreated binds the title and builds the adapter. The caller sets the callback with
 * onClickItemListener. The inner ViewHolder reads the outer listener at tap time, so the callback
 * can be set before or after the dialog is shown.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogFragmentSceneTypeBinding
import com.talmeren.walkman.databinding.ItemSceneTypeBinding
import com.talmeren.walkman.lding.entity.LabelGuideScenic
import com.talmeren.walkman.lding.widget.DisplayUtils

class SceneTypeDialogFragment : DialogFragment() {

    companion object {

        private const val KEY_LIST = "KEY_LIST"
        private const val KEY_TITLE = "KEY_TITLE"

        fun newInstance(title: String, labels: java.util.ArrayList<LabelGuideScenic>): SceneTypeDialogFragment {

            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putParcelableArrayList(KEY_LIST, labels)

            val fragment = SceneTypeDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    lateinit var binding: DialogFragmentSceneTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.run {
            decorView.setPadding(0,0,0,0)
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // dip2px converts 120 dp to pixels; with BOTTOM gravity, this y offset lifts the panel
            // that far above the bottom edge.
            attributes.y = DisplayUtils.dip2px(context, 120F)  // dialog distance from bottom
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.windowAnimations = R.style.BottomDialog  // 添加动画
            attributes = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A dim amount of zero leaves the screen behind the panel fully visible.
            setDimAmount(0.00f)     // 去除半透明效果
            // FLAG_NOT_TOUCH_MODAL passes touches outside the panel to the window behind it.
            // Together with setCanceledOnTouchOutside(false), outside taps neither close the panel
            // nor are blocked.
            setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
        dialog?.setCanceledOnTouchOutside(false)

        binding = DialogFragmentSceneTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the list argument is missing, no adapter is set and the RecyclerView stays empty.
        val labelList = arguments?.getParcelableArrayList<LabelGuideScenic>(KEY_LIST)
        binding.tvType.text = arguments?.getString(KEY_TITLE)

        labelList?.run {
            binding.rvTypeScene.adapter = Adapter(this)
        }

        binding.ivClose.setOnClickListener { this.dismiss() }
    }

    /**
     * While this is null, tapping an item does nothing.
     */
    var listener: ((labelId: String) -> Unit)? = null

    fun onClickItemListener(listener: ((labelId: String) -> Unit)) {
        this.listener = listener
    }

    /**
     * Declared inner so that its ViewHolder can reach the dialog's listener.
     */
    inner class Adapter(val labelList: ArrayList<LabelGuideScenic>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemSceneTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return labelList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val scenic = labelList[position]
            Glide.with(holder.itemView)
                .load(scenic.imgUrl)
                .into(holder.binding.ivScene)
            holder.binding.tvScene.text = scenic.scenicName
            // Type "1" shows the city; any other value, including null, shows the country.
            if (scenic.type == "1") {
                holder.binding.tvPosition.text = scenic.city
            } else {
                holder.binding.tvPosition.text = scenic.country
            }
        }

        inner class ViewHolder(val binding: ItemSceneTypeBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // The row is looked up at tap time instead of being captured when the holder
                    // is created, because recycled holders are reused for other positions.
                    listener?.invoke(labelList[this.adapterPosition].scenicId)
                }
            }
        }
    }

}
