package com.talmeren.walkman.lding.widget

import android.app.Dialog
import android.content.Context

/**
 * The dialog of a study task's reward; its Builder keeps what OK does.
 */
class VarifyTaskDialog(context: Context) : Dialog(context) {

    class Builder {
        private var okCallBack: ((VarifyTaskDialog?, Int) -> Unit)? = null

        fun setOkCallBack(callBack: (VarifyTaskDialog?, Int) -> Unit): Builder {
            okCallBack = callBack
            return this
        }
    }
}
