/*
 * Forwards app broadcasts to the server. For the "APP_BURIED_POINT" action it reads a
 * BuriedPointBean from the "buriedPointData" extra, and for "JPUSH_DATA" it reads a
 * PushRegistrationIdBean from "jpush_data". Each payload is turned into a JSON request body with
 * Gson and posted through a RetrofitManager service. The response is ignored, apart from printing
 * errors. Any other action is only logged, and no state is kept between broadcasts.
 */
package com.talmeren.walkman.lding.config.buried

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.view.home.toJson
import com.google.gson.Gson
import com.vise.log.ViseLog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

class BuriedPointReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ViseLog.e("收到上报action = ${intent.action}")
        when (intent.action) {
            "APP_BURIED_POINT" -> {
                //区别：intent.getSerializableExtra(name,T::class.java)为高版本使用，低版本的intent.getSerializableExtra(name)
                val buriedPointData =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above, the typed overload returns null when the extra is
                        // missing or not a BuriedPointBean.
                        intent.getSerializableExtra(
                            "buriedPointData",
                            BuriedPointBean::class.java
                        )
                    } else {
                        // Below API 33 the untyped call is used, and the safe cast turns a missing
                        // or differently typed extra into null instead of throwing.
                        intent.getSerializableExtra("buriedPointData") as? BuriedPointBean
                    }
                // A null payload skips the upload without any log.
                buriedPointData?.run {
                    // This catch only covers exceptions thrown while building the body or
                    // subscribing; failures that arrive later go to onError.
                    try {
                        // With default settings, Gson leaves out null properties, so only the
                        // fields that were set are sent, plus sourceType, which is 3 unless
                        // changed.
                        val body = Gson().toJson(buriedPointData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        // If buryPoint or the call returns null, the safe-call chain stops and no
                        // request is made.
                        RetrofitManager.buryPoint?.addBuriedPoint(body)
                            ?.doOnSubscribe {}
                            ?.subscribeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : Subscriber<Any>() {
                                override fun onCompleted() {

                                }


                                // Upload failures are only printed; nothing is retried.
                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                }

                                override fun onNext(t: Any) {
                                }

                            })
                    } catch (e: Exception) {
                    }
                }

            }

            "JPUSH_DATA" -> {
                val jpushData =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "jpush_data",
                            PushRegistrationIdBean::class.java
                        )
                    } else {
                        intent.getSerializableExtra("jpush_data") as? PushRegistrationIdBean
                    }
                // When the extra is missing, the log shows null rather than skipping the line.
                ViseLog.e("收到极光精准推送id" + jpushData?.toJson)
                jpushData?.run {
                    try {
                        val body = Gson().toJson(jpushData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        // This follows the same path as the buried-point upload, but posts through
                        // the aiDefault service.
                        RetrofitManager.aiDefault?.addJPushRegistrationId(body)
                            ?.doOnSubscribe {}
                            ?.subscribeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : Subscriber<Any>() {
                                override fun onCompleted() {

                                }


                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                }

                                override fun onNext(t: Any) {
                                }

                            })
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
