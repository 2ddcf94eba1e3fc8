/*
 * Shows a centered tip dialog with an optional title, a description, a confirm button and an
 * optional cancel button, all configured through the arguments that getInstance builds.
 * onViewCreated reads those arguments into the binding and wires the buttons to okListener and
 * cancelListener. The listeners and the setCancelTouch flag are plain fields rather than Bundle
 * entries, so they must be set before the view is created.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogTravelTipBinding
import com.talmeren.walkman.lding.utils.setVisible

class TravelItineraryTipDialogFragment : DialogFragment() {
    var okListener: (() -> Unit)? = null
    var cancelListener: ((message: String) -> Unit)? = null
    var canceledOnTouchOutside: Boolean = false
    lateinit var bind: DialogTravelTipBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogTravelTipBinding.inflate(inflater, container, false)
        return bind.root
    }

    companion object {
        fun getInstance(
            title: String,
            desc: String?,
            isCancleVis: Boolean = true,
            confirmViewText:String?= null,
            cnacelText:String?= null
        ): TravelItineraryTipDialogFragment {
            val fragment = TravelItineraryTipDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("desc", desc)
            bundle.putBoolean("isCancleVis", isCancleVis)
            bundle.putString("confirmViewText", confirmViewText)
            bundle.putString("cnacelText", cnacelText)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title")
        val isCancleVis = arguments?.getBoolean("isCancleVis") ?: true
        bind.tvTitle.text = title
        // A null or empty title hides the title view. The cancel button is shown unless
        // isCancleVis was passed as false.
        bind.tvTitle.setVisible(!title.isNullOrEmpty())
        bind.tvCancel.setVisible(isCancleVis)
        bind.tvDesc.text = arguments?.getString("desc")
        // Null button texts keep the layout's default labels.
        arguments?.getString("confirmViewText")?.let {
            bind.confirmView.text = it
        }
        arguments?.getString("cnacelText")?.let {
            bind.tvCancel.text = it
        }

        bind.confirmView.setOnClickListener {
            // invoke returns Unit, which is non-null, so when a listener is set the dialog stays
            // open and the listener must dismiss it. Only when no listener is set does this button
            // dismiss.
            okListener?.invoke() ?: dismiss()
        }
        // The flag is read only here, so setCancelTouch has an effect only if called before the
        // view is created. It then stops touches outside the dialog from closing it.
        if (canceledOnTouchOutside) {
            this.dialog?.setCanceledOnTouchOutside(false)
        }
        bind.tvCancel.setOnClickListener {
            // Cancel always dismisses, after passing an empty string to cancelListener if one is
            // set.
            cancelListener?.invoke("")
            dismiss()
        }
    }

    fun setCancelTouch() {
        canceledOnTouchOutside = true
    }

    fun setConfirmListener(confirmListener: () -> Unit) {
        okListener = confirmListener
    }

}
