/*
 * Collects a star rating and review text, in one of two modes chosen by the "isRouteReview" extra.
 * Each star count shown maps to a word label. On submit, text under 10 characters is rejected. In
 * route mode the text and rating go back to the caller as an activity result. Otherwise a loading
 * dialog opens and the ViewModel submits the comment. The observer set up in initView then closes
 * the dialog, shows the server message and, on success, posts an EventMessage and finishes.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.net.ScenicEvaluationViewModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.LinesEditView
import com.talmeren.walkman.lding.widget.StarBarView

import org.greenrobot.eventbus.EventBus

class ScenicEvaluationSubmitActivity : BaseActivity() {

    private val submitStarView: StarBarView by lazy {
        findViewById(R.id.submit_star_view)
    }
    private val tvType: TextView by lazy {
        findViewById(R.id.tv_type)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tv_title)
    }
    private val etIntor: LinesEditView by lazy {
        findViewById(R.id.et_intor)
    }

    //ViewModel实例
    private val scenicEvaluationViewModel by viewModels<ScenicEvaluationViewModel>()
    /**
     * Null if the extra is missing; it is used only in scenic mode, where toString() would then
     * send the text "null".
     */
    private val scenicId by lazy {
        intent.getStringExtra("scenic_id")
    }
    /**
     * Defaults to false, which selects scenic mode with a network submit.
     */
    private val isRouteReview by lazy {  //路线出发页面进来 or 景区页面进来
        intent.getBooleanExtra("isRouteReview", false)
    }


    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {

        // Called with the star count; values outside 1–5 clear the label, and for example 4 shows
        // "满意".
        submitStarView.setStarNum {
            val type = when (it) {
                1 -> "不佳"
                2 -> "一般"
                3 -> "不错"
                4 -> "满意"
                5 -> "很棒"
                else -> ""
            }
            tvType.text = type
        }

        tvTitle.text = if (isRouteReview) "这条路线怎么样？评个分吧~" else "这个景区怎么样，评个分吧~"

        val value = scenicEvaluationViewModel.scenicCommentSubmitData
        value.observe(this) {
            // Runs for every response, success or failure, so the dialog opened at submit is
            // always closed here.
            AppLoadingDialog.getInstance().dismiss()
            ToastUtils.show("${it.message}!")
            //成功，发送刷新事件
            if (it.success) {
                EventBus.getDefault().post(EventMessage(86.toShort()))
                // Only success closes the screen; after a failure the typed review stays for
                // another attempt.
                finish()
            }
        }
        addOnClickListeners(R.id.lin_back, R.id.tv_submit)
    }

    /**
     * Nothing is fetched on open; the only request is the submit below.
     */
    override fun getHttpData(context: Context?) {

    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.lin_back -> {
                finish()
            }
            R.id.tv_submit -> {
                // The minimum applies to both modes: 9 characters shows the toast, 10 proceeds.
                if (etIntor.getContentText().length < 10) {
                    ToastUtils.show("评论最少10个字")
                } else {
                    if (isRouteReview) { //如果是路线出发页面
                        // The caller must read these two keys from the result. If getStarRating
                        // returns a fractional value, toInt() truncates it, so 4.5 becomes 4.
                        val data = Bundle().apply {
                            putString("reviewContent", etIntor.getContentText())
                            putInt("reviewStarRating", submitStarView.getStarRating().toInt())
                        }
                        val intent = Intent().apply {
                            putExtras(data)
                        }
                        // No request is made in route mode; the calling screen decides what to do
                        // with the review.
                        setResult(RESULT_OK,intent)//返回结果
                        finish()
                    } else {
                        // Shown before the request starts and dismissed only by the observer
                        // registered in initView.
                        AppLoadingDialog.getInstance().show(this)
                        scenicEvaluationViewModel.submitComment(
                            scenicId.toString(),
                            etIntor.getContentText(),
                            submitStarView.getStarRating().toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Every id looked up in this activity, including submit_star_view, et_intor and tv_submit,
     * must exist in this layout.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_evaluation_submit
    }

    /**
     * This hook and the ones below return false or null, so none of the optional base-class
     * behaviours they gate is switched on here.
     */
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }



    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
