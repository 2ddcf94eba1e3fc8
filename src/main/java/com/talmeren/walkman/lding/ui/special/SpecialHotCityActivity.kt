/*
 * Loads the list for one special theme, keyed by the "citySpecialId" intent extra, and shows it in
 * a PullRecyclerView. initView wires the adapter, shows the loading dialog and asks
 * SpecialCityPresenter for the data, passing this activity as the view. The presenter answers
 * through getSpecialCityListSuccess or getSpecialCityListError, and both hide the dialog. On
 * success the adapter gets the items, and tapping one opens SpecialActivity with that item's id
 * and name.
 */
package com.talmeren.walkman.lding.ui.special

import android.content.Context
import android.os.Bundle
import android.view.View

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.special.SpecialCityRsp
import com.talmeren.walkman.lding.rerxmvp.adapterspecial.SpecialHotCityAllAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SpecialCityPresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.library.router.UiPage
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 *    desc   : 特色主题
 */
class SpecialHotCityActivity : BaseActivity(), VMContract.SpecialCityView {
    val recycleHotcity: PullRecyclerView by lazy { findViewById<PullRecyclerView>(R.id.recycle_hotcity) }

    private var specialHotCityAllAdapter: SpecialHotCityAllAdapter? = null
    private var citySpecialId: String = ""

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_special_hot_city
    }

    override fun initView() {
        // The intent must carry "citySpecialId"; if it is absent, the !! throws
        // NullPointerException before any request is made.
        citySpecialId = intent.getStringExtra("citySpecialId")!!

        specialHotCityAllAdapter = SpecialHotCityAllAdapter(this)
        // Refresh and load-more are switched off because the whole list comes from the single
        // request in initView, with no paging.
        recycleHotcity.setLinearLayout(false)
        recycleHotcity.setIsLoadMoreEnabled(false)
        recycleHotcity.setIsRefreshEnabled(false)
        recycleHotcity.setAdapter(specialHotCityAllAdapter)

        // The dialog is shown before the request starts and is dismissed in
        // getSpecialCityListSuccess or getSpecialCityListError.
        AppLoadingDialog.getInstance().show(this)
        // The !! throws if getPresenter returns null. This activity is passed both as context and
        // as the view, so the result callbacks below land here.
        SpecialCityPresenter.getPresenter(this, this)!!
            .getSpecialCityList(this, citySpecialId)
        addOnClickListeners(R.id.tv_back)//绑定
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tv_back -> {
                finish()
            }
        }
    }

    /**
     * ==================================== 接口请求 =============================================
     **/
    override fun getHttpData(context: Context?) {
    }

    override fun getSpecialCityListSuccess(dataRsp: SpecialCityRsp) {
        AppLoadingDialog.getInstance().dismiss()
        // When content is null the dialog still closes, but the adapter gets no data and no item
        // click listener is registered.
        dataRsp.content?.apply {
            specialHotCityAllAdapter!!.setDatas(
                specialCitys
            )
            // Item clicks are only handled once data has arrived. The tapped item is nullable, so
            // a null item puts null strings for "specialId" and "specialName" into the bundle.
            recycleHotcity.setOnItemClickListener { view, i, specialCitys: SpecialCityRsp.ContentDto.SpecialCitys? ->
                val bundle = Bundle()
                bundle.putString("specialId", specialCitys?.specialId)
                bundle.putString("specialName", specialCitys?.name)
                bundle.putBoolean("isSpecials", true)
                bundle.putBoolean("hotCityGo", true)
                // If UiPage.init returns null, the safe call skips navigation silently.
                UiPage.init(this@SpecialHotCityActivity)
                    ?.withBunld(this@SpecialHotCityActivity, SpecialActivity::class.java, bundle, false)
            }
        }
    }

    override fun getSpecialCityListError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

}
