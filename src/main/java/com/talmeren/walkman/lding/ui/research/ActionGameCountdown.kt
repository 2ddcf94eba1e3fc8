/*
 * Shows a five-second countdown on a dialog, then either records the stage link content or, when
 * isBac is set, returns to answering, and finally dismisses the dialog.
 */
package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import android.widget.TextView
import com.talmeren.walkman.lding.rerxmvp.presenter.StageLinkContentRecordPresenter
import com.vise.log.ViseLog
import kotlinx.coroutines.delay

internal suspend fun ResearchAnswerActivity.actionGameCountdown(
    tvActionGame: TextView,
    actionGameDialog: Dialog
) {
    // Six labels, from 5 down to 0, so the wait lasts about six seconds.
    for (i in 5 downTo 0) {
        tvActionGame.text = "$i 开始答题"
        delay(1000)
    }

    if (!ResearchAnswerActivity.isBac) {
        StageLinkContentRecordPresenter.getPresenter(this, this)!!
            .stageLinkContentRecord(this, sceneContentId, answerData!!.userStageId!!)
    } else {
        ViseLog.e("2第几个$answerCount")
        isBacToAnswer = true
        timeJob!!.cancel()
    }

    actionGameDialog.dismiss()
}
