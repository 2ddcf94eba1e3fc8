/*
 * A no-argument callback that stores an empty play_view value, sends command 7 through the
 * fragment's broadcast helper, and then starts BeautifulSceneryListenActivity from the fragment's
 * activity.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Intent
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.utils.KVUtils

class HomeIconsBeautifulSceneryAction(val fragment : HomeFragment) : ()->Unit{
    override fun invoke() {
        /** 记录当前播放哪个页面的音乐 **/
        KVUtils.getInstance()!!.putString("play_view", "")

        fragment.sendBroadcastOnCommand(fragment. requireActivity(), 7)

        val context = fragment.requireActivity()
        context.startActivity(Intent(context, BeautifulSceneryListenActivity::class.java))
    }

}
