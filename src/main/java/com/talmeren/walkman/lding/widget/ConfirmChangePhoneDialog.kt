/*
 * Asks the user to type a fixed phrase before a caller-supplied action runs. The description
 * arrives through arguments set by getInstance. A TextWatcher marks the confirm button selected
 * only while the input matches that phrase exactly. The confirm click invokes the callback from
 * setConfirmListener only when the button is selected.
 */
package com.talmeren.walkman.lding.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogConfirmChangePhoneBinding

class ConfirmChangePhoneDialog : DialogFragment() {
  var next :(()-> Unit)?= null
  lateinit var binding: DialogConfirmChangePhoneBinding
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogConfirmChangePhoneBinding.inflate(inflater, container, false)
    // Taps outside do not close the dialog, so cancel is the explicit way out.
    dialog?.setCanceledOnTouchOutside(false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.tvDesc.text = arguments?.getString("desc")
    with(binding) {

      tvConfirm.setOnClickListener {
        dismiss()
      }
      etInput.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
          override fun afterTextChanged(s: Editable?) {
            // Any extra space or character deselects the button again.
            binding.tvConfirm.isSelected = s.toString()=="我确认不需要登录此账号"
          }
        }
      )
    }
    binding.tvCancel.setOnClickListener {  dismiss() }
    binding.tvConfirm.setOnClickListener {
      if (it.isSelected) {
        // With no listener set, next is null and the tap does nothing.
        next?.invoke()
      }
    }
  }
  fun setConfirmListener(next:()->Unit) {
    this.next = next

  }
  companion object {
    fun getInstance(desc : String?): ConfirmChangePhoneDialog {
      return ConfirmChangePhoneDialog().apply {
        arguments = Bundle().apply { putString("desc",desc) }
      }
    }
  }

}
