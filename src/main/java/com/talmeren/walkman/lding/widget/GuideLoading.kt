/*
 * Shows a centred modal dialog whose progress bar fills from 0 to 100 over about five seconds,
 * through one shared instance. show first dismisses the previous dialog and cancels its progress
 * job before building a new one, and dismiss is the only way the dialog closes, so reaching 100
 * leaves it open.
 */
package com.talmeren.walkman.lding.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

import com.talmeren.walkman.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideLoading {
    companion object {
        @Volatile
        private var loadingDialog: GuideLoading? = null

        /**
         * Double-checked locking on the volatile field keeps a single instance even when first
         * calls race.
         */
        fun getInstance(): GuideLoading? {
                if (loadingDialog == null) {
                    synchronized(GuideLoading::class.java) {
                        if (loadingDialog == null) {
                            loadingDialog = GuideLoading()
                        }
                    }
                }
                return loadingDialog
            }

    }

    private var dialog: Dialog? = null
    private var loadingJob: Job? = null

    /**
     * A null context throws through the non-null assertion.
     */
    fun show(context: Context?) {
        dismiss()
        if (dialog == null) {
            dialog = Dialog(
                context!!,
                R.style.single_dialog
            )
            val view = LayoutInflater.from(context).inflate(R.layout.guide_loading, null)
            val progressBar = view.findViewById<ProgressBar>(R.id.guide_loading)
            progressBar.max = 100

            // 101 steps of 50 ms, about 5.05 s in all; the job is kept so dismiss can stop the
            // updates.
            loadingJob = MainScope().launch {
                for (i in 0..100) {
                    delay(50)
                    progressBar.progress = i
                }
            }

            dialog!!.show()
            val window = dialog!!.window
            val attributes = window!!.attributes
            attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialog!!.window!!.attributes = attributes
            // The inflated view is set on the window directly, sized to wrap content and centred.
            dialog!!.window!!.setContentView(view)
            dialog!!.window!!.setWindowAnimations(R.style.LoadingDialog)

        }

    }

    fun dismiss() {
        loadingJob?.cancel()
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }


}
