/*
 * Shows a bottom sheet that either edits a delivery address or collects an order remark, chosen by
 * the type passed to setDialogInfo before the view is built. In address mode it fills the form
 * from an existing UserAddress, with a summary card offering edit and delete. The region comes
 * from ECommercAreaAddressDialog and the detail line from ECommercLocationPoiDialog, and the
 * result goes out through ECommercModel. The model's LiveData results then drive toasts, form
 * resets and dismissal, while checkInputStatue gates the save button. In remark mode the typed
 * text goes back through retryListener, and a companion reference keeps one instance open at a
 * time.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogECommercAddAddressBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.UserAddress
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.dialog.travel.TravelItineraryTipDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import android.app.Dialog

class ECommercAddAddressDialog : BottomSheetDialogFragment() {
   /**
    * Assigned in onCreateView, so any code touching views must run after that callback.
    */
   private lateinit var binding: DialogECommercAddAddressBinding
   private val eCommercModel by viewModels<ECommercModel>()
   /**
    * The four region parts stay null until an existing address or the area picker supplies them;
    * checkInputStatue and the save click both depend on all four being non-null.
    */
   private var province: String? = null
   private var city: String? = null
   private var district: String? = null
   private var street: String? = null
   /**
    * Receives "success" after a save, delete or early close in address mode, or the remark text in
    * remark mode.
    */
   var retryListener: ((i: String) -> Unit)? = null
   /**
    * 0 selects address mode, and any other value selects remark mode.
    */
   private var type = 0
   private var userAddress: UserAddress? = null
   private var remarkStr: String? = null

   companion object {
      /**
       * Holds the instance handed out by getInstance; dismiss and onDestroy clear it so a new one
       * can be created.
       */
      private var dialogFragment: ECommercAddAddressDialog? = null
      /**
       * Returns null while an instance is already held, so callers must null-check and a second
       * request is ignored until the first is dismissed or destroyed.
       */
      fun getInstance(): ECommercAddAddressDialog? {
         if (dialogFragment == null) {
            dialogFragment = ECommercAddAddressDialog()
            return dialogFragment
         }
         return null
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      binding = DialogECommercAddAddressBinding.inflate(layoutInflater, container, false)
      // Works with the inset listener in onViewCreated so the keyboard resizes the window instead
      // of covering the inputs.
      dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      return binding.root
   }

   /**
    * Must be called before the dialog is shown, because onViewCreated reads type, userAddress and
    * remarkStr once. The address is kept only for type 0, so remark mode never carries one.
    */
   fun setDialogInfo(
      dialogType: Int,
      data: UserAddress?,
      remarkStr: String? = null,
   ) {
      this.type = dialogType
      this.remarkStr = remarkStr
      if (dialogType == 0) {
         this.userAddress = data
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Sets the bottom padding to the keyboard height, for example 0 when hidden and the IME
      // inset when shown, keeping the save button above the keyboard.
      ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
         val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
         v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
         insets
      }

      // Starts every time from the editable form with the summary card hidden; setInfoData
      // switches to the card when an address exists.
      visible(binding.fmView)
      visible(binding.tvSave)
      gone(binding.linAddressInfoView)
      if (type == 0) {
         setInfoData(userAddress)
      } else {
         visible(binding.etRemarks)
         gone(binding.reViewAddress)
         binding.tvSave.text = "保存"
         binding.tvTitle.text = "订单备注"
         remarkStr?.let {
            binding.etRemarks.setContentText(it)
         }
         // Posted so focus and the keyboard request happen after the view is attached and laid
         // out.
         binding.etRemarks.post {
            binding.etRemarks.requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
               binding.etRemarks,
               InputMethodManager.SHOW_IMPLICIT
            )
         }
         binding.tvSave.setOnClickListener {
            retryListener?.invoke(binding.etRemarks.getContentText())
            dismiss()
         }
      }

      binding.imClose.setOnClickListener {
         // Only a brand-new address in address mode asks for confirmation before closing; editing
         // an existing address or remark mode closes at once.
         if (type == 0 && userAddress == null) {
            val remindDeloDialog = TravelItineraryTipDialogFragment.getInstance(
               "温馨提示",
               "就差一点就填完成功了",
               true,
               "继续编辑",
               "下次再填"
            )
            // Choosing to leave still reports "success", so the caller is notified as if the flow
            // finished.
            remindDeloDialog.cancelListener = {
               retryListener?.invoke("success")
               dismissAllowingStateLoss()
            }
            remindDeloDialog.show(
               (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
               ""
            )
         } else {
            dismiss()
         }
      }
   }

   /**
    * The null branch leaves the region placeholder in grey. The code after the if-block runs in
    * both cases, so observers, watchers and click handlers are always installed.
    */
   private fun setInfoData(userAddress: UserAddress?) {
      binding.editAddress.setTextColor(Color.parseColor("#A0A4B4"))
      binding.editAddress.setTypeface(null)
      binding.editAddress.text = "省、市、区、街道"
      if (userAddress != null) {
         gone(binding.fmView)
         gone(binding.tvSave)
         visible(binding.linAddressInfoView)
         province = userAddress.province
         city = userAddress.city
         district = userAddress.district
         street = userAddress.street
         // Concatenates the parts with no separator, for example a province, city, district and
         // street shown as one string.
         binding.editAddress.text = province + city + district + street
         binding.editAddress.setTextColor(Color.parseColor("#222222"))
         binding.editAddress.setTypeface(Typeface.DEFAULT_BOLD)
         binding.editName.setText(userAddress.receiverName)
         binding.editPhone.setText(userAddress.receiverPhone)
         binding.editAddressInfo.setText(userAddress.detailAddress)
         binding.infoArea.text = province + city + district + street
         binding.infoAddress.text = userAddress.detailAddress
         var subPh = userAddress.receiverPhone
         // Keeps the first four characters and everything from index 8, replacing the four in
         // between. For an 11-digit number "13812345678", p1 is "1381" and p2 is "678", giving
         // "1381****678"; ten or fewer characters stay unmasked.
         if (subPh.length > 9) {
            val p1 = subPh.substring(0, 4)
            val p2 = subPh.substring(8, subPh.length)
            subPh = "$p1****$p2"
         }
         binding.infoNamePhone.text = userAddress.receiverName + " " + subPh
         // Returns from the summary card to the form, which setInfoData has already pre-filled,
         // and rechecks whether save is allowed.
         binding.infoEdit.setOnClickListener {
            visible(binding.fmView)
            visible(binding.tvSave)
            gone(binding.linAddressInfoView)
            checkInputStatue()
         }
         // The pair carries a message in first and a success flag in second. On success the stored
         // address is dropped and the form is cleared, so a later save sends a null id.
         eCommercModel.deleteUserAddressState.observe(this@ECommercAddAddressDialog) {p->
            ToastUtils.show(p.first)
            if (p.second){
               retryListener?.invoke("success")
               this.userAddress = null
               visible(binding.fmView)
               visible(binding.tvSave)
               gone(binding.linAddressInfoView)
               province = null
               city = null
               district = null
               street = null
               binding.editAddress.setTextColor(Color.parseColor("#A0A4B4"))
               binding.editAddress.setTypeface(null)
               binding.editAddress.text = "省、市、区、街道"
               binding.editName.setText("")
               binding.editPhone.setText("")
               binding.editAddressInfo.setText("")
            }
         }
         // Captured once here, so the delete click always targets the address the dialog opened
         // with.
         val userAddressId = userAddress.userAddressId!!
         binding.infoDel.setOnClickListener {
            eCommercModel.deleteUserAddress(userAddressId)
         }
      }
         visible(binding.reViewAddress)
         gone(binding.etRemarks)
         binding.tvSave.text = "确定"
         binding.tvTitle.text = "新增收获地址"
         binding.editName.post {
            binding.editName.requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
               binding.editName,
               InputMethodManager.SHOW_IMPLICIT
            )
         }
         // Every emission is treated as a successful save: it notifies the caller and closes the
         // dialog.
         eCommercModel.eCommercUserAddressDataResult.observe(this) {
            ToastUtils.show("保存成功")
            retryListener?.invoke("success")
            dismiss()
         }
         // Run once before the watchers are attached so the button state matches any pre-filled
         // text.
         checkInputStatue()
         binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
               checkInputStatue()
            }

         })
         binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
               checkInputStatue()
            }

         })
         binding.editAddressInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
               checkInputStatue()
            }

         })
         // The non-null assertions rely on checkInputStatue enabling the button only when all four
         // region parts are set. The id is null for a new or just-deleted address and set when
         // editing.
         binding.tvSave.setOnClickListener {
            eCommercModel.addOrEditUserAddress(
               UserAddress(
                  userAddressId = this.userAddress?.userAddressId,
                  province = province!!,
                  city = city!!,
                  district = district!!,
                  street = street!!,
                  detailAddress = binding.editAddressInfo.text.toString(),
                  receiverName = binding.editName.text.toString(),
                  receiverPhone = binding.editPhone.text.toString(),
               )
            )
         }

         binding.editAddress.setOnClickListener {
            // getInstance returning null means a picker is already showing, so repeated taps do
            // nothing.
            val instance = ECommercAreaAddressDialog.getInstance()
            if (instance != null) {
               // Seeds the picker with the current selection, which may be all null for a new
               // address.
               instance.setAreaInitData(province, city, district, street)
               instance.setConfirmListener { province, city, area, street ->
                  binding.editAddress.text = province + city + area + street
                  binding.editAddress.setTextColor(Color.parseColor("#222222"))
                  binding.editAddress.setTypeface(Typeface.DEFAULT_BOLD)
                  this.province = province
                  this.city = city
                  this.district = area
                  this.street = street
                  checkInputStatue()
               }
               instance.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
            }
         }

         // Any non -1 result from checkPenmLocatService goes to allowPermission for permission or
         // service handling; only -1 opens the point-of-interest picker.
         binding.imLocation.setOnClickListener {
            val checkPenmLocatService = checkPenmLocatService()
            if (checkPenmLocatService != -1) {
               allowPermission()
            } else {
               // Starts a location request only when no fix is cached, so the picker has something
               // to work from.
               if(LoadingApp.bdLocation==null){
                  BDLocationUtils.get().requestLocation()
               }
               val instance = ECommercLocationPoiDialog.getInstance()
               if (instance != null) {
                  instance.setConfirmListener {
                     // The chosen text replaces the detail address, and the save state is
                     // re-evaluated because setText alone does not re-enable the button here.
                     binding.editAddressInfo.setText(it)
                     checkInputStatue()
                  }
                  instance.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
               }
            }
         }
   }

   /**
    * Save is enabled only when name, phone and detail are non-empty and all four region parts are
    * non-null. For example, text in every field but no street leaves it disabled with the lighter
    * colour.
    */
   private fun checkInputStatue() {
      val b1 = binding.editName.text.toString().isNotEmpty()
      val b2 = binding.editPhone.text.toString().isNotEmpty()
      val b3 = province != null && city != null && district != null && street != null
      val b4 = binding.editAddressInfo.text.toString().isNotEmpty()
      val b5 = b1 && b2 && b3 && b4
      binding.tvSave.isEnabled = b5
      binding.tvSave.renderProxy.setBackgroundColor(Color.parseColor(if (b5) "#10ADFF" else "#ABE2FF"))
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val createDialog = BottomSheetDialog(requireContext(), theme)
      // The bottom sheet view exists only once the dialog is shown, so its behaviour and
      // background are set in the show listener.
      createDialog.setOnShowListener { dialog ->
         val bottomSheet = dialog as BottomSheetDialog
         val bd = bottomSheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
         if (bd != null) {
            bd.requestLayout()
            val bh = BottomSheetBehavior.from(bd)
            bh.isHideable = true
            bh.skipCollapsed = false
            // Starts collapsed but can be dragged away, since hiding is allowed and collapsing is
            // not skipped.
            bh.state = BottomSheetBehavior.STATE_COLLAPSED
            bd.setBackgroundColor(Color.parseColor("#00000000"))
            bottomSheet.window?.setDimAmount(0f)
            bottomSheet.window?.setBackgroundDrawableResource(R.color.windows_bac)
         }
      }
      return createDialog
   }

   override fun onStart() {
      super.onStart()
      // Runs on each start so the window fills the screen even after the theme applies its own
      // size.
      dialog?.window?.apply {
         setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) // 设置高度使窗口覆盖全屏
         setBackgroundDrawableResource(R.color.windows_bac)
         setDimAmount(0f) // 设置背景遮罩透明度
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      // Clears the companion reference even when the fragment is destroyed without a normal
      // dismiss, for example with its host.
      dismissAllowingStateLoss()
      dialogFragment = null
   }

   override fun dismiss() {
      super.dismiss()
      // Releases the single-instance guard so getInstance can create a new dialog.
      dialogFragment = null
   }

   fun setConfirmListener(confirmListener: (String) -> Unit) {
      retryListener = confirmListener
   }

   /**
    * Rechecks state at click time. Code 0 requests coarse and fine location with an explanation
    * interceptor, and code 1 opens the location service settings page.
    */
   private fun allowPermission() {
      val locatService = checkPenmLocatService()
      when (locatService) {
         0 -> {
            XXPermissions.with(this)
               .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
               .permission(Manifest.permission.ACCESS_FINE_LOCATION)
               .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
               .request(object : OnPermissionCallback {
                  override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                     // Location is requested only when every asked permission was granted.
                     if (all) {
                        BDLocationUtils.get().requestLocation()
                     }
                  }

                  override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                     // When denial is permanent, the app settings page is the only place left to
                     // grant it.
                     if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                     } else {
                        ToastUtils.show("获取权限失败")
                     }
                  }
               })
         }

         1 -> {
            Permissionly.getLocationServicePage(requireContext())
         }
      }
   }

   /**
    * Returns 0 when the fine location permission check fails, 1 when it passes but location
    * service is off, and -1 when both are available; the permission check runs first.
    */
   private fun checkPenmLocatService(): Int {
      val permi = Permissionly.checkOp(requireActivity(), 2, Manifest.permission.ACCESS_FINE_LOCATION)
      val locatSet = Permissionly.isLocationEnabledService()
      return when {
         !permi -> 0
         !locatSet -> 1
         else -> -1
      }
   }
}
