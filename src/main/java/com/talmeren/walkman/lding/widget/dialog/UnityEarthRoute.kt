/*
 * Shows a centered dialog that either opens an already installed companion app or sends the user
 * to a download URL stored under "URL_EARTH_HTML" in KVUtils. Callers get an instance from
 * getInstance, which gives null while another one is still held, then must call setEarthRouteType
 * before the view is built. onCreateView reads isInstalled to pick the message, the bottom margin
 * and whether the checkbox row shows. The checkbox state is kept under "EARTH_OPEN", and
 * dismissing clears the shared static slot.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible

import me.jessyan.autosize.utils.AutoSizeUtils

class UnityEarthRoute : DialogFragment() {

    /**
     * Defaults to false, so a caller that never calls setEarthRouteType gets the download branch.
     */
    private var isInstalled: Boolean = false
    /**
     * Call this before the view is created; a later call changes what earthRoute does but not the
     * layout already built.
     */
    fun setEarthRouteType(isInstalled: Boolean) {
        this.isInstalled = isInstalled
    }

    companion object {
        /**
         * Shared static slot that is non-null from getInstance until onDismiss or onDestroyView
         * clears it.
         */
        private var dialogFragment: UnityEarthRoute? = null
        /**
         * A second request while a dialog is held gets null, so callers must null-check before
         * calling show.
         */
        fun getInstance(): UnityEarthRoute? {
            if (dialogFragment == null) { // 如果dialogFragment为空
                dialogFragment = UnityEarthRoute() // 新建一个dialogFragment
                return dialogFragment // 并返回dialogFragment
            }
            return null // 如果 dialogFragment 不为空，则表示它已经被创建，返回null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null // 检测到退出时将它置空
    }

    /**
     * Clearing the slot in both callbacks frees it whichever of them runs.
     */
    override fun onDestroyView() {
        dialogFragment = null // 检测到退出时将它置空
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_earth_route, container, false)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
        }
        val messageView = view.findViewById<TextView>(R.id.earth_message)
        val closeView = view.findViewById<ImageView>(R.id.im_close_route)
        val openView = view.findViewById<TextView>(R.id.open_earth)
        val checkBox = view.findViewById<CheckBox>(R.id.cb_oval)
        val checkLayout = view.findViewById<LinearLayout>(R.id.lin_check)
        val bottomView = view.findViewById<LinearLayout>(R.id.lin_bottom_view)
        // The cast assumes lin_bottom_view's parent is a RelativeLayout; any other parent throws
        // ClassCastException.
        val params = bottomView.layoutParams as RelativeLayout.LayoutParams
        setVisible(checkLayout, isInstalled)
        val message: String
        // Not installed gives a 17dp bottom margin, the download prompt and a hidden checkbox row;
        // installed gives 5dp, the open prompt and a visible row.
        if (isInstalled.not()) {
            params.bottomMargin = AutoSizeUtils.dp2px(requireContext(), 17.toFloat())
            message = "3D地球内容全新升级，下载“知识星图”APP体验精彩3D之旅吧！"
        } else {
            params.bottomMargin = AutoSizeUtils.dp2px(requireContext(), 5.toFloat())
            message = "打开后将进入“知识星图”APP"
        }
        // Reassigning layoutParams applies the changed margin.
        bottomView.layoutParams = params
        messageView.text = message
        // The !! throws if KVUtils has no instance here, while the listener below uses ?. and
        // silently skips saving.
        checkBox.isChecked = KVUtils.getInstance()!!.getBoolean("EARTH_OPEN", false)
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            KVUtils.getInstance()
                ?.putBoolean("EARTH_OPEN", isChecked)
        }
        closeView.setOnClickListener {
            dismiss()
        }
        openView.setOnClickListener {
            earthRoute()
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so the 284×233 dp size is applied here after conversion
        // to pixels.
        dialog!!.window?.setLayout(
            AutoSizeUtils.dp2px(activity, 284.toFloat()),
            AutoSizeUtils.dp2px(activity, 233.toFloat())
        )
    }

    private fun earthRoute() {
        if (isInstalled) {
            AppUtilsLy.openEarthApp(requireContext())
        } else {
            val urlEarth = KVUtils.getInstance()?.getString("URL_EARTH_HTML", "")
            // A missing or empty URL shows a toast instead of launching a viewer.
            if (urlEarth.isNullOrEmpty()) {
                ToastUtils.show("请到各大应用市场下载 ”知识星图“ app。")
            } else {
                val action = Intent()
                action.action = Intent.ACTION_VIEW
                val url = Uri.parse(urlEarth)
                action.data = url
                startActivity(action)
            }
        }
        // Dismisses in every branch, which also clears the static slot through onDismiss.
        dismiss()
    }
}
