/*
 * Shows a bottom-anchored dialog that lists the markers in GuideActivity.playerList, lets the user
 * narrow them by marker name, pick one, and hand it to a registered MarkerData callback. The
 * companion's getInstance tracks one live dialog, and onDismiss and onDestroyView clear that
 * reference so a later call can build a new one. The adapter's row click writes the selection into
 * selMarker and markerName, and the submit button reads it back. setCurrentMarkerId can preset the
 * selection before the dialog is shown. Searching swaps the adapter's list for filtered items, and
 * emptying the text restores the full list.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemIssueMarkerBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class ErrorCorrectionDialog : DialogFragment() {
    /**
     * An empty string means no marker is selected; submit refuses to proceed in that state.
     */
    private var selMarker = ""
    private var markerName = ""
    interface MarkerData {
        fun markerData(markerName: String, markerId:String)
    }

    private var markerInterface: MarkerData? = null

    fun setMarkerInterface(markerInterface: MarkerData) {
        this.markerInterface = markerInterface
    }

    private val markerAdapter by lazy {
        MarkerAdapter()
    }

    companion object {
        private var dialogFragment: ErrorCorrectionDialog? = null
        /**
         * Returns null while a dialog is still tracked, so callers must null-check: the first call
         * gives a new dialog, and a second call before dismissal gives null.
         */
        fun getInstance(): ErrorCorrectionDialog? {
            if (null == dialogFragment) {
                dialogFragment = ErrorCorrectionDialog()
                return dialogFragment
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    fun setCurrentMarkerId(markerId: String) {
        this.selMarker = markerId
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to AutoSize's screen width and a 760 dp height converted to pixels; the
        // dialog's window exists by the time onResume runs.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 760f),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_error_correction, container, false)
        dialog?.let { it.window!!.setGravity(Gravity.BOTTOM) }
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerview_marker)
        val imCancel = rootView.findViewById<ImageView>(R.id.im_cancle)
        val imClear = rootView.findViewById<ImageView>(R.id.im_clear)
        val editText = rootView.findViewById<EditText>(R.id.edit_issue)
        val tvSearch = rootView.findViewById<TextView>(R.id.tv_search)
        val tvSubmit = rootView.findViewById<TextView>(R.id.tv_submit)
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // On the keyboard's search action, markers are kept when their name contains the typed
        // text, case-sensitively. Each marker needs a non-null markerName or the !! throws.
        // Returning false leaves the default editor-action handling in place.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && editText.text.toString().isNotEmpty()) {
                val list = GuideActivity.playerList.filter {
                    it.markerName!!.contains(editText.text)
                }
                markerAdapter.dataList.clear()
                markerAdapter.dataList.addAll(list)
                markerAdapter.notifyDataSetChanged()
            }
            false
        }
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = markerAdapter
        // Starts with the full unfiltered list.
        markerAdapter.dataList.addAll(GuideActivity.playerList)
        markerAdapter.notifyDataSetChanged()

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Shows the clear icon only while text is present. Typing by itself never filters; it
            // only restores the full list once the field becomes empty.
            override fun afterTextChanged(s: Editable?) {
                imClear.setVisible(editText.text.isNotEmpty())
                if (editText.text.toString().isEmpty()) {
                    markerAdapter.dataList.clear()
                    markerAdapter.dataList.addAll(GuideActivity.playerList)
                    markerAdapter.notifyDataSetChanged()
                }
            }
        })
        imClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides this icon and restores the
            // full list.
            editText.setText("")
        }

        // Applies the same filter as the keyboard search action; with empty text the current list
        // is left unchanged.
        tvSearch.setOnClickListener {
            if (editText.text.isNotEmpty()) {
                val list = GuideActivity.playerList.filter {
                    it.markerName!!.contains(editText.text)
                }
                markerAdapter.dataList.clear()
                markerAdapter.dataList.addAll(list)
                markerAdapter.notifyDataSetChanged()
            }
        }

        tvSubmit.setOnClickListener {
            // The name is looked up by the selected id, so a selection that came only from
            // setCurrentMarkerId is passed with its marker name too.
            if (selMarker.isNotEmpty()) {
                // If the selected id is not found in playerList, the name from the last row tap is
                // used instead. That name is empty when the selection came only from
                // setCurrentMarkerId.
                val name = GuideActivity.playerList.firstOrNull { it.markerId == selMarker }?.markerName ?: markerName
                markerInterface?.markerData(name, selMarker)
                dismiss()
            } else {
                ToastUtils.show("请选择要纠错的讲解点")
            }
        }
        imCancel.setOnClickListener {
            this.dismiss()
        }

        return rootView
    }

    /**
     * Rows are highlighted by comparing each item's markerId with the dialog's selMarker, so the
     * adapter and the dialog share the selection state.
     */
    inner class MarkerAdapter :
        RecyclerView.Adapter<MarkerAdapter.ViewHolder>() {

        val dataList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemIssueMarkerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val item = dataList[position]

            binding.tvIssue.text = item.markerName

            // Resets every row to the unselected look before applying the selected one. View
            // holders are recycled, so without this a reused row would keep an old highlight.
            binding.imIssue.setImageResource(R.mipmap.icon_issue_unsel)
            binding.reView.setBackgroundColor(Color.parseColor("#ffffff"))

            if (item.markerId == selMarker) {
                binding.reView.setBackgroundColor(Color.parseColor("#F2F2F2"))
                binding.imIssue.setImageResource(R.mipmap.icon_issue_sel)
            }

            // Stores the tapped marker's id and name, which must be non-null, and redraws all rows
            // so the previously highlighted row returns to the plain style.
            binding.root.setOnClickListener {
                selMarker = item.markerId!!
                markerName = item.markerName!!
                notifyDataSetChanged()
            }
        }

        inner class ViewHolder(val binding: ItemIssueMarkerBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
