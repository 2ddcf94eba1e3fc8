/*
 * Shows a GuideAiDialog built from aiRecommendQuestion, visualCenterLatLng and a visible count,
 * and shows nothing if getInstance returns null. On confirm it logs, then posts EventMessage(17)
 * only while guideAiIsOpen is still true.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.widget.dialog.GuideAiDialog
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

internal fun GuideActivity.showAiDialog(datas: List<AiChatData>) {
    // Two or more chat entries give 1, while empty or single-entry lists give 2.
    val currentVisibleCount = if (datas.size > 1) 1 else 2

    GuideAiDialog.getInstance(aiRecommendQuestion, visualCenterLatLng, currentVisibleCount)
            ?.apply {
                setConfirmListener {
                    ViseLog.e("弹窗结束")
                    if (guideAiIsOpen) {
                        EventBus.getDefault()
                                .post(EventMessage(17))
                    }
                }
                show(supportFragmentManager, "guideAiDialog")
            }
}
