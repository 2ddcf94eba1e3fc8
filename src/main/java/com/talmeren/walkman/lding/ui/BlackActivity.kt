/*
 * Shows a transparent, edge-to-edge dialog during onCreate, dismisses it at once and finishes the
 * activity, so the activity leaves nothing visible behind. The whole sequence runs synchronously
 * in onCreate.
 */
package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.talmeren.walkman.R

class BlackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mBottomSheetDialog: Dialog = Dialog(this, R.style.CityPickerStyle)
        // A Dialog built from a context always has a window once it is constructed, so the
        // non-null assertion holds here.
        val dialogWindow = mBottomSheetDialog.window!!
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialogWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.statusBarColor = Color.TRANSPARENT
        // The dialog is shown and dismissed in the same call, and finish() then closes the
        // activity before it draws any content of its own.
        mBottomSheetDialog.show()
        mBottomSheetDialog.dismiss()
        finish()

    }
}
