/*
 * Runs a scenic-spot search screen that switches between an idle state (search history,
 * recommended terms, VIP banner) and a results state that holds three result fragments in one
 * container. Every way of starting a search goes through searchResult: typed text, a tapped
 * history or recommendation tag, voice input, or the hint when the field is empty. searchResult
 * switches the layout and writes the query into the shared SearchViewModel. The activity observes
 * allResultLiveData to decide which filter tabs appear, and resetOptionSelect keeps exactly one
 * tab selected and its fragment shown.
 */
package com.talmeren.walkman.lding.ui.sightsearch

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySightSearchBinding
import com.talmeren.walkman.databinding.TagItemBinding
import com.talmeren.walkman.lding.entity.Scenic
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.SearchActivity
import com.talmeren.walkman.lding.ui.VipTrialActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.SearchVoiceInputDialog
import com.talmeren.walkman.lding.widget.tips.utils.SerachUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class SightSearchActivity : SearchActivity() {

    /**
     * Activity-scoped through viewModels(), so the query and the full result list outlive
     * configuration changes; the activity writes editTextContentLiveData only in searchResult and
     * only observes allResultLiveData.
     */
    class SearchViewModel : ViewModel() {
        val editTextContentLiveData = MutableLiveData<String>()
        val allResultLiveData = MutableLiveData<List<Scenic>>()
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_sight_search
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Inflated once on first access; initView installs its root as the content view, so every
     * later binding access touches the views on screen.
     */
    val binding by lazy {
        ActivitySightSearchBinding.inflate(layoutInflater)
    }

    /**
     * Looks the fragment up by tag first, so after recreation the instance restored by the
     * FragmentManager is reused instead of a duplicate being created; the tag must match the one
     * used when adding it in initView.
     */
    val allResultFragment by lazy {
        supportFragmentManager.findFragmentByTag("all_result") as? SearchResultFragment
            ?: SearchResultFragment.instance()
    }

    val scenicResultFragment by lazy {
        supportFragmentManager.findFragmentByTag("scenic_result") as? SearchResultFragment
            ?: SearchResultFragment.instance(type = "SCENIC")
    }

    val scenicMarkerResultFragment by lazy {
        supportFragmentManager.findFragmentByTag("scenic_marker_result") as? SearchResultFragment
            ?: SearchResultFragment.instance(type = "SCENIC_MARK")
    }
    /**
     * Two separate adapters share the tag layout: adapter shows search history, recommendAdapter
     * shows recommended terms.
     */
    val adapter = HistorySearchAdapter()
    val recommendAdapter = HistorySearchAdapter()

    val vm by viewModels<SearchViewModel>()

    override fun initBundleData(savedInstanceState: Bundle?) {
    }

    override fun getHttpData(context: Context?) {
    }

    /**
     * Recomputes the VIP banner only while the history list is not visible. The banner ends up
     * shown only for a user who is neither VIP nor China VIP; for example, isVIP false and
     * isChinaVIP true leaves it hidden.
     */
    override fun onResume() {
        super.onResume()
        if (binding.historyRecyclerView.visibility != View.VISIBLE) {
            setVisible(binding.reSearchVipEquity, false)
            if (isVIP().not()) {
                setVisible(binding.reSearchVipEquity, true)
                if (isChinaVIP()) {
                    setVisible(binding.reSearchVipEquity, false)
                }
            }
        }
    }

    override fun initView() {
        setContentView(binding.root)
        // The three fragments are added only when no "all_result" fragment exists, i.e. on first
        // creation; on recreation the manager restores them along with their hidden or shown
        // state. Only the "all" fragment starts visible.
        if (supportFragmentManager.findFragmentByTag("all_result") == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.search_result_container, allResultFragment, "all_result")
            add(R.id.search_result_container, scenicResultFragment, "scenic_result")
            add(R.id.search_result_container, scenicMarkerResultFragment, "scenic_marker_result")
            hide(scenicResultFragment)
            hide(scenicMarkerResultFragment)
            commitAllowingStateLoss()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            resetRecyclerView(true)
        }
        binding.etSearch.requestFocus()
        binding.historyRecyclerView.adapter = adapter
        val flexboxLayoutManager =
            FlexboxLayoutManager(this)
        binding.historyRecyclerView.layoutManager = flexboxLayoutManager
        // A tapped history tag is copied into the field with the cursor at its end and searched
        // immediately.
        adapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                binding.etSearch.setText(item)
                binding.etSearch.requestFocus()
                binding.etSearch.setSelection(item.length)
                searchResult(item)
            }
        })
        // Starts in the idle state, which also fills the history adapter.
        resetRecyclerView(true)

        binding.recommendRecyclerView.adapter = recommendAdapter
        val flexboxLayoutManager1 =
            FlexboxLayoutManager(this)
        binding.recommendRecyclerView.layoutManager = flexboxLayoutManager1
        recommendAdapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                binding.etSearch.setText(item)
                binding.etSearch.requestFocus()
                binding.etSearch.setSelection(item.length)
                searchResult(item)
            }
        })
        // Recommended terms are stored as a JSON array of strings and parsed with a TypeToken into
        // ArrayList<String>; when the key is missing or empty, the recommendation list stays
        // empty.
        val dataString = KVUtils.getInstance()?.getString("RECOMMEND_SEARCH_DATA")
        if (dataString.isNullOrEmpty().not()) {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            val recommendDataList: ArrayList<String> =
                gson.fromJson(KVUtils.getInstance()?.getString("RECOMMEND_SEARCH_DATA"), listType)
            recommendAdapter.setData(recommendDataList)
        }
        // The recommended term from the caller becomes the hint, which the search actions use as
        // the query when the field is empty.
        val text = intent.getStringExtra("recommend_search")
        if (text != null) {
            binding.etSearch.hint = text
        }
        // Handles only the keyboard's search action and returns true to consume it; any other
        // action returns false so default handling continues.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val searchText = binding.etSearch.text.toString()
                    // With an empty field, the hint is searched and also copied into the field, so
                    // the user sees what was searched and the clear button appears.
                    if (searchText.isEmpty()) {
                        searchResult(binding.etSearch.hint.toString())
                        binding.etSearch.setText(binding.etSearch.hint.toString())
                        binding.etSearch.requestFocus()
                        binding.etSearch.setSelection(
                            binding.etSearch.text.toString().length
                        )
                    } else {
                        searchResult(searchText)
                    }
                    // The keyboard is hidden after either branch.
                    KeyboardUtils.hideSoftInput(this)
                    true
                }

                else -> {
                    false
                }
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear button shows only while there is text and the voice button only while
            // there is none; emptying the field by any means returns to the idle state.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = (s == null) || s.isEmpty()
                setVisible(binding.ivClear, isEmpty.not())
                setVisible(binding.searchVoiceInput, isEmpty)
                if (isEmpty) {
                    resetRecyclerView(true)
                }
            }

        })
        // Same empty-field fallback to the hint as the keyboard search action.
        binding.tvSearch.setOnClickListener {
            val searchText = binding.etSearch.text.toString()
            if (searchText.isEmpty()) {
                searchResult(binding.etSearch.hint.toString())
                binding.etSearch.setText(binding.etSearch.hint.toString())
                binding.etSearch.requestFocus()
                binding.etSearch.setSelection(binding.etSearch.text.toString().length)
            } else {
                searchResult(searchText)
            }
            KeyboardUtils.hideSoftInput(this)
        }

        // Each tab passes itself and its fragment to resetOptionSelect.
        binding.tvOption1.setOnClickListener {
            resetOptionSelect(it as TextView, allResultFragment)
        }

        binding.tvOption2.setOnClickListener {
            resetOptionSelect(it as TextView, scenicResultFragment)
        }

        binding.tvOption3.setOnClickListener {
            resetOptionSelect(it as TextView, scenicMarkerResultFragment)
        }

        // Clears the stored history through SerachUtils, then redraws the idle state from
        // searchHistory.
        binding.ivClearSearchHistory.setOnClickListener {
            SerachUtils.getInstance().clear()
            adapter.setData(searchHistory)
            resetRecyclerView(true)
        }

        binding.searchVipPay.setOnClickListener {
            //跳转到试用页面
            AppUtilsLy.userStateActivate(this, startTestActivity = {
                val intent = Intent(this, VipTrialActivity::class.java)
                intent.putExtra("triggerPage", "搜索页")
                startActivity(intent)
            })
        }
        // Falls back to an empty description when no VIP text is stored.
        binding.searchVipDefaultDescription.setText(KVUtils.getInstance()?.getString("PUBLICPARAM_VIPDES",""))


        // Tabs follow the result types. The filter bar and the "all" tab show for any non-empty
        // list, tvOption2 only if some item is "SCENIC", and tvOption3 only if some item is
        // "SCENIC_MARK". For example, a list holding only SCENIC items shows tvOption1 and
        // tvOption2 and hides tvOption3.
        vm.allResultLiveData.observe(this) {
            var sceniSelected = false
            var scenicAreaSelected = false
            it.forEach { scenic ->
                if (scenic.scenicType == "SCENIC_MARK") {
                    sceniSelected = true
                }
                if (scenic.scenicType == "SCENIC") {
                    scenicAreaSelected = true
                }
            }
            setVisible(binding.llFilter, it.isNotEmpty())
            setVisible(binding.tvOption1, it.isNotEmpty())
            setVisible(binding.tvOption2, scenicAreaSelected)
            setVisible(binding.tvOption3, sceniSelected)
        }

        // Voice input needs RECORD_AUDIO; the interceptor shows the microphone rationale text
        // before the system request.
        binding.searchVoiceInput.setOnClickListener {
            XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        val dialog = SearchVoiceInputDialog.getInstance()
                        // If no dialog instance is returned, the grant has no visible effect.
                        if (dialog != null) {
                            dialog.setConfirmListener {
                                binding.etSearch.setText(it)
                                binding.etSearch.requestFocus()
                                // The cursor is placed at the end of the dictated text but no
                                // further than index 20; a 25-character result puts it at 20, an
                                // 8-character result at 8.
                                binding.etSearch.setSelection(
                                    if (it.length <= 20) {
                                        it.length
                                    } else {
                                        20
                                    }
                                )
                                searchResult(it)
                                dialog.dismiss()
                            }
                            dialog.show(supportFragmentManager, "SearchVoiceInputDialog")
                        }
                    }

                    // A permanent denial sends the user to the app's permission settings page,
                    // since the system dialog will not appear again; any other denial only shows a
                    // toast.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                this@SightSearchActivity, permissions
                            )
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }

                })
        }
    }

    /**
     * Resets all three tabs to unselected and normal weight, then marks the given tab bold and
     * selected. It hides every result fragment and shows only the chosen one. commitNow applies
     * this synchronously, so the visible fragment is settled when the method returns.
     * resetRecyclerView(false) also calls it, so each new search lands on the "all" tab.
     */
    fun resetOptionSelect(view: TextView, fragment: SearchResultFragment) {
        binding.tvOption1.isSelected = false
        binding.tvOption1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvOption2.isSelected = false
        binding.tvOption2.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.tvOption3.isSelected = false
        binding.tvOption3.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        view.isSelected = true
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        supportFragmentManager.beginTransaction().apply {
            hide(allResultFragment)
            hide(scenicResultFragment)
            hide(scenicMarkerResultFragment)
            show(fragment)
            commitNowAllowingStateLoss()
        }
    }


    /**
     * Switches to the results layout before publishing the query, so the result container is
     * visible when the new value is set.
     */
    private fun searchResult(searchContent: String) {
        resetRecyclerView(false)
        vm.editTextContentLiveData.value = searchContent
    }

    /**
     * Taken from the SerachUtils singleton when the activity is constructed and cast to ArrayList;
     * resetRecyclerView trims this same list in place.
     */
    val searchHistory = SerachUtils.getInstance().searchList as ArrayList<String>

    /**
     * true enters the idle state: VIP banner logic, recommendation label, history list, history
     * header only when there is history, and filter bar and results hidden. It also calls
     * clearData on every SearchResultFragment the manager holds. false enters the results state
     * and selects the "all" tab.
     */
    private fun resetRecyclerView(resetHistory: Boolean) {
        if (resetHistory) {
            setVisible(binding.reSearchVipEquity, false)
            if (isVIP().not()) {
                setVisible(binding.reSearchVipEquity, true)
                if (isChinaVIP()) {
                    setVisible(binding.reSearchVipEquity, false)
                }
            }
            binding.tvRecommend.visibility = View.VISIBLE
            setVisible(binding.historyRecyclerView, true)
            setVisible(binding.llFilter, false)
            setVisible(binding.llHistorySearch, searchHistory.isNotEmpty())
            setVisible(binding.searchResultContainer, false)
            supportFragmentManager.fragments.forEach {
                if (it is SearchResultFragment) {
                    it.clearData()
                }
            }
            // Keeps at most 10 entries by removing from the highest index down, so the remaining
            // indices stay valid. For example, 13 entries remove indices 12, 11 and 10, leaving
            // indices 0 to 9.
            if (searchHistory.size > 10) {
                for (i in (searchHistory.size - 1) downTo 10) {
                    searchHistory.removeAt(i)
                }
            }
            adapter.setData(searchHistory)
        } else {
            gone(binding.reSearchVipEquity)
            setVisible(binding.historyRecyclerView, false)
            setVisible(binding.llHistorySearch, false)
            setVisible(binding.searchResultContainer, true)
            // INVISIBLE rather than gone, so the recommendation label keeps its space in the
            // layout during results.
            binding.tvRecommend.visibility = View.INVISIBLE
            resetOptionSelect(binding.tvOption1, allResultFragment)
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return BaseAppCompatActivity.TransitionMode.RIGHT_LEFT
    }

    override fun onWidgetClick(view: View?) {
    }

    /**
     * Inner class binding each string to the single tag text view; both adapters use it.
     */
    inner class HistorySearchAdapter :
        BaseViewBindingAdapter<String, TagItemBinding>(TagItemBinding::inflate) {
        override fun bindItem(binding: TagItemBinding, item: String, position: Int) {
            binding.tvTag.text = item
        }
    }
}
