/*
 * Lets the user choose up to three images, by camera or gallery, and upload them with a text for
 * the route given by the routeId extra. The adapter's dataList holds the chosen LocalMedia items
 * plus a trailing null, which is drawn as the add tile. Tapping that tile opens SelectPicDialog,
 * which leads to selectFromCamera or openPhoto. Camera shots go through getPicContent and addPic,
 * which recompresses each one into a cache file and inserts it before the null; a gallery result
 * replaces the whole list. Each list change is followed by checkMaxNum and then
 * notifyDataSetChanged, so the count label and the placeholder stay in step.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityNavigationImgShareBinding
import com.talmeren.walkman.databinding.ItemMapShareImgBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.SelectPicDialog
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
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
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MultipartBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 分享美图
 */
class SubmitShareImageActivity : BaseActivity() {

    /**
     * A missing extra gives an empty string, which is still passed unchanged to
     * publishRouteSceneryShare.
     */
    private val routeId: String by lazy {
        intent.getStringExtra("routeId") ?: ""
    }

    /**
     * Inflated on first access, which is setContentView in initView, so the views exist before any
     * click handler reads them.
     */
    private val binding: ActivityNavigationImgShareBinding by lazy {
        ActivityNavigationImgShareBinding.inflate(layoutInflater)
    }

    /**
     * 512 * 1024 = 524288 bytes, the target size passed to compressByQuality in addPic; gallery
     * picks never go through this limit.
     */
    private val SINGLE_FILE_MAX_SIZE = 512 * 1024L //限制单张图片大小为512k

    /**
     * Assigned in selectFromCamera just before the camera is launched and read back in the
     * getPicContent callback; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraFileUri: Uri
    /**
     * Package name plus ".fileProvider", used as the FileProvider authority when building the
     * camera Uri.
     */
    private val authority by lazy {
        "${applicationInfo.packageName}.fileProvider"
    }

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * Activity Result API requires; TakePicture writes into the Uri given to launch and returns
     * only a success flag.
     */
    private val getPicContent =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                // cameraFileUri is a FileProvider content Uri, so it is mapped back to the cache
                // file's absolute path before addPic reads the bitmap.
                val picUri = getRealPathFromUri(cameraFileUri)
                if (picUri.isNotEmpty()) {
                    addPic(picUri)
                }
            }
        }

    private val adapter by lazy {
        ImageAdapter()
    }


    /**
     * The list height is one third of the screen width minus 48dp; for example, a 1080px width
     * with 48dp at 144px gives (1080 - 144) / 3 = 312px.
     */
    override fun initView() {
        setContentView(binding.root)
        val params =
            binding.mapShareImgList.layoutParams as RelativeLayout.LayoutParams
        params.height =
            (AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(this, 48f)) / 3
        binding.mapShareImgList.layoutParams = params
        binding.mapShareImgList.addItemDecoration(
            GridSpaceItemDecoration(
                0f.dp,
                10f.dp
            )
        )
        binding.mapShareImgList.adapter = adapter
        // Seeds the list with the null placeholder so the add tile shows before any image is
        // chosen.
        adapter.dataList.add(null)
        adapter.notifyDataSetChanged()
        binding.mapRouteSubmit.setOnClickListener{
            // Size 1 means only the placeholder; one image gives [A, null], size 2. Three images
            // give size 3 because checkMaxNum has removed the null.
            if(adapter.dataList.size > 1){
                upload(binding.mapShareEdit.text.toString())
            }else{
                ToastUtils.show("请先选择图片")
            }
        }
        binding.selfDrivingBack.setOnClickListener {
            finish()
        }
    }

    private fun upload(contentText: String) {
        safeLaunch(
            block = {
                AppLoadingDialog.getInstance().show(this@SubmitShareImageActivity)
                var rsp: ApiRsp<Any>? = null
                // 切换到IO线程来执行网络请求
                withContext(Dispatchers.IO) {
                    // If the list has no images, rsp stays null, so there is no toast and no
                    // finish, and the dialog is simply dismissed.
                    if (adapter.dataList.filterNotNull().isNotEmpty()) {
                        val papts = mutableListOf<MultipartBody.Part>()
                        adapter.dataList.filterNotNull().forEach {
                            // The compressed copy is uploaded when present; otherwise the item's
                            // realPath is used.
                            val file = File(if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath)
                            val part: MultipartBody.Part =
                                MultipartUtiles.getInstance().fileToPartsUnchecked(file, file.name)
                            papts.add(part)
                        }
                        rsp = RetrofitManager.appDefault!!.apiService.publishRouteSceneryShare(
                            routeId,
                            contentText,
                            papts
                        )
                    }
                }
                if (rsp != null) {
                    // Any non-null response counts as success; the response body is not inspected.
                    ToastUtils.show("发布成功,审核通过后对外展示!")
                    finish()
                }
                AppLoadingDialog.getInstance().dismiss()
            },
            onError = {
                ToastUtils.show("上传失败,请稍后重试")
                ViseLog.e("upload pic error: ${it.cause?.message}")
                AppLoadingDialog.getInstance().dismiss()
            }
        )


    }


    override fun getHttpData(context: Context) {
    }


    /**
     * Reading, recompressing and writing the file run on the IO dispatcher; the list is changed
     * only on Main, because the adapter and views must be touched on the UI thread.
     */
    private fun addPic(fileUrl: String) {
        AppLoadingDialog.getInstance().show(this);
        safeLaunch(
            block = {
                withContext(Dispatchers.IO) {
                    val bt: Bitmap? = ImageUtils.getBitmap(File(fileUrl))
                    val bytes = ImageUtils.compressByQuality(bt, SINGLE_FILE_MAX_SIZE, true)
                    // createTempFile appends random digits to the millisecond prefix, so two shots
                    // in the same millisecond still get separate files.
                    val temFile = File.createTempFile(
                        System.currentTimeMillis().toString(), ".jpg", externalCacheDir
                    )
                    FileIOUtils.writeFileFromBytesByStream(temFile, bytes)
                    // 切换到主线程来更新 UI
                    withContext(Dispatchers.Main) {
                        AppLoadingDialog.getInstance().dismiss()
                        val list = adapter.dataList
                        // lastIndex is the placeholder's slot, so the new item lands before the
                        // null: [A, null] with index 1 becomes [A, B, null]. A third image makes
                        // the size 4, and checkMaxNum then drops the null.
                        val index = list.lastIndex
                        val media =
                            LocalMedia().also {
                                // compressPath points to the recompressed copy used for display
                                // and upload; path keeps the original camera file.
                                it.compressPath = temFile.absolutePath
                                it.path=fileUrl
                                it.isChecked = true
                            }
                        list.add(index, media)
                        checkMaxNum()
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        )
    }

    private fun getRealPathFromUri(uri: Uri): String {
        val file = UriUtils.uri2File(uri)
        return file.absolutePath
    }

    fun selectFromCamera() {
        safeLaunch({
            // isGrant is checked before any file is created, so a refusal leaves the cache
            // untouched and the camera unopened.
            val isGrant = requestPermission(
                this@SubmitShareImageActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请相机权限，用于提供拍照和相册图片上传服务",
                arrayOf(Permission.CAMERA)
            )
            if (isGrant) {
                // The timestamp is only a readable prefix; createTempFile still makes the name
                // unique.
                val fileName = "${
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        Date()
                    )
                }"
                val imageFile = File.createTempFile(fileName, ".jpg", externalCacheDir)

                /**获取Uri需要使用FileProvider进行处理*/
                cameraFileUri = FileProvider.getUriForFile(
                    this@SubmitShareImageActivity,
                    authority,
                    imageFile
                )
                // The result arrives in getPicContent, which reads cameraFileUri back.
                getPicContent.launch(cameraFileUri)
            }
        })


    }

    internal fun openPhoto() {
        // If the permission is already granted, the selector opens directly with no prompt.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            openPictureSelector()
        } else {
            XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is true only when every requested permission was granted, so a
                        // partial grant opens nothing.
                        if (all) {
                            openPictureSelector()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // never means the user permanently refused, so only the system settings
                        // page can grant it.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                this@SubmitShareImageActivity,
                                permissions
                            )
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }



    /**
     * Up to three images, with the current images preselected via setSelectedData; the result
     * replaces dataList entirely rather than adding to it.
     */
    private fun openPictureSelector() {
        delPictureSelectorCache()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setMaxSelectNum(3)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE) // 单选or多选
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .isGif(false)
            .setSelectorUIStyle(
                PictureSelectorCustomStyel.setWhiteStyel(
                    this@SubmitShareImageActivity,
                    PictureSelectorStyle()
                )
            ) // 设置自定义白色样式
            .setSelectedData(adapter.dataList.filterNotNull())
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // The list is rebuilt by inserting each result before the null: [null] becomes
                    // [A, null], then [A, B, null].
                    adapter.dataList.clear()
                    adapter.dataList.add(null)
                    result.forEach { media ->
                        adapter.dataList.add(adapter.dataList.lastIndex, media)
                    }
                    // With three results the size is 4, so checkMaxNum removes the placeholder and
                    // the add tile disappears.
                    checkMaxNum()
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {}

            })
    }

    /**
     * 删除PictureSelector缓存
     */
    private fun delPictureSelectorCache() {
        // The selector cache is cleared only when the storage group is granted; otherwise the
        // selector opens with the cache left as it is.
        if (
            XXPermissions.isGranted(
                this,
                Permission.Group.STORAGE
            )
        ) {
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        }
    }

    /**
     * The count text counts the images, not the placeholder. With 3 images plus null, size is 4
     * and the null is removed. Below three images, a null is appended if the last entry is an
     * image.
     */
    internal fun checkMaxNum() {
        binding.tvMapShareImgNumber.text =
            "分享美图（${adapter.dataList.count { it != null }}/3）"
        if (adapter.dataList.size == 4) {
            adapter.dataList.removeLast()
        } else {
            if (adapter.dataList.last() != null)
                adapter.dataList.add(null)
        }
    }

    /**
     * dataList is the single list that the activity, the click handlers and the binding code all
     * change and read.
     */
    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
        val dataList = ArrayList<LocalMedia?>()
        inner class ViewHolder(val binding: ItemMapShareImgBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.ivDelete.setOnClickListener {
                    // A view that is being removed or rebound reports NO_POSITION, and indexing
                    // dataList with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The delete icon is hidden on the placeholder, so only an image is removed.
                    // checkMaxNum then puts the null back: [A, B, C] minus B gives [A, C, null].
                    dataList.removeAt(adapterPosition)
                    checkMaxNum()
                    notifyDataSetChanged()
                }
                binding.root.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the placeholder tile opens the picker dialog; taps on image tiles do
                    // nothing.
                    if (dataList[adapterPosition] == null) {
                        val dialog =
                            SelectPicDialog().apply {
                                setSelectAlbumListener {
                                    openPhoto()
                                }
                                setSelectCameraListener {
                                    selectFromCamera()
                                }
                            }
                        dialog.show(supportFragmentManager, "")
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemMapShareImgBinding.inflate(
                LayoutInflater.from(this@SubmitShareImageActivity),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.apply {
                val item = dataList[position]
                // compressPath is preferred over path, matching the choice made in upload.
                Glide.with(holder.binding.ivSelectFile.context)
                    .load("${if (item?.compressPath.isNullOrEmpty()) item?.path else item?.compressPath}")
                    .centerCrop()
                    .into(holder.binding.ivSelectFile)
                // Both the image and the delete icon are hidden for the null entry, so that tile
                // shows only its own layout.
                holder.binding.ivSelectFile.setVisible(item != null)
                holder.binding.ivDelete.setVisible(item != null)
            }
        }
    }

    /**
     * These overrides return false or null, turning off the matching BaseActivity options;
     * initBundleData, onWidgetClick and getHttpData do nothing.
     */
    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_navigation_img_share
    }

    override fun initBundleData(bundle: Bundle?) {
    }


    override fun onWidgetClick(view: View) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
