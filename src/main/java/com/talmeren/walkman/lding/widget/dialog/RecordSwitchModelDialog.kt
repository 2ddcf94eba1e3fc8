/*
 * Shows a bottom sheet that lists three recording modes and reports the one the user taps.
 * getInstance stores the current mode in the arguments. onViewCreated reads it back, passes it to
 * the adapter and fills the list, and the adapter colours the matching row blue. Tapping a row
 * sends its type and name to the listener set by setConfirmListener and then closes the dialog.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemRecordModelBinding
import com.talmeren.walkman.databinding.XfSelLaunchDialogBinding
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class RecordSwitchModelDialog : DialogFragment() {

    /**
     * This is assigned in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var bind: XfSelLaunchDialogBinding
    private val recordModelAdapter by lazy { RecordModelAdapter() }
    var okListener: ((modelType: Int, modelName: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // The width is the screen width reported by AutoSize, and the height is a fixed 350dp
        // converted to pixels.
        requireDialog().window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth, AutoSizeUtils.dp2px(activity, 350f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        bind = XfSelLaunchDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback of 1 applies only when there are no arguments at all. A Bundle without the
        // key returns 0, which matches no option and leaves every row grey.
        val recordModel = arguments?.getInt("recordModel")?:1
        bind.xfLaunchList.adapter = recordModelAdapter
        // The mode is set before the list so that rows bound from the new data compare against the
        // current mode.
        recordModelAdapter.setRecordModel(recordModel)
        recordModelAdapter.setData(
            arrayListOf(
                RecordModelData(modelName = "原生未处理", modelType = 1),
                RecordModelData(modelName = "原生降噪", modelType = 2),
                RecordModelData(modelName = "腾讯云降噪", modelType = 3)
            )
        )
    }

    /**
     * The adapter is an inner class so each row's click handler can reach okListener and dismiss()
     * of the enclosing dialog.
     */
    inner class RecordModelAdapter : BaseViewBindingAdapter<RecordModelData, ItemRecordModelBinding>(
        ItemRecordModelBinding::inflate
    ) {
        private var recordModel = 1
        fun setRecordModel(recordModel:Int){
            this.recordModel = recordModel
        }
        override fun bindItem(
            binding: ItemRecordModelBinding, item: RecordModelData, position: Int
        ) {
            binding.recordModel.text = item.modelName
            binding.recordModel.setTextColor(
                if (item.modelType == recordModel){
                    Color.parseColor("#3171F6")
                } else {
                    Color.parseColor("#222222")
                }
            )
            binding.root.setOnClickListener {
                // If no listener is set, a tap neither reports the choice nor closes the dialog.
                if (okListener != null) {
                    okListener?.invoke(item.modelType,item.modelName)
                    dismiss()
                }
            }
        }
    }

    fun setConfirmListener(confirmListener: ((modelType: Int, modelName: String) -> Unit)) {
        this.okListener = { modelType, modelName ->
            confirmListener.invoke(modelType, modelName)
        }
    }

    companion object {
        /**
         * The current mode travels in the arguments rather than in a field, so it survives the
         * fragment being recreated.
         */
        fun getInstance(recordModel:Int): RecordSwitchModelDialog {
            val dialog = RecordSwitchModelDialog()
            val arguments = Bundle()
            arguments.putInt("recordModel", recordModel)
            dialog.arguments = arguments
            return dialog
        }
    }
}
