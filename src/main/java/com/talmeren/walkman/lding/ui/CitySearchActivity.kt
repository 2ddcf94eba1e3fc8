/*
 * Lets the user find a city by typing part of its name and returns the chosen city to the screen
 * that opened this one. When the view is set up, cities from the domestic and foreign letter
 * groups in CityListDataHolder are copied into one flat list. Each non-empty text change filters
 * that list and passes both the typed text and the matches to CitySearchAdapter. Tapping a result
 * stores the City under the "city" extra, sets RESULT_OK and finishes the activity.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCitySearchBinding
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.CityListDataHolder
import com.talmeren.walkman.lding.rerxmvp.adapter.CitySearchAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible

class CitySearchActivity : BaseActivity() {
    val binding: ActivityCitySearchBinding by lazy { ActivityCitySearchBinding.inflate(layoutInflater) }
    val adapter: CitySearchAdapter by lazy { CitySearchAdapter(this) }

    /**
     * Flat copy of all searchable cities, filled once in initView. Domestic cities come before
     * foreign ones, so filtered results keep that order.
     */
    private val allCityData = mutableListOf<City>()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_search
    }

    override fun getHttpData(context: Context) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        setContentView(binding.root)
        binding.ivToolbarBack.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        binding.tvSearch.requestFocus()
        binding.emptyView.tvError.text = getString(R.string.text_empty_city)

        // Either group list may be absent. Each group that is present has its citys appended in
        // group order.
        if (CityListDataHolder.data!!.domesticCities?.alephGoup != null) {
            CityListDataHolder.data!!.domesticCities?.alephGoup?.forEach {
                allCityData.addAll(it.citys)
            }
        }
        if (CityListDataHolder.data!!.foreignCities?.alephGoup != null) {
            CityListDataHolder.data!!.foreignCities?.alephGoup?.forEach {
                allCityData.addAll(it.citys)
            }
        }

        binding.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // When the field is cleared, the method returns here, so the previous results and
                // the empty-view state stay on screen.
                if (s.isNullOrEmpty()) return
                // This is a case-sensitive substring match: typing "ber" finds "Liberec" but not
                // "Berlin".
                val searchData = allCityData.filter { it.name.contains(s.toString()) }.toMutableList()
                adapter.setSearchContent(s.toString())
                adapter.setDatas(searchData)
                // The empty view is shown only when no city matched, and it is hidden again as
                // soon as one does.
                binding.emptyView.root.setVisible(searchData.isEmpty())
            }
        })

        adapter.setOnItemClickListener { view, position, bean ->
            val intent = Intent()
            intent.putExtra("city", bean)
            // The result is set before finish() so that the caller receives this intent along with
            // RESULT_OK.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onWidgetClick(view: View) {

    }

    override fun isBindEventBus(): Boolean {
        return false
    }


    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

}
