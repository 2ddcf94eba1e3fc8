/*
 * A bottom dialog for picking up to five destination cities, with a hot-city grid, letter-grouped
 * city lists and an exact-name search panel. The selection lives in the shared list
 * TravelItineraryCreateActivity.selCitys. Each adapter reads that list when binding a row and
 * changes it on click. After a change, the adapters are refreshed and scrollViewLayout rebuilds
 * the chip row at the top. okListener is invoked with an empty string on confirm and on dismiss,
 * so callers learn the selection only from selCitys.
 */
package com.talmeren.walkman.lding.widget.dialog.travel

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogTravelItineraryAddCityBinding
import com.talmeren.walkman.databinding.ItemTravelCityAllBinding
import com.talmeren.walkman.databinding.ItemTravelCityBinding
import com.talmeren.walkman.databinding.ItemTravelCitySearchBinding
import com.talmeren.walkman.lding.net.travel.TravelAllCity
import com.talmeren.walkman.lding.net.travel.TravelHotCityData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

// 这是新建行程的模块相关
class TravelItineraryAddCityDialogFragment : DialogFragment() {

    /**
     * Every call site in this class passes "", so the argument never carries the selection.
     */
    var okListener : ((String) -> Unit)? = null

    companion object{
        /**
         * Returns a new instance with no arguments; the listener is attached afterwards through
         * setConfirmListener.
         */
        fun getInstance(): TravelItineraryAddCityDialogFragment {
            return TravelItineraryAddCityDialogFragment()
        }
    }

    // 热门城市数据源
    private val traverCityAdapter : TraverCityAdapter by lazy { TraverCityAdapter() }

    // 其它城市显示数据源
    private val travelCityLabelAdapter : TravelCityLabelAdapter by lazy { TravelCityLabelAdapter() }

    // 搜索城市模块适配器
    private val travelCitySearchAdapter : TravelCitySearchAdapter by lazy { TravelCitySearchAdapter() }

    /**
     * It is lazy, so requireActivity runs on first use inside scrollViewLayout, after the fragment
     * is attached.
     */
    private val mInflater : LayoutInflater by lazy { LayoutInflater.from(requireActivity()) }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind : DialogTravelItineraryAddCityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog window exists: full AutoSize screen width and a
        // fixed height of 569dp converted to pixels.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth,
            AutoSizeUtils.dp2px(activity, 569f))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Anchors the dialog window to the bottom edge of the screen.
        dialog?.window!!.setGravity(Gravity.BOTTOM)
        bind = DialogTravelItineraryAddCityBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.usingAli(view)
    }


    /**
     * Attaches the three adapters, loads the city data, draws the chip row and wires the confirm,
     * search and clear controls.
     */
    private fun usingAli(view: View){
        bind.addCityHotCityList.adapter = traverCityAdapter
        bind.addCityAllCityList.adapter = travelCityLabelAdapter
        bind.addCitySearchList.adapter = travelCitySearchAdapter
        // If the shared LiveData holds no value yet, both city lists stay empty.
        TravelItineraryCreateActivity.travelCityListData.value?.let {
            traverCityAdapter.setData(it.hotCity)
            lifecycleScope.launch {
                // The letter groups are set 100 ms after the hot list, inside lifecycleScope, so
                // the coroutine is cancelled if the view lifecycle ends first.
                delay(100L)
                travelCityLabelAdapter.setData(it.alephGoup)
            }
        }
        // 刷新已选城市的界面
        scrollViewLayout()

        bind.tvAddCitySure.setOnClickListener {
            // dismiss() then triggers onDismiss, which invokes the listener a second time.
            okListener?.invoke("")
            dismiss()
        }
        // 搜索
        bind.tvAddCitySearch.setOnClickListener {
            // Swaps the main content for the search panel; only choosing a result swaps it back.
            bind.reAddCityContent.gone()
            bind.linAddCitySearchContent.visible()
        }
        bind.addCitySearchBu.setOnClickListener {
            if (bind.addCitySearchEdit.text.isNullOrEmpty()) return@setOnClickListener
            // The match is exact string equality with the whole name, so a prefix such as "Hang"
            // does not match "Hangzhou"; it yields an empty list.
            val newData = TravelItineraryCreateActivity.allCityData.run {
                val newData = arrayListOf<TravelHotCityData>()
                forEach { hotData ->
                    if(bind.addCitySearchEdit.text.toString() == hotData.name)
                        newData.add(hotData)
                }
                newData
            }
            if (newData.isEmpty()) {
                bind.tvSearchEmpty.visible()
                bind.addCitySearchList.gone()
            } else {
                bind.tvSearchEmpty.gone()
                bind.addCitySearchList.visible()
                travelCitySearchAdapter.setData(newData)
            }
        }
        bind.addCitySearchEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds text.
                bind.addCitySearchClear.setVisible(!s.isNullOrEmpty())
            }
        })
        bind.addCitySearchClear.setOnClickListener {
            // setText("") also fires afterTextChanged, which hides the clear button as well;
            // results and the empty hint are reset along with it.
            bind.addCitySearchEdit.setText("")
            bind.addCitySearchClear.gone()
            bind.tvSearchEmpty.gone()
            bind.addCitySearchList.gone()
            travelCitySearchAdapter.setData(arrayListOf())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including back press and outside touches, as well as after the
        // confirm button.
        okListener?.invoke("")
    }

    // 选择回调
    fun setConfirmListener(confirmListener: (String) -> Unit) {
        this.okListener = confirmListener
    }

    /**
     * Rebuilds the top area from selCitys on each call; every selection change ends by calling it.
     */
    private fun scrollViewLayout(){
        // 根据已选城市刷新顶部布局
        if(TravelItineraryCreateActivity.selCitys.isNotEmpty()){
            bind.tvAddCityLabel.gone()
            bind.addAllCity.visible()
            // With three cities selected this shows "已添加（3/5）".
            bind.tvAddCityNum.text = "已添加（${TravelItineraryCreateActivity.selCitys.size}/5）"
            bind.cardAddCitySure.setCardBackgroundColor(Color.parseColor("#10ADFF"))
            bind.tvAddCitySure.isEnabled = true
            // 刷新动态数据
            bind.addAllCity.removeAllViews()
            for (i in TravelItineraryCreateActivity.selCitys.indices) {
                val childView = mInflater.inflate(
                    R.layout.item_travel_city_add,
                    bind.addAllCity,
                    false)
                childView.findViewById<TextView>(R.id.tv_travel_city_add).apply {
                    text = TravelItineraryCreateActivity.selCitys[i]
                    setOnClickListener {
                        // Removes the city at index i, captured when the chip was built. The row
                        // is rebuilt right after, so indices line up again: with [A, B, C],
                        // tapping B removes index 1, leaving [A, C].
                        TravelItineraryCreateActivity.selCitys.remove(TravelItineraryCreateActivity.selCitys[i])
                        // 刷新适配器的数据
                        scrollViewLayout()
                        traverCityAdapter.notifyDataSetChanged()
                        travelCityLabelAdapter.notifyDataSetChanged()
                    }
                }
                bind.addAllCity.addView(childView)
            }
        } else{
            //未添加任何数据修改样式
            bind.cardAddCitySure.setCardBackgroundColor(Color.parseColor("#87D6FF"))
            // Confirm cannot be tapped while nothing is selected.
            bind.tvAddCitySure.isEnabled = false
            bind.tvAddCityNum.text = "已添加"
            // 提示语出现
            bind.tvAddCityLabel.visible()
            bind.addAllCity.gone()
        }
    }



    // 热门城市适配器
    inner class TraverCityAdapter : BaseViewBindingAdapter<TravelHotCityData, ItemTravelCityBinding>(ItemTravelCityBinding::inflate) {

        /**
         * Used for the hot list and for the nested per-letter lists. The background is reset
         * before the selected check because rows are reused, and a recycled row would otherwise
         * keep the selected style.
         */
        override fun bindItem(binding: ItemTravelCityBinding, item: TravelHotCityData, position: Int) {
            binding.tvTravelCity.text = item.name
            binding.reRoot.setVisible(item.isRecommend == 1)
            // 添加选中的样式
            binding.tvTravelCity.setBackgroundResource(R.drawable.item_travel_city_bac)
            if(TravelItineraryCreateActivity.selCitys.contains(item.name)){
                binding.tvTravelCity.setBackgroundResource(R.drawable.item_travel_city_bac_sel)
            }
            binding.root.setOnClickListener {
                // At five selections, a tap on an unselected city only shows a toast, while a tap
                // on a selected city removes it. Below five, a tap toggles membership.
                if(TravelItineraryCreateActivity.selCitys.size >= 5){
                    if (!TravelItineraryCreateActivity.selCitys.contains(item.name)) {
                        ToastUtils.show("最多添加5个目的地哦！")
                    } else {
                        TravelItineraryCreateActivity.selCitys.remove(item.name)
                        // In a nested list, this refers to that nested adapter, not the
                        // traverCityAdapter field. Other letter groups pick up the change only
                        // when travelCityLabelAdapter rebinds them.
                        notifyDataSetChanged()
                        travelCityLabelAdapter.notifyDataSetChanged()
                        traverCityAdapter.notifyDataSetChanged()
                        scrollViewLayout()
                    }
                } else{
                    if (!TravelItineraryCreateActivity.selCitys.contains(item.name)) {
                        TravelItineraryCreateActivity.selCitys.add(item.name)
                    }else{
                        TravelItineraryCreateActivity.selCitys.remove(item.name)
                    }
                    // 更新自己的数据
                    notifyDataSetChanged()
                    // 更新字母类型的数据
                    travelCityLabelAdapter.notifyDataSetChanged()
                    // 更新热门城市的数据
                    traverCityAdapter.notifyDataSetChanged()
                    // 刷新顶部的数据
                    scrollViewLayout()
                }
            }
        }
    }
    // 其它城市适配器
    inner class TravelCityLabelAdapter : BaseViewBindingAdapter<TravelAllCity, ItemTravelCityAllBinding>(ItemTravelCityAllBinding::inflate) {
        /**
         * Every bind creates a fresh nested adapter holding the group's citys, so
         * notifyDataSetChanged on this adapter rebuilds all visible letter grids with current
         * selection styles.
         */
        override fun bindItem(binding: ItemTravelCityAllBinding, item: TravelAllCity, position: Int) {
            // 设置数据
            val adapter = TraverCityAdapter()
            binding.itemAllCity.adapter = adapter
            adapter.setData(item.citys)
            binding.itemCityLabel.text = item.firstLetter
        }
    }

    // 搜索城市模块适配器
    inner class TravelCitySearchAdapter : BaseViewBindingAdapter<TravelHotCityData, ItemTravelCitySearchBinding>(ItemTravelCitySearchBinding::inflate) {
        override fun bindItem(
            binding: ItemTravelCitySearchBinding,
            item: TravelHotCityData,
            position: Int
        ) {
            binding.itemTravelCitySearchName.text = item.name
            // The add marker is hidden for cities that are already selected.
            binding.itemTravelCitySearchAdd.setVisible(!TravelItineraryCreateActivity.selCitys.contains(item.name))
            binding.root.setOnClickListener {
                // A search result is added only if fewer than five cities are chosen and it is not
                // already present. Adding it closes the search panel, clears the query and
                // results, and refreshes both lists and the chip row.
                if(TravelItineraryCreateActivity.selCitys.size < 5){
                    if(!TravelItineraryCreateActivity.selCitys.contains(item.name)){
                        TravelItineraryCreateActivity.selCitys.add(item.name)
                        // 重置样式
                        bind.reAddCityContent.visible()
                        bind.linAddCitySearchContent.gone()
                        // 刷新各个数据值
                        bind.addCitySearchEdit.setText("")
                        bind.addCitySearchClear.gone()
                        bind.tvSearchEmpty.gone()
                        bind.addCitySearchList.gone()
                        travelCitySearchAdapter.setData(arrayListOf())
                        // 刷新适配器的数据
                        traverCityAdapter.notifyDataSetChanged()
                        travelCityLabelAdapter.notifyDataSetChanged()
                        // 提交界面的调整数据
                        scrollViewLayout()
                    } else{
                        ToastUtils.show("你已经添加过该城市，请勿重复添加!")
                    }

                } else {
                    // Reached whenever five cities are already selected, including when the tapped
                    // city is one of them.
                    ToastUtils.show("最多添加5个目的地哦！")
                }
            }
        }
    }


}
