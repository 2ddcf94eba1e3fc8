/*
 * Takes a scene image loaded by Glide for one stage and places it in the left, centre or right
 * slot. The choice depends on scenSize and imageIndex. The slots live in Ref objects, so targets
 * given the same refs see each other's images. The stage bitmap is then rebuilt from all three
 * slots, and imBac is asked to repaint.
 */
package com.talmeren.walkman.lding.ui.research

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import kotlin.jvm.internal.Ref

class ResearchLevelStageImageTarget(
    private val activity: ResearchLevelActivity,
    private val index: Int,
    private val scenSize: Int,
    private val leftImg: Ref.ObjectRef<Drawable>,
    private val centerImg: Ref.ObjectRef<Drawable>,
    private val rightImg: Ref.ObjectRef<Drawable>,
    private val imageIndex: Int,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Unlock status mapped to the state value used when drawing the level view
        val imgui = when ((activity.drawMarkerBeanList[index] as DrawMarkerBean).unlockStatus) {
            0 -> 0
            1 -> 3
            2 -> 2
            3 -> 4
            else -> 0
        }
        // With one scene the image always goes in the centre. With two scenes the centre is
        // cleared and imageIndex 0 or 1 picks left or right. Any other scenSize, or an unmatched
        // imageIndex, leaves the slots unchanged.
        when (scenSize) {
            1 -> {
                leftImg.element = null
                centerImg.element = resource
                rightImg.element = null
            }
            2 -> {
                centerImg.element = null
                when (imageIndex) {
                    0 -> {
                        leftImg.element = resource
                    }
                    1 -> {
                        rightImg.element = resource
                    }
                }
            }
            3 -> {
                when (imageIndex) {
                    0 -> {
                        leftImg.element = resource
                    }
                    1 -> {
                        centerImg.element = resource
                    }
                    2 -> {
                        rightImg.element = resource
                    }
                }
            }
        }
        (activity.drawMarkerBeanList[index] as DrawMarkerBean).mBitmap = ResearchUtils.getLevelViewToBitmap(
            activity,
            imgui,
            (activity.drawMarkerBeanList[index] as DrawMarkerBean).stageName!!,
            (activity.drawMarkerBeanList[index] as DrawMarkerBean).scenList,
            leftImg.element,
            centerImg.element,
            rightImg.element
        )
        // The repaint is scheduled so that imBac draws the stage's new bitmap.
        activity.imBac.postInvalidate()
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
