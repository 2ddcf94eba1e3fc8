/*
 * Shows a bottom-anchored search dialog where the user types a keyword, gets scenic spots from
 * TravelItineraryModel, and picks one to hand back through okListener. Callers build it with
 * getInstance, which puts the destination city names and current attractions into the arguments;
 * onViewCreated reads them back, wires the search, clear and text-watcher controls, and observes
 * travelEditScenicData to fill or hide the list. The inner adapter reads the same editCity and
 * attractions fields to flag spots already added and to reject picks outside those cities. If
 * setConfirmListener was never called, a valid pick still closes the dialog but reaches no one.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.talmeren.walkman.databinding.DialogTravelEditAddCityBinding
import com.talmeren.walkman.databinding.ItemTravelCitySearchBinding
import com.talmeren.walkman.lding.net.travel.TravelEditScenic
import com.talmeren.walkman.lding.net.travel.TravelItineraryModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.travel_itinerary.AdapterListData
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class TravelEditAddCityDialogFragment : DialogFragment() {
    companion object{
        /**
         * The bundle keys "city" and "attractions" must match the ones read in onViewCreated; a
         * null attractions argument is stored as null and read back as an empty list.
         */
        fun getInstance(
            city: ArrayList<String>,
            attractions: ArrayList<AdapterListData>?,
        ): TravelEditAddCityDialogFragment {
            val fragment = TravelEditAddCityDialogFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("city", city)
            bundle.putParcelableArrayList("attractions", attractions)
            fragment.arguments=bundle
            return fragment
        }
    }
    lateinit var bind: DialogTravelEditAddCityBinding
    private val travelItineraryModel by viewModels<TravelItineraryModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs here and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, com.talmeren.walkman.R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Sizing runs in onResume, once the dialog window exists; width is the screen width
        // reported by AutoSize, and height is 569 dp converted to pixels for this activity.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 569f),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window!!.setGravity(Gravity.BOTTOM)
        bind = DialogTravelEditAddCityBinding.inflate(inflater, container, false)
        return bind.root
    }

    private var editCity: java.util.ArrayList<String>? = null
    private var attractions: java.util.ArrayList<AdapterListData>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty lists, so both fields are non-null from here on;
        // the adapter's editCity!! depends on this line having run.
        editCity = arguments?.getStringArrayList("city") ?: arrayListOf()
        attractions = arguments?.getParcelableArrayList("attractions") ?: arrayListOf()
        bind.addCitySearchList.adapter = travelCitySearchAdapter
        // A null or empty scenics list shows the empty-state label instead of the list; otherwise
        // the list is shown and fully replaced with the new results.
        travelItineraryModel.travelEditScenicData.observe(this) {
            when {
                it.scenics.isNullOrEmpty() -> {
                    bind.tvSearchEmpty.visible()
                    bind.addCitySearchList.gone()
                }
                else -> {
                    bind.tvSearchEmpty.gone()
                    bind.addCitySearchList.visible()
                    travelCitySearchAdapter.setData(it.scenics)
                }
            }

        }
        bind.addCitySearchBu.setOnClickListener {
            // Blank input sends no request, so the previous results stay on screen.
            if (bind.addCitySearchEdit.text.isNullOrEmpty())
                return@setOnClickListener
            travelItineraryModel.getScenicByKeyWords(bind.addCitySearchEdit.text.toString())
        }
        bind.addCitySearchEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds text.
                bind.addCitySearchClear.setVisible(!s.isNullOrEmpty())
            }

        })
        // Resets the screen to its opening state: empty field, hidden list and empty label, and no
        // items in the adapter.
        bind.addCitySearchClear.setOnClickListener {
            bind.addCitySearchEdit.setText("")
            bind.addCitySearchClear.gone()
            bind.tvSearchEmpty.gone()
            bind.addCitySearchList.gone()
            travelCitySearchAdapter.setData(arrayListOf())
        }
    }

    var okListener: ((scenic: TravelEditScenic) -> Unit)? = null

    fun setConfirmListener(confirmListener: (scenic: TravelEditScenic) -> Unit) {
        this.okListener = confirmListener
    }


    private val travelCitySearchAdapter by lazy { TravelCitySearchAdapter() }

    inner class TravelCitySearchAdapter :
        BaseViewBindingAdapter<TravelEditScenic, ItemTravelCitySearchBinding>(ItemTravelCitySearchBinding::inflate) {
        override fun bindItem(
            binding: ItemTravelCitySearchBinding,
            item: TravelEditScenic,
            position: Int,
        ) {
            binding.itemTravelCitySearchName.text = item.scenicName

            // Scenic spots already in the itinerary don't show the add icon
            val addedScenics = attractions?.filter {
                // Matching compares scenicId values; any match hides the add icon for this row.
                it.scenicData?.scenicId == item.scenicId
            }
            binding.itemTravelCitySearchAdd.setVisible(addedScenics.isNullOrEmpty())

            binding.root.setOnClickListener {
                // A tap counts only when the spot's city is one of the passed cities; with cities
                // ["A"], a spot in "B" just shows a toast and leaves the dialog open.
                if (editCity!!.contains(item.city)) {
                    // The duplicate check runs again at tap time against the same attractions
                    // list; a match shows a toast and keeps the dialog open.
                    val addedScenics = attractions?.filter {
                        it.scenicData?.scenicId == item.scenicId
                    }
                    if(!addedScenics.isNullOrEmpty()){
                        ToastUtils.show("你已经添加过该景点，请勿重复添加!")
                        return@setOnClickListener
                    }
                    // The chosen spot is passed to the listener before the dialog is dismissed.
                    okListener?.invoke(item)
                    dismiss()
                } else {
                    ToastUtils.show("请选择目的地中的景区!")
                }

            }
        }

    }


}
