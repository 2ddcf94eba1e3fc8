/*
 * Declares the contracts for a model–view–presenter layer built around remote requests: one model
 * interface with a method per server call, a generic callback through which each call reports
 * back, and a View and a Presenter interface for most screen features. A presenter method takes
 * plain values such as ids, phone numbers, pages or coordinates. The matching AllModel method
 * takes a RequestCallback, usually a prebuilt okhttp RequestBody, and a Context, and returns an
 * RxJava 1 Subscription. Each View's success method takes the same data type as the callback of
 * the matching model call, which is how a result can be handed from the callback to the screen.
 * Every member here is abstract and nothing holds state, so when the callbacks fire and how
 * arguments become a request body are decided by the implementing classes.
 */
package com.talmeren.walkman.lding.rerxmvp.contract

import android.content.Context

import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.ChangePhoneRsp
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.CheckOldPhoneRsp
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
import com.talmeren.walkman.lding.entity.HelpVideoRsp
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.entity.OffLinePackagerSwitchRsp
import com.talmeren.walkman.lding.entity.ProductInfoRsp
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.ScenicSmallMarkerRsp
import com.talmeren.walkman.lding.entity.ScenicStoryRsp
import com.talmeren.walkman.lding.entity.SearchRsp
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.entity.TestRsp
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

import java.util.ArrayList

import okhttp3.RequestBody

import rx.Subscription

/**
 * Acts only as a namespace: it declares nothing but nested interfaces, so code refers to them as
 * VMContract.AllModel, VMContract.RequestCallback and so on, and no instance of the class is ever
 * needed.
 */
class VMContract {
    /**
     * Every method returns an rx.Subscription, which the caller can unsubscribe to stop receiving
     * the outcome of that call. The response itself never comes back as a return value and is
     * delivered only through the RequestCallback argument. Where a method takes json as its only
     * input, any value a presenter wants sent has to be packed into that body, because no other
     * parameter can carry it.
     */
    interface AllModel {
        /**
         * Takes no request body at all, and it is the only model method whose payload is wrapped
         * in the generic ApiRsp; CityRspView.updateCityRspSuccess receives that same
         * ApiRsp<CityListRsp>, so the wrapper reaches the View unchanged.
         */
        fun requestCityRspList(callback: RequestCallback<ApiRsp<CityListRsp>>, context: Context): Subscription
        /**
         * PublicParamRspPresenter passes nothing but a Context, so whatever this body contains
         * cannot come from that presenter's own arguments.
         */
        fun requestPublicParamRspList(
            callback: RequestCallback<PublicParamRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The callback parameter is named callBack here, while several neighbours use callback.
         * Callers that use Kotlin named arguments must match the exact spelling, and an override
         * that renames it draws a compiler warning.
         */
        fun requestGetTest(
            callBack: RequestCallback<TestRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Both the callback and the Context are nullable in this signature, so an implementation
         * has to handle either one being null. ScenicRspPresenter supplies cityName, lat, lng,
         * page and pageSize, and because this method takes only json, all of them must travel
         * inside the body to reach the model.
         */
        fun requestScenicRspList(
            callback: RequestCallback<ScenicRsp>?,
            json: RequestBody,
            context: Context?
        ): Subscription

        /**
         * WeatherRspPresenter supplies only a cityName, which therefore has to be inside json for
         * the model to see it.
         */
        fun requestWeatherRspList(
            callback: RequestCallback<WeatherRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * ApkVersionRspView declares only a success method, so a failure reported through this
         * callback has no View method to reach.
         */
        fun requestApkVersionRspList(
            callback: RequestCallback<ApkVersionRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Unlike most model methods, this one takes the form fields and an imagePath as separate
         * strings instead of a RequestBody. Turning them into a request therefore happens inside
         * the model, and SubmitFeedPresenter can pass its arguments straight through. Its result
         * type, QuestionRsp, is shared with questionAndAnswer.
         */
        fun submitFeedback(
            callBack: RequestCallback<QuestionRsp>, type: String, content: String,
            contactPhone: String, imagePath: String, context: Context
        ): Subscription

        /**
         * QuestionRecordPresenter passes its page as a String, not an Int, so any paging number
         * reaches this body in text form.
         */
        fun questionRecord(
            callBack: RequestCallback<QuestionRecordRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * ProductInfoPresenter takes only a Context, so the body here is not built from any
         * caller-supplied field.
         */
        fun getProductInfo(
            callBack: RequestCallback<ProductInfoRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Paired with SpecialCityPresenter, whose only input besides the Context is a specialId
         * string.
         */
        fun getSpecialCityList(
            callBack: RequestCallback<SpecialCityRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Shares the specialId input with getSpecialCityList but answers with SpecialContentRsp,
         * so the two calls come back through different callback types.
         */
        fun getSpecialContentById(
            callBack: RequestCallback<SpecialContentRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * GetQuestionAnswerPresenter supplies questionId, answer and lan, all as strings.
         */
        fun getQuestionAnswer(
            callBack: RequestCallback<QuestionAnswerRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getImageAndTextDetail(
            callBack: RequestCallback<ImageAndTextDetailRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getHelpVideo(
            callBack: RequestCallback<HelpVideoRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Like submitFeedback, it takes raw strings (lan, answerMode, voicePath) instead of a
         * body, so the model builds the request itself. Because both methods answer with
         * QuestionRsp, the type alone does not show which call a result came from; only the
         * callback instance it arrives on does.
         */
        fun questionAndAnswer(
            callBack: RequestCallback<QuestionRsp>,
            lan: String,
            answerMode: String,
            voicePath: String,
            context: Context
        ): Subscription

        /**
         * NearScenicListToMapPresenter passes lat and lng as Strings, while
         * NearlyScenicRspPresenter takes Doubles for the same kind of value, so callers must
         * format coordinates differently for each call.
         */
        fun getNearScenicListToMap(
            callBack: RequestCallback<NearScenicListToMapRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * FloorListPresenter puts scenicId before the Context, the reverse of most presenters, so
         * arguments passed by position to that presenter must follow this order.
         */
        fun getFloorList(
            callBack: RequestCallback<FloorListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getSpecialStrategyDetails(
            callBack: RequestCallback<SpecialStrategyDetailsRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * GuideDataPresenter sends a scenicId, a floorId that may be null, and an Int isEn, so the
         * body has to allow for the floor being absent.
         */
        fun getGuideMarkers(
            callBack: RequestCallback<GuideDataRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The payload type InternalAttarctionsData has no Rsp suffix, but it is used exactly like
         * the other response types, both here and in InternalAttractionsView.
         */
        fun getInternalData(
            callBack: RequestCallback<InternalAttarctionsData>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Answers with UploadResourcesRsp, the same type saveRecord uses, so one response class
         * serves both a read and a save call.
         */
        fun getUploadResources(
            callBack: RequestCallback<UploadResourcesRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The only method whose Context is nullable while its callback is not, so an
         * implementation must work without a Context yet can always report back.
         */
        fun saveRecord(
            callBack: RequestCallback<UploadResourcesRsp>,
            json: RequestBody,
            context: Context?
        ): Subscription

        /**
         * StageSceneLinkContentPresenter supplies only a sceneId.
         */
        fun getStageSceneLinkContent(
            callBack: RequestCallback<StageSceneLinkContentRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * ChangePhonePresenter and CheckOldPhonePresenter both take a phone and a code but reach
         * different methods and response types, so the same two values can feed either call.
         */
        fun changePhone(
            callback: RequestCallback<ChangePhoneRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The callback parameter is spelled caLLbACK; a named-argument call must use exactly that
         * casing.
         */
        fun checkOldPhoneCode(
            caLLbACK: RequestCallback<CheckOldPhoneRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * RedLineListPresenter passes its page as a String.
         */
        fun getRedLineList(
            callBack: RequestCallback<RedLineOverviewRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getOneRedLineDetails(
            callBack: RequestCallback<RedLineDetailRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The RedLineAudioDetails presenter also takes an isRefData flag that this method has no
         * parameter for, while the View's success method expects it back. The flag must therefore
         * be held outside this call, for example captured in the callback, until the response
         * arrives.
         */
        fun getRedLineAudioDetails(
            callBack: RequestCallback<RedLineAudioDetailRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getThemeDetails(
            callBack: RequestCallback<ThemeDetailsRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getFunnyListByPage(
            callBack: RequestCallback<FunnyListByPageRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * CheckCompliancePresenter supplies questionContent, lan, selectDefaultQuesId and
         * answerMode, all as strings, so this body carries four text fields.
         */
        fun checkCompliance(
            callBack: RequestCallback<CheckComplianceRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getThemeList(
            callBack: RequestCallback<ResearchThemeListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getStageList(
            callBack: RequestCallback<ResearchStageListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * AgeGroupListPresenter takes only a Context; the age group ids it returns can later feed
         * the age_id argument of SaveResearchUserPresenter.
         */
        fun getAgeGroupList(
            callBack: RequestCallback<AgeGroupListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getResearchUserInfor(
            callBack: RequestCallback<ResearchUserInforRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getAchievement(
            callBack: RequestCallback<ResearchAchievementRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getSceneContent(
            callBack: RequestCallback<SceneContentRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * This method, getUserSetMode and savetUserCurrentAnswerMode all answer with
         * AiUserModeRsp, so their callbacks share one payload type even though the requests
         * differ.
         */
        fun saveUserAnswerModeTipRecord(
            callBack: RequestCallback<AiUserModeRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getUserSetMode(
            callBack: RequestCallback<AiUserModeRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The name is spelled savetUserCurrentAnswerMode, while its presenter method is
         * saveUserCurrentAnswerMode; callers must use each spelling where it is declared.
         */
        fun savetUserCurrentAnswerMode(
            callBack: RequestCallback<AiUserModeRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * This method, getFootMarkGuideList and getRecentlyScenicList all answer with
         * FootMarkGuideListRsp, and each View interface for them takes that same type in its
         * success method.
         */
        fun getCollectGuideList(
            callBack: RequestCallback<FootMarkGuideListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getFootMarkGuideList(
            callBack: RequestCallback<FootMarkGuideListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Differs from requestRecentlyScenicRspList further down, which takes no body and answers
         * with RecentlyScenicRsp; the two similar names reach different response types.
         */
        fun getRecentlyScenicList(
            callBack: RequestCallback<FootMarkGuideListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The response type StageCompleteRecord has no Rsp suffix, but it is passed through the
         * callback and View exactly like the others.
         */
        fun stageCompleteRecord(
            callBack: RequestCallback<StageCompleteRecord>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun stageLinkContentRecord(
            callBack: RequestCallback<StageLinkContentRecordRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * UserMapOperationPresenter sends themeId, stageId and dialogueId as strings and
         * completeFlag as an Int.
         */
        fun saveUserMapOperation(
            callBack: RequestCallback<UserMapOperationRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestBannelByCityRspList(
            callback: RequestCallback<BannelByCityRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * The callback is typed RequestCallback<Any>, so the response is not bound to a specific
         * class at this level, and LocationDataView.addLocationDataSuccess takes no argument at
         * all.
         */
        fun addLocationData(
            callBack: RequestCallback<Any>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Answers with SaveUserPositionRsp, the same type as requestSaveUserPositionRspList,
         * although the two presenters send entirely different fields.
         */
        fun saveResearchUserMes(
            callBack: RequestCallback<SaveUserPositionRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun saveUserReward(
            callBack: RequestCallback<UserRewardRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * HomeIconPresenter supplies a cityName together with the Context.
         */
        fun getJGQIcon(
            callBack: RequestCallback<HomeIconRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * VipCreatOrderPresenter passes priceId, totalPrice, num and totalCashPrice, all as
         * Strings, so this contract neither does arithmetic on the amounts nor checks their
         * format.
         */
        fun creatOrder(
            callBack: RequestCallback<CreatOrderRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestHotScenicRspList(
            callback: RequestCallback<HotScenicRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * AnswerSubjectRecordPresenter passes isCorrect as a String rather than a Boolean, so its
         * body carries that value as text.
         */
        fun saveAnswerSubjectRecord(
            callBack: RequestCallback<AnswerSubjectRecordRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun saveStageRecord(
            callBack: RequestCallback<StageRecordRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * This method and getOLDownLoadScenicByScenicId share DownLoadScenicListRsp, so a lookup
         * of a single scenicId arrives in the same list-shaped type as a paged search.
         */
        fun getOLDownLoadScenicList(
            callBack: RequestCallback<DownLoadScenicListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getOLDownLoadScenicByScenicId(
            callBack: RequestCallback<DownLoadScenicListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * This method and the next two name their body parameter josn instead of json;
         * named-argument callers must use that spelling.
         */
        fun getCityGuideSurveryList(
            callBack: RequestCallback<CityGuideSurveryRsp>,
            josn: RequestBody,
            context: Context
        ): Subscription

        fun getCityGuideSurveryById(
            callBack: RequestCallback<CityGuideSurveryDetailRsp>,
            josn: RequestBody,
            context: Context
        ): Subscription

        fun getCityGuideDetail(
            callBack: RequestCallback<CityGuideDetailRsp>,
            josn: RequestBody,
            context: Context
        ): Subscription

        fun getFunnyBanner(
            callBack: RequestCallback<FunnyBannerRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getFunnyDetailsByFunnyId(
            callBack: RequestCallback<FunnyDetailsByFunnyIdRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getFunnyAllList(
            callBack: RequestCallback<FunnyAllListRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun getRedLineImg(
            callBack: RequestCallback<RedLineImgRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Takes no request body; QuestionTypesPresenter likewise passes only a Context.
         */
        fun getQuestionTypes(
            callBack: RequestCallback<QuestionTypesRsp>,
            context: Context
        ): Subscription

        fun saveFirstPopUpRecord(
            callBack: RequestCallback<FirstPopUpRecordRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * This method, batchClearFootmark and batchCancelCollect all answer with
         * SubmitActivateOrderRsp, the type also used by requestSubmitActivateOrderRspList.
         */
        fun saveGuideCollect(
            callBack: RequestCallback<SubmitActivateOrderRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * BatchClearFootmarkPresenter supplies a list of Long ids, which must be encoded into this
         * body because the method has no list parameter.
         */
        fun batchClearFootmark(
            callBack: RequestCallback<SubmitActivateOrderRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun batchCancelCollect(
            callBack: RequestCallback<SubmitActivateOrderRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * OffLinePackagerSwitchPresenter takes only a Context.
         */
        fun getOffLinePackagerSwitch(
            callBack: RequestCallback<OffLinePackagerSwitchRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestCooperContactRspList(
            callback: RequestCallback<CooperContactRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Distinct from submitFeedback: FeedbackRspPresenter passes a single content string and
         * the result type is FeedbackRsp, not QuestionRsp.
         */
        fun requestFeedbackRspList(
            callback: RequestCallback<FeedbackRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * InfoRspPresenter supplies a deviceID.
         */
        fun requestInfoRspList(
            callback: RequestCallback<InfoRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * LogOffRspPresenter takes a phone and a code, the same inputs as LoginRspPresenter, but
         * the result is LogOffRsp.
         */
        fun requestLogOffRspList(
            callback: RequestCallback<LogOffRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Callback and Context are both nullable here, as in requestScenicRspList and
         * requestSendCodeRspList, so an implementation must not assume either is present.
         */
        fun requestLoginRspList(
            callback: RequestCallback<LoginRsp>?,
            json: RequestBody,
            context: Context?
        ): Subscription

        fun requestLogoutRspList(
            callback: RequestCallback<LogoutRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestNearlyScenicRspList(
            callback: RequestCallback<NearlyScenicRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * One of the few model methods with no request body; its presenter,
         * RecentlyScenicRspPresenter, also takes only a Context.
         */
        fun requestRecentlyScenicRspList(
            callback: RequestCallback<RecentlyScenicRsp>,
            context: Context
        ): Subscription

        /**
         * SaveUserPositionRspPresenter passes lat and lng as Strings along with userId and
         * scenicId.
         */
        fun requestSaveUserPositionRspList(
            callback: RequestCallback<SaveUserPositionRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * ScenicDetailsRspPresenter also receives isFloorOpen, which has no place in this
         * signature yet is handed back to ScenicDetailsRspView, so it must be kept outside the
         * request until the response arrives.
         */
        fun requestScenicDetailsRspList(
            callback: RequestCallback<ScenicDetailsRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestScenicLineRspList(
            callback: RequestCallback<ScenicLineRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestScenicSmallMarkerRspList(
            callback: RequestCallback<ScenicSmallMarkerRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestScenicStoryRspList(
            callback: RequestCallback<ScenicStoryRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        fun requestSearchRspList(
            callback: RequestCallback<SearchRsp>,
            json: RequestBody,
            context: Context
        ): Subscription

        /**
         * Nullable callback and Context, like requestLoginRspList; SendCodeRspPresenter also
         * allows useType to be null, so the body may lack that value.
         */
        fun requestSendCodeRspList(
            callback: RequestCallback<SendCodeRsp>?,
            json: RequestBody,
            context: Context?
        ): Subscription

        fun requestSubmitActivateOrderRspList(
            callback: RequestCallback<SubmitActivateOrderRsp>,
            json: RequestBody,
            context: Context
        ): Subscription
    }

    /**
     * Empty marker interface. Every View interface in this contract extends it, so code can hold
     * any of those views through the single type IBaseView.
     */
    interface IBaseView

    /**
     * Generic over the payload type; each AllModel method fixes T to its own response class, and
     * that choice decides which View success method the payload can be handed to.
     */
    interface RequestCallback<T> {
        /**
         * Every RequestCallback type argument used in AllModel is a non-null type, including Any,
         * so data is never null at these call sites.
         */
        fun onSuccess(data: T)

        /**
         * Adds an api string beside the Throwable, but every View error method takes only the
         * Throwable, so that string is not passed on to any View method declared here.
         */
        fun onError(e: Throwable, api: String)

        /**
         * The interface does not fix any order among onBefore, onSuccess, onError and onCompleted;
         * implementers must not assume, for instance, that onCompleted follows onError unless the
         * model calling them guarantees it.
         */
        fun onCompleted()

        fun onBefore()
    }

    /**
     * The success method is spelled updataTestRspSuccess; implementers must override that exact
     * name.
     */
    interface TestRspView : IBaseView {
        fun updataTestRspSuccess(testRsp: TestRsp)
        fun requestTestError(e: Throwable)
    }

    /**
     * Its success method receives the ApiRsp wrapper itself, not just the CityListRsp inside it.
     */
    interface CityRspView : IBaseView {
        fun updateCityRspError(e: Throwable)
        fun updateCityRspSuccess(cityRsp: ApiRsp<CityListRsp>)
    }

    interface TestPresenter {
        fun requestTestRspData(context: Context)
    }

    /**
     * Both parameters are nullable here, unlike most Views, matching the nullable callback and
     * Context of requestScenicRspList.
     */
    interface ScenicRspView : IBaseView {
        fun updateScenicRspError(e: Throwable?)
        fun updateScenicRspSuccess(scenicRsp: ScenicRsp?)
    }

    interface BannelByCityRspView : IBaseView {
        fun updateBannelByCityRspError(e: Throwable)
        fun updateBannelByCityRspSuccess(scenicRsp: BannelByCityRsp)
    }


    /**
     * page and pageSize are plain Ints with no range stated; zero or negative values are passed on
     * unchecked at this level.
     */
    interface ScenicRspPresenter {
        fun requestScenicRspList(
            context: Context,
            cityName: String,
            lat: String,
            lng: String,
            page: Int,
            pageSize: Int
        )
    }

    interface BannelByCityRspPresenter {
        fun requestBannelByCityRspList(context: Context, cityName: String)
    }

    interface CityRspPresenter {
        fun requestCityRspList(context: Context)
    }

    interface SubmitFeedView : IBaseView {
        fun submitFeedbackError(e: Throwable?)
        fun submitFeedbackSuccess(submitFeedbackRsp: QuestionRsp)
    }

    /**
     * Its parameters match AllModel.submitFeedback one for one, apart from the callback, so an
     * implementation needs no body of its own for this call.
     */
    interface SubmitFeedPresenter {
        fun submitFeed(
            context: Context, type: String, content: String,
            contactPhone: String, imagePath: String
        )
    }

    /**
     * Only a success method is declared, so a failed request has nowhere to go in this View.
     */
    interface PublicParamRspView : IBaseView {
        fun updatePublicParamRspSuccess(publicParamRsp: PublicParamRsp)
    }

    interface PublicParamRspPresenter {
        fun requestPublicParamRspList(context: Context)
    }

    interface WeatherRspView : IBaseView {
        fun updateWeatherRspError(e: Throwable)
        fun updateWeatherRspSuccess(weatherRsp: WeatherRsp)
    }

    interface WeatherRspPresenter {
        fun requestWeatherRspList(context: Context, cityName: String)
    }

    interface ApkVersionRspView : IBaseView {
        fun updateApkVersionRspSuccess(apkVersionRsp: ApkVersionRsp)
    }

    /**
     * appVersion and appChannel are both Strings, so a numeric version has to be turned into text
     * before this call.
     */
    interface ApkVersionRspPresenter {
        fun requestApkVersionRspList(context: Context, appVersion: String, appChannel: String)
    }

    interface QuestionRecordView : IBaseView {
        fun questionRecordError(e: Throwable?)
        fun questionRecordSuccess(questionRecordRsp: QuestionRecordRsp)
    }

    /**
     * page is a String here, while FunnyListByPagePresenter and DownLoadScenicPresenter take Int
     * pages.
     */
    interface QuestionRecordPresenter {
        fun questionRecord(context: Context, page: String)
    }

    interface ProductInfoView : IBaseView {
        fun productInfoError(e: Throwable)
        fun productInfoSuccess(dataRsp: ProductInfoRsp)
    }

    interface ProductInfoPresenter {
        fun getProductInfo(context: Context)
    }

    interface SpecialCityView : IBaseView {
        fun getSpecialCityListError(e: Throwable?)
        fun getSpecialCityListSuccess(dataRsp: SpecialCityRsp)
    }

    interface SpecialCityPresenter {
        fun getSpecialCityList(context: Context, specialId: String)
    }

    interface SpecialContentView : IBaseView {
        fun getSpecialContentError(e: Throwable?)
        fun getSpecialContentSuccess(dataRsp: SpecialContentRsp)
    }

    interface SpecialContentPresenter {
        fun getSpecialContent(context: Context, specialId: String)
    }

    interface GetQuestionAnswerView : IBaseView {
        fun getQuestionAnswerError(e: Throwable?)
        fun getQuestionAnswerSuccess(dataRsp: QuestionAnswerRsp)
    }

    interface GetQuestionAnswerPresenter {
        fun getQuestionAnswer(
            context: Context,
            questionId: String,
            answer: String,
            lan: String
        )
    }

    interface ImageAndTextDetailView : IBaseView {
        fun getImageAndTextDetailError(e: Throwable?)
        fun getImageAndTextDetailSuccess(dataRsp: ImageAndTextDetailRsp)
    }

    interface ImageAndTextDetailPresenter {
        fun getImageAndTextDetail(context: Context)
    }

    interface HelpVideoView : IBaseView {
        fun helpVideoError(e: Throwable)
        fun helpVideoSuccess(data: HelpVideoRsp)
    }

    interface HelpVideoPresenter {
        fun getHelpVideo(context: Context)
    }

    interface QuestionAndAnswerView : IBaseView {
        fun questionAndAnswerError(e: Throwable?)
        fun questionAndAnswerSuccess(questionAndAnswerRsp: QuestionRsp)
    }

    interface QuestionAndAnswerPresenter {
        fun questionAndAnswer(
            context: Context,
            lan: String,
            answerMode: String,
            voicePath: String
        )
    }

    /**
     * Declares no error method, so failures of getNearScenicListToMap cannot reach this View.
     */
    interface NearScenicListToMapView : IBaseView {
        fun getNearScenicListToMapSuccess(dataRsp: NearScenicListToMapRsp)
    }

    interface NearScenicListToMapPresenter {
        fun getNearScenicListToMap(context: Context, lat: String, lng: String)
    }

    interface FloorListView : IBaseView {
        fun getFloorListError(e: Throwable?)
        fun getFloorListSuccess(dataRsp: FloorListRsp)
    }

    interface FloorListPresenter {
        fun getFloorList(scenicId: String, context: Context)
    }

    interface SpecialStrategyDetailsView : IBaseView {
        fun getSpecialStrategyDetailsError(e: Throwable?)
        fun getSpecialStrategyDetailsSuccess(dataRsp: SpecialStrategyDetailsRsp)
    }

    interface SpecialStrategyDetailsPresenter {
        fun getSpecialStrategyDetails(context: Context, strategyId: String)
    }

    /**
     * The success method is spelled guideDataSuccress; overrides must use that spelling.
     */
    interface GuideDataView : IBaseView {
        fun guideDataSuccress(dataRsp: GuideDataRsp)
        fun guideDataError(e: Throwable?)
    }

    interface GuideDataPresenter {
        /**
         * floorId may be null, and isEn is an Int rather than a Boolean, so callers pass a number
         * for it.
         */
        fun getGuideMarkers(context: Context, scenicId: String, floorId: String?, isEn: Int)
    }

    /**
     * The success method is spelled internalSuccress, and the error method takes a non-null
     * Throwable.
     */
    interface InternalAttractionsView : IBaseView {
        fun internalSuccress(dataRsp: InternalAttarctionsData)
        fun internalError(e: Throwable)
    }

    interface InternalAttractionsPresenter {
        fun getInternalData(context: Context, scenicId: String, markerId: String)
    }

    interface UploadResourcesView : IBaseView {
        fun uploadResourcesSuccess(dataRsp: UploadResourcesRsp)
        fun uploadResourcesError(e: Throwable?)
    }

    interface UploadResourcesPresenter {
        fun getUploadResources(context: Context)
    }

    /**
     * The success type is UploadResourcesRsp, not a record-specific class, matching
     * AllModel.saveRecord.
     */
    interface SaveRecordView : IBaseView {
        fun saveRecordSuccess(dataRsp: UploadResourcesRsp)
        fun saveRecordError(e: Throwable)
    }

    /**
     * Takes only a Context, so nothing from the caller describes the record being saved.
     */
    interface SaveRecordPresenter {
        fun saveRecord(context: Context)
    }

    interface SceneContentView : IBaseView {
        fun getSceneContentSuccess(dataRsp: SceneContentRsp)
        fun getSceneContentError(e: Throwable?)
    }

    interface SceneContentPresenter {
        fun getSceneContent(context: Context, stageId: String, sceneId: String)
    }

    interface StageSceneLinkContentView : IBaseView {
        fun getStageSceneLinkContentSuccess(dataRsp: StageSceneLinkContentRsp)
        fun getStageSceneLinkContentError(e: Throwable?)
    }

    interface StageSceneLinkContentPresenter {
        fun getStageSceneLinkContent(context: Context, sceneId: String)
    }

    interface ChangePhoneView : IBaseView {
        fun changePhoneError(e: Throwable?)
        fun changePhoneSuccess(dataRsp: ChangePhoneRsp)
    }

    interface ChangePhonePresenter {
        fun changePhone(context: Context, phone: String, code: String)
    }

    interface CheckOldPhoneView : IBaseView {
        fun checkOldPhoneError(e: Throwable?)
        fun checkOldPhoneSuccess(dataRsp: CheckOldPhoneRsp)
    }

    interface CheckOldPhonePresenter {
        fun checkOldPhoneCode(context: Context, phone: String, code: String)
    }

    interface RedLineListView : IBaseView {
        fun getRedLineListError(e: Throwable)
        fun getRedLineListSuccess(dataRsp: RedLineOverviewRsp)
    }

    interface RedLineListPresenter {
        fun getRedLineList(context: Context, page: String)
    }

    interface OneRedLineDetailsView : IBaseView {
        fun getOneRedLineDetailsError(e: Throwable?)
        fun getOneRedLineDetailsSuccess(dataRsp: RedLineDetailRsp)
    }

    interface OneRedLineDetailsPresenter {
        fun getOneRedLineDetails(context: Context, lineId: String)
    }

    interface RedLineAudioDetailsView : IBaseView {
        fun getRedLineAudioDetailsError(e: Throwable?)
        /**
         * isRefData returns here unchanged from the presenter call, so a screen can tell which
         * request the data belongs to without looking inside the response.
         */
        fun getRedLineAudioDetailsSuccess(dataRsp: RedLineAudioDetailRsp,isRefData: Boolean)
    }

    interface RedLineAudioDetailsPresenter {
        fun getRedLineAudioDetails(context: Context, redAudioId: String, isRefData: Boolean)
    }

    interface RedLineImgView : IBaseView {
        fun getRedLineImgError(e: Throwable?)
        fun getRedLineImgSuccess(dataRsp: RedLineImgRsp)
    }

    interface RedLineImgPresenter {
        fun getRedLineImg(context: Context)
    }

    interface ThemeDetailView : IBaseView {
        fun themeDetailError(e: Throwable?)
        fun themeDetailSuccess(dataRsp: ThemeDetailsRsp)
    }

    /**
     * The presenter name is spelled ThemeDrtailPresenter; it pairs with ThemeDetailView and calls
     * through to AllModel.getThemeDetails.
     */
    interface ThemeDrtailPresenter {
        fun getThemeDetails(context: Context, themeId: String)
    }

    interface FunnyListByPageView : IBaseView {
        fun getFunnyListByPageError(e: Throwable?)
        fun getFunnyListByPageSuccess(dataRsp: FunnyListByPageRsp)
    }

    interface FunnyListByPagePresenter {
        /**
         * page and pageSize are Ints, and no bounds are declared here.
         */
        fun getFunnyListByPage(context: Context, page: Int, pageSize: Int)
    }

    interface FunnyDetailsByFunnyIdView : IBaseView {
        fun getFunnyDetailsByFunnyIdError(e: Throwable?)
        fun getFunnyDetailsByFunnyIdSuccess(dataRsp: FunnyDetailsByFunnyIdRsp)
    }

    interface FunnyDetailsByFunnyIdPresenter {
        fun getFunnyDetailsByFunnyId(context: Context, funnyId: String)
    }

    interface FunnyBannerView : IBaseView {
        fun getFunnyBannerError(e: Throwable?)
        fun getFunnyBannerSuccess(dataRsp: FunnyBannerRsp)
    }

    interface FunnyBannerPresenter {
        fun getFunnyBanner(context: Context)
    }

    interface FunnyAllListView : IBaseView {
        fun getFunnyAllListError(e: Throwable?)
        fun getFunnyAllListSuccess(dataRsp: FunnyAllListRsp)
    }

    interface FunnyAllListPresenter {
        fun getFunnyAllList(context: Context)
    }

    interface CheckComplianceView : IBaseView {
        fun checkComplianceError(e: Throwable?)
        fun checkComplianceSuccess(dataRsp: CheckComplianceRsp)
    }

    interface CheckCompliancePresenter {
        fun checkCompliance(
            context: Context, questionContent: String, lan: String,
            selectDefaultQuesId: String,
            answerMode: String
        )
    }

    interface ThemeListView : IBaseView {
        fun getThemeListError(e: Throwable)
        fun getThemeListSuccess(dataRsp: ResearchThemeListRsp)
    }

    interface ThemeListPresenter {
        fun getThemeList(context: Context)
    }

    interface StageListView : IBaseView {
        fun getStageListError(e: Throwable?)
        fun getStageListSuccess(dataRsp: ResearchStageListRsp)
    }

    interface StageListPresenter {
        fun getStageList(context: Context, themeId: String)
    }

    interface AgeGroupListView : IBaseView {
        fun ageGroupListError(e: Throwable?)
        fun ageGroupListSuccess(dataRsp: AgeGroupListRsp)
    }

    interface AgeGroupListPresenter {
        fun getAgeGroupList(context: Context)
    }

    interface ResearchUserInforView : IBaseView {
        fun getResearchUserInforError(e: Throwable?)
        fun getResearchUserInforSuccess(dataRsp: ResearchUserInforRsp)
    }

    interface ResearchUserInforPresenter {
        fun getResearchUserInfor(context: Context)
    }

    interface ResearchAchievementView : IBaseView {
        fun getAchievementError(e: Throwable)
        fun getAchievementSuccess(dataRsp: ResearchAchievementRsp)
    }

    interface ResearchAchievementPresenter {
        fun getAchievement(context: Context)
    }


    interface CollectGuideListView : IBaseView {
        fun getCollectGuideListError(e: Throwable?)
        fun getCollectGuideListSuccess(dataRsp: FootMarkGuideListRsp)
    }

    interface CollectGuideListPresenter {
        fun getCollectGuideList(context: Context, page: String)
    }

    interface FootMarkGuideListView : IBaseView {
        fun getFootMarkGuideListError(e: Throwable?)
        fun getFootMarkGuideListSuccess(dataRsp: FootMarkGuideListRsp)
    }

    interface FootMarkGuideListPresenter {
        fun getFootMarkGuideList(context: Context, page: String)
    }

    interface RecentlyScenicListView : IBaseView {
        fun getRecentlyScenicListError(e: Throwable?)
        fun getRecentlyScenicListSuccess(dataRsp: FootMarkGuideListRsp)
    }

    interface RecentlyScenicListPresenter {
        fun getRecentlyScenicList(context: Context)
    }

    interface SaveGuideCollectView : IBaseView {
        fun saveGuideCollectError(e: Throwable?)
        fun saveGuideCollectSuccess(dataRsp: SubmitActivateOrderRsp)
    }

    interface SaveGuideCollectPresenter {
        fun saveGuideCollect(context: Context, scenicId: String)
    }

    interface BatchClearFootmarkView : IBaseView {
        fun batchClearFootmarkError(e: Throwable?)
        fun batchClearFootmarkSuccess(dataRsp: SubmitActivateOrderRsp)
    }

    interface BatchClearFootmarkPresenter {
        /**
         * ids must be a java.util.ArrayList, so a read-only List has to be copied into one before
         * calling; an empty list is not rejected by this signature.
         */
        fun batchClearFootmark(context: Context, ids: ArrayList<Long>)
    }

    interface BatchCancelCollectView : IBaseView {
        fun batchCancelCollectError(e: Throwable?)
        fun batchCancelCollectSuccess(dataRsp: SubmitActivateOrderRsp)
    }

    interface BatchCancelCollectPresenter {
        /**
         * Same ArrayList<Long> rule as batchClearFootmark, and both results arrive as
         * SubmitActivateOrderRsp.
         */
        fun batchCancelCollect(context: Context, ids: ArrayList<Long>)
    }

    /**
     * Its presenter is declared further down; declaration order inside the class has no effect on
     * use.
     */
    interface StageCompleteRecordView : IBaseView {
        fun stageCompleteRecordError(e: Throwable?)
        fun stageCompleteRecordSuccess(dataRsp: StageCompleteRecord)
    }

    interface StageLinkContentRecordView : IBaseView {
        fun stageLinkContentRecordError(e: Throwable?)
        fun stageLinkContentRecordSuccess(dataRsp: StageLinkContentRecordRsp)
    }

    interface UserMapOperationView : IBaseView {
        fun saveUserMapOperationError(e: Throwable?)
        fun saveUserMapOperationSuccess(dataRsp: UserMapOperationRsp)
    }


    interface LocationDataView : IBaseView {
        fun addLocationDataSuccess()
    }

    interface LocationDataPresenter {
        /**
         * Context comes last here, unlike most presenters where it comes first, so positional
         * calls must follow this order.
         */
        fun addLocationData(
            userId: String,
            locationData: String,
            id: String,
            context: Context
        )
    }

    interface SaveResearchUserView : IBaseView {
        fun saveResearchUserError(e: Throwable?)
        fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp)
    }

    interface SaveResearchUserPresenter {
        /**
         * age_id is a String and type an Int, and the result is SaveUserPositionRsp, shared with
         * the user position call.
         */
        fun saveResearchUserMes(
            context: Context,
            nickname: String,
            gender: String,
            age_id: String,
            type: Int
        )
    }

    interface UserRewardView : IBaseView {
        fun saveUserRewardError(e: Throwable?)
        fun saveUserRewardSuccess(dataRsp: UserRewardRsp)
    }

    /**
     * Sends rewardId and sceneContentId, both strings.
     */
    interface UserRewardPresenter {
        fun saveUserReward(context: Context, rewardId: String, sceneContentId: String)
    }

    interface HomeIconView : IBaseView {
        fun homeIconError(e: Throwable?)
        fun homeIconSuccess(dataRsp: HomeIconRsp)
    }

    interface HomeIconPresenter {
        fun getJGQIcon(context: Context,cityName: String)
    }

    /**
     * The error method takes a non-null Throwable, which RequestCallback.onError can pass straight
     * through.
     */
    interface VipCreatOrderView : IBaseView {
        fun creatOrderError(e: Throwable)
        fun creatOrderSuccess(dataRsp: CreatOrderRsp)
    }

    interface VipCreatOrderPresenter {
        fun creatOrder(
            context: Context,
            priceId: String,
            totalPrice: String,
            num: String,
            totalCashPrice: String
        )
    }

    interface UserSetModeView : IBaseView {
        fun getUserSetModeError(e: Throwable?)
        fun getUserSetModeSuccess(dataRsp: AiUserModeRsp)
    }

    interface UserSetModePresenter {
        fun getUserSetMode(context: Context)
    }

    interface SaveUserPositionRspView : IBaseView {
        /**
         * Only a success method exists; failures of requestSaveUserPositionRspList have no View
         * method to reach.
         */
        fun updateSaveUserPositionRspSuccess(dataRsp: SaveUserPositionRsp)
    }

    interface SaveUserPositionRspPresenter {
        fun requestSaveUserPositionRspList(
            context: Context,
            lat: String,
            lng: String,
            userId: String,
            scenicId: String
        )
    }

    interface UserAnswerModeTipRecordView : IBaseView {
        fun saveUserAnswerModeTipRecordError(e: Throwable?)
        /**
         * The success method is spelled saveUserAnswerModeTipRecordModeSuccess, with an extra Mode
         * that the error method lacks.
         */
        fun saveUserAnswerModeTipRecordModeSuccess(dataRsp: AiUserModeRsp)
    }

    interface UserAnswerModeTipRecordPresenter {
        fun saveUserAnswerModeTipRecord(context: Context, type: String)
    }

    interface UserCurrentAnswerModeView : IBaseView {
        fun saveUserCurrentAnswerModeError(e: Throwable?)
        fun saveUserCurrentAnswerModeSuccess(dataRsp: AiUserModeRsp)
    }

    interface UserCurrentAnswerModePresenter {
        fun saveUserCurrentAnswerMode(context: Context, answerMode: String)
    }

    interface UserMapOperationPresenter {
        /**
         * completeFlag is an Int, and no allowed values are declared in this contract.
         */
        fun saveUserMapOperation(
            context: Context,
            themeId: String,
            stageId: String,
            dialogueId: String,
            completeFlag: Int
        )
    }

    interface StageCompleteRecordPresenter {
        fun stageCompleteRecord(context: Context, stageId: String, sceneId: String)
    }

    interface StageLinkContentRecordPresenter {
        /**
         * sceneContentId and userStageId are both strings; the result type is
         * StageLinkContentRecordRsp.
         */
        fun stageLinkContentRecord(
            context: Context,
            sceneContentId: String,
            userStageId: String
        )
    }

    interface StageRecordView : IBaseView {
        fun saveStageRecordError(e: Throwable?)
        fun saveStageRecordSuccess(dataRsp: StageRecordRsp)
    }

    interface StageRecordPresenter {
        /**
         * Same inputs as StageCompleteRecordPresenter (stageId and sceneId) but a different model
         * method and response type, so the two must not be swapped.
         */
        fun saveStageRecord(context: Context, stageId: String, sceneId: String)
    }

    interface AnswerSubjectRecordView : IBaseView {
        fun saveAnswerSubjectRecordError(e: Throwable?)
        fun saveAnswerSubjectRecordSuccess(dataRsp: AnswerSubjectRecordRsp)
    }

    interface AnswerSubjectRecordPresenter {
        /**
         * All six values are strings, including isCorrect, so a Boolean answer state must be
         * turned into text before this call.
         */
        fun saveAnswerSubjectRecord(
            context: Context,
            subjectId: String,
            userAnswer: String,
            footstepsId: String,
            sceneContentId: String,
            isCorrect: String
        )
    }

    interface SaveFirstPopUpRecordView : IBaseView {
        fun saveFirstPopUpRecordError(e: Throwable)
        fun saveFirstPopUpRecordSuccess(dataRsp: FirstPopUpRecordRsp)
    }

    interface SaveFirstPopUpRecordPresenter {
        /**
         * Takes only a Context, so the request carries no caller-specific field.
         */
        fun saveFirstPopUpRecord(context: Context)
    }

    interface QuestionTypesView : IBaseView {
        fun getQuestionTypesError(e: Throwable?)
        fun getQuestionTypesSuccess(dataRsp: QuestionTypesRsp)
    }

    interface QuestionTypesPresenter {
        fun getQuestionTypes(context: Context)
    }

    interface OffLinePackagerSwitchView : IBaseView {
        fun getOffLinePackagerSwitchError(e: Throwable?)
        fun getOffLinePackagerSwitchSuccess(dataRsp: OffLinePackagerSwitchRsp)
    }

    interface OffLinePackagerSwitchPresenter {
        fun getOffLinePackagerSwitch(context: Context)
    }

    interface DownLoadScenicView : IBaseView {
        fun getOLDownLoadScenicListError(e: Throwable?)
        fun getOLDownLoadScenicListSuccess(dataRsp: DownLoadScenicListRsp)
    }

    interface DownLoadScenicPresenter {
        /**
         * page is an Int while cityName and scenicName are strings, and the result shares
         * DownLoadScenicListRsp with the by-id lookup.
         */
        fun getOLDownLoadScenicList(context: Context, page: Int, cityName: String, scenicName: String)
    }

    interface DownLoadScenicByScenicIdView : IBaseView {
        fun getOLDownLoadScenicByScenicIdError(e: Throwable?)
        fun getOLDownLoadScenicByScenicIdSuccess(dataRsp: DownLoadScenicListRsp)
    }

    interface DownLoadScenicByScenicIdPresenter {
        fun getOLDownLoadScenicByScenicId(context: Context, scenicId: String)
    }

    interface CooperContactRspView : IBaseView {
        /**
         * Only a success method is declared for this View.
         */
        fun updateCooperContactRspSuccess(cooperContactRsp: CooperContactRsp)
    }

    interface CooperContactRspPresenter {
        fun requestCooperContactRspList(context: Context)
    }

    interface FeedbackRspView : IBaseView {
        fun updateFeedbackRspSuccess(feedbackRsp: FeedbackRsp)
    }

    interface FeedbackRspPresenter {
        /**
         * Sends a single content string; unlike SubmitFeedPresenter it has no type, phone or image
         * fields.
         */
        fun requestFeedbackRspList(context: Context,content: String)
    }

    interface InfoRspView : IBaseView {
        fun updateInfoRspError(e: Throwable)
        fun updateInfoRspSuccess(infoRsp: InfoRsp)
    }

    interface InfoRspPresenter {
        fun requestInfoRspList(context: Context, deviceID: String)
    }

    /**
     * Not the same as RecentlyScenicListView: this one receives RecentlyScenicRsp, the other
     * FootMarkGuideListRsp.
     */
    interface RecentlyScenicRspView : IBaseView {
        fun updateRecentlyScenicRspError(e: Throwable)
        fun updateRecentlyScenicRspSuccess(recentlyScenicRsp: RecentlyScenicRsp)
    }

    interface RecentlyScenicRspPresenter {
        fun requestRecentlyScenicRspList(context: Context)
    }


    interface CityGuideSurveryListView : IBaseView {
        fun updateCityGuideSurveryListError(e: Throwable?)
        fun updateCityGuideSurveryListSuccess(cityGuideSurveryRsp: CityGuideSurveryRsp)
    }

    interface CityGuideSurveryListPresenter {
        /**
         * Takes a uuid string as the only value besides the Context.
         */
        fun getCityGuideSurveryList(context: Context, uuid: String)
    }


    interface CityGuideSurveryByIdView : IBaseView {
        fun updateCityGuideSurveryByIdError(e: Throwable?)
        fun updateCityGuideSurveryByIdSuccess(cityGuideSurveryByIdRsp: CityGuideSurveryDetailRsp)
    }

    interface CityGuideSurveryByIdPresenter {
        /**
         * The id parameter is surveryId, matching the Survery spelling used by this feature's
         * types.
         */
        fun getCityGuideSurveryById(context: Context, surveryId: String)
    }

    interface CityGuideDetailView : IBaseView {
        fun updateCityGuideDetailError(e: Throwable?)
        fun updateCityGuideDetailSuccess(cityGuideDetailRsp: CityGuideDetailRsp)
    }

    interface CityGuideDetailPresenter {
        fun getCityGuideDetail(context: Context, cityName: String)
    }


    /**
     * Both parameters are nullable, matching the nullable callback of requestLoginRspList.
     */
    interface LoginRspView : IBaseView {
        fun updateLoginRspError(e: Throwable?)
        fun updateLoginRspSuccess(loginRsp: LoginRsp?)
    }

    interface LoginRspPresenter {
        fun requestLoginRspList(context: Context, phone: String, code: String)
    }

    /**
     * Only a success method is declared.
     */
    interface HotScenicRspView : IBaseView {
        fun updateHotScenicRspSuccess(hotScenicRsp: HotScenicRsp)
    }

    interface HotScenicRspPresenter {
        fun requestHotScenicRspList(context: Context)
    }


    interface SubmitActivateOrderRspView : IBaseView {
        fun updateSubmitActivateOrderRspSuccess(submitActivateOrderRsp: SubmitActivateOrderRsp)
    }

    interface SubmitActivateOrderRspPresenter {
        /**
         * activateCode is the only value sent; the result type is shared with the guide collect
         * and footmark batch calls.
         */
        fun requestSubmitActivateOrderRspList(context: Context, activateCode: String)
    }

    /**
     * Only a success method is declared for logout.
     */
    interface LogoutRspView : IBaseView {
        fun updateLogoutRspSuccess(logoutRsp: LogoutRsp)
    }

    interface LogoutRspPresenter {
        fun requestLogoutRspList(context: Context)
    }

    interface LogOffRspView : IBaseView {
        fun updateLogOffRspSuccess(logOffRsp: LogOffRsp)
    }

    interface LogOffRspPresenter {
        fun requestLogOffRspList(context: Context, phone: String, code: String)
    }

    interface SendCodeRspView : IBaseView {
        /**
         * Both parameters are nullable, mirroring the nullable callback and Context of
         * requestSendCodeRspList.
         */
        fun updateSendCodeRspError(e: Throwable?)
        fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?)
    }

    interface SendCodeRspPresenter {
        /**
         * useType is nullable, so callers may pass null for it.
         */
        fun requestSendCodeRspList(context: Context, phone: String, useType: String?)
    }

    interface NearlyScenicRspView : IBaseView {
        fun updateNearlyScenicRspSuccess(nearlyScenicRsp: NearlyScenicRsp)
    }

    interface NearlyScenicRspPresenter {
        /**
         * lat and lng are Doubles here, unlike the String coordinates of the other location
         * presenters; cityName is sent with them.
         */
        fun requestNearlyScenicRspList(context: Context, lat: Double, lng: Double,cityName: String)
    }

    interface ScenicDetailsRspView : IBaseView {
        /**
         * isFloorOpen is not part of the response; it comes back from the presenter argument of
         * the same name, so the View gets both together.
         */
        fun updateScenicDetailsRspSuccess(
            scenicDetailsRsp: ScenicDetailsRsp,
            isFloorOpen: Boolean
        )
    }

    interface ScenicDetailsRspPresenter {
        /**
         * floorId may be null and isEn is an Int, the same pattern as GuideDataPresenter and
         * ScenicLineRspPresenter.
         */
        fun requestScenicDetailsRspList(
            context: Context,
            scenicId: String,
            floorId: String?,
            isFloorOpen: Boolean,
            isEn: Int
        )
    }

    interface SearchRspView : IBaseView {
        fun updateSearchRspSuccess(searchRsp: SearchRsp)
    }

    interface SearchRspPresenter {
        /**
         * page is an Int, with searchWord and cityName as strings.
         */
        fun requestSearchRspList(
            context: Context,
            searchWord: String,
            cityName: String,
            page: Int
        )
    }

    interface ScenicLineRspView : IBaseView {
        fun updateScenicLineRspSuccess(scenicLineRsp: ScenicLineRsp)
    }

    interface ScenicLineRspPresenter {
        /**
         * Same scenicId, nullable floorId and Int isEn as the scenic details call, but without the
         * isFloorOpen flag.
         */
        fun requestScenicLineRspList(
            context: Context,
            scenicId: String,
            floorId: String?,
            isEn: Int
        )
    }

    interface ScenicStoryRspView : IBaseView {
        fun updateScenicStoryRspSuccess(scenicStoryRsp: ScenicStoryRsp)
    }

    interface ScenicStoryRspPresenter {
        /**
         * Only a scenicId is sent with the Context.
         */
        fun requestScenicStoryRspList(
            context: Context,
            scenicId: String
        )
    }

    interface ScenicSmallMarkerRspView : IBaseView {
        fun updateScenicSmallMarkerRspSuccess(scenicSmallMarkerRsp: ScenicSmallMarkerRsp)
    }

    interface ScenicSmallMarkerRspPresenter {
        /**
         * Like the story call, it sends just a scenicId, and its View declares only a success
         * method.
         */
        fun requestScenicSmallMarkerRspList(
            context: Context,
            scenicId: String
        )
    }

}
