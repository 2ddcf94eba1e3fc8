/*
 * Displays a quoted IP greeting, then fits the icon's width to the text view minus 18dp; null
 * greetings do nothing.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.lding.entity.home.IPGreetings
import com.talmeren.walkman.lding.utils.isVisitor

import kotlin.random.Random

import me.jessyan.autosize.utils.AutoSizeUtils

class ShowIpGreetingAction (private val message: TextView, private val params: RelativeLayout.LayoutParams, private val fragment: HomeFragment, private val icon: ImageView) : (IPGreetings?) -> Unit{
    override fun invoke(it: IPGreetings?) {
        it?.let {

            message.text =
                if (it.type == 1) {
                    // Type 1 picks randomly for visitors and takes the first greeting otherwise;
                    // other types pick randomly. An empty list throws.
                    if (isVisitor()) "“" + it.greetings[Random.nextInt(
                        it.greetings.size
                    )] + "”" else "“" + it.greetings.first() + "”"
                } else {
                    "“" + it.greetings[Random.nextInt(it.greetings.size)] + "”"

                }

            // Posting waits for layout so the width is measured; e.g. 300px minus 18dp at density
            // 2 gives 264px.
            message.post(Runnable {
                params.width = (message.width) - AutoSizeUtils.dp2px(fragment.requireActivity(), 18f)
                icon.layoutParams = params
            })

        }
    }
}
