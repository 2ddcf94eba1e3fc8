/*
 * Collects one feedback entry: a question type picked from a list loaded by a presenter, free
 * text, an optional phone number and at most one gallery image. The type list arrives in
 * getQuestionTypesSuccess and fills the adapter. Tapping a row sets checkId, and the submit button
 * is enabled only while the text is non-empty and checkId is not -1. Choosing an image passes
 * through a storage permission check and the picture selector, which stores a path in imgPath and
 * enlarges imSel to preview it. Submitting shows a loading dialog and hands every field to
 * SubmitFeedPresenter; a successful reply clears the form through resetView.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.FeedTypesAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestionTypesPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SubmitFeedPresenter
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.LinesEditView
import com.talmeren.walkman.library.router.UiPage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

class FeedbackActivity : BaseActivity(), VMContract.QuestionTypesView, VMContract.SubmitFeedView {

    val ivBackFeedback: ImageView by lazy { findViewById(R.id.iv_back_feedback) }
    val tvTitleFeedback: TextView by lazy { findViewById(R.id.tv_title_feedback) }
    val etFeedback: LinesEditView by lazy { findViewById(R.id.et_feedback) }
    val tvSubmit: TextView by lazy { findViewById(R.id.tv_submit) }
    val recycleFeed: RecyclerView by lazy { findViewById(R.id.recycle_feed) }
    val imSel: ImageView by lazy { findViewById(R.id.im_sel) }
    val imAddDel: ImageView by lazy { findViewById(R.id.im_add_del) }
    val feedPhone: EditText by lazy { findViewById(R.id.feed_phone) }
    val imPhoneClear: ImageView by lazy { findViewById(R.id.im_phone_clear) }
    val unReadMsgTip: View by lazy { findViewById(R.id.view_tip) }

    /**
     * Created in initView; the item listener and resetView read adapter.datas, so they depend on
     * initView having run first.
     */
    private lateinit var adapter: FeedTypesAdapter

    /**
     * -1 means no type is chosen and keeps submit disabled; the chosen id is sent as a string when
     * submitting.
     */
    private var checkId: Int = -1

    /**
     * The same params object that imSel uses, cast from its layout params in initView, so imSel's
     * parent must be a RelativeLayout; it is changed and reassigned to switch between the small
     * placeholder and the full-size preview.
     */
    private lateinit var imSelParams: RelativeLayout.LayoutParams

    /**
     * Empty means no image is attached; it is sent as-is to submitFeed, so a submission without an
     * image carries an empty path.
     */
    private var imgPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the keyboard opens over the form.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        tvTitleFeedback.text = "意见反馈"
        // Starts disabled because neither a type nor any text exists yet.
        tvSubmit.isEnabled = false
        imSelParams = imSel.layoutParams as RelativeLayout.LayoutParams
        adapter = FeedTypesAdapter()
        recycleFeed.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleFeed.adapter = adapter

        addOnClickListeners(
            R.id.iv_back_feedback, R.id.tv_title_feedback, R.id.et_feedback,
            R.id.tv_submit, R.id.tv_feed_his, R.id.card_add, R.id.im_add_del,
            R.id.im_phone_clear
        )

        // The submit state is re-evaluated whenever etFeedback lays out again, using the same rule
        // as the item click listener.
        etFeedback.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // feed_submit_bacs is the enabled background and feed_submit_bac the disabled one;
                // both branches set the flag and the background together so they stay in step.
                if (etFeedback.contentText.isNotEmpty() && checkId != -1) {
                    tvSubmit.isEnabled = true
                    tvSubmit.setBackgroundResource(R.drawable.feed_submit_bacs)
                } else {
                    tvSubmit.isEnabled = false
                    tvSubmit.setBackgroundResource(R.drawable.feed_submit_bac)
                }
            }
        })

        feedPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The clear icon is visible only while the phone field holds text; an empty field
            // hides it.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (feedPhone.text.isNotEmpty()) {
                    imPhoneClear.visibility = View.VISIBLE
                } else {
                    imPhoneClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Single selection: every row is unchecked, then each row whose id equals the tapped id is
        // checked. Selecting a type can make the form complete, so the submit rule is applied
        // again before all rows are redrawn.
        adapter.setOnItemClickListener { view, position, item ->
            val data = adapter.datas
            checkId = item.id
            for (i in data.indices) {
                data[i].check = false
                if (item.id == data[i].id) {
                    data[i].check = true
                }
            }
            if (etFeedback.contentText.isNotEmpty() && checkId != -1) {
                tvSubmit.isEnabled = true
                tvSubmit.setBackgroundResource(R.drawable.feed_submit_bacs)
            } else {
                tvSubmit.isEnabled = false
                tvSubmit.setBackgroundResource(R.drawable.feed_submit_bac)
            }
            adapter.notifyDataSetChanged()
        }

        // The factory result is forced non-null; the list comes back through
        // getQuestionTypesSuccess or getQuestionTypesError.
        val questionTypesPresenter = QuestionTypesPresenter.getPresenter(this, this)!!
        questionTypesPresenter.getQuestionTypes(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, including after returning from the records screen; the tip
        // shows only when user info exists and readed equals 1.
        val userinfo = GlobalLiveData.userInfoLiveData.value
        unReadMsgTip.setVisible(userinfo != null && userinfo.readed == 1)
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }

    override fun onWidgetClick(view: View?) {
        // A null view would throw here.
        when (view!!.id) {
            R.id.iv_back_feedback, R.id.tv_title_feedback -> finish()
            // Opens the feedback records screen; if UiPage.init returns null, nothing opens.
            R.id.tv_feed_his -> UiPage.init(this)?.with(this, FeedbackRecordsActivity::class.java, false)
            R.id.tv_submit -> {
                // The button is clickable only when enabled, so checkId is not -1 here. The shared
                // loading dialog is dismissed in both submit callbacks.
                val loadingDialog = AppLoadingDialog.getInstance()
                loadingDialog.show(this)
                val submitFeedPresenter = SubmitFeedPresenter.getPresenter(this, this)!!
                submitFeedPresenter.submitFeed(
                    this,
                    checkId.toString(),
                    etFeedback.contentText,
                    feedPhone.text.toString().trim(),
                    imgPath
                )
            }
            // Puts imSel back into its placeholder state, the same steps resetView uses for the
            // image.
            R.id.im_add_del -> {  //删除添加的图片
                imgPath = ""
                imAddDel.visibility = View.GONE
                // These constants belong to ViewGroup.LayoutParams, so they apply unchanged to the
                // RelativeLayout params.
                imSelParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                imSelParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                imSel.layoutParams = imSelParams
                imSel.setImageResource(R.mipmap.feed_add)
            }
            R.id.card_add -> {  //添加图片
                // Only one image is allowed; while one is attached, tapping the card does nothing
                // until it is removed with the delete icon.
                if (imgPath.isEmpty()) {
                    openPhoto()
                }
            }
            R.id.im_phone_clear -> {
                feedPhone.setText("")
                imPhoneClear.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the form to its initial state after a successful submit: no selected type, empty
     * text, no image, empty phone and disabled submit.
     */
    private fun resetView() {
        checkId = -1
        val data = adapter.datas
        for (i in data.indices) {
            data[i].check = false
        }
        adapter.notifyDataSetChanged()

        etFeedback.contentText = ""

        imgPath = ""
        imAddDel.visibility = View.GONE
        imSelParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        imSelParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        imSel.layoutParams = imSelParams
        imSel.setImageResource(R.mipmap.feed_add)

        // Setting empty text also triggers the phone watcher, which hides the clear icon.
        feedPhone.setText("")

        tvSubmit.isEnabled = false
        tvSubmit.setBackgroundResource(R.drawable.feed_submit_bac)
    }

    private fun openPhoto() {
        // If storage management is already granted the picker opens at once; otherwise the request
        // goes through an interceptor that shows the explanation text first.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            openPictureSelector()
        } else {
            XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // The picker opens only when every requested permission was granted.
                        if (all) {
                            openPictureSelector()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // never means the permission was permanently denied, so the user is sent
                        // to the system permission page instead of being asked again.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            XXPermissions.startPermissionActivity(this@FeedbackActivity, permissions)
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }

    /**
     * Opens the gallery for one still image (no camera entry, no GIFs) in a 4-column grid with
     * preview, the custom white style, and the app's image and compress engines.
     */
    private fun openPictureSelector() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .isGif(false)
            .setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(this, PictureSelectorStyle()))
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // With single selection only the first result is read. A content URI is turned
                    // into a file path through LubanUtils.getPath; any other value is used as the
                    // path directly, and a null result from either throws.
                    imgPath = if (Checker.isContent(result[0].availablePath)) {
                        LubanUtils.getPath(this@FeedbackActivity, Uri.parse(result[0].availablePath))!!
                    } else {
                        result[0].availablePath!!
                    }
                    imAddDel.visibility = View.VISIBLE
                    // The placeholder grows to fill its card so the loaded image covers it; Glide
                    // then loads the stored path into imSel.
                    imSelParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                    imSelParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    imSel.layoutParams = imSelParams
                    Glide.with(this@FeedbackActivity).load(imgPath).into(imSel)
                }

                override fun onCancel() {}
            })
    }

    override fun getQuestionTypesSuccess(questionTypesRsp: QuestionTypesRsp) {
        // Only a successful response with content replaces the list; otherwise the adapter keeps
        // whatever it held, and load errors are ignored.
        if (questionTypesRsp.success) {
            val content = questionTypesRsp.content
            if (content != null) {
                adapter.setDatas(content.list)
            }
        }
    }

    override fun getQuestionTypesError(e: Throwable?) {}

    override fun submitFeedbackSuccess(feedRsp: QuestionRsp) {
        AppLoadingDialog.getInstance().dismiss()
        // Only success clears the form; the server message is shown in both cases and throws if it
        // is null.
        if (feedRsp.success) {
            resetView()
        }
        ToastUtils.show(feedRsp.message!!)
    }

    /**
     * A failed request leaves every field filled so the same entry can be sent again.
     */
    override fun submitFeedbackError(e: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
        ToastUtils.show("提交失败，请稍后重试")
    }

    override fun getHttpData(context: Context?) {}

    /**
     * These overrides answer BaseActivity hooks with fixed values; what each flag changes is
     * decided in the base class.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    /**
     * No transition mode is given, and the toggle below returns false.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
