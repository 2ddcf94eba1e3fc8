/*
 * Declares the HTTP contract the app uses to reach its backend; Retrofit builds the working
 * implementation from these annotations, and each abstract method binds one relative path and verb
 * to a request shape and a response model. There are two call styles. Methods returning
 * rx.Observable are cold: no request is sent until something subscribes, each new subscription
 * sends another request, and failures arrive through onError. Suspend methods run inside a
 * coroutine and return the decoded body directly; a non-2xx status makes Retrofit throw
 * HttpException, and a network failure throws the IO exception. Most endpoints send a RequestBody
 * the caller has built. A few send only query parameters or multipart file parts, and several
 * paths are declared twice so a caller can choose a style or leave out files. The interface keeps
 * no state, so the order in which callers use these methods is set by the server's rules, not by
 * this code.
 */
package com.talmeren.walkman.lding.api

import com.talmeren.walkman.lding.entity.AiBannerContent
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
import com.talmeren.walkman.lding.entity.CityRaidersData
import com.talmeren.walkman.lding.entity.CityRecommendData
import com.talmeren.walkman.lding.entity.CityWalkTwoData
import com.talmeren.walkman.lding.entity.CityWalkTwoRadioStationData
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.entity.CityWalkTwoTabDetail
import com.talmeren.walkman.lding.entity.CooperContactRsp
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.entity.FeedbackRsp
import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.entity.GuideAiEquity
import com.talmeren.walkman.lding.entity.GuideAnchorAudioData
import com.talmeren.walkman.lding.entity.GuideCityDetailRsp
import com.talmeren.walkman.lding.entity.GuideCityLineRsp
import com.talmeren.walkman.lding.entity.GuideCityMarkerRsp
import com.talmeren.walkman.lding.entity.GuideCityRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.HelpSwitchRsp
import com.talmeren.walkman.lding.entity.HelpVideoRsp
import com.talmeren.walkman.lding.entity.HomeBubbleData
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.entity.IssueData
import com.talmeren.walkman.lding.entity.LayerContent
import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.entity.MapHotCityRsp
import com.talmeren.walkman.lding.entity.MemberEquityData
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
import com.talmeren.walkman.lding.entity.RecommendSearchWordsRsp
import com.talmeren.walkman.lding.entity.RepoRecommendResponse
import com.talmeren.walkman.lding.entity.RouteTwoDetailContent
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.ScenicCommentData
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.ScenicSmallMarkerRsp
import com.talmeren.walkman.lding.entity.ScenicStoryRsp
import com.talmeren.walkman.lding.entity.SearchRsp
import com.talmeren.walkman.lding.entity.SearchRspNew
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.entity.ShopProduct
import com.talmeren.walkman.lding.entity.SignOrderRsp
import com.talmeren.walkman.lding.entity.SpeedCityAiData
import com.talmeren.walkman.lding.entity.SpeedCityData
import com.talmeren.walkman.lding.entity.SpeedCityLineEvaluateContent
import com.talmeren.walkman.lding.entity.SpeedCityScenicData
import com.talmeren.walkman.lding.entity.SpeedCityShareImg
import com.talmeren.walkman.lding.entity.StageRecord
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.TestRsp
import com.talmeren.walkman.lding.entity.ThemeDetailContent
import com.talmeren.walkman.lding.entity.ThemeInfoContent
import com.talmeren.walkman.lding.entity.ThemeListData
import com.talmeren.walkman.lding.entity.VIPSale
import com.talmeren.walkman.lding.entity.VedioIntroContent
import com.talmeren.walkman.lding.entity.VisitSpeedLineData
import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.entity.funny.FirstPopUpRecordRsp
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.entity.home.HomeFeaturedData
import com.talmeren.walkman.lding.entity.home.IPGreetings
import com.talmeren.walkman.lding.entity.home.ThemeTravelDetailData
import com.talmeren.walkman.lding.entity.home.WonderfulRecommendData
import com.talmeren.walkman.lding.entity.museum.MuseumListData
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
import com.talmeren.walkman.lding.net.GuideVideoData
import com.talmeren.walkman.lding.net.HomeVideoData
import com.talmeren.walkman.lding.net.NavigationContent
import com.talmeren.walkman.lding.net.UniversityAudioContent
import com.talmeren.walkman.lding.net.UniversityAudioDetailContent
import com.talmeren.walkman.lding.net.UniversityContent
import com.talmeren.walkman.lding.net.UniversityData
import com.talmeren.walkman.lding.net.UniversityDetailContent
import com.talmeren.walkman.lding.net.VersionInfo
import com.talmeren.walkman.lding.net.ai.AiBannerData
import com.talmeren.walkman.lding.net.ai.AiHeadsetMacModelContent
import com.talmeren.walkman.lding.net.ai.AiHeadsetProductData
import com.talmeren.walkman.lding.net.city_walk.CityWalkCityListContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkCurrentCityContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkTipsContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettingContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkVideo
import com.talmeren.walkman.lding.net.city_walk.RouteDetailContent
import com.talmeren.walkman.lding.net.e_commerc.ECommercAfterSalesDetailsData
import com.talmeren.walkman.lding.net.e_commerc.ECommercAfterSalesServiceStateData
import com.talmeren.walkman.lding.net.e_commerc.ECommercOrderLogisticsDetailsData
import com.talmeren.walkman.lding.net.e_commerc.ECommercPrepayOrderData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopBannerData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopLogisticsCompanyData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopOrderData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopOrderDetailData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopProductDetailsData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopProductListData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopProductTopReviewsData
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopProductUseCouponData
import com.talmeren.walkman.lding.net.e_commerc.ECommercUserAddressData
import com.talmeren.walkman.lding.net.self_driving.MyRouteCustomizeData
import com.talmeren.walkman.lding.net.self_driving.RouteCommentsData
import com.talmeren.walkman.lding.net.self_driving.RouteCustomizeWayPointData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteByTypeData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingShareListData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingTourRouteDetailsData
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingTourRouteMustVisitData
import com.talmeren.walkman.lding.net.self_driving.TourRouteMusicData
import com.talmeren.walkman.lding.net.travel.CityWeatherData
import com.talmeren.walkman.lding.net.travel.RecommendTripPlanData
import com.talmeren.walkman.lding.net.travel.ScenicListByCitysData
import com.talmeren.walkman.lding.net.travel.TravelCityListData
import com.talmeren.walkman.lding.net.travel.TravelEditScenicData
import com.talmeren.walkman.lding.net.travel.TravelItineraryData
import com.talmeren.walkman.lding.net.travel.TravelListData
import com.talmeren.walkman.lding.net.travel.TravelPreferencesData
import com.talmeren.walkman.lding.net.travel_recommend.BinginWxContent
import com.talmeren.walkman.lding.net.travel_recommend.InvoteUserDatail
import com.talmeren.walkman.lding.net.travel_recommend.TravelRecommenderDatail
import com.talmeren.walkman.lding.net.travel_recommend.UserFundDatail
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.CityContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.RecordContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchData

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import rx.Observable

/**
 * Every path except one is relative, so Retrofit resolves it against the base URL of the Retrofit
 * instance that creates this interface. Each response type is decoded by whichever converter that
 * instance registers. The Observable methods only work if an RxJava 1 call adapter is registered
 * on that same instance.
 */
interface ApiService {

    /** 更新APP版本 */
    @POST("common/version/getVersion")
    fun requestApkVersionRspList(@Body json: RequestBody): Observable<ApkVersionRsp>

    /**
     * Posts to the same path as requestApkVersionRspList just above, but as a suspend call. The
     * body is read as ApiRsp<VersionInfo> rather than ApkVersionRsp, so which model fills depends
     * on the call style the caller picks.
     */
    @POST("common/version/getVersion")
    suspend fun getVersion(@Body json: RequestBody): ApiRsp<VersionInfo>

    /** 基于当前城市获取顶部BannelByCityRspList */
    @POST("city/getAllBannelByCity")
    fun requestBannelByCityRspList(@Body json: RequestBody): Observable<BannelByCityRsp>

    /** 获取轮播图和JGQ图标 */
    @POST("city/getNewBannerAndJGQ")
    suspend fun getNewBannerAndJGQ(@Body json: RequestBody): NewBannerAndJGQRsp


    /**
     * Cold Observable: nothing is posted until subscription, and subscribing twice posts the
     * caller's body twice. The response is decoded into QuestionAnswerRsp, the same type the voice
     * upload below does not use, because that one returns QuestionRsp.
     */
    @POST("ai/composeSpeech")
    fun getQuestionAnswer(@Body json: RequestBody): Observable<QuestionAnswerRsp>

    /** 对接企业链接 */
    @POST("common/cooper/getCooperContact")
    fun requestCooperContactRspList(@Body json: RequestBody): Observable<CooperContactRsp>

    /** 手机号修改 第一步请求验证码 */
    @POST("user/vfcode/sendCode")
    fun requestSendCodeRspList(@Body json: RequestBody): Observable<SendCodeRsp>

    /** 手机号修改 第二步校验验证码 */
    @POST("user/checkVerificationCode")
    fun checkOldPhoneCode(@Body json: RequestBody): Observable<CheckOldPhoneRsp>

    /** 换绑手机号 */
    @POST("user/changeNewPhone")
    fun changePhone(@Body json: RequestBody): Observable<ChangePhoneRsp>

    /** 用户反馈 */
    @POST("user/opinion/feedback")
    fun requestFeedbackRspList(@Body json: RequestBody): Observable<FeedbackRsp>

    /** 我的问题全部列表 */
    @POST("user/opinion/questionRecord")
    fun questionRecord(@Body json: RequestBody): Observable<QuestionRecordRsp>

    /** 提问题 */
    @Multipart
    @POST("user/opinion/submitFeedback")
    fun submitFeedback(
        @Query("type") type: String,
        @Query("content") content: String,
        @Query("contactPhone") contactPhone: String,
        @Part imagePath: MultipartBody.Part
    ): Observable<QuestionRsp>

    @POST("user/opinion/submitFeedback")
    fun submitFeedback(
        @Query("type") type: String,
        @Query("content") content: String,
        @Query("contactPhone") contactPhone: String,
    ): Observable<QuestionRsp>

    /** 上传语音进行识别问答 */
    @Multipart
    @POST("ai/uploadVoiceDiscern")
    fun questionAndAnswer(@Query("lan") lan: String,
                          @Query("answerMode") answerMode: String,
                          @Part voicePath: MultipartBody.Part): Observable<QuestionRsp>

    /** 提问、反馈问题标签 */
    @GET("user/opinion/getQuestionTypes")
    fun getQuestionTypes(): Observable<QuestionTypesRsp>

    /** 获取语音用户角色列表 保存用户选择角色*/
    @POST("ai/savetUserCurrentAnswerMode")
    fun savetUserCurrentAnswerMode(@Body json: RequestBody): Observable<AiUserModeRsp>

    /** 获取语音用户角色列表 */
    @POST("ai/getUserSetMode")
    fun getUserSetMode(@Body json: RequestBody): Observable<AiUserModeRsp>

    /** 保存用户语音问答提示弹框记录 */
    @POST("ai/saveUserAnswerModeTipRecord")
    fun saveUserAnswerModeTipRecord(@Body json: RequestBody): Observable<AiUserModeRsp>

    /**
     * Posts the caller's RequestBody unchanged and decodes the reply into ImageAndTextDetailRsp.
     * Like the other Observable methods, each subscription sends a fresh request.
     */
    @POST("ai/getImageAndTextDetail")
    fun getImageAndTextDetail(@Body json: RequestBody): Observable<ImageAndTextDetailRsp>


    /** 根据经纬度获取城市 */
    @POST("city/getCityByLatAndLng")
    suspend fun getCityByLatAndLng(@Body json: RequestBody): ResearchData<CityContent>

    /** 获取城市列表 */
    @POST("xcgh/getCityList")
    suspend fun getTravelCityList(): ApiRsp<TravelCityListData>

    /** 获取指定城市的天气 */
    @POST("xcgh/getWeatherByCitys")
    suspend fun getWeatherByCitys(@Body json: RequestBody): ApiRsp<CityWeatherData>

    /** 根据关键词获取景点 */
    @POST("xcgh/getScenicByKeyWords")
    suspend fun getScenicByKeyWords(@Body json: RequestBody): ApiRsp<TravelEditScenicData>

    /** 旅游编辑城市获取城市列表及其景点列表 */
    @POST("xcgh/getScenicListByCitys")
    suspend fun getScenicListByCitys(@Body json: RequestBody): ApiRsp<ScenicListByCitysData>

    /** 旅游偏好设置 */
    @POST("xcgh/getTravelPreferences")
    suspend fun getTravelPreferences(): ApiRsp<TravelPreferencesData>

    /** 获取行程推荐 */
    @POST("xcgh/getRecommendTripPlan")
    suspend fun getRecommendTripPlan(@Body json: RequestBody): ApiRsp<RecommendTripPlanData>

    /** 保存行程单 */
    @POST("xcgh/saveTravelPlan")
    suspend fun saveTravelPlan(@Body json: RequestBody): ApiRsp<Any>

    /** 删除用户旅游规划单 */
    @POST("xcgh/deleteUserTravelPlan")
    suspend fun deleteUserTravelPlan(@Body json: RequestBody): ApiRsp<Any>

    /** 获取用户旅游规划单列表 */
    @POST("xcgh/getUserTravelPlanList")
    suspend fun getUserTravelPlanList(@Body json: RequestBody): ApiRsp<TravelListData>

    /** 根据行程id获取行程单内容 */
    @POST("xcgh/getTravelPlanDetailByTripId")
    suspend fun getTravelPlanDetailByTripId(@Body json: RequestBody): ApiRsp<TravelItineraryData>

    /** 推荐选帐号拉起微信绑定 */
    @POST("user/appBindWx")
    suspend fun appBindWx(@Body json: RequestBody): ApiRsp<Any?>

    /** 判断APP用户是否已绑定微信 */
    @POST("user/getAPPIsBindWx")
    suspend fun getAPPIsBindWx(): ApiRsp<BinginWxContent>

    /** 首页pop弹窗内容获取 */
    @GET("homePage/getPopupActivity")
    suspend fun getPopupActivity(@Query("cityName") cityName: String): ApiRsp<HomePopupData>

    @POST("homePage/getFeaturedList")
    suspend fun getFeaturedList(): ApiRsp<HomeFeaturedData>

    /**
     * Empty-bodied POST like getFeaturedList. The path segment starts with an upper-case G, and it
     * is sent exactly as written, because Retrofit does not change the case of paths.
     */
    @POST("homePage/GetGreetings")
    suspend fun getGreetings(): ApiRsp<IPGreetings>

    /**
     * Empty-bodied POST. Its payload is typed WonderfulRecommendData inside the ApiRsp wrapper.
     */
    @POST("homePage/getWonderfulRecommend")
    suspend fun getWonderfulRecommend(): ApiRsp<WonderfulRecommendData>

    /**
     * GET request, so the theme id travels only as the URL-encoded query parameter themeId.
     * Because the parameter is a non-null String, a caller cannot leave it out.
     */
    @GET("homePage/getThemeTravelDetail")
    suspend fun getThemeTravelDetail(@Query("themeId") themeId: String): ApiRsp<ThemeTravelDetailData>

    /** 推荐人邀请页面获取 */
    @POST("user/getInvoteUserDatail")
    suspend fun getInvoteUserDatail(@Body json: RequestBody):ApiRsp<InvoteUserDatail>

    /** 推荐人佣金明细基础数据获取 */
    @POST("user/getUserFundDatail")
    suspend fun getUserFundDatail(@Body json: RequestBody):ApiRsp<UserFundDatail>

    /** 提现申请 */
    @POST("user/applyWithdrawal")
    suspend fun applyWithdrawal(@Body json: RequestBody):ApiRsp<Any?>

    /** 注销 确认注销 */
    @POST("user/logOffConfirm")
    suspend fun logOffConfirm() :ApiRsp<Any>


    /** 注销 撤销注销 */
    @POST("user/cancelLogOff")
    suspend fun cancelLogOff() :ApiRsp<Any>

    /** 首页关联团队内容 */
    @POST("user/getLayerContent")
    suspend fun getLayerContent() :ApiRsp<LayerContent>

    /** 首页bubble */
    @POST("common/getNavigationBubble")
    suspend fun getNavigationBubble() :ApiRsp<HomeBubbleData>

    /**
     * Empty-bodied POST whose data is typed as Any, so no model is bound to the payload. Callers
     * can only inspect the ApiRsp wrapper itself.
     */
    @POST("common/saveEarthUpdateBrowseRecord")
    suspend fun saveEarthUpdateBrowseRecord(): ApiRsp<Any>

    /** 旅游推荐人获取推荐人信息 */
    @POST("user/getTravelRecommenderDatail")
    suspend fun getTravelRecommenderDatail() :ApiRsp<TravelRecommenderDatail>

    /** 更新个人信息中的个人资料 */
    @Multipart
    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(
        @Query("userName") userName: String,
        @Part imagePath: MultipartBody.Part
    ): ApiRsp<*>

    /**
     * Overload of updateUserInfo for a name change without a new image. The name goes in the query
     * string and the POST body is empty. The result is the star-projected ApiRsp<*>, so its data
     * cannot be used as a specific type without a cast.
     */
    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(
        @Query("userName") userName: String,
    ): ApiRsp<*>

    /** 确认更换新手机号 */
    @POST("user/confirmChangePhone")
    suspend fun confirmChangePhone(@Body json: RequestBody): ChangePhoneRsp

    /** 下单接口 */
    @POST("appOrder/prepay")
    fun creatOrder(@Body json: RequestBody): Observable<CreatOrderRsp>

    /** 下单接口 */
    @POST("appOrder/prepay")
    suspend fun createOrder(@Body json: RequestBody): CreatOrderRsp

    /** 支付并签约下单接口 */
    @POST("wx/api/papay/payAndSign")
    suspend fun createSignOrder(@Body json: RequestBody): CreatOrderRsp

    /** 签约接口 */
    @POST("wx/api/papay/preentrustweb")
    suspend fun signOrder(@Body json: RequestBody): ApiRsp<SignOrderRsp>


    /** 获取商品信息  */
    @POST("appOrder/getProductInfo")
    fun getProductInfo(@Body json: RequestBody): Observable<ProductInfoRsp>

    /** 获取通知OrderNo通知服务端更新订单信息 */
    @POST("activate/submitActivateOrder")
    fun requestSubmitActivateOrderRspList(@Body json: RequestBody): Observable<SubmitActivateOrderRsp>


////////////////////////////////////////////////////////////////////////研学相关-开始


    /** 获取成就信息 */
    @POST("research/userInfo")
    fun getAchievement(@Body json: RequestBody): Observable<ResearchAchievementRsp>

    /**
     * Shares its path with the Observable getThemeList declared next. This suspend form sends an
     * empty body and reads ThemeListData, while the Observable form posts the caller's body and
     * reads ResearchThemeListRsp. Kotlin tells the two apart by their parameter lists.
     */
    @POST("research/getThemeList")
    suspend fun getThemeList(): ApiRsp<ThemeListData>

    /** 根据城市id获取对应主题 */
    @POST("research/getThemeList")
    fun getThemeList(@Body json: RequestBody): Observable<ResearchThemeListRsp>

    /**
     * Posts the caller's body and decodes ThemeDetailsRsp. The request is sent on subscription,
     * not when this method is called.
     */
    @POST("research/getThemeDetails")
    fun getThemeDetails(@Body json: RequestBody): Observable<ThemeDetailsRsp>

    /**
     * Parameterless GET. It sends neither a body nor a query, and is sent again for every
     * subscription.
     */
    @GET("research/getAgeGroupList")
    fun getAgeGroupList(): Observable<AgeGroupListRsp>

    /** 获取对应主题研学动态 */
    @POST("research/getStageList")
    fun getStageList(@Body json: RequestBody): Observable<ResearchStageListRsp>

    /** 获取研学阶段记录 */
    @POST("research/user/stage/record")
    suspend fun getRecordList(): ResearchData<ArrayList<RecordContent>>

    /**
     * Suspend call whose payload is a List<StageRecord> held directly as the ApiRsp data. The list
     * is therefore typed as the data itself, not as a field of a wrapper model.
     */
    @POST("research/record/userStageRecord")
    suspend fun getUserStageRecord(@Body json: RequestBody): ApiRsp<List<StageRecord>>

    /** 上传资料 */
    @POST("research/getUploadResources")
    fun getUploadResources(@Body json: RequestBody): Observable<UploadResourcesRsp>

    /** 获取研学场景内容 */
    @POST("research/getSceneContent")
    fun getSceneContent(@Body json: RequestBody): Observable<SceneContentRsp>

    /** 获取研学阶段场景联动 */
    @POST("research/getStageSceneLinkContent")
    fun getStageSceneLinkContent(@Body json: RequestBody): Observable<StageSceneLinkContentRsp>

    /** 保存用户研学信息 */
    @POST("research/saveResearchUserMes")
    suspend fun saveResearchUser(@Body json: RequestBody): ApiRsp<Any>

    /** 保存用户研学信息 */
    @POST("research/saveResearchUserMes")
    fun saveResearchUserMes(@Body json: RequestBody): Observable<SaveUserPositionRsp>

    /** 查询用户研学信息 */
    @POST("research/user/userInfo")
    fun getResearchUserInfor(@Body json: RequestBody): Observable<ResearchUserInforRsp>

    /** 记录研学阶段完成记录 */
    @POST("research/stageCompleteRecord")
    fun stageCompleteRecord(@Body json: RequestBody): Observable<StageCompleteRecord>

    /**
     * One of five research record writes below, each posting a caller-built body to
     * research/record and returning its own response type. Each is cold, so a write happens only
     * when subscribed, and once per subscription.
     */
    @POST("research/record/saveAnswerSubjectRecord")
    fun saveAnswerSubjectRecord(@Body json: RequestBody): Observable<AnswerSubjectRecordRsp>

    /**
     * Cold write of a stage record. Resubscribing, for example in a retry, posts the same body
     * again.
     */
    @POST("research/record/saveStageRecord")
    fun saveStageRecord(@Body json: RequestBody): Observable<StageRecordRsp>

    /**
     * Cold write of a map operation. The body is caller-built and posted unchanged.
     */
    @POST("research/record/saveUserMapOperation")
    fun saveUserMapOperation(@Body json: RequestBody): Observable<UserMapOperationRsp>

    /**
     * Cold write of a user reward. The response is decoded into UserRewardRsp.
     */
    @POST("research/record/saveUserReward")
    fun saveUserReward(@Body json: RequestBody): Observable<UserRewardRsp>

    /**
     * Cold write that posts to the record sub-path. The research/stageCompleteRecord declaration
     * above is a separate path.
     */
    @POST("research/record/stageLinkContentRecord")
    fun stageLinkContentRecord(@Body json: RequestBody): Observable<StageLinkContentRecordRsp>

    ////////////////////////////////////////////////////////////////////////研学相关-结束

    /** 获取推荐景点列表 */
    @POST("recommend/getScenicList")
    suspend fun getRecommendData(@Body json: RequestBody): RepoRecommendResponse

    /**
     * Suspend call that decodes RepoRecommendResponse, the same type used by getRecommendData and
     * getSceneById. One model therefore serves all three recommend endpoints.
     */
    @POST("recommend/getSYRecommendScenicList")
    suspend fun getSYRecommendScenicList(@Body json: RequestBody): RepoRecommendResponse

    /**
     * Lives under guideScenic rather than recommend, and reads the response into
     * ChinaAndForeignRspWrapper directly, with no ApiRsp wrapper.
     */
    @POST("guideScenic/getGNWRecommendScenicList")
    suspend fun getGNWRecommendScenicList(@Body json: RequestBody): ChinaAndForeignRspWrapper

    /** 获取红线详情 */
    @POST("redline/getOneRedLineDetails")
    fun getOneRedLineDetails(@Body json: RequestBody): Observable<RedLineDetailRsp>

    /** 根据景点id获取景点 */
    @POST("recommend/getScenicByScenicId")
    suspend fun getSceneById(@Body json: RequestBody): RepoRecommendResponse

    /**
     * Cold POST whose response decodes into HomeIconRsp, a type from the funny entity package.
     * getNewBannerAndJGQ above is a separate suspend endpoint with its own model.
     */
    @POST("city/getJGQIconNew")
    fun getJGQIcon(@Body json: RequestBody): Observable<HomeIconRsp>

    /** 获取红线列表 */
    @POST("redline/getRedLineList")
    fun getRedLineList(@Body json: RequestBody): Observable<RedLineOverviewRsp>

    /** 获取红线图片 */
    @POST("redline/getRedLineImg")
    fun getRedLineImg(@Body json: RequestBody): Observable<RedLineImgRsp>

    /** 获取红线音频详情 */
    @POST("redline/getRedLineAudioDetails")
    fun getRedLineAudioDetails(@Body json: RequestBody): Observable<RedLineAudioDetailRsp>

    /** 获取离线包开关 */
    @POST("common/getOffLinePackagerSwitch")
    fun getOffLinePackagerSwitch(@Body json: RequestBody): Observable<OffLinePackagerSwitchRsp>

    /** 获取校验信息 */
    @POST("ai/checkCompliance")
    fun checkCompliance(@Body json: RequestBody): Observable<CheckComplianceRsp>

    /**
     * Same path as getCityScene further down. This Observable form and that suspend form both
     * decode ScenicRsp, so either style yields the same model.
     */
    @POST("guideScenic/getScenicList")
    fun requestScenicRspList(@Body json: RequestBody): Observable<ScenicRsp>

    /**
     * Posts the caller's body, whose field names and values are set by whoever builds the
     * RequestBody, and decodes NearlyScenicRsp.
     */
    @POST("guideScenic/getNearlyScenic")
    fun requestNearlyScenicRspList(@Body json: RequestBody): Observable<NearlyScenicRsp>

    /**
     * Cold POST. Every subscription refetches the details and decodes them into ScenicDetailsRsp.
     */
    @POST("guideScenic/getScenicDetails")
    fun requestScenicDetailsRspList(@Body json: RequestBody): Observable<ScenicDetailsRsp>

    /**
     * Cold POST that decodes ScenicLineRsp.
     */
    @POST("guideScenic/getScenicLineList")
    fun requestScenicLineRspList(@Body json: RequestBody): Observable<ScenicLineRsp>

    @POST("guideScenic/getRecentlyUpdatedScenic")
    fun requestRecentlyScenicRspList(): Observable<RecentlyScenicRsp>

    /**
     * Cold POST that decodes ScenicStoryRsp.
     */
    @POST("guideScenic/getScenicStoryList")
    fun requestScenicStoryRspList(@Body json: RequestBody): Observable<ScenicStoryRsp>

    /**
     * The method name differs from the path name. Callers find it as getGuideMarkers, and it
     * decodes GuideDataRsp.
     */
    @POST("guideScenic/getScenicAllMarkerList")
    fun getGuideMarkers(@Body json: RequestBody): Observable<GuideDataRsp>

    /**
     * Cold POST that decodes ScenicSmallMarkerRsp.
     */
    @POST("guideScenic/getScenicSmallMarkerList")
    fun requestScenicSmallMarkerRspList(@Body json: RequestBody): Observable<ScenicSmallMarkerRsp>

    /**
     * Cold POST that decodes HotScenicRsp.
     */
    @POST("guideScenic/getHotScenicList")
    fun requestHotScenicRspList(@Body json: RequestBody): Observable<HotScenicRsp>

    /**
     * Posts under the logsc path and reuses SaveUserPositionRsp, the same type that
     * saveResearchUserMes returns. The position is written only when the Observable is subscribed.
     */
    @POST("logsc/saveUserPosition")
    fun requestSaveUserPositionRspList(@Body json: RequestBody): Observable<SaveUserPositionRsp>

    /**
     * Suspend POST that returns PlayingScenicFirstContent inside ApiRsp. A non-2xx reply throws
     * instead of returning.
     */
    @POST("city/getPlayingScenicFirstPosition")
    suspend fun getPlayingScenicFirstPosition(@Body json: RequestBody): ApiRsp<PlayingScenicFirstContent>
    /**
     * Targets the v2 segment of the city weather path and decodes WeatherRsp.
     */
    @POST("city/v2/getWeatherByCityName")
    fun requestWeatherRspList(@Body json: RequestBody): Observable<WeatherRsp>

    /**
     * Cold POST that decodes SearchRsp. The newer search below is a GET suspend call that returns
     * SearchRspNew.
     */
    @POST("search/getSearch")
    fun requestSearchRspList(@Body json: RequestBody): Observable<SearchRsp>

    /**
     * Cold POST that decodes NearScenicListToMapRsp.
     */
    @POST("recommend/getNearScenicListToMap")
    fun getNearScenicListToMap(@Body json: RequestBody): Observable<NearScenicListToMapRsp>

    /**
     * Cold POST. The login body is sent once per subscription, so resubscribing logs in again.
     */
    @POST("user/login")
    fun requestLoginRspList(@Body json: RequestBody): Observable<LoginRsp>

    /**
     * Cold POST that decodes InfoRsp.
     */
    @POST("user/getInfo")
    fun requestInfoRspList(@Body json: RequestBody): Observable<InfoRsp>

    /**
     * Cold POST that decodes LogoutRsp. It is a separate endpoint from the logOff paths.
     */
    @POST("user/logout")
    fun requestLogoutRspList(@Body json: RequestBody): Observable<LogoutRsp>

    /**
     * Cold POST to user/logOff. The suspend logOffConfirm and cancelLogOff calls above use
     * different paths.
     */
    @POST("user/logOff")
    fun requestLogOffRspList(@Body json: RequestBody): Observable<LogOffRsp>

    /**
     * Cold POST that decodes PublicParamRsp.
     */
    @POST("common/getPublicParam")
    fun requestPublicParamRspList(@Body json: RequestBody): Observable<PublicParamRsp>

    /**
     * The only path that starts with a slash. Retrofit resolves it from the host root, so any path
     * segments in the base URL are dropped for this request.
     */
    @POST("/test")
    fun requestTestRspData(@Body json: RequestBody): Observable<TestRsp>

    /** 文创 根据当前城市id 获取顶部列表以及文创列表 */
    @POST("sku/getRecommendCityOrCountryPro")
    suspend fun getRecommendCityOrCountryPro(@Body json: RequestBody): ApiRsp<RecommendProduct>

    /** 获取用户订单列表 */
    @POST("sku/getOrderList")
    suspend fun getOrderList(): MyOrder

    /** 获取用户已购内容 */
    @POST("sku/getPurchasedContent")
    suspend fun getOwnedSceneList(): OwnedScene

    /**
     * Parameterless GET that decodes MemberEquityData inside ApiRsp.
     */
    @GET("sku/getMemberEquity")
    suspend fun getMemberEquity(): ApiRsp<MemberEquityData>

    /** 获取限时优惠 */
    @POST("sku/getLimitedTimeOffer")
    suspend fun getLimitedTimeOffer(): VIPSale

    /** vip弹窗停留标记记录 */
    @POST("sku/saveLimitedTimeOfferTanRecord")
    suspend fun recordLimitedTimeOffer()


    /** 通过订单号获取订单详情 */
    @POST("sku/getOrderByOrderNo")
    suspend fun getOrderByOrderNo(@Body json: RequestBody): ApiRsp<OrderDetail>

    /** 获取顶部导航 */
    @POST("guideScenic/getNavigationPosition")
    suspend fun getNavigationPosition(): UniversityData<NavigationContent>

    /** 获取高校列表 */
    @POST("university/getUniversityList")
    suspend fun getUniversityList(@Body json: RequestBody): UniversityData<UniversityContent>

    /** 获取高校详情 */
    @POST("university/getUniversityDetail")
    suspend fun getUniversityDetail(@Body json: RequestBody): UniversityData<UniversityDetailContent>

    /** 获取高校宣扬列表 */
    @POST("university/getUniversityAudioList")
    suspend fun getUniversityAudioList(@Body json: RequestBody): UniversityData<UniversityAudioContent>

    /** 获取高校宣扬详情 */
    @POST("university/getUniversityAudioDetail")
    suspend fun getUniversityAudioDetail(@Body json: RequestBody): UniversityData<UniversityAudioDetailContent>

    /** 帮助导航开关检测 */
    @POST("common/getHelpSwitch")
    suspend fun getHelpSwitch(@Body json: RequestBody): HelpSwitchRsp

    /** 获取关于导游-使用教程 */
    @POST("common/getVedioIntro")
    fun getHelpVideo(@Body json: RequestBody): Observable<HelpVideoRsp>

    /** 获取地理位置标注列表 */
    @POST("guideCity/getGuideCityList")
    suspend fun getGuideCityList(@Body json: RequestBody): ApiRsp<GuideCityRsp>

    /** 获取导览城市详情 */
    @POST("guideCity/getGuideCityDeatils")
    suspend fun getGuideCityDeatils(@Body json: RequestBody): ApiRsp<GuideCityDetailRsp>

    /** 根据城市Id和标注类型获取标注点列表 */
    @POST("guideCity/getGuideCityMarkerList")
    suspend fun getGuideCityMarkerList(@Body json: RequestBody): ApiRsp<GuideCityMarkerRsp>

    /** 根据城市Id获取导览线路 */
    @POST("guideCity/getGuideCityLines")
    suspend fun getGuideCityLineList(@Body json: RequestBody): ApiRsp<GuideCityLineRsp>

    /** 首页教导视频 */
    @POST("guideScenic/getVedioList")
    suspend fun getHomeVedioList(): ApiRsp<HomeVideoData>

    /** 获取已下载的景点数据 */
    @POST("guideScenic/getOLDownLoadScenicList")
    fun getOLDownLoadScenicList(@Body json: RequestBody): Observable<DownLoadScenicListRsp>

    /** 获取已下载的景点对应的数据 */
    @POST("guideScenic/getOLDownLoadScenicByScenicId")
    fun getOLDownLoadScenicByScenicId(@Body json: RequestBody): Observable<DownLoadScenicListRsp>

    /**
     * Suspend POST that decodes PackageUpdate inside ApiRsp. Failures are thrown rather than
     * returned.
     */
    @POST("guideScenic/getUpdateOfflinePackageTip")
    suspend fun getUpdateOfflinePackageTip(@Body json: RequestBody): ApiRsp<PackageUpdate>

    /** 获取地址对应楼层信息 */
    @POST("guideScenic/getFloorList")
    fun getFloorList(@Body json: RequestBody): Observable<FloorListRsp>

    /**
     * Shares FootMarkGuideListRsp with the footmark and collection list endpoints below, so one
     * response model serves all three.
     */
    @POST("guideScenic/getRecentlyScenicList")
    fun getRecentlyScenicList(@Body json: RequestBody): Observable<FootMarkGuideListRsp>

    /** 获取足迹导览列表 */
    @POST("guideRecord/getFootMarkGuideList")
    fun getFootMarkGuideList(@Body json: RequestBody): Observable<FootMarkGuideListRsp>

    /** 获取景点收藏列表 */
    @POST("guideRecord/getCollectGuideList")
    fun getCollectGuideList(@Body json: RequestBody): Observable<FootMarkGuideListRsp>

    /** 批量取消收藏 */
    @POST("guideRecord/batchCancelCollect")
    fun batchCancelCollect(@Body json: RequestBody): Observable<SubmitActivateOrderRsp>

    /** 批量清除足迹 */
    @POST("guideRecord/batchClearFootmark")
    fun batchClearFootmark(@Body json: RequestBody): Observable<SubmitActivateOrderRsp>

    /** 保存收藏 */
    @POST("guideRecord/saveGuideCollect")
    fun saveGuideCollect(@Body json: RequestBody): Observable<SubmitActivateOrderRsp>


    /** 通过城市Id获取城市文创信息 */
    @POST("sku/getApplicationProductList")
    suspend fun getApplicationProductList(@Body json: RequestBody): ApiRsp<ShopProduct>

    /** 获取文创详情 */
    @POST("sku/getApplicationProductDetail")
    suspend fun getProductDetail(): ProductDetail

    /** 首购详情 */
    @POST("sku/getFirstLaunchProductDetail")
    suspend fun getFirstLaunchProductDetail(): ProductDetail

    /** 挽回详情 */
    @POST("sku/getRetainProductDetail")
    suspend fun getRetainProductDetail(): ProductDetail

    /** 获取商品上下架信息 */
    @POST("sku/getApplicationProductShopDetails")
    suspend fun getApplicationProductShopDetails(@Body json: RequestBody): ProductDetail

    /** 通过城市Id获取对应的专项攻略列表 */
    @POST("special/getSpecialCityList")
    fun getSpecialCityList(@Body json: RequestBody): Observable<SpecialCityRsp>

    /** 通过主题Id获取对应的专项攻略内容 */
    @POST("special/getSpecialContentById")
    fun getSpecialContentById(@Body json: RequestBody): Observable<SpecialContentRsp>

    /** 通过城市Id和专项攻略内容获取对应的专项攻略详情 */
    @POST("special/getSpecialStrategyDetails")
    fun getSpecialStrategyDetails(@Body json: RequestBody): Observable<SpecialStrategyDetailsRsp>

    /** 保存弹窗记录 */
    @POST("guidePopUp/saveRecord")
    fun saveRecord(@Body json: RequestBody): Observable<UploadResourcesRsp>

    /**
     * First of the cityGuide speed-city suspend calls. Each posts the caller's body and throws on
     * a non-2xx status.
     */
    @POST("cityGuide/getSpeedCity")
    suspend fun getSpeedCity(@Body json: RequestBody): ApiRsp<SpeedCityData>

    /**
     * The payload is an ArrayList held directly as the ApiRsp data, so callers get the list itself
     * with no paging wrapper.
     */
    @POST("cityGuide/getSpeedCityReList")
    suspend fun getSpeedCityReList(@Body json: RequestBody): ApiRsp<ArrayList<CityRecommendData>>

    /**
     * Returns an ArrayList of SpeedCityAiData directly as the ApiRsp data.
     */
    @POST("cityGuide/getSpeedCityAINatives")
    suspend fun getSpeedCityAINatives(@Body json: RequestBody): ApiRsp<ArrayList<SpeedCityAiData>>

    /**
     * Returns an ArrayList of SpeedCityScenicData directly as the ApiRsp data.
     */
    @POST("cityGuide/getSpeedCityHotSc")
    suspend fun getSpeedCityHotSc(@Body json: RequestBody): ApiRsp<ArrayList<SpeedCityScenicData>>

    /**
     * Reads line appraisals as a single SpeedCityLineEvaluateContent, not as a list. New
     * appraisals are sent through the submitLineAppraise overloads further down.
     */
    @POST("cityGuide/lineAppraiseList")
    suspend fun lineAppraiseList(@Body json: RequestBody): ApiRsp<SpeedCityLineEvaluateContent>

    /**
     * Decodes VisitSpeedLineData inside ApiRsp.
     */
    @POST("cityGuide/getSpeedCityLine")
    suspend fun getSpeedCityLine(@Body json: RequestBody): ApiRsp<VisitSpeedLineData>

    /** 获取分享信息 */
    @POST("cityGuide/getSpeedCityShareMessage")
    suspend fun getSpeedCityShareMessage(): ApiRsp<SpeedCityShareImg>

    /** 获取城市攻略引导页列表 */
    @POST("cityGuide/getCityGuideSurveryList")
    fun getCityGuideSurveryList(@Body json: RequestBody): Observable<CityGuideSurveryRsp>

    /** 通过引导页Id获取引导页详情 */
    @POST("cityGuide/getCityGuideSurveryById")
    fun getCityGuideSurveryById(@Body json: RequestBody): Observable<CityGuideSurveryDetailRsp>

    /** 通过城市Id获取城市攻略详情 */
    @POST("cityGuide/getCityGuideDetail")
    fun getCityGuideDetail(@Body json: RequestBody): Observable<CityGuideDetailRsp>
    /********* 影视接口 *********/

    /** 首页-轮播图 */
    @POST("funny/getFunnyBanner")
    fun getFunnyBanner(@Body json: RequestBody): Observable<FunnyBannerRsp>

    /** 保存首次弹窗记录 */
    @POST("funny/saveFirstPopUpRecord")
    fun saveFirstPopUpRecord(@Body json: RequestBody): Observable<FirstPopUpRecordRsp>

    /** 首页-列表 */
    @POST("funny/getFunnyListByPage")
    fun getFunnyListByPage(@Body json: RequestBody): Observable<FunnyListByPageRsp>

    /** 首页-所有地区的所有剧 */
    @POST("funny/getFunnyAllList")
    fun getFunnyAllList(@Body json: RequestBody): Observable<FunnyAllListRsp>

    /** 首页-详情-根据影视剧id获取影视剧详情 */
    @POST("funny/getFunnyDetailsByFunnyId")
    fun getFunnyDetailsByFunnyId(@Body json: RequestBody): Observable<FunnyDetailsByFunnyIdRsp>

    /** 获取文创商城相关 */
    @POST("shop/getShopBanner")
    suspend fun getShopBanner(): ApiRsp<ArrayList<ECommercShopBannerData>>

    /**
     * One of the shop endpoints that follow. All are suspend calls wrapped in ApiRsp, and paging
     * values, when used, travel inside the caller's body.
     */
    @POST("shop/getShopProductListByPage")
    suspend fun getShopProductListByPage(@Body json: RequestBody): ApiRsp<ECommercShopProductListData>

    /**
     * A single path both adds and edits an address. Which one happens depends only on what the
     * caller's body contains.
     */
    @POST("shop/addOrEditUserAddress")
    suspend fun addOrEditUserAddress(@Body json: RequestBody): ApiRsp<ECommercUserAddressData>

    /**
     * The payload is typed as Any, so the caller can only read the ApiRsp wrapper.
     */
    @POST("shop/deleteUserAddress")
    suspend fun deleteUserAddress(@Body json: RequestBody): ApiRsp<Any>

    /**
     * Empty-bodied POST. It decodes into the same ECommercUserAddressData type that
     * addOrEditUserAddress returns.
     */
    @POST("shop/getUserAddress")
    suspend fun getUserAddress(): ApiRsp<ECommercUserAddressData>

    /**
     * Reuses ECommercShopProductTopReviewsData, the same type the two product review endpoints
     * below return.
     */
    @POST("shop/getOrderReviewByUser")
    suspend fun getOrderReviewByUser(@Body json: RequestBody): ApiRsp<ECommercShopProductTopReviewsData>

    /**
     * Overload of submitReview for a review with no files. orderId and content go in the query
     * string, and the POST body is empty.
     */
    @POST("shop/submitReview")
    suspend fun submitReview(
        @Query("orderId") orderId: String,
        @Query("content") content: String
    ): ApiRsp<Any>

    /**
     * Multipart overload. orderId and content are query values, and the files are body parts.
     * Retrofit skips null list elements, and OkHttp refuses to build a multipart body with no
     * parts, so at least one non-null part is needed; the overload above covers the no-file case.
     */
    @Multipart
    @POST("shop/submitReview")
    suspend fun submitReview(
        @Query("orderId") orderId: String,
        @Query("content") content: String,
        @Part files: List<MultipartBody.Part?>
    ): ApiRsp<Any>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("shop/deleteUserOrderReview")
    suspend fun deleteUserOrderReview(@Body json: RequestBody): ApiRsp<Any>

    /**
     * Same response type as the paged reviews endpoint below, so both can fill one model.
     */
    @POST("shop/getShopProductTopReviews")
    suspend fun getShopProductTopReviews(@Body json: RequestBody): ApiRsp<ECommercShopProductTopReviewsData>

    /**
     * Paged review list. The page is chosen only by the caller's body, since no query is declared.
     */
    @POST("shop/getShopProductReviewsByPage")
    suspend fun getShopProductReviewsByPage(@Body json: RequestBody): ApiRsp<ECommercShopProductTopReviewsData>

    /**
     * Decodes ECommercShopProductUseCouponData inside ApiRsp.
     */
    @POST("shop/getShopProductUseCoupon")
    suspend fun getShopProductUseCoupon(@Body json: RequestBody): ApiRsp<ECommercShopProductUseCouponData>

    /**
     * Decodes ECommercPrepayOrderData. This shop path is separate from appOrder/prepay, which is
     * used by creatOrder and createOrder.
     */
    @POST("shop/prepayOrder")
    suspend fun prepayOrder(@Body json: RequestBody): ApiRsp<ECommercPrepayOrderData>

    /**
     * Decodes ECommercShopProductDetailsData inside ApiRsp.
     */
    @POST("shop/getShopProductDetails")
    suspend fun getShopProductDetails(@Body json: RequestBody): ApiRsp<ECommercShopProductDetailsData>

    /**
     * Empty-bodied POST that decodes ECommercShopLogisticsCompanyData.
     */
    @POST("shop/getShopLogisticsCompany")
    suspend fun getShopLogisticsCompany(): ApiRsp<ECommercShopLogisticsCompanyData>

    /**
     * Decodes ECommercShopOrderData inside ApiRsp.
     */
    @POST("shop/getShopOrderList")
    suspend fun getShopOrderList(@Body json: RequestBody): ApiRsp<ECommercShopOrderData>

    /**
     * Decodes ECommercShopOrderDetailData inside ApiRsp.
     */
    @POST("shop/getOrderDetails")
    suspend fun getOrderDetails(@Body json: RequestBody): ApiRsp<ECommercShopOrderDetailData>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("shop/shipGoods")
    suspend fun shipGoods(@Body json: RequestBody): ApiRsp<Any>

    /**
     * Decodes ECommercOrderLogisticsDetailsData inside ApiRsp.
     */
    @POST("shop/getOrderLogisticsDetails")
    suspend fun getOrderLogisticsDetails(@Body json: RequestBody): ApiRsp<ECommercOrderLogisticsDetailsData>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("shop/applicationAfterSalesService")
    suspend fun applicationAfterSalesService(@Body json: RequestBody): ApiRsp<Any>

    /**
     * Decodes ECommercAfterSalesServiceStateData inside ApiRsp.
     */
    @POST("shop/getAfterSalesServiceState")
    suspend fun getAfterSalesServiceState(@Body json: RequestBody): ApiRsp<ECommercAfterSalesServiceStateData>

    /**
     * Decodes ECommercAfterSalesDetailsData inside ApiRsp.
     */
    @POST("shop/getAfterSalesDetails")
    suspend fun getAfterSalesDetails(@Body json: RequestBody): ApiRsp<ECommercAfterSalesDetailsData>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("shop/cancelAfterSalesService")
    suspend fun cancelAfterSalesService(@Body json: RequestBody): ApiRsp<Any>

    /**获取全部分类列表 */
    @GET("guideCity/getCityAndCountryList")
    suspend fun getCityAndCountryList(): ApiRsp<CityRaidersData>


    /** 获取景点基础信息包 */
    @POST("guideScenic/getScenicList")
    suspend fun getCityScene(@Body json: RequestBody): ScenicRsp

    /** 	获取景点简介 */
    @POST("guideScenic/getScenicIntro")
    suspend fun getScenicIntro(@Body json: RequestBody): ApiRsp<ScenicIntroData>

    /** 	获取景点视频 */
    @POST("guideScenic/getVedio")
    suspend fun getScenicVedio(@Body json: RequestBody): ApiRsp<GuideVideoData>

    /** 获取英文版景点顶部图片 */
    @POST("guideScenic/getEnScenicTopBanner")
    suspend fun getEnScenicTopBanner(): EnScenicData<EnTopImgContent>

    /** 获取英文版景点列表 */
    @POST("guideScenic/getScenicListToEn")
    suspend fun getScenicListToEn(@Body json: RequestBody): EnScenicData<EnScenicListContent>

    /** 判断景点是否有英文版 */
    @POST("guideScenic/getScenicIsEn")
    suspend fun getScenicIsEn(@Body json: RequestBody): EnScenicData<EnScenicContent>


    /** 获取推荐搜索词 */
    @POST("search/getRecommendSearchWords")
    suspend fun getRecommendSearchWords(): ApiRsp<RecommendSearchWordsRsp>

    /** 搜索结果查询 */
    @GET("search/v2")
    suspend fun getSearchResult(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("scenicType") scenicType: String
    ): ApiRsp<SearchRspNew>


    /** 获取景点导览接口 */
    @POST("guideScenic/getScenicInsideByScenicId")
    fun getInternalData(@Body json: RequestBody): Observable<InternalAttarctionsData>


    /** 激活AI耳机 */
    @POST("ai/headset/activate")
    suspend fun activateAiHeadphones(@Body json: RequestBody): ApiRsp<Any>

    /** AI耳机MAC地址绑定类型 */
    @POST("aiHeadset/getAiHeadsetModelTypeByMac")
    suspend fun getAiHeadsetModelTypeByMac(@Body json: RequestBody): ApiRsp<AiHeadsetMacModelContent>

    /** AI耳机Banner查询 */
    @POST("aiHeadset/getBannerAllAiBanner")
    suspend fun getBannerAllAiBanner(): ApiRsp<ArrayList<AiBannerData>>

    /**
     * Empty-bodied POST. The ArrayList is the ApiRsp data itself.
     */
    @POST("aiHeadset/getAllAiHeadsetProduct")
    suspend fun getAllAiHeadsetProduct(): ApiRsp<ArrayList<AiHeadsetProductData>>

    /** 我的页面 头部条框 */
    @GET("aiHeadset/getMinePageAiHeadsetBanner")
    suspend fun getMinePageAiHeadsetBanner(): ApiRsp<AiBannerContent>


    /** 获取自驾路线途经城市天气 */
    @POST("selfDrivingTour/getSelfDrivingTourRouteViaCityWeather")
    suspend fun getSelfDrivingTourRouteViaCityWeather(@Body json: RequestBody): ApiRsp<CityWeatherData>

    /** 按类型获取自驾路线列表 */
    @POST("selfDrivingTour/getSelfDrivingTourRouteByType")
    suspend fun getSelfDrivingTourRouteByType(@Body json: RequestBody): ApiRsp<SelfDrivingRouteByTypeData>

    /** 获取路线详情 */
    @POST("selfDrivingTour/getSelfDrivingTourRouteDetails")
    suspend fun getSelfDrivingTourRouteDetails(@Body json: RequestBody): ApiRsp<SelfDrivingTourRouteDetailsData>

    /** 获取路线必游景点 */
    @POST("selfDrivingTour/getSelfDrivingTourRouteMustVisit")
    suspend fun getSelfDrivingTourRouteMustVisit(@Body json: RequestBody): ApiRsp<SelfDrivingTourRouteMustVisitData>

    /** 获取路线背景音乐 */
    @POST("selfDrivingTour/getSelfDrivingTourRouteMusic")
    suspend fun getSelfDrivingTourRouteMusic(): ApiRsp<TourRouteMusicData>

    /** 获取路线评论 */
    @POST("selfDrivingTour/getRouteComments")
    suspend fun getRouteComments(@Body json: RequestBody): ApiRsp<RouteCommentsData>

    /** 提交路线评论 */
    @POST("selfDrivingTour/submitRouteComment")
    suspend fun submitRouteComment(@Body json: RequestBody): ApiRsp<Any>

    /** 分享 */
    @Multipart
    @POST("selfDrivingTour/publishRouteSceneryShare")
    suspend fun publishRouteSceneryShare(
        @Query("routeId") routeId: String,
        @Query("description") description: String,
        @Part files: List<MultipartBody.Part?>?
    ): ApiRsp<Any>

    /** 获取用户分享列表 */
    @POST("selfDrivingTour/getRouteSceneryShareList")
    suspend fun getRouteSceneryShareList(@Body json: RequestBody): ApiRsp<SelfDrivingShareListData>

    /** 我的自驾列表 */
    @POST("selfDrivingTour/getMyRouteCustomizeList")
    suspend fun getMyRouteCustomizeList(@Body json: RequestBody): ApiRsp<MyRouteCustomizeData>

    /** 我的分享 */
    @POST("selfDrivingTour/getMyRouteSceneryShare")
    suspend fun getMyRouteSceneryShare(@Body json: RequestBody): ApiRsp<SelfDrivingShareListData>

    /** 保存自定义路线途经点 */
    @POST("selfDrivingTour/saveRouteCustomizeWayPoint")
    suspend fun saveRouteCustomizeWayPoint(@Body json: RequestBody): ApiRsp<Any>

    /** 获取自定义路线途经点 */
    @POST("selfDrivingTour/getRouteCustomizeWayPoint")
    suspend fun getRouteCustomizeWayPoint(@Body json: RequestBody): ApiRsp<RouteCustomizeWayPointData>

    /** 删除自定义路线 */
    @POST("selfDrivingTour/deleteMyRouteCustomize")
    suspend fun deleteMyRouteCustomize(@Body json: RequestBody): ApiRsp<Any>

    /** 删除分享 */
    @POST("selfDrivingTour/deleteMyRouteSceneryShare")
    suspend fun deleteMyRouteSceneryShare(@Body json: RequestBody): ApiRsp<Any>

    /** 获取导览线路 */
    @POST("citywalkV2/getCitywalkRouteDetail")
    suspend fun getCitywalkRouteDetail(@Body json: RequestBody): ApiRsp<RouteTwoDetailContent>

    /** 获取二级tab页头部信息 */
    @POST("citywalkV2/getCityWalkTabTypeContent")
    suspend fun getCityWalkTabTypeContent(@Body json: RequestBody): ApiRsp<CityWalkTwoTab>

    /** 获取二级tab页详情 */
    @POST("citywalkV2/getCityWalkTabDetail")
    suspend fun getCityWalkTabDetail(@Body json: RequestBody): ApiRsp<CityWalkTwoTabDetail>

    /** 获取伴游 */
    @POST("citywalkV2/getCitywalkRadioStation")
    suspend fun getCitywalkRadioStation(@Body json: RequestBody): ApiRsp<ArrayList<CityWalkTwoRadioStationData>>

    /** 伴游-是否成功 */
    @POST("citywalkV2/getIsCompanion")
    suspend fun getIsCompanion(@Body json: RequestBody): ApiRsp<CityWalkTwoData>

    /** 到访提醒 */
    @POST("citywalkV2/remindMe")
    suspend fun remindMe(@Body json: RequestBody): ApiRsp<Any>


    /**
     * First of the citywalk suspend calls that follow, all returning ApiRsp-wrapped content
     * models.
     */
    @POST("citywalk/getCityWalkCityList")
    suspend fun getCityWalkCityList(@Body json: RequestBody): ApiRsp<CityWalkCityListContent>

    /**
     * Posts the caller's body and decodes CityWalkCurrentCityContent.
     */
    @POST("citywalk/getCurrentCity")
    suspend fun getCurrentCity(@Body json: RequestBody): ApiRsp<CityWalkCurrentCityContent>

    /**
     * Empty-bodied POST that decodes ThemeInfoContent.
     */
    @POST("guideScenic/getThemeInfo")
    suspend fun getThemeInfo(): ApiRsp<ThemeInfoContent>

    /**
     * Multipart overload that sends lineId and appraise as query values and the image files as
     * parts. A null list adds no parts, and so do null elements. Since OkHttp needs at least one
     * part to build a multipart body, the overload below is the one to call without images.
     */
    @Multipart
    @POST("cityGuide/submitLineAppraise")
    suspend fun submitLineAppraise(
        @Query("lineId") lineId: String,
        @Query("appraise") appraise: String,
        @Part files: List<MultipartBody.Part?>?
    ): ApiRsp<Any>

    /**
     * Overload with no files. Both values go in the query string, and the POST body is empty.
     */
    @POST("cityGuide/submitLineAppraise")
    suspend fun submitLineAppraise(
        @Query("lineId") lineId: String,
        @Query("appraise") appraise: String,
    ): ApiRsp<Any>

    /**
     * The theme id is sent as a query parameter, not a body, so this POST carries an empty body.
     */
    @POST("guideScenic/getThemeDetail")
    suspend fun getThemeDetail(@Query("themeId") themeId: String): ApiRsp<ThemeDetailContent>

    /**
     * Decodes ScenicCommentData inside ApiRsp.
     */
    @POST("guideScenic/getScenicComments")
    suspend fun getScenicComments(@Body json: RequestBody): ApiRsp<ScenicCommentData>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("guideScenic/submitComment")
    suspend fun submitComment(@Body json: RequestBody): ApiRsp<Any>

    /**
     * Decodes CityWalkDetailContent inside ApiRsp.
     */
    @POST("citywalk/getCityWalkDetail")
    suspend fun getCityWalkDetail(@Body json: RequestBody): ApiRsp<CityWalkDetailContent>

    /**
     * Lives under the citywalk path. getCitywalkRouteDetail above uses citywalkV2 and returns
     * RouteTwoDetailContent, so the two are separate endpoints with separate models.
     */
    @POST("citywalk/getCityWalkRouteDetail")
    suspend fun getCityWalkRouteDetail(@Body json: RequestBody): ApiRsp<RouteDetailContent>

    /**
     * Empty-bodied POST. saveUserSettings below writes settings back to the server.
     */
    @POST("citywalk/getUserSettings")
    suspend fun getUserSettings(): ApiRsp<CityWalkUserSettingContent>

    /**
     * Empty-bodied POST that decodes CityWalkTipsContent.
     */
    @POST("citywalk/getInterestTags")
    suspend fun getInterestTags(): ApiRsp<CityWalkTipsContent>

    /**
     * Empty-bodied POST under citywalk. It is separate from guideScenic/getVedio, which takes a
     * body.
     */
    @POST("citywalk/getVedio")
    suspend fun getVedio(): ApiRsp<CityWalkVideo>

    /**
     * Posts the caller's body, and the payload is typed as Any.
     */
    @POST("citywalk/saveUserSettings")
    suspend fun saveUserSettings(@Body json: RequestBody): ApiRsp<Any>


    /**
     * Parameterless GET that decodes IssueData inside ApiRsp.
     */
    @GET("guideScenic/getErrorCorrectionTypeList")
    suspend fun getErrorCorrectionTypeList(): ApiRsp<IssueData>

    /**
     * All four strings are URL-encoded query values, and the pictures are multipart parts. Null
     * elements and a null list add no parts, and OkHttp needs at least one part, so at least one
     * picture must be supplied.
     */
    @Multipart
    @POST("guideScenic/uploadMarkerPicture")
    suspend fun uploadMarkerPicture(
        @Query("scenicId") scenicId: String,
        @Query("markerId") markerId: String,
        @Query("markerName") markerName: String,
        @Query("illustrate") illustrate: String,
        @Part files: List<MultipartBody.Part?>?
    ): ApiRsp<Any>

    /**
     * Multipart overload for an error report with pictures. The same parts rule applies: null
     * elements and a null list are skipped, and at least one non-null part must remain.
     */
    @Multipart
    @POST("guideScenic/markerToUserErrorCorrection")
    suspend fun markerToUserErrorCorrection(
        @Query("scenicId") scenicId: String,
        @Query("markerId") markerId: String,
        @Query("markerName") markerName: String,
        @Query("illustrate") illustrate: String,
        @Query("errorCorrectionType") errorCorrectionType: String,
        @Part files: List<MultipartBody.Part?>?
    ): ApiRsp<Any>

    /**
     * Overload for an error report without pictures. All five values go in the query string, and
     * the POST body is empty.
     */
    @POST("guideScenic/markerToUserErrorCorrection")
    suspend fun markerToUserErrorCorrection(
        @Query("scenicId") scenicId: String,
        @Query("markerId") markerId: String,
        @Query("markerName") markerName: String,
        @Query("illustrate") illustrate: String,
        @Query("errorCorrectionType") errorCorrectionType: String
    ): ApiRsp<Any>

    /**
     * Empty-bodied POST. The method name says Info while the path says Detail, and the reply
     * decodes into MuseumListData.
     */
    @POST("guideScenic/getMuseumDetail")
    suspend fun getMuseumInfo(): ApiRsp<MuseumListData>

    /**
     * GET request. The value passed as themeId is sent under the query key scenicId.
     */
    @GET("guideScenic/getAnchorInfo")
    suspend fun getAnchorInfo(@Query("scenicId") themeId: String): ApiRsp<GuideAnchorAudioData>

    /**
     * Decodes GuideAiEquity inside ApiRsp.
     */
    @POST("guideScenic/getGuideScenicAiEquity")
    suspend fun getGuideScenicAiEquity(@Body json: RequestBody): ApiRsp<GuideAiEquity>

    /**
     * Empty-bodied POST, separate from getHelpVideo, which posts a body to common/getVedioIntro.
     */
    @POST("common/getVedioIntroList")
    suspend fun getVedioIntroList(): ApiRsp<VedioIntroContent>


    @POST("city/list")
    fun requestCityRspList(): Observable<ApiRsp<CityListRsp>>

    /**
     * Suspend POST that decodes MapHotCityRsp directly, with no ApiRsp wrapper.
     */
    @POST("recommend/getHotCity")
    suspend fun getHotCity(@Body json: RequestBody): MapHotCityRsp

}
