/*
 * Lets the user pick up to three pictures from the camera or an album, shows them in a
 * three-column grid and uploads them with a text note for one marker. adapter.dataList is the
 * shared state: it holds the chosen file paths plus a trailing empty string that renders as the
 * add slot, and checkMaxNum keeps that placeholder in step after every add or delete. Each picked
 * path is compressed on the IO dispatcher into a cache file remembered in tempFiles, so upload can
 * reuse it. onDestroy deletes those compressed files.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import com.talmeren.walkman.databinding.ActivityUploadPicBinding
import com.talmeren.walkman.databinding.ItemUploadPicBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 上传图片界面
 */
class UploadPictureActivity : BaseActivity() {
    val binding by lazy { ActivityUploadPicBinding.inflate(layoutInflater) }

    val adapter by lazy { Adapter() }
    /**
     * These extras are read on first access; upload dereferences all three with !!, so each must
     * be present by the time the user submits.
     */
    val scenicId by lazy { intent.getStringExtra("scenicId") }
    val markerId by lazy { intent.getStringExtra("markerId") }
    val markerName by lazy { intent.getStringExtra("markerName") }
    /**
     * dataList holds at most this many paths; at this count checkMaxNum drops the trailing add
     * slot.
     */
    val MAX_UPLOAD_NUM = 3
    val SINGLE_FILE_MAX_SIZE = 512 * 1024L

    //原图路径到压缩后临时文件的映射
    val tempFiles = hashMapOf<String, File>()
    /**
     * The authority must match a FileProvider declared for the app, or getUriForFile throws.
     */
    private val authority by lazy { "${applicationInfo.packageName}.fileProvider" }
    /**
     * Assigned in selectFromCamera just before the camera is launched, and read back in the
     * TakePicture callback, so the callback never runs before it is set.
     */
    lateinit var cameraFileUri: Uri
    val getPicContent =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture reports false when no picture was saved, for example on cancel, so
            // nothing is added.
            if (!it) {
                return@registerForActivityResult
            }
            val path = getRealPathFromUri(cameraFileUri)
            if (!path.isNullOrEmpty()) {
                addPic(path)
            }
        }
    /**
     * Album result: a null uri means nothing was picked; a uri that UriUtils cannot map to a file
     * is also skipped.
     */
    val getPicContent1 =
        registerForActivityResult(SelectPhotoContract()) { uri: Uri? ->
            if (uri != null) {
                val path = getRealPathFromUri(uri)
                if (!path.isNullOrEmpty()) {
                    addPic(path)
                }
            }

        }

    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSceneName.text = markerName
        binding.recyclerViewUploaded.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewUploaded.addItemDecoration(
            GridSpaceItemDecoration(
                9f.dp, 9.5f.dp
            )
        )
        binding.recyclerViewUploaded.adapter = adapter
        // Seeds the list with the empty add slot, so the grid starts with one tappable cell and
        // submit stays disabled.
        adapter.dataList.add("")
        binding.tvSubmit.setOnClickListener { upload() }
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun getContentViewLayoutId() = R.layout.activity_upload_pic


    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isApplyStatusBarTranslucency() = false

    override fun isBindEventBus() = true

    override fun isResultOK() = false

    override fun isShowFloat() = true

    override fun toggleOverridePendingTransition() = false

    /**
     * Runs the compression and API call on Dispatchers.IO, then shows the server message and
     * closes only when the response reports success. The error handler and both paths dismiss the
     * loading dialog.
     */
    private fun upload() {
        safeLaunch({
            AppLoadingDialog.getInstance().show(this@UploadPictureActivity)
            val rsp = withContext(Dispatchers.IO) {
                val part = mutableListOf<MultipartBody.Part>()
                adapter.dataList.forEach {
                    // Skips the empty add slot.
                    if (it.isNotEmpty()) {
                        // Returns the file addPic may already have compressed; otherwise it
                        // compresses here under the same lock.
                        val file = compressedFile(it)
                        part.add(MultipartUtiles.getInstance().fileToPartsUnchecked(file, file.name))
                    }
                }
                RetrofitManager.appDefault!!.apiService.uploadMarkerPicture(
                    scenicId!!,
                    markerId!!,
                    markerName!!,
                    binding.etContent.text.toString(),
                    part
                )
            }
            // A null response shows no message but still dismisses the dialog.
            rsp?.run {
                ToastUtils.show(message)
                if (success) {
                    finish()
                }
            }
            AppLoadingDialog.getInstance().dismiss()
        }, {
            ToastUtils.show("上传失败,请稍后重试")
            Log.e(TAG, "upload pic error: ${it.cause?.message}")
            AppLoadingDialog.getInstance().dismiss()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        tempFiles.values.forEach {
            it?.delete()
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        val dataList = mutableListOf<String>()

        inner class ViewHolder(val binding: ItemUploadPicBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // After removal checkMaxNum restores the add slot: with three pictures and no
                // slot, deleting one leaves two paths, the last is non-empty, so "" is appended.
                binding.ivDelete.setOnClickListener {
                    // The position is NO_POSITION while the item is being removed or laid out, and
                    // indexing with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    dataList.removeAt(adapterPosition)
                    checkMaxNum()
                    notifyDataSetChanged()
                }
                binding.root.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the empty add slot opens the picker dialog; tapping a picture does
                    // nothing.
                    if (dataList[adapterPosition].isEmpty())
                        SelectPicDialog().apply {
                            setSelectAlbumListener { selectFromPic() }
                            setSelectCameraListener { selectFromCamera() }
                            show(supportFragmentManager, "")
                        }
                }


            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemUploadPicBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.run {
                dataList[position].also {
                    Glide.with(ivSelectFile).load(it).centerCrop().into(ivSelectFile)
                    // The placeholder hides both the image and its delete button.
                    ivSelectFile.setVisible(it.isNotEmpty())
                    ivDelete.setVisible(it.isNotEmpty())
                }


            }
        }

    }


    /**
     * Asks for the camera permission, then creates a unique .jpg in the external cache dir with a
     * timestamp prefix, wraps it in a content URI and lets TakePicture write into it.
     */
    fun selectFromCamera() {
        safeLaunch({
            val permGranted = requestPermission(
                this@UploadPictureActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请相机权限，用于提供拍照和相册图片上传服务",
                arrayOf(Manifest.permission.CAMERA)
            )
            if (permGranted) {
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

                val file =
                    File.createTempFile(timeStamp, ".jpg", externalCacheDir)
                cameraFileUri =
                    FileProvider.getUriForFile(this@UploadPictureActivity, authority, file)
                getPicContent.launch(cameraFileUri)
            }
        })
    }


    /**
     * The compressed temp file for path, made on first use under the tempFiles lock, so the
     * background compression in addPic and upload never write the map at the same time. This
     * compresses to at most SINGLE_FILE_MAX_SIZE, which is 512 × 1024 = 524288 bytes. Passing true
     * lets the library recycle the decoded bitmap.
     */
    private fun compressedFile(path: String): File = synchronized(tempFiles) {
        tempFiles.getOrPut(path) {
            val bytes = ImageUtils.compressByQuality(
                ImageUtils.getBitmap(File(path)),
                SINGLE_FILE_MAX_SIZE, true
            )
            val output = File.createTempFile(
                System.currentTimeMillis().toString(), ".jpg", externalCacheDir
            )
            FileIOUtils.writeFileFromBytesByStream(output, bytes)
            output
        }
    }

    /**
     * Inserts before the last index, which is the add slot. From ["a",""], adding "b" gives
     * ["a","b",""]. A third add gives four entries, and checkMaxNum then removes the slot.
     */
    private fun addPic(filePath: String) {
        adapter.dataList.add(adapter.dataList.lastIndex, filePath)
        checkMaxNum()
        adapter.notifyDataSetChanged()
        binding.tvSubmit.isEnabled = true

        // Compresses ahead of time so upload usually finds the file already cached; the result is
        // only stored in tempFiles.
        safeLaunch({
            withContext(Dispatchers.IO) {
                compressedFile(filePath)

            }
        })
    }

    private fun checkMaxNum() {
        // Four entries means three paths plus the slot, so the list is full and the slot is
        // dropped. Otherwise a trailing "" is ensured.
        if (adapter.dataList.size == MAX_UPLOAD_NUM + 1) {
            adapter.dataList.removeLast()
        } else {
            if (adapter.dataList.last().isNotEmpty()) {
                adapter.dataList.add("")
            }
        }
        // Enabled once any path is present: [""] has size 1 and is disabled, while ["a",""] is
        // enabled.
        binding.tvSubmit.isEnabled = adapter.dataList.size > 1
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE, then launches the album contract with no input.
     */
    fun selectFromPic() {
        safeLaunch({
            val permGranted = requestPermission(
                this@UploadPictureActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请存储权限，用于提供拍照和相册图片上传服务",
                arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            )
            if (permGranted) {
                getPicContent1.launch(null)
            }
        })
    }


    private fun getRealPathFromUri(uri: Uri): String? {
        // Yields null when UriUtils cannot resolve the uri to a file; both result callbacks then
        // ignore the pick.
        return UriUtils.uri2File(uri)?.absolutePath
    }
}
