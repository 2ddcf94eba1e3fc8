/*
 * Forwards MyBigView animation callbacks to the research level activity. When the first animation
 * ends, the map dialog opens. When the whole animation ends, the code either shows the response's
 * dialogue or reveals the current level marker and starts the shared countdown, and then saves the
 * user's map operation.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.UserMapOperationPresenter
import com.talmeren.walkman.lding.widget.research.MyBigView

class ResearchLevelAnimatorListener(private val activity: ResearchLevelActivity, private val dataRsp: ResearchStageListRsp) :
    MyBigView.AnimatorStatue {
    override fun loadSuccess() {

    }

    override fun AnimatorOneEnd() {
        activity.mapDialog()
    }

    override fun AnimatorEnd() {
        // When the dialogue is null or empty, the else branch sets the level at levelCount to
        // status 2 and marks the marker at levelCount - 1 small.
        if (dataRsp.content!!.dialogue != null && !dataRsp.content!!.dialogue!!.isEmpty()) {
            activity.showDialogue()
        } else {
            (activity.drawMarkerBeanList[activity.levelCount] as DrawMarkerBean).unlockStatus = 2
            activity.image!!.visibility = View.VISIBLE
            activity.imBac.setSmallMarker(activity.levelCount - 1)
            ResearchLevelActivity.countTimerView.start()
        }
        // This is skipped once the activity is finishing, so a closing screen sends no save
        // request.
        if (!activity.isFinishing) {
            UserMapOperationPresenter.getPresenter( activity, activity)!!.saveUserMapOperation(activity,activity.dataLevel!!.themeId!!,"", "",1)
        }
    }
}
