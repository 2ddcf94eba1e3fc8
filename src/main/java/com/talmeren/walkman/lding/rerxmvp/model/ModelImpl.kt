/*
 * Each method here starts one backend request and returns the running Subscription. It takes an
 * Observable from RetrofitManager (getBuryPoint for addLocationData, getAppDefault for every other
 * method), calls the callback's onBefore when that Observable is subscribed, subscribes on the
 * Android main thread, and passes the stream to a Subscriber class made for that one request.
 * Eight request methods also show a shared LoadingDialog through startLoading and give their
 * subscriber this model as a second argument. The loadingDialog field is the only state.
 * startLoading creates it lazily and reuses it while it is non-null. Only stopLoading dismisses it
 * and clears it, so the next startLoading builds a fresh one.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import android.content.Context

import com.talmeren.walkman.lding.api.RetrofitManager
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
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.LoadingDialog

import okhttp3.RequestBody

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class ModelImpl : VMContract.AllModel {

    /**
     * Shows the shared loading dialog, building it first if the field is null. The dialog is built
     * with the context of whichever call found the field null, and later calls reuse it until
     * stopLoading clears the field. For example, if request A passes activity X and request B
     * passes activity Y before any stop, B still shows the dialog built on X. A null context goes
     * to the LoadingDialog constructor unchanged.
     */
    private fun startLoading(context: Context?){
        // The null check and the assignment run together under the LoadingDialog class lock, so
        // callers that take this lock build the dialog only once. The isShowing check and show
        // below run outside the lock.
        synchronized(LoadingDialog::class.java) {
            if (null == loadingDialog) {
                loadingDialog = LoadingDialog(context);
            }
        }
        // When an earlier loading request already has the dialog up, a second overlapping request
        // finds isShowing true and leaves the dialog as it is, so show runs once per visible
        // period.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show();
        }
    }

    /**
     * Holds the one dialog shared by every loading request of this model instance. Null means no
     * dialog is built. It is set only in startLoading and cleared only in stopLoading.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Dismisses and drops the shared dialog, and does nothing when none exists, so repeated calls
     * are harmless. Because there is a single dialog, two overlapping loading requests share it:
     * the first call here hides it for both, and the second call finds null and returns.
     */
    fun stopLoading() {
        if (null != loadingDialog) {
            loadingDialog!!.dismiss();
            // Clearing the field after dismissing makes the next startLoading build a new dialog
            // with its own context, instead of re-showing the dismissed one that is bound to the
            // earlier context.
            loadingDialog = null;
        }
    }
    /**
     * The callback and context are nullable in this signature, but the callback is forced with !!
     * inside doOnSubscribe. A null callback therefore throws only when the chain is subscribed,
     * which happens inside this method. The subscriber receives this model together with the
     * callback.
     */
    override fun requestSendCodeRspList(callback: VMContract.RequestCallback<SendCodeRsp>?, json: RequestBody, context: Context?): Subscription {
        // getAppDefault() must return non-null here and in every method that uses it. Otherwise !!
        // throws a NullPointerException before any Subscription exists. Calling subscribe at the
        // end starts the request at once, so the caller gets back a request that is already
        // running.
        return RetrofitManager.getAppDefault()!!
            .getSendCodeRspObservable(json)
            .doOnSubscribe {
                // onBefore runs before startLoading, so the caller's pre-request hook comes before
                // the dialog appears. Because doOnSubscribe sits above subscribeOn(mainThread),
                // both run on the main thread, which is where the dialog has to be shown.
                callback!!.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SendCodeRspSubscriber(callback,this))
    }

    /**
     * Follows the same loading path as the send-code request: the nullable callback is forced with
     * !!, the dialog is shown at subscribe time, and the model is handed to LoginRspSubscriber.
     */
    override fun requestLoginRspList(callback: VMContract.RequestCallback<LoginRsp>?, json: RequestBody, context: Context?): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getLoginRspObservable(json)
            .doOnSubscribe {
                callback!!.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginRspSubscriber(callback,this))
    }

    /**
     * The callback is nullable like in the two methods above, but this request shows no loading
     * dialog, so ScenicRspSubscriber is built from the callback alone.
     */
    override fun requestScenicRspList(callback: VMContract.RequestCallback<ScenicRsp>?, json: RequestBody, context: Context?): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getScenicRspObservable(json)
            .doOnSubscribe {
                // doOnSubscribe fires when the main-thread scheduler subscribes upstream, so
                // onBefore runs before the Retrofit Observable itself is subscribed.
                callback!!.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ScenicRspSubscriber(callback))
    }

    /**
     * Sends no request body. Its result type is ApiRsp wrapping CityListRsp rather than a bare
     * response class. The callback and context are non-null in this signature, so no !! is needed
     * on the callback.
     */
    override fun requestCityRspList(callback: VMContract.RequestCallback<ApiRsp<CityListRsp>>, context: Context): Subscription {

        return  RetrofitManager.getAppDefault()!!
            .getCityRspObservable()
            .doOnSubscribe {
                callback.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CityRspSubscriber(callback))
    }

    /**
     * Posts json through getBannelByCityRspObservable with no loading dialog. The returned
     * Subscription is the only handle the caller has for stopping delivery to
     * BannelByCityRspSubscriber.
     */
    override fun requestBannelByCityRspList(callback: VMContract.RequestCallback<BannelByCityRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getBannelByCityRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(BannelByCityRspSubscriber(callback))
    }

    /**
     * Weather request with no dialog, so onBefore is its only side effect at subscribe time.
     */
    override fun requestWeatherRspList(callback: VMContract.RequestCallback<WeatherRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getWeatherRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(WeatherRspSubscriber(callback))
    }

    /**
     * Sends no body: getRecentlyScenicRspObservable takes no arguments. This differs from
     * getRecentlyScenicList near the end, which sends json and reports a FootMarkGuideListRsp.
     */
    override fun requestRecentlyScenicRspList(callback: VMContract.RequestCallback<RecentlyScenicRsp>, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getRecentlyScenicRspObservable()
            .doOnSubscribe {
                callback.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(RecentlyScenicRspSubscriber(callback))
    }

    /**
     * The version request shows the loading dialog. Because the dialog is shared, a version check
     * that overlaps another loading request reuses the same dialog and context.
     */
    override fun requestApkVersionRspList(callback: VMContract.RequestCallback<ApkVersionRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getApkVersionRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ApkVersionRspSubscriber(callback,this))
    }

    /**
     * Without startLoading, onBefore is the only hook at subscribe time, so any progress display
     * for this request comes from the callback.
     */
    override fun requestScenicDetailsRspList(callback: VMContract.RequestCallback<ScenicDetailsRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getScenicDetailsRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()   }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ScenicDetailsRspSubscriber(callback))
    }


    /**
     * json goes to getScenicSmallMarkerRspObservable, and the result goes to
     * ScenicSmallMarkerRspSubscriber, which is built from the callback alone.
     */
    override fun requestScenicSmallMarkerRspList(callback: VMContract.RequestCallback<ScenicSmallMarkerRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getScenicSmallMarkerRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()   }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ScenicSmallMarkerRspSubscriber(callback))
    }

    /**
     * The hot-scenic request shows the loading dialog, unlike the scenic detail, marker and story
     * requests around it, and hands this model to HotScenicRspSubscriber.
     */
    override fun requestHotScenicRspList(callback: VMContract.RequestCallback<HotScenicRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getHotScenicRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(HotScenicRspSubscriber(callback,this))
    }
    /**
     * Story request with no dialog. Since subscribe is called here, the request is already in
     * flight when the Subscription is returned.
     */
    override fun requestScenicStoryRspList(callback: VMContract.RequestCallback<ScenicStoryRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getScenicStoryRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()   }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ScenicStoryRspSubscriber(callback))
    }

    /**
     * Line request with no dialog, built the same way as the story request above.
     */
    override fun requestScenicLineRspList(callback: VMContract.RequestCallback<ScenicLineRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getScenicLineRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ScenicLineRspSubscriber(callback))
    }

    /**
     * Submitting the activation order shows the dialog. Its response type, SubmitActivateOrderRsp,
     * is reused by saveGuideCollect, batchClearFootmark and batchCancelCollect, but each of those
     * has its own subscriber and none of them shows the dialog.
     */
    override fun requestSubmitActivateOrderRspList(callback: VMContract.RequestCallback<SubmitActivateOrderRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getSubmitActivateOrderRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SubmitActivateOrderRspSubscriber(callback,this))
    }

    /**
     * Logout shows the dialog and passes the model to LogoutRspSubscriber. It is separate from
     * requestLogOffRspList below, which uses LogOffRsp and shows no dialog.
     */
    override fun requestLogoutRspList(callback: VMContract.RequestCallback<LogoutRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getLogoutRspObservable(json)
            .doOnSubscribe {
                // The trailing space and the closing brace on the same line do not change the
                // order: onBefore still runs before startLoading.
                callback.onBefore() 
                startLoading(context)  }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(LogoutRspSubscriber(callback,this))
    }

    /**
     * Feedback sent as json, with the loading dialog. submitFeedback near the end sends separate
     * string fields instead, returns QuestionRsp and shows no dialog.
     */
    override fun requestFeedbackRspList(callback: VMContract.RequestCallback<FeedbackRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getFeedbackRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedbackRspSubscriber(callback,this))
    }
    /**
     * Search is the last of the eight loading requests. From here to the end, every method passes
     * only the callback to its subscriber and never calls startLoading.
     */
    override fun requestSearchRspList(callback: VMContract.RequestCallback<SearchRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getSearchRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
                startLoading(context)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchRspSubscriber(callback,this))
    }
    /**
     * Info request with no dialog; the json body is passed on unchanged.
     */
    override fun requestInfoRspList(callback: VMContract.RequestCallback<InfoRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getInfoRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() 
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(InfoRspSubscriber(callback))
    }

    /**
     * Nearby-scenic request with NearlyScenicRsp. It is separate from getNearScenicListToMap at
     * the end, which returns NearScenicListToMapRsp through its own subscriber.
     */
    override fun requestNearlyScenicRspList(callback: VMContract.RequestCallback<NearlyScenicRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getNearlyScenicRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() 
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(NearlyScenicRspSubscriber(callback))
    }
    /**
     * Log-off request with no dialog, separate from the logout request above that shows one.
     */
    override fun requestLogOffRspList(callback: VMContract.RequestCallback<LogOffRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getLogOffRspObservable(json)
            .doOnSubscribe {
                callback.onBefore() 
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(LogOffRspSubscriber(callback))
    }
    /**
     * No dialog. Unsubscribing the returned Subscription stops further delivery to
     * PublicParamRspSubscriber.
     */
    override fun requestPublicParamRspList(callback: VMContract.RequestCallback<PublicParamRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getPublicParamRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(PublicParamRspSubscriber(callback))
    }

    /**
     * SaveUserPositionRsp is also the result type of saveResearchUserMes, which uses
     * SaveResearchUserMesSubscriber instead of this one.
     */
    override fun requestSaveUserPositionRspList(callback: VMContract.RequestCallback<SaveUserPositionRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getSaveUserPositionRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveUserPositionRspSubscriber(callback))
    }

    /**
     * Request sent through getCooperContactRspObservable and handled by
     * CooperContactRspSubscriber, with no dialog.
     */
    override fun requestCooperContactRspList(callback: VMContract.RequestCallback<CooperContactRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!
            .getCooperContactRspObservable(json)
            .doOnSubscribe {
                callback.onBefore()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CooperContactRspSubscriber(callback))
    }



    /**
     * From this method to the end, the callback parameter is named callBack. The chain is the
     * same: onBefore on subscribe, subscribeOn the main thread, then TestRspSubscriber.
     */
    override fun requestGetTest(callBack: VMContract.RequestCallback<TestRsp>,json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getTestRspObservable(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(TestRspSubscriber(callBack))
    }

    /**
     * In this method and the next two, the body parameter is named josn; it is passed to
     * RetrofitManager unchanged.
     */
    override fun getCityGuideDetail(callBack: VMContract.RequestCallback<CityGuideDetailRsp>, josn: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getCityGuideDetail(josn)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CityGuideDetailSubscriber(callBack))
    }

    /**
     * Survery list request. Its result type, CityGuideSurveryRsp, differs from the
     * CityGuideSurveryDetailRsp used by the by-id request below.
     */
    override fun getCityGuideSurveryList(callBack: VMContract.RequestCallback<CityGuideSurveryRsp>, josn: RequestBody, context: Context):Subscription {
        return RetrofitManager.getAppDefault()!!.getCityGuideSurveryList(josn)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CityGuideSurveryListSubscriber(callBack))
    }

    /**
     * Fetches one survery record by the id carried in josn and reports it through
     * CityGuideSurveryByIdSubscriber.
     */
    override fun getCityGuideSurveryById(callBack: VMContract.RequestCallback<CityGuideSurveryDetailRsp>, josn: RequestBody, context: Context):Subscription {
        return RetrofitManager.getAppDefault()!!.getCityGuideSurveryById(josn)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CityGuideSurveryByIdSubscriber(callBack))
    }

    /**
     * Help video request sent as json, with no dialog.
     */
    override fun getHelpVideo(callBack: VMContract.RequestCallback<HelpVideoRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getHelpVideo(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(HelpVideoSubscriber(callBack))
    }

    /**
     * The method name says markers, but the result type is GuideDataRsp, delivered through
     * GuideMarkersSubscriber.
     */
    override fun getGuideMarkers(callBack: VMContract.RequestCallback<GuideDataRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getGuideMarkers(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(GuideMarkersSubscriber(callBack))
    }

    /**
     * The result type is InternalAttarctionsData, used directly rather than through an
     * Rsp-suffixed class.
     */
    override fun getInternalData(callBack: VMContract.RequestCallback<InternalAttarctionsData>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getInternalData(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(InternalDataSubscriber(callBack))
    }

    /**
     * This order request shows no dialog, unlike requestSubmitActivateOrderRspList, and returns
     * CreatOrderRsp.
     */
    override fun creatOrder(callBack: VMContract.RequestCallback<CreatOrderRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.creatOrder(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CreatOrderSubscriber(callBack))
    }

    /**
     * checkOldPhoneCode and changePhone are independent requests. Nothing here links them, so any
     * order needed between checking the old number and changing it is up to the caller.
     */
    override fun checkOldPhoneCode(callBack: VMContract.RequestCallback<CheckOldPhoneRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.checkOldPhoneCode(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckOldPhoneCodeSubscriber(callBack))
    }

    /**
     * Phone change with ChangePhoneRsp. It does not wait on checkOldPhoneCode.
     */
    override fun changePhone(callBack: VMContract.RequestCallback<ChangePhoneRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.changePhone(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ChangePhoneSubscriber(callBack))
    }
    /**
     * Written as one chained expression, but the steps run in the same order as the multi-line
     * methods: doOnSubscribe, then subscribeOn, then subscribe.
     */
    override fun getProductInfo(callBack: VMContract.RequestCallback<ProductInfoRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getProductInfo(json).doOnSubscribe {
            callBack.onBefore() }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(ProductInfoSubscriber(callBack))
    }

    /**
     * Same compact form as getProductInfo, with ThemeDetailsRsp and ThemeDetailsSubscriber.
     */
    override fun getThemeDetails(callBack: VMContract.RequestCallback<ThemeDetailsRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getThemeDetails(json).doOnSubscribe {
            callBack.onBefore() }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(ThemeDetailsSubscriber(callBack))
    }

    /**
     * Same compact form, with AgeGroupListRsp from the research package.
     */
    override fun getAgeGroupList(callBack: VMContract.RequestCallback<AgeGroupListRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getAgeGroupList(json).doOnSubscribe {
            callBack.onBefore() }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(AgeGroupListSubscriber(callBack))
    }

    /**
     * Returns SaveUserPositionRsp, the same type as requestSaveUserPositionRspList, but through
     * SaveResearchUserMesSubscriber.
     */
    override fun saveResearchUserMes(callBack: VMContract.RequestCallback<SaveUserPositionRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.saveResearchUserMes(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveResearchUserMesSubscriber(callBack))
    }
    /**
     * Stage list request whose result type is ResearchStageListRsp.
     */
    override fun getStageList(callBack: VMContract.RequestCallback<ResearchStageListRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getStageList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(StageListSubscriber(callBack))
    }

    /**
     * Requests StageSceneLinkContentRsp for the stage and scene given in json.
     */
    override fun getStageSceneLinkContent(callBack: VMContract.RequestCallback<StageSceneLinkContentRsp>, json: RequestBody, context: Context): Subscription{
        return RetrofitManager.getAppDefault()!!.getStageSceneLinkContent(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(StageSceneLinkContentSubscriber(callBack))
    }

    /**
     * Scene content request with SceneContentRsp and no dialog.
     */
    override fun getSceneContent(callBack: VMContract.RequestCallback<SceneContentRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getSceneContent(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SceneContentSubscriber(callBack))
    }

    /**
     * Sends the user's map operation as json and gets back UserMapOperationRsp.
     */
    override fun saveUserMapOperation(callBack: VMContract.RequestCallback<UserMapOperationRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.saveUserMapOperation(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveUserMapOperationSubscriber(callBack))
    }

    /**
     * Records stage link content and reports StageLinkContentRecordRsp.
     */
    override fun stageLinkContentRecord(callBack: VMContract.RequestCallback<StageLinkContentRecordRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.stageLinkContentRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(StageLinkContentRecordSubscriber(callBack))
    }

    /**
     * Saves a stage record and reports StageRecordRsp through SaveStageRecordSubscriber.
     */
    override fun saveStageRecord(callBack: VMContract.RequestCallback<StageRecordRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.saveStageRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveStageRecordSubscriber(callBack))
    }

    /**
     * Saves a user reward and reports UserRewardRsp.
     */
    override fun saveUserReward(callBack: VMContract.RequestCallback<UserRewardRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.saveUserReward(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveUserRewardSubscriber(callBack))
    }

    /**
     * Saves an answer subject record and reports AnswerSubjectRecordRsp.
     */
    override fun saveAnswerSubjectRecord(callBack: VMContract.RequestCallback<AnswerSubjectRecordRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.saveAnswerSubjectRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(AnswerSubjectRecordSubscriber(callBack))
    }
    /**
     * Requests ResearchUserInforRsp. The name is kept as written in RetrofitManager.
     */
    override fun getResearchUserInfor(callBack: VMContract.RequestCallback<ResearchUserInforRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getResearchUserInfor(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ResearchUserInforSubscriber(callBack))
    }

    /**
     * Requests ResearchAchievementRsp through AchievementSubscriber; subscribeOn and subscribe are
     * on one line.
     */
    override fun getAchievement(callBack: VMContract.RequestCallback<ResearchAchievementRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getAchievement(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(AchievementSubscriber(callBack))
    }

    /**
     * Theme list request that returns ResearchThemeListRsp.
     */
    override fun getThemeList(callBack: VMContract.RequestCallback<ResearchThemeListRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getThemeList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(ThemeListSubscriber(callBack))
    }

    /**
     * The result type is StageCompleteRecord, which has no Rsp suffix, delivered through
     * StageCompleteRecordSubscriber.
     */
    override fun stageCompleteRecord(callBack: VMContract.RequestCallback<StageCompleteRecord>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.stageCompleteRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(StageCompleteRecordSubscriber(callBack))
    }

    /**
     * Upload resources request. UploadResourcesRsp is also the result type of saveRecord below.
     */
    override fun getUploadResources(callBack: VMContract.RequestCallback<UploadResourcesRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getUploadResources(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(UploadResourcesSubscriber(callBack))
    }

    /**
     * The only method after the first three whose context is nullable. It shares
     * UploadResourcesRsp with getUploadResources but uses SaveRecordSubscriber.
     */
    override fun saveRecord(callBack: VMContract.RequestCallback<UploadResourcesRsp>, json: RequestBody, context: Context?):Subscription{
        return RetrofitManager.getAppDefault()!!.saveRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SaveRecordSubscriber(callBack))
    }

    /**
     * Funny banner request with FunnyBannerRsp and no dialog.
     */
    override fun getFunnyBanner(callBack: VMContract.RequestCallback<FunnyBannerRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getFunnyBanner(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FunnyBannerSubscriber(callBack))
    }

    /**
     * Paged list request. The page details travel inside json, and the result is
     * FunnyListByPageRsp.
     */
    override fun getFunnyListByPage(callBack: VMContract.RequestCallback<FunnyListByPageRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getFunnyListByPage(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FunnyListByPageSubscriber(callBack))
    }

    /**
     * Requests the full list as FunnyAllListRsp, separate from the paged request above.
     */
    override fun getFunnyAllList(callBack: VMContract.RequestCallback<FunnyAllListRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getFunnyAllList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FunnyAllListSubscriber(callBack))
    }
    /**
     * Gets one item's details as FunnyDetailsByFunnyIdRsp, selected by the id in json.
     */
    override fun getFunnyDetailsByFunnyId(callBack: VMContract.RequestCallback<FunnyDetailsByFunnyIdRsp>, json: RequestBody, context: Context):Subscription{
        return RetrofitManager.getAppDefault()!!.getFunnyDetailsByFunnyId(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FunnyDetailsByFunnyIdSubscriber(callBack))
    }
    /**
     * The parameters are split across two lines, but the chain is the same and returns
     * FirstPopUpRecordRsp.
     */
    override fun saveFirstPopUpRecord(callBack: VMContract.RequestCallback<FirstPopUpRecordRsp>,
                                      json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.saveFirstPopUpRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FirstPopUpRecordSubscriber(callBack))
    }

    /**
     * The result type is HomeIconRsp, delivered through JGQIconSubscriber.
     */
    override fun getJGQIcon(callBack: VMContract.RequestCallback<HomeIconRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getJGQIcon(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(JGQIconSubscriber(callBack))
    }

    /**
     * Requests SpecialContentRsp for the id given in json.
     */
    override fun getSpecialContentById(callBack: VMContract.RequestCallback<SpecialContentRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getSpecialContentById(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SpecialContentByIdSubscriber(callBack))
    }
    /**
     * Special city list request with SpecialCityRsp.
     */
    override fun getSpecialCityList(callBack: VMContract.RequestCallback<SpecialCityRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getSpecialCityList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SpecialCityListSubscriber(callBack))
    }
    /**
     * Strategy details request with SpecialStrategyDetailsRsp.
     */
    override fun getSpecialStrategyDetails(callBack: VMContract.RequestCallback<SpecialStrategyDetailsRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getSpecialStrategyDetails(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SpecialStrategyDetailsSubscriber(callBack))
    }


    /**
     * The method says list, but the result type is RedLineOverviewRsp, delivered through
     * RedLineListSubscriber.
     */
    override fun getRedLineList(callBack: VMContract.RequestCallback<RedLineOverviewRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getRedLineList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(RedLineListSubscriber(callBack))
    }

    /**
     * Details for one red line as RedLineDetailRsp.
     */
    override fun getOneRedLineDetails(callBack: VMContract.RequestCallback<RedLineDetailRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getOneRedLineDetails(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(OneRedLineDetailsSubscriber(callBack))
    }

    /**
     * Audio details as RedLineAudioDetailRsp.
     */
    override fun getRedLineAudioDetails(callBack: VMContract.RequestCallback<RedLineAudioDetailRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getRedLineAudioDetails(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(RedLineAudioDetailsSubscriber(callBack))
    }

    /**
     * Image request with RedLineImgRsp.
     */
    override fun getRedLineImg(callBack: VMContract.RequestCallback<RedLineImgRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getRedLineImg(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(RedLineImgSubscriber(callBack))
    }

    /**
     * Sends no RequestBody. Three strings go to RetrofitManager in the order lan, answerMode,
     * voicePath, and that order must match its parameters. The result is QuestionRsp.
     */
    override fun questionAndAnswer(callBack: VMContract.RequestCallback<QuestionRsp>, lan: String, answerMode: String,
                                   voicePath: String, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.questionAndAnswer(lan,answerMode,voicePath)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(QuestionAndAnswerSubscriber(callBack))
    }

    /**
     * Requests QuestionAnswerRsp from json. This type differs from the QuestionRsp returned by
     * questionAndAnswer above.
     */
    override fun getQuestionAnswer(callBack: VMContract.RequestCallback<QuestionAnswerRsp>, json: RequestBody, context: Context):
            Subscription {
        return RetrofitManager.getAppDefault()!!.getQuestionAnswer(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(QuestionAnswerSubscriber(callBack))
    }
    //获取详情的图文接口
    override fun getImageAndTextDetail(callBack: VMContract.RequestCallback<ImageAndTextDetailRsp>,
        json: RequestBody,   context: Context):Subscription {
        // Returns ImageAndTextDetailRsp through ImageAndTextDetailSubscriber, with no dialog.
        return RetrofitManager.getAppDefault()!!.getImageAndTextDetail(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(ImageAndTextDetailSubscriber(callBack))
    }
    /**
     * Compliance check with CheckComplianceRsp, reported through its own subscriber.
     */
    override fun checkCompliance(callBack: VMContract.RequestCallback<CheckComplianceRsp>,
                json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.checkCompliance(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(CheckComplianceSubscriber(callBack))
    }
    /**
     * AiUserModeRsp is shared by this method and the next two, and each of the three has its own
     * subscriber.
     */
    override fun getUserSetMode(callBack: VMContract.RequestCallback<AiUserModeRsp>, json: RequestBody,
        context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getUserSetMode(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(UserSetModeSubscriber(callBack))
    }
    /**
     * Saves the current answer mode and reports it as AiUserModeRsp. The name savet is kept as
     * written in RetrofitManager.
     */
    override fun savetUserCurrentAnswerMode(callBack: VMContract.RequestCallback<AiUserModeRsp>,json: RequestBody, context: Context)
            : Subscription {
        return RetrofitManager.getAppDefault()!!.savetUserCurrentAnswerMode(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SavetUserCurrentAnswerModeSubscriber(callBack))
    }

    /**
     * Saves the answer-mode tip record, also as AiUserModeRsp, through
     * SaveUserAnswerModeTipRecordSubscriber.
     */
    override fun saveUserAnswerModeTipRecord(callBack: VMContract.RequestCallback<AiUserModeRsp>, json: RequestBody,
        context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.saveUserAnswerModeTipRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SaveUserAnswerModeTipRecordSubscriber(callBack))
    }

    /**
     * The only method that uses getBuryPoint instead of getAppDefault, so that instance must be
     * non-null here or !! throws. The callback is typed Any, so the result reaches it without a
     * specific response class.
     */
    override fun addLocationData(callBack: VMContract.RequestCallback<Any>, json: RequestBody,
        context: Context): Subscription {
        return RetrofitManager.getBuryPoint()!!.addLocationData(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(AddLocationDataSubscriber(callBack))

    }


    /**
     * Floor list request with FloorListRsp and no dialog.
     */
    override fun getFloorList(callBack: VMContract.RequestCallback<FloorListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getFloorList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FloorListSubscriber(callBack))
    }
    /**
     * DownLoadScenicListRsp is the result type of this method and the by-id method below, each
     * through its own subscriber.
     */
    override fun getOLDownLoadScenicList(callBack: VMContract.RequestCallback<DownLoadScenicListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getOLDownLoadScenicList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(OLDownLoadScenicListSubscriber(callBack))
    }

    /**
     * Same response type as the list request above, narrowed by the scenic id in json.
     */
    override fun getOLDownLoadScenicByScenicId(callBack: VMContract.RequestCallback<DownLoadScenicListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getOLDownLoadScenicByScenicId(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(OLDownLoadScenicByScenicIdSubscriber(callBack))
    }

    /**
     * Requests OffLinePackagerSwitchRsp through OffLinePackagerSwitchSubscriber.
     */
    override fun getOffLinePackagerSwitch(callBack: VMContract.RequestCallback<OffLinePackagerSwitchRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getOffLinePackagerSwitch(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(OffLinePackagerSwitchSubscriber(callBack))
    }

    /**
     * Returns SubmitActivateOrderRsp, shared with the two batch methods below, through
     * GuideCollectSubscriber. No dialog is shown.
     */
    override fun saveGuideCollect(callBack: VMContract.RequestCallback<SubmitActivateOrderRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.saveGuideCollect(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(GuideCollectSubscriber(callBack))
    }

    /**
     * Batch request whose items are carried in json, reported as SubmitActivateOrderRsp through
     * BatchClearFootmarkSubscriber.
     */
    override fun batchClearFootmark(callBack: VMContract.RequestCallback<SubmitActivateOrderRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.batchClearFootmark(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(BatchClearFootmarkSubscriber(callBack))
    }

    /**
     * Batch cancel request with the same response type, reported through
     * BatchCancelCollectSubscriber.
     */
    override fun batchCancelCollect(callBack: VMContract.RequestCallback<SubmitActivateOrderRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.batchCancelCollect(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(BatchCancelCollectSubscriber(callBack))
    }

    /**
     * FootMarkGuideListRsp is shared by this method and the next two, and each uses a separate
     * subscriber.
     */
    override fun getFootMarkGuideList(callBack: VMContract.RequestCallback<FootMarkGuideListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getFootMarkGuideList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(FootMarkGuideListSubscriber(callBack))
    }

    /**
     * Collect guide list request with FootMarkGuideListRsp.
     */
    override fun getCollectGuideList(callBack: VMContract.RequestCallback<FootMarkGuideListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getCollectGuideList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(CollectGuideListSubscriber(callBack))
    }

    /**
     * Sends json and returns FootMarkGuideListRsp, unlike requestRecentlyScenicRspList, which
     * sends no body and returns RecentlyScenicRsp.
     */
    override fun getRecentlyScenicList(callBack: VMContract.RequestCallback<FootMarkGuideListRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getRecentlyScenicList(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(RecentlyScenicListSubscriber(callBack))
    }


    /**
     * Takes no request body: getQuestionTypes is called with no arguments and returns
     * QuestionTypesRsp.
     */
    override fun getQuestionTypes(callBack: VMContract.RequestCallback<QuestionTypesRsp>, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getQuestionTypes()
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(QuestionTypesSubscriber(callBack))
    }

    /**
     * Four strings go to RetrofitManager in the order type, content, contactPhone, imagePath, so
     * callers must keep that order. The result is QuestionRsp, the same type as questionAndAnswer.
     */
    override fun submitFeedback(callBack: VMContract.RequestCallback<QuestionRsp>, type: String, content: String,
                                contactPhone: String, imagePath: String, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.submitFeedback(type,content,contactPhone,imagePath)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(SubmitFeedbackSubscriber(callBack))
    }

    /**
     * Question record request with QuestionRecordRsp.
     */
    override fun questionRecord(callBack: VMContract.RequestCallback<QuestionRecordRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.questionRecord(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(QuestionRecordSubscriber(callBack))
    }

    /**
     * Requests NearScenicListToMapRsp, separate from requestNearlyScenicRspList and its
     * NearlyScenicRsp.
     */
    override fun getNearScenicListToMap(callBack: VMContract.RequestCallback<NearScenicListToMapRsp>, json: RequestBody, context: Context): Subscription {
        return RetrofitManager.getAppDefault()!!.getNearScenicListToMap(json)
            .doOnSubscribe {
                callBack.onBefore() }
            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(NearScenicListToMapSubscriber(callBack))
    }
}
