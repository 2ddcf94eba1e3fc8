/*
 * Deletes the current user's MUSEUM_SCENIC AI chat records for this scenic spot and the files in
 * the image directory off the main thread, then starts the camera flow when iscamera is true.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.MuseumAiDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MuseumAiSelectHandler(
    private val dialog: MuseumAiDialog,
    private val activity: GuideActivity
) : (String, Boolean) -> Unit {
    override fun invoke(imgFilePath: String, iscamera: Boolean) {
        // The IO job runs in the dialog's lifecycle scope and is not awaited, so resultToCamera
        // can run before the deletion finishes.
        dialog.lifecycleScope.launch(Dispatchers.IO) {
            // 删除该景区的AI聊天记录
            DBHelp.getInstance()!!.db.aiChatDao()
                .deleteAllByUserId(userId(), "MUSEUM_SCENIC", GuideActivity.scenicId)
            // 删除本地文件
            FileUtils.deleteFilesInDir(imgFilePath)
        }

        if (iscamera) {
            activity.resultToCamera()
        }
    }
}
