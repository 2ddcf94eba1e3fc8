/*
 * Settings screen that keeps an on/off flag under "AI_DIALOG_ISOPEN" and routes to role selection
 * or sound-effect settings. The flag is mirrored by the tip icon's selected state. The role list
 * it received is passed on to AiRoleActivity unchanged.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiBotRole
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils

class AiSettingActivity : BaseActivity() {
    private val aiTipsIcon by lazy { findViewById<ImageView>(R.id.ai_tips_icon) }

    /**
     * Filled in initView and forwarded as is when role selection is opened.
     */
    private var aiRoleList: ArrayList<AiBotRole>? = null

    override fun initBundleData(arguments: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_setting
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initView() {
        // Falls back to an empty list, so after initView the extra is always attached when
        // forwarding.
        aiRoleList = intent.getParcelableArrayListExtra<AiBotRole>("aiRoleList") ?: arrayListOf()
        // Defaults to true when nothing has been stored yet.
        aiTipsIcon.isSelected = KVUtils.getInstance()?.getBoolean("AI_DIALOG_ISOPEN", true)!!
        addOnClickListeners(
            R.id.ai_setting_back,
            R.id.ai_tips_icon,
            R.id.re_ai_check_role,
            R.id.re_ai_yx_setting
        )
    }


    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onWidgetClick(widget: View?) {
        when (widget?.id) {
            R.id.ai_setting_back -> finish()

            R.id.ai_tips_icon -> {
                // The icon's selected state is flipped first and then written, so the stored flag
                // always matches what is shown.
                aiTipsIcon.isSelected = !aiTipsIcon.isSelected
                KVUtils.getInstance()?.putBoolean("AI_DIALOG_ISOPEN", aiTipsIcon.isSelected)
            }

            R.id.re_ai_check_role -> {
                // No "toInteraction" extra is set, so AiRoleActivity plays no clip on open and,
                // after a choice is confirmed, finishes back to this screen.
                val intent = Intent(this, AiRoleActivity::class.java)
                aiRoleList?.apply {
                    intent.putParcelableArrayListExtra("aiRoleList", this)
                }
                startActivity(intent)
            }

            R.id.re_ai_yx_setting -> {
                val intent = Intent(this, AiSoundEffectActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getHttpData(context: Context) {
    }
}
