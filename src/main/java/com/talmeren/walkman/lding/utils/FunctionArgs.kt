package com.talmeren.walkman.lding.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Argument forms of extension functions of this package, as callers write them: the receiver
// comes first among the arguments.

fun getDp(value: Float): Int = value.dp

fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
    context.registerReceiverCompat(receiver, filter)

fun formatAmount(value: Double): String = value.formatAmount()

fun formatAmount(value: Float): String = value.formatAmount()

fun isConnect(connected: Boolean, context: AppCompatActivity, callback: (Boolean) -> Unit) =
    connected.isConnect(context, callback)

fun setInvisible(view: View, value: Boolean) = view.setInvisible(value)

suspend fun requestPermission(activity: AppCompatActivity, title: String, desc: String, permission: Array<String>): Boolean =
    activity.requestPermission(title, desc, permission)

fun sendCmd(context: Context, command: Int) = context.sendCmd(command)

fun encodeBase64(bytes: ByteArray): String = bytes.encodeBase64()

fun setFirstLineIndentText(textView: TextView, text: String?, indentDp: Int) =
    textView.setFirstLineIndentText(text, indentDp)

/**
 * safeLaunch { ... }: a single trailing lambda is the block itself (with the default-parameter
 * form it would bind to onComplete).
 */
fun LifecycleOwner.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    safeLaunch(block, {}, {})

fun loadImage(view: ImageView, url: String, onHeightReady: (Int) -> Unit) = view.loadImage(url, onHeightReady)
