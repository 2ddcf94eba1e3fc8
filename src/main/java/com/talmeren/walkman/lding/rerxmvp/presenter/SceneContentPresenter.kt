/*
 * Loads the content of one scene within a stage and passes it to a SceneContentView.
 * getSceneContent puts stageId, sceneId and sourceType "3" into a map and serializes it with Gson.
 * It hands the body and this presenter to ModelImpl.getSceneContent and registers the result
 * through addDisposable. onSuccess and onError run the base-class handling before calling
 * getSceneContentSuccess or getSceneContentError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SceneContentPresenter(mView: VMContract.SceneContentView, context: Context) :
    BasePresenter<VMContract.SceneContentView, SceneContentRsp>(mView, context), VMContract.SceneContentPresenter {
    private val model: ModelImpl by lazy {
        ModelImpl()
    }
    companion object {
        @Volatile
        private var mInstance: SceneContentPresenter? = null
        fun getPresenter(mView: VMContract.SceneContentView, context: Context): SceneContentPresenter {

            mInstance =
                SceneContentPresenter(
                    mView,
                    context
                )

            return mInstance!!
        }
    }
    override fun getSceneContent(context: Context, stageId: String, sceneId: String) {
        val map = HashMap<String,String>()
        map["stageId"] = stageId
        map["sceneId"] = sceneId
        map["sourceType"] = "3"
        // With stageId "s1" and sceneId "c2", the body is a JSON object holding stageId "s1",
        // sceneId "c2" and sourceType "3". Empty ids are sent as empty strings.
        var requestJson = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getSceneContent(this, requestJson, context))
    }
    override fun onSuccess(data: SceneContentRsp) {
        super.onSuccess(data)
        mView!!.getSceneContentSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getSceneContentError(throwable)
    }
}
