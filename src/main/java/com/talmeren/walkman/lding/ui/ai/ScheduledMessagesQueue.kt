/*
 * A suspending extension types a reply into the newest list entry one character at a time,
 * refreshing and scrolling the list at each step.
 */
package com.talmeren.walkman.lding.ui.ai

import android.view.View
import com.talmeren.walkman.lding.entity.AiRsp
import kotlinx.coroutines.delay

// Appends the message to the last list item one character every 50 ms.
suspend fun AiQuestionActivity.scheduledMessagesQueue(s: String){
    // An empty string runs no iterations, so the entry is never marked successful.
    for (i in s.indices){
        delay(50)


        val aiRsp: AiRsp =
            aiList[aiList.size - 1]

        aiRsp.type = 1

        aiRsp.message = aiRsp.message + s[i]

        // Only the final character marks the entry done and hides reIsScroll; for "ab", this
        // happens at i = 1.
        if (i == s.length - 1) {
            aiRsp.success = true
            sendStatue()
            aiAdapter!!.notifyItemChanged(
                aiAdapter!!.itemCount - 1
            )
            linearLayoutManager!!.scrollToPositionWithOffset(
                aiAdapter!!.itemCount,
                Int.MIN_VALUE
            )
            reIsScroll.visibility = View.GONE
        }else{


            aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
            scrollBtoom()

        }




    }
}
