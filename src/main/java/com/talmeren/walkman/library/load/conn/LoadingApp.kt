/*
 * Sets up process-wide state for the app. The Application subclass keeps a companion of shared
 * flags, location values and floating-player positions that screens read and write, plus two
 * lazily built local HTTP caching proxies for audio. onCreate first stores the application as the
 * shared context and registers activity callbacks. It then runs a one-time native library reset
 * guarded by a SpManager flag and hands startup tasks to PreTaskManager. When
 * AppUtilsLy.isAndroidO() holds, it also connects a Media3 controller to MusicApiOService. The
 * proxies and getContext() only work after onCreate has set the context.
 */
package com.talmeren.walkman.library.load.conn

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.multidex.MultiDex

import com.baidu.location.BDLocation
import com.bumptech.glide.Glide
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.model.PlayServiceModule
import com.talmeren.walkman.lding.music.service.MusicApiOService
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import com.talmeren.walkman.library.load.conn.initapp.ActivityLifeCycleCallBackIml
import com.danikula.videocache.HttpProxyCacheServer
import com.google.common.util.concurrent.MoreExecutors
import com.vise.log.ViseLog

import java.io.File
import java.lang.reflect.Field

import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class LoadingApp : Application() {

    var TAG = "TAG: LoadingApp...."

    companion object {
        var vipRetainDialogCount = 0
        /**
         * The explicit JvmName on many accessors keeps the generated JVM getter or setter from
         * clashing with the hand-written functions below. For example, the default setter for
         * isAppForeground would be setAppForeground(boolean), the same signature as
         * setAppForeground(value).
         */
        @set:JvmName("isAppForegroundAssign")
        var isAppForeground = true
        @set:JvmName("homeSelCityAssign")
        var homeSelCity: City? = null
        @set:JvmName("aiIsPlayVoiceAssign")
        var aiIsPlayVoice = false
        @set:JvmName("isFirstAppStartAssign")
        var isFirstAppStart = true
        @get:JvmName("isEarthDestoryValue")
        @set:JvmName("isEarthDestoryAssign")
        var isEarthDestory = false
        var isNotifyPermission = true
        @set:JvmName("isLookModelViewAssign")
        var isLookModelView = false
        var userLat = ""
        var userLng = ""
        var userCityCode = ""
        var userCity = "北京"
        var userProvince = "北京"
        /**
         * JvmField exposes the list as a plain static field on LoadingApp, so Java callers read
         * and mutate the same ArrayList without accessors.
         */
        @JvmField
        var songList = ArrayList<Song>()
        @get:JvmName("bdLocationValue")
        var bdLocation: BDLocation? = null
        @set:JvmName("locationCountAssign")
        var locationCount = 0
        var loginOutDialogIsAdd = false
        @set:JvmName("recommendSpeedAssign")
        var recommendSpeed = "1.0"
        var recommendCurrentAudioId = ""
        @set:JvmName("isAddRecommendSongToPlayListAssign")
        var isAddRecommendSongToPlayList = false

        //音频来源
        @set:JvmName("buriedPointSourceAssign")
        var buriedPointSource = "home"

        //商品来源
        @set:JvmName("buriedPointShopSourceAssign")
        var buriedPointShopSource = "我的"

        //导览名称
        @set:JvmName("buriedPointGuideNameAssign")
        var buriedPointGuideName = ""
        @get:JvmName("isFirstStartValue")
        var isFirstStart: ArrayList<String> = ArrayList()

        //定位
        var isFirstNearlyStart = true

        //非遗详情页是否已经存在
        @get:JvmName("isFunnyDetailOpenValue")
        var isFunnyDetailOpen = false

        //是否可以进详情
        @set:JvmName("isGuideOpenAssign")
        var isGuideOpen = false

        //是否可以进详情
        @set:JvmName("isCityGuideOpenAssign")
        var isCityGuideOpen = false

        //是否可以进详情
        var isRedLineOpen = false

        //是否可以进详情
        var isUniversityOpen = false

        //特殊 跳德导览  标记暂停时isPlay是false 的情况
        @get:JvmName("isFunnyToGuideIsPlayGuideAudioValue")
        var isFunnyToGuideIsPlayGuideAudio = false

        //特殊 跳红线  标记暂停时isPlay是false 的情况
        var isRedLineToGuideIsPlayGuideAudio = false

        //是否自动导览
        @set:JvmName("isAutoGuideAssign")
        var isAutoGuide = false

        //是否是高校详情页
        var universityAudioDetailOPen = false

        //是否是APP首次启动
        @set:JvmName("isFirstAppAssign")
        var isFirstApp = true

        //当前页是否需要刷新数据
        @set:JvmName("isRefHomeDataAssign")
        var isRefHomeData = true

        //悬浮播放器移动 x
        var floatPlayerLastX = 0

        //悬浮播放器移动 y
        var floatPlayerLastY = 0

        //悬浮播放器移动 left
        var floatPlayerLeft = 0

        //悬浮播放器移动 top
        var floatPlayerTop = 0

        //悬浮播放器移动 right
        var floatPlayerRight = 0

        //悬浮播放器移动 bottom
        var floatPlayerBottom = 0

        //是否是刚进入app
        var isFirstUpdateStart = true

        //推荐导览
        @JvmField
        var recommendGuide: RecommendGuide? = null


        /**
         * Set once in onCreate. Reading it earlier throws UninitializedPropertyAccessException,
         * and so do proxy, guideProxy and getContext(). The getter is renamed appContext so it
         * does not clash with getContext().
         */
        @get:JvmName("appContext")
        lateinit var context: Context
            private set

        fun getContext(): Context = context
        fun getProxy(): HttpProxyCacheServer = proxy

        // Accessor forms that callers use besides the property syntax.
        fun setAppForeground(value: Boolean) { isAppForeground = value }
        fun setHomeSelCity(value: City?) { homeSelCity = value }
        fun setAiIsPlayVoice(value: Boolean) { aiIsPlayVoice = value }
        fun setFirstAppStart(value: Boolean) { isFirstAppStart = value }
        fun isEarthDestory(): Boolean = isEarthDestory
        fun setEarthDestory(value: Boolean) { isEarthDestory = value }
        fun setLookModelView(value: Boolean) { isLookModelView = value }
        fun getBdLocation(): BDLocation? = bdLocation
        fun setLocationCount(value: Int) { locationCount = value }
        fun setRecommendSpeed(value: String) { recommendSpeed = value }
        fun setAddRecommendSongToPlayList(value: Boolean) { isAddRecommendSongToPlayList = value }
        fun setBuriedPointSource(value: String) { buriedPointSource = value }
        fun setBuriedPointShopSource(value: String) { buriedPointShopSource = value }
        fun setBuriedPointGuideName(value: String) { buriedPointGuideName = value }
        fun isFirstStart(): ArrayList<String> = isFirstStart
        fun isFunnyDetailOpen(): Boolean = isFunnyDetailOpen
        fun setGuideOpen(value: Boolean) { isGuideOpen = value }
        fun setCityGuideOpen(value: Boolean) { isCityGuideOpen = value }
        fun isFunnyToGuideIsPlayGuideAudio(): Boolean = isFunnyToGuideIsPlayGuideAudio
        fun setAutoGuide(value: Boolean) { isAutoGuide = value }
        fun setFirstApp(value: Boolean) { isFirstApp = value }
        fun setRefHomeData(value: Boolean) { isRefHomeData = value }

        private var proxyServer: HttpProxyCacheServer? = null

        private var guideProxyServer: HttpProxyCacheServer? = null

        /**
         * Creates the research audio proxy on first read and returns the same instance afterwards.
         * It casts applicationContext to LoadingApp to reach the private newProxy, so a different
         * application class fails with ClassCastException. The getter is renamed so it does not
         * clash with getProxy().
         */
        @get:JvmName("proxyServer")
        val proxy: HttpProxyCacheServer
            get() = (context.applicationContext as LoadingApp).let {
                return if (proxyServer == null) {
                    val server = it.newProxy()
                    proxyServer = server
                    server
                } else {
                    proxyServer!!
                }
            }

        /**
         * Uses the same lazy pattern as proxy, with its own server and the guideAudio folder, so
         * guide audio and research audio are cached in separate directories.
         */
        val guideProxy: HttpProxyCacheServer
            get() = (context.applicationContext as LoadingApp).let {
                return if (guideProxyServer == null) {
                    val server = it.newGuideProxy()
                    guideProxyServer = server
                    server
                } else {
                    guideProxyServer!!
                }
            }

        private var mCompositeDisposable: CompositeSubscription? = null

        /**
         * A CompositeSubscription that has been unsubscribed unsubscribes anything added to it at
         * once. A fresh one is therefore created on first use and after disposeHome.
         */
        fun addHomeDisposable(subscription: Subscription) {
            if (mCompositeDisposable == null || mCompositeDisposable!!.isUnsubscribed) {
                mCompositeDisposable = CompositeSubscription()
            }
            mCompositeDisposable!!.add(subscription)
            ViseLog.i("订阅事件")
        }

        /**
         * Unsubscribes every subscription added so far and skips a null composite. The next
         * addHomeDisposable then starts a new composite.
         */
        fun disposeHome() {
            if (mCompositeDisposable != null) {
                mCompositeDisposable?.unsubscribe()
            }
            ViseLog.i("取消订阅")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must come first, because SpManager, PreTaskManager, the proxies and the cache paths
        // all read this context.
        context = this
        registerActivityLifecycleCallbacks(ActivityLifeCycleCallBackIml())

        // The flag is set before the reset runs, so clearSo runs once for the stored preferences
        // and is not retried on a later start even if it failed.
        if (!SpManager.getInstance()!!.isClearSo(context)) {
            SpManager.getInstance()!!.setClearSo(context)
            clearSo()
        }
        PreTaskManager.INSTANCE.init(this, context)

        if (AppUtilsLy.isAndroidO()) {
            createMedia3()
        }
    }

    /**
     * Uses reflection on the class loader's superclass, expected to be BaseDexClassLoader, to read
     * its pathList. It then sets the DexPathList fields nativeLibraryDirs and
     * nativeLibraryPathElements to null. A missing field or access error is caught and printed,
     * and the remaining steps are skipped.
     */
    private fun clearSo() {
        try {
            val classLoader: ClassLoader = this.classLoader
            val baseDexClassLoaderClass: Class<*>? = classLoader.javaClass.superclass
            //获取pathList属性
            val pathList = baseDexClassLoaderClass?.getDeclaredField("pathList")
            pathList?.isAccessible = true
            val dexPathList: Any? = pathList?.get(classLoader)
            //获取dexPathList的nativeLibraryDirs属性
            val nativeLibraryDirs: Field? =
                dexPathList?.javaClass?.getDeclaredField("nativeLibraryDirs")
            nativeLibraryDirs?.isAccessible = true
            //将dexPathList的nativeLibraryDirs属性重置
            nativeLibraryDirs?.set(dexPathList, null)
            //获取dexPathList的nativeLibraryPathElements属性
            val nativeLibraryPathElements: Field? =
                dexPathList?.javaClass?.getDeclaredField("nativeLibraryPathElements")
            nativeLibraryPathElements?.isAccessible = true
            //将dexPathList的nativeLibraryPathElements属性重置
            nativeLibraryPathElements?.set(dexPathList, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        DBHelp.getInstance()!!.closeDB()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_MODERATE is 60, so MODERATE and COMPLETE (80) clear Glide's in-memory cache.
        // Lower levels, such as BACKGROUND (40) or the RUNNING_* levels, keep it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Glide.get(applicationContext).clearMemory()
        }
    }

    /**
     * Builds a controller asynchronously for the MusicApiOService session. With the direct
     * executor, the listener runs on whichever thread completes the future and stores the
     * connected controller in PlayServiceModule.player, which stays unset until the connection
     * finishes. If connecting fails, get() throws an ExecutionException inside the listener.
     */
    private fun createMedia3() {
        // 创建 SessionToken
        val sessionToken =
            SessionToken(this, ComponentName(this, MusicApiOService::class.java))
        // 创建 MediaController
        val controllerFuture = MediaController.Builder(this, sessionToken)
            .buildAsync()
        // 添加一个监听
        controllerFuture.addListener({
            // MediaController 准备完毕
            val controller = controllerFuture.get()
            PlayServiceModule.player = controller
        }, MoreExecutors.directExecutor())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable before any startup code uses them.
        MultiDex.install(base)
    }

    /**
     * The cache limit is 1024 × 1024 × 1024 = 1,073,741,824 bytes (1 GiB). The Long literal keeps
     * the product from overflowing Int.
     */
    private fun newProxy(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this)
            .cacheDirectory(audioFile)
            .maxCacheSize(1024L * 1024 * 1024)
            .build()
    }

    /**
     * Resolves the researchAudio folder under the disk cache path on each read. mkdir creates only
     * the last level, so the cache root must already exist, and the File is returned even if
     * creation fails.
     */
    private val audioFile: File
        get() {
            val  destPath=LocalCacheUtils.getDiskCachePath(context) + "/researchAudio"
            val f = File(destPath)
            //判断是否存在，不存在，则创建
            if (!f.exists()) {
                f.mkdir()
            }
            return f
        }

    private fun newGuideProxy(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this)
            .cacheDirectory(getGuideAudioFile())
            .maxCacheSize(1024L * 1024 * 1024)
            .build()
    }

    /**
     * Works the same way as audioFile, but for the guideAudio folder used by guideProxy.
     */
    private fun getGuideAudioFile(): File {
        val  destPath=LocalCacheUtils.getDiskCachePath(context) + "/guideAudio"
        val f = File(destPath)
//判断是否存在，不存在，则创建
        if (!f.exists()) {
            f.mkdir()
        }
        return f
    }
}
