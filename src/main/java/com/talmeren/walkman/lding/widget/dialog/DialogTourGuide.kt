/*
 * Shows a full-screen dialog announcing a scenic spot and offering to open its navigation page.
 * Callers pass the spot data to getInstance, which stores it in companion fields and hands out a
 * new dialog only when none is live. onActivityCreated then reads those fields to fill in the
 * labels and to start a PAG animation. Tapping the guide view forwards the same companion fields
 * to AppUtilsLy.goToTheNavigationPage and closes the dialog. onDismiss and onDestroyView both
 * clear the live-instance field, and onDismiss also stops the animation.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 进入景点的弹窗
 */
class DialogTourGuide : DialogFragment(), View.OnClickListener {
    /**
     * Set in onActivityCreated and stopped in onDismiss.
     */
    private var pagView: PAGView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (dialog!!.window != null) {
            dialog!!.window?.requestFeature(1)
        }
        // Neither Back nor an outside tap closes the dialog, so only the close icon and the guide
        // view dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        return inflater.inflate(R.layout.dialog_tour_guide, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Layout is applied in onStart, once the window is attached. The window fills the screen,
        // with the windows_bac color behind the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(R.color.windows_bac)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val root = view!!
        val ivClose: View = root.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        val btnMap: View = root.findViewById(R.id.tv_tour_guide) //开启地图
        btnMap.setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_scenic_num).text =
            if (audioNum == 0) "" else "$audioNum" + "处讲解"
        root.findViewById<TextView>(R.id.tv_scenica_name).text = scenicName
        // This is the same tv_tour_guide view that was wired as btnMap, so the animation plays on
        // the button itself. A repeat count of -1 is passed for looping.
        pagView = root.findViewById(R.id.tv_tour_guide) //开启地图
        pagView?.composition =
            PAGFile.Load(requireActivity().assets, "scenic_guide_bu.pag")
        pagView?.setRepeatCount(-1)
        pagView?.play()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_tour_guide -> {
                KVUtils.getInstance()?.apply {
                    // Only the two non-visitor login states show a toast. A visitor state, or any
                    // other stored value, goes straight on to navigation.
                    when(getString("LOGIN_STATE_K","")){
                        "USE_STATE_ACTIVATE"->ToastUtils.show("进入景区")
                        "USE_STATE_UN_ACTIVATE"->ToastUtils.show("进入景区")
                        "USE_STATE_VISITOR"->{

                        }
                    }
                }
                LoadingApp.setBuriedPointSource("home_scenic_window")
                // These values are read from the companion at click time. A getInstance call made
                // while this dialog is open therefore changes where this tap navigates, even
                // though the labels keep their old text.
                AppUtilsLy.goToTheNavigationPage(requireContext(), scenicId, scenicName, showType, isSeparateUnlock = unlock)
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        pagView?.stop()
        dialogTour = null
    }

    override fun onDestroyView() {
        dialogTour = null
        super.onDestroyView()
    }

    companion object {
        private var context: Context? = null
        var dialogTour: DialogTourGuide? = null
        var scenicId: String = ""
        var scenicName: String = ""
        var showType: String = ""
        private var unlock = false
        var audioNum = 0

        // Returns a new dialog only when none is showing, otherwise null
        fun getInstance(
            context: Context?,
            scenicId: String,
            scenicName: String,
            showType: String,
            unlock: Boolean,
            audioNum: Int
        ): DialogTourGuide? {
            // All fields are overwritten before the live-instance check, even when the call
            // returns null.
            this.context = context?.applicationContext
            DialogTourGuide.scenicId = scenicId
            DialogTourGuide.scenicName = scenicName
            DialogTourGuide.showType = showType
            DialogTourGuide.unlock = unlock
            DialogTourGuide.audioNum = audioNum
            if (dialogTour == null) {
                dialogTour = DialogTourGuide()
                return dialogTour
            }
            return null
        }
    }
}
