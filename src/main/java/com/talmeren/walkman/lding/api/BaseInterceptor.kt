/*
 * Signs outgoing JSON request bodies, picks the host each request goes to, adds auth and device
 * headers, and checks each response for the 401 and 402 states. intercept runs the steps in order:
 * modifyBodyContent (using jsonToMap and generateRandomString) adds the signature, a stored flag
 * may reroute the URL, and addHeaders (with the cached isHarmonyOs result) adds the headers. It
 * then sends through doRequest and reads a copy of the response body. On 401 or 402 it clears the
 * login state on the main thread through clearData. An instance built with isBuryPoint = true
 * skips both the signing and the rerouting.
 */
package com.talmeren.walkman.lding.api

import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ZhuoyiDetector
import com.talmeren.walkman.lding.utils.encodeUrl
import com.talmeren.walkman.lding.widget.dialog.DialogAgainLogin
import com.talmeren.walkman.lding.widget.dialog.DialogAgainOtherLogin
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * When isBuryPoint is true, the request keeps its body and original host, and only the headers are
 * added.
 */
class BaseInterceptor(private val isBuryPoint: Boolean = false) : Interceptor {
    /**
     * Filled the first time isHarmonyOs runs, so device detection happens once per interceptor
     * instance.
     */
    private var operationSystem: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val originalHttpUrl: HttpUrl = originalRequest.url
        
        // 复制原始 Request，以 Builder 的形式存在以方便构造新的 Request 对象
        val requestBuilder: Request.Builder = originalRequest.newBuilder()

        // 只对非埋点 API 进行签名处理，并且需要处理请求体
        var finalRequestBuilder = requestBuilder
        
        // Only bodies whose content type starts with "application/json" are re-signed; other
        // bodies, or a missing body, go through unchanged.
        if (!isBuryPoint) {
            // 检查内容类型
            var requestBody = originalRequest.body
            if (requestBody != null) {
                // 处理 JSON 请求体
                val contentType = requestBody.contentType()
                if (contentType != null && contentType.toString().startsWith("application/json")) {
                    // 读取原始请求体
                    val buffer = Buffer()
                    // Copies the whole body into memory, so the rebuilt body must replace the
                    // original before the request is sent.
                    requestBody.writeTo(buffer)
                    val originalBodyContent = buffer.readUtf8()

                    // 修改请求体
                    val modifiedBodyContent = modifyBodyContent(originalBodyContent)
                    // Keeps the original content type; the new body's length comes from the
                    // modified string, not from the original body.
                    requestBody = modifiedBodyContent.toRequestBody(contentType)

                    // 创建新的请求，包含修改后的请求体
                    finalRequestBuilder = originalRequest.newBuilder()
                        .method(originalRequest.method, requestBody)
                        .build()
                        .newBuilder()
                }

            }
        }

        //判断是否需要切换域名访问（埋点请求不切换）
        var response: Response? = null
        // The `!!` means a null SpManager instance throws here, before any request is sent.
        val isSwitchToTencentCloud =
            SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)

        if (isSwitchToTencentCloud && !isBuryPoint) {
            val sourceHttpUrl = "https://www.primary-host.example/".toHttpUrl()

            // anther_type 1 selects the backup host; 0, any other value, or a missing KV instance
            // selects the primary host. clearData sets it back to 0.
            val sourceAntherType = KVUtils.getInstance()?.getInt("anther_type", 0)
            val builderHttpUrl = if(sourceAntherType!=null && sourceAntherType==1){
                "https://www.backup-host.example/".toHttpUrl()
            }else{
                "https://www.primary-host.example/".toHttpUrl()
            }

            //协议
            finalRequestBuilder.url(
                originalHttpUrl.newBuilder()
                    .scheme(builderHttpUrl.scheme)
                    .host(builderHttpUrl.host)
                    .port(builderHttpUrl.port)
                    .build()
            )
            addHeaders(finalRequestBuilder, builderHttpUrl.scheme + "://" + builderHttpUrl.host + ":" + builderHttpUrl.port)
            response = doRequest(chain,finalRequestBuilder.build())
        }else{
            // 添加通用标录头 走原地址
            addHeaders(finalRequestBuilder, originalHttpUrl.scheme + "://" + originalHttpUrl.host + ":" + originalHttpUrl.port)
            // 发送请求
            response = doRequest(chain, finalRequestBuilder.build())
        }

        // doRequest turns any failure into null, so every send failure surfaces here as this one
        // IOException message.
        if(response==null){
            throw IOException("Response is null")
        }

        //获取到 response 判断是否有401问题
        val responseBody = response.body

        // The response is only inspected while a token is stored, so requests made without a login
        // never trigger the logout handling.
        val accessToken = SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN")

        if(responseBody != null && !accessToken.isNullOrEmpty()) {
            val source = responseBody.source()
            // Forces the whole body into the source's buffer, so it can be read here without
            // consuming what the caller later reads.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            val contentType = responseBody.contentType()
            val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // Reading a clone leaves the original buffer intact for the returned response; reading
            // `buffer` directly would empty the body.
            val cloneBuffer = buffer.clone()
            val bodyString = cloneBuffer.readString(charset)

            try {
                val gson: Gson = Gson()
                // A body that is not a JSON envelope throws and is only logged at the catch below;
                // the response is still returned.
                val apiRsp: ApiRsp<Any?> = gson.fromJson(bodyString, object : TypeToken<ApiRsp<Any?>?>() {}.type)
                val state = apiRsp.state
                // The UI work runs later on the main thread; intercept does not wait for it and
                // returns the response at once.
                MainScope().launch {

                    when(state){
                        401-> {
                            // The shared flag stops several requests that fail together from each
                            // showing a dialog; the check and the set both run on the main thread.
                            if(LoadingApp.loginOutDialogIsAdd){//已在处理中则不执行任何操作
                                return@launch
                            }else{
                                LoadingApp.loginOutDialogIsAdd = true //1.展示弹窗中
                            }
                            val sourceMessage = apiRsp.message
                            ToastUtils.show(sourceMessage)
                            // getTopActivity is cast to FragmentActivity because the dialog is
                            // shown through its supportFragmentManager.
                            val activity = ActivityUtils.getTopActivity() as FragmentActivity?
                            activity?.let {
                                // The token is removed before clearData resets the client, so
                                // requests made after the reset carry no Authorization header.
                                SpfsUtils.remove(it, "ACCESS_TOKEN")
                                clearData()
                                DialogAgainLogin.getInstance(activity)?.let { dialog ->
                                    activity.supportFragmentManager.let { AppUtilsLy.showDialogFragmentSafe(dialog as DialogFragment, it) }
                                }
                            }
                        }
                        // Same flow as 401, but shows DialogAgainOtherLogin instead.
                        402->{
                            if(LoadingApp.loginOutDialogIsAdd){//已在处理中则不执行任何操作
                                return@launch
                            }else{
                                LoadingApp.loginOutDialogIsAdd = true
                            }

                            val sourceMessage = apiRsp.message
                            ToastUtils.show(sourceMessage)
                            val activity = ActivityUtils.getTopActivity() as FragmentActivity?
                            activity?.let {
                                SpfsUtils.remove(it, "ACCESS_TOKEN")
                                clearData()
                                DialogAgainOtherLogin.getInstance(activity)?.let { dialog ->
                                    activity.supportFragmentManager.let { AppUtilsLy.showDialogFragmentSafe(dialog as DialogFragment, it) }
                                }
                            }

                        }
                        else->{

                        }
                    }

                }

            }catch (e:Exception){
                ViseLog.e("json解析异常:${e.message}")
            }

        }

        return response
    }

    /**
     * Resets the stored login state to a visitor with no VIP flag, removes the profile keys that
     * are present, and puts the host choice back to the primary host. It then calls
     * RetrofitManager.reSetRetrofitManager().
     */
    fun clearData(){
        KVUtils.getInstance()?.let {
            it.putInt("anther_type",0)
            if(it.containsKey("LOGIN_STATE_K")){
                it.removeString("LOGIN_STATE_K")
            }
            if(it.containsKey("USE_INFO_HEADURL")){
                it.removeString("USE_INFO_HEADURL")
            }
            if(it.containsKey("USE_INFO_USERNAME")){
                it.removeString("USE_INFO_USERNAME")
            }
            if(it.containsKey("USE_INFO_PHONE")){
                it.removeString("USE_INFO_PHONE")
            }
            it.putString("LOGIN_STATE_K","USE_STATE_VISITOR")
            it.putBoolean("USE_STATE_CHINA_VIP",false)
        }
        RetrofitManager.reSetRetrofitManager()
    }

    /**
     * 修改请求体内容
     * 这个方法接收请求体的原始内容（字符串），并返回修改后的内容
     */
    private fun modifyBodyContent(originalBodyContent: String): String {
        // 将原始请求体解析为 Map
        val bodyMap = if (originalBodyContent.isNotEmpty()) {
            // A body that is not a JSON object makes JSONObject throw, which ends intercept before
            // anything is sent.
            jsonToMap(originalBodyContent)
        } else {
            mutableMapOf<String, Any?>()
        }
        //生成随机字符串
        val nonceStr = generateRandomString()
        // Any client-supplied "nonce" or "timestamp" key is overwritten, so both always come from
        // this method.
        bodyMap.put("nonce", nonceStr)
        //秒级时间戳
        val timestamp = System.currentTimeMillis()/1000L
        bodyMap.put("timestamp", timestamp)

        /**按照参数名从小到大排序*/
        val sortedKeys = bodyMap.keys.sortedWith { a,b ->
            val taL = if (a.isNotEmpty()) a[0] else ""
            val tbL = if (b.isNotEmpty()) b[0] else ""
            val ta2 = "${taL}${if (a.length > 1) a.substring(1) else ""}"
            val tb2 = "${tbL}${if (b.length > 1) b.substring(1) else ""}"
            ta2.compareTo(tb2)
        }
        val sortedMap = sortedKeys.associateWith { bodyMap.getValue(it) }  //将有序的key 找到对应的map中的值
        // Nulls, JSONObject.NULL (whose text is "null") and empty strings are left out of the
        // signed string but stay in the body. Nested objects are signed as their JSON text.
        val filterMap = sortedMap.filterValues { it!=null && it.toString()!="null" && it.toString().isNotEmpty()}
        val filterMapList = filterMap.map{
           "${it.key}=${it.value}"
        }
        // For {b=2, a=1} plus nonce and timestamp, the signed string is
        // "a=1&b=2&nonce=…&timestamp=…&key=…".
        val encryptStr = "${filterMapList.joinToString("&")}&key=${"YOUR_SIGN_KEY"}"
        // Only the filtered, sorted pairs are hashed. The signature is added to bodyMap
        // afterwards, so it is never part of its own input.
        val signature = EncryptUtils.encryptMD5ToString(encryptStr)

        //添加签名
        bodyMap["signature"] = signature
        val modify2BodyContent = JSONObject(bodyMap).toString()

        return modify2BodyContent
    }

    /**
     * 将 JSON 字符串转换为 Map<String, Object>
     */
    private fun jsonToMap(jsonString: String): MutableMap<String, Any?> {
        // Only top-level keys are copied; nested values stay as JSONObject or JSONArray instances.
        val jsonObject = JSONObject(jsonString)
        val map = mutableMapOf<String, Any?>()
        jsonObject.keys().forEach { key ->
            val value = jsonObject.get(key)
            map[key] = value
        }
        return map
    }

    /**
     * 生成指定位数的大小写字母加数字随机字符串
     * @param length 字符串的长度
     * @param allowDuplicates 是否允许重复字符
     * @return 生成的随机字符串
     */
    private fun generateRandomString(length: Int=128, allowDuplicates: Boolean = false): String {
        // The pool holds 26 + 26 + 10 = 62 characters.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // Drawn from a secure source, so two calls in the same millisecond still get different
        // nonces.
        val random = SecureRandom().asKotlinRandom()
        
        // 生成字符列表
        val charList = if (allowDuplicates) {
            List(length) { allowedChars[random.nextInt(0, allowedChars.size)] }
        } else {
            // 不允许重复字符时，先打乱字符，然后取前 length 个
            allowedChars.shuffled(random).take(length)
        }
        
        // 将字符列表转换为字符串
        return charList.joinToString("")
    }

    /**
     * 添加通用标录头
     * @param requestBuilder requestBuilder
     * @param baseUrl baseUrl
     */
    private fun addHeaders(requestBuilder: Request.Builder,baseUrl: String) {

        // addHeader appends rather than replaces, so a header the request already carries is sent
        // twice.
        requestBuilder.addHeader("BaseUrl",baseUrl)
        //UserToken
        val userToken = SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN")
        if (userToken != null) {
            // The stored token is sent as-is with no scheme prefix; a stored empty string is still
            // sent.
            requestBuilder.addHeader("Authorization",userToken)
        }

        //SourceType
        requestBuilder.addHeader("SourceType",ReqParams.SOURCET_YPE)
        //APPVersion
        val versionCode = AppUtilsLy.getVersionCode(LoadingApp.context)
        requestBuilder.addHeader("APPVersion",versionCode.toString())

        //DeviceModel
        val model = Build.MODEL
        requestBuilder.addHeader("DeviceModel",model)
        //DeviceBrand
        val brand = Build.MANUFACTURER
        requestBuilder.addHeader("DeviceBrand",brand)
        //SystemVersion
        requestBuilder.addHeader("SystemVersion",Build.VERSION.SDK_INT.toString())


        //OperationSystem
        val operationSystem = isHarmonyOs()

        // Gets "HarmonyNext", "HarmonyOS" or "android" from the cached detection.
        requestBuilder.addHeader("OperationSystem",operationSystem)
        //channel
        requestBuilder.addHeader("channel","tencent")
        //PositioningCity
        LoadingApp.bdLocation?.let {
            // A location with no city still sends the header, with an empty value.
            val city = it.city?:""
            val encodeCity = city.encodeUrl()
            requestBuilder.addHeader("PositioningCity",encodeCity)
        }

        //DeviceID
        val did = DeviceUtils.getDeviceId()
        did?.let {
            requestBuilder.addHeader("DeviceID",it)
        }
    }

    //判断是否为华为鸿蒙系统
    private fun isHarmonyOs():String {

        // Returns the cached field when it is set. Otherwise it detects the system once and stores
        // the result in both the field and this local.
        var operationSystem:String? = null

        val buildExClass: Class<*>
        //判断系统并在做出相应的标识

        operationSystem = this.operationSystem

        if (operationSystem==null){
            // This check runs before the reflection probe, so a device it matches never reaches
            // BuildEx.
            if (ZhuoyiDetector.isPureHarmonyZhuoyi()) {
                this.operationSystem = "HarmonyNext" //鸿蒙Next内核
                return this.operationSystem!!
            }

            operationSystem = try {
                // getOsBrand is called as a static method, so the receiver passed to invoke is
                // ignored. Any Throwable, such as a missing class on other devices, falls back to
                // "android".
                buildExClass = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                if ("Harmony".equals(osBrand.toString(), ignoreCase = true)) {
                    this.operationSystem = "HarmonyOS"
                    "HarmonyOS"
                } else{
                    this.operationSystem = "android"
                    "android"
                }
            } catch (e: Throwable) {
                this.operationSystem = "android"
                "android"
            }
        }

        return operationSystem
    }

    // 处理请求的方法，失败时返回 null
    private fun doRequest(chain: Interceptor.Chain, request: Request): Response? {
        return try {
            // Any exception, including the IOException from a network failure, becomes null;
            // intercept turns that into its own IOException.
            chain.proceed(request)
        } catch (e: Exception) {
            null
        }
    }
}
