/*
 * Shows a dialog where the user sets a nickname, gender and age, pre-filled from
 * AppConfig.researchUser when one exists. Whether that user is null picks the mode. When it is
 * null, there is no close button, touching outside does nothing and the back key is consumed.
 * Otherwise the dialog can be closed normally. The selected state of the two gender views holds
 * the gender choice that saveTravelUserInfo reads. On a successful save the dialog updates the
 * cached user, posts EventMessage(82) and dismisses itself.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.talmeren.walkman.databinding.DialogTravelUserBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.DisplayUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * 游客信息完善弹窗
 */
class TravelUserDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so it may only be touched from onViewCreated onward.
     */
    lateinit var binding: DialogTravelUserBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sizes the window before inflating: the width is the screen width minus 46 dp as
        // converted by DisplayUtils, and the height wraps the content.
        this?.dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = ScreenUtils.getScreenWidth() - DisplayUtils.dip2px(
                dialog?.window!!.context,
                46f
            )
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what makes the window apply the changed width and
            // height; editing the object alone does not push it to the window.
            it.attributes = it.attributes
            // A fully transparent background removes the default dialog frame, so only the
            // inflated layout is visible.
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
        }

        binding = DialogTravelUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AppConfig.researchUser == null) {
            binding.userClose.visibility = View.GONE
            binding.tvNext.text = "开启旅途"
            dialog!!.setCanceledOnTouchOutside(false)
        } else {
            binding.userClose.visibility = View.VISIBLE
            binding.tvNext.text = "保存"
            dialog!!.setCanceledOnTouchOutside(true)
        }

        // Back key is swallowed until a research user exists
        dialog!!.setOnKeyListener { dialogInterface, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so with no user the dialog cannot be left
                // this way. Returning false lets the default handling dismiss it.
                return@setOnKeyListener AppConfig.researchUser == null
            }
            false
        }

        binding.tvNext.setOnClickListener {
            // Only the name is required; age and gender may stay empty and are sent as null and 0.
            if (binding.etName.text.isNullOrEmpty()) {
                ToastUtils.show("请填写姓名")
                return@setOnClickListener
            }

            saveTravelUserInfo()
        }

        binding.userClose.setOnClickListener { dismiss() }

        binding.ivClose.setOnClickListener {
            binding.etName.setText("")
        }

        // The two views act as a radio pair: each click selects one and clears the other, and
        // isSelected is the only record of the chosen gender.
        binding.tvMale.setOnClickListener {
            binding.tvMale.isSelected = true
            binding.tvFemale.isSelected = false
        }
        binding.tvFemale.setOnClickListener {
            binding.tvMale.isSelected = false
            binding.tvFemale.isSelected = true
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The clear icon is shown only while the name field has text.
            override fun afterTextChanged(editable: Editable) {
                if (binding.etName.text.toString().isEmpty()) binding.ivClose.visibility =
                    View.GONE
                else
                    binding.ivClose.visibility = View.VISIBLE
            }

        })

        // These defaults are applied first so the fields are set even without a user. Setting the
        // default name fires the watcher above, which shows the clear icon.
        binding.etAge.setText("")
        binding.etName.setText("爱知识的小旅行家")
        binding.tvMale.isSelected = false
        binding.tvFemale.isSelected = false
        AppConfig.researchUser?.run {
            // Gender 1 selects male, 2 selects female, and any other value leaves both unselected.
            binding.etAge.setText(age?.toString() ?: "")
            if (nickname.isNullOrEmpty()) binding.etName.setText("爱知识的小旅行家")
            else binding.etName.setText(nickname)
            binding.tvMale.isSelected = gender == 1
            binding.tvFemale.isSelected = gender == 2
        }
    }

    private fun saveTravelUserInfo() {
        safeLaunch {
            // An empty age becomes null, so "" gives null and "18" gives 18.
            val age = binding.etAge.text.toString().let {
                if (it.isEmpty()) null
                else it.toInt()
            }
            // Female is checked first, so the result is 2 for female, 1 for male and 0 when
            // neither is selected.
            val gender = if (binding.tvFemale.isSelected) 2
            else if (binding.tvMale.isSelected) 1
            else 0

            val params = mapOf(
                "nickname" to binding.etName.text.toString(),
                "gender" to gender,
                "age" to age
            )
            val requestBody = getToJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If getAppDefault returns null, result is null and nothing happens: no toast, and the
            // dialog stays open.
            val result = RetrofitManager.getAppDefault()?.saveResearchUser(requestBody)
            result?.run {
                if (success) {
                    // The cached user is updated only if it already exists. In the no-user mode it
                    // stays null after this save.
                    AppConfig.researchUser?.let {
                        it.nickname = binding.etName.text.toString()
                        it.age = age
                        it.gender = gender
                    }

                    EventBus.getDefault().post(EventMessage(82))
                    dismiss()
                } else {
                    ToastUtils.show(message)
                }
            }
        }
    }

}
