/*
 * Shows a centred, title-less alert whose title comes from the arguments bundle and which fires a
 * confetti burst when its view is created. getInstance stores the title under the key "data",
 * onViewCreated reads it back, and the OK button dismisses the dialog.
 */
package com.talmeren.walkman.lding.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogCommonAlertDialogBinding
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class CommonAlertDialogFragment : DialogFragment() {

  lateinit var dialogBinding: DialogCommonAlertDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    dialogBinding = DialogCommonAlertDialogBinding.inflate(
      inflater,
      container,
      false
    )
    return dialogBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val title = arguments?.getString("data")
    dialogBinding.apply {
      // The emitter runs for 100 ms and releases at most 100 particles from the horizontal centre,
      // 20% down the view. They move in every direction at speeds up to 30.
      konfettiView.start(
        Party(
          speed = 0f,
          maxSpeed = 30f,
          damping = 0.9f,
          spread = 360,
          colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
          emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
          position = Position.Relative(
            0.5,
            0.2
          )
        ),
      )
      // A missing argument gives a null title, which leaves the text empty.
      tvTitle.text = title
      tvOk.setOnClickListener {
        dismiss()
      }
    }
  }

  companion object {
    fun getInstance(title: String): CommonAlertDialogFragment {
      return CommonAlertDialogFragment().apply {
        arguments = Bundle().apply { putString("data", title) }
      }
    }
  }

}
