/*
 * Shows a bottom-anchored text entry sheet and hands the typed text back to the caller when it
 * closes. Callers build it through getInstance, which packs the title, hint, starting content,
 * colors and an editable flag into the arguments Bundle. onViewCreated reads them back into the
 * binding that onCreateView creates. The callback set through setConfirmListener runs from
 * onDismiss, so it gets the field's text however the dialog is closed.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogTravelAddTextBinding
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class TravelAddTextDialog : DialogFragment() {
    var okListener: ((String) -> Unit)? = null
    lateinit var bind: DialogTravelAddTextBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so this layout is applied each time the dialog resumes:
        // full screen width from AutoSizeConfig, and a height of 382 dp converted to pixels.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 382f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window!!.setGravity(Gravity.BOTTOM)
        bind = DialogTravelAddTextBinding.inflate(inflater, container, false)
        return bind.root
    }

    companion object {
        fun getInstance(
            colors: ArrayList<String>,
            title: String, hintText: String, toString: String, isCreateTravel: Boolean
        ): TravelAddTextDialog {
            val fragment = TravelAddTextDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("hintText", hintText)
            bundle.putString("content", toString)
            bundle.putStringArrayList("colors", colors)
            bundle.putBoolean("isCreateTravel", isCreateTravel)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colors = arguments?.getStringArrayList("colors") ?: ArrayList()
        val title = arguments?.getString("title") ?: ""
        val hintText = arguments?.getString("hintText") ?: ""
        val content = arguments?.getString("content") ?: ""
        val isCreateTravel = arguments?.getBoolean("isCreateTravel") ?: false
        // When isCreateTravel is false the field is disabled, so it can only show the content it
        // was given.
        bind.tvEdit.isEnabled = isCreateTravel
        bind.tvTitleAddText.text = title
        // Empty content leaves the field blank so the hint shows.
        if (content.isNotEmpty()) {
            bind.tvEdit.setText(content)
        }
        bind.tvEdit.hint = hintText
        // colors needs at least two entries that Color.parseColor accepts: index 0 tints the card
        // and index 1 the title bar. Fewer entries throw IndexOutOfBoundsException, and
        // unparseable strings throw IllegalArgumentException.
        bind.cardView.setCardBackgroundColor(Color.parseColor(colors[0]))
        bind.tvTitleAddText.setBackgroundColor(Color.parseColor(colors[1]))
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including back press or an outside tap, and reads bind, which
        // is only set after onCreateView.
        okListener?.invoke(bind.tvEdit.text.toString())
    }

    fun setConfirmListener(confirmListener: (String) -> Unit) {
        okListener = confirmListener
    }
}
