/*
 * Shows a non-cancellable dialog where the user enters an activation code and submits it. A text
 * watcher keeps the verify button in step with the field. A click hands the code to
 * SubmitActivateOrderRspPresenter with this fragment as the view, and
 * updateSubmitActivateOrderRspSuccess then either finishes the activation or shows the server
 * message in the error label. The companion keeps one instance at a time, and onDismiss or
 * onDestroyView frees it.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.areacode.VipActivitesContent
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SubmitActivateOrderRspPresenter
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CommonAlertDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog

import org.greenrobot.eventbus.EventBus

/**
 * 输入激活码试听领取页面
 */
class DialogInputActivateAudition : DialogFragment(), View.OnClickListener, VMContract.SubmitActivateOrderRspView {
    /**
     * Both views are looked up in onActivityCreated and are null before then, so every use is a
     * safe call.
     */
    private var redemption: EditText? = null
    private var tvActiviteError: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, because setStyle has no effect once the fragment's Dialog has
        // been created.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            // With both flags off, neither the back key nor an outside touch closes the dialog;
            // only the close icon or a successful activation dismisses it.
            dialog.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_input_activate_audition, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = requireView()
        view.findViewById<View>(R.id.iv_close).setOnClickListener(this)
        redemption = view.findViewById<View>(R.id.redemption_edit) as EditText?
        tvActiviteError = view.findViewById<View>(R.id.tv_activite_error) as TextView?
        view.findViewById<View>(R.id.tv_verify_redemption).setOnClickListener(this)

        // Any non-empty text enables the verify button with vip_activities_sub, while an empty or
        // null field disables it with vip_activities_sub_un.
        redemption?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(edit: Editable?) {
                // The error label is updated only while it is showing, and setVisible gets true as
                // long as the field has text: typing keeps an old error up, and clearing the field
                // passes false.
                if (tvActiviteError != null && tvActiviteError!!.getVisibility() == View.VISIBLE) {
                    setVisible(tvActiviteError!!, !(edit == null || edit.isEmpty()))
                }
                view.findViewById<View>(R.id.tv_verify_redemption).setEnabled(!(edit == null || edit.isEmpty()))
                view.findViewById<View>(R.id.tv_verify_redemption).setBackgroundResource(if (edit == null || edit.isEmpty()) R.drawable.vip_activities_sub_un else R.drawable.vip_activities_sub)
            }
        })
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_close) {
            // Clearing the text first runs the watcher with an empty field, which disables the
            // verify button before the dialog goes away.
            redemption?.setText("")
            dismiss()
        } else if (v.id == R.id.tv_verify_redemption) {
            val activeCode = redemption?.text.toString()
            val presenter = SubmitActivateOrderRspPresenter.getPresenter(this, requireContext())
            presenter?.requestSubmitActivateOrderRspList(requireContext(), activeCode)
        }
    }

    /**
     * 激活码的成功回调
     * @param submitActivateOrderRsp
     */
    override fun updateSubmitActivateOrderRspSuccess(submitActivateOrderRsp: SubmitActivateOrderRsp) {
        // Only state 200 counts as success; any other state, for example 400, keeps the dialog
        // open and shows the returned message.
        if (submitActivateOrderRsp.state == 200) {
            tvActiviteError?.let { gone(it) }
            EventBus.getDefault().post(EventMessage(18.toShort()))
            EventBus.getDefault().post(EventMessage(32.toShort()))
            EventBus.getDefault().post(EventMessage(81.toShort()))
            ViseLog.e("DialogInputActivateAudition: 激活成功")

            //激活成功以后，显示提示弹框等
            if (submitActivateOrderRsp.content != null) {
                // content is turned into a string and parsed again as VipActivitesContent. Its
                // activateProductName goes to an alert on the parent fragment manager, so the
                // alert outlives this dialog.
                val vipgoodsContent = Gson().fromJson<VipActivitesContent>(submitActivateOrderRsp.content.toString(), object : TypeToken<VipActivitesContent>() {}.type)
                val dialogFragment = CommonAlertDialogFragment.getInstance(vipgoodsContent.activateProductName)
                dialogFragment.show(parentFragmentManager, "CommonAlertDialogFragment")
            }
            if (submitActivateOrderRsp.content == null) {
                ToastUtils.show(if (submitActivateOrderRsp.message == null) "" else submitActivateOrderRsp.message!!)
            }
            dismiss()
        } else {
            // The dialog stays open for another try, and the watcher keeps this label up while the
            // field has text.
            tvActiviteError?.text = submitActivateOrderRsp.message
            tvActiviteError?.let { visible(it) }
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

    companion object {
        private var dialogFragment: DialogInputActivateAudition? = null
        /**
         * Returns a new dialog only when the slot is empty; a second call while one is held
         * returns null, so callers must not show anything on null.
         */
        fun getInstance(): DialogInputActivateAudition? {
            if (dialogFragment == null) {
                dialogFragment = DialogInputActivateAudition()
                return dialogFragment
            }
            return null
        }
    }
}
