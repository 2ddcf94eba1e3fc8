/*
 * Shows one of two tab layouts chosen by the "type" argument. Type 1 shows an image tab whose ring
 * can spin, and any other value shows a title and content tab. The view fields are looked up
 * lazily through requireView(), so they work only once the view exists. The viewCreate flag guards
 * the two public setters against being called before then. The spin starts in initData only when
 * MusicService.current_status is 0.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.widget.CircleImageView

class UniversityDetailTabFragment : BaseFragment() {

    /**
     * Stores the type in the arguments. onViewCreated reads it with requireArguments, which throws
     * if a fragment was created without arguments.
     */
    fun newInstance(type: Int): UniversityDetailTabFragment {
        val fragment = UniversityDetailTabFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Set to true in onViewCreated and never reset to false in this class.
     */
    private var viewCreate = false

    /**
     * Each view is found on first access and then cached. Touching it before the view exists
     * throws through requireView.
     */
    private val tabOne: LinearLayout by lazy {
        requireView().findViewById(R.id.tab_one)
    }
    private val reRoute: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_route)
    }
    private val scenicIm: CircleImageView by lazy {
        requireView().findViewById(R.id.scenic_im)
    }
    private val tvTabOneTitle: TextView by lazy {
        requireView().findViewById(R.id.tv_tab_one_title)
    }
    private val reTabTwo: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_tab_two)
    }
    private val tvTabTwoTitle: TextView by lazy {
        requireView().findViewById(R.id.tv_tab_two_title)
    }
    private val tvTabTwoContent: TextView by lazy {
        requireView().findViewById(R.id.tv_tab_two_content)
    }

    override fun getContentViewLayoutId() = R.layout.fragment_university_detail_tab

    private var type = 1

    override fun isBindEventBusHere() = false

    override fun initView() {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getHttpData(activityIntent: Context?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is absent, which falls through to the second tab.
        type = requireArguments().getInt("type")
        viewCreate = true
        initData()
    }

    override fun onWidgetClick(view: View?) {

    }

    private fun initData() {
        if (type == 1) {
            tabOne.visible()
            reTabTwo.gone()

            if (MusicService.current_status == 0) {
                playImgAnim()
            }
        } else {
            tabOne.gone()
            reTabTwo.visible()
        }
    }

    fun setTabOneData(imgUrl: String, title: String) {
        // Calls made before the view exists are dropped, not queued for later.
        if (!viewCreate) return
        Glide.with(requireContext()).load(imgUrl+"").into(scenicIm)
        tvTabOneTitle.text = title
    }

    fun setTabTwoData(title: String, content: String) {
        if (!viewCreate) return
        tvTabTwoTitle.text = title
        tvTabTwoContent.text = content
    }

    fun playImgAnim() {
        // Cancelling first means a repeated call restarts the spin instead of stacking animations.
        canclePlayAnim()
        // The pivot at 0.5 of the view's own size is its center. With the linear interpolator
        // below, it turns one full circle every 20000 ms at a steady speed, forever.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 20000
        rotateAnimation.repeatCount = Animation.INFINITE
        reRoute.startAnimation(rotateAnimation)
    }

    fun canclePlayAnim(){
        // animation is null when nothing has been started on the view.
        if (reRoute.animation != null){
            reRoute.animation.cancel()
        }
    }
}
