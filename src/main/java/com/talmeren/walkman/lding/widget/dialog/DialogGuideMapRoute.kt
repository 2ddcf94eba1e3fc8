/*
 * Offers a route action for a destination set through setMapRouteData. Tapping it passes the
 * stored start point, destination and name to a DialogMapRoute shown on the top activity, then
 * closes this dialog. The route data sit in plain fields of this instance, so setMapRouteData must
 * be called on the same object before the route button is tapped. A companion field limits the
 * dialog to one instance at a time: getInstance returns a new fragment only when the field is
 * empty, and the field is cleared on dismiss or view teardown.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R

class DialogGuideMapRoute : DialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    /**
     * The start point may stay null; the destination is required by setMapRouteData's signature
     * but is null until that call is made.
     */
    private var slatLng: LatLng? = null
    private var dlatLng: LatLng? = null
    private var toName: String? = null
    fun setMapRouteData(slatLng: LatLng? = null, dlatLng: LatLng, toName: String? = null) {
        this.slatLng = slatLng
        this.dlatLng = dlatLng
        this.toName = toName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getDialog()?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_guide_map_route, container, false)
    }

    /**
     * No translated texts are applied here; only the two click listeners are wired.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view: View = this.view!!
        val rouView = view.findViewById<View>(R.id.tv_route) as TextView
        val cancelView = view.findViewById<View>(R.id.tv_cancel) as TextView

        rouView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel) {
            this.dismiss()
        } else if (v.id == R.id.tv_route) {
            // Any exception in this block is swallowed, for example a null destination or a top
            // activity that is not a FragmentActivity. The dialog then stays open, because dismiss
            // is never reached.
            try {
                val destLatLng: LatLng = dlatLng!!
                val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                // getInstance is typed nullable; on null, no route dialog is shown, but this one
                // still closes below.
                val instance: DialogMapRoute? = DialogMapRoute.getInstance()
                if (instance != null) {
                    instance.setMapRouteData(slatLng, destLatLng, toName)
                    instance.show(topActivity.supportFragmentManager, "")
                }
                this.dismiss()
            } catch (e: Exception) {

            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the guard after dismissal lets getInstance hand out a new dialog next time.
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    companion object {
        private var dialogFragment: DialogGuideMapRoute? = null
        /**
         * Takes no arguments; the route data are supplied afterwards through setMapRouteData on
         * the returned instance, and a null result means an instance is already held.
         */
        fun getInstance(): DialogGuideMapRoute? {
            if (dialogFragment == null) {
                dialogFragment = DialogGuideMapRoute()
                return dialogFragment
            }
            return null
        }
    }
}
