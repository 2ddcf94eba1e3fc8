/*
 * Logs each android.speech recognition callback to Logcat under TAG, with a start and end line per
 * callback. Only onError and onResults do more: onError turns an error code into a toast message,
 * and onResults copies the recognized strings into an array, logs them and passes the first one to
 * ViseLog. The listener keeps no state, so one instance can serve any number of recognition
 * sessions.
 */
package com.talmeren.walkman.lding.utils.recogntion

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log
import com.talmeren.walkman.lding.utils.ToastUtils
import com.vise.log.ViseLog

class MyRecognitionListener: RecognitionListener {


    companion object{
        const val TAG = "MyRecognitionListener:"
    }


    /**
     * 用户已经准备好说话的时候调用该函数
     */
    override fun onReadyForSpeech(params: Bundle?) {
        Log.d(TAG, "onReadyForSpeech Start")
        Log.d(TAG, "onReadyForSpeech End")
    }

    /**
     * 当用户开始讲话时，在准备语音识别后调用
     */
    override fun onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech Start")
        Log.d(TAG, "onBeginningOfSpeech End")
    }

    /**
     * 当声音音量的水平移动时反复调用声音级别的测量值(dB)
     */
    override fun onRmsChanged(rmsdB: Float) {
        Log.d(TAG, "onRmsChanged Start")
        Log.d(TAG, "onRmsChanged End")
    }

    /**
     * 当系统已接收部分话语时，即可调用在语音识别停止
     */
    override fun onBufferReceived(buffer: ByteArray?) {
        Log.d(TAG, "onBufferReceived Start")
        Log.d(TAG, "onBufferReceived End")
    }

    /**
     * 当用户停止讲话时，在语音识别已停止监听话语后调用
     */
    override fun onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech Start")
        Log.d(TAG, "onEndOfSpeech End")
    }

    /**
     * 当网络或者识别错误发生的时候调用该函数
     */
    override fun onError(error: Int) {
        Log.d(TAG, "onError Start")
        // Each listed error code shows its own toast. A code not listed here matches no branch, so
        // only the start and end logs appear.
        when (error) {
            SpeechRecognizer.ERROR_AUDIO -> ToastUtils.show("音频发生错误")
            SpeechRecognizer.ERROR_CLIENT -> ToastUtils.show("连接出错")
            // A busy recognizer is only written to ViseLog, so the user sees no toast in this
            // case.
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> ViseLog.d("RecognitionService已经启动,请稍后")
            SpeechRecognizer.ERROR_TOO_MANY_REQUESTS -> ToastUtils.show("请求太多")
            SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> ToastUtils.show("语言不可用")
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> ToastUtils.show("请赋予APP权限")
            SpeechRecognizer.ERROR_NETWORK -> ToastUtils.show("网络错误或者没有权限")
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> ToastUtils.show("网络链接超时")
            SpeechRecognizer.ERROR_NO_MATCH -> ToastUtils.show("没有匹配到合适的结果")
            SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED -> ToastUtils.show("语言不支持")
            SpeechRecognizer.ERROR_SERVER -> ToastUtils.show("服务器出错")
            SpeechRecognizer.ERROR_SERVER_DISCONNECTED -> ToastUtils.show("服务器断开连接")
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> ToastUtils.show("什么也没有听到")

        }
        Log.d(TAG, "onError End")
    }

    /**
     * 当识别结果可用时调用
     */
    override fun onResults(results: Bundle?) {
        Log.d(TAG, "onResults Start")

        // The bundle is dereferenced with !!, so a null results bundle throws a
        // NullPointerException here before anything is logged.
        val matches = results!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        var result = arrayOfNulls<String>(0)
        // The array is sized to the list so that toArray fills it in place. For three matches the
        // array has length three, keeps the recognizer's order and holds the first entry at index
        // 0.
        if (matches != null) result = arrayOfNulls(matches.size)
        matches?.toArray(result)
        Log.d(TAG, "Recognize Result:${result.contentToString()}")
        // A missing or empty list leaves a zero-length array, and then no match is logged.
        if (result.isNotEmpty()) ViseLog.d(result[0])
        Log.d(TAG, "onResults End")
    }

    /**
     * 部分结果出现时调用
     */
    override fun onPartialResults(partialResults: Bundle?) {
        Log.d(TAG, "onPartialResults Start")
        Log.d(TAG, "onPartialResults End")
    }

    /**
     * 语音识别事件发生时调用。
     */
    override fun onEvent(eventType: Int, params: Bundle?) {
        Log.d(TAG, "onEvent Start")
        Log.d(TAG, "onEvent End")
    }
}
