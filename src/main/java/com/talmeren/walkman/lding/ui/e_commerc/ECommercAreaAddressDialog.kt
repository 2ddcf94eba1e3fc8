/*
 * A bottom sheet for choosing a four-level area: province, city, district, then street. initData
 * parses a JSON asset once into provinceList and nested lists that line up with it by index.
 * setAreaData reads the four nullable selections, shows the level that comes next and refreshes
 * the header tabs. Tapping a list item fills the first empty level, and tapping a tab clears that
 * level and every deeper one. Callers get an instance through getInstance, may preset selections
 * with setAreaInitData before the view is created, and register the callback that receives all
 * four names on confirm.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercAreaAddressBinding
import com.talmeren.walkman.databinding.ItemAreaAddressBinding
import com.talmeren.walkman.lding.net.e_commerc.AreaBean
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.AssetsUtil
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setHidden
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

class ECommercAreaAddressDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogECommercAreaAddressBinding

    /**
     * 省
     */
    private var prov: String? = null

    /**
     * 市
     */
    private var city: String? = null

    /**
     * 区
     */
    private var district: String? = null

    /**
     * 街道
     */
    private var street: String? = null

    /**
     * The four lists line up by index: cityList[i] holds the children of provinceList[i],
     * districtList[i][j] the children of cityList[i][j], and streetList[i][j][k] the children of
     * districtList[i][j][k], all in JSON order.
     */
    private val provinceList = mutableListOf<AreaBean>()
    private val cityList = mutableListOf<MutableList<AreaBean>>() //省下面的市
    private val districtList = mutableListOf<MutableList<MutableList<AreaBean>>>() //省下面的市下面的区
    private val streetList = mutableListOf<MutableList<MutableList<MutableList<AreaBean>>>>() //省下面的市下面的区下面的街道

    /**
     * Receives province, city, district and street in that order; setConfirmListener assigns this
     * same field.
     */
    var retryListener: ((String, String, String, String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogECommercAreaAddressBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Only stores the values without redrawing, so it shapes the first screen only if called
     * before onViewCreated.
     */
    fun setAreaInitData(prov: String?, city: String?, district: String?, street: String?) {
        this.prov = prov
        this.city = city
        this.district = district
        this.street = street
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selOne.text = prov ?: "请选择省份"
        binding.selTwo.setHidden(city != null)
        binding.selThree.setHidden(district != null)
        binding.selFour.setHidden(street != null)
        // The adapter is attached before initData and setAreaData, so the first setData goes to
        // the list already shown.
        binding.eAddressDialogList.adapter = areaAddressAdapter
        initData()
        setAreaData()
        // Each tab clears its own level and all deeper ones, so the set selections stay a leading
        // run, which the when branches in setAreaData and the adapter rely on.
        binding.selOne.setOnClickListener {
            prov = null
            city = null
            district = null
            street = null
            setAreaData()
        }
        binding.selTwo.setOnClickListener {
            city = null
            district = null
            street = null
            setAreaData()
        }
        binding.selThree.setOnClickListener {
            district = null
            street = null
            setAreaData()
        }
        binding.selFour.setOnClickListener {
            street = null
            setAreaData()
        }
        // setAreaData enables this button only when all four selections are non-null.
        binding.tvNext.setOnClickListener {
            retryListener?.invoke(this.prov!!, this.city!!, this.district!!, this.street!!)
            dismiss()
        }
        binding.imClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Chooses the deepest level that is set. In the first three branches the list shows that
     * entry's children, and sel is the entry's own name. For example, with only prov set to a
     * province, the list holds its cities and the adapter marks items with that province's name.
     * In the street branch the street list stays in view and sel marks the chosen street.
     */
    private fun setAreaData() {
        val areaList: List<AreaBean>
        var sel: String? = null
        var selPosition = -1
        when {
            prov != null && city == null && district == null && street == null -> { //省界面
                // first throws if prov matches no province name, so preset names must match the
                // asset exactly.
                sel = provinceList.first { it.name == prov }.name
                selPosition = provinceList.indexOfFirst { it.name == prov }
                areaList = provinceList[selPosition].children.toList()
            }

            city != null && district == null && street == null -> { //市界面
                val provinceIndex = provinceList.indexOfFirst { it.name == prov }
                selPosition = cityList[provinceIndex].indexOfFirst { it.name == city }
                sel = cityList[provinceIndex].first { it.name == city }.name
                areaList = cityList[provinceIndex][selPosition].children.toList()
            }

            district != null && street == null -> { //区界面
                val provinceIndex = provinceList.indexOfFirst { it.name == prov }
                val cityIndex = cityList[provinceIndex].indexOfFirst { it.name == city }
                selPosition = districtList[provinceIndex][cityIndex].indexOfFirst { it.name == district }
                sel = districtList[provinceIndex][cityIndex].first { it.name == district }.name
                areaList = districtList[provinceIndex][cityIndex][selPosition].children.toList()
            }

            street != null -> { //街道界面
                val provinceIndex = provinceList.indexOfFirst { it.name == prov }
                val cityIndex = cityList[provinceIndex].indexOfFirst { it.name == city }
                val districtIndex = districtList[provinceIndex][cityIndex].indexOfFirst { it.name == district }
                selPosition = streetList[provinceIndex][cityIndex][districtIndex].indexOfFirst { it.name == street }
                sel = streetList[provinceIndex][cityIndex][districtIndex][selPosition].name
                // districtList[p][c][d].children holds the same entries as streetList[p][c][d], so
                // the street list stays on screen while the street changes.
                areaList = districtList[provinceIndex][cityIndex][districtIndex].children.toList()
            }

            else -> areaList = provinceList.toList()
        }
        areaAddressAdapter.setData(areaList)
        areaAddressAdapter.setSel(sel)

        binding.selOne.text = prov ?: "请选择省份"
        binding.selTwo.text = city ?: "请选择城市"
        binding.selThree.text = district ?: "请选择区县"
        binding.selFour.text = street ?: "请选择乡镇/街道"

        // A tab still showing its placeholder prompt gets the highlight color, and a chosen name
        // gets the default color.
        binding.selOne.setTextColor(if (binding.selOne.text == "请选择省份") Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
        binding.selTwo.setTextColor(if (binding.selTwo.text == "请选择城市") Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
        binding.selThree.setTextColor(if (binding.selThree.text == "请选择区县") Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
        binding.selFour.setTextColor(if (binding.selFour.text == "请选择乡镇/街道") Color.parseColor("#10ADFF") else Color.parseColor("#222222"))

        // The flag for each tab is true once that level or every level before it is set; with only
        // prov set, selTwo gets true, selThree false and selFour false.
        binding.selTwo.setInvisible(city != null || prov != null)
        binding.selThree.setInvisible(district != null || (city != null && prov != null))
        binding.selFour.setInvisible(street != null || (district != null && city != null && prov != null))
        binding.tvNext.isEnabled = (prov != null && city != null && district != null && street != null)
        // The background follows the same all-four condition as isEnabled.
        binding.tvNext.renderProxy.setBackgroundColor(if (prov != null && city != null && district != null && street != null) Color.parseColor("#10ADFF") else Color.parseColor("#ABE2FF"))
    }

    /**
     * Parses pcas-code.json into AreaBean entries and builds the index-aligned nested lists. The
     * lists are only appended to, never cleared, so each call adds the whole tree again.
     */
    private fun initData() {
        val pca = Gson().fromJson(
            AssetsUtil.getJsonFromAssets(requireContext(), "pcas-code.json"),
            Array<AreaBean>::class.java
        ).toList()
        provinceList.addAll(pca)

        provinceList.forEach {
            val cityL = mutableListOf<AreaBean>()
            val districtL = mutableListOf<MutableList<AreaBean>>()
            val streetL = mutableListOf<MutableList<MutableList<AreaBean>>>()
            it.children.forEach { cityInfo ->
                cityL.add(cityInfo)
                val disList = mutableListOf<AreaBean>()
                val stList = mutableListOf<MutableList<AreaBean>>()
                cityInfo.children.forEach { disInfo ->
                    disList.add(disInfo)
                    // A mutable copy of each district's street children, kept at
                    // streetList[p][c][d].
                    stList.add(disInfo.children.toMutableList())
                }
                districtL.add(disList)
                streetL.add(stList)
            }
            cityList.add(cityL)
            districtList.add(districtL)
            streetList.add(streetL)
        }
    }

    /**
     * Builds the sheet and, once it is shown, sets its height and peek height to dialogHeight in
     * the collapsed state so it opens at that height. It also clears the sheet's own background
     * and turns off the dim.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            val dialog0 = it as BottomSheetDialog
            // Looks up the sheet container by the design_bottom_sheet id; if no view is found, the
            // sizing below is skipped.
            val bottomSheetInternal = dialog0.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            bottomSheetInternal?.let { bottomSheet0 ->
                val layoutParams = bottomSheet0.layoutParams
                //修改这个值可以改变弹出界面的高度
                layoutParams.height = dialogHeight
                bottomSheet0.requestLayout()

                val behavior = BottomSheetBehavior.from(bottomSheet0)
                behavior.isHideable = true
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = dialogHeight
                bottomSheet0.setBackgroundColor(Color.parseColor("#00000000"))
                dialog0.window?.setDimAmount(0f)
                dialog0.window?.setBackgroundDrawableResource(R.color.windows_bac)
            }

        }
        return dialog
    }

    /**
     * Makes the window fill the screen, so the sheet's size comes from the behavior set in
     * onCreateDialog, not from the window.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.windows_bac)
            setDimAmount(0f)
        }
    }

    /**
     * Clearing the shared instance lets a later getInstance call create a new dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Clears the shared instance whenever the dialog is closed through dismiss, including from the
     * close and confirm buttons.
     */
    override fun dismiss() {
        super.dismiss()
        dialogFragment = null
    }

    fun setConfirmListener(confirmListener: (String, String, String, String) -> Unit) {
        retryListener = confirmListener
    }

    /**
     * Created on first use, which is the assignment in onViewCreated.
     */
    val areaAddressAdapter: AreaAddressAdapter by lazy {
        AreaAddressAdapter()
    }

    /**
     * Inner so item clicks can read and write the dialog's four selections and call setAreaData.
     */
    inner class AreaAddressAdapter :
        BaseViewBindingAdapter<AreaBean, ItemAreaAddressBinding>(ItemAreaAddressBinding::inflate) {

        var selData: String? = null

        override fun bindItem(binding: ItemAreaAddressBinding, item: AreaBean, position: Int) {
            binding.tvAddress.text = item.name
            binding.tvAddress.setTextColor(Color.parseColor("#222222"))
            // The default color is set first, so an item keeps it when selData is null or names a
            // different entry.
            selData?.let {
                binding.tvAddress.setTextColor(if (it == item.name) Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
            }
            // Fills the first unset level using the same conditions as setAreaData and then
            // redraws. In the street branch a new street only moves the highlight and updates the
            // fourth tab, with no reload.
            binding.root.setOnClickListener {
                when {
                    prov != null && city == null && district == null && street == null -> {
                        city = item.name
                        setAreaData()
                    }

                    city != null && district == null && street == null -> {
                        district = item.name
                        setAreaData()
                    }

                    district != null && street == null -> {
                        street = item.name
                        setAreaData()
                    }

                    street != null -> {
                        street = item.name
                        setSel(street)
                        this@ECommercAreaAddressDialog.binding.selFour.text = street
                    }

                    else -> {
                        prov = item.name
                        setAreaData()
                    }
                }
            }
        }

        /**
         * Redraws every row so the old highlight is cleared and the new one is applied.
         */
        fun setSel(sel: String?) {
            this.selData = sel
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Holds the single live dialog that getInstance hands out; dismiss and onDestroy reset it.
         */
        private var dialogFragment : ECommercAreaAddressDialog? = null

        /**
         * Dialog高度
         */
        private var dialogHeight = getDp(478f)

        /**
         * Returns a new dialog only when none is held; while one is alive it returns null, so a
         * second caller gets nothing to show.
         */
        fun getInstance(): ECommercAreaAddressDialog? {
            if (dialogFragment == null) {
                dialogFragment = ECommercAreaAddressDialog()
                return dialogFragment
            }
            return null
        }
    }

}
