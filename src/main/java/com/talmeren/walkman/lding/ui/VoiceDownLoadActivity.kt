/*
 * Screen for download tasks managed by the Aria library. When the view is set up it registers
 * itself for Aria's annotated download callbacks and copies the current task list into mData. Aria
 * then calls the annotated methods below as task states change; most of them do nothing and the
 * rest only log or return early. The BaseActivity hooks return false, null or nothing.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.task.DownloadTask
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.vise.log.ViseLog

class VoiceDownLoadActivity : BaseActivity() {

    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title_hots) }
    val llBack by lazy { findViewById<LinearLayout>(R.id.ll_back_hots) }
    private val mData = ArrayList<AbsEntity>()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_download
    }


    override fun initBundleData(bun: Bundle?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Registration must happen before any annotated callback below can receive events.
     */
    override fun initView() {

        //注册所有事件
        Aria.download(this).register()
        // Aria returns every task it knows for this downloader; a null or empty list leaves mData
        // untouched, and none of the callbacks refresh mData.
        val totalTaskList = Aria.download(this).totalTaskList
        if (null != totalTaskList && !totalTaskList.isEmpty()){
            mData.addAll(totalTaskList)
        }
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {}

    @Download.onPre
    fun onPre(task: DownloadTask) {}

    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
        Log.d(TAG, "${task.taskName}, ${task.state}")
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
        // Returns early when Aria gives no list of unfinished tasks; otherwise it only logs how
        // many remain after the cancel.
        val notCompleteTask = Aria.download(this).allNotCompleteTask ?: return
        ViseLog.d(TAG, "未完成的任务数：${notCompleteTask.size}")
    }

    @Download.onTaskFail
    fun taskFail(task: DownloadTask?) {
        // Returns when the task or its entity is null; otherwise nothing further happens.
        task?.entity ?: return
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
        Log.d(TAG, "${task.taskName}, ${task.state}")
    }

    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
    }

    @Download.onTaskRunning
    fun taskRunning(task: DownloadTask) {
    }

}
