/*
 * Turns a stage-list response into map markers for the activity's map view imBac. Thread stages
 * become DrawMarkerBeans with rendered bitmaps, and while scanning them the function also sets
 * levelData, levelCount and isShowHand. Hidden stages become a separate hide-marker list, which is
 * handed to imBac after ResearchLevelHideMarkers has finished on the main thread. It then launches
 * the shower, setup and stage-updater runners without waiting for them, dismisses the loading
 * dialog, posts an event and wires click and animator listeners into imBac.
 */
package com.talmeren.walkman.lding.ui.research

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@SuppressLint("SuspiciousIndentation")
suspend fun ResearchLevelActivity.drawStageMarkers(
    dataRsp:ResearchStageListRsp,
) {
    // Without thread stages the loading dialog is closed and the function stops here: the later
    // stage tasks index the thread-stage markers. A null content throws instead.
    val data =dataRsp.content!!.threadStage ?: run {
        AppLoadingDialog.getInstance().dismiss()
        return
    }

    data.let {
        levelData=data
        for (i in it.indices) {
            // sceneList!! throws if any thread stage has a null scene list, even a stage with no
            // position.
            for (ii in 0 until it[i].sceneList!!.size) {
                if (it[i].sceneList!![ii].unlockStatus==2) {

                    // levelCount ends as the index of the last stage that has any scene with
                    // status 2. For example, if stages 0 and 3 have such scenes, it ends at 3. It
                    // is left unchanged when no scene has status 2.
                    levelCount=i
                }
                // isShowHand is only ever switched on here. Once any scene has status 0 or 2 it
                // stays true, and a true value from before this call is never reset.
                if(!isShowHand){
                    isShowHand =
                        (it[i].sceneList!![ii].unlockStatus==0
                                || it[i].sceneList!![ii].unlockStatus==2)
                }

            }
            // Stages without a position get no marker but still count toward levelCount and
            // isShowHand. So marker indices in drawMarkerBeanList can differ from stage indices.
            if (it[i].position!=null) {
                val drawMarkerBean=DrawMarkerBean()
                drawMarkerBean.obtainStar=it[i].obtainStar
                drawMarkerBean.isCurrentStart=it[i].isCurrentStart
                drawMarkerBean.serialNo=it[i].serialNo
                drawMarkerBean.pox=it[i].position!!.positionLeft.toFloat()
                drawMarkerBean.poy=it[i].position!!.positionTop.toFloat()
                drawMarkerBean.stageId=it[i].stageId
                drawMarkerBean.stageName=it[i].stageName
                drawMarkerBean.scenList=it[i].sceneList
                drawMarkerBean.unlockStatus=it[i].unlockStatus
                // map the stage unlock status to the marker bitmap type
                var unlockType:Int
                // Mapping from status to bitmap type: 0→0, 1→3, 2→2, 3→4, anything else→0. For
                // example, a stage with status 3 is rendered as type 4.
                when(it[i].unlockStatus){
                    0->{
                        unlockType=0
                    }
                    1->{
                        unlockType=3
                    }
                    2->{
                        unlockType=2
                    }
                    3->{
                        unlockType=4
                    }
                    else->{
                        unlockType=0
                    }
                }
                // stageName!! throws if a positioned stage has no name.
                drawMarkerBean.mBitmap= ResearchUtils.getLevelViewToBitmap(this@drawStageMarkers,unlockType,it[i].stageName!!,it[i].sceneList)
                // The list is only appended to here, so entries from an earlier call remain unless
                // the list is cleared elsewhere.
                drawMarkerBeanList.add(drawMarkerBean)
            }

        }
        imBac.setMarker(drawMarkerBeanList)

        for (m in 0 until drawMarkerBeanList.size) {
            drawMarkerBeanList[m].scenList?.let { manager ->
                for (sce in 0 until manager.size) {
                    // Every callback on the target is empty, so these loads only fill Glide's
                    // caches (DiskCacheStrategy.ALL) and nothing is drawn from the result.
                    Glide.with(this@drawStageMarkers)
                        .load(drawMarkerBeanList[m].scenList!![sce].smallImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            }
                            override fun onLoadStarted(placeholder: Drawable?) {

                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })

                }
                // This runs once per marker that has a scene list, right after its loads are
                // queued, not after they finish.
                imBac.postInvalidate()
            }


        }

    }
    // Unlike thread stages, hidden stages have no position check. A hidden stage without a
    // position throws at position!!.
    val hiddenStageData = dataRsp.content!!.hiddenStage

    if(hiddenStageData!=null) {
        for (i in hiddenStageData.indices) {

            val drawMarkerBean=DrawMarkerBean()
            drawMarkerBean.obtainStar=hiddenStageData[i].obtainStar
            drawMarkerBean.isCurrentStart=hiddenStageData[i].isCurrentStart
            drawMarkerBean.serialNo=hiddenStageData[i].serialNo
            drawMarkerBean.pox=hiddenStageData[i].position!!.positionLeft.toFloat()
            drawMarkerBean.poy=hiddenStageData[i].position!!.positionTop.toFloat()
            drawMarkerBean.stageId=hiddenStageData[i].stageId
            drawMarkerBean.stageName=hiddenStageData[i].stageName
            drawMarkerBean.unlockStatus=hiddenStageData[i].unlockStatus
            drawMarkerBean.scenList=hiddenStageData[i].sceneList
            // Hidden markers always use bitmap type 1 and an empty name, whatever their unlock
            // status is.
            drawMarkerBean.mBitmap= ResearchUtils.getLevelViewToBitmap(this@drawStageMarkers,1,"",hiddenStageData[i].sceneList)
            drawHideMarkerBeanList.add(drawMarkerBean)
        }

        // The hide markers are built before the hidden lists are handed to the view.
        withContext(Dispatchers.Main){
            ResearchLevelHideMarkers(this@drawStageMarkers).run()
        }

        imBac.setHideLevelImageList(hideLevelList)
        imBac.setHideMarker(drawHideMarkerBeanList)

    }

    // None of the launched coroutines is awaited, so the loading dialog closes and the event is
    // posted without waiting for them to finish.
    lifecycleScope.launch(Dispatchers.Main) {
        ResearchLevelHideMarkersShower(this@drawStageMarkers).run()
    }
    AppLoadingDialog.getInstance().dismiss()

    lifecycleScope.launch(Dispatchers.Main) {
        ResearchLevelMarkerSetup(this@drawStageMarkers).run()
    }
    lifecycleScope.launch{
        ResearchLevelStageUpdater(dataRsp, this@drawStageMarkers).run()
    }
    EventBus.getDefault().post(EventMessage(53.toShort()))
    imBac.setLevelClick(this@drawStageMarkers)
    // The listener keeps the whole response, not only the marker lists built above.
    imBac.animatorStatue=ResearchLevelAnimatorListener(this,dataRsp)
}
