package com.talmeren.walkman.lding.utils

import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.dao.DBHelp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Function forms of the View and Float extension properties in FunctionKt.kt, and the short forms
// of ViewModel.launch, as callers use them.

fun View.setVisible(value: Boolean) {
    visible = value
}

@JvmName("setVisibleOf")
fun setVisible(view: View, value: Boolean) {
    view.visible = value
}

fun View.getVisible(): Boolean = visible

fun View.setGone(value: Boolean) {
    gone = value
}

fun View.setInvisible(value: Boolean) {
    invisible = value
}

fun View.setHidden(value: Boolean) {
    hidden = value
}

var View.isVisible: Boolean
    get() = visible
    @JvmName("setIsVisible")
    set(value) {
        visible = value
    }

fun Float.getDp(): Int = dp

fun Float.getSp(): Float = sp

/**
 * The text that this Base64 string encodes.
 */
fun String.decodeBase64(): String = String(Base64.decode(this, Base64.DEFAULT))

/**
 * Deletes the stored iFlytek conversation records of one kind, such as "DialogueTranslation".
 */
suspend fun deleteAiData(messageType: String) = withContext(Dispatchers.IO) {
    DBHelp.getInstance()!!.getXFAiDB().xFAiDao().deleteAllByModel(messageType)
}

/**
 * ViewModel.launch with only the block, so it can be written as a trailing lambda.
 */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit) {
    launch(block, {}, {})
}

@JvmName("launchIn")
fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit) {
    viewModel.launch(block)
}
