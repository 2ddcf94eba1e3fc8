/*
 * Base activity for the app's screens, supplying shared setup and a draggable floating player
 * ball. onCreate applies the locale and enter transition, sets the layout, runs the subclass hooks
 * initBundleData, initView and getHttpData, and registers with EventBus and NetworkManager. The
 * ball is shown only when isShowFloat() is true and the "play_view" key in KVUtils holds
 * PlayViewData JSON. That stored data picks the cover image and the screen a cover tap opens,
 * while MusicService.current_status picks the play or pause icon and the spin animation. The
 * ball's position lives in LoadingApp static fields, so each activity draws it in the same place.
 * EventMessage code 35 and MusicEvent codes 19 and 21 refresh or remove the ball from outside.
 */
package com.talmeren.walkman.lding.rerxmvp.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.NetworkInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.entity.PlayContinuouslyData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.CityGuideActivity
import com.talmeren.walkman.lding.ui.CityGuideAudioDetailFragment
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.WalkingRouteActivity
import com.talmeren.walkman.lding.ui.ai.AiMusicActivity
import com.talmeren.walkman.lding.ui.funny.FunnyDetailActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.redline.RedLineDetailActivity
import com.talmeren.walkman.lding.ui.university.UniversityAudioDetailActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.network.NetworkManager
import com.talmeren.walkman.lding.utils.network.NetworkObserver
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAppCompatActivity : AppCompatActivity(), ActBaseView, View.OnClickListener,
    NetworkObserver {
    /**
     * Used as the log tag. Subclasses may override it.
     */
    open var TAG: String = javaClass.simpleName + "...."

    /**
     * Assigned after initBundleData and setContentView have run, so it is still null inside them.
     */
    protected var mContext: Context? = null

    /**
     * Assigned only in onCreate and only when isShowFloat() is true. Every float-ball path that
     * dereferences it with !! is gated by isShowFloat() or by floatView having been built.
     */
    private var reRoot: ViewGroup? = null

    /**
     * Built once per activity instance on the first successful floatButtonShow, then detached and
     * re-added rather than rebuilt.
     */
    private var floatView: View? = null
    /**
     * Holds the layout params from the first show. A later re-add reuses them, so the ball comes
     * back where it was last laid out.
     */
    private var lp: FrameLayout.LayoutParams? = null
    private var imFloatPlay: ImageView? = null
    private var playImg: CircleImageView? = null
    private var imFloatClose: ImageView? = null
    private var isMove = false
    /**
     * touchX/touchY are view-local coordinates from ACTION_DOWN, used to hit-test the ball's child
     * icons. touchX2/touchY2 are raw screen coordinates, used for the drag threshold on ACTION_UP.
     */
    private var touchX = 0
    private var touchY = 0
    private var touchX2 = 0
    private var touchY2 = 0

    /**
     * If the ImmersionBar setup below throws, this stays uninitialized, and any later read of it
     * throws.
     */
    lateinit var mImmersionBar: ImmersionBar


    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before initBundleData, so only a value of isEn set during construction takes effect
        // here; values read from intent extras come too late. The changed configuration then
        // applies to resources inflated by setContentView.
        if (!isEn) {
            val config: Configuration = resources.configuration
            val dm: DisplayMetrics = resources.displayMetrics
            config.setLocale(Locale.CHINESE)
            resources.updateConfiguration(config, dm)
        } else {
            val config: Configuration = resources.configuration
            val dm: DisplayMetrics = resources.displayMetrics
            config.setLocale(Locale.ENGLISH)
            resources.updateConfiguration(config, dm)
        }


        // The same mode-to-animation mapping is repeated in finish(), but only this copy has a
        // RIGHT_LEFT branch.
        if (toggleOverridePendingTransition()) {
            when (getOverridePendingTransitionType()) {
                TransitionMode.LEFT -> overridePendingTransition(
                    R.anim.left_in,
                    R.anim.left_out
                )
                TransitionMode.RIGHT -> overridePendingTransition(
                    R.anim.right_in,
                    R.anim.right_out
                )
                TransitionMode.TOP -> overridePendingTransition(
                    R.anim.top_in,
                    R.anim.top_out
                )
                TransitionMode.BOTTOM -> overridePendingTransition(
                    R.anim.bottom_in,
                    R.anim.bottom_out
                )
                TransitionMode.SCALE -> overridePendingTransition(
                    R.anim.scale_in,
                    R.anim.scale_out
                )
                TransitionMode.FADE -> overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                TransitionMode.RIGHT_LEFT -> overridePendingTransition(
                    R.anim.in_from_right,
                    R.anim.out_to_left
                )


                else -> {}
            }
        }
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so subclasses must not touch views here. intent.extras may
        // be null.
        initBundleData(intent.extras)
        // Returning -1 lets a subclass set its own content view.
        if (getContentViewLayoutId() != -1) {
            setContentView(getContentViewLayoutId())
        }
        mContext = this
        supportActionBar?.hide()
        try {
            // A failure here is only printed and creation continues.
            mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
            mImmersionBar.init() //所有子类都将继承这些相同的属性
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the layout and status bar are set up, but before reRoot is captured and
        // before getHttpData.
        initView()


        if (isShowFloat()) {
            // The float ball is always attached to the window's content frame, not to the subclass
            // layout.
            reRoot = findViewById(android.R.id.content)
        }


        getHttpData(mContext)

        // GuideActivity and ProgramActivity register once here and unregister in onDestroy, so
        // they still get events while stopped. Every other class registers in onStart and
        // unregisters in onStop. Keeping the two paths exclusive means each register has exactly
        // one matching unregister.
        if (isBindEventBus() && (this is GuideActivity || this is ProgramActivity)) {
            EventBus.getDefault().register(this)
        }

        // Sets RESULT_OK with no data up front. A subclass can still overwrite it before
        // finishing.
        if (isResultOK()) {
            setResult(Activity.RESULT_OK, null)
        }

        // Called with no ids, so the base loop does nothing. A subclass that overrides it can pass
        // its view ids here.
        addOnClickListeners()
        // The manager is initialized on each activity's creation, because onDestroy clears its
        // singleton.
        NetworkManager.getInstance()?.initialized(this)

        NetworkManager.getInstance()?.registerNetworkObserver(this)
    }

    /**
     * 添加点击事件
     */
    protected open fun addOnClickListeners(vararg ids: Int) {
        // Ids that aren't found in the current layout are skipped by the safe call.
        for (id in ids) {
            val view = findViewById<View>(id)
            view?.setOnClickListener(this)
        }
    }


    override fun onStart() {
        super.onStart()
        // Mirrors the registration in onCreate: only classes that did not register there register
        // here.
        if (isBindEventBus() && this !is GuideActivity && this !is ProgramActivity) {
            EventBus.getDefault().register(this)
        }
    }

    protected abstract fun getContentViewLayoutId(): Int




    override fun onRestart() {
        super.onRestart()
    }

    /**
     * A second EventMessage subscriber. EventBus delivers every EventMessage to both this method
     * and myEventBusMessage, and the empty when means this one acts on no code.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun eventBusMessage(eventMessage: EventMessage) {
        when (eventMessage.code) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the ball each time the screen returns to the foreground. A ball closed or
        // changed on another screen, through "play_view", is therefore reflected here.
        floatButtonShow()

    }

    /**
     * True while this activity considers its ball shown. It gates setFloatBottonImg and
     * setFloatBottonStatues, and it stops the delayed reshow in updateFloatImageViewData.
     */
    private var floatBottonShow = false

    /**
     * 加载图标
     */
    fun setFloatBottonImg(redlineImg: String?) {
        // The "" prefix turns a null URL into the text "null" instead of passing null to Glide.
        if (floatBottonShow) {
            setFloatImgUrl("" + redlineImg)
        }
    }

    /**
     * 悬浮球转动
     */
    var playImgRotation: ObjectAnimator? = null

    private fun playImgAnim() {
        // Rewrites the stored play data from the current song before spinning. floatButtonShow
        // sets floatBottonShow to true before reaching here, which stops updateFloatImageViewData
        // from scheduling another show on WalkingRouteActivity.
        updateFloatImageViewData()
        if (playImgRotation == null) {
            playImgRotation = ObjectAnimator.ofFloat(playImg, "rotation", 0f, 360f)
            playImgRotation?.run {
                // One full turn every 12 s, repeated without end and restarted from 0° each cycle.
                duration = 12000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
        // start() on an animator that is already built restarts it from 0°.
        playImgRotation?.start()
    }

    private fun canclePlayAnim() {
        Log.d(TAG, "canclePlayAnim: ")
        // cancel() leaves the image at whatever angle it had reached.
        playImgRotation?.cancel()
    }

    /**
     * 设置悬浮球handler
     */
    fun floatButtonShow(isCheck: Boolean = true) {
        // There are three outcomes: hide the ball, re-attach the ball already built, or build it
        // for the first time. Passing isCheck = false always hides it.
        if (isShowFloat() && isCheck) {

            /**
             * 获取存储的播放数据
             */
            val playViewDataS = KVUtils.getInstance()!!.getString("play_view", "")

            // An empty "play_view" means nothing to show, which sends this call to the hide branch
            // below.
            if (playViewDataS?.length!! > 0) {
                // Reuse path. It refreshes the icon and animation, then re-adds the view only if
                // it was detached earlier by a close tap, event 35 or removeFloatButton.
                if (floatView != null) {
                    floatBottonShow = true
                    setFloatBottonStatues()
                    if (reRoot!!.indexOfChild(floatView!!) == -1) {
                        reRoot!!.addView(floatView, lp)
                    }
                    return
                }
                // Set before playImgAnim runs, so the WalkingRouteActivity reshow in
                // updateFloatImageViewData does not fire again.
                floatBottonShow = true
                val inflater = LayoutInflater.from(this)
                // Inflated without a parent, so the root's layout attributes are ignored and lp,
                // set below, decides size and position.
                floatView = inflater.inflate(R.layout.float_button, null)
                imFloatPlay = floatView!!.findViewById(R.id.im_float_play)
                playImg = floatView!!.findViewById(R.id.play_img)
                imFloatClose = floatView!!.findViewById(R.id.im_float_close)
                // Status 1 shows the play icon with no spin, and status 0 shows the pause icon and
                // spins. Any other value leaves the layout's default icon.
                if (MusicService.current_status == 1) {
                    imFloatPlay!!.setImageResource(R.mipmap.float_play_icon)
                    canclePlayAnim()
                } else if (MusicService.current_status == 0) {
                    playImgAnim()
                    imFloatPlay!!.setImageResource(R.mipmap.float_pause_icon)
                }


                val playViewString = KVUtils.getInstance()!!.getString("play_view")

                val gsonE = GsonFactory.getSingletonGson()
                val listTypeEn: Type = object : TypeToken<PlayViewData?>() {}.type
                // Parsed once here, for the cover image below. The tap handler re-reads the key
                // because it may have changed by then.
                val playViewData: PlayViewData = gsonE.fromJson(playViewString, listTypeEn)

                // DOWN records the start points, MOVE drags the ball, and UP counts as a tap only
                // when the finger stayed within 20 px on both axes.
                floatView!!.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // event.x/y are relative to floatView, the same space
                            // isTouchPointInView uses for the child views' left/top.
                            touchX = event.x.toInt()
                            touchY = event.y.toInt()
                            touchX2 = event.rawX.toInt()
                            touchY2 = event.rawY.toInt()
                            isMove = false
                            // These shared LoadingApp fields are the drag anchor; each MOVE
                            // measures its delta from them.
                            LoadingApp.floatPlayerLastX = event.rawX.toInt()
                            LoadingApp.floatPlayerLastY = event.rawY.toInt()
                        }
                        MotionEvent.ACTION_UP -> {
                            // Example: down at raw (500, 800) and up at (515, 812) moved 15 and 12
                            // px, so it is a tap. Up at (525, 800) moved 25 px, so it is a drag
                            // and all tap handling is skipped.
                            isMove = abs(event.rawX - touchX2) > 20f || abs(event.rawY - touchY2) > 20f
                            if (!isMove) {
                                // Close icon: detaches the ball, clears "play_view" and sends
                                // command 7. Only when no guide screen is open does it also reset
                                // the continuous-play state and save speed "1.0".
                                if (isTouchPointInView(imFloatClose!!, touchX, touchY)) {
                                    reRoot!!.removeView(floatView)
                                    if (!LoadingApp.isGuideOpen) {
                                        disLPlay()
                                        AppUtilsLy.saveSpeed("1.0", "")
                                    }
                                    canclePlayAnim()
                                    val playViewData = ""
                                    // An empty value makes every later floatButtonShow, on any
                                    // screen, hide the ball until new play data is stored.
                                    KVUtils.getInstance()!!.putString("play_view", playViewData)
                                    sendBroadcastOnCommand(this, 7)
                                }


                                // Flips the icon and spin first, then broadcasts. Status 1 gets
                                // command 3, and status 0 gets command 1.
                                if (isTouchPointInView(imFloatPlay!!, touchX, touchY)) {
                                    if (MusicService.current_status == 1) {
                                        imFloatPlay!!.setImageResource(R.mipmap.float_pause_icon)
                                        playImgAnim()
                                        sendBroadcastOnCommand(this, 3)

                                    } else if (MusicService.current_status == 0) {
                                        canclePlayAnim()
                                        imFloatPlay!!.setImageResource(R.mipmap.float_play_icon)
                                        sendBroadcastOnCommand(this, 1)
                                    }

                                }

                                // A tap on the cover re-reads "play_view", since
                                // updateFloatImageViewData may have rewritten it, and then routes
                                // by showType.
                                if (isTouchPointInView(playImg!!, touchX, touchY)) {
                                    val playViewDataS = KVUtils.getInstance()!!.getString("play_view")

                                    val gson = GsonFactory.getSingletonGson()
                                    val listType: Type = object : TypeToken<PlayViewData?>() {}.type
                                    val playViewData: PlayViewData = gson.fromJson(playViewDataS, listType)
                                    val bundle = Bundle()

                                    // Routing by showType: CITY_GUIDE or CITY_GUIDE_DETAIL, then
                                    // "5", "6", "7", then NEW_CITY_GUIDE. Anything else falls
                                    // through to the guide or navigation branch at the end.
                                    if (playViewData?.showType == RouterUtils.MediaType.CITY_GUIDE.type.toString()
                                        || playViewData?.showType == RouterUtils.MediaType.CITY_GUIDE_DETAIL.type.toString()
                                    ) {
                                        //city_guide
                                        bundle.putString(
                                            "cityName", playViewData?.scenicName
                                        )
                                        // UiPage.init is force-unwrapped here, unlike the safe
                                        // call in the "6" branch.
                                        val page = UiPage.init(this)
                                        page!!.withBunld(
                                            this,
                                            CityGuideActivity::class.java, bundle, false
                                        )

                                    } else if (playViewData?.showType == "5") {
                                        bundle.putString("funnyId", playViewData?.scenicId)
                                        bundle.putString("funnyImg", playViewData?.img)
                                        val page = UiPage.init(this)
                                        page!!.withBunld(
                                            this,
                                            FunnyDetailActivity::class.java,
                                            bundle,
                                            false
                                        )
                                    } else if (playViewData?.showType == "6") {
                                        bundle.putString("redlineId", playViewData?.scenicId)
                                        bundle.putString("redlineImg", playViewData?.img)
                                        bundle.putString("redAudioId", playViewData?.scenicName)
                                        val page = UiPage.init(this@BaseAppCompatActivity)
                                        page?.withBunld(
                                            this@BaseAppCompatActivity,
                                            RedLineDetailActivity::class.java,
                                            bundle,
                                            false
                                        )
                                    }else if (playViewData?.showType == "7") {
                                        // For the AI music entry: nothing happens on
                                        // AiMusicActivity itself. Elsewhere, the screen opens only
                                        // when GlobalLiveData already holds AI music data, and the
                                        // stored type is passed as "musicData".
                                        if (playViewData?.scenicId=="AI_MUSIC") {
                                            if (this is AiMusicActivity){
                                                ViseLog.e("在本页不处理")
                                            }else {
                                                if (GlobalLiveData.aiBotMusicData.value != null){
                                                    val intent = Intent(this, AiMusicActivity::class.java)
                                                    intent.putExtra("musicData", playViewData.type)
                                                    startActivity(intent)
                                                }
                                            }

                                        } else {
                                            // The callback re-reads "play_view" when it runs. When
                                            // isChinaVIP() is true and the stored type is 2, it
                                            // shows the VIP dialog instead of opening the detail
                                            // screen.
                                            AppUtilsLy.userStateActivate("世界名校", this) {
                                                val gson1 = GsonFactory.getSingletonGson()
                                                val listType1: Type  = object : TypeToken<PlayViewData?>(){}.getType()
                                                val universityData = gson1.fromJson<PlayViewData>(KVUtils.getInstance()!!.getString("play_view"), listType1 )

                                                ViseLog.e("universityType="+universityData.type+"---"+isChinaVIP())
                                                if (isChinaVIP() && universityData.type==2) {
                                                    val instance = VipEquityDialog.getInstance("世界名校")
                                                    instance?.show(
                                                        this.supportFragmentManager,
                                                        "VipEquityDialog"
                                                    )
                                                } else {
                                                    val intent = Intent(
                                                        this,
                                                        UniversityAudioDetailActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        "universityId",
                                                        universityData.scenicId
                                                    )
                                                    intent.putExtra(
                                                        "audioId",
                                                        universityData.scenicName
                                                    )
                                                    startActivity(intent)
                                                }
                                            }

                                        }
                                    } else if (playViewData?.showType == RouterUtils.MediaType.NEW_CITY_GUIDE.type.toString()) {
                                        // When this activity is already NewCityGuideActivity, the
                                        // detail fragment is shown over it instead of starting
                                        // another instance.
                                        if (this is NewCityGuideActivity){
                                            AppUtilsLy.userStateActivate("城市观光",this){
                                                CityGuideAudioDetailFragment().show((this as NewCityGuideActivity).supportFragmentManager,"")
                                            }
                                        }else{
                                            val intent = Intent(this, NewCityGuideActivity::class.java)
                                            intent.putExtra("guideId",playViewData?.scenicId)
                                            startActivity(intent)
                                        }

                                    } else {
                                        // When a guide screen is open, the detail screen is built
                                        // from GuideActivity's static data; if dataRsp is null the
                                        // tap does nothing. Otherwise the navigation page needs
                                        // scenicId, scenicName and showType all non-null, because
                                        // each is force-unwrapped.
                                        if (LoadingApp.isGuideOpen) {
                                            if (GuideActivity.dataRsp != null) {
                                                val intent = Intent(
                                                    this@BaseAppCompatActivity,
                                                    GuideAudioDetailActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "SCENIC_DATA",
                                                    GuideActivity.dataRsp as Serializable?
                                                )
                                                intent.putExtra(
                                                    "SCENIC_DETAIL",
                                                    GuideActivity.scenicDetailsRsp?.content as Serializable?
                                                )
                                                intent.putExtra("isEn", playViewData.isEn)
                                                intent.putExtra("isMuseum", GuideActivity.isMuseum)
                                                startActivity(intent)
                                            }
                                        } else {
                                            ViseLog.e(playViewData?.isEn)
                                            AppUtilsLy.goToTheNavigationPage(
                                                this,
                                                playViewData.scenicId!!, playViewData.scenicName!!
                                                , playViewData.showType!!, false, null
                                                , false, true, null, playViewData.isEn, false,
                                                playViewData.isMuseum
                                            )
                                        }
                                    }
                                }
                            }

                            // Reset so the next gesture starts as a tap.
                            isMove = false

                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Each MOVE shifts all four edges by the finger's raw delta since the
                            // last event. The clamps below then keep the ball inside the screen
                            // without changing its size.
                            isMove = true

                            val dx = event.rawX.toInt() - LoadingApp.floatPlayerLastX
                            val dy = event.rawY.toInt() - LoadingApp.floatPlayerLastY

                            LoadingApp.floatPlayerLeft = v.left + dx
                            LoadingApp.floatPlayerTop = v.top + dy

                            LoadingApp.floatPlayerRight = v.right + dx
                            LoadingApp.floatPlayerBottom = v.bottom + dy



                            // Example: a 180 px wide ball at left 900 on a 1080 px screen dragged
                            // +50 gives right 1130. The right-edge clamp then sets right 1080 and
                            // left 900.
                            if (LoadingApp.floatPlayerLeft < 0) {
                                LoadingApp.floatPlayerLeft = 0
                                LoadingApp.floatPlayerRight = LoadingApp.floatPlayerLeft + v.width
                            }

                            if (LoadingApp.floatPlayerRight > AutoSizeConfig.getInstance().getScreenWidth()) {
                                LoadingApp.floatPlayerRight = AutoSizeConfig.getInstance().getScreenWidth()
                                LoadingApp.floatPlayerLeft = LoadingApp.floatPlayerRight - v.width
                            }

                            if (LoadingApp.floatPlayerTop < 0) {
                                LoadingApp.floatPlayerTop = 0
                                LoadingApp.floatPlayerBottom = LoadingApp.floatPlayerTop + v.height
                            }

                            if (LoadingApp.floatPlayerBottom > AutoSizeConfig.getInstance().getScreenHeight()) {
                                LoadingApp.floatPlayerBottom = AutoSizeConfig.getInstance().getScreenHeight()
                                LoadingApp.floatPlayerTop = LoadingApp.floatPlayerBottom - v.height
                            }
                            // Writes the clamped edges into this view's params. Because they are
                            // stored in LoadingApp, a ball built later on another screen starts at
                            // the same spot.
                            setViewLocation(
                                v,
                                LoadingApp.floatPlayerLeft,
                                LoadingApp.floatPlayerTop,
                                LoadingApp.floatPlayerRight,
                                LoadingApp.floatPlayerBottom
                            )
                            // Moves the anchor, so the next MOVE delta is measured from this
                            // point.
                            LoadingApp.floatPlayerLastX = event.rawX.toInt()
                            LoadingApp.floatPlayerLastY = event.rawY.toInt()
                        }
                    }

                    // Consuming every event keeps MOVE and UP coming to this listener; taps are
                    // handled only through the UP branch above.
                    return@setOnTouchListener true

                }
                /**
                 * 设置悬浮球封面
                 */
                val image = playViewData?.img
                // Cover choice, in order: an offline image when a song is playing and its scenic
                // is downloaded, then the song's pictureUrl, then the stored img only when no song
                // exists. A non-empty img requires scenicId to be non-null.
                if (image.isNullOrEmpty()) {
                    playImg!!.setImageResource(R.mipmap.ic_logo_play_bg)
                } else {
                    var guideOfflineUrl: String? = null
                    if (MusicService.song != null && DownloadOfflineUtils.isScenicOffline(playViewData.scenicId!!)){
                        guideOfflineUrl = DownloadOfflineUtils.getScenicOtherImg(
                            MusicService.song?.tabType?:""
                            , playViewData.scenicId!!
                            , MusicService.song?.audioId!!
                        )
                    }

                    if (guideOfflineUrl == null) {
                        guideOfflineUrl =
                            if (MusicService.song == null) {
                                playViewData.img!!
                            } else {
                                MusicService.song?.pictureUrl
                            }

                    }
                    setFloatImgUrl("" + guideOfflineUrl)

                }
                // Fresh params on the first show. Margins are filled in after addView and
                // reassigned to the view below.
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                reRoot!!.addView(floatView, lp)
                // All four saved edges at or below 0 means no drag has happened yet. The default
                // is 585dp from the top and 126dp in from the right edge, e.g. on a 1080 px, 3x
                // screen the left margin is 1080 − 378 = 702 px.
                val noSavedLocation = LoadingApp.floatPlayerLeft <= 0 && LoadingApp.floatPlayerTop <= 0 &&
                        LoadingApp.floatPlayerRight <= 0 && LoadingApp.floatPlayerBottom <= 0
                lp!!.topMargin =
                    if (noSavedLocation)
                        AutoSizeUtils.dp2px(this, 585f) else LoadingApp.floatPlayerTop
                if (noSavedLocation) {
                    lp!!.leftMargin =
                        AutoSizeConfig.getInstance().getScreenWidth() - AutoSizeUtils.dp2px(this, 126f)
                } else {
                    lp!!.leftMargin = LoadingApp.floatPlayerLeft
                }
                // Reassigning the params makes the new margins take effect.
                floatView!!.layoutParams = lp

                // Syncs the icon and spin with the current status once more.
                setFloatBottonStatues()
            } else {
                // Hides the ball when nothing is stored; a built view is only detached, not
                // destroyed.
                floatBottonShow = false
                if (floatView != null) {
                    reRoot!!.removeView(floatView)
                }
            }
        } else {
            floatBottonShow = false
            if (floatView != null) {
                reRoot!!.removeView(floatView)
            }

        }
        // Logs true when no ball view was ever built on this screen.
        ViseLog.e("删除悬浮球" + if (floatView != null) false else true)
    }


    /**
     * 设置View的位置
     *
     * @param size
     */
    private fun setViewLocation(size: Float) {
        //设置左边位置
        if (LoadingApp.floatPlayerLeft <= 0 && LoadingApp.floatPlayerTop <= 0 && LoadingApp.floatPlayerRight <= 0 && LoadingApp.floatPlayerBottom <= 0) {
            // Same default spot as a first show in floatButtonShow, used when no position has been
            // saved.
            lp!!.topMargin = AutoSizeUtils.dp2px(this, 585f)
            lp!!.leftMargin = AutoSizeConfig.getInstance().getScreenWidth() - AutoSizeUtils.dp2px(this, 126f)
        } else {
            lp!!.topMargin = LoadingApp.floatPlayerTop
            // Width 113 is the only size that nudges the ball. If its right edge is within 33dp of
            // the screen edge, it shifts left by 33dp. On a 3x screen that is 99 px, so floatPlayerRight
            // above 981 on a 1080 px screen moves leftMargin 99 px left.
            if (size == 113f) {
                if (LoadingApp.floatPlayerRight > AutoSizeConfig.getInstance()
                        .getScreenWidth() - AutoSizeUtils.dp2px(this, 33f)
                ) {
                    lp!!.leftMargin = LoadingApp.floatPlayerLeft - AutoSizeUtils.dp2px(this, 33f)
                } else {
                    lp!!.leftMargin = LoadingApp.floatPlayerLeft
                }
            } else {
                lp!!.leftMargin = LoadingApp.floatPlayerLeft
            }
        }
        // Only the width is forced to size dp; the height keeps lp's value. It needs lp and
        // floatView to have been built already.
        lp!!.width = AutoSizeUtils.dp2px(this, size)
        floatView!!.layoutParams = lp!!
    }

    /**
     * Hit test in the parent's coordinate space, with inclusive bounds. Example: a child at left
     * 100, top 0, measured 40×40 is hit for x 100–140 and y 0–40.
     */
    private fun isTouchPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //view 的右边 和下边的位置
        val right = view.left + view.measuredWidth
        val bottom = view.top + view.measuredHeight

        return y >= view.top && y <= bottom && x >= view.left && x <= right
    }

    private fun setViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {

        // Fixes the size to the given edges and sets the margins to each parent edge. Example:
        // edges 900/500/1080/680 in a 1080×1920 parent give a 180×180 view with margins 900, 500,
        // 0 and 1240. The view must be attached, because of the parent cast.
        val layoutParams = FrameLayout.LayoutParams(right - left, bottom - top)

        val parent = view.parent as View
        layoutParams.setMargins(left, top, parent.width - right, parent.height - bottom)
        view.layoutParams = layoutParams
    }

    /**
     * 关闭悬浮球
     *
     * @param eventMessage 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessage) {
        when (eventMessage.code.toInt()) {
                35 ->{
                    if (isShowFloat()) {
                        val song = LoadingApp.recommendGuide
                        if ((song != null) && LoadingApp.songList.isNotEmpty()){
                            if (LoadingApp.songList[0].scenicId != song.scenicId){
                                AppUtilsLy.saveSpeed("1.0", "")
                            }
                        }
                        ViseLog.e("删除悬浮球" + if (floatView != null) false else true)
                        KVUtils.getInstance()!!.putString("play_view", "")
                        if (floatView != null) {
                            ViseLog.e("删除悬浮球2")
                            reRoot!!.removeView(floatView)
                            floatBottonShow = false
                        }
                    }
                }
            }
    }



    /**
     * check悬浮球是否显示
     *
     */
    fun getFloatButtonShow(): Boolean {
        // Reports this activity's flag only, not whether play data is stored.
        return floatBottonShow
    }

    /**
     * 设置播放状态
     *
     */
    fun setFloatBottonStatues() {
        // Does nothing before the ball is inflated or while it is hidden. Status 0 gives the pause
        // icon and spin, status 1 the play icon and no spin, and other values leave both as they
        // are.
        if (isShowFloat() && floatBottonShow) {
            if (imFloatPlay == null) return
            when (MusicService.current_status) {
                0 -> {
                    imFloatPlay!!.setImageResource(R.mipmap.float_pause_icon)
                    playImgAnim()
                }
                1 -> {
                    imFloatPlay!!.setImageResource(R.mipmap.float_play_icon)
                    canclePlayAnim()
                }
                else -> {
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Resyncs the icon and spin when focus returns, e.g. after a dialog closes.
        // WalkingRouteActivity is left out.
        if (isShowFloat() && hasFocus) {
            if (imFloatPlay != null) {
                if (this !is WalkingRouteActivity) {
                    when (MusicService.current_status) {
                        0 -> {
                            playImgAnim()
                            imFloatPlay!!.setImageResource(R.mipmap.float_pause_icon)
                        }
                        1 -> {
                            imFloatPlay!!.setImageResource(R.mipmap.float_play_icon)
                            canclePlayAnim()

                        }
                        else -> {
                        }
                    }
                }

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBaseMessage(musicEvent: MusicEvent) {
        // Code 19 re-checks continuous play through refFloatButton, and code 21 refreshes the
        // stored data and cover. Code 1 and all other codes are ignored.
        when (musicEvent.code.toInt()) {
            19
            -> {
                if (isShowFloat()) {
                    refFloatButton()
                }
            }
            1 -> {}
            21 -> {
                if (isShowFloat()) {
                    updateFloatImageViewData()
                }
            }

            else -> {

            }
        }

    }


    /**
     * 修改悬浮球数据
     */
    fun updateFloatImageViewData() {
        val playViewData = KVUtils.getInstance()!!.getString("play_view")

        // Returns early when the ball was closed, so a song change does not bring back play data
        // the user removed.
        if (playViewData.isNullOrEmpty()) return
        //存储播放界面数据
        val playData = PlayViewData()
        // Falls back to the song's id when it has no scenicId. With no current song, both are
        // null.
        playData.scenicId = if (MusicService.song?.scenicId.isNullOrEmpty()) {
            MusicService.song?.id
        } else {
            MusicService.song?.scenicId
        }
        // A null song or resourceType is stored as the text "null".
        playData.showType = MusicService.song?.resourceType.toString()
        playData.scenicName = ""



        if (!playViewData.isNullOrEmpty()) {
            val gson = GsonFactory.getSingletonGson()
            val listType: Type = object : TypeToken<PlayViewData?>() {}.type
            val playViewData2: PlayViewData = gson.fromJson(playViewData, listType)
            // Keeps the fields the song doesn't carry (scenicName, isEn, isMuseum, type) from the
            // previously stored data.
            playData.scenicName = playViewData2.scenicName
            playData.isEn = playViewData2.isEn
            playData.isMuseum = playViewData2.isMuseum
            playData.type = playViewData2.type
            ViseLog.e("已有更改悬浮球数据"+playViewData2.isEn)
        }


        playData.img = MusicService.song?.pictureUrl
        // Overwrites the stored data with the merged result, which the cover-tap routing reads
        // afterwards.
        KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playData))


        /**
         * 设置悬浮球封面
         */
        var scenicOtherImg = MusicService.song?.pictureUrl
        // Before the ball is inflated, playImg is null and only the stored data is updated.
        playImg?.run {

            if (scenicOtherImg.isNullOrEmpty()) {
                setImageResource(R.mipmap.ic_logo_play_bg)
            } else {

                // For downloaded scenics, resourceType 0 uses the marker image for
                // GuideActivity.scenicId, and other types use the tab/audio image. Each lookup
                // falls back to pictureUrl when it returns null.
                if (DownloadOfflineUtils.isScenicOffline(playData.scenicId!!)) {
                    if (MusicService.song?.resourceType == 0) {
                        scenicOtherImg = DownloadOfflineUtils.getScenicMarkerImg(
                            GuideActivity.scenicId, MusicService.song?.markerId!!
                        ) ?: scenicOtherImg
                    } else {
                        scenicOtherImg =
                            DownloadOfflineUtils.getScenicOtherImg(
                                MusicService.song?.tabType ?: ""
                                , playData.scenicId!!
                                , MusicService.song?.audioId!!
                            ) ?: scenicOtherImg
                    }
                }
                setFloatImgUrl("" + scenicOtherImg)
            }
        }
        //步行路线页延迟显示悬浮球
        if (this is WalkingRouteActivity) {
            // On WalkingRouteActivity a ball not yet shown is shown 500 ms later. lifecycleScope
            // cancels the delay if the activity is destroyed first.
            if (floatBottonShow) return
            lifecycleScope.launch {
                delay(500)
                floatButtonShow()
            }
        }

    }

    private fun setFloatImgUrl(head: String?) {
        // Glide.with(this) ties the request to this activity's lifecycle. The loaded bitmap is
        // cropped before it is shown in playImg.
        Glide.with(this)
            .asBitmap()
            .load(head)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The crop is given one third of the bitmap's width, e.g. 100 for a 300 px
                    // wide image.
                    val cropBitmap = UtilBitmap.cropBitmap(resource, resource.width / 3)
                    playImg!!.setImageBitmap(cropBitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed load shows the default logo background.
                    playImg!!.setImageResource(R.mipmap.ic_logo_play_bg)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 删除悬浮球
     */
    fun removeFloatButton() {
        // Leaves "play_view" untouched, so the next onResume brings the ball back.
        if (floatView != null) {
            reRoot!!.removeView(floatView)
            floatBottonShow = false
        }
    }


    /**
     * 重置悬浮球handler
     */
    private fun refFloatButton() {
        val playViewDS = KVUtils.getInstance()!!.getString("play_view")

        // Empty stored data hides a ball that is still shown and stops there.
        if (TextUtils.isEmpty(playViewDS)) {
            if (floatBottonShow) {
                if (floatView != null) {
                    reRoot!!.removeView(floatView)
                    floatBottonShow = false
                }
            }
            return
        }

        val gson = GsonFactory.getSingletonGson()
        val listType2: Type = object : TypeToken<PlayViewData?>() {}.type
        val playViewData2: PlayViewData = gson.fromJson(playViewDS, listType2)
        // Only the "6" and "7" show types are handled. Type 6 with continuous play leaves
        // everything as it is. Type 7 or NEW_CITY_GUIDE with continuous play moves to the next
        // track. Any other state clears the data and sends command 7.
        if (playViewData2?.showType == "6" || playViewData2?.showType == "7") {
            val continuouslyStatue: PlayContinuouslyData = AppUtilsLy.getContinuouslyStatue()
            if (continuouslyStatue.type == 6 && continuouslyStatue.isContinuous) {
                //连续播放中，不处理
            } else if ((continuouslyStatue.type == 7|| continuouslyStatue.type == RouterUtils.MediaType.NEW_CITY_GUIDE.type) && continuouslyStatue.isContinuous) {
                // Skipped while the university audio detail screen is open.
                if (!LoadingApp.universityAudioDetailOPen) {
                    // Set before the broadcast, because command 0 carries current_number as
                    // "number". next_number must be a valid index into LoadingApp.songList.
                    MusicService.current_number = MusicService.next_number
                    sendBroadcastOnCommand(this, 0)
                    val playData = PlayViewData()
                    /**
                     * 存储播放数据
                     */
                    playData.scenicName = LoadingApp.songList[MusicService.current_number].audioId
                    playData.scenicId = playViewData2?.scenicId
                    playData.showType = continuouslyStatue.type.toString()
                    playData.img = LoadingApp.songList[MusicService.current_number].pictureUrl
                    KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playData))
                    // Has an effect only while this activity's ball is shown.
                    setFloatBottonImg(
                        LoadingApp.songList[MusicService.current_number].pictureUrl
                    )
                }

            } else {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(this, 7)
            }
        }

    }


    fun disLPlay() {
        // Resets the continuous-play state to type -1, not continuous, with an empty value.
        AppUtilsLy.saveContinuouslyStatue(-1, false, "")
    }


    fun sendBroadcastOnCommand(context: Context, command: Int) {
        // Commands 0, 4 and 5 also carry MusicService.current_number as "number". The broadcast is
        // sent through the application context.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 0 || command == 4 || command == 5) {
            intent.putExtra("number", MusicService.current_number)
        }
        applicationContext.sendBroadcast(intent)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setContentView(layoutResView: View) {
        super.setContentView(layoutResView)
    }

    override fun onClick(view: View) {
        // Every view registered through addOnClickListeners ends up in onWidgetClick.
        onWidgetClick(view)
    }

    /**
     * 界面间的切换动画类型
     */
    enum class TransitionMode {
        /**
         * Only RIGHT_LEFT differs between enter and exit: onCreate maps it, finish() does not.
         */
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE, RIGHT_LEFT
    }

    /**
     * 是否打开切换动画
     *
     * @return
     */
    protected abstract fun toggleOverridePendingTransition(): Boolean

    /**
     * 动画类型
     *
     * @return
     */
    protected abstract fun getOverridePendingTransitionType(): com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity.TransitionMode?

    override fun finish() {
        super.finish()
        // Applied after super.finish() so it sets the exit animation. RIGHT_LEFT falls to the
        // empty else here.
        if (toggleOverridePendingTransition()) {
            when (getOverridePendingTransitionType()) {
                TransitionMode.LEFT -> overridePendingTransition(
                    R.anim.left_in,
                    R.anim.left_out
                )
                TransitionMode.RIGHT -> overridePendingTransition(
                    R.anim.right_in,
                    R.anim.right_out
                )
                TransitionMode.TOP -> overridePendingTransition(
                    R.anim.top_in,
                    R.anim.top_out
                )
                TransitionMode.BOTTOM -> overridePendingTransition(
                    R.anim.bottom_in,
                    R.anim.bottom_out
                )
                TransitionMode.SCALE -> overridePendingTransition(
                    R.anim.scale_in,
                    R.anim.scale_out
                )
                TransitionMode.FADE -> overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: only classes that registered there unregister here.
        if (isBindEventBus() && this !is GuideActivity && this !is ProgramActivity)
            EventBus.getDefault().unregister(this)
    }

    /**
     * Empty by default; subclasses override it to react to connectivity changes.
     */
    override fun onNetworkStateChanged(
        networkConnected: Boolean, currentNetwork: NetworkInfo?,
        lastNetwork: NetworkInfo?,
    ) {
    }

    override fun onDestroy() {
        // Clears the manager's observers and its singleton. The next activity's onCreate
        // initializes and registers again.
        NetworkManager.getInstance()?.unregisterAllObservers()
        NetworkManager.mInstance = null
        // Matches the onCreate-time registration of GuideActivity and ProgramActivity.
        if (isBindEventBus() && (this is GuideActivity || this is ProgramActivity))
            EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Read at the very start of onCreate, to choose between Chinese and English resources.
     */
    var isEn  = false
    /**
     * st 是否显示悬浮球
     *
     * @return
     */
    protected abstract fun isShowFloat(): Boolean

    /**
     * st 是否绑定eventbus
     *
     * @return
     */
    protected abstract fun isBindEventBus(): Boolean

    /**
     * 是否设置回调
     *
     * @return
     */
    protected abstract fun isResultOK(): Boolean

    override fun onPause() {
        super.onPause()
        // Stops the spin while paused; onResume and onWindowFocusChanged start it again through
        // floatButtonShow and the status sync.
        canclePlayAnim()
    }

    /**
     * 是否启用状态栏透明度
     *
     * @return
     */
    protected abstract fun isApplyStatusBarTranslucency(): Boolean
}
