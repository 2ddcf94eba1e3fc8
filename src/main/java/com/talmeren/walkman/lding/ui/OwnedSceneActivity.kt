/*
 * Shows the user's owned scenes as swipeable tabbed pages. In onCreate the tab titles come from a
 * string array, and a FragmentStateAdapter makes one OwnedSceneListFragment per title. A
 * TabLayoutMediator then ties the tabs to the ViewPager2 pages, and a listener bolds whichever tab
 * is selected. The nested Vm, scoped to this activity, starts a network load of purchased scenes
 * as soon as it is created and posts the result to LiveData.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityOwnedSceneBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.OwnedScene
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class OwnedSceneActivity : BaseActivity() {

    private val contentViewLayoutId = R.layout.activity_owned_scene

    override fun getContentViewLayoutId(): Int = contentViewLayoutId

    /**
     * These flags are fixed at false or null and are only handed back through the base-class
     * overrides below.
     */
    private var overridePendingTransitionType: BaseAppCompatActivity.TransitionMode? = null
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = overridePendingTransitionType

    private var isBindEventBus  = false
    override fun isBindEventBus(): Boolean = isBindEventBus

    private var isShowFloat = false
    override fun isShowFloat(): Boolean = isShowFloat

    private var isApplyStatusBarTranslucency = false
    override fun isApplyStatusBarTranslucency(): Boolean = isApplyStatusBarTranslucency

    private var isResultOK  = false
    override fun isResultOK(): Boolean = isResultOK

    /**
     * Lazy, because resources are not usable before the activity is attached; this array sets both
     * the page count and the tab titles.
     */
    val tabItem: Array<String> by lazy { resources.getStringArray(R.array.scene_type_name) }
    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    val binding: ActivityOwnedSceneBinding by lazy { ActivityOwnedSceneBinding.inflate(layoutInflater) }

    /**
     * 初始化bundle数据
     */
    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * 初始化view
     */
    override fun initView() {

    }

    val data = ArrayList<Product>()

    /**
     * 這是用来给当前业务页面 创建专门的ViewModel使用的
     */
    val vm: Vm by viewModels()

    /**
     * Obtained through viewModels(), so one instance lives across configuration changes and its
     * init load runs once per instance, not once per rotation.
     */
    class Vm : ViewModel() {

        val sceneLiveData: MutableLiveData<List<OwnedScene.PurchasedOneScenic>> =
            MutableLiveData<List<OwnedScene.PurchasedOneScenic>>()

        init {
            // Runs on viewModelScope, so the request is cancelled when the ViewModel is cleared.
            // If appDefault, the response or its content is null, the LiveData receives null
            // rather than an empty list.
            viewModelScope.launch {
                val list = RetrofitManager.appDefault?.getOwnedSceneList()?.content?.purchasedOneScenicList
                sceneLiveData.value = list
            }
        }
    }

    /**
     * 初始化click事件
     */
    override fun onWidgetClick(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.toolbarTitle.text = getString(R.string.text_owned_scene)
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }

        tabItem.onEach { itemName ->
            val tab = binding.tabLayout.newTab()
            tab.text = itemName
            binding.tabLayout.addTab(tab)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?: return
                // The text is rebuilt as plain text and then wrapped whole: a four-character title
                // gets a span from 0 to 4.
                val text = tab.text.toString().trim()
                val spannableString = SpannableString(text)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = spannableString
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?: return
                // Building a fresh SpannableString from the plain string already drops the earlier
                // bold span, and NORMAL is then set over the full length.
                val text = tab.text.toString().trim()
                val spannableString = SpannableString(text)
                spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = spannableString
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The adapter must be set before the mediator below attaches, because
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
        binding.viewPager2.apply {
            adapter = FragmentAdapter(this@OwnedSceneActivity)
        }

        // Titles are filled by position from tabItem, so tab i always names page i.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = tabItem[position]
        }.attach()
    }


    override fun getHttpData(context: Context?) {
    }

    override fun toggleOverridePendingTransition(): Boolean = false

    inner class FragmentAdapter(fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = tabItem.size

        override fun createFragment(position: Int): Fragment {
            // Positions 0 to 2 each pass their own index. Any other position falls back to 0, so a
            // fourth array entry would show the same list as the first tab.
            return when(position) {
                0 -> OwnedSceneListFragment.instance(0)
                1 -> OwnedSceneListFragment.instance(1)
                2 -> OwnedSceneListFragment.instance(2)
                else -> OwnedSceneListFragment.instance(0)
            }
        }

    }
}
