/*
 * Shows one of two tabs for the guide audio currently playing, picked by the integer "type"
 * argument: type 1 shows the item's picture, title and action buttons, and any other value shows
 * the title and intro text. Both kinds of tab observe the same song LiveData in the
 * activity-scoped view model, so every new song refreshes the views and rebinds every click
 * listener. In onViewCreated the observer is registered first and the rotation animator is built
 * second; LiveData only delivers once the view lifecycle has started, so the animator already
 * exists when the observer first calls playImgAnim. The host can drive the rotation through the
 * public animation methods, and onDestroyView releases the animator. Tapping the picture label
 * opens a full-screen dialog with the enlarged image and an optional model viewer.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.ui.DrawerModelActivity
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.UploadPictureActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.guide.GuideErrorCorrectionActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog

/**
 * Views come from BaseFragment's layout, returned by getContentViewLayoutId.
 */
class GuideAudioDetailTabFragment : BaseFragment() {

    /**
     * Each view is looked up on every access through requireView(), so it must not be touched
     * before onViewCreated.
     */
    private val tabOne get() = requireView().findViewById<LinearLayout>(R.id.tab_one)
    private val reRoute get() = requireView().findViewById<RelativeLayout>(R.id.re_route)
    private val scenicIm get() = requireView().findViewById<ImageView>(R.id.scenic_im)
    private val tvDesc get() = requireView().findViewById<TextView>(R.id.tv_copyright)
    private val tvTabOneTitle get() = requireView().findViewById<TextView>(R.id.tv_tab_one_title)
    private val tvImgBottom get() = requireView().findViewById<TextView>(R.id.tv_img)
    private val tvImg get() = requireView().findViewById<TextView>(R.id.tv_img1)
    private val tvUploadImg get() = requireView().findViewById<TextView>(R.id.tv_upload_img)
    private val tvIssue get() = requireView().findViewById<TextView>(R.id.tv_issue)
    private val reTabTwo get() = requireView().findViewById<RelativeLayout>(R.id.re_tab_two)
    private val tvTabTwoTitle get() = requireView().findViewById<TextView>(R.id.tv_tab_two_title)
    private val tvTabTwoContent get() = requireView().findViewById<TextView>(R.id.tv_tab_two_content)

    /**
     * Scoped to the host activity, so this tab and its sibling tabs share one playSongLiveData.
     */
    val viewModel by activityViewModels<GuideAudioDetailActivity.GuideAudioViewModel>()

    /**
     * Holds 1 until onViewCreated replaces it with the argument value.
     */
    private var type = 1

    /**
     * Declared on an instance rather than a companion, so a caller needs an existing fragment to
     * build a new one; the receiver itself is left unchanged.
     */
    fun newInstance(type: Int): GuideAudioDetailTabFragment {
        val instance = GuideAudioDetailTabFragment()
        val args = Bundle()
        args.putInt("type", type)
        instance.arguments = args
        return instance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, and getInt returns 0 for a missing key,
        // which gives the text tab.
        type = requireArguments().getInt("type")

        // Must run after type is read, because it picks which of the two layouts is visible.
        initData()

        viewModel.playSongLiveData.observe(viewLifecycleOwner) { song ->
            if (song != null) {
                if (type == 1) {
                    // The upload button appears only inside GuideAudioDetailActivity, only for
                    // resourceType 0 and only when the activity is not in English mode.
                    tvUploadImg.setVisible(
                        activity is GuideAudioDetailActivity && song.resourceType == 0 && !(activity as GuideAudioDetailActivity).isEn
                    )
                    // Same host and language rule as upload, but resource types 0 and 1 both
                    // qualify.
                    tvIssue.setVisible(
                        activity is GuideAudioDetailActivity && (song.resourceType == 0 || song.resourceType == 1) && !(activity as GuideAudioDetailActivity).isEn
                    )
                    // The rotation restarts or resumes only when the service's status is 0;
                    // otherwise it is left in its current state.
                    if (MusicService.current_status == 0) {
                        playImgAnim()
                    }
                    // Null marker ids and picture URLs are passed on as empty strings, while the
                    // title may stay null.
                    setTabOneData(
                        song.markerId ?: "",
                        song.pictureUrl ?: "",
                        song.markerName,
                        song.picShowType,
                        song.resourceType,
                        song.audioId,
                        song.tabType
                    )
                    tvDesc.setVisible(song.copyright.isNullOrEmpty().not() && song.pictureUrl.isNullOrEmpty().not())
                    // Hosts decide the label: a non-English GuideAudioDetailActivity shows the
                    // bottom label, an English one or NewCityGuideActivity shows tvImg, and any
                    // other host leaves both labels as they were.
                    if (!song.pictureUrl.isNullOrEmpty()) {
                        if (activity is GuideAudioDetailActivity) {
                            if (!(activity as GuideAudioDetailActivity).isEn) {
                                tvImg.setVisible(false)
                                tvImgBottom.setVisible(true)
                            } else {
                                tvImg.setVisible(true)
                                tvImgBottom.setVisible(false)
                            }
                        } else if (activity is NewCityGuideActivity) {
                            tvImgBottom.setVisible(false)
                            tvImg.setVisible(true)
                        }
                    } else {
                        tvImg.setVisible(false)
                        tvImgBottom.setVisible(false)
                    }

                    tvDesc.text = song.copyright

                    // Each emission replaces these listeners, so a tap always acts on the latest
                    // song. A song with isAudition 0 opens the VIP dialog for users who are not
                    // VIP; otherwise the image dialog opens.
                    tvImg.setOnClickListener {
                        AppUtilsLy.userStateActivate(requireActivity()) {
                            if (song.isAudition == 0 && !isVIP()) {
                                VipEquityDialog.getInstance("导览页")
                                    ?.show(requireActivity().supportFragmentManager, "VipEquityDialog")
                            } else {
                                imageShowDialog(
                                    song.pictureUrl,
                                    song.markerName,
                                    song.markerId,
                                    song.copyright,
                                    song.modelUrl,
                                    song.subModel
                                )
                            }
                        }
                    }

                    tvImgBottom.setOnClickListener {
                        AppUtilsLy.userStateActivate(requireActivity()) {
                            if (song.isAudition == 0 && !isVIP()) {
                                VipEquityDialog.getInstance("导览页")
                                    ?.show(requireActivity().supportFragmentManager, "VipEquityDialog")
                            } else {
                                imageShowDialog(
                                    song.pictureUrl,
                                    song.markerName,
                                    song.markerId,
                                    song.copyright,
                                    song.modelUrl,
                                    song.subModel
                                )
                            }
                        }
                    }

                    // The correction screen gets the marker id, or the audio id when the marker id
                    // is null or empty.
                    tvIssue.setOnClickListener {
                        AppUtilsLy.userStateActivate(requireActivity()) {
                            requireContext().apply {
                                val intent = Intent(this, GuideErrorCorrectionActivity::class.java)
                                intent.putExtra("scenic_name", GuideActivity.scenicName)
                                intent.putExtra("scenic_id", song.scenicId)
                                intent.putExtra(
                                    "marker_id",
                                    if (song.markerId.isNullOrEmpty()) song.audioId else song.markerId
                                )
                                intent.putExtra("marker_name", song.markerName)
                                startActivity(intent)
                            }
                        }
                    }
                    // Visitors get the login dialog instead; unlike the other buttons, this one
                    // does not go through userStateActivate.
                    tvUploadImg.setOnClickListener {
                        if (isVisitor()) {
                            LoginDialog.getInstance()?.show(requireActivity().supportFragmentManager, "LoginDialog")
                        } else {
                            requireContext().apply {
                                val intent = Intent(this, UploadPictureActivity::class.java)
                                intent.putExtra("scenicId", GuideActivity.scenicId)
                                intent.putExtra("markerId", song.markerId)
                                intent.putExtra("markerName", song.markerName)
                                startActivity(intent)
                            }
                        }
                    }
                } else {
                    // Each intro entry is followed by a blank line, so ["A", "B"] becomes
                    // "A\n\nB\n\n"; a null list gives an empty description.
                    var description = ""
                    song.audioIntro?.forEach {
                        description += "$it\n\n"
                    }
                    // markerName!! throws if the song has no marker name.
                    setTabTwoData(
                        song.markerName!!,
                        description
                    )
                }
            }
        }
        // One full turn every 20 seconds at constant speed, repeating forever from 0°.
        playAnimator = ObjectAnimator.ofFloat(reRoute, "rotation", 0f, 360f)
        playAnimator?.duration = 20000
        playAnimator?.interpolator = LinearInterpolator()
        playAnimator?.repeatCount = ObjectAnimator.INFINITE
        playAnimator?.repeatMode = ObjectAnimator.RESTART
    }

    /**
     * Shows exactly one of the two tab layouts, by type.
     */
    private fun initData() {
        if (type == 1) {
            tabOne.visible()
            reTabTwo.gone()
        } else {
            tabOne.gone()
            reTabTwo.visible()
        }
    }


    /**
     * Title and image for tab one. The offline copy is used only when the host is
     * GuideAudioDetailActivity and the scenic is downloaded; otherwise imgUrl is loaded as given,
     * without checkImgBaseRrl.
     */
    fun setTabOneData(
        markerId: String,
        imgUrl: String?,
        title: String?,
        imgType: Int,
        resourceType: Int?,
        audioId: String?,
        tabType: String?
    ) {
        var url = imgUrl
        if (activity is GuideAudioDetailActivity && DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) {
            // resourceType 0 looks up the marker image; any other value looks up by tab type and
            // audio id, and both are asserted non-null. If the lookup returns null, the normalised
            // remote URL is used.
            url = if (resourceType == 0) {
                DownloadOfflineUtils.getScenicMarkerImg(GuideActivity.scenicId, markerId)
                    ?: AppUtilsLy.checkImgBaseRrl(imgUrl)
            } else {
                DownloadOfflineUtils.getScenicOtherImg(tabType!!, GuideActivity.scenicId, audioId!!)
                    ?: AppUtilsLy.checkImgBaseRrl(imgUrl)
            }
        }
        // Type 3 images are loaded as a screen-width square bitmap and cropped with UtilBitmap;
        // all other types get a circle crop with the logo placeholder.
        if (imgType != 3) {
            Glide.with(requireActivity()).load(url ?: "")
                .circleCrop()
                .placeholder(R.mipmap.ic_logo_play_bg)
                .into(scenicIm)
        } else {
            val imageView = scenicIm
            // 150 dp in pixels, worked out before the asynchronous load; the callback uses this
            // value and the captured imageView.
            val cropPx = DisplayUtils.dip2px(requireContext(), 150f)
            Glide.with(requireActivity()).asBitmap()
                .load(url ?: "")
                .into(object : CustomTarget<Bitmap>(
                    DisplayUtils.getScreenWidth(requireContext()),
                    DisplayUtils.getScreenWidth(requireContext())
                ) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val bitmap = UtilBitmap.cropBitmap(resource, cropPx)
                        imageView.setImageBitmap(bitmap)
                    }

                    // On failure the same logo image used as the placeholder elsewhere is shown.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        imageView.setImageResource(R.mipmap.ic_logo_play_bg)
                    }

                    // Left empty, so the view keeps the last bitmap when Glide clears the request.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }

        tvTabOneTitle.text = title
    }

    fun setTabTwoData(title: String, content: String) {
        tvTabTwoTitle.text = title
        // Focus moves to the title each time the text tab is filled.
        tvTabTwoTitle.requestFocus()
        tvTabTwoContent.text = content
        // The typeface is read again from assets on every call, once for each of the two views.
        tvTabTwoTitle.typeface = Typeface.createFromAsset(
            requireContext().assets,
            "guide_text.OTF"
        )
        tvTabTwoContent.typeface = Typeface.createFromAsset(
            requireContext().assets,
            "guide_text.OTF"
        )
    }

    /**
     * Null before onViewCreated and after onDestroyView, so the control methods below do nothing
     * then.
     */
    var playAnimator: ObjectAnimator? = null

    /**
     * A paused animator resumes from its current angle; a running or stopped one is ended and
     * started again, so it restarts from 0°.
     */
    fun playImgAnim() {
        if (playAnimator != null) {
            if (playAnimator?.isPaused == true) {
                playAnimator?.resume()
            } else {
                playAnimator?.end()
                playAnimator?.start()
            }
        }
    }

    /**
     * Pausing keeps the current angle for a later playImgAnim resume.
     */
    fun pausePlayAnim() {
        if (playAnimator != null) {
            playAnimator?.pause()
        }
    }

    /**
     * Cancel stops the rotation at its current angle without marking it paused, so a later
     * playImgAnim restarts from 0°.
     */
    fun canclePlayAnim() {
        if (playAnimator != null) {
            playAnimator?.cancel()
        }
    }

    private fun imageShowDialog(
        url: String?,
        markerName: String?,
        markerId: String?,
        copyright: String?,
        modelUrl: String? = null,
        subModel: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>?
    ) {
        // Null or empty URLs open nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val imageShowDialog = Dialog(requireContext(), R.style.ImageDialog)
        val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_show_image, null)
        val zoomImage = inflate.findViewById<ImageView>(R.id.zoom_image)
        val ivClose = inflate.findViewById<ImageView>(R.id.iv_close)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        val tvCopyright = inflate.findViewById<TextView>(R.id.tv_copyright)
        val tvShowModel = inflate.findViewById<TextView>(R.id.tv_show_model)

        tvCopyright.text = ""
        // Only a null modelUrl hides the model button; an empty string still shows it.
        tvShowModel.setVisible(modelUrl != null)
        if (TextUtils.isEmpty(copyright).not()) {
            tvCopyright.text = copyright
        }

        var filUrl: String? = "$url"
        // Offline lookup always uses the marker image here, whatever the resource type, and
        // asserts markerId non-null. The elvis branch runs only when the lookup returns null,
        // because the first let yields Unit otherwise.
        if (activity is GuideAudioDetailActivity && DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) {
            DownloadOfflineUtils.getScenicMarkerImg(GuideActivity.scenicId, markerId!!)?.let {
                filUrl = it
            } ?: let {
                filUrl = AppUtilsLy.checkImgBaseRrl(filUrl)
            }
            // Bound to this fragment's lifecycle; RESOURCE caches the decoded, transformed image
            // rather than the source data.
            Glide.with(this)
                .load(filUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(zoomImage)
        } else {
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(filUrl))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(zoomImage)
        }

        tvTitle.text = "$markerName"

        // Passes the marker id as "modelName" and adds the sub-models as JSON only when the list
        // is not empty.
        tvShowModel.setOnClickListener {
            requireActivity().apply {
                val intent = Intent(this, DrawerModelActivity::class.java)
                intent.putExtra("markerName", markerName)
                intent.putExtra("modelUrl", modelUrl)
                intent.putExtra("modelName", markerId)
                intent.putExtra("scenicId", GuideActivity.scenicId)
                if (!subModel.isNullOrEmpty()) {
                    intent.putExtra("subModels", GsonUtils.toJson(subModel))
                }
                startActivity(intent)
            }
        }

        ivClose.setOnClickListener {
            dismissImageDialog(imageShowDialog)
        }

        // Back presses and outside taps do not close the dialog; only ivClose does.
        imageShowDialog.setCancelable(false)
        imageShowDialog.show()
        // Window attributes are changed after show(), centring the dialog and making it full width
        // and height; window!! assumes the shown dialog has a window.
        val params: WindowManager.LayoutParams = imageShowDialog.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        imageShowDialog.window!!.attributes = params
        // The content view goes on the window directly, and the background is a translucent dark
        // colour from resources.
        imageShowDialog.window!!.setContentView(inflate)
        imageShowDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.alpha_70_black
                )
            )
        )
    }

    private fun dismissImageDialog(imageShowDialog: Dialog) {
        imageShowDialog.dismiss()
    }

    /**
     * The animator is cancelled and cleared before the view is destroyed, so it no longer points
     * at a view that is gone.
     */
    override fun onDestroyView() {
        playAnimator?.cancel()
        playAnimator = null
        super.onDestroyView()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_guide_audio_detail_tab
    }

    /**
     * BaseFragment hooks left empty; all setup happens in onViewCreated.
     */
    override fun onWidgetClick(view: View?) {

    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun initView() {

    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * This fragment does not register with the event bus.
     */
    override fun isBindEventBusHere(): Boolean {
        return false
    }
}
