/*
 * Shows the strategy details selected by the "webId" intent extra as a list of content blocks.
 * initView wires the adapter and requests the details from SpecialStrategyDetailsPresenter, with
 * this activity as the view. On success, the back TextView shows the strategy name and the adapter
 * receives the blocks. The URL of every "img" block is also gathered into imageUrls. Tapping an
 * image block opens PhotoBrowserActivity with that list and the tapped URL. Failures are ignored,
 * and no loading dialog is shown.
 */
package com.talmeren.walkman.lding.ui.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.special.SpecialStrategyDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.adapterspecial.SpecialWebAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SpecialStrategyDetailsPresenter
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

/**
 *    desc   : 特色主题 攻略页面
 */
class SpecialWebActivity : BaseActivity(), VMContract.SpecialStrategyDetailsView {
    val recycleWeb: PullRecyclerView by lazy { findViewById<PullRecyclerView>(R.id.recycle_web) }
    val tvBack: TextView by lazy { findViewById<TextView>(R.id.tv_back) }

    private var webId: String = ""
    private var specialWebAdapter: SpecialWebAdapter? = null
    /**
     * Filled by the success handler and read by the item click listener, this list keeps image
     * URLs in content order.
     */
    private val imageUrls = arrayListOf<String>()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_special_web
    }

    override fun initView() {
        // The !! throws NullPointerException if the intent lacks "webId".
        webId = intent.getStringExtra("webId")!!
        specialWebAdapter = SpecialWebAdapter(this)
        recycleWeb.setLinearLayout(false)
        recycleWeb.setIsLoadMoreEnabled(false)
        recycleWeb.setIsRefreshEnabled(false)
        recycleWeb.setAdapter(specialWebAdapter)

        SpecialStrategyDetailsPresenter.getPresenter(this, this)!!.getSpecialStrategyDetails(this, webId)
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

    override fun getSpecialStrategyDetailsSuccess(dataRsp: SpecialStrategyDetailsRsp) {
        dataRsp.content?.strategyDetails?.apply {
            // The back button's TextView also serves as the title, showing the strategy name.
            tvBack.text = strategyName
            specialWebAdapter!!.setDatas(strategyContent)
            // The list is cleared first, so a repeated response does not duplicate URLs.
            imageUrls.clear()
            // Here strategyContent must be non-null, and every "img" block must have an imgUrl, or
            // the !! throws. For example, blocks [text, img A, text, img B] give imageUrls [A, B].
            for (i in 0 until strategyContent!!.size) {
                if (strategyContent!![i].type == "img") {
                    val imgUrl: String = strategyContent!![i].imgUrl!!
                    imageUrls.add(imgUrl)
                }
            }
            // Only image blocks react to taps. Tapping B above sends the extras imageUrls [A, B]
            // and curImageUrl B.
            specialWebAdapter!!.setOnItemClickListener { view, i, webContent ->
                if (webContent.type == "img") {
                    val intent = Intent()
                    intent.putStringArrayListExtra("imageUrls", imageUrls)
                    intent.putExtra(
                        "curImageUrl",
                        webContent.imgUrl
                    )
                    intent.setClass(this@SpecialWebActivity, PhotoBrowserActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Errors are ignored, so the list stays empty and the title unchanged.
     */
    override fun getSpecialStrategyDetailsError(throwable: Throwable?) {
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
