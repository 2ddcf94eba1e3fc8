/*
 * Gives screens one shared RetrofitManager object for calling the app's server endpoints, either
 * as RxJava 1 Observables or as suspend functions. The companion builds five Retrofit instances
 * when the class is first loaded. Each instance has its own OkHttpClient with a BaseInterceptor
 * and a buffered BODY logger, and each backs one lateinit service field. A service field is filled
 * only when its matching companion accessor (appDefault, appLongTime, aiDefault, switch or
 * buryPoint) is read, so callers must read that accessor before calling an instance method that
 * uses the service. Observable wrappers run the call on the IO scheduler and deliver results on
 * the Android main thread; suspend wrappers return Retrofit's result directly.
 */
package com.talmeren.walkman.lding.api

import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.ChangePhoneRsp
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.CheckOldPhoneRsp
import com.talmeren.walkman.lding.entity.ChinaAndForeignRspWrapper
import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.entity.CityGuideSurveryRsp
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.entity.CooperContactRsp
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.entity.FeedbackRsp
import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.HelpSwitchRsp
import com.talmeren.walkman.lding.entity.HelpVideoRsp
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.entity.LayerContent
import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.entity.MapHotCityRsp
import com.talmeren.walkman.lding.entity.MyOrder
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.entity.NewBannerAndJGQRsp
import com.talmeren.walkman.lding.entity.OffLinePackagerSwitchRsp
import com.talmeren.walkman.lding.entity.OrderDetail
import com.talmeren.walkman.lding.entity.OwnedScene
import com.talmeren.walkman.lding.entity.PackageUpdate
import com.talmeren.walkman.lding.entity.PlayingScenicFirstContent
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.entity.ProductInfoRsp
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.entity.RecommendProduct
import com.talmeren.walkman.lding.entity.RepoRecommendResponse
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.ScenicSmallMarkerRsp
import com.talmeren.walkman.lding.entity.ScenicStoryRsp
import com.talmeren.walkman.lding.entity.SearchRsp
import com.talmeren.walkman.lding.entity.SearchRspNew
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.entity.ShopProduct
import com.talmeren.walkman.lding.entity.StageRecord
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.SwitchData
import com.talmeren.walkman.lding.entity.TestRsp
import com.talmeren.walkman.lding.entity.ThemeListData
import com.talmeren.walkman.lding.entity.VIPSale
import com.talmeren.walkman.lding.entity.VedioIntroContent
import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.entity.funny.FirstPopUpRecordRsp
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.entity.redline.RedLineAudioDetailRsp
import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.entity.redline.RedLineImgRsp
import com.talmeren.walkman.lding.entity.redline.RedLineOverviewRsp
import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.entity.research.ResearchAchievementRsp
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.entity.research.ResearchThemeListRsp
import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.entity.research.StageRecordRsp
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.entity.research.UserMapOperationRsp
import com.talmeren.walkman.lding.entity.research.UserRewardRsp
import com.talmeren.walkman.lding.entity.special.SpecialCityRsp
import com.talmeren.walkman.lding.entity.special.SpecialContentRsp
import com.talmeren.walkman.lding.entity.special.SpecialStrategyDetailsRsp
import com.talmeren.walkman.lding.net.EnScenicContent
import com.talmeren.walkman.lding.net.EnScenicData
import com.talmeren.walkman.lding.net.EnScenicListContent
import com.talmeren.walkman.lding.net.EnTopImgContent
import com.talmeren.walkman.lding.net.NavigationContent
import com.talmeren.walkman.lding.net.UniversityAudioContent
import com.talmeren.walkman.lding.net.UniversityAudioDetailContent
import com.talmeren.walkman.lding.net.UniversityContent
import com.talmeren.walkman.lding.net.UniversityData
import com.talmeren.walkman.lding.net.UniversityDetailContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.CityContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.RecordContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.JsonUtil
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The instance keeps no state of its own. Every getter and wrapper reads the companion's service
 * fields, so any RetrofitManager returned by any accessor behaves the same once the service it
 * needs has been assigned.
 */
class RetrofitManager {

    companion object {

        var TAG: String = "TAG: RetrofitManager...."

        /**
         * The two 15-second clients use this value for their read, write and connect timeouts. The
         * long-time client does not use it and sets 60 seconds directly.
         */
        private const val CONNECT_TIMEOUT_SECOND = 15L

        /**
         * Retrofit rejects a base URL whose path does not end in '/', so each host constant here
         * must keep its trailing slash. Of these hosts, appHost() reads only DEV_APP_HOST, so
         * ApiService and LongTimeService both point at it.
         */
        const val DEV_APP_HOST = "https://www.guide-service.example/ltsstnew/"
        const val AI_DEV_APP_HOST = "https://www.guide-service.example/aibotpro/"
        const val PRE_APP_HOST = "https://www.guide-service.example/ltsstpre/"
        const val AI_PRE_APP_HOST = "https://www.guide-service.example/aibotpre/"
        const val TEST_APP_HOST = "http://203.0.113.10:9012/testsstfour/"
        const val AI_TEST_APP_HOST = "https://www.guide-service.example/aibottest/"
        const val ANCHOR_AI_DEV_APP_HOST = "https://ai.guide-service.example/aibotpro/"
        const val ANCHOR_AI_PRE_APP_HOST = "https://ai.guide-service.example/aibotpro/"
        const val ANCHOR_AI_TEST_APP_HOST = "https://ai.guide-service.example/aibotpro/"
        const val TENCENT_CLOUD_BASE_URL = "https://www.cloud-config.example/"
        const val TENCENT_CLOUD_ANCHOR_BASE_URL = "https://www.cloud-anchor.example/"
        /**
         * Each lateinit service below is assigned only inside its matching companion accessor and
         * is read by the instance methods. Reading one before its accessor has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var apiService: ApiService
        private lateinit var longTimeService: LongTimeService
        private lateinit var aiService: AiService
        private lateinit var apiSwitchService: ApiSwitchService
        private lateinit var apiBuryPoint: ApiBuryPoint
        /**
         * This is the one instance that every accessor returns. reSetRetrofitManager sets it back
         * to null, and the next accessor read then creates a new one.
         */
        private var mRetrofitManager: RetrofitManager? = null
        /**
         * This is built during companion initialization. A malformed host makes toHttpUrl throw,
         * and the first use of RetrofitManager then fails with ExceptionInInitializerError. It
         * backs ApiService with the 15-second client. Like the other four converters, it is
         * created from GsonFactory.getSingletonGson(), so every service parses with the same Gson
         * instance.
         */
        private var retrofit: Retrofit? = Retrofit.Builder()
            .baseUrl(appHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        /**
         * It uses the same base URL as retrofit but runs on the 60-second client. It backs
         * LongTimeService, so calls made through that service get the longer read, write and
         * connect limits.
         */
        private var retrofitLongTime: Retrofit? = Retrofit.Builder()
            .baseUrl(appHost())
            .client(okHttpClientLongTime)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        /**
         * The base URL comes from AppUtilsLy.appAiHost() once, at class load. It stays fixed for
         * the life of the process, and a later change to that value does not reach aiService. The
         * client is built with BaseInterceptor(true), the same as the buried-point client.
         */
        private var aiRetrofit: Retrofit? = Retrofit.Builder()
            .baseUrl(AppUtilsLy.appAiHost().toHttpUrl())
            .client(buryPointOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        /**
         * It serves ApiSwitchService from TENCENT_CLOUD_ANCHOR_BASE_URL, not
         * TENCENT_CLOUD_BASE_URL. It runs on the BaseInterceptor(true) client.
         */
        private var switchRetrofit: Retrofit? = Retrofit.Builder()
            .baseUrl(TENCENT_CLOUD_ANCHOR_BASE_URL)
            .client(buryPointOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        /**
         * It parses BURY_POINT_URL through appBuryPointHost(). That constant is const, so it
         * already has its value here even though it is declared further down. Together with
         * aiRetrofit and switchRetrofit, this makes three reads of buryPointOkHttpClient, which
         * yields three separate clients, each with its own connection pool and logger.
         */
        private var buryPointRetrofit: Retrofit? = Retrofit.Builder()
            .baseUrl(appBuryPointHost())
            .client(buryPointOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        /**
         * This getter has no backing field, so every read builds a new OkHttpClient. OkHttp runs
         * application interceptors in the order they were added, so any change BaseInterceptor
         * makes to the request is already applied when the logger prints it. All three timeouts
         * are 60 seconds, four times the 15 seconds of the default client.
         */
        private val okHttpClientLongTime: OkHttpClient
            get() {
                val httpLoggingInterceptor = newLoggingInterceptor()
                return OkHttpClient.Builder()
                    .addInterceptor(BaseInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()
            }

        /**
         * It has the same interceptor chain as okHttpClientLongTime but uses
         * CONNECT_TIMEOUT_SECOND, 15 seconds, for read, write and connect. In the shown code, only
         * the companion's retrofit reads it.
         */
        private val okHttpClient: OkHttpClient
            get() {
                val httpLoggingInterceptor = newLoggingInterceptor()
                return OkHttpClient.Builder()
                    .addInterceptor(BaseInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .readTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .writeTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .build()
            }


        /**
         * It differs from okHttpClient only in passing true to BaseInterceptor. aiRetrofit,
         * switchRetrofit and buryPointRetrofit each read it once and so get separate client
         * objects.
         */
        private val buryPointOkHttpClient: OkHttpClient
            get() {
                val httpLoggingInterceptor = newLoggingInterceptor()
                return OkHttpClient.Builder()
                    .addInterceptor(BaseInterceptor(true))
                    .addInterceptor(httpLoggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .readTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .writeTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .build()
            }

        /**
         * The BODY-level logger every client adds. Each thread's buffer collects every log line of
         * one exchange so it is written as a single ViseLog entry. Every call returns a new
         * interceptor with its own buffers.
         */
        private fun newLoggingInterceptor(): HttpLoggingInterceptor {
            // OkHttp calls an application interceptor on the thread that runs the exchange.
            // Concurrent calls on different threads therefore fill their own buffers and do not
            // interleave their lines.
            val builderHolder = object : ThreadLocal<StringBuilder>() {
                override fun initialValue(): StringBuilder = StringBuilder()
            }
            // The lambda receives one log line per call. The request line, the headers, the body
            // and the response status arrive as separate calls and are joined here.
            val httpLoggingInterceptor = HttpLoggingInterceptor { message: String ->
                val builder = builderHolder.get()
                // Shadowing the lambda parameter with a var lets the JSON branch below replace the
                // line with its formatted form.
                var message = message
                // A request start line clears this thread's buffer, so leftovers from an earlier
                // exchange are dropped. Only lines starting with '--> POST' or '--> GET' reset it.
                // Start lines for other HTTP methods are appended after whatever is already there.
                if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    builder.setLength(0)
                }
                // Since && binds tighter than ||, the test reads as (starts with '{' and ends with
                // '}') or (starts with '[' and ends with ']'). For example, {"a":1} qualifies. A
                // line with trailing whitespace or only part of a body does not, and it is
                // appended unchanged.
                if (message.startsWith("{") && message.endsWith("}") || message.startsWith("[") && message.endsWith(
                        "]"
                    )
                ) {
                    // decodeUnicode runs before formatJson, so escape sequences become readable
                    // characters before the indentation is added.
                    message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message))
                }
                // Each line is followed by a newline and two tabs, so the joined exchange prints
                // as one indented block in a single log record.
                builder.append("$message\n\t\t")
                // The response end line flushes the whole exchange as one debug entry. The buffer
                // is not cleared at this point, only at the next GET or POST start. If an exchange
                // never produces a line starting with '<-- END HTTP', its lines stay buffered and
                // are never written.
                if (message.startsWith("<-- END HTTP")) {
                    ViseLog.d(builder.toString())
                }
            }
            // BODY logs full headers and bodies of every request and response, including
            // multipart uploads.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return httpLoggingInterceptor
        }

        /**
         * Both retrofit and retrofitLongTime call this during companion initialization. Changing
         * the host it returns moves ApiService and LongTimeService together, but only for a
         * process started after the change.
         */
        private fun appHost(): HttpUrl {
            return DEV_APP_HOST.toHttpUrl()
        }

        /**
         * appBuryPointHost() parses BURY_POINT_URL for buryPointRetrofit. It never reads
         * BURY_POINT_URL_TEST.
         */
        private fun appBuryPointHost(): HttpUrl {
            return BURY_POINT_URL.toHttpUrl()
        }

        private const val BURY_POINT_URL = "https://track.event-log.example/track-log/"
        private const val BURY_POINT_URL_TEST = "https://testtrack.event-log.example/testtrack-log/"

        /**
         * This only clears the shared instance. The Retrofit objects, their clients, their base
         * URLs and the service fields already created all stay as they are, so calls after a reset
         * still go to the same hosts. EventMessage(81) is posted on every call. When isRefInfo is
         * true, 18 and then 32 follow, in that order.
         */
        fun reSetRetrofitManager(isRefInfo: Boolean = false) {
            mRetrofitManager = null
            EventBus.getDefault().post(EventMessage(81))
            if (isRefInfo) {
                EventBus.getDefault().post(EventMessage(18))
                EventBus.getDefault().post(EventMessage(32))
            }
        }

        /**
         * This is the function form of appDefault for Java callers. Calling it also rebuilds
         * apiService, exactly as reading the property does.
         */
        fun getAppDefault(): RetrofitManager? = appDefault

        /**
         * Without the rename, the property getter would compile to getAppDefault(), the same JVM
         * signature as the function above, and the compiler would reject the clash.
         */
        @get:JvmName("appDefaultOf")
        val appDefault: RetrofitManager?
            get() {
                // The class object is used as a lock for double-checked creation. The unlocked
                // check skips the lock once an instance exists. The locked check stops two threads
                // that both saw null from each creating an instance.
                if (mRetrofitManager == null) {
                    synchronized(RetrofitManager::class.java) {
                        if (mRetrofitManager == null) {
                            mRetrofitManager = RetrofitManager()
                        }
                    }
                }
                // This runs on every read, outside the lock, so each access creates a new
                // ApiService proxy and overwrites the field. It is the only assignment of
                // apiService, so any wrapper that calls getApiService() works only after
                // appDefault or getAppDefault() has been read at least once.
                apiService = retrofit!!.create(ApiService::class.java)
                return mRetrofitManager
            }

        /**
         * It uses the same double-checked creation and returns the same shared instance as
         * appDefault. It has no getAppLongTime() function, so no JvmName rename is needed.
         */
        val appLongTime: RetrofitManager?
            get() {
                if (mRetrofitManager == null) {
                    synchronized(RetrofitManager::class.java) {
                        if (mRetrofitManager == null) {
                            mRetrofitManager = RetrofitManager()
                        }
                    }
                }
                // This is the only assignment of longTimeService. getLongTimeService() throws
                // until appLongTime has been read once.
                longTimeService = retrofitLongTime!!.create(LongTimeService::class.java)
                return mRetrofitManager
            }


        /**
         * This is the function form of aiDefault. Calling it also rebuilds aiService.
         */
        fun getAiDefault(): RetrofitManager? = aiDefault

        @get:JvmName("aiDefaultOf")
        val aiDefault: RetrofitManager?
            get() {
                if (mRetrofitManager == null) {
                    synchronized(RetrofitManager::class.java) {
                        if (mRetrofitManager == null) {
                            mRetrofitManager = RetrofitManager()
                        }
                    }
                }
                // This is the only assignment of aiService. getAiService(), and through it
                // addJPushRegistrationId, depend on aiDefault having been read first.
                aiService = aiRetrofit!!.create(AiService::class.java)
                return mRetrofitManager
            }

        /**
         * There is no explicit getSwitch() function here, so unlike appDefault, aiDefault and
         * buryPoint, this property needs no JvmName.
         */
        val switch: RetrofitManager?
            get() {
                if (mRetrofitManager == null) {
                    synchronized(RetrofitManager::class.java) {
                        if (mRetrofitManager == null) {
                            mRetrofitManager = RetrofitManager()
                        }
                    }
                }
                // This is the only assignment of apiSwitchService. getSwitchData reads that field
                // directly, so switch must be read before getSwitchData is called.
                apiSwitchService = switchRetrofit!!.create(ApiSwitchService::class.java)
                return mRetrofitManager
            }

        /**
         * This is the function form of buryPoint. Calling it also rebuilds apiBuryPoint.
         */
        fun getBuryPoint(): RetrofitManager? = buryPoint

        @get:JvmName("buryPointOf")
        val buryPoint: RetrofitManager?
            get() {
                if (mRetrofitManager == null) {
                    synchronized(RetrofitManager::class.java) {
                        if (mRetrofitManager == null) {
                            mRetrofitManager = RetrofitManager()
                        }
                    }
                }
                // This is the only assignment of apiBuryPoint. addLocationData, addBuryPoint and
                // addBuriedPoint read the field directly, so buryPoint or getBuryPoint() must be
                // read before any of them runs.
                apiBuryPoint = buryPointRetrofit!!.create(ApiBuryPoint::class.java)
                return mRetrofitManager
            }

    }



    fun getApiService(): ApiService {
        // The Companion qualifier matters. Inside the class, the bare name apiService resolves to
        // the instance property below, whose getter calls this function, and the two would recurse
        // until the stack overflows.
        return Companion.apiService
    }

    /**
     * This property aliases getApiService(). The JvmName keeps its getter from compiling to the
     * same getApiService() signature as the function.
     */
    @get:JvmName("apiServiceOf")
    val apiService: ApiService
        get() = getApiService()

    /**
     * It reads the companion's lateinit field. It throws if appLongTime has not been read yet,
     * because that accessor is the only place the field is set.
     */
    fun getLongTimeService(): LongTimeService {
        return Companion.longTimeService
    }

    /**
     * The rename avoids a JVM signature clash with getLongTimeService(), just as for apiServiceOf.
     */
    @get:JvmName("longTimeServiceOf")
    val longTimeService: LongTimeService
        get() = getLongTimeService()

    /**
     * It reads the lateinit aiService that aiDefault assigns. Among the wrappers shown, only
     * addJPushRegistrationId goes through this getter.
     */
    fun getAiService(): AiService {
        return Companion.aiService
    }

    @get:JvmName("aiServiceOf")
    val aiService: AiService
        get() = getAiService()

    /**
     * 发送验证码
     */
    fun getSendCodeRspObservable(json: RequestBody): Observable<SendCodeRsp> {
        // This chain is shared by every Observable wrapper. The Observable is cold, so nothing is
        // sent until someone subscribes. subscribeOn(io) runs the blocking Retrofit call on an IO
        // thread, observeOn(mainThread) delivers onNext and onError on the Android main thread so
        // the UI can be updated, and unsubscribeOn(io) keeps the cancellation of the call off the
        // main thread.
        return getApiService().requestSendCodeRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 登录
     */
    fun getLoginRspObservable(json: RequestBody): Observable<LoginRsp> {
        // A failed call, including an error response that the RxJava adapter turns into an
        // exception, arrives in onError on the main thread. With RxJava 1, subscribing without an
        // error callback makes such a failure throw OnErrorNotImplementedException.
        return getApiService().requestLoginRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 查询景区列表
     */
    fun getScenicRspObservable(json: RequestBody): Observable<ScenicRsp> {
        // It returns ScenicRsp. The suspend getCityScene further down parses into the same type
        // for its city-based query.
        return getApiService().requestScenicRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 查询全部开通的城市列表
     */
    fun getCityRspObservable(): Observable<ApiRsp<CityListRsp>> {
        // It sends no request body. Its payload comes inside the generic ApiRsp envelope, whereas
        // most wrappers around it return a dedicated response class.
        return getApiService().requestCityRspList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 根据城市Id获取该城市轮播图
     *
     */
    fun getBannelByCityRspObservable(json: RequestBody): Observable<BannelByCityRsp> {
        // The wrapper adds no checks of its own. The city id goes inside the caller's JSON body,
        // and an empty or malformed body is sent to the server as is.
        return getApiService().requestBannelByCityRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询天气
     *
     */
    fun getWeatherRspObservable(json: RequestBody): Observable<WeatherRsp> {
        return getApiService().requestWeatherRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 查询最近景区
     *
     * recentlyScenicRspList
     */
    fun getRecentlyScenicRspObservable(): Observable<RecentlyScenicRsp> {
        return getApiService().requestRecentlyScenicRspList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取apk版本信息
     * apkVersionRspList
     */
    fun getApkVersionRspObservable(json: RequestBody): Observable<ApkVersionRsp> {
        // Results come back on the main thread, so a subscriber can act on the version data, for
        // example by showing a dialog, straight from onNext without switching threads.
        return getApiService().requestApkVersionRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询景区详情
     *
     */
    fun getScenicDetailsRspObservable(json: RequestBody): Observable<ScenicDetailsRsp> {
        return getApiService().requestScenicDetailsRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询景点列表
     *
     */
    fun getScenicSmallMarkerRspObservable(json: RequestBody): Observable<ScenicSmallMarkerRsp> {
        return getApiService().requestScenicSmallMarkerRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询热门景区
     *
     */
    fun getHotScenicRspObservable(json: RequestBody): Observable<HotScenicRsp> {
        return getApiService().requestHotScenicRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询景区故事
     */
    fun getScenicStoryRspObservable(json: RequestBody): Observable<ScenicStoryRsp> {
        return getApiService().requestScenicStoryRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 查询景区路线
     */
    fun getScenicLineRspObservable(json: RequestBody): Observable<ScenicLineRsp> {
        return getApiService().requestScenicLineRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 用户输入设备编码登录
     *
     */
    fun getSubmitActivateOrderRspObservable(json: RequestBody): Observable<SubmitActivateOrderRsp> {
        // SubmitActivateOrderRsp is also the response type of saveGuideCollect, batchClearFootmark
        // and batchCancelCollect, so changing that class changes how all four responses parse.
        return getApiService().requestSubmitActivateOrderRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 用户退出登录
     *
     */
    fun getLogoutRspObservable(json: RequestBody): Observable<LogoutRsp> {
        return getApiService().requestLogoutRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 用户提交反馈
     *
     */
    fun getFeedbackRspObservable(json: RequestBody): Observable<FeedbackRsp> {
        // This sends text-only feedback as a JSON body. The multipart form with an optional image
        // is submitFeedback, in the feedback section further down.
        return getApiService().requestFeedbackRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询搜索结果
     *
     */
    fun getSearchRspObservable(json: RequestBody): Observable<SearchRsp> {
        return getApiService().requestSearchRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 信息列表
     *
     */
    fun getInfoRspObservable(json: RequestBody): Observable<InfoRsp> {
        return getApiService().requestInfoRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 最近景区
     *
     */
    fun getNearlyScenicRspObservable(json: RequestBody): Observable<NearlyScenicRsp> {
        return getApiService().requestNearlyScenicRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 注销
     *
     */
    fun getLogOffRspObservable(json: RequestBody): Observable<LogOffRsp> {
        // This starts the account log-off. logOffConfirm and cancelLogOff in the suspend section
        // are the separate calls that confirm or withdraw the request.
        return getApiService().requestLogOffRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询用户及app的相关参数
     *
     */
    fun getPublicParamRspObservable(json: RequestBody): Observable<PublicParamRsp> {
        return getApiService().requestPublicParamRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存用户定位的经纬度
     *
     */
    fun getSaveUserPositionRspObservable(json: RequestBody): Observable<SaveUserPositionRsp> {
        // SaveUserPositionRsp is reused by saveResearchUserMes, so both position saves parse the
        // same response shape.
        return getApiService().requestSaveUserPositionRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取合作联系方式
     */
    fun getCooperContactRspObservable(json: RequestBody): Observable<CooperContactRsp> {
        return getApiService().requestCooperContactRspList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 测试数据
     */
    fun getTestRspObservable(json: RequestBody): Observable<TestRsp> {
        return getApiService().requestTestRspData(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //===========================自由行和独游==========================================================================================

    /**
     * 获取城市导览详情
     *
     */
    fun getCityGuideDetail(json: RequestBody): Observable<CityGuideDetailRsp> {
        return getApiService().getCityGuideDetail(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取城市导览资讯列表
     *
     */
    fun getCityGuideSurveryList(json: RequestBody): Observable<CityGuideSurveryRsp> {
        return getApiService().getCityGuideSurveryList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取城市导览资讯详情
     *
     */
    fun getCityGuideSurveryById(json: RequestBody): Observable<CityGuideSurveryDetailRsp> {
        return getApiService().getCityGuideSurveryById(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取帮助视频
     *
     */
    fun getHelpVideo(json: RequestBody): Observable<HelpVideoRsp> {
        return getApiService().getHelpVideo(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取城市或景区marker点服务
     *
     */
    fun getGuideMarkers(json: RequestBody): Observable<GuideDataRsp> {
        return getApiService().getGuideMarkers(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 地图内获取数据
     *
     */
    fun getInternalData(json: RequestBody): Observable<InternalAttarctionsData> {
        return getApiService().getInternalData(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 创建订单
     *
     */
    fun creatOrder(json: RequestBody): Observable<CreatOrderRsp> {
        // creatOrder is the Observable call. createOrder in the shop section is a separate suspend
        // endpoint that returns the same CreatOrderRsp type.
        return getApiService().creatOrder(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 校验原接收验证码手机号验证码是否正确
     *
     */
    fun checkOldPhoneCode(json: RequestBody): Observable<CheckOldPhoneRsp> {
        // Per its comment, this checks the code sent to the current number, and changePhone then
        // stores the new one. Nothing in these wrappers enforces calling them in that order.
        return getApiService().checkOldPhoneCode(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存更换后的手机号
     *
     */
    fun changePhone(json: RequestBody): Observable<ChangePhoneRsp> {
        // This is the Observable form. confirmChangePhone further down is a separate suspend
        // endpoint returning the same ChangePhoneRsp type.
        return getApiService().changePhone(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 产品信息
     *
     */
    fun getProductInfo(json: RequestBody): Observable<ProductInfoRsp> {
        return getApiService().getProductInfo(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //===========================================================================================

    /**
     * 房间主题详情
     *
     */
    fun getThemeDetails(json: RequestBody): Observable<ThemeDetailsRsp> {
        return getApiService().getThemeDetails(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取可选年龄段
     */
    fun getAgeGroupList(json: RequestBody): Observable<AgeGroupListRsp> {
        return getApiService().getAgeGroupList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存研学用户位置
     *
     */
    fun saveResearchUserMes(json: RequestBody): Observable<SaveUserPositionRsp> {
        // This saves research-user data under SaveUserPositionRsp, the same response type as
        // getSaveUserPositionRspObservable.
        return getApiService().saveResearchUserMes(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取闯关阶段列表
     *
     */
    fun getStageList(json: RequestBody): Observable<ResearchStageListRsp> {
        return getApiService().getStageList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 创建研学用户
     *
     */
    suspend fun saveResearchUser(json: RequestBody): ApiRsp<Any> {
        // The first suspend wrapper adds no scheduler operators, and none of the later ones do
        // either. Retrofit's coroutine support suspends without blocking the calling thread, and a
        // failure or error response is thrown rather than returned, so callers need try/catch or a
        // coroutine exception handler.
        return getApiService().saveResearchUser(json)
    }

    /**
     * 闯关阶段辆景联动游戏内容
     *
     */
    fun getStageSceneLinkContent(json: RequestBody): Observable<StageSceneLinkContentRsp> {
        return getApiService().getStageSceneLinkContent(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取场景游戏内容
     *
     */
    fun getSceneContent(json: RequestBody): Observable<SceneContentRsp> {
        return getApiService().getSceneContent(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存用户地图操作记录
     *
     */
    fun saveUserMapOperation(json: RequestBody): Observable<UserMapOperationRsp> {
        return getApiService().saveUserMapOperation(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取闯关房间联动游戏内容并记录用户操作
     *
     */
    fun stageLinkContentRecord(json: RequestBody): Observable<StageLinkContentRecordRsp> {
        // It parses into StageLinkContentRecordRsp. According to its comment, the server both
        // returns the linked content and records the user's operation in this single request.
        return getApiService().stageLinkContentRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    }

    /**
     * 闯关房间信息内容页面进房间停留时长
     *
     */
    fun saveStageRecord(json: RequestBody): Observable<StageRecordRsp> {
        return getApiService().saveStageRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 修改闯关关卡奖励领取状态
     *
     */
    fun saveUserReward(json: RequestBody): Observable<UserRewardRsp> {
        return getApiService().saveUserReward(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存闯关用户答卷
     *
     */
    fun saveAnswerSubjectRecord(json: RequestBody): Observable<AnswerSubjectRecordRsp> {
        return getApiService().saveAnswerSubjectRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取闯关用户信息
     *
     */
    fun getResearchUserInfor(json: RequestBody): Observable<ResearchUserInforRsp> {
        return getApiService().getResearchUserInfor(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取成就
     *
     */
    fun getAchievement(json: RequestBody): Observable<ResearchAchievementRsp> {
        return getApiService().getAchievement(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取主题列表
     *
     */
    fun getThemeList(json: RequestBody): Observable<ResearchThemeListRsp> {
        return getApiService().getThemeList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * This body-less overload is a suspend call that returns ThemeListData inside ApiRsp. Kotlin
     * picks it over the Observable getThemeList(json) above purely by the argument list.
     */
    suspend fun getThemeList(): ApiRsp<ThemeListData> {
        return getApiService().getThemeList()
    }

    /**
     * 完结提交保存数据
     *
     */
    fun stageCompleteRecord(json: RequestBody): Observable<StageCompleteRecord> {
        return getApiService().stageCompleteRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取上传资源地址
     *
     */
    fun getUploadResources(json: RequestBody): Observable<UploadResourcesRsp> {
        // UploadResourcesRsp is shared with saveRecord below, so both calls parse the same
        // response shape.
        return getApiService().getUploadResources(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 根据类型保存对应记录
     *
     */
    fun saveRecord(json: RequestBody): Observable<UploadResourcesRsp> {
        // A single endpoint saves several kinds of record, and which kind it saves is carried
        // inside the JSON body, per its comment.
        return getApiService().saveRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //=================================酒馆区=======================================================================================

    /**
     * 轮播图
     *
     */
    fun getFunnyBanner(json: RequestBody): Observable<FunnyBannerRsp> {
        return getApiService().getFunnyBanner(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 条目列表
     *
     */
    fun getFunnyListByPage(json: RequestBody): Observable<FunnyListByPageRsp> {
        return getApiService().getFunnyListByPage(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 全部条目
     *
     */
    fun getFunnyAllList(json: RequestBody): Observable<FunnyAllListRsp> {
        return getApiService().getFunnyAllList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 条目详情
     *
     */
    fun getFunnyDetailsByFunnyId(json: RequestBody): Observable<FunnyDetailsByFunnyIdRsp> {
        return getApiService().getFunnyDetailsByFunnyId(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存首次弹窗记录
     *
     */
    fun saveFirstPopUpRecord(json: RequestBody): Observable<FirstPopUpRecordRsp> {
        return getApiService().saveFirstPopUpRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取计道器页面Icon
     *
     */
    fun getJGQIcon(json: RequestBody): Observable<HomeIconRsp> {
        // It returns HomeIconRsp from the entity.funny package, the same package as the banner and
        // list types above.
        return getApiService().getJGQIcon(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取游记内容
     *
     */
    fun getSpecialContentById(json: RequestBody): Observable<SpecialContentRsp> {
        return getApiService().getSpecialContentById(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取游记城市列表
     *
     */
    fun getSpecialCityList(json: RequestBody): Observable<SpecialCityRsp> {
        return getApiService().getSpecialCityList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取指定城市详情游记列表
     *
     */
    fun getSpecialStrategyDetails(json: RequestBody): Observable<SpecialStrategyDetailsRsp> {
        return getApiService().getSpecialStrategyDetails(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取红线tag列表
     *
     */
    fun getRedLineList(json: RequestBody): Observable<RedLineOverviewRsp> {
        return getApiService().getRedLineList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取指定tag图文信息
     *
     */
    fun getOneRedLineDetails(json: RequestBody): Observable<RedLineDetailRsp> {
        return getApiService().getOneRedLineDetails(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 根据tag获取音频图文数据
     *
     */
    fun getRedLineAudioDetails(json: RequestBody): Observable<RedLineAudioDetailRsp> {
        return getApiService().getRedLineAudioDetails(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取红线轮播图
     *
     */
    fun getRedLineImg(json: RequestBody): Observable<RedLineImgRsp> {
        return getApiService().getRedLineImg(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 上传语音文件进行问答
     */
    fun questionAndAnswer(lan: String, answerMode: String, voicePath: String): Observable<QuestionRsp> {
        // The multipart part is built eagerly, on the calling thread, when this method runs and
        // before any subscription, so file access happens there even though the upload runs on IO.
        // 'aiVoice' is the part name. lan and answerMode go to ApiService as separate arguments,
        // not inside a JSON body.
        val part = MultipartUtiles.getInstance().fileToPartsUnchecked(File(voicePath), "aiVoice")
        return getApiService().questionAndAnswer(lan, answerMode, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 查询私信表返回给用户
     *
     */
    fun getQuestionAnswer(json: RequestBody): Observable<QuestionAnswerRsp> {
        return getApiService().getQuestionAnswer(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 根据数据返回id查询图文信息
     *
     */
    fun getImageAndTextDetail(json: RequestBody): Observable<ImageAndTextDetailRsp> {
        return getApiService().getImageAndTextDetail(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 校验ai内容是否合规
     *
     */
    fun checkCompliance(json: RequestBody): Observable<CheckComplianceRsp> {
        // The check is delivered on the main thread, like the answers from the question flow
        // above, so a caller can chain it after getQuestionAnswer in the UI layer.
        return getApiService().checkCompliance(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 获取用户设置的问答模式
     *
     */
    fun getUserSetMode(json: RequestBody): Observable<AiUserModeRsp> {
        // getUserSetMode, savetUserCurrentAnswerMode and saveUserAnswerModeTipRecord all parse
        // into AiUserModeRsp. Read and write responses therefore share one shape.
        return getApiService().getUserSetMode(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存用户当前问答模式
     *
     */
    fun savetUserCurrentAnswerMode(json: RequestBody): Observable<AiUserModeRsp> {
        return getApiService().savetUserCurrentAnswerMode(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 异步保存用户ai问答模式引导弹窗已读记录
     *
     */
    fun saveUserAnswerModeTipRecord(json: RequestBody): Observable<AiUserModeRsp> {
        return getApiService().saveUserAnswerModeTipRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 根据多楼层景区id获取楼层列表
     * @param json RequestBody
     * @return Observable<FloorListRsp>
     */
    fun getFloorList(json: RequestBody): Observable<FloorListRsp> {
        return getApiService().getFloorList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 添加系统定位数据
     *
     */
    fun addLocationData(json: RequestBody): Observable<Any> {
        // This goes through apiBuryPoint rather than ApiService, so it uses buryPointRetrofit's
        // host and its BaseInterceptor(true) client. buryPoint must have been read first.
        return apiBuryPoint.addLocationData(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 离线包模块-根据城市id获取下载景区列表
     *
     */
    fun getOLDownLoadScenicList(json: RequestBody): Observable<DownLoadScenicListRsp> {
        // Both offline-package lookups return DownLoadScenicListRsp. This one lists scenic
        // packages for a city, and the next one resolves the package resources of a single scenic
        // id.
        return getApiService().getOLDownLoadScenicList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 离线包模块-离线包模块-根据景区id获取下载包id资源
     *
     */
    fun getOLDownLoadScenicByScenicId(json: RequestBody): Observable<DownLoadScenicListRsp> {
        return getApiService().getOLDownLoadScenicByScenicId(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    /**
     * 获取离线包开关
     *
     */
    fun getOffLinePackagerSwitch(json: RequestBody): Observable<OffLinePackagerSwitchRsp> {
        return getApiService().getOffLinePackagerSwitch(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //=================================景区文化 =====================================================================


    /**
     * 收藏或者取消收藏导览
     *
     */
    fun saveGuideCollect(json: RequestBody): Observable<SubmitActivateOrderRsp> {
        // Per its comment, one endpoint both collects and uncollects. Which of the two happens is
        // decided by the body the caller builds, not by this wrapper.
        return getApiService().saveGuideCollect(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 批量清空足迹
     *
     */
    fun batchClearFootmark(json: RequestBody): Observable<SubmitActivateOrderRsp> {
        return getApiService().batchClearFootmark(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 批量取消收藏
     *
     */
    fun batchCancelCollect(json: RequestBody): Observable<SubmitActivateOrderRsp> {
        return getApiService().batchCancelCollect(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     *足迹导览
     *
     */
    fun getFootMarkGuideList(json: RequestBody): Observable<FootMarkGuideListRsp> {
        // The footmark, collected and recent lists all parse into FootMarkGuideListRsp, so a
        // screen can display any of the three with the same item type.
        return getApiService().getFootMarkGuideList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     *收藏导览
     *
     */
    fun getCollectGuideList(json: RequestBody): Observable<FootMarkGuideListRsp> {
        return getApiService().getCollectGuideList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     *最近景区列表
     *
     */
    fun getRecentlyScenicList(json: RequestBody): Observable<FootMarkGuideListRsp> {
        return getApiService().getRecentlyScenicList(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //=====================================到家有惊喜=================================================

    /**
     * 获取留言模块问题类型
     *
     */
    fun getQuestionTypes(): Observable<QuestionTypesRsp> {
        // It sends no body and simply returns the available question types. questionRecord below
        // saves a message.
        return getApiService().getQuestionTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    /**
     * 保存hpc留言
     *
     */
    fun questionRecord(json: RequestBody): Observable<QuestionRecordRsp> {
        return getApiService().questionRecord(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    fun getNearScenicListToMap(json: RequestBody): Observable<NearScenicListToMapRsp> {
        // This wrapper has no doc comment but uses the same chain as the rest. It returns
        // NearScenicListToMapRsp.
        return getApiService().getNearScenicListToMap(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


    suspend fun getHotCity(body: RequestBody): MapHotCityRsp {
        // It returns MapHotCityRsp directly, without the ApiRsp envelope, so the caller reads
        // whatever status that type carries itself.
        return getApiService().getHotCity(body)
    }


    //==========================到家有惊喜新首页新增接口===============================================================

    /**
     * 到家有惊喜新增首页接口
     *
     */
    suspend fun getNewBannerAndJGQ(body: RequestBody): NewBannerAndJGQRsp {
        // This is a suspend call returning NewBannerAndJGQRsp unwrapped. The body-based Observable
        // getFunnyBanner and getJGQIcon are separate endpoints.
        return getApiService().getNewBannerAndJGQ(body)
    }

    //====================意见反馈===================================================================


    /**
     * 用户意见反馈
     *
     */
    fun submitFeedback(
        type: String,
        content: String,
        contactPhone: String,
        imagePath: String
    ): Observable<QuestionRsp> {
        // An empty imagePath selects the three-argument overload, and no multipart part is
        // created. For example, type, content and phone with imagePath "" send text only. Any
        // non-empty path is turned into a file part named 'feedImage' on the caller's thread,
        // before the Observable exists.
        if (imagePath.isEmpty()) {
            return getApiService().submitFeedback(type, content, contactPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
        }
        val part = MultipartUtiles.getInstance().fileToPartsUnchecked(File(imagePath), "feedImage")
        return getApiService().submitFeedback(type, content, contactPhone, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //=====================================首页推荐==========================================================
    suspend fun getRecommendData(body: RequestBody): RepoRecommendResponse {
        // The three recommendation calls share RepoRecommendResponse but call different ApiService
        // methods, so the same parsing serves home recommendations, the scenic list and a single
        // scene lookup.
        return getApiService().getRecommendData(body)
    }
    suspend fun getSYRecommendScenicList(body: RequestBody): RepoRecommendResponse {
        return getApiService().getSYRecommendScenicList(body)
    }

    suspend fun getSceneById(body: RequestBody): RepoRecommendResponse {
        return getApiService().getSceneById(body)
    }

    suspend fun addBuryPoint(body: RequestBody): Any {
        // This is the suspend counterpart of addBuriedPoint. It reads apiBuryPoint directly, so
        // buryPoint must be read first, and its result is left untyped as Any.
        return apiBuryPoint.addBuryPoint(body)
    }

    //=====================================我的==========================================================
    /**
     * 获取订单列表
     *
     */
    suspend fun getOrderList(): MyOrder {
        // It sends no body. The orders and owned scenes below it both return their own types
        // without the ApiRsp envelope.
        return getApiService().getOrderList()
    }

    /**
     * 查看已开通景区
     *
     */
    suspend fun getOwnedSceneList(): OwnedScene {
        return getApiService().getOwnedSceneList()
    }

    /**
     * 根据城市获取景区列表
     * @param json RequestBody
     * @return ScenicRsp
     */
    suspend fun getCityScene(json: RequestBody): ScenicRsp {
        // It returns ScenicRsp, the same type as the Observable getScenicRspObservable, but as a
        // suspend call with its own endpoint.
        return getApiService().getCityScene(json)
    }

    /**
     * 获取新手帮助开关
     *
     */
    suspend fun getHelpSwitch(requestBody: RequestBody): HelpSwitchRsp {
        return getApiService().getHelpSwitch(requestBody)
    }

    /**
     * 获取限时折扣窗口数据
     *
     */
    suspend fun getLimitedTimeOffer(): VIPSale {
        // It sends no body and returns VIPSale. recordLimitedTimeOffer is the separate call that
        // records the opening.
        return getApiService().getLimitedTimeOffer()
    }

    /**
     * 记录限时特惠打开
     */
    suspend fun recordLimitedTimeOffer() {
        // The response is discarded. Only a thrown exception tells the caller that the record
        // failed.
        getApiService().recordLimitedTimeOffer()
    }

    //====================商城===========================================================================

    /**
     * 获取商品详情
     */
    suspend fun getProductDetail(json: RequestBody? = null): ProductDetail {
        // A null body selects the fixed endpoint getProductDetail(). Any body, even an empty one,
        // switches to getApplicationProductShopDetails. Both paths parse into ProductDetail, so
        // the caller handles one type either way.
        return if (json == null) {
            getApiService().getProductDetail()
        } else {
            getApiService().getApplicationProductShopDetails(json)
        }
    }

    /**
     * 创建订单
     */
    suspend fun createOrder(json: RequestBody): CreatOrderRsp {
        return getApiService().createOrder(json)
    }
    //====================海内外景区===========================================================================

    /**
     * 获取海内外景区详情
     */
    suspend fun getGNWRecommendScenicList(json: RequestBody): ChinaAndForeignRspWrapper {
        // It returns ChinaAndForeignRspWrapper directly rather than inside ApiRsp.
        return getApiService().getGNWRecommendScenicList(json)
    }

    //===========================研学===============================================================

    /**
     * 获取首页闯关记录列表
     *
     */
    suspend fun getRecordList(): ResearchData<ArrayList<RecordContent>> {
        // It sends no body. The result is wrapped in ResearchData holding an ArrayList of
        // RecordContent, not in ApiRsp.
        return getApiService().getRecordList()
    }

    /**
     * 根据经纬度获取所属城市
     *
     */
    suspend fun getCityByLatAndLng(json: RequestBody): ResearchData<CityContent> {
        // This is a suspend lookup. The latitude and longitude go inside the JSON body, and the
        // answer comes back as ResearchData<CityContent>.
        return getApiService().getCityByLatAndLng(json)
    }

    //===========================月份广场===============================================================

    /**
     * 获取用户周期闯关成果及高频闯关地
     * @param json RequestBody
     * @return ApiRsp<List<StageRecord>>
     */
    suspend fun getUserStageRecord(json: RequestBody): ApiRsp<List<StageRecord>> {
        // The result is an ApiRsp holding a List of StageRecord. An empty list is passed through
        // unchanged.
        return getApiService().getUserStageRecord(json)
    }


    /**
     * 搜索关键字
     */
    suspend fun getSearchResult(
        keyword: String,
        page: Int,
        size: Int,
        scenicType: String
    ): ApiRsp<SearchRspNew> {
        // Unlike most calls here, the search terms are passed as separate values rather than as a
        // prebuilt RequestBody. How they are encoded into the request is decided by the ApiService
        // declaration.
        return getApiService().getSearchResult(keyword, page, size, scenicType)
    }

    /**
     * 获取商城商品
     * @param json RequestBody
     * @return ApiRsp<ShopProduct>
     */
    suspend fun getApplicationProductList(json: RequestBody): ApiRsp<ShopProduct> {
        // Shop listing, order detail and recommended products below all return their payloads
        // inside ApiRsp.
        return getApiService().getApplicationProductList(json)
    }

    /**
     * 获取订单详情
     * @param json RequestBody
     * @return ApiRsp<OrderDetail>
     */
    suspend fun getOrderByOrderNo(json: RequestBody): ApiRsp<OrderDetail> {
        return getApiService().getOrderByOrderNo(json)
    }

    /**
     * 推荐商品
     * @param json RequestBody
     * @return ApiRsp<RecommendProduct>
     */
    suspend fun getRecommendCityOrCountryPro(json: RequestBody): ApiRsp<RecommendProduct> {
        return getApiService().getRecommendCityOrCountryPro(json)
    }


    /**
     * 离线包版本检测
     *
     */
    suspend fun getUpdateOfflinePackageTip(json: RequestBody): ApiRsp<PackageUpdate> {
        // It returns ApiRsp<PackageUpdate>. It is the suspend companion of the Observable
        // offline-package calls above.
        return getApiService().getUpdateOfflinePackageTip(json)
    }

    /**
     * 大学
     *
     */
    //获取高校详情
    suspend fun getUniversityDetail(json: RequestBody): UniversityData<UniversityDetailContent> {
        // The four university calls share the UniversityData wrapper, each with its own content
        // type: detail, audio list, audio detail and search results.
        return getApiService().getUniversityDetail(json)
    }

    //获取音频列表接口
    suspend fun getUniversityAudioList(json: RequestBody): UniversityData<UniversityAudioContent> {
        return getApiService().getUniversityAudioList(json)
    }

    //获取音频详情
    suspend fun getUniversityAudioDetail(json: RequestBody): UniversityData<UniversityAudioDetailContent> {
        return getApiService().getUniversityAudioDetail(json)
    }

    //高校搜索接口
    suspend fun getUniversityList(json: RequestBody): UniversityData<UniversityContent> {
        return getApiService().getUniversityList(json)
    }

    suspend fun getLayerContent(): ApiRsp<LayerContent> {
        // It sends no body and returns ApiRsp<LayerContent>.
        return getApiService().getLayerContent()
    }

    suspend fun confirmChangePhone(@Body json: RequestBody): ChangePhoneRsp {
        return getApiService().confirmChangePhone(json)
    }

    /**
     * 注销账号确认
     *
     */
    suspend fun logOffConfirm(): ApiRsp<Any> {
        return getApiService().logOffConfirm()
    }

    /**
     * 用户取消注销账号申请
     *
     */
    suspend fun cancelLogOff(): ApiRsp<Any> {
        return getApiService().cancelLogOff()
    }

    /**
     * 获取优享游层级导航
     * @return UniversityData<NavigationContent>
     */
    suspend fun getNavigationPosition(): UniversityData<NavigationContent> {
        // It sends no body. The result reuses the UniversityData wrapper with NavigationContent as
        // its payload.
        return getApiService().getNavigationPosition()
    }

    /**
     * 获取英语首页顶部banner
     */
    suspend fun getEnScenicTopBanner(): EnScenicData<EnTopImgContent> {
        // The English-section calls all return EnScenicData, each with a different content type:
        // top banner, list, and single scenic.
        return getApiService().getEnScenicTopBanner()
    }

    suspend fun getScenicListToEn(
        @Body json: RequestBody
    ): EnScenicData<EnScenicListContent> {
        return getApiService().getScenicListToEn(json)
    }

    suspend fun getScenicIsEn(@Body json: RequestBody): EnScenicData<EnScenicContent> {
        return getApiService().getScenicIsEn(json)
    }

    suspend fun getVedioIntroList(): ApiRsp<VedioIntroContent> {
        return getApiService().getVedioIntroList()
    }

    suspend fun saveEarthUpdateBrowseRecord(): ApiRsp<Any> {
        // It sends no body and returns an untyped ApiRsp<Any>, so the caller can only check the
        // envelope.
        return getApiService().saveEarthUpdateBrowseRecord()
    }

    suspend fun getPlayingScenicFirstPosition(@Body json: RequestBody): ApiRsp<PlayingScenicFirstContent> {
        return getApiService().getPlayingScenicFirstPosition(json)
    }

    //==========================腾讯云开关===============================================================
    fun getSwitchData(): Observable<ApiRsp<SwitchData>> {
        // It reads apiSwitchService directly, so switch must have been read first. The call goes
        // to TENCENT_CLOUD_ANCHOR_BASE_URL through a client built with BaseInterceptor(true).
        return apiSwitchService.getSwitchData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //=============================埋点==============================================================================

    fun addBuriedPoint(json: RequestBody): Observable<Any> {
        // This is the Observable counterpart of addBuryPoint, with the same service and the same
        // requirement that buryPoint be read first. It calls ApiBuryPoint.addBuriedPoint, not
        // addBuryPoint.
        return apiBuryPoint.addBuriedPoint(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

    //==============================推送==============================================================================

    fun addJPushRegistrationId(json: RequestBody): Observable<Any> {
        // It goes through getAiService(), so the request uses aiRetrofit's host from
        // AppUtilsLy.appAiHost(), not DEV_APP_HOST. It needs aiDefault to have been read first.
        return getAiService().registrationIdUpdate(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }


}
