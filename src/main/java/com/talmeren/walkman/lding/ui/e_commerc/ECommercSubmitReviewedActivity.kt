/*
 * Lets a user write a text review for an order, attach up to four pictures from the album or the
 * camera, and submit it. The pictures live in the adapter's dataList, where a trailing null entry
 * stands for the "add picture" cell. The camera result, the album result and the delete button
 * each change that list, then call checkMaxNum and a full notifyDataSetChanged, so the placeholder
 * disappears once four pictures are present and comes back otherwise. The submit button is enabled
 * only while the trimmed text is non-empty. upload sends the text alone, or the text plus
 * multipart picture parts when any non-null entries exist.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityECommercSubmitReviewedBinding
import com.talmeren.walkman.databinding.ItemECommercReviewedBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.SelectPicDialog
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.isVisible
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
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
 * 文件名: ECommercSubmitReviewedActivity
 * 功能: 提交评价
 */
class ECommercSubmitReviewedActivity : BaseActivity() {

    private val binding by lazy { ActivityECommercSubmitReviewedBinding.inflate(layoutInflater) }
    private val adapter: Adapter by lazy { Adapter() }
    /**
     * Read once from the "orderId" intent extra; a missing extra becomes an empty string, which is
     * sent to the server unchanged.
     */
    private val orderId: String by lazy {
        intent.getStringExtra("orderId") ?: ""
    }

    override fun initView() {
        setContentView(binding.root)

        // The span count equals MAX_UPLOAD_NUM, and the list holds at most four cells: four
        // pictures with no placeholder, or up to three pictures plus the placeholder. So the grid
        // always fits in one row.
        binding.addImgList.layoutManager = GridLayoutManager(this, MAX_UPLOAD_NUM)
        binding.addImgList.addItemDecoration(GridSpaceItemDecoration(6f.dp, 6f.dp))
        binding.addImgList.adapter = adapter
        // Seeds the grid with the null placeholder so it starts with a single "add" cell. addPic
        // and onResult insert at lastIndex on the assumption that the placeholder is the last
        // entry.
        adapter.dataList.add(null)

        // Starts disabled with the lighter colour; the text watcher below is the only code that
        // enables it again.
        binding.reviewedSubmit.isEnabled = false
        binding.reviewedSubmit.setCardBackgroundColor(Color.parseColor("#ABE2FF"))
        binding.reviewedEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps whitespace-only text from enabling submit: "  " trims to empty,
                // so isEnabled is false and the colour stays #ABE2FF.
                binding.reviewedSubmit.isEnabled = binding.reviewedEdit.text.trim().isNotEmpty()
                binding.reviewedSubmit.setCardBackgroundColor(Color.parseColor(if (binding.reviewedEdit.text.trim().isNotEmpty()) "#10ADFF" else "#ABE2FF"))
            }
        })
        binding.reviewedSubmit.setOnClickListener {
            upload()
        }
        binding.viewBack.setOnClickListener {
            finish()
        }
    }

    private fun upload() {
        // The first lambda runs the request and the second handles failure. The loading dialog is
        // dismissed on success, on a non-success response and in the failure handler.
        safeLaunch({
            AppLoadingDialog.getInstance().show(this@ECommercSubmitReviewedActivity)
            var rsp: ApiRsp<Any>? = null
            withContext(Dispatchers.IO) {
                // filterNotNull drops the placeholder, so a list holding only null sends the
                // text-only submitReview overload.
                if (adapter.dataList.filterNotNull().isEmpty()) {
                    rsp = RetrofitManager.appDefault!!.apiService.submitReview(orderId, binding.reviewedEdit.text.toString())
                } else {
                    val partList: MutableList<MultipartBody.Part> = mutableListOf()
                    for (media in adapter.dataList.filterNotNull()) {
                        // Uses the compressed copy when one exists and the original path
                        // otherwise. Camera pictures always carry a compressPath, because addPic
                        // sets it.
                        val path = if (media.compressPath.isNullOrEmpty()) media.path else media.compressPath
                        val file = File(path)
                        // Each part is named after the file's own name.
                        val part = MultipartUtiles.getInstance().fileToPartsUnchecked(file, file.name)
                        partList.add(part)
                    }
                    rsp = RetrofitManager.appDefault!!.apiService.submitReview(orderId, binding.reviewedEdit.text.toString(), partList)
                }
            }
            // On success the toast is shown and the screen closes. Otherwise the server's message
            // is shown and the user stays on the screen with the list intact.
            rsp?.let { rsp ->
                if (rsp.success) {
                    ToastUtils.show("发布成功\n审核通过后显示")
                    finish()
                } else ToastUtils.show(rsp.message)
            }
            AppLoadingDialog.getInstance().dismiss()
        }, {
            ToastUtils.show("上传失败,请稍后重试")
            // Only the message of the exception's cause is logged, which is null when there is no
            // cause.
            ViseLog.e("upload pic error: ${it.cause?.message}")
            AppLoadingDialog.getInstance().dismiss()
        })
    }

    /**
     * Renders dataList one cell per entry; a null entry is drawn as the add cell, with its picture
     * and delete icon hidden.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        val dataList = ArrayList<LocalMedia?>()
        inner class ViewHolder(val binding: ItemECommercReviewedBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.ivDelete.setOnClickListener {
                    // Skips clicks that arrive while the holder has no adapter position, for
                    // example during a layout change.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Deleting from a full list [A,B,C,D] leaves [A,B,C], and checkMaxNum then
                    // appends null so the add cell returns.
                    dataList.removeAt(adapterPosition)
                    checkMaxNum()
                    notifyDataSetChanged()
                }
                binding.root.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the placeholder cell opens the picker dialog; tapping a picture cell
                    // does nothing.
                    if (dataList[adapterPosition] == null)
                        SelectPicDialog().apply {
                            setSelectAlbumListener { openPhoto() }
                            setSelectCameraListener { selectFromCamera() }
                        }.show(supportFragmentManager, "")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemECommercReviewedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding) {
                val media = dataList[position]
                // Same compressed-first rule as upload. For the placeholder both values are null,
                // and its image view is hidden just below.
                val pic = if (media?.compressPath.isNullOrEmpty()) media?.path else media?.compressPath
                Glide.with(ivSelectFile).load("$pic").centerCrop().into(ivSelectFile)
                ivSelectFile.isVisible = media != null
                ivDelete.isVisible = media != null
            }
        }
    }

    /**
     * One limit shared by the grid's column count, the selector's maximum selection and the
     * full-list size check in checkMaxNum.
     */
    private val MAX_UPLOAD_NUM = 4

    /**
     * 上传限制图片的单次上传的限制大小
     */
    val SINGLE_FILE_MAX_SIZE = 512 * 1024L

    /**
     * Must match the authority of a FileProvider declared for this package, otherwise
     * FileProvider.getUriForFile throws.
     */
    private val authority: String by lazy { applicationInfo.packageName + ".fileProvider" }
    /**
     * Assigned in selectFromCamera just before the camera launches, and read back in the
     * getPicContent callback.
     */
    lateinit var cameraFileUri: Uri

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. The boolean is true when the camera reports it saved a
     * picture to cameraFileUri.
     */
    val getPicContent: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { bool ->
        if (bool) {
            val imgFilePath = cameraFileUri.getRealPathFromUri()
            if (!imgFilePath.isNullOrEmpty()) {
                addPic(imgFilePath)
            }
        }
    }

    private fun addPic(imgFilePath: String) {
        // The dialog is shown on the main thread before the work starts and is dismissed inside
        // the Main block once the file is written.
        AppLoadingDialog.getInstance().show(this@ECommercSubmitReviewedActivity)
        safeLaunch {
            withContext(Dispatchers.IO) {
                // Re-encodes the picture as quality-compressed bytes capped at
                // SINGLE_FILE_MAX_SIZE, which is 512 × 1024 = 524288 bytes; true recycles the
                // source bitmap.
                val bitmap = ImageUtils.compressByQuality(
                    ImageUtils.getBitmap(File(imgFilePath)),
                    SINGLE_FILE_MAX_SIZE,
                    true
                )
                // The timestamp is only a prefix, and createTempFile adds its own unique part, so
                // two captures in the same millisecond still get separate files.
                val tempFile = File.createTempFile(
                    System.currentTimeMillis().toString(),
                    ".jpg",
                    externalCacheDir
                )
                FileIOUtils.writeFileFromBytesByStream(tempFile, bitmap)
                withContext(Dispatchers.Main) {
                    AppLoadingDialog.getInstance().dismiss()
                    // Inserts before the trailing placeholder: [A, null] becomes [A, B, null]. The
                    // original file stays in path and the compressed copy goes in compressPath.
                    adapter.dataList.add(adapter.dataList.lastIndex, LocalMedia().apply {
                        compressPath = tempFile.absolutePath
                        path = imgFilePath
                        isChecked = true
                    })
                    checkMaxNum()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 判断现在的图片数是否超过最大上传数了
     */
    private fun checkMaxNum() {
        // Example: adding a fourth picture gives [A,B,C,D,null], size 5 = MAX_UPLOAD_NUM + 1, so
        // the placeholder is dropped. A list with three pictures and no trailing null gets null
        // appended instead.
        if (adapter.dataList.size == MAX_UPLOAD_NUM + 1) {
            adapter.dataList.removeLast()
        } else if (adapter.dataList.last() != null) {
            adapter.dataList.add(null)
        }
    }


    /**
     * 根据uri得到真实的文件路径
     */
    private fun Uri.getRealPathFromUri(): String {
        // Resolves the content uri through UriUtils to a File and returns its absolute path.
        return UriUtils.uri2File(this).absolutePath
    }

    fun selectFromCamera() {
        safeLaunch {
            // The camera is opened only when this permission request reports success; otherwise
            // nothing happens.
            val compensateRequestCamera = requestPermission(
                this@ECommercSubmitReviewedActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请相机权限，用于提供拍照和相册图片上传服务",
                arrayOf(Manifest.permission.CAMERA)
            )
            if (compensateRequestCamera) {
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                // The camera writes into this empty file in externalCacheDir.
                val imageFile: File = File.createTempFile(timeStamp, ".jpg", externalCacheDir)
                // Wraps the temp file in a content uri so the external camera app can write to it.
                cameraFileUri = FileProvider.getUriForFile(this@ECommercSubmitReviewedActivity, authority, imageFile)
                getPicContent.launch(cameraFileUri)
            }
        }
    }

    /**
     * 从相册选择
     */
    private fun openPhoto() {
        // The album path checks MANAGE_EXTERNAL_STORAGE, while the camera path asks only for
        // CAMERA.
        if (XXPermissions.isGranted(
                this@ECommercSubmitReviewedActivity,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            openPictureSelector()
        } else {
            XXPermissions.with(this@ECommercSubmitReviewedActivity)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // The selector opens only when every requested permission was granted.
                        if (all) {
                            openPictureSelector()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // never means the permission was denied permanently, so the user is sent
                        // to the app's system permission page.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            XXPermissions.startPermissionActivity(
                                this@ECommercSubmitReviewedActivity,
                                permissions
                            )
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }

    private fun openPictureSelector() {
        // Clears the selector's cached image files before each selection; this happens only when
        // storage permission is already held.
        delPictureSelectorCache()
        PictureSelector.create(this@ECommercSubmitReviewedActivity)
            .openGallery(1)
            .setMaxSelectNum(MAX_UPLOAD_NUM)//最大可选图片数
            .setImageSpanCount(4)
            .setSelectionMode(2)//多选
            .isPreviewImage(true)//可预览
            .isDisplayCamera(false)//隐藏拍照按钮
            .isGif(false)//不显示gif
            .setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(this@ECommercSubmitReviewedActivity, PictureSelectorStyle()))//自定义UI样式
            .setSelectedData(adapter.dataList.filterNotNull())
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    //图片选择结果
                    adapter.dataList.clear()
                    adapter.dataList.add(null)
                    result.forEach {
                        adapter.dataList.add(adapter.dataList.lastIndex, it)
                    }
                    checkMaxNum()
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {
                    //图片选择取消
                }
            })
    }

    /**
     * 已有存储权限时清除图片选择器缓存
     */
    private fun delPictureSelectorCache() {
        if (XXPermissions.isGranted(
                this@ECommercSubmitReviewedActivity,
                Permission.Group.STORAGE
            )
        ) {
            // Deletes only the image-type cache of the picture selector.
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        }
    }

    /**
     * initView sets the content view from binding, so no layout id is supplied here.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Clicks are handled by the listeners set in initView and in the ViewHolder.
     */
    override fun onWidgetClick(view: View?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
