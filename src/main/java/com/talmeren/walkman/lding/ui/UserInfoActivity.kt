/*
 * Lets the user edit a nickname and avatar, then uploads them. The avatar image comes from the
 * camera (request 11) or the gallery (request 12). Either image goes to a system crop activity
 * (request 13), whose output file becomes clipFile. The save button's selected state decides
 * whether saving is allowed, and GlobalLiveData.userInfoLiveData refills the form whenever it
 * emits.
 */
package com.talmeren.walkman.lding.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityUserInfoBinding
import com.talmeren.walkman.lding.api.MultipartUtiles
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.ToastUtils
import java.io.File
import java.util.regex.Pattern

class UserInfoActivity : BaseActivity() {
    val binding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater)
    }
    /**
     * Camera target: the temp file and its FileProvider content URI. createImageFile sets both
     * before the capture starts, and the request 11 result reads photoUri back.
     */
    private var photoFile: File? = null
    private var photoUri: Uri? = null
    /**
     * Cropped avatar to upload. It stays null until a crop succeeds, so until then a save sends
     * the name only.
     */
    private var clipFile: File? = null
    /**
     * Output file created for each crop attempt. It is copied into clipFile only on a successful
     * result, so a cancelled crop keeps the previous choice.
     */
    private var pendingClipFile: File? = null
    protected override fun getOverridePendingTransitionType() = BaseAppCompatActivity.TransitionMode.FADE
    /**
     * This must match the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    private val authority by lazy {
        applicationInfo.packageName + ".fileProvider"
    }

    override fun initView() {
        setContentView(binding.root)
        binding.run {
            // Tapping anywhere on the toolbar root closes the screen.
            toolbar.root.setOnClickListener { finish() }
            toolbar.toolbarTitle.text = "编辑资料"
            // The nickname rejects the filtered punctuation and is capped at 18 characters.
            setEditTextInhibitInputSpeChat(etName, 18)
            clAvatar.setOnClickListener {
                val alert = SelectPicDialog()
                alert.setSelectAlbumListener {
                    startPictureIntent()
                }
                alert.setSelectCameraListener {
                    startCameraIntent()
                }
                alert.show(supportFragmentManager, "")
            }
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Save is enabled only with a non-empty name. While the profile still uses the
                    // default head image (isDefaultHeadImg == 1), a crop must also have set
                    // clipFile. For example, name "Tom" with flag 1 and no crop gives false.
                    llSave.isSelected = p0.toString().isNotEmpty() && !(GlobalLiveData.userInfoLiveData.value?.isDefaultHeadImg == 1 && clipFile == null)
                }
            })
            // A disabled button still tells the user why. The avatar prompt takes priority over
            // the empty-name prompt.
            llSave.setOnClickListener {
                if (llSave.isSelected) {
                    saveUserInfo()
                } else {
                    if (GlobalLiveData.userInfoLiveData.value?.isDefaultHeadImg == 1) {
                        ToastUtils.show("请上传头像")
                    } else {
                        if (binding.etName.text.toString().isEmpty()) {
                            ToastUtils.show("请填写昵称")
                        }
                    }
                }
            }
            // Each emission overwrites the form. setText also fires the watcher above, so the save
            // state is recomputed.
            GlobalLiveData.userInfoLiveData.observe(this@UserInfoActivity) {
                if (it != null) {
                    binding.etName.setText(it.userName)
                    binding.etName.clearFocus()
                    Glide.with(binding.ivAvatar).load(it.headUrl).circleCrop().into(binding.ivAvatar)
                }
            }
        }
    }

    /**
     * Picks the endpoint overload by whether a cropped avatar exists. If the Retrofit instance or
     * service is null, rsp is null and nothing happens. The server message is shown on every
     * response, but the screen closes only on state 200.
     */
    private fun saveUserInfo() {
        safeLaunch {
            val rsp = if (clipFile == null) {
                RetrofitManager.getAppDefault()?.apiService?.updateUserInfo(binding.etName.text.toString())
            } else {
                val parts = MultipartUtiles.getInstance().fileToPartsUnchecked(clipFile, "file")
                RetrofitManager.getAppDefault()?.apiService?.updateUserInfo(binding.etName.text.toString(), parts)
            }
            rsp?.run {
                if (state == 200) {
                    finish()
                }
                ToastUtils.show(message)
            }
        }
    }

    protected override fun getContentViewLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    protected override fun isResultOK(): Boolean {
        return false
    }

    protected override fun isBindEventBus(): Boolean {
        return true
    }

    protected override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    protected override fun isShowFloat(): Boolean {
        return true
    }

    override fun onWidgetClick(view: View?) {

    }

    /**
     * Requests the camera permission inside a coroutine. Once it is granted, capture is launched
     * to write into a fresh temp file.
     */
    fun startCameraIntent() {
        safeLaunch {
            if (requestPermission(
                    this@UserInfoActivity,
                    getString(R.string.text_permisson_title),
                    "旅途随身听申请相机权限，用于提供相机服务",
                    arrayOf(Manifest.permission.CAMERA)
                )
            ) {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                createImageFile()
                // The camera writes the full image to photoUri, so request 11 reads the photo from
                // there rather than from the returned intent.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(captureIntent, 11)

            }
        }

    }

    /**
     * The picked image's URI comes back in the result intent's data under request 12.
     */
    fun startPictureIntent() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 12)
    }

    //创建照片文件
    private fun createImageFile() {
        // createTempFile adds a unique suffix in the external cache, so repeated captures do not
        // overwrite each other.
        photoFile = File.createTempFile("image", ".jpg", externalCacheDir)
        photoUri = FileProvider.getUriForFile(this, authority, photoFile!!)
    }

    /**
     * 处理回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request, which leaves clipFile and
        // the form unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                11 -> {
                    photoUri?.run {
                        clipPic(this)
                    }
                }
                12 -> {
                    val uri = data?.data
                    clipPic(uri!!)

                }
                13 -> {
                    // clipFile is set here, not in clipPic, so only a completed crop replaces the
                    // avatar to upload.
                    clipFile = pendingClipFile
                    Glide.with(binding.ivAvatar).load(clipFile).circleCrop()
                        .into(binding.ivAvatar)
                    // Recomputed here because changing clipFile does not trigger the name watcher.
                    binding.llSave.isSelected = binding.etName.text.toString().isNotEmpty() && !(GlobalLiveData.userInfoLiveData.value?.isDefaultHeadImg == 1 && clipFile == null)
                }

            }
        }
    }

    /**
     * Starts the system crop action on the source image and asks for a 200x200 result written to a
     * new cache file.
     */
    private fun clipPic(uri: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        // Devices whose brand or model contains this string get a different aspect pair. All
        // others get 1:1.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
        }
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)
        intent.putExtra("scale ", true)
        intent.putExtra("return-data", false)
        // The crop output goes to a fresh cache file, which becomes clipFile only when the crop
        // returns RESULT_OK; saveUserInfo uploads clipFile whenever it is non-null.
        pendingClipFile = File.createTempFile("image", ".jpg", externalCacheDir)
        val outUri = FileProvider.getUriForFile(this, authority, pendingClipFile!!)
        val out = Uri.fromFile(pendingClipFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        // Every package that can handle the crop intent gets read and write access to the output
        // URI, because the cropper must write into a file owned by this app.
        val resInfoList =
            applicationContext.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            applicationContext.grantUriPermission(
                packageName,
                outUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // The result arrives in onActivityResult as request 13.
        startActivityForResult(intent, 13)

    }

    protected override fun toggleOverridePendingTransition() = true

    /**
     * 1 限制特殊字符
     * @param editText
     * @param lenght
     */
    fun setEditTextInhibitInputSpeChat(editText: EditText, lenght: Int) {
        // Rejects the whole inserted chunk if any of its characters matches the class of ASCII and
        // full-width symbols plus space. Returning null keeps the input as typed. For example,
        // pasting "ab!c" inserts nothing.
        val filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val regexStr =
                "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]"
            val p = Pattern.compile(regexStr)
            val m = p.matcher(source.toString())
            if (m.find() || source.toString() == " ") return@InputFilter ""
            null
        }, InputFilter.LengthFilter(lenght))
        editText.filters = filters
    }
}
