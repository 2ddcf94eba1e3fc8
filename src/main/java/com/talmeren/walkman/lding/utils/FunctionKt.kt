/*
 * Top-level Kotlin extensions and helpers shared across the app, covering view visibility, list
 * scroll-position checks, account flags read from key-value storage, coroutine launching,
 * permission requests, Base64 and PCM byte conversion, Glide image loading, and text formatting.
 * None of the functions keep state of their own: account checks read `KVUtils`, `UserInfo` or
 * `GlobalLiveData` each time they are called, and the dp and sp helpers resolve sizes through
 * `LoadingApp.getContext()`. The Glide and scroll helpers defer their work with `post` or layout
 * listeners, so their callbacks run after the current layout pass rather than during the call.
 */
package com.talmeren.walkman.lding.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.dialog.AiConnectTipsDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume

/**
 * Encodes form-style, so a space becomes "+", not "%20". If encoding throws, the input string is
 * returned unchanged.
 */
fun String.encodeUrl(): String {
    return try {
        URLEncoder.encode(this, "UTF-8")
    } catch (e: Exception) {
        this
    }
}

/**
 * Builds a dynamic proxy whose methods all return null, so T must be an interface. Calling a
 * method that returns a primitive would throw when null is unboxed, so it suits listeners
 * returning Unit or nullable values.
 */
inline fun <reified T> noOpDelegate(): T {
    return Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
        InvocationHandler { _, _, _ -> null }
    ) as T
}

/**
 * True when the list can scroll in either direction, meaning its content is taller than its own
 * height.
 */
fun RecyclerView.isContentExceedScreen(): Boolean {
    return canScrollVertically(1) || canScrollVertically(-1)
}

var View.visible:Boolean
    get() {
      return this.visibility == View.VISIBLE
    }
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

var View.gone:Boolean
    get() {
        return this.visibility == View.GONE
    }
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.invisible:Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

var View.hidden:Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

/**
 * A missing adapter or an empty one counts as being at the top. Otherwise the list is at the top
 * only when it cannot scroll up any further.
 */
fun RecyclerView.isAtTop(): Boolean {
    val adapter = adapter ?: return true
    if (adapter.itemCount == 0) return true
    return !canScrollVertically(-1)
}
/**
 * `findFirstVisibleItemPositions` fills one slot per span and counts partly visible items, so item
 * 0 only has to peek into view. A span with no items reports -1, which never matches 0.
 */
fun RecyclerView.isStaggeredAtTop(): Boolean {
    val layoutManager = layoutManager ?: return true

    if (layoutManager is StaggeredGridLayoutManager) {

        val spanCount = layoutManager.spanCount
        val positions = IntArray(spanCount)

        layoutManager.findFirstVisibleItemPositions(positions)

        for (pos in positions) {
            if (pos == 0) {
                return true // 只要有一列在顶部，就算到顶
            }
        }

        return false
    }

    return true
}

/**
 * Needs item 0 to be fully visible. An empty list reports -1, which returns false, and any layout
 * manager that is not linear returns true.
 */
fun RecyclerView.isLinearLayoutAtTop(): Boolean {
    val layoutManager = layoutManager ?: return true

    if (layoutManager is LinearLayoutManager) {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

    return true
}

fun isAnchor(): Boolean {
    // A null `KVUtils` instance makes the comparison `null == 1`, which is false.
    return KVUtils.getInstance()?.getInt("anther_type", 0) == 1
}

fun isChinaVIP(): Boolean {
    return KVUtils.getInstance()?.getBoolean("USE_STATE_CHINA_VIP", false) ?: false
}

fun isVipOrChinaVip(): Boolean{
    return isVIP() || isChinaVIP()
}

fun isPermanentVIP(): Boolean{
    return isVIP() && UserInfo.isPermanent
}

fun hasAiEquity(): Boolean{
    return GlobalLiveData.userInfoLiveData.value?.hasAiEquity ?: false
}

/**
 * Converts through `AutoSizeUtils`, so the result follows its screen adaptation and is truncated
 * to whole pixels.
 */
val Float.dp: Int
    get() {
        return AutoSizeUtils.dp2px(
            LoadingApp.getContext(),
            this
        )

    }

val Float.sp: Float
    get() {
        return  DensityUtil.sp2pxF(
            LoadingApp.getContext(),
            this
        )
    }

/**
 * Throws a NullPointerException if the `KVUtils` instance is null or the stored value comes back
 * null.
 */
fun userId(): String {
    return KVUtils.getInstance()?.getString("USE_INFO_USERID", "")!!
}

/**
 * Only the exact stored value "USE_STATE_ACTIVATE" counts as VIP. A missing key yields "", which
 * is false.
 */
fun isVIP(): Boolean {
    return KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "") == "USE_STATE_ACTIVATE"
}

fun isVisitor(): Boolean {
    return KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "") == "USE_STATE_VISITOR"
}


/**
 * The block runs on the new Intent before launch, so extras and flags added there are sent along.
 */
inline fun <reified T : Activity> Context.startActivity(
    block: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}
/**
 * `finally` runs `onComplete` on success, failure and cancellation, and it runs before the failure
 * reaches the handler, so `onComplete` fires before `onError`. Cancellation is not passed to the
 * handler, so `onError` does not see it.
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("ViewModel.launch",throwable.toString())
        onError(throwable)
    }

    viewModelScope.launch(coroutineExceptionHandler) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

/**
 * Behaves the same as `ViewModel.launch` but is bound to the owner's lifecycle. The returned Job
 * lets callers cancel early.
 */
fun LifecycleOwner.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
): Job {
    val handler = CoroutineExceptionHandler { _, throwable ->
        Log.e("ViewModel.launch",throwable.toString())
        onError(throwable)
    }

    return lifecycleScope.launch(handler) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

/**
 * Rounds to two decimals, then trims trailing zeros. For example, 3.0 becomes "3.00" and then "3",
 * 2.5 becomes "2.50" and then "2.5", and 1.234 becomes "1.23".
 */
fun Double.formatAmount(): String {
    val s = "%.2f".format(this)
    return when {
        s.endsWith(".00") -> s.substring(0, s.length - 3)
        s.endsWith("0")   -> s.substring(0, s.length - 1)
        else              -> s
    }
}

fun Float.formatAmount(): String = toDouble().formatAmount()

/**
 * Suspends until the user answers. It resumes true only when everything was already granted or
 * `onGranted` reports all permissions granted, and false on denial.
 */
suspend fun AppCompatActivity.requestPermission(
    title: String, desc: String, permission: Array<String>
): Boolean = suspendCancellableCoroutine { cont ->
    if (XXPermissions.isGranted(this, *arrayOf(permission))) {
        cont.resume(true)
    } else {
        XXPermissions.with(this)
            .permission(*arrayOf(permission))
            .interceptor(PermissionInterceptor(desc))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String?>,
                    all: Boolean
                ) {
                    cont.resume(all)
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    // Permanent denial opens the system settings page for the denied permissions,
                    // and the coroutine still resumes false right away.
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予权限")
                        XXPermissions.startPermissionActivity(
                            this@requestPermission,
                            permissions
                        )
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                    cont.resume(false)

                }
            })
    }
}

fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter
) {
    // `RECEIVER_EXPORTED` lets the receiver accept broadcasts from other apps. Older releases use
    // the overload that has no flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // API 33+ 需要明确导出策略
        registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_EXPORTED
        )
    } else {
        registerReceiver(receiver, filter)
    }
}

/**
 * Returns the same instance typed as read-only. Whoever holds the mutable reference can still emit
 * values.
 */
fun <T> MutableStateFlow<T>.toUnMutable(): StateFlow<T> {
    return this
}
fun <T> MutableLiveData<T>.toUnMutable(): LiveData<T> {
    return this   // 自动发生类型收缩
}
// 沿 ContextWrapper 链向上查找 LifecycleOwner
fun Context.findLifecycleOwner(): LifecycleOwner? {
    // Unwraps ContextWrapper layers until one is a LifecycleOwner. For example, a
    // ContextThemeWrapper around an activity resolves to that activity. A chain that ends in a
    // plain base context yields null.
    return when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext?.findLifecycleOwner()
        else -> null
    }
}

/**
 * Each sample takes two bytes, low byte first. `Base64.DEFAULT` inserts line breaks in long
 * output, unlike the NO_WRAP helpers below.
 */
fun ShortArray.encodeToBase64(): String {
    val byteArray = ByteArray(this.size * 2)
    forEachIndexed { index, short ->
        val bytes = short.toBytes()
        bytes.copyInto(byteArray, index * 2)
    }
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}


/**
 * With little-endian order, 0x1234 becomes the bytes [0x34, 0x12].
 */
fun Short.toBytes(): ByteArray {
    val buffer = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN)
    buffer.putShort(this)
    return buffer.array()
}

/**
 * Reads the entire file into memory before encoding, and the output has no line breaks.
 */
fun String.encodeBase64File(): String {
    val file = File(this)
    val stream = FileInputStream(file)
    val bytes = stream.readBytes()
    stream.close()
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

fun ByteArray.encodeBase64(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

/**
 * `first` is decoded Base64 data, and `second` is the path it is written to, replacing any
 * existing file.
 */
fun Pair<String, String>.decoderBase64File() {
    val base64Data = this.first
    val path = this.second
    val decode = Base64.decode(base64Data, Base64.DEFAULT)
    val fos = FileOutputStream(path)
    fos.write(decode)
    fos.close()
}

/**
 * Writes the UTF-8 bytes of `first` to the path `second` as they are, without Base64 decoding.
 */
fun Pair<String, String>.base64ToFile() {
    val textBytes = first.toByteArray(Charsets.UTF_8)
    val fos = FileOutputStream(second)
    fos.write(textBytes)
    fos.close()
}

/**
 * When the receiver is false, the tips dialog is shown and `callback` is never invoked.
 */
fun Boolean.isConnect(context: AppCompatActivity, callback: (Boolean) -> Unit) {
    if (this) {
        callback(true)
    } else {
        AiConnectTipsDialog.getInstance()
            ?.show(context.supportFragmentManager, "")
    }
}

/**
 * Produces the same little-endian layout as `encodeToBase64`, using shifts and masks instead of a
 * ByteBuffer. For example, -2 (0xFFFE) becomes [0xFE, 0xFF].
 */
fun ShortArray.toByteArray(): ByteArray {
    val byteArray = ByteArray(size * 2)
    forEachIndexed { index, s ->
        val i = index * 2
        byteArray[i] = (s.toInt() and 0xFF).toByte()
        byteArray[i + 1] = ((s.toInt() shr 8) and 0xFF).toByte()
    }
    return byteArray
}

fun ImageView.loadImage(
    url: String,
    onHeightReady: (height: Int) -> Unit
) {
    // Stores the URL in the view's tag, where other code can check which image the view was last
    // asked to show.
    tag = url

    // `SIZE_ORIGINAL` loads the image at full resolution, so the view's measured height follows
    // the image once it is set.
    Glide.with(this)
        .load(url)
        .dontAnimate()
        .override(Target.SIZE_ORIGINAL)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                // ⭐ 第一次 layout 可能尺寸还是 0
                this@loadImage.post {
                    // Posting defers the read until after Glide has set the drawable. If the
                    // height is still 0, the layout listener fires once on the next pass and then
                    // removes itself, passing whatever height it finds.
                    val h = this@loadImage.height
                    if (h > 0) {
                        onHeightReady(h)
                    } else {
                        // 再保险一次
                        this@loadImage.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    this@loadImage.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    onHeightReady(this@loadImage.height)
                                }
                            }
                        )
                    }
                }
                // Returning false lets Glide go on to place the drawable into the view.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false
        })
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Hands the loaded drawable to `netResource` while Glide still shows it in this view. A failed
 * load calls nothing.
 */
fun ImageView.getNetDrawable(url: String, netResource: (drawable: Drawable) -> Unit) {
    tag = url
    Glide.with(this)
        .load(url)
        .dontAnimate()
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                netResource(resource)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(this)
}

/**
 * The item's window Y, less this view's own window Y, plus the current scroll is the scroll target.
 * If the item is not laid out yet, scroll the list and retry once after the next layout pass. If it
 * is still absent, nothing happens.
 */
fun NestedScrollView.smoothScrollToRecyclerItem(
    rv: RecyclerView,
    position: Int
) {
    // Posting waits until the RecyclerView has laid out, so `findViewByPosition` and the window
    // coordinates are current.
    rv.post {
        val itemView = rv.layoutManager?.findViewByPosition(position)

        if (itemView != null) {
            val location = IntArray(2)
            itemView.getLocationInWindow(location)
            val own = IntArray(2)
            getLocationInWindow(own)
            // Example: with the item at window Y 900, this view at window Y 100 and `scrollY` 200,
            // the scroll target is 1000.
            smoothScrollTo(0, scrollY + location[1] - own[1])
        } else {
            // Asks the list to bring the item into view, and the second post reads its position
            // after that layout.
            rv.scrollToPosition(position)
            rv.post {
                rv.layoutManager?.findViewByPosition(position)?.let {
                    val location = IntArray(2)
                    it.getLocationInWindow(location)
                    val own = IntArray(2)
                    getLocationInWindow(own)
                    smoothScrollTo(0, scrollY + location[1] - own[1])
                }
            }
        }
    }
}

/**
 * Matches any running process whose package list contains this package, whether in the foreground
 * or the background.
 */
fun Context.isAppRunning(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val pid = Process.myPid()
    val pkgName = packageName

    // 返回运行在后台和前台的
    for (info in am.runningAppProcesses) {
        if (info.pkgList.contains(pkgName)) {
            return true
        }
    }
    return false
}

fun TextView.setFirstLineIndentText(
    text: String?,
    indentDp: Int = 32
) {
    // Null or whitespace-only text clears the view.
    if (text.isNullOrBlank()) {
        this.text = ""
        return
    }

    // For example, the default 32dp at density 3.0 gives 96px.
    val indentPx = (indentDp * resources.displayMetrics.density).toInt()

    val ssb = SpannableStringBuilder()
    val lines = text.split("\n")

    // `LeadingMarginSpan.Standard(indentPx, 0)` indents only the first line of each paragraph, and
    // wrapped lines start at the margin. Empty lines keep their line break but get no span.
    lines.forEachIndexed { index, line ->
        if (line.isNotEmpty()) {
            val start = ssb.length
            ssb.append(line)
            ssb.setSpan(
                LeadingMarginSpan.Standard(indentPx, 0),
                start,
                ssb.length,
                0
            )
        }
        if (index != lines.lastIndex) {
            ssb.append("\n")
        }
    }

    this.text = ssb
}

/**
 * Returns the same list typed as read-only, so a MutableList passed in can still be changed
 * through its original reference.
 */
fun <T> List<T>.toUnMutable(): List<T> = this
