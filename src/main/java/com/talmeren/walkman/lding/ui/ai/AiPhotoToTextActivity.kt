/*
 * Picks an image from the camera or the gallery, then either reads its text or identifies the
 * exhibit in it, depending on the aiType extra. In text mode the path goes to AiBotModel.aiOcr,
 * and the aiOcrData observer joins the returned pieces into the text view. In relic mode the image
 * is posted as multipart form data with OkHttp, and the streamed response is parsed line by line
 * in processNextEvent, which renders the growing reply as Markdown. The shared state is
 * summarizeText, mMessage, isReading, isSelPhoto, selImgPath, dataList and chatCall; the reset
 * branch of the camera button clears it for the next round.
 */
package com.talmeren.walkman.lding.ui.ai

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.requestPermission
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AiLineAnimView
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.talmeren.walkman.library.load.conn.LoadingApp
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
import io.noties.markwon.Markwon
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

class AiPhotoToTextActivity : BaseActivity() {

    private val aiTvTitle by lazy { findViewById<TextView>(R.id.ai_tv_title) }
    private val aiPhotoCream by lazy { findViewById<TextView>(R.id.ai_photo_cream) }

    /**
     * Read once from the launching intent with a default of 0. The value 0 selects text mode; any
     * other value selects relic mode. initView, setImagePath and the camera button branch on it.
     */
    private val aiType: Int by lazy { intent.getIntExtra("aiType", 0) }

    private val aiNesPhoto by lazy { findViewById<NestedScrollView>(R.id.ai_nes_photo) }          //照片识字
    private val aiPhotoIm by lazy { findViewById<RoundImageView>(R.id.ai_photo_im) }             //照片
    private val linPhotoIdentify by lazy { findViewById<LinearLayout>(R.id.lin_photo_identify) }  //识别文本
    private val tvAiPhotoIdentifyText by lazy { findViewById<TextView>(R.id.tv_ai_photo_identify_text) }
    private val tvAiPhotoCopy by lazy { findViewById<TextView>(R.id.tv_ai_photo_copy) }
    private val aiPhotoToTextEmpty by lazy { findViewById<TextView>(R.id.ai_photo_to_text_empty) }
    internal val aiNestRelics by lazy { findViewById<NestedScrollView>(R.id.ai_nest_relics) }      //文物识别
    private val aiAddRelics by lazy { findViewById<TextView>(R.id.ai_add_relics) }
    private val reIdentificationOfArtifacts by lazy { findViewById<RelativeLayout>(R.id.re_identification_of_artifacts) }
    private val aiImRelics by lazy { findViewById<RoundImageView>(R.id.ai_im_relics) }
    internal val aiRelicsAnim by lazy { findViewById<AiLineAnimView>(R.id.ai_relics_anim) }
    internal val linRelicsIdentify by lazy { findViewById<LinearLayout>(R.id.lin_relics_identify) }
    internal val tvAiRelicsIdentifyText by lazy { findViewById<TextView>(R.id.tv_ai_relics_identify_text) }
    internal val tvAiRelicsCopy by lazy { findViewById<TextView>(R.id.tv_ai_relics_copy) }
    internal val tvIdentificationTitle by lazy { findViewById<TextView>(R.id.tv_identification_title) }

    //控制扫描动画
    internal var isLineAnim = true

    //上传文件的最大大小
    internal val SINGLE_FILE_MAX_SIZE = 512 * 1024L

    /**
     * These hooks return fixed false or null answers to BaseActivity, and initBundleData and
     * getHttpData are left empty, so no work happens in them.
     */
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false;

    }

    override fun isResultOK(): Boolean {
        return false;
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false;
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null;
    }

    override fun isBindEventBus(): Boolean {
        return false;
    }

    override fun isShowFloat(): Boolean {
        return false;
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * Scoped to this activity through viewModels, so the aiOcrData observer registered in initView
     * and the aiOcr calls in setImagePath use the same instance.
     */
    private val aiBotModel by viewModels<AiBotModel>()
    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_photo_text


    /**
     * When true, the camera button takes a photo. setImagePath sets it to false, and after that a
     * press on the button resets the screen instead.
     */
    private var isSelPhoto: Boolean = true
    /**
     * Holds the text that the copy buttons put on the clipboard. In relic mode it is also the
     * prefix of each Markdown render, so it has to be empty when a new stream starts.
     */
    internal var summarizeText = ""
    /**
     * Shows only the scroll view that matches aiType, sets the title, and registers the OCR
     * observer before any image can be chosen.
     */
    override fun initView() {
        aiTvTitle.text = if (aiType == 0) "拍照识字" else "图像识别"
        setVisible(aiNesPhoto, aiType == 0)
        setVisible(aiNestRelics, aiType != 0)
        tvIdentificationTitle.text = "建议在光线明亮的条件下拍摄完整的展品"

        // Only text mode uses this result, so in relic mode any emitted value is ignored.
        aiBotModel.aiOcrData.observe(this) {

            if (aiType == 0) {
                visible(linPhotoIdentify)
                val stringBuilder = StringBuilder()
                // A null list leaves the builder empty. That path shows the empty hint and hides
                // both the copy button and the text.
                it?.forEach {
                    stringBuilder.append(it)
                }
                tvAiPhotoIdentifyText.text = stringBuilder.toString()
                summarizeText = stringBuilder.toString()
                setVisible(aiPhotoToTextEmpty, stringBuilder.isEmpty())
                setVisible(tvAiPhotoCopy, stringBuilder.isNotEmpty())
                setVisible(tvAiPhotoIdentifyText, stringBuilder.isNotEmpty())
            }
        }

        // Every id listed here goes to onWidgetClick. An id left out of this list would never
        // reach its branch there.
        addOnClickListeners(R.id.ai_photo_text_back,
            R.id.ai_photo_cream,
            R.id.ai_add_photo,
            R.id.tv_ai_photo_copy,
            R.id.ai_add_relics,
            R.id.tv_ai_relics_copy)

    }


    /**
     * Moves the two-argument startLineAnim onto the main dispatcher, so the OkHttp callback and IO
     * coroutines can call this from any thread.
     */
    internal fun startLineAnim(isStart: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            startLineAnim(isStart, this@AiPhotoToTextActivity)
        }
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_photo_text_back -> {
                finish()
            }

            R.id.ai_add_photo, R.id.ai_add_relics -> {
                openPhoto()
            }

            // Both copy buttons share summarizeText. Nothing is copied while it is still empty,
            // for example during streaming before finishRelicsText has run.
            R.id.tv_ai_photo_copy, R.id.tv_ai_relics_copy -> {
                if (summarizeText.isNotEmpty()) {
                    AppUtilsLy.copyTextToClipboard(this@AiPhotoToTextActivity, summarizeText)
                }
            }

            // Takes a photo while isSelPhoto is true. Otherwise it clears the shown image, the
            // result, selImgPath, summarizeText and the gallery selection, then sets isSelPhoto
            // back to true so the next press takes a photo again.
            R.id.ai_photo_cream -> {
                if (aiType == 0) {
                    if (isSelPhoto) {
                        selectFromCamera()
                    } else {
                        // Text-mode reset. It hides the photo, the result block, the empty hint
                        // and the copy button.
                        gone(aiPhotoIm)
                        gone(linPhotoIdentify)
                        gone(aiPhotoToTextEmpty)
                        gone(tvAiPhotoCopy)
                        selImgPath = ""
                        summarizeText = ""
                        dataList.clear()
                        isSelPhoto = true
                        aiPhotoCream.text = "点击拍照"
                    }
                } else {
                    if (isSelPhoto) {
                        selectFromCamera()
                    } else {
                        // Relic-mode reset. It also empties the rendered text and sets isLineAnim
                        // back to true so the next identification starts from the initial scan
                        // state.
                        tvIdentificationTitle.text = "建议在光线明亮的条件下拍摄完整的展品"
                        visible(aiAddRelics)
                        gone(reIdentificationOfArtifacts)
                        gone(linRelicsIdentify)
                        gone(tvAiRelicsCopy)
                        selImgPath = ""
                        summarizeText = ""
                        tvAiRelicsIdentifyText.text = ""
                        dataList.clear()
                        isSelPhoto = true
                        isLineAnim = true
                        aiPhotoCream.text = "点击拍照"
                    }
                }
            }

        }
    }

    /**
     * Runs in safeLaunch because requestPermission suspends until the user answers the camera
     * prompt.
     */
    private fun selectFromCamera() {
        safeLaunch {
            val isOpen = requestPermission(
                this@AiPhotoToTextActivity,
                getString(R.string.text_permisson_title),
                "旅途随身听申请相机权限，用于提供拍照和相册图片上传服务",
                arrayOf(Manifest.permission.CAMERA)
            )
            // If the permission is refused, no file is created and the camera is not launched.
            if (!isOpen) {
                return@safeLaunch
            }
            // The timestamp is only a file-name prefix. createTempFile adds a unique suffix, so
            // two photos taken within the same second still get different files.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFile = File.createTempFile(
                timestamp, // 前缀
                ".jpg", // 后缀
                externalCacheDir // 目录
            )
            // The app cannot hand a plain file path to the camera app, so the file is shared
            // through a FileProvider URI under the authority below.
            cameraFileUri = FileProvider.getUriForFile(
                this@AiPhotoToTextActivity,
                authority,
                imageFile
            )
            // cameraFileUri is assigned just before this launch, so the result callback can read
            // the lateinit property without it being uninitialized.
            getPicContent.launch(cameraFileUri)
        }
    }

    /**
     * Shared end point for camera and gallery images. It switches the UI into the result state and
     * starts the recognition that matches aiType.
     */
    internal fun setImagePath(path: String) {
        if (aiType == 0) {
            visible(aiPhotoIm)
        } else {
            gone(aiAddRelics)
            visible(reIdentificationOfArtifacts)
            startLineAnim(true)
        }
        isSelPhoto = false
        aiPhotoCream.text = "重新识别"
        // Loads the image into the view that matches the current mode.
        Glide.with(this).load(path).into(if (aiType == 0) aiPhotoIm else aiImRelics)
        if (aiType == 0) {
            aiBotModel.aiOcr(path)
        } else {
            // createSse only enqueues the OkHttp call, so the coroutine returns at once and the
            // response arrives on an OkHttp thread.
            lifecycleScope.launch {
                createSse(path)
            }
        }

    }

    /**
     * Built from the package name. It must match the provider authority the app declares, or
     * getUriForFile throws.
     */
    private val authority: String by lazy {
        applicationInfo.packageName + ".fileProvider"
    }
    lateinit var cameraFileUri: Uri
    private var selImgPath = ""
    /**
     * Registered during field initialization because activity result launchers have to be
     * registered before the activity is started.
     */
    private val getPicContent =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // The photo was written into the temp file behind cameraFileUri, so converting the
                // URI back to a file gives its path.
                val path = getRealPathFromUri(cameraFileUri)
                if (path.isNotEmpty()) {
                    selImgPath = path
                    addPic(selImgPath)
                }

            }
        }


    /**
     * Shows the shared loading dialog, then hands the path to addPicInBackground inside
     * safeLaunch.
     */
    private fun addPic(imgFilePath: String) {
        AppLoadingDialog.getInstance().show(this)
        safeLaunch {
            addPicInBackground(imgFilePath)
        }
    }

    // Uri转Path
    private fun getRealPathFromUri(uri: Uri): String {
        // Resolves the URI to a File through UriUtils and returns its absolute path.
        val file = UriUtils.uri2File(uri)
        return file.absolutePath
    }


    /**
     * Holds the current gallery selection. It is passed back to the picker as preselected data and
     * cleared on every result and on reset.
     */
    private val dataList = ArrayList<LocalMedia>()

    private fun openPhoto() {
        // Opens the picker straight away if all-files access is already granted. Otherwise it
        // requests it, and the picker opens only when every requested permission is granted.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            openPictureSelector()
        } else {
            //申请读写内存卡内容权限
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor("旅途随身听申请存储权限，用于提供相册图片上传服务"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                        if (!all) {
                            return
                        }
                        openPictureSelector()
                    }

                    override fun onDenied(
                        permissions: MutableList<String?>,
                        never: Boolean,
                    ) {
                        // A permanent denial sends the user to the system settings page for the
                        // denied permissions. A plain denial only shows a toast.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                            XXPermissions.startPermissionActivity(
                                this@AiPhotoToTextActivity, permissions
                            )
                        } else {
                            ToastUtils.show("获取权限失败")
                        }
                    }
                })
        }
    }

    /**
     * Clears the picker's cached image files first, then opens an image-only gallery limited to
     * one picture, without GIFs or a camera tile.
     */
    private fun openPictureSelector() {
        delPictureSelectorCache()
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
            .setImageSpanCount(4).setSelectionMode(SelectModeConfig.MULTIPLE).isPreviewImage(true)
            .isDisplayCamera(false).isGif(false).setSelectorUIStyle(
                PictureSelectorCustomStyel.setWhiteStyel(
                    this@AiPhotoToTextActivity,
                    PictureSelectorStyle()
                )
            ).setSelectedData(dataList).setImageEngine(MyImageEngine()).setCompressEngine(
                MyCompressEngine()
            ).forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // The previous selection is replaced, not merged, so dataList always mirrors
                    // the latest picker result.
                    dataList.clear()
                    for (media in result) {
                        dataList.add(media!!)
                    }
                    if (dataList.isNotEmpty()) {
                        selImgPath = if (Checker.isContent(result[0]!!.availablePath)) {
                            LubanUtils.getPath(
                                this@AiPhotoToTextActivity, Uri.parse(result[0]!!.availablePath)
                            )
                        } else {
                            result[0]!!.availablePath
                        }

                        setImagePath(selImgPath)
                    }

                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Deletes the cache only when the storage group is granted.
     */
    private fun delPictureSelectorCache() {
        if (XXPermissions.isGranted(
                this@AiPhotoToTextActivity, Permission.Group.STORAGE
            )
        ) {
            PictureCacheManager.deleteCacheDirFile(this@AiPhotoToTextActivity, SelectMimeType.ofImage())
        }
    }

    // 添加 OkHttpClient 实例
    private val okHttpClient = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS).build()


    /**
     * Posts the image as the "image" form field to scenic/identification on the AI host, then
     * reads the reply as a stream.
     */
    private fun createSse(imgPath: String) {
        ViseLog.e("文物识别：$imgPath")
        val file = File(imgPath)
        // The whole file is used as the body. Its size is not checked against SINGLE_FILE_MAX_SIZE
        // here.
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, requestBody).build()
        // Builds the plain header value as three braced fields joined by "|": the endpoint URL
        // with getAiChatEncryptStr removed, the current epoch milliseconds, and a random string.
        // For example {path}|{1700000000000}|{abc}.
        val replace = "{${
            (AppUtilsLy.appAiHost() + "scenic/identification").replace(AppUtilsLy.getAiChatEncryptStr(), "", false)
        }}|{${System.currentTimeMillis()}}|{${
            AESUtils.generateRandomString()
        }}"
        // The encrypted form of that value is sent as the "ax" header next to the stored access
        // token.
        val encrypt = AESUtils.encrypt(replace)
        ViseLog.e(encrypt)
        // A missing ACCESS_TOKEN is sent as an empty Authorization header instead of being left
        // out.
        val request =
            Request.Builder().addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")?:"")
                .addHeader("ax", encrypt).url(AppUtilsLy.appAiHost() + "scenic/identification")
                .post(multipartBody).build()

        // The call is stored so the stream handlers can cancel it and clear it when reading ends.
        chatCall = okHttpClient.newCall(request)
        chatCall?.enqueue(object : Callback {
            // Runs on an OkHttp thread, so the toast is posted to the UI thread, while
            // startLineAnim moves to the main dispatcher on its own.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                startLineAnim(false)
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            // isReading has to be true before processNextEvent is called, because its loop only
            // runs while the flag is set.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    val source = response.body?.source()
                    try {
                        if (source != null) {
                            // Blocks this OkHttp thread until the stream ends, a handler clears
                            // isReading, or the lifecycle scope is cancelled.
                            processNextEvent(source)
                        }
                    } catch (e: Exception) {
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        startLineAnim(false)
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        runOnUiThread {
                            ToastUtils.show("连接服务端时出现异常")
                        }
                    } finally {
                        // Runs after a normal end and after the catch block alike, so the
                        // animation is stopped and the call is cancelled and cleared on both
                        // paths.
                        startLineAnim(false)
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                } else {
                    // A non-2xx response never reads the body, so isReading stays false. The body
                    // is closed, chatCall is cleared and the animation is stopped.
                    response.close()
                    chatCall = null
                    runOnUiThread {
                        startLineAnim(false)
                        ToastUtils.show("连接服务端时出现异常")
                    }

                }
            }
        })
    }

    /**
     * Created on first use, which is the first streamed fragment.
     */
    internal val markwon by lazy {
        Markwon.create(this@AiPhotoToTextActivity)
    }

    /**
     * Collects the streamed fragments of the current reply. finishRelicsText clears it.
     */
    internal val mMessage = StringBuilder()

    /**
     * After Markwon renders, the TextView holds the rendered text rather than the raw markdown.
     * That rendered text is what gets stored for copying. mMessage is cleared so the next stream
     * starts empty. Call on the main thread.
     */
    private fun finishRelicsText() {
        summarizeText = tvAiRelicsIdentifyText.text.toString()
        setVisible(tvAiRelicsIdentifyText,tvAiRelicsIdentifyText.text.isNotEmpty())
        setVisible(tvAiRelicsCopy,tvAiRelicsIdentifyText.text.isNotEmpty())
        mMessage.clear()
    }

    //是否正在读取数据流
    internal var isReading = false
    /**
     * The call currently streaming, or null when no call is active.
     */
    private var chatCall: Call? = null

    /**
     * Each streamed line falls into one case: data events add text, lines starting with { carry
     * error JSON that may arrive split over several lines, event:done finishes the reply, and
     * event:error ends reading without a toast.
     */
    @Throws(InterruptedException::class)
    private fun processNextEvent(source: BufferedSource) {
        // 数据缓冲区
        val holder = Buffer()
        // 暂存尚未读取完整的错误信息
        val position = Ref.ObjectRef<String>()

        // Each pass reads and handles exactly one line. runBlocking joins the IO job, so the
        // OkHttp callback thread waits until that line is handled before reading the next one. The
        // loop ends when a handler sets isReading to false or the lifecycle scope is cancelled.
        while (isReading && lifecycleScope.isActive) {
            // 每次读取一行，等待处理完成后再继续
            runBlocking {
                // The read runs on IO, and join waits for it, so the next line is never read while
                // the last one is still being handled.
                lifecycleScope.launch(Dispatchers.IO) {
                    val line = try {
                        withContext(Dispatchers.IO){
                            source.readUtf8Line()
                        }
                    } catch (e: IOException) {
                        ViseLog.e(e)
                        null
                    }

                    // 若读取到的数据为空，直接跳过后续处理逻辑
                    if (line.isNullOrEmpty()){
                        // A blank line, such as the separator between events, is skipped. A null
                        // means the stream has ended, so reading stops.
                        if (line == null) isReading = false
                        return@launch
                    }
                    when {
                        // The text after "data:" is parsed as EventSourceData JSON. Only events
                        // with code 2 and a non-empty desc are acted on.
                        line.startsWith("data:") -> {
                            // 解析每一个 JSON 字符串
                            val event = GsonUtils.fromJson(line.removePrefix("data:"), EventSourceData::class.java)
                            // Each element of desc is appended on the main thread, and the whole
                            // text is rendered again from summarizeText plus mMessage. Partial
                            // Markdown therefore looks right as it grows.
                            if (event.code==2&&event.desc?.isNotEmpty() == true){
                                //处理文字
                                event.desc.forEach {
                                    withContext(Dispatchers.Main){
                                        visibleLinRelicsIdentify()
                                        mMessage.append(it)
                                        markwon.setMarkdown(tvAiRelicsIdentifyText, "$summarizeText${mMessage.toString()}")
                                    }

                                }
                                // A status of -4 marks the last event. It stores the rendered text
                                // for copying, then stops the animation and the loop.
                                if (event.status==-4){
                                    isReading=false
                                    withContext(Dispatchers.Main){
                                        finishRelicsText()
                                    }
                                    startLineAnim(false)
                                }
                            }
                        }

                        // position keeps an incomplete error body between loop passes, because
                        // each pass handles one line.
                        line.startsWith("{") -> {
                            //拼接错误信息
                            if (position.element.isNullOrEmpty()){
                                //第一行
                                runCatching {
                                    JSONObject(line).getJSONObject("error")
                                }.onFailure {
                                    // A single line that contains both braces but fails to parse,
                                    // or has no "error" object, is shown as it is. A line with
                                    // only one brace starts the accumulation.
                                    if (line.contains("{") && line.contains("}")){
                                        ToastUtils.show(line)
                                        startLineAnim(false)
                                        isReading=false
                                    }else{
                                        // For example, a lone "{" is stored here and waits for the
                                        // lines that follow.
                                        position.element=line
                                    }
                                    return@launch

                                }
                                //如果有错误
                                val error = JSONObject(line).getJSONObject("error")
                                //提示错误
                                ToastUtils.show("连接服务端时出现异常---${error.getString("type")}")
                                // A full one-line body such as {"error":{"type":"x"}} shows a
                                // toast ending in ---x, then stops the animation and reading.
                                startLineAnim(false)
                                isReading=false
                                return@launch
                            }
                            // Lines are joined without separators. "{" followed by
                            // "\"error\":{\"type\":\"x\"}}" gives a complete body.
                            position.element  +=line
                            // The check only asks whether both braces are present, so the body is
                            // handled as soon as the first closing brace arrives.
                            if (!position.element.contains("{") || !position.element.contains("}")){
                                //没有拿到完整的错误消息，继续读
                                return@launch
                            }
                            //拿到了完整的错误消息，处理错误
                            //如果有错误
                            try {
                                // optJSONObject gives null when "error" is missing, and the toast
                                // then ends in "null". A body that cannot be parsed goes to the
                                // catch block, which shows the raw text.
                                val error = JSONObject(position.element).optJSONObject("error")

                                //提示错误
                                ToastUtils.show("连接服务端时出现异常---${error?.getString("type")}")
                                startLineAnim(false)
                                isReading=false
                                return@launch
                            }catch (e:Exception){
                                ToastUtils.show(position.element)
                                startLineAnim(false)
                                isReading=false
                                return@launch
                            }
                        }

                        // Ends the reply the same way as status -4, with finishRelicsText called
                        // on the main thread before the loop flag is cleared.
                        line.contains("event:done") -> {
                            withContext(Dispatchers.Main){
                                finishRelicsText()
                            }
                            startLineAnim(false)
                            isReading = false
                            return@launch
                        }

                        // Only ends the loop. Cleanup is left to the finally block in onResponse.
                        line.contains("event:error") -> {
                            isReading = false
                            return@launch
                        }

                        else -> return@launch
                    }
                }.join()
            }

        }

    }


}
