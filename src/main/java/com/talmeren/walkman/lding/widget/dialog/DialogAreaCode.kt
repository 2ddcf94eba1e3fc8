/*
 * Shows a full-width, bottom-anchored list of phone area codes that lets the user pick one. The
 * list is downloaded as JSON on an IO coroutine, then flattened on the main thread into one list
 * of header rows and entry rows for the adapter. The common codes come first under a single fixed
 * header, then each letter group under its own header. The same letters feed the side index bar,
 * and picking an index there scrolls the adapter to that section. Callers should set the listener
 * and the current code before showing, because both are read only when the list is built or
 * tapped.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.areacode.PhoneAreaCodeBean
import com.talmeren.walkman.lding.entity.areacode.PhoneAreaCodeRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.PhoneAreaCodeAdapter
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.utils.ScreenUtil
import com.talmeren.walkman.lding.widget.AreaCodeSideIndexBar

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class DialogAreaCode:DialogFragment() {
    private var phoneAreaCodeInterface : PhoneAreaCode? = null
    private var selAreaCode = ""

    interface PhoneAreaCode{
        fun areaCode(code:String)
    }

    fun setPhoneAreaCodeInterface(phoneAreaCodeInterface : PhoneAreaCode){
        this.phoneAreaCodeInterface = phoneAreaCodeInterface
    }

    /**
     * An empty code falls back to "+86", so that entry is marked selected. If this method is never
     * called, selAreaCode stays empty and no entry matches it.
     */
    fun setCurrentCode(areaCode:String){
        if (areaCode.isEmpty()){
            selAreaCode = "+86"
        }else{
            selAreaCode = areaCode
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Width is the screen width from AutoSizeConfig, and height is 592dp converted to pixels.
        // This runs on every resume, so the size is applied again once the dialog window exists.
        dialog!!.window?.setLayout(AutoSizeConfig.getInstance().screenWidth,AutoSizeUtils.dp2px(activity,592f))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.phone_area_code,container,false)
        if (dialog != null){
            // Anchors the dialog window to the bottom of the screen, which with the width set in
            // onResume makes it span the screen's lower part.
            dialog?.window!!.setGravity(Gravity.BOTTOM)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.cp_area_recyclerview)
        val overlayView  = view.findViewById<TextView>(R.id.cp_overlay)
        val cancelView   = view.findViewById<ImageView>(R.id.im_cancle)
        val sideBar      = view.findViewById<AreaCodeSideIndexBar>(R.id.cp_side_index_bar)
        val linearLayoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        recyclerView.layoutManager = linearLayoutManager

        val adapter = PhoneAreaCodeAdapter()
        adapter.setLayoutManager(linearLayoutManager)
        recyclerView.adapter = adapter

        sideBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(requireActivity()))
        // Only the section index is used to scroll, and the position argument is ignored. The
        // index is force-unwrapped, so a null index throws.
        sideBar.setOverlayTextView(overlayView).setOnIndexChangedListener { index, position -> adapter.scrollToSection(index!!) }
        cancelView.setOnClickListener { dismiss() }

        // The download runs on Dispatchers.IO, and the results are switched to Main because the
        // adapter and side bar are views.
        lifecycleScope.launch(Dispatchers.IO) {
            val phoneAreaCode = readAssetsFile("https://www.app.example/imgs/telephone/phoneAreaCode.json")
            withContext(Dispatchers.Main){
                val areaCodeRsps = ArrayList<PhoneAreaCodeRsp>()
                val firstLetters = ArrayList<String>()
                // The fixed label is index 0 in the side bar, matching the header row added just
                // below. Example: 3 common codes and groups A and B give the rows [header, 3
                // common, A header, A entries, B header, B entries] and the letters [label, A, B].
                firstLetters.add("热")
                val areaCodeRsp = PhoneAreaCodeRsp()
                areaCodeRsp.pinyin = "热门"
                areaCodeRsps.add(areaCodeRsp)
                val common = phoneAreaCode.common
                for (i in common?.indices!!){
                    val rsp = PhoneAreaCodeRsp()
                    rsp.id = common[i].id!!
                    rsp.name = common[i].name!!
                    rsp.areaCode = common[i].areaCode!!
                    // isSel is true only where the entry's areaCode equals selAreaCode, so the
                    // current code is highlighted in every section where it appears.
                    rsp.isSel = selAreaCode == common[i].areaCode!!
                    areaCodeRsps.add(rsp)
                }

                val allAreaCode = phoneAreaCode.allAreaCode
                for (i in allAreaCode?.indices!!){
                    // Each letter group adds a side-bar letter and a header row whose pinyin is
                    // that letter, followed by its entries.
                    firstLetters.add(allAreaCode[i].firstLetter)
                    val rsp = PhoneAreaCodeRsp()
                    rsp.pinyin = allAreaCode[i].firstLetter
                    areaCodeRsps.add(rsp)
                    val values = allAreaCode[i].values
                    for (j in values?.indices!!){
                        val rs = PhoneAreaCodeRsp()
                        rs.id = values[j].id!!
                        rs.name = values[j].name!!
                        rs.areaCode = values[j].areaCode!!
                        rs.isSel = selAreaCode == values[j].areaCode!!
                        areaCodeRsps.add(rs)
                    }
                }
                sideBar.indexItems = firstLetters
                adapter.setDatas(areaCodeRsps)
                // A tap passes the code back and dismisses only when a listener was set. Without
                // one, the tap does nothing and the dialog stays open.
                adapter.setOnItemClickListener { _, _, data ->
                    if (phoneAreaCodeInterface != null){
                        phoneAreaCodeInterface!!.areaCode(data.areaCode)
                        dismiss()
                    }
                }
            }
        }
        return view
    }

    // Downloads the area code list; returns an empty bean on any failure.
    private fun readAssetsFile(netUrl: String): PhoneAreaCodeBean {
        return try {
            SSLHttpsUtils.init()
            val connection = URL(netUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.doInput = true
            try {
                connection.connect()
                val ips = connection.inputStream
                val sbTemp = StringBuilder()
                try {
                    // Lines are joined without separators, which drops the newlines but leaves the
                    // JSON text parseable.
                    val bufReader = BufferedReader(InputStreamReader(ips, "utf-8"))
                    var nextLine = bufReader.readLine()
                    while (nextLine != null) {
                        sbTemp.append(nextLine)
                        nextLine = bufReader.readLine()
                    }
                } finally {
                    // The stream is closed here and the connection is closed in the outer finally,
                    // so both run even when reading or parsing throws. The error then reaches the
                    // catch below.
                    ips!!.close()
                }
                JSON.parseObject(sbTemp.toString(), PhoneAreaCodeBean::class.java)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PhoneAreaCodeBean()
        }
    }
}
