/*
 * Full-screen, non-cancelable dialog that shows a theme's introduction, parsed from a JSON string
 * array, in a scrollable text view. The isNext flag picks the mode. When it is true, a next button
 * closes the dialog and opens TravelUserDialog. Otherwise a close button shrinks the window and
 * slides it toward dismissTargetView, then dismisses the dialog once the animation ends.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.animation.Animator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talmeren.walkman.databinding.DialogPoetryIntroduceBinding
import com.talmeren.walkman.lding.entity.ThemeListData
import com.talmeren.walkman.lding.utils.noOpDelegate
import com.talmeren.walkman.lding.utils.setVisible

/**
 * 诗歌介绍
 */
class PoetryIntroduceDialog(
    val content:ThemeListData?=null,
    var isNext:Boolean=true,
    val dismissTargetView: View?=null
) : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding:DialogPoetryIntroduceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (rotation, restore), it has no content: it closes, and the guide
        // opens a new one when it shows the introduction again.
        if (content == null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 在这里做出去掉白色背景的处理
        dialog?.window?.run {
            // Clearing the decor padding, together with the MATCH_PARENT size below, lets the
            // content reach the window edges.
            decorView.setPadding(0, 0, 0, 0)
            //这里对宽高进行调整
            this.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度占满屏幕
            this.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT //高度占满屏幕
            setGravity(Gravity.CENTER) // 设置居中
            // The edited attributes must be set back on the window for the width, height and
            // gravity changes to take effect.
            setAttributes(attributes)
            //背景设置透明
            setBackgroundDrawable(ColorDrawable(0X00000000))

        }
        //是否能被取消
        this.setCancelable(false)
        // Inflated without attaching, because the fragment attaches the returned root itself.
        binding=DialogPoetryIntroduceBinding.inflate(inflater,container,false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // introduction holds a JSON array of strings. For example, ["a","b"] parses to two
        // entries.
        val introductions=GsonUtils.fromJson(content!!.introduction.let { it },Array<String>::class.java)
        val sb=StringBuffer()
        // Each entry is followed by a line break, so ["a","b"] becomes "a\nb\n" with a trailing
        // newline.
        introductions.onEach {
            sb.append(it).appendLine()
        }
        binding.tvContent.text = sb.toString()
        //设置 TextView 可滚动
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Only one of the two buttons is shown: next when isNext is true, and close, set at the
        // end, when it is false.
        binding.tvNext.setVisible(isNext)
        binding.tvNext.setOnClickListener {
            this.dismiss()
            // Dismissing this dialog first and then showing TravelUserDialog on the same parent
            // manager replaces one step with the next.
            TravelUserDialog().show(parentFragmentManager,"")
        }
        binding.ivClose.setOnClickListener {
            // The window is full-screen and centred, so each translation moves its centre onto the
            // target's centre. For example, with a screen width of 1080 and a target at x 900 with
            // width 100, the move is 900 + 50 - 540 = 410 px to the right.
            dialog?.window?.decorView!!.animate()
                .translationX(dismissTargetView!!.x+dismissTargetView.width/2-ScreenUtils.getAppScreenWidth()/2)
                .translationY(dismissTargetView.y+dismissTargetView.height/2-ScreenUtils.getAppScreenHeight()/2)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(500).setListener(object :Animator.AnimatorListener by noOpDelegate(){
                    // The other listener callbacks go to noOpDelegate(), so dismissal waits only
                    // for the 500 ms shrink to end.
                    override fun onAnimationEnd(animation: Animator) {
                        this@PoetryIntroduceDialog.dismiss()
                    }
                }).start()
        }
        binding.ivClose.setVisible(!isNext)
    }

}
