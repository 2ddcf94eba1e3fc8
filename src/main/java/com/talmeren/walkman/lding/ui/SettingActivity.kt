/*
 * Runs a settings screen that sends its rows to other screens, clears cached files, flips a stored
 * network switch flag and checks for app updates. initView fills the version, cache-size and
 * switch labels and shows or hides rows by login state. It then registers this activity as the
 * click listener for each row, so every tap arrives in onWidgetClick, which dispatches on the view
 * id. numCache and doCache work on the same two folders: the update APK download folder and a
 * tileCache folder under filesDir. The update row hands this activity to ApkVersionRspPresenter as
 * its view, and replies are handled in updateApkVersionRspSuccess.
 */
package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ApkVersionRspPresenter
import com.talmeren.walkman.lding.rerxmvp.view.MeFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ChannelUtils
import com.talmeren.walkman.lding.utils.FileUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DubCache
import com.talmeren.walkman.lding.widget.dialog.DialogLogout
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import com.ycbjie.ycupdatelib.AppUpdateUtils
import com.ycbjie.ycupdatelib.UpdateFragment
import java.io.File

/**
 * Implements VMContract.ApkVersionRspView so that it can be passed straight to the presenter as
 * the receiver of version-check results.
 */
class SettingActivity : BaseActivity(), VMContract.ApkVersionRspView {

    /**
     * Each view is looked up on first access and then cached by lazy, so the first access must
     * come after the layout from getContentViewLayoutId is in place.
     */
    val tvTitleSetting by lazy { findViewById<TextView>(R.id.tv_title_setting) }
    val llBackSetting by lazy { findViewById<LinearLayout>(R.id.ll_back_setting)  }
    val rlClearCache by lazy { findViewById<RelativeLayout>(R.id.rl_clear_cache)  }
    val rlUpdateVersion by lazy { findViewById<RelativeLayout>(R.id.rl_update_version) }
    val reBackgroundRunning by lazy { findViewById<RelativeLayout>(R.id.re_background_running) }
    val rlUserAgreement by lazy { findViewById<RelativeLayout>(R.id.rl_user_agreement) }
    val rlPrivacy by lazy { findViewById<RelativeLayout>(R.id.rl_privacy)   }
    val rlUserAccountCenter by lazy { findViewById<RelativeLayout>(R.id.rl_user_account_center) }
    val rlLogout by lazy { findViewById<RelativeLayout>(R.id.rl_logout) }
    val rlUserSwitch by lazy { findViewById<RelativeLayout>(R.id.rl_user_switch) }
    val reEnvironment by lazy { findViewById<RelativeLayout>(R.id.re_environment) }


    val tvSwitch by lazy { findViewById<TextView>(R.id.tv_switch) }
    val tvClearSize by lazy { findViewById<TextView>(R.id.tv_clear_size) }
    val tvUpdateVersion by lazy { findViewById<TextView>(R.id.tv_update_version) }






    override fun getContentViewLayoutId(): Int = R.layout.activity_setting


    override fun isBindEventBus() = true

    override fun isShowFloat() = true

    override fun isResultOK() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }



    override fun initView() {

        tvTitleSetting.text = "设置"
        // The label is "V" plus the version name, so a version name of 2.3.1 shows as "V2.3.1".
        val version = "V${AppUtilsLy.getVersionName(this)}"
        tvUpdateVersion.text = version
        tvClearSize.text = FileUtils.getFormatSize(numCache())


        // Account center and logout are only shown to logged-in users
        val state = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
        // If KVUtils has no instance, state is null and neither branch runs, leaving both rows as
        // the layout declares them; a missing key yields the empty default, which falls to the
        // hiding branch.
        state?.let {
            when (it) {
                "USE_STATE_UN_ACTIVATE",
                "USE_STATE_ACTIVATE" -> {
                    rlUserAccountCenter.visibility = View.VISIBLE
                    rlLogout.visibility = View.VISIBLE
                }
                else -> {
                    rlUserAccountCenter.visibility = View.GONE
                    rlLogout.visibility = View.GONE
                }
            }
        }


        // switchData may hold no value yet; then the switch row keeps its layout visibility. It is
        // shown only when isShowManuallySwitchingDN is exactly 1, so 0 or any other value hides
        // it.
        val switch = GlobalLiveData.switchData.value
        switch?.let {
            rlUserSwitch.setVisible(it.isShowManuallySwitchingDN == 1)
            // The label mirrors the stored switch flag: grey "已切换完成" once switched, red "切换"
            // otherwise.
            if(SpManager.getInstance()?.isSwitchToTencentCloud(this) == true){
                tvSwitch.text = "已切换完成"
                tvSwitch.setTextColor(Color.parseColor("#A1A1A1"))
            } else {
                tvSwitch.text = "切换"
                tvSwitch.setTextColor(Color.parseColor("#FD2E4A"))
            }
            ViseLog.e("刷新切换域名开关状态")
        }
        // This runs whether or not switchData has a value, so the label always reflects the stored
        // flag.
        if(SpManager.getInstance()?.isSwitchToTencentCloud(this) == true){
            tvSwitch.text = "已切换完成"
            tvSwitch.setTextColor(Color.parseColor("#A1A1A1"))
        } else {
            tvSwitch.text = "切换"
            tvSwitch.setTextColor(Color.parseColor("#FD2E4A"))
        }

        // The environment row starts hidden, but its listener is still registered, so the row
        // works if something makes it visible.
        reEnvironment.setVisible(false)
        reEnvironment.setOnClickListener(this)
        llBackSetting.setOnClickListener(this)
        rlClearCache.setOnClickListener(this)
        rlUpdateVersion.setOnClickListener(this)
        rlUserAgreement.setOnClickListener(this)
        rlPrivacy.setOnClickListener(this)
        rlUserAccountCenter.setOnClickListener(this)
        rlLogout.setOnClickListener(this)
        rlUserSwitch.setOnClickListener(this)
        tvSwitch.setOnClickListener(this)
        reBackgroundRunning.setOnClickListener(this)
        // The edit-info row has no lazy property and is registered by id through the base class
        // helper.
        addOnClickListeners(R.id.rl_edit_info)

    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {

    }

    override fun initBundleData(bundel: Bundle?) {

    }

    /**
     * Adds the sizes of the two cache folders and returns the total. Any exception is printed, and
     * the total reached so far is returned, which is 0 if the first size call throws.
     */
    private fun numCache(): Long {
        var totalCacheSize: Long = 0
        try {
            // The download path is read from the shared AppUpdateUtils field at call time, and
            // updateApkVersionRspSuccess overwrites that field, so the folder measured can change
            // after a version check.
            val cacheFile =
                AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH + File.separator
            val filePath: String =
                AppUpdateUtils.getRootDirPath(this) + File.separator + cacheFile
            val file = File(filePath)//本地目录/
            // The download folder is only counted while external storage reports MEDIA_MOUNTED;
            // otherwise it adds nothing.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

                totalCacheSize += FileUtils.getFolderSize(file)
            }

            val file1 = File(filesDir.toString() + "/" + "tileCache/")

            totalCacheSize += FileUtils.getFolderSize(file1)
            ViseLog.d("缓存大小：apk下载缓存: ${FileUtils.getFormatSize(FileUtils.getFolderSize(file))}")
            ViseLog.d("缓存大小：omccache: ${FileUtils.getFormatSize(FileUtils.getFolderSize(file1))}")

            // The filesDir and cacheDir sizes are only logged and are not added to the returned
            // total.
            ViseLog.d("缓存大小：filesDir: ${FileUtils.getFormatSize(DubCache.getDirSize(filesDir))}")
            ViseLog.d("缓存大小：cacheDir: ${FileUtils.getFormatSize(DubCache.getDirSize(cacheDir))}")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalCacheSize
    }

    /**
     * Deletes the contents of the same two folders numCache measures, then asks AppUpdateUtils to
     * clear its download. Any exception shows the failure toast, but deletions already done stay
     * done.
     */
    private fun doCache() {
        try {
            val cacheFile =
                AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH + File.separator
            val filePath: String =
                AppUpdateUtils.getRootDirPath(this) + File.separator + cacheFile
            val file = File(filePath)//本地目录/
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                FileUtils.deleteFilesByDirectory(file)
            }


            val file1 = File(filesDir.toString() + "/" + "tileCache/")
            FileUtils.deleteFilesByDirectory(file1)


            AppUpdateUtils.clearDownload(this)

            tvClearSize.text = FileUtils.getFormatSize(numCache())
            tvClearSize.text = "0KB"
            ToastUtils.show("清理成功")

        } catch (e: Exception) {
            ToastUtils.show("清理失败，请稍后重试")
        }
    }

    /**
     * Visitors are sent to LoginIdentityActivity with UNLOCK_VIEW false and FROM_TYPE set to
     * MeFragment's simple class name; everyone else opens the activity given as T, which reified
     * makes available at run time.
     */
    private inline fun <reified T: Activity> startTargetActivity(){
        if(isVisitor()){
            var bundle = Bundle()
            bundle.putBoolean("UNLOCK_VIEW", false)
            bundle.putString("FROM_TYPE", MeFragment::class.java.simpleName)
            UiPage.init(this)?.withBunld(
                this,
                LoginIdentityActivity::class.java,
                bundle,
                false
            )

        }else{
            UiPage.init(this)
                ?.with(
                    this,
                    T::class.java,
                    false
                )
        }
    }

    override  fun onWidgetClick(v: View?) {
        // Each id handled here is one of those registered in initView; an id that is not listed
        // falls through and does nothing.
        when (v!!.id) {


            R.id.ll_back_setting -> {
                finish()
            }
            // This uses the same visitor check as startTargetActivity, but passes the literal
            // "MeFragment" as FROM_TYPE.
            R.id.rl_edit_info -> {
                if(isVisitor()){
                    val bundle = Bundle()
                    bundle.putBoolean("UNLOCK_VIEW", false)
                    bundle.putString("FROM_TYPE", "MeFragment")
                    UiPage.init(this)?.withBunld(
                        this,
                        LoginIdentityActivity::class.java,
                        bundle,
                        false
                    )
                }else{
                    UiPage.init(this)
                        ?.with(
                            this,
                            UserInfoActivity::class.java,
                            false
                        )
                }

            }
            R.id.re_environment -> {
                startActivity(Intent(this,EnvironmentSwitchActivity::class.java))
            }
            R.id.rl_clear_cache -> {
                doCache()
            }
            R.id.re_background_running -> {
                startActivity(Intent(this, BackgroundRunningSettingActivity::class.java))
            }
            // The current version code is sent as a string together with the build channel, and
            // this activity is passed as the view that receives the reply.
            R.id.rl_update_version -> {

                val channel = ChannelUtils.getChannel(this)
                ApkVersionRspPresenter.getPresenter(this, this)?.requestApkVersionRspList(this, AppUtilsLy.getVersionCode(this).toString(), channel!!)
                ViseLog.d("appChannel: $channel")

            }
            // The two agreement rows differ only in the title code and URL they pass to
            // WebViewActivity.
            R.id.rl_user_agreement -> {
                val bundle = Bundle()
                bundle.putString("title", "1")
                bundle.putString("url", "https://www.walkapp.example/productionXy/UserAgreementSst")
                UiPage.init(this)
                    ?.withBunld(
                        this,
                        WebViewActivity::class.java,
                        bundle,
                        false
                    )
            }
            R.id.rl_privacy -> {
                val bundle = Bundle()
                bundle.putString("title", "2")
                bundle.putString("url", "https://www.walkapp.example/productionXy/PrivacyAgreementSst")
                UiPage.init(this)
                    ?.withBunld(
                        this,
                        WebViewActivity::class.java,
                        bundle,
                        false
                    )
            }
            R.id.rl_user_account_center -> {
                UiPage.init(this)
                    ?.with(
                        this,
                        AccountCenterActivity::class.java,
                        false
                    )
            }
            // The switch only goes one way: it acts only while the stored flag is false, and it
            // sets both the switch flag and the manual-switch flag. If SpManager has no instance,
            // the comparison fails and nothing happens.
            R.id.tv_switch -> {
                if(SpManager.getInstance()?.isSwitchToTencentCloud(this) == false){
                    SpManager.getInstance()?.setSwitchToTencentCloud(this, true)
                    SpManager.getInstance()?.setHandSwitchToTencentCloud(this, true)
                    tvSwitch.text = "已切换完成"
                    tvSwitch.setTextColor(Color.parseColor("#A1A1A1"))
                    ToastUtils.show("已切换网络服务")
                }

            }
            // The logout flow is left to DialogLogout, which is shown under the tag
            // "DialogLogout".
            R.id.rl_logout -> {
                DialogLogout.getInstance(this)?.show(supportFragmentManager,"DialogLogout")


            }
        }
    }

    /**
     * The dialog title joins the version name and version code; for example, 1.2.0 and 12 give
     * "cctiwalk_1.2.0_12".
     */
    override fun updateApkVersionRspSuccess(apkVersionRsp: ApkVersionRsp) {
        val title = "cctiwalk_${AppUtilsLy.getVersionName(this)}_${AppUtilsLy.getVersionCode(this)}"
        // Setting the shared download path here also changes which folder numCache and doCache
        // target for later calls.
        AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH = "cctiwalk${File.separator}downApk"


        // State 20011 and any state other than 200 both just toast the server message if one is
        // present. State 200 shows the update dialog, forced when isForcedUpdate is 1, and only
        // when updateUrl is non-null; a null URL shows nothing.
        if (apkVersionRsp.state == 20011) {
            apkVersionRsp.message?.let { ToastUtils.show(it) };
        } else if (apkVersionRsp.state == 200) {
            apkVersionRsp.content!!.also { content ->
                content.updateUrl?.let {
                    UpdateFragment.showFragment(this, content.isForcedUpdate == 1, it, title, content.description, "com.talmeren.walkman", null, content.versionName, content.isDownloadType
                    ).show(supportFragmentManager)
                }
            }

        } else {
            apkVersionRsp.message?.let { ToastUtils.show(it) }
        }

    }

    override fun toggleOverridePendingTransition() = true



}
