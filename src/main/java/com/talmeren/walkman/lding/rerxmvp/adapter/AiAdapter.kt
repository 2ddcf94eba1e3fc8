/*
 * Renders a chat-style list in which each AiRsp row appears as an AI reply, a user message or
 * nothing, chosen by its type. Every bind first hides all sections and then reveals the ones that
 * apply, reading the ai_voice_launch flag from KVUtils to choose between the plain and "en" text
 * fields. The last row can also show an admin note, taken from the first item in the list. Taps on
 * the play icon go back to the caller through AiVoiceInterface.onPlay with the row's voice URL and
 * position. The icon's frame animation runs only while the row's voicePlayAnim is true at bind
 * time.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.utils.KVUtils
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class AiAdapter(private val aiVoiceInterface: AiVoiceInterface) : BaseRecyclerAdapter<AiRsp>() {
    /**
     * Swaps in the voice_play_anim drawable and starts it; the cast requires that resource to be
     * an AnimationDrawable.
     */
    private fun startAnim(imPlay: ImageView) {

        imPlay.setImageResource(R.drawable.voice_play_anim)

        var anim: AnimationDrawable = imPlay.drawable as AnimationDrawable
        anim.start()
    }

    /**
     * Replacing the image with the static voice_play icon is what removes the running frame
     * animation from view.
     */
    private fun stopAnim(imPlay: ImageView) {
        imPlay.clearAnimation()//清除动画
        imPlay.setImageResource(R.mipmap.voice_play)
    }

    override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: AiRsp) {
        val reAi = getView(holder, R.id.re_ai) as RelativeLayout
        val reAdmin = getView(holder, R.id.re_admin) as RelativeLayout
        val tvAi = getView(holder, R.id.tv_ai) as TextView
        val tvSuccess = getView(holder, R.id.tv_success) as TextView
        val reMe = getView(holder, R.id.re_me) as RelativeLayout
        val tvMe = getView(holder, R.id.tv_me) as TextView
        val imPlay = getView(holder, R.id.im_play) as ImageView
        val tvAdmin = getView(holder, R.id.tv_admin) as TextView

        // Rows are recycled, so every section is hidden first; otherwise a view made visible for
        // one message would stay visible for the next.
        reAi.visibility = View.GONE
        reMe.visibility = View.GONE
        tvSuccess.visibility = View.GONE
        reAdmin.visibility = View.GONE
        imPlay.visibility = View.GONE
        // The admin text always comes from the first item in datas, whatever row is being bound.
        // The flag defaults to true, and true selects adminMessage over enAdminMessage.
        tvAdmin.text = datas[0].adminMessage
        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
            tvAdmin.text = datas[0].adminMessage
        } else {
            tvAdmin.text = datas[0].enAdminMessage
        }

        tvSuccess.text = "已完成回答"
        if (!KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
            tvSuccess.text = "That's all"
        } else {
            tvSuccess.text = "已完成回答"
        }
        // The admin block shows only when there are at least two rows, this is the last one, it is
        // not an error and its type is not 0. For example, with 3 rows, position 2, type 1 and
        // isError false, it is visible.
        if (itemCount > 1) {
            if (position == itemCount - 1) {
                if (!data.isError && data.type != 0) {
                    reAdmin.visibility = View.VISIBLE
                } else {
                    reAdmin.visibility = View.GONE
                }
            } else {
                reAdmin.visibility = View.GONE
            }
        } else {
            reAdmin.visibility = View.GONE
        }
        // Type 0 and type 1 fill the AI bubble and type 2 fills the user bubble. Any other type
        // leaves both hidden, so only the admin block can show.
        when (data.type) {
            0 -> {
                imPlay.visibility = View.GONE
                reAi.visibility = View.VISIBLE
                reMe.visibility = View.GONE
                tvAi.text = data.message

                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    tvAi.text = data.message
                } else {
                    tvAi.text = data.enMessage
                }
            }
            1 -> {
                reAi.visibility = View.VISIBLE
                reMe.visibility = View.GONE
                imPlay.visibility = View.GONE
                tvAi.text = data.message

                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    tvAi.text = data.message
                } else {
                    // With the flag off, only the first row switches to enMessage; later type 1
                    // rows keep message.
                    if (position == 0) {
                        tvAi.text = data.enMessage
                    } else {
                        tvAi.text = data.message
                    }

                }
                // The success label and play icon are never shown on the first row; later rows
                // show the icon only when voiceUrl is non-empty.
                if (position != 0) {

                    if (data.success) {
                        tvSuccess.visibility = View.VISIBLE
                    } else {
                        tvSuccess.visibility = View.GONE
                    }
                    if (TextUtils.isEmpty(data.voiceUrl)) {
                        imPlay.visibility = View.GONE
                    } else {
                        imPlay.visibility = View.VISIBLE
                        if (data.voicePlayAnim) {
                            startAnim(imPlay)
                        } else {
                            stopAnim(imPlay)
                        }
                    }
                }


            }
            2 -> {
                imPlay.visibility = View.GONE
                reAi.visibility = View.GONE
                reMe.visibility = View.VISIBLE
                tvMe.text = data.message
            }
        }

        // The listener is replaced on every bind, so it always reports the current row's voiceUrl
        // and position.
        imPlay.setOnClickListener {
            aiVoiceInterface.onPlay(data.voiceUrl, position)
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_ai
    }

    /**
     * Compares the default-charset byte count with the character count. They are equal only when
     * every character encodes to one byte, so "abc" gives 3 == 3 (true) and "中" gives 3 != 1
     * (false).
     */
    private fun isEnglish(str: String): Boolean {
        val bytes = str.toByteArray()
        return bytes.size == str.length
    }
}
