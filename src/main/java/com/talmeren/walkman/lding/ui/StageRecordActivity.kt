/*
 * Lists the user's stage records for one theme. initView sets up a linear RecyclerView with
 * load-more, refresh and the no-more footer turned off, plus an empty-state view. getHttpData
 * posts the intent's themeId as a JSON body and passes the returned content to the adapter.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityStateRecordBinding
import com.talmeren.walkman.databinding.EmptyLevelRecordBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.utils.safeLaunch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 级别记录
 */
class StageRecordActivity : BaseActivity() {

    val binding: ActivityStateRecordBinding by lazy {
        ActivityStateRecordBinding.inflate(layoutInflater)
    }
    /**
     * The same lazily created adapter is attached in initView and filled in getHttpData.
     */
    val adapter: RecordAdapter by lazy { RecordAdapter() }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_state_record
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // With load-more, refresh and the no-more footer disabled, the list shows only what one
        // request returns.
        binding.recyclerView.setIsLoadMoreEnabled(false)
        binding.recyclerView.setIsRefreshEnabled(false)
        binding.recyclerView.setIsShowNoMore(false)
        // The empty-level layout is the view set for when the list has no records.
        binding.recyclerView.setEmptyView( EmptyLevelRecordBinding.inflate(layoutInflater).root)
    }

    override fun getHttpData(context: Context) {
        safeLaunch({
            // If the "themeId" extra is absent, the map still holds the key with a null value.
            val map: Map<String, Any?> = mapOf("themeId" to intent.getStringExtra("themeId"))
            // The map is serialised to JSON and sent as a UTF-8 application/json body.
            val json = map.getToJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The !! throws if getAppDefault() returns null. If the response or its content is
            // null, the adapter is left untouched.
            RetrofitManager.getAppDefault()!!.getUserStageRecord(json)?.content?.let {
                adapter.setDatas(it)
            }
        })
    }
    override fun onWidgetClick(view: View) {
    }

    override fun isResultOK(): Boolean {
        return false
    }


}
