/*
 * Shows a bottom-anchored dialog that hands a route request to one of three route helpers in
 * MapRoutesUtils. The caller gets the dialog from getInstance, stores the start point, destination
 * and destination name with setMapRouteData, and then shows it. Each button passes a mode number
 * to mapRoute, which builds coordinate strings and calls the matching helper. A companion field
 * remembers the live instance, so getInstance refuses a second one until onDismiss or
 * onDestroyView clears it. The dialog closes itself only when the chosen helper reports success.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.map.MapRoutesUtils

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class DialogMapRoute : DialogFragment() {
    private var slatLng: LatLng? = null
    private var dlatLng: LatLng? = null
    private var toName:String? = null

    companion object {
        /**
         * Holds the instance handed out by getInstance. Both onDismiss and onDestroyView reset it,
         * so whichever runs first frees the slot for the next call.
         */
        private var dialogFragment: DialogMapRoute? = null

        // Returns a new dialog only when none is showing, otherwise null
        fun getInstance(): DialogMapRoute? {
            if (dialogFragment == null) {
                dialogFragment = DialogMapRoute()
                return dialogFragment
            }
            return null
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Sizing is applied here, once the dialog window exists: the width is the AutoSize screen
        // width and the height is a fixed 214 dp converted to pixels for the current activity.
        val dWindow = dialog!!.window
        dWindow?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 214f)
        )
    }

    /**
     * Must be called before the user taps a route button, because mapRoute reads these fields. The
     * destination is required. The start point is optional, and each mode has its own fallback
     * when it is null.
     */
    fun setMapRouteData(slatLng: LatLng? =  null,dlatLng: LatLng,toName:String?= null) {
        this.slatLng = slatLng
        this.dlatLng = dlatLng
        this.toName = toName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_map_route, container, false)
        // Pins the dialog window to the bottom edge of the screen.
        dialog?.let { it.window!!.setGravity(Gravity.BOTTOM) }
        val cancle = view.findViewById<TextView>(R.id.tv_cancle)
        val gaodeRoute = view.findViewById<TextView>(R.id.tv_gaode_route)
        val baiduRoute = view.findViewById<TextView>(R.id.tv_baidu_route)
        val tentRoute = view.findViewById<TextView>(R.id.tv_ten_route)
        gaodeRoute.setOnClickListener {
            mapRoute(1)
        }
        baiduRoute.setOnClickListener {
            mapRoute(2)
        }
        tentRoute.setOnClickListener {
            mapRoute(3)
        }
        cancle.setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Builds "latitude,longitude" strings from the stored points and takes the helper's Boolean
     * result as isSuccess; a destination of 30.5, 114.3 becomes "30.5,114.3". Modes 1 and 3 first
     * run both points through CoordinateConverter from BD09LL, while mode 2 passes the stored
     * points unchanged.
     */
    private fun mapRoute(model: Int) {
        val isSuccess = when (model) {
            3 -> {
                val endLatLng = dlatLng?.let {
                    CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(it).convert()
                }
                var startLatLng :LatLng?=null
                slatLng?.let {
                    startLatLng = CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(it).convert()
                }
                // With no start point this mode sends the literal text "CurrentLocation" in place
                // of coordinates.
                MapRoutesUtils.toTenCent(requireContext(),(if(startLatLng == null) "CurrentLocation" else startLatLng?.latitude.toString()+","+startLatLng?.longitude),endLatLng?.latitude.toString()+"," +
                endLatLng?.longitude,to = toName)
            }
            2 -> {
                // With no start point this mode passes null as the start string.
                MapRoutesUtils.toBaiDuDirection(requireContext(),(if(slatLng == null) null else "${slatLng?.latitude},${slatLng?.longitude}"),dlatLng?.latitude.toString()+","+ dlatLng?.longitude,toName = toName)
            }
            1 -> {
                val endLatLng = dlatLng?.let {
                    CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(it).convert()
                }
                var startLatLng :LatLng?=null
                slatLng?.let {
                    startLatLng = CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(it).convert()
                }
                // As in mode 2, a missing start becomes null, but the strings here are built from
                // the converted points.
                MapRoutesUtils.toGaoDeRoute(requireContext(),if(startLatLng==null)null else startLatLng?.latitude.toString()+","+ startLatLng?.longitude,
                    endLatLng?.latitude.toString()+","+ endLatLng?.longitude,dName = toName)
            }
            else -> true
        }
        // An unknown mode counts as success and closes the dialog. On a false result the dialog
        // stays open, so another button can be tried.
        if (isSuccess) {
            dismiss()
        }
    }

}
