/*
 * Base presenter that ties a view to request callbacks: it holds the view, both directly and
 * through a weak reference, along with a context, and gathers RxJava subscriptions in one
 * composite so they can be cancelled together. Subclasses register running requests through
 * addDisposable. dispose cancels them, and onDestory also drops the view. onError turns a failure
 * into a warning log line, while onBefore, onSuccess and onCompleted are empty hooks for
 * subclasses to override.
 */
package com.talmeren.walkman.lding.rerxmvp.base

import android.content.Context
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.vise.log.ViseLog
import java.io.NotSerializableException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.adapter.rxjava.HttpException
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * View 和 ViewModel 间通过 Presenter 来进行交互
 */
abstract class BasePresenter<V : VMContract.IBaseView, D>(mView: V?, context: Context) : VMContract.RequestCallback<D> {

    var TAG = "TAG: BasePresenter...."



    /**
     * Renames the generated JVM getter so it does not clash with the explicit getMView() below.
     */
    @get:JvmName("mViewValue")
    protected var mView: V? = null

    protected fun getMView(): V? = mView

    protected var context: Context
    /**
     * Created on first use and replaced once it has been unsubscribed.
     */
    private var mCompositeDisposable: CompositeSubscription? = null

    private var mViewWeakReference: WeakReference<V>? = null

    init {
        this.mView = mView
        this.context = context
        mViewWeakReference = WeakReference(mView)
    }

    open fun addDisposable(subscription: Subscription) {

        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // new one is made; this lets requests be added again after dispose or onDestory.
        if (mCompositeDisposable == null || mCompositeDisposable!!.isUnsubscribed) {
            mCompositeDisposable = CompositeSubscription()
        }
        mCompositeDisposable!!.add(subscription)
        ViseLog.i("订阅事件")
    }



    /**
     * Cancels the subscriptions but keeps the view, unlike onDestory.
     */
    open fun dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.unsubscribe()
        }
        ViseLog.i("取消订阅")

    }

    override fun onSuccess(data: D) {
    }

    /**
     * The first matching branch picks the message, and each branch logs a warning. For example, an
     * UnknownHostException gives the fixed network message without the api, while an HttpException
     * gives its own message plus the api.
     */
    override fun onError(throwable: Throwable, api: String) {
        throwable.printStackTrace()
        var error = "未知错误";
        if (throwable is HttpException || throwable is ConnectException
                || throwable is SocketTimeoutException || throwable is SocketTimeoutException || throwable is ConnectTimeoutException) {
            error = "onError...:${throwable.message} api: $api"
            ViseLog.w(error)
        } else if (throwable is UnknownHostException) {
            error = "网络连接异常，请检查您的网络状态，稍后重试!"
            ViseLog.w(error)
        } else if (throwable is NullPointerException) {
            error = "空指针异常! api: $api"
            ViseLog.w(error)
        } else if (throwable is SSLHandshakeException) {
            error = "证书验证失败! api: $api"
            ViseLog.w(error)
        } else if (throwable is ClassCastException) {
            error = "类型转换错误! api: $api"
            ViseLog.w(error)
        } else if (throwable is IllegalStateException) {
            error = "参数异常! api: $api"
            ViseLog.w(error)
        } else if (throwable is JsonParseException || throwable is JSONException
                || throwable is JsonSyntaxException || throwable is JsonSerializer<*>
                || throwable is NotSerializableException || throwable is ParseException
        ) {
            error = "解析错误! api: $api"
            ViseLog.w(error)

        } else {
            error = "未知错误! api: $api"
            ViseLog.w(error)


        }

    }

    /**
     * Drops the view and its weak reference, then unsubscribes. A repeated call only
     * unsubscribes again.
     */
    fun onDestory() {
        mView = null
        if (mViewWeakReference != null) {
            mViewWeakReference!!.clear()
            mViewWeakReference = null
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.unsubscribe()
        }
        ViseLog.i("移除view，取消订阅")

    }

    override fun onCompleted() {

    }

    override fun onBefore() {


    }
}
