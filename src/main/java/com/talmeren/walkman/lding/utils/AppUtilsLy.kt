/*
 * Collects app-wide helpers in one singleton object. It picks AI service addresses from the stored
 * environment, resolves and loads images, and lets actions go ahead only for the right login state
 * stored in KVUtils. It also opens the guide and walking-navigation screens and keeps playback,
 * location and search settings in KVUtils as Gson JSON under fixed keys, so each saver and its
 * reader must use the same key. Reports are broadcast only to receivers in the app's own package.
 * The JSON readers return a fresh default object or an empty list when nothing is stored.
 */
package com.talmeren.walkman.lding.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.buried.BuriedPointBean
import com.talmeren.walkman.lding.config.buried.PushRegistrationIdBean
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.entity.HomeLocationData
import com.talmeren.walkman.lding.entity.MyPoiInfo
import com.talmeren.walkman.lding.music.entity.PlayContinuouslyData
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.city_walk.WalkNaviGuideActivity
import com.talmeren.walkman.lding.ui.formatDistance
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.taskly.utils.JPushManager
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Calendar

object AppUtilsLy {

    /**
     * userStateActivate, verifyYourLogin and sendBuriedPoint all branch on the value stored under
     * this key. Only "USE_STATE_VISITOR", "USE_STATE_UN_ACTIVATE" and "USE_STATE_ACTIVATE" are
     * matched; any other value, including the "" default, matches none of the branches.
     */
    private const val LOGIN_STATE = "LOGIN_STATE_K"
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, used by isDayPassed; the L suffix makes the
     * whole product a Long.
     */
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /**
     * Line prefixes of a server-sent event stream, matched by BufferedSource.select: 0..2 are the
     * line endings (an empty line dispatches the event), 3..4 a data line, 5..6 an event line.
     */
    @JvmField
    val options: Options = Options.of(
        "\r\n".encodeUtf8(),
        "\r".encodeUtf8(),
        "\n".encodeUtf8(),
        "data: ".encodeUtf8(),
        "data:".encodeUtf8(),
        "event: ".encodeUtf8(),
        "event:".encodeUtf8()
    )

    fun getOptions(): Options = options

    /**
     * The line-ending bytes. indexOfElement finds the first '\r' or '\n'.
     */
    @JvmField
    val CRLF: ByteString = "\r\n".encodeUtf8()

    /**
     * The field, this property and getCRLF all return the same ByteString.
     */
    val crlf: ByteString
        get() = CRLF

    fun getCRLF(): ByteString = CRLF

    /**
     * Removed from the AI request URL before it is encrypted into the "ax" header, so the header
     * carries the address without its scheme.
     */
    @JvmField
    val aiChatEncryptStr = "https://"

    /**
     * Getter for callers that read the prefix through a method.
     */
    fun getAiChatEncryptStr(): String = aiChatEncryptStr

    /**
     * The stored choice is read on every call, so a change applies to the next address lookup. The
     * !! throws if SpManager.getInstance() returns null.
     */
    private fun environment(): Int = SpManager.getInstance()!!.getEnvironment(LoadingApp.context)

    /**
     * Base address of the AI services for the environment chosen on the environment screen
     * (0 release, 1 test, 2 pre-release).
     */
    fun appAiHost(): String {
        // Any value other than 1 or 2, including 0, selects AI_DEV_APP_HOST.
        return when (environment()) {
            1 -> RetrofitManager.AI_TEST_APP_HOST
            2 -> RetrofitManager.AI_PRE_APP_HOST
            else -> RetrofitManager.AI_DEV_APP_HOST
        }
    }

    /**
     * Base address of the speech and translation AI services for the chosen environment.
     */
    fun appAiUrl(): String {
        // Same mapping as appAiHost: 1 and 2 pick their hosts, anything else the DEV host.
        return when (environment()) {
            1 -> RetrofitManager.ANCHOR_AI_TEST_APP_HOST
            2 -> RetrofitManager.ANCHOR_AI_PRE_APP_HOST
            else -> RetrofitManager.ANCHOR_AI_DEV_APP_HOST
        }
    }

    /**
     * VERSION_CODES.O is API level 26.
     */
    fun isAndroidO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Returns 0 when the package info can't be read. From API 28 the long version code is read,
     * and toInt keeps only its low 32 bits.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns "" both on failure and when versionName is null.
     */
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * One value is shared by all callers, so a click on one screen also blocks a click on another
     * screen within the window.
     */
    private var lastClickTime = 0L

    /**
     * True when called again within 500 ms of the previous accepted click.
     */
    fun isFastClick(): Boolean {
        // elapsedRealtime keeps counting regardless of wall-clock changes, so setting the clock
        // can't skew the window.
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        // Only accepted clicks move the time, so rapid taps can't extend the block. Taps at 0, 300
        // and 600 ms: 0 is accepted, 300 is fast (300 < 500), and 600 is accepted (600 - 0 = 600).
        if (!fast) lastClickTime = now
        return fast
    }

    /**
     * Image addresses from the server may be relative; those are resolved against the server's
     * host. Null becomes "".
     */
    fun checkImgBaseRrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // Web addresses, local storage paths and file URIs are returned unchanged.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/storage") || url.startsWith("file:")) {
            return url
        }
        val host = RetrofitManager.DEV_APP_HOST
        return host.substring(0, host.indexOf('/', "https://".length) + 1) + url.trimStart('/')
    }

    /**
     * Both this extension and the member above compile to checkImgBaseRrl(String), so JvmName
     * keeps their JVM signatures apart.
     */
    @JvmName("checkImgBaseRrlOf")
    fun String?.checkImgBaseRrl(): String = checkImgBaseRrl(this)

    /**
     * Glide throws when a load starts on a destroyed activity. This rejects null and destroyed or
     * finishing activities, also one that sits directly under a ContextWrapper. Other contexts,
     * such as the application, pass.
     */
    fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        if (context is ContextWrapper && context.baseContext is Activity) {
            return isValidContextForGlide(context.baseContext)
        }
        return true
    }

    /**
     * Returns without loading for a rejected context. radius is truncated to whole pixels, and 0
     * or less gives a plain center crop. CenterCrop runs first, so the corners are rounded on the
     * cropped image.
     */
    fun loadRoundImage(context: Context, url: String, radius: Float, imageView: ImageView) {
        if (!isValidContextForGlide(context)) return
        val request = Glide.with(context).load(checkImgBaseRrl(url))
        if (radius > 0f) {
            request.transform(CenterCrop(), RoundedCorners(radius.toInt())).into(imageView)
        } else {
            request.centerCrop().into(imageView)
        }
    }

    /**
     * Draws a detached view at its natural size into a map marker icon.
     */
    fun fromView(view: View): BitmapDescriptor? {
        return try {
            // UNSPECIFIED specs set no limit, so the view takes the size its content asks for.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // createBitmap throws for a width or height of 0, so a view measuring 0×0 still gets a
            // 1×1 bitmap.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            view.draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            // Any failure gives null, so callers must handle a missing icon.
            e.printStackTrace()
            null
        }
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. With needRecycle true the caller's
     * bitmap can't be used afterwards; recycling happens only after compression is done.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }

    /**
     * PNG addresses keep their transparency, anything else is encoded as JPEG.
     */
    fun bitmapToInputStream(bitmap: Bitmap, imgUrl: String): InputStream {
        val output = ByteArrayOutputStream()
        // The address is lowercased so ".PNG" also counts. Only the end is checked, so "a.png?x=1"
        // is encoded as JPEG.
        val format = if (imgUrl.lowercase().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        bitmap.compress(format, 100, output)
        // The stream reads from an in-memory byte copy, so later changes to the bitmap don't
        // affect it.
        return ByteArrayInputStream(output.toByteArray())
    }

    fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.show("复制成功")
    }

    /**
     * Shows the dialog unless it is already added; after the state is saved it is committed with
     * state loss allowed instead of throwing.
     */
    fun showDialogFragmentSafe(dialog: DialogFragment, fragmentManager: FragmentManager) {
        // Returns at once if the dialog is already added or the manager is destroyed, so repeated
        // calls don't stack the same dialog.
        if (dialog.isAdded || fragmentManager.isDestroyed) return
        // The tag is the class's simple name, so two instances of one dialog class share a tag.
        val tag = dialog.javaClass.simpleName
        if (fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else {
            dialog.show(fragmentManager, tag)
        }
    }

    /**
     * Visitors are asked to log in. Members who are not activated get the membership dialog unless
     * they hold the China VIP. Everyone else goes on with startTestActivity.
     */
    fun userStateActivate(source: String = "", activity: FragmentActivity, startTestActivity: () -> Unit) {
        // A null KVUtils instance gives null, which matches no branch, so nothing happens.
        when (KVUtils.getInstance()?.getString(LOGIN_STATE, "")) {
            "USE_STATE_VISITOR" -> LoginDialog.getInstance()?.show(activity.supportFragmentManager, "LoginDialog")
            "USE_STATE_UN_ACTIVATE" -> {
                if (isChinaVIP()) {
                    startTestActivity()
                } else {
                    VipEquityDialog.getInstance(source)?.show(activity.supportFragmentManager, "VipEquityDialog")
                }
            }
            "USE_STATE_ACTIVATE" -> startTestActivity()
        }
    }

    /**
     * source comes first and has a default, so a positional call without it needs this overload.
     */
    fun userStateActivate(activity: FragmentActivity, startTestActivity: () -> Unit) {
        userStateActivate("", activity, startTestActivity)
    }

    /**
     * Runs block for a logged in user; a visitor is asked to log in first.
     */
    fun verifyYourLogin(activity: FragmentActivity, block: () -> Unit) {
        // Any state other than visitor, including "" when nothing is stored, runs block at once.
        if (KVUtils.getInstance()?.getString(LOGIN_STATE, "") == "USE_STATE_VISITOR") {
            LoginDialog.getInstance()?.show(activity.supportFragmentManager, "LoginDialog")
        } else {
            block()
        }
    }

    /**
     * Opens the guide map of a scenic spot. isActive opens it with the red line of markerId shown,
     * targetId selects a marker, isRouteGuide starts it in auto guide mode.
     */
    fun goToTheNavigationPage(
        context: Context,
        scenicId: String,
        scenicName: String,
        showType: String,
        isActive: Boolean = false,
        markerId: String? = null,
        isRouteGuide: Boolean = false,
        isSeparateUnlock: Boolean = false,
        targetId: String? = null,
        isEn: Boolean = false,
        isAutoPlay: Boolean = true,
        isMuseum: Boolean = false
    ) {
        // isRouteGuide reaches the guide screen through the global LoadingApp.isAutoGuide, not
        // through an intent extra; it is set before the start.
        LoadingApp.isAutoGuide = isRouteGuide
        val intent = Intent(context, GuideActivity::class.java).apply {
            putExtra("scenicId", scenicId)
            putExtra("scenicName", scenicName)
            putExtra("showType", showType)
            putExtra("redlineOpen", isActive)
            // redlineOpenId and targetID may be put as null extras.
            putExtra("redlineOpenId", markerId)
            putExtra("targetID", targetId)
            putExtra("isEn", isEn)
            putExtra("isMuseum", isMuseum)
            putExtra("isSeparateUnlock", isSeparateUnlock)
            putExtra("isAutoPlay", isAutoPlay)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Walking navigation to a city walk point. Outside the walk's city the route is handed to a map
     * app; in it the walking route from the start (or the current position) is planned and the
     * navigation screen opened.
     */
    fun startCityWalkNavigate(
        isCurrentCity: Boolean,
        startName: String,
        endName: String,
        startCoor: List<Double>?,
        endCoor: List<Double>,
        isRouteNavigate: Boolean,
        cityName: String,
        activity: Activity
    ) {
        // Coordinates are [latitude, longitude]; a list with fewer than two values throws here.
        // startCoor may be null, but a non-null one needs two values as well.
        val end = LatLng(endCoor[0], endCoor[1])
        val start = startCoor?.let { LatLng(it[0], it[1]) }
        if (!isCurrentCity) {
            if (activity is FragmentActivity) {
                // Nothing is shown when getInstance returns null or the activity is not a
                // FragmentActivity. Either way no walking route is planned outside the city.
                DialogMapRoute.getInstance()?.apply {
                    setMapRouteData(start, end, endName)
                    show(activity.supportFragmentManager, "DialogMapRoute")
                }
            }
            return
        }
        // Without a given start the last located position is used; with neither, a toast names the
        // city and planning stops.
        val from = start ?: LoadingApp.bdLocation?.let { LatLng(it.latitude, it.longitude) }
        if (from == null) {
            ToastUtils.show("未获取到${cityName}的当前位置")
            return
        }
        // Steps run in order: the engine must start before the route is planned, and the
        // navigation screen opens only after planning succeeds. Each failure shows a toast and
        // ends the chain.
        val helper = WalkNavigateHelper.getInstance()
        helper.initNaviEngine(activity, object : IWEngineInitListener {
            override fun engineInitSuccess() {
                val param = WalkNaviLaunchParam()
                    .startNodeInfo(WalkRouteNodeInfo().apply { location = from; keyWord = startName })
                    .endNodeInfo(WalkRouteNodeInfo().apply { location = end; keyWord = endName })
                helper.routePlanWithRouteNode(param, object : IWRoutePlanListener {
                    override fun onRoutePlanStart() {}

                    override fun onRoutePlanSuccess() {
                        // Started from the activity itself, so no NEW_TASK flag is needed.
                        activity.startActivity(
                            Intent(activity, WalkNaviGuideActivity::class.java)
                                .putExtra("isRouteNavigate", isRouteNavigate)
                        )
                    }

                    override fun onRoutePlanFail(error: WalkRoutePlanError?) {
                        ToastUtils.show("步行路线规划失败")
                    }
                })
            }

            override fun engineInitFail() {
                ToastUtils.show("导航初始化失败")
            }
        })
    }

    /**
     * 0: no location permission, 1: location service off, -1: location available.
     */
    fun checkPermissionLocation(activity: Activity): Int {
        // Permission is checked first, so when both permission and service are missing the result
        // is 0.
        return when {
            !Permissionly.checkOp(activity, 2, Manifest.permission.ACCESS_FINE_LOCATION) -> 0
            !Permissionly.isLocationEnabledService() -> 1
            else -> -1
        }
    }

    @JvmName("checkPermissionLocationOf")
    fun Activity.checkPermissionLocation(): Int = checkPermissionLocation(this)

    /**
     * Distance from the last located position to the point [lat, lng], or "" when nothing is
     * located yet.
     */
    fun getDistanceStr(coor: List<Double>): String {
        // Also returns "" when coor has fewer than two values. The point uses the same [latitude,
        // longitude] order as the located position.
        val location = LoadingApp.bdLocation ?: return ""
        if (coor.size < 2) return ""
        val distance = DistanceUtil.getDistance(
            LatLng(location.latitude, location.longitude), LatLng(coor[0], coor[1])
        )
        // DistanceUtil's result is formatted by the shared formatDistance extension.
        return formatDistanceKM(distance)
    }

    @JvmName("getDistanceStrOf")
    fun List<Double>.getDistanceStr(): String = getDistanceStr(this)

    fun formatDistanceKM(distance: Double): String = distance.formatDistance()

    /**
     * Colours every occurrence of keyword in text.
     */
    fun matcherSearchText(color: Int, text: String?, keyword: String?): SpannableString {
        val content = text ?: ""
        val span = SpannableString(content)
        if (keyword.isNullOrEmpty()) return span
        // Each search resumes at index + keyword.length, so matches don't overlap: "aaa" with
        // keyword "aa" colours only the first two characters.
        var index = content.indexOf(keyword)
        while (index >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of a match uncoloured.
            span.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = content.indexOf(keyword, index + keyword.length)
        }
        return span
    }

    /**
     * Joins texts into textView, colouring the ones that are in highLights.
     */
    fun setHighLightText(textView: TextView, texts: List<String>, highLights: List<String>, color: Int) {
        val builder = SpannableStringBuilder()
        for (text in texts) {
            val start = builder.length
            builder.append(text)
            // Items are matched by equality, not as substrings, and every equal item is coloured,
            // duplicates included.
            if (highLights.contains(text)) {
                builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = builder
    }

    /**
     * "北京市" becomes "北京"; names without the suffix are kept.
     */
    fun checkCityEnd(city: String?): String {
        val name = city ?: ""
        // length > 1 keeps a lone "市" unchanged instead of making it empty.
        return if (name.length > 1 && name.endsWith("市")) name.substring(0, name.length - 1) else name
    }

    // ---- stored playback settings ----

    fun saveSpeed(speed: String, scenicId: String) {
        val data = GuideSpeedData().apply {
            scenicSpeed = speed
            this.scenicId = scenicId
        }
        // One record is kept for all scenic spots, so saving overwrites the speed of the
        // previously stored scenicId; readers should compare scenicId.
        KVUtils.getInstance()?.putString("GUIDE_SPEED", GsonFactory.getSingletonGson().toJson(data))
    }

    fun getSpeed(): GuideSpeedData {
        val json = KVUtils.getInstance()?.getString("GUIDE_SPEED", "") ?: ""
        if (json.isEmpty()) return GuideSpeedData()
        // fromJson returns null for the JSON text "null", hence the fallback; malformed JSON makes
        // Gson throw.
        return GsonFactory.getSingletonGson().fromJson(json, GuideSpeedData::class.java) ?: GuideSpeedData()
    }

    /**
     * Every read parses storage again. JvmName keeps its getter apart from getSpeed().
     */
    @get:JvmName("speedData")
    val speed: GuideSpeedData
        get() = getSpeed()

    /**
     * type tells which player the continuous play belongs to (0 guide, 2 city guide, 3 city
     * overview, 6 red line, 7 AI music...), scenicId the item it plays.
     */
    fun saveContinuouslyStatue(type: Int, isContinuous: Boolean, scenicId: String) {
        val data = PlayContinuouslyData().apply {
            this.type = type
            this.isContinuous = isContinuous
            this.id = scenicId
        }
        // Like the speed, only the last saved continuous-play state is kept.
        KVUtils.getInstance()?.putString("PLAY_CONTINUOUSLY", GsonFactory.getSingletonGson().toJson(data))
    }

    fun getContinuouslyStatue(): PlayContinuouslyData {
        val json = KVUtils.getInstance()?.getString("PLAY_CONTINUOUSLY", "") ?: ""
        if (json.isEmpty()) return PlayContinuouslyData()
        return GsonFactory.getSingletonGson().fromJson(json, PlayContinuouslyData::class.java) ?: PlayContinuouslyData()
    }

    @get:JvmName("continuouslyStatueData")
    val continuouslyStatue: PlayContinuouslyData
        get() = getContinuouslyStatue()

    /**
     * Whether the anchor's voice was chosen for the scenic spot instead of the default one.
     */
    fun getAnchorAudioByScenic(scenicId: String): Boolean {
        // One key per scenic spot. It gives false when nothing is stored or KVUtils is null.
        return KVUtils.getInstance()?.getBoolean("ANCHOR_AUDIO_$scenicId", false) ?: false
    }

    fun saveAnchorAudioByScenic(scenicId: String, isAnchor: Boolean) {
        KVUtils.getInstance()?.putBoolean("ANCHOR_AUDIO_$scenicId", isAnchor)
    }

    fun saveLocation(location: HomeLocationData) {
        KVUtils.getInstance()?.putString("HOME_LOCATION", GsonFactory.getSingletonGson().toJson(location))
    }

    fun getLocation(): HomeLocationData {
        val json = KVUtils.getInstance()?.getString("HOME_LOCATION", "") ?: ""
        if (json.isEmpty()) return HomeLocationData()
        return GsonFactory.getSingletonGson().fromJson(json, HomeLocationData::class.java) ?: HomeLocationData()
    }

    @get:JvmName("locationData")
    val location: HomeLocationData
        get() = getLocation()

    /**
     * Search history of the map, newest first, at most 10 names. isClear empties it.
     */
    fun savePoiSearch(poiInfo: MyPoiInfo?, isClear: Boolean = false) {
        if (isClear) {
            KVUtils.getInstance()?.removeString("POI_SEARCH")
            return
        }
        if (poiInfo == null) return
        val list = getPoiSearch()
        // Duplicates go by name alone. With [A, B] stored, saving B again gives [B, A].
        list.removeAll { it.name == poiInfo.name }
        list.add(0, poiInfo)
        // Drops the oldest entries from the end until ten are left.
        while (list.size > 10) list.removeAt(list.size - 1)
        KVUtils.getInstance()?.putString("POI_SEARCH", GsonFactory.getSingletonGson().toJson(list))
    }

    fun getPoiSearch(): ArrayList<MyPoiInfo> {
        val json = KVUtils.getInstance()?.getString("POI_SEARCH", "") ?: ""
        if (json.isEmpty()) return ArrayList()
        // The TypeToken carries the generic ArrayList<MyPoiInfo> type, which a plain class literal
        // can't give Gson.
        return GsonFactory.getSingletonGson().fromJson(json, object : TypeToken<ArrayList<MyPoiInfo>>() {}.type)
            ?: ArrayList()
    }

    // ---- reminders that come back after a while ----

    private fun isDayPassed(key: String): Boolean {
        // Times are stored as millisecond strings. A missing or unparsable value counts as 0, so
        // the check passes the first time.
        val time = KVUtils.getInstance()?.getString(key, "0")?.toLongOrNull() ?: 0L
        // More than a full day must pass. A clock set back before the stored time makes the
        // difference negative, and the result stays false.
        return System.currentTimeMillis() - time > DAY_MS
    }

    /** The change-city dialog comes back a day after it was last shown. */
    fun showChangeCity(): Boolean = isDayPassed("CHECK_CITY_TIMER")

    /** A city picked by hand gives way to the located one a day after it was picked. */
    fun showSelCity(): Boolean = isDayPassed("CHECK_SEL_TIMER")

    /** Arriving again at the same scenic spot is announced once a day. */
    fun showNearlyScenic(): Boolean = isDayPassed("NEARLY_GOON")

    /** A closed AI banner comes back in the next month. */
    fun showAiBanner(): Boolean {
        // Calendar.MONTH counts from 0, so +1 gives 1..12. Only the month number is compared, not
        // the year.
        val month = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        return KVUtils.getInstance()?.getString("AI_CLOSE_TIME", "") != month
    }

    // ---- speaker ----

    fun isSpeaker(): Boolean {
        // Uses the application context, so it can be called without an activity.
        val audioManager = LoadingApp.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isSpeakerphoneOn
    }

    fun setSpeakerphoneMode(context: Context, isSpeaker: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Switching the speaker off puts the audio in communication mode. The mode is set before
        // the speakerphone flag changes.
        audioManager.mode = if (isSpeaker) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = isSpeaker
    }

    // ---- 3D earth app ----

    private const val EARTH_PACKAGE = "com.talmeren.walkman.earth"

    fun checkEarthInstalled(context: Context): Boolean {
        // A launch intent exists only for an installed package that has a launcher activity.
        return context.packageManager.getLaunchIntentForPackage(EARTH_PACKAGE) != null
    }

    fun openEarthApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(EARTH_PACKAGE) ?: return
        // The access token is attached only when both packages are signed with the same
        // certificate; otherwise the app opens without it.
        if (context.packageManager.checkSignatures(context.packageName, EARTH_PACKAGE) == PackageManager.SIGNATURE_MATCH) {
            // A missing token is sent as "".
            intent.putExtra("token", SpfsUtils.readString(context, "ACCESS_TOKEN").orEmpty())
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // ---- reports ----

    /**
     * Hands the push registration id, with the user and city, to BuriedPointReceiver, which
     * uploads it.
     */
    fun sendJPushRegistrationIdReceiver(cityName: String?) {
        val context = LoadingApp.context
        val bean = PushRegistrationIdBean().apply {
            registrationId = JPushManager.getRegistrationId(context)
            userId = KVUtils.getInstance()?.getString("USE_INFO_USERID", "")
            city = cityName
        }
        // setPackage limits the broadcast to receivers in this app's own package.
        context.sendBroadcast(Intent("JPUSH_DATA").setPackage(context.packageName).putExtra("jpush_data", bean))
    }

    private fun sendBuriedPoint(bean: BuriedPointBean) {
        val context = LoadingApp.context
        // The user fields below overwrite any values the caller put on the bean.
        val state = KVUtils.getInstance()?.getString(LOGIN_STATE, "") ?: ""
        bean.userId = KVUtils.getInstance()?.getString("USE_INFO_USERID", "")
        // Any non-empty state other than visitor counts as logged in; USE_STATE_UN_ACTIVATE gives
        // isLogon "1" and isVip "0".
        bean.isLogon = if (state.isNotEmpty() && state != "USE_STATE_VISITOR") "1" else "0"
        bean.isVip = if (state == "USE_STATE_ACTIVATE") "1" else "0"
        bean.cityName = LoadingApp.userCity
        context.sendBroadcast(
            Intent("APP_BURIED_POINT").setPackage(context.packageName).putExtra("buriedPointData", bean)
        )
    }

    fun positionClickBuriedPoint(position: Int, productId: String? = null) {
        sendBuriedPoint(BuriedPointBean().apply {
            moduleType = "position"
            // The position number is sent as a decimal string.
            positionId = position.toString()
            operateType = "点击"
            this.productId = productId
        })
    }

    fun scenicEnterBuriedPoint(scenicName: String, scenicId: String) {
        sendBuriedPoint(BuriedPointBean().apply {
            moduleType = "scenic"
            operateType = "进入"
            spotName = scenicName
            spotId = scenicId
            // The source is read from the global at the moment of sending, so it must be set
            // before this call.
            source = LoadingApp.buriedPointSource
        })
    }

    fun museumPageViewBuriedPoint(scenicId: String, scenicName: String) {
        sendBuriedPoint(BuriedPointBean().apply {
            moduleType = "museum"
            operateType = "浏览"
            museumId = scenicId
            museumName = scenicName
        })
    }

    fun playScenicAudioBuriedPoint(
        scenicId: String,
        scenicName: String,
        playId: String?,
        playName: String?,
        markerName: String? = null,
        markerId: String? = null
    ) {
        sendBuriedPoint(BuriedPointBean().apply {
            moduleType = "audio"
            operateType = "播放"
            spotId = scenicId
            spotName = scenicName
            positionId = playId
            positionName = playName
            this.markerName = markerName
            this.markerId = markerId
            // playEntry comes from the same global source value as the scenic entry report.
            playEntry = LoadingApp.buriedPointSource
        })
    }

    fun worldUniversityBuriedPoint(name: String?, universityId: String?) {
        sendBuriedPoint(BuriedPointBean().apply {
            moduleType = "university"
            operateType = "点击"
            destinaitonName = name
            destinaitonId = universityId
        })
    }
}
