/*
 * Shows a bottom sheet with a titled wheel picker filled from a string list, and returns the
 * picked value when its confirm card is tapped. getInstance stores the list and title in the
 * arguments Bundle. onCreateView inflates the binding and sets bottom gravity, then onViewCreated
 * loads the data and wires the confirm card to okListener.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogWheelPickerBinding
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class WheelPickerDialog : DialogFragment() {
    var okListener: ((String) -> Unit)? = null
    lateinit var bind: DialogWheelPickerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Width is the screen width from AutoSizeConfig and height is 442 dp converted to pixels;
        // both are applied each time the dialog resumes.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 442f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window!!.setGravity(Gravity.BOTTOM)
        bind = DialogWheelPickerBinding.inflate(inflater, container, false)
        return bind.root
    }

    companion object {
        fun getInstance(wheelData: ArrayList<String>, title : String): WheelPickerDialog {
            val fragment = WheelPickerDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putStringArrayList("wheel_data", wheelData)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getStringArrayList("wheel_data")
        val title = arguments?.getString("title") ?: ""
        bind.wheelPickerTitle.text =title
        bind.wheelPicker.data = data
        bind.cardWheelPickerSure.setOnClickListener {
            // Passes the picker's timeData as it is at the moment of the tap. The dialog then
            // always closes, whether or not a listener is set.
            okListener?.invoke(bind.wheelPicker.timeData)
            dismiss()
        }
    }

    fun setConfirmListener(confirmListener: (String) -> Unit) {
        okListener = confirmListener
    }
}
