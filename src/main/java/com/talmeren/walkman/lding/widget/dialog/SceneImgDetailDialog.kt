/*
 * Shows one scene marker image full screen in a transparent, centred dialog with a title and a
 * close button. newInstance packs the scene id, marker id, title and URL into the fragment
 * arguments. onCreateView styles the window and inflates the binding, then onViewCreated reads
 * those arguments back and chooses where the image comes from. If the scene is stored offline, the
 * local marker image is used; otherwise the URL is passed through AppUtilsLy.checkImgBaseRrl.
 * Glide then loads the result into zoomImage.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogShowImageBinding
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy

class SceneImgDetailDialog : DialogFragment() {

    companion object {

        private const val KEY_SCENE_ID = "KEY_SCENE_ID"
        private const val KEY_MARKER_ID = "KEY_MARKER_ID"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_IMG_URL = "KEY_IMG_URL"

        /**
         * Create the dialog only through this factory, because onViewCreated force-unwraps the
         * scene and marker ids and throws if the arguments are absent.
         */
        fun newInstance(sceneID: String, markerID: String, title: String, imgURL: String): SceneImgDetailDialog {

            val args = Bundle()
            args.putString(KEY_SCENE_ID, sceneID)
            args.putString(KEY_MARKER_ID, markerID)
            args.putString(KEY_TITLE, title)
            args.putString(KEY_IMG_URL, imgURL)

            val fragment = SceneImgDetailDialog()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so any read before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogShowImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the dialog has not been created, the window setup is skipped without error.
        dialog?.window?.run {
            decorView.setPadding(0,0,0,0)
            attributes.gravity = Gravity.CENTER
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the params object back goes through the window setter, so the changed
            // gravity and size take effect.
            attributes = attributes
            attributes.windowAnimations = R.style.MyCenterDialog  // 添加动画
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogShowImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = arguments?.getString(KEY_TITLE)

        binding.ivClose.setOnClickListener { this.dismiss() }

        val sceneId = arguments?.getString(KEY_SCENE_ID)!!
        val markerId= arguments?.getString(KEY_MARKER_ID)!!
        var imgUrl = arguments?.getString(KEY_IMG_URL)

        // Offline scenes use local files; online scenes keep the remote URL after checkImgBaseRrl.
        if (DownloadOfflineUtils.isScenicOffline(sceneId)) {
            // If no local file is found, the argument URL is used as given and does not pass
            // through checkImgBaseRrl.
            imgUrl = DownloadOfflineUtils.getScenicMarkerImg(sceneId, markerId) ?: imgUrl // 找不到本地资源使用原来的地址
        } else {
            imgUrl = AppUtilsLy.checkImgBaseRrl(imgUrl)
        }

        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
        Glide.with(this@SceneImgDetailDialog) //load scene img
            .load(imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.zoomImage)
    }
}
