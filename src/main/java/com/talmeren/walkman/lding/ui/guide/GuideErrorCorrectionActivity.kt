/*
 * Runs a screen for reporting a correction about a marker inside a scenic spot. On start it fills
 * a single-choice list of correction types from the API. It fixes the marker from the intent, or
 * lets the user pick one through ErrorCorrectionDialog. The user adds text and up to three photos,
 * taken with the camera or picked from the gallery. upload() then posts the report with or without
 * multipart image parts. markerId, the text, the selected type and the photo list (which ends in a
 * null "add" tile while under the limit) are shared state; checkSubmitStatue re-checks them after
 * each change to enable submit.
 */
package com.talmeren.walkman.lding.ui.guide

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemIssueCodeBinding
import com.talmeren.walkman.databinding.ItemUploadPicBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ErrorCorrectionData
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.SelectPicDialog
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.dialog.ErrorCorrectionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.luck.picture.lib.style.PictureSelectorStyle
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements ErrorCorrectionDialog.MarkerData so the marker picker can hand its choice back
 * through markerData.
 */
class GuideErrorCorrectionActivity : BaseActivity(), ErrorCorrectionDialog.MarkerData {

    private val recyclerViewUploaded: RecyclerView by lazy { findViewById(R.id.recycler_view_uploaded) }
    private val tvSubmit: TextView by lazy { findViewById(R.id.tv_submit) }

    private val tvSceneName: TextView by lazy { findViewById(R.id.tv_scene_name) }
    private val tvErrorScenic: TextView by lazy { findViewById(R.id.tv_error_scenic) }
    private val recyclerViewIssue: RecyclerView by lazy { findViewById(R.id.recycler_view_issue) }
    val etContent: EditText by lazy { findViewById(R.id.et_content) }
    private val reSubmitSuccess: RelativeLayout by lazy { findViewById(R.id.re_submit_success) }

    /**
     * Photo limit: the upload list holds at most this many photos, plus one trailing null add tile
     * only while below it.
     */
    private val MAX_UPLOAD_NUM = 3
    /**
     * Target size for camera shots: 1024 * 512 = 524288 bytes, passed to
     * ImageUtils.compressByQuality in addPic.
     */
    val SINGLE_FILE_MAX_SIZE = 1024 * 512L

    /**
     * Stays empty until the intent or the marker dialog fills it, and submit stays disabled while
     * it is empty.
     */
    var markerId = ""
    var markerName = ""
    var scenicId = ""

    val adapter by lazy { Adapter() }

    /**
     * Starts in the "pick a marker" state, with an arrow and the row clickable. If the intent
     * carries marker_name, that state is replaced by a fixed, non-clickable marker label.
     */
    override fun initView() {
        tvErrorScenic.isEnabled = true
        tvErrorScenic.setTextColor(Color.parseColor("#BFBFBF"))
        tvErrorScenic.text = "请选择"
        tvErrorScenic.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this, R.mipmap.issue_arrow_right),
            null
        )
        tvErrorScenic.compoundDrawablePadding = 6f.getDp()

        // Without scenic_id the report is sent with an empty scenicId.
        intent.getStringExtra("scenic_id")?.apply {
            scenicId = this
        }

        intent.getStringExtra("scenic_name")?.apply {
            tvSceneName.text = this
        }
        intent.getStringExtra("marker_name")?.apply {
            markerName = this
            // Requires marker_id whenever marker_name is supplied, because the !! throws if it is
            // absent.
            markerId = intent.getStringExtra("marker_id")!!
            tvErrorScenic.text = markerName
            tvErrorScenic.isEnabled = false
            tvErrorScenic.setTextColor(Color.parseColor("#262626"))
            tvErrorScenic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvErrorScenic.compoundDrawablePadding = 0f.getDp()
        }

        recyclerViewIssue.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewIssue.adapter = issueAdapter

        // Each fetched type is wrapped unselected. Nothing can be submitted until this list
        // arrives and the user picks one entry.
        safeLaunch({
            RetrofitManager.appDefault!!.apiService.getErrorCorrectionTypeList().content.apply {
                this.errorCorrectionTypes?.forEach { item ->
                    issueAdapter.dataList.add(ErrorCorrectionData(item, false))
                }
                issueAdapter.notifyDataSetChanged()
            }
        })

        // Three columns, so MAX_UPLOAD_NUM photos fill exactly one row.
        recyclerViewUploaded.layoutManager = GridLayoutManager(this, 3)
        recyclerViewUploaded.addItemDecoration(
            GridSpaceItemDecoration(
                9f.getDp(),
                9.5f.getDp()
            )
        )
        recyclerViewUploaded.adapter = adapter

        // Seeds the list with the add tile. A null entry is drawn with its image and delete button
        // hidden, and tapping it opens the picker.
        adapter.dataList.add(null)

        // Re-checks submit enablement after every edit, so clearing the text disables submit
        // again.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkSubmitStatue()
            }

        })

        addOnClickListeners(
            R.id.iv_back,
            R.id.tv_error_scenic,
            R.id.tv_submit,
            R.id.tv_submit_ok
        )
    }

    /**
     * Stores the given text as markerName, shows it in the marker row with the selected colour,
     * and re-checks submit.
     */
    private fun setIssueStr(issue: String) {
        markerName = issue
        tvErrorScenic.setTextColor(Color.parseColor("#262626"))
        tvErrorScenic.text = issue
        checkSubmitStatue()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_error_scenic -> {
                // getInstance may yield null, in which case nothing opens. The current markerId is
                // passed so the dialog can reflect the current choice, and the result arrives
                // through markerData.
                ErrorCorrectionDialog.getInstance()?.apply {
                    setCurrentMarkerId(markerId)
                    setMarkerInterface(this@GuideErrorCorrectionActivity)
                    show(supportFragmentManager, "")
                }
            }

            R.id.tv_submit -> {
                upload()
            }
            R.id.tv_submit_ok -> {
                finish()
            }
        }
    }

    /**
     * Shows the loading dialog, then calls the API on the IO dispatcher. With only the null tile
     * in the list it calls the text-only overload; otherwise it builds one multipart part per
     * photo. Either way, the type sent is the first selected entry, so a type must be selected
     * before this runs.
     */
    private fun upload() {

        safeLaunch({
            AppLoadingDialog.getInstance().show(this@GuideErrorCorrectionActivity)

            withContext(Dispatchers.IO) {
                if (adapter.dataList.filterNotNull().isEmpty()) {
                    RetrofitManager.appDefault!!.apiService.markerToUserErrorCorrection(
                        scenicId,
                        markerId,
                        markerName,
                        etContent.text.toString(),
                        issueAdapter.dataList.filter { it.isSel }[0].errName
                    )
                } else {
                    val parts = ArrayList<MultipartBody.Part>()
                    adapter.dataList.filterNotNull().forEach { localMedia ->
                        val realPath =
                            if (localMedia.compressPath.isNullOrEmpty()) localMedia.path else localMedia.compressPath
                        val imgFile = File(realPath)
                        parts.add(
                            MultipartUtiles.getInstance().fileToPartsUnchecked(
                                imgFile,
                                imgFile.name
                            )
                        )
                    }
                    RetrofitManager.appDefault!!.apiService.markerToUserErrorCorrection(
                        scenicId,
                        markerId,
                        markerName,
                        etContent.text.toString(),
                        issueAdapter.dataList.filter { it.isSel }[0].errName,
                        parts
                    )
                }
            }.apply {
                // A null response shows nothing. Otherwise the server message is toasted, and the
                // success overlay (whose OK button finishes the activity) appears only on success.
                this?.apply {
                    ToastUtils.show(this.message)
                    if (this.success) {
                        reSubmitSuccess.visible()
                    }
                }
            }
            AppLoadingDialog.getInstance().dismiss()

        }, {
            // The error handler also dismisses the loading dialog, so it never stays on screen
            // after a failed request.
            ToastUtils.show("上传失败,请稍后重试")
            ViseLog.e("upload pic error: ${it.cause?.message}")
            AppLoadingDialog.getInstance().dismiss()
        })

    }

    /**
     * Callback from the marker dialog: the id is stored first, so the checkSubmitStatue call
     * inside setIssueStr sees the new id.
     */
    override fun markerData(markerName: String, markerId: String) {
        this.markerId = markerId
        setIssueStr(markerName)
    }

    /**
     * Grid of picked photos. dataList holds LocalMedia entries in pick order, followed by one null
     * add tile unless MAX_UPLOAD_NUM photos are present.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        val dataList = ArrayList<LocalMedia?>()

        inner class ViewHolder(val binding: ItemUploadPicBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.ivDelete.setOnClickListener {
                    // Ignores taps that land while the holder is detached or mid-update and has no
                    // valid position.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // checkMaxNum can put the add tile back, so the count may not change: the
                    // whole list is refreshed rather than one removal notified.
                    dataList.removeAt(adapterPosition)
                    checkMaxNum()
                    notifyDataSetChanged()
                }
                binding.root.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the null add tile reacts: it offers album or camera, and tapping an
                    // existing photo does nothing.
                    if (dataList[adapterPosition] == null) {
                        SelectPicDialog()
                            .apply {
                                setSelectAlbumListener {
                                    openPhoto()
                                }
                                setSelectCameraListener {
                                    selectFromCamera()
                                }
                            }
                            .show(supportFragmentManager, "")
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemUploadPicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val localMedia = dataList[position]
            // Loads the compressed path when there is one, else the original path. For the null
            // tile the image view is hidden just below, so the loaded value is never shown.
            Glide.with(binding.ivSelectFile).load(
                "" + if (localMedia?.compressPath.isNullOrEmpty()) localMedia?.path else localMedia?.compressPath
            ).centerCrop().into(binding.ivSelectFile)
            binding.ivSelectFile.setVisible(localMedia != null)
            binding.ivDelete.setVisible(localMedia != null)
        }
    }

    /**
     * Assigned in selectFromCamera just before the camera is launched, and read back in
     * getPicContent's callback.
     */
    lateinit var cameraFileUri: Uri
    /**
     * Must match the authority of a FileProvider declared for this app, or
     * FileProvider.getUriForFile throws.
     */
    private val authority by lazy { applicationInfo.packageName + ".fileProvider" }
    /**
     * Registered while the activity is constructed, as registerForActivityResult requires before
     * the activity starts. hasFile is true only when the camera wrote an image to cameraFileUri.
     */
    val getPicContent =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { hasFile ->
            if (hasFile) {
                val imgPath = getRealPathFromUri(cameraFileUri)
                if (imgPath.isNotEmpty()) {
                    addPic(imgPath)
                }
            }
        }

    /**
     * Decodes the photo, compresses it toward SINGLE_FILE_MAX_SIZE, and writes the bytes to a new
     * temp .jpg on the IO dispatcher. It then switches to Main to insert the photo before the
     * trailing add tile. For example, [a, null] becomes [a, b, null].
     */
    private fun addPic(imgPath: String) {
        AppLoadingDialog.getInstance().show(this@GuideErrorCorrectionActivity)
        safeLaunch({
            withContext(Dispatchers.IO) {
                ImageUtils.compressByQuality(
                    ImageUtils.getBitmap(File(imgPath)),
                    SINGLE_FILE_MAX_SIZE,
                    true
                ).apply {
                    File.createTempFile(
                        System.currentTimeMillis().toString(),
                        ".jpg",
                        externalCacheDir
                    ).also {
                        FileIOUtils.writeFileFromBytesByStream(
                            it,
                            this
                        )
                        withContext(Dispatchers.Main) {
                            AppLoadingDialog.getInstance().dismiss()
                            adapter.dataList.apply {
                                add(
                                    lastIndex, LocalMedia().apply {
                                        // The compressed temp file is what upload sends, while
                                        // path keeps the camera original as a fallback.
                                        compressPath = it.absolutePath
                                        path = imgPath
                                        isChecked = true
                                    }
                                )
                                // Inserting the third photo gives [a, b, c, null], size 4, so
                                // checkMaxNum drops the add tile.
                                checkMaxNum()
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                }
            }
        })
    }

    /**
     * Resolves the content Uri to a file through UriUtils and returns its absolute path.
     */
    private fun getRealPathFromUri(contentUri: Uri?): String {
        return UriUtils.uri2File(contentUri).absolutePath
    }

    val issueAdapter by lazy { IssueAdapter() }

    /**
     * Single-choice list of correction types. At most one entry has isSel set, and upload sends
     * that entry's errName.
     */
    inner class IssueAdapter : RecyclerView.Adapter<IssueAdapter.ViewHolder>() {
        val dataList = ArrayList<ErrorCorrectionData>()

        inner class ViewHolder(val binding: ItemIssueCodeBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemIssueCodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding

            val issueItem = dataList[position]
            binding.tvIssue.text = issueItem.errName
            // Resets to the unselected look before applying the selected one, because recycled
            // holders may carry the previous row's state.
            binding.imIssue.setImageResource(R.mipmap.icon_issue_unsel)
            binding.tvIssue.setTextColor(Color.parseColor("#999999"))
            if (issueItem.isSel) {
                binding.tvIssue.setTextColor(Color.parseColor("#262626"))
                binding.imIssue.setImageResource(R.mipmap.icon_issue_sel)
            }
            binding.root.setOnClickListener {
                // Clears every flag before setting this row's, which keeps the choice single. The
                // whole list is redrawn so the old selection loses its highlight.
                dataList.forEach { errItem -> errItem.isSel = false }
                dataList[position].isSel = true
                checkSubmitStatue()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Submit needs a marker, non-blank text (whitespace alone fails because of trim) and one
     * selected type. Photos are optional.
     */
    private fun checkSubmitStatue() {
        tvSubmit.isEnabled =
            markerId.isNotEmpty() && etContent.text.trim().isNotEmpty() && issueAdapter.dataList.any { it.isSel }
    }

    /**
     * 检查图片上传最大值
     */
    fun checkMaxNum() {
        // Keeps the add-tile rule. [a, b, c, null] has size 4, so the tail null is dropped. [a,
        // null] already ends in null and is unchanged. After a delete turns [a, b, c] into [a, b],
        // a null is appended, giving [a, b, null].
        if (adapter.dataList.size == MAX_UPLOAD_NUM + 1) {
            adapter.dataList.removeAt(adapter.dataList.lastIndex)
        } else if (adapter.dataList.last() != null) adapter.dataList.add(null)
    }

    /**
     * Awaits the camera permission request. Only on grant does it create a timestamped temp .jpg
     * in the external cache, expose it through the FileProvider and launch the camera into it.
     */
    fun selectFromCamera() {
        safeLaunch({
            requestPermission(
                this@GuideErrorCorrectionActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请相机权限，用于提供拍照和相册图片上传服务",
                arrayOf(android.Manifest.permission.CAMERA)
            ).also {
                if (it) {
                    val timeStamp: String =
                        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    File.createTempFile(timeStamp, ".jpg", externalCacheDir).also {
                        cameraFileUri =
                            FileProvider.getUriForFile(
                                this@GuideErrorCorrectionActivity,
                                authority,
                                it
                            )
                        getPicContent.launch(cameraFileUri)
                    }
                }
            }
        })
    }

    /**
     * Opens the gallery at once if MANAGE_EXTERNAL_STORAGE is already granted, otherwise requests
     * it first.
     */
    fun openPhoto() {
        if (XXPermissions.isGranted(
                this,
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        ) openPictureSelector() else XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) openPictureSelector()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent refusal the request cannot be shown again, so the app's
                    // permission settings page is opened instead.
                    if (doNotAskAgain) {
                        ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                        XXPermissions.startPermissionActivity(
                            this@GuideErrorCorrectionActivity,
                            permissions
                        )
                    } else ToastUtils.show("获取权限失败")
                }

            })
    }

    /**
     * Clears the picker's image cache first, then opens multi-select limited to MAX_UPLOAD_NUM.
     * The current photos are preselected, so the result is the full new set rather than additions.
     */
    private fun openPictureSelector() {
        delPictureSelectorCache()

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(MAX_UPLOAD_NUM)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .isGif(false)
            .setSelectorUIStyle(
                PictureSelectorCustomStyel.setWhiteStyel(
                    this,
                    PictureSelectorStyle()
                )
            )
            .setSelectedData(adapter.dataList.filterNotNull())
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Rebuilds from scratch: each result is inserted before the trailing null,
                    // keeping pick order. Three picks give [a, b, c, null], and checkMaxNum then
                    // removes the null.
                    adapter.dataList.clear()
                    adapter.dataList.add(null)
                    result.forEach {
                        adapter.dataList.add(adapter.dataList.lastIndex, it)
                    }
                    checkMaxNum() // 检查图片上传最大数是否达到
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {

                }
            })

    }

    private fun delPictureSelectorCache() {
        // The cache is deleted only when the storage group is already granted. Otherwise the step
        // is skipped without asking.
        if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_guide_error_correction
    }

    /**
     * The remaining overrides give fixed answers to BaseActivity hooks. initBundleData and
     * getHttpData stay empty because initView reads the intent and loads its own data.
     */
    override fun isShowFloat(): Boolean {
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

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isResultOK(): Boolean {
        return true
    }

    override fun getHttpData(context: Context?) {
    }

}
