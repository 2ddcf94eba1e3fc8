/*
 * Bottom-sheet dialog that collects a text review and up to three images for the line in lineId,
 * then posts them through the app's Retrofit service. The adapter's dataList is the shared state:
 * it holds the chosen LocalMedia entries followed by a null that is drawn as the add tile. Every
 * path that changes the list (gallery result, camera capture, delete) ends with checkMaxNum and a
 * full refresh. Tapping the add tile offers album or camera. The album path goes through a storage
 * permission and the picture selector; the camera path goes through a camera permission, captures
 * into a FileProvider URI and then recompresses the photo into a cache file. Submit sends either a
 * text-only request or one carrying multipart image parts.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemEvaluateUploadImgBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.ui.SelectPicDialog
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.talmeren.walkman.lding.widget.LinesEditView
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

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.jessyan.autosize.utils.AutoSizeUtils

import okhttp3.MultipartBody

class SpeedCityLineEvaluateDialog : DialogFragment() {

    var retryListener: ((Int) -> Unit)? = null
    var lineId: String = ""
    /**
     * Authority string passed to FileProvider.getUriForFile, which needs a provider registered
     * under this exact authority. It is lazy because context exists only once the fragment is
     * attached, and the !! throws if it is read earlier.
     */
    private val authority by lazy { context!!.applicationInfo.packageName + ".fileProvider" }
    /**
     * Set in selectFromCamera just before the capture is launched, and read back in the
     * getPicContent callback to find the written file.
     */
    lateinit var cameraFileUri: Uri
    /**
     * Clearing the companion reference here and in onDestroyView lets getInstance create a fresh
     * dialog once this one has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because setStyle only takes effect before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        // Done in onResume because the window exists by then. Width fills the screen and height is
        // fixed at 413 dp, converted to pixels by AutoSizeUtils.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(activity, 413f))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.dialog_speed_city_line_evaluate, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val submit = contentView.findViewById<TextView>(R.id.evaluate_submit)
        val imgList = contentView.findViewById<RecyclerView>(R.id.evaluate_dialog_img_list)
        val editView = contentView.findViewById<LinesEditView>(R.id.et_evaluate)
        // Submit starts disabled, and the list starts as a single null, which shows only the add
        // tile.
        submit.isEnabled = false
        imgList.addItemDecoration(GridSpaceItemDecoration(getDp(0f), getDp(4f)))
        imgList.adapter = adapter
        adapter.dataList.add(null)
        adapter.notifyDataSetChanged()
        // Re-reads the text each time the edit view lays out. Submit is enabled with the active
        // background only while the content is non-empty, and reverts otherwise.
        editView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->

            val contentText = editView.getContentText()

            if (contentText.isNotEmpty()){
                submit.isEnabled = true
                submit.setBackgroundResource(R.drawable.feed_submit_bacs)
            }else{
                submit.isEnabled = false
                submit.setBackgroundResource(R.drawable.feed_submit_bac)
            }
        }
        contentView.findViewById<ImageView>(R.id.evaluate_close).setOnClickListener {
            dismiss()
        }
        submit.setOnClickListener {
            val contentText = editView.getContentText()
            upload(contentText)
        }
        return contentView
    }

    fun setConfirmListener(confirmListener: ((Int) -> Unit)) {
        retryListener = confirmListener
    }

    /**
     * Shows the loading dialog, then chooses the request on the IO dispatcher. With no real images
     * it calls the two-argument submitLineAppraise; otherwise each image is first turned into a
     * multipart part.
     */
    private fun upload(contentText: String) {
        safeLaunch({
            AppLoadingDialog.getInstance().show(context!!)
            val bean = withContext(Dispatchers.IO){
                // filterNotNull drops the add-tile null, so a list holding only that slot counts
                // as having no images.
                if (adapter.dataList.filterNotNull().isEmpty()){
                    RetrofitManager.getAppDefault()!!.apiService.submitLineAppraise(lineId,contentText)
                }else{
                    val imgList = arrayListOf<MultipartBody.Part>()
                    adapter.dataList.filterNotNull().forEach {
                        // Uses the compressed copy and falls back to realPath when compressPath is
                        // null or empty. Camera images get compressPath from addPic.
                        val file =
                            File(if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath)
                        val part = MultipartUtiles.getInstance().fileToPartsUnchecked(file,file.name)
                        imgList.add(part)
                    }
                    RetrofitManager.getAppDefault()!!.apiService.submitLineAppraise(lineId,contentText, imgList)
                }
            }
            // Only a non-null response shows the success toast and closes the dialog; the loading
            // dialog is dismissed either way. On an exception, the error block shows a toast, logs
            // the cause and also dismisses the loading dialog.
            if (bean != null){
                ToastUtils.show("提交成功 审核通过后显示")
                dismiss()
            }
            AppLoadingDialog.getInstance().dismiss()
        },{
            ToastUtils.show("上传失败,请稍后重试")
            ViseLog.e("upload pic error: ${it.cause?.message}")
            AppLoadingDialog.getInstance().dismiss()
        })
    }

    /**
     * Decodes the captured file and recompresses it on the IO dispatcher. The bytes go into a new
     * temp .jpg in the external cache, then the work switches to the main thread to insert the
     * entry.
     */
    private fun addPic(imgFilePath: String) {
        AppLoadingDialog.getInstance().show(context)
        safeLaunch({
            withContext(Dispatchers.IO){
            val bitmap = ImageUtils.getBitmap(File(imgFilePath))
            // Lowers quality until the encoding fits SINGLE_FILE_MAX_SIZE (524288 bytes); true
            // recycles the decoded bitmap afterwards.
            val compressByQuality = ImageUtils.compressByQuality(bitmap, SINGLE_FILE_MAX_SIZE, true)
            val fileName = System.currentTimeMillis().toString()
            val tempFile = File.createTempFile(fileName, ".jpg", context!!.externalCacheDir)
            FileIOUtils.writeFileFromBytesByStream(tempFile, compressByQuality)
            withContext(Dispatchers.Main){
                AppLoadingDialog.getInstance().dismiss()
                // Inserting at lastIndex puts the photo just before the trailing add slot, so [a,
                // null] becomes [a, photo, null].
                val index = adapter.dataList.lastIndex
                // path keeps the original camera file while compressPath points at the smaller
                // copy, which is what gets displayed and uploaded.
                adapter.dataList.add(index, LocalMedia().apply { compressPath = tempFile.absolutePath; path=imgFilePath;isChecked = true })
                checkMaxNum()
                adapter.notifyDataSetChanged()
            }

        }

        })

    }

    private fun getRealPathFromUri(uri: Uri): String? {
        // Resolves the URI to a File through UriUtils and returns its absolute path.
        return UriUtils.uri2File(uri).absolutePath
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is STARTED, as the Activity Result API requires. isSaved is true only when the
     * camera wrote to the URI.
     */
    val getPicContent =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
            if (isSaved) {
                val picFilePath = getRealPathFromUri(cameraFileUri)
                if (!picFilePath.isNullOrEmpty()){
                    addPic(picFilePath)
                }
            }
        }

    /**
     * Suspends on the camera permission request. Only if it is granted does it create an empty
     * .jpg in the external cache, wrap it in a FileProvider URI and launch the capture into it.
     */
    fun selectFromCamera() {
        safeLaunch({
            val request = requestPermission(
                activity as AppCompatActivity, getString(R.string.text_permisson_title),
                "\u65c5\u9014\u968f\u8eab\u542c\u7533\u8bf7\u76f8\u673a\u6743\u9650\uff0c\u7528\u4e8e\u63d0\u4f9b\u62cd\u7167\u548c\u76f8\u518c\u56fe\u7247\u4e0a\u4f20\u670d\u52a1",
                arrayOf(Manifest.permission.CAMERA)
            )
            if (request) {
                // The timestamp is only a name prefix: createTempFile appends a unique suffix, so
                // two captures in the same second still get distinct files.
                val fileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val tmpFile = File.createTempFile(fileName, ".jpg", context!!.externalCacheDir)
                cameraFileUri = FileProvider.getUriForFile(context!!, authority, tmpFile)
                getPicContent.launch(cameraFileUri)
            }
        })
    }

    /**
     * Opens the selector at once when MANAGE_EXTERNAL_STORAGE is already granted; otherwise it
     * requests the permission through the explanatory interceptor.
     */
    internal fun openPhoto() {
        if (XXPermissions.isGranted(context!!, Permission.MANAGE_EXTERNAL_STORAGE)) {
            openPictureSelector()
            return
        }
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant does nothing; the selector opens only when allGranted is
                    // true.
                    if (allGranted) {
                        openPictureSelector()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // On permanent denial, the settings page for the denied permissions is opened
                    // so the user can grant them by hand.
                    if (doNotAskAgain) {
                        ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                        XXPermissions.startPermissionActivity(context!!, permissions)
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    private fun openPictureSelector() {
        delPictureSelectorCache()

        // Opens an image-only, multi-select gallery capped at three picks. It is preloaded with
        // the current non-null entries, so they appear already selected.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setMaxSelectNum(3)//最大图片选择数量
            .setImageSpanCount(4)//每行显示个数
            .setSelectionMode(SelectModeConfig.MULTIPLE)//多选
            .isPreviewImage(true)//是否可以预览图片
            .isDisplayCamera(false)//是否显示拍照按钮
            .isGif(false)//是否显示gif图片
            .setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(context!!, PictureSelectorStyle()))
            .setSelectedData(adapter.dataList.filterNotNull())
            .setImageEngine(MyImageEngine())//图片加载方式及图片列表中的item点击预览等
            .setCompressEngine(MyCompressEngine())//图片压缩引擎框架
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The result replaces the whole list, rebuilt from a lone null with each pick
                    // inserted before it. Two picks give [a, b, null]; three give [a, b, c, null],
                    // which checkMaxNum trims to [a, b, c].
                    adapter.dataList.clear()
                    adapter.dataList.add(null)
                    result.forEach {
                        adapter.dataList.add(adapter.dataList.lastIndex,it)
                    }
                    checkMaxNum()
                    adapter.notifyDataSetChanged()
                }

                // Cancelling leaves the current list untouched.
                override fun onCancel() {

                }
            })
    }

    /**
     * Deletes the selector's cached image files, but only while the storage permission group is
     * granted.
     */
    private fun delPictureSelectorCache() {
        if (XXPermissions.isGranted(
                context!!,
                Permission.Group.STORAGE
            )
        ) {
            PictureCacheManager.deleteCacheDirFile(
                context!!,
                SelectMimeType.ofImage()
            )
        }
    }

    // Keeps at most 3 images; the trailing null entry is the "add" slot.
    internal fun checkMaxNum() {
        // With three images plus the add slot the size is 4, so the trailing entry is dropped. A
        // list ending in an image regains the slot: for example, [a, c] after a delete becomes [a,
        // c, null].
        if (adapter.dataList.size == 4) adapter.dataList.removeAt(adapter.dataList.lastIndex)
        else if (adapter.dataList.last() != null) adapter.dataList.add(null)
    }

    /**
     * Lazy, so this inner-class adapter is built on first use in onCreateView.
     */
    private val adapter: ImageAdapter by lazy { ImageAdapter() }

    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        /**
         * Chosen images in display order, plus at most one null at the end that acts as the add
         * tile.
         */
        val dataList: ArrayList<LocalMedia?> = arrayListOf()

        inner class ViewHolder(val binding: ItemEvaluateUploadImgBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.ivDelete.setOnClickListener {
                    // Ignores clicks on a holder that is being removed, whose position is
                    // NO_POSITION.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // After the removal, checkMaxNum restores the add slot when the list now ends
                    // with an image.
                    dataList.removeAt(adapterPosition)
                    checkMaxNum()
                    notifyDataSetChanged()
                }
                binding.root.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the null add tile reacts to taps, opening SelectPicDialog with album
                    // and camera choices; taps on an image do nothing.
                    if (dataList[adapterPosition] == null) {
                        val selectPicDialog = SelectPicDialog()
                        selectPicDialog.setSelectAlbumListener { this@SpeedCityLineEvaluateDialog.openPhoto() }
                        selectPicDialog.setSelectCameraListener { this@SpeedCityLineEvaluateDialog.selectFromCamera() }
                        selectPicDialog.show(activity!!.supportFragmentManager, "")
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemEvaluateUploadImgBinding.inflate(LayoutInflater.from(context!!), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewBinding = holder.binding
            // An image shows its compressed copy when present, else its original path. For the
            // null slot, both the image view and the delete button are hidden.
            val item = dataList[position]
            val compressPath = item?.compressPath
            val realPath = if (compressPath.isNullOrEmpty()) item?.path else compressPath
            Glide.with(viewBinding.ivSelectFile)
                .load("$realPath")
                .centerCrop()
                .into(viewBinding.ivSelectFile)
            viewBinding.ivSelectFile.setVisible(item != null)
            viewBinding.ivDelete.setVisible(item != null)
        }
    }

    companion object {
        private var dialogFragment: SpeedCityLineEvaluateDialog? = null
        /**
         * Returns a new dialog only when none is tracked; while one is tracked it returns null. No
         * second dialog is handed out until onDismiss or onDestroyView clears the reference.
         */
        fun getInstance(): SpeedCityLineEvaluateDialog? {
            if (dialogFragment == null) {
                dialogFragment = SpeedCityLineEvaluateDialog()
                return dialogFragment
            }
            return null
        }
    }
    /**
     * 512 KiB in bytes: the per-image ceiling that addPic passes to compressByQuality.
     */
    private val SINGLE_FILE_MAX_SIZE = 512 * 1024.toLong()

}
