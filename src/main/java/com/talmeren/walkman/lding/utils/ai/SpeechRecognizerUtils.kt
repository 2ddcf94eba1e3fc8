/*
 * Wraps Android speech recognition. Once the microphone permission is granted, a SpeechRecognizer
 * is chosen and created, this object is attached as its listener, and a reusable free-form
 * recognition intent is built. Call initSpeechRecognizer before startSpeechRecognizer, because
 * starting does nothing while mSpeechRecognizer is still null; releaseSpeechRecognizer then stops
 * and destroys it. Of the listener callbacks, only onResults does any work, logging the top
 * result.
 */
package com.talmeren.walkman.lding.utils.ai

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import java.util.Locale

/**
 * Acts as its own RecognitionListener, so any recognizer created here reports back into the
 * callbacks below.
 */
class SpeechRecognizerUtils(private val context: Context) : RecognitionListener {

    /**
     * Built once by prepareRecognizer and reused on every start.
     */
    private var mRecognitionIntent: Intent? = null
    /**
     * Null until permission is granted and a service is chosen; startSpeechRecognizer and
     * releaseSpeechRecognizer do nothing while it is null.
     */
    private var mSpeechRecognizer: SpeechRecognizer? = null
    fun getContext(): Context {
        return context
    }

    /**
     * Logs only the first entry of the result list, which is the top-ranked candidate; nothing is
     * handed back to callers.
     */
    override fun onResults(results: Bundle) {
        val bList: ArrayList<String>? = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (bList != null) {
            ViseLog.e("识别结果： " + bList[0])
        }
    }

    /**
     * give permission RECORD_AUDIO
     */
    fun initSpeechRecognizer() {
        // The recognizer is created only inside onGranted, so it exists only after the user allows
        // the microphone.
        XXPermissions.with(context).permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音实现语音转文字功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!getSpeechRecognizerService()) {
                        ToastUtils.show("语音识别服务不存在")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the user chose not to be asked again, so the app's
                    // permission settings screen is opened instead.
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * Returns false only when no recognition service can be found, and leaves mSpeechRecognizer
     * unchanged in those cases.
     */
    private fun getSpeechRecognizerService(): Boolean {
        //语音识别服务可用
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            return prepareRecognizer()
        }
        //未知服务需要判断
        val recognitionServiceSetting: String? =
            Settings.Secure.getString(context.contentResolver, "voice_recognition_service")
        ViseLog.e("voice_recognition_service : $recognitionServiceSetting")
        if (recognitionServiceSetting.isNullOrEmpty()) {
            return false
        }
        val serviceComponent: ComponentName? = ComponentName.unflattenFromString(recognitionServiceSetting)
        if (null == serviceComponent) {
            ViseLog.e("voice_recognition_service component == null")
            return false
        }
        ViseLog.e("serviceComponent : " + serviceComponent.toShortString())
        // MATCH_ALL stops the platform from filtering the list of services that implement
        // RecognitionService.
        val resolveInfos: List<ResolveInfo> =
            context.packageManager.queryIntentServices(
                Intent(RecognitionService.SERVICE_INTERFACE),
                PackageManager.MATCH_ALL
            )
        if (resolveInfos.isEmpty()) {
            ViseLog.e("No recognition services installed")
            return false
        }
        var selectedService: ComponentName? = null
        // For services A, B, C in query order with C's package configured, the loop stores A, then
        // B, and stops at C, leaving B. If the configured package comes first, selectedService
        // stays null. If it is absent, the last service is kept.
        for (ri in resolveInfos) {
            //打印可用的语音识别服务
            ViseLog.e("\t" + ri.loadLabel(context.packageManager) + ": " + ri.serviceInfo.packageName + "/" + ri.serviceInfo.name)

            //遇到已配置的服务时停止，保留它之前的候选服务
            if (ri.serviceInfo.packageName == serviceComponent.packageName) {
                break
            }
            selectedService = ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name)
        }
        // No candidate came before the configured one, so the default recognizer is created.
        if (null == selectedService) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            if (null != mSpeechRecognizer) {
                return prepareRecognizer()
            }
        }
        if (null != selectedService) {
            // Binds to the chosen component instead of the system default.
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context, selectedService)
            if (null != mSpeechRecognizer) {
                return prepareRecognizer()
            }
        }
        // Reached only when creation gave null; the listener is then not attached, yet true is
        // returned.
        return prepareRecognizer()
    }

    /**
     * Attaches this listener to the recognizer and builds the recognition intent. Returns true.
     */
    private fun prepareRecognizer(): Boolean {
        mSpeechRecognizer?.setRecognitionListener(this)
        // The intent is built only once, so later calls just attach the listener to the newly
        // created recognizer.
        if (null == mRecognitionIntent) {
            mRecognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
            // Asks for partial results, which arrive through onPartialResults.
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            mRecognitionIntent?.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音")
        }
        return true
    }

    /**
     * Starts a session with the prepared intent; recognized text arrives later in onResults.
     */
    fun startSpeechRecognizer() {
        //有些手机不支持，会崩溃
        try {
            mSpeechRecognizer?.startListening(mRecognitionIntent)
        } catch (e: Exception) {
            ToastUtils.show("不支持语音识别")
        }

    }

    /**
     * The field keeps the destroyed instance; a new recognizer comes only from running
     * initSpeechRecognizer again.
     */
    fun releaseSpeechRecognizer() {
        mSpeechRecognizer?.stopListening()
        mSpeechRecognizer?.destroy()
    }

    /**
     * The remaining callbacks are required by RecognitionListener and are left empty.
     */
    override fun onBeginningOfSpeech() {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
    }

    override fun onError(errorCode: Int) {
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onPartialResults(partialResults: Bundle) {
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }
}
