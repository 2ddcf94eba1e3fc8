/*
 * Runs a screen with two tabs, downloaded packages at page 0 and the city's scenic list at page 1,
 * both shown by DownloadOfflineFragment and sharing one search box whose query is kept per tab in
 * editSearchTwo and editSearchOne. DownLoadModel collects the current user's finished Aria
 * downloads, asks the server which of them have newer packages, and publishes that list through
 * offlinePkgLiveData. The observer in initView copies the list into packageUpdateXList, writes the
 * new version and size into the downloaded fragment's mData, and shows the update-all button.
 * Update-all replaces each outdated task with a new Aria download, and refUpdataButtomStatue hides
 * the button once matching completed tasks exist. The fragments and adapter are created in
 * initView and used with !! elsewhere, so those paths need initView to have run first.
 */
package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.Aria
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.PackageUpdate
import com.talmeren.walkman.lding.entity.PackageUpdateX
import com.talmeren.walkman.lding.entity.RequestPackageUpdate
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.DownloadOfflineFragment
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.WifiUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.launch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.TitledFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.NoScrollViewPager
import com.het.smarttab.SmartTabLayout
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class DownloadOfflineActivity : BaseActivity() {

    private var customFragmentPagerAdapter: TitledFragmentPagerAdapter? = null
    /**
     * completeFragment is built with newInstance(1, "") and placed at page 0; downloadFragment is
     * built with newInstance(0, "北京") and placed at page 1.
     */
    private var completeFragment: DownloadOfflineFragment? = null
    private var downloadFragment: DownloadOfflineFragment? = null

    //选择城市后清空输入框时跳过一次刷新
    private var isCitySel: Boolean = false

    /**
     * Holds the update check in a ViewModel so the LiveData survives the activity being recreated;
     * the result reaches the activity only through the observer registered in initView.
     */
    class DownLoadModel : ViewModel() {
        val offlinePkgLiveData: MutableLiveData<MutableList<PackageUpdateX>> = MutableLiveData()

        fun getOfflinePackageInfo() {
            launch({
                val list: MutableList<RequestPackageUpdate> = mutableListOf()
                // Aria is queried with the ViewModel as its receiver; a null task list just means
                // an empty packageList is sent.
                val completeTasks = Aria.download(this).allCompleteTask
                if (completeTasks != null) {
                    for (index in completeTasks.indices) {
                        // Tasks with no extend field are skipped, since the JSON in str is the
                        // only source of scenicId, version, user and completion flag.
                        if (!TextUtils.isEmpty(completeTasks[index].str)) {
                            val bean: DownLoadDataRsp = GsonFactory.getSingletonGson().fromJson(
                                completeTasks[index].str,
                                DownLoadDataRsp::class.java
                            )
                            // The user check reads the stored id under "USE_INFO_USERID" directly,
                            // so tasks downloaded by another account are not reported.
                            if (bean.userId == KVUtils.getInstance()!!.getString("USE_INFO_USERID", "")
                                && bean.isComplete
                            ) {
                                // A matching task whose stored scenicId is null throws here.
                                list.add(RequestPackageUpdate(bean.scenicId!!, bean.version))
                            }
                        }
                    }
                }
                // The body is a JSON object of the form {"packageList":[...]}, built from the
                // collected pairs.
                val requestBody: RequestBody = getToJson(mapOf(Pair("packageList", list))).toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
                // A null client makes apiRsp2 null, which leaves the LiveData untouched.
                val apiRsp2: ApiRsp<PackageUpdate>? = RetrofitManager.getAppDefault()?.getUpdateOfflinePackageTip(requestBody)

                // An empty or failed reply never emits, so the button keeps whatever state it had;
                // only a non-empty update list reaches the observer.
                if (apiRsp2?.success == true && !apiRsp2.content.packageUpdateList.isEmpty()) {
                    delay(500)
                    // Posted after a half-second wait; this value drives the whole update-all
                    // flow.
                    offlinePkgLiveData.value = apiRsp2.content.packageUpdateList
                }
            })
        }

    }

    /**
     * These views are looked up lazily on first access, so they are valid only after the layout
     * from getContentViewLayoutId has been set.
     */
    val ivClear by lazy {
        findViewById<ImageView>(R.id.iv_clear)
    }

    val tvCityName by lazy {
        findViewById<TextView>(R.id.tv_city)
    }

    val editSearch by lazy {
        findViewById<EditText>(R.id.et_search)
    }

    val llLocationCity by lazy {
        findViewById<LinearLayout>(R.id.ll_location_city)
    }

    val tabTitle by lazy {
        findViewById<SmartTabLayout>(R.id.tab_title)
    }

    val slidingViewPager by lazy {
        findViewById<NoScrollViewPager>(R.id.slidingViewPager)
    }

    val updataAllOffline by lazy {
        findViewById<TextView>(R.id.updata_all_offline)
    }

    //景区输入状态，默认为空
    private var editSearchOne = ""

    //已下载输入状态，默认为空
    private var editSearchTwo = ""

    //待更新列表
    private var packageUpdateXList: ArrayList<PackageUpdateX> = ArrayList()

    private val downLoadModel by viewModels<DownLoadModel>()

    /**
     * Registered at construction time, as the result API requires before the activity starts; it
     * handles the pick launched from ll_location_city.
     */
    private val getSelectCity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        if (it.resultCode == Activity.RESULT_OK) {
            val city = it?.data?.getParcelableExtra<City?>("city")
            if (city != null) {
                // Order matters: the flag must be set before setText(""), because setText fires
                // afterTextChanged, which consumes the flag and returns instead of loading a
                // second time.
                isCitySel = true
                editSearch.setText("")
                tvCityName.text = city.name
                downloadFragment!!.getDownloadData(city.name, "",true)
            }
        }
    }

    override fun initView() {

        // The pending list is emptied on every initView run, so update-all has nothing to do until
        // a new server reply arrives.
        packageUpdateXList.clear()

        customFragmentPagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)
        customFragmentPagerAdapter!!.cleanFrag()
        completeFragment = DownloadOfflineFragment().newInstance(1, "")
        customFragmentPagerAdapter!!.addFrag(completeFragment!!, "已下载")
        downloadFragment = DownloadOfflineFragment().newInstance(0, "北京")
        customFragmentPagerAdapter!!.addFrag(downloadFragment!!, "景区列表")
        slidingViewPager.adapter = customFragmentPagerAdapter
        // With the limit equal to the page count (2), both fragments stay created, which the
        // observer and update-all rely on when touching completeFragment's mData and adapter.
        slidingViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
        tabTitle.setViewPager(slidingViewPager)
        slidingViewPager.setCurrentItem(0, true)

        slidingViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Restoring the saved query with setText also fires the TextWatcher, so an empty saved
            // query runs its empty-text refresh as well.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    ViseLog.e("切换到已下载列表")
                    editSearch.setText(editSearchTwo)
                    llLocationCity.visibility = View.GONE
                    //已下载切换更新数据
                    completeFragment?.setCompleteData()
                } else {
                    editSearch.setText(editSearchOne)
                    llLocationCity.visibility = View.VISIBLE
                }
            }
        })

        addOnClickListeners(R.id.ll_back_hots, R.id.updata_all_offline, R.id.iv_clear, R.id.ll_location_city)

        // Returning false lets the editor keep its default handling. An empty key is ignored here
        // because clearing the box is handled by the TextWatcher.
        editSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮
                HideUtil.hideSoftKeyboard(this, editSearch);

                val key = editSearch.text.toString()

                if (key.isNotEmpty()) {
                    when (slidingViewPager.currentItem) {
                        0 -> {
                            //已下载列表切换搜索
                            editSearchTwo = key
                            completeFragment?.searchComplete(key)
                        }
                        1 -> {
                            ViseLog.e("键盘点击搜索")
                            editSearchOne = key
                            //获取当前城市
                            val cityName = tvCityName.text.toString()
                            //景区列表切换搜索
                            downloadFragment?.getDownloadData(cityName, key, true)
                        }
                    }
                }
            }
            false
        }

        /**
         * 搜索框数据监听
         */
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Typing alone never searches; only the IME search action does. This watcher reacts
            // only when the text becomes empty, reloading the current tab with no key.
            override fun afterTextChanged(s: Editable) {
                //根据输入内容显示清除按钮
                val key = editSearch.text.toString()

                ivClear.setVisible(key.isNotEmpty())

                // Consumes the one-shot flag set by the city result, so that clear does not reload
                // the scenic list a second time.
                if (isCitySel){
                    isCitySel = false
                    return
                }

                //搜索框为空时刷新列表
                if (key.isEmpty()) {
                    when (slidingViewPager.currentItem) {
                        0 -> {
                            //已下载列表切换搜索
                            editSearchTwo = ""
                            completeFragment?.searchComplete("")
                        }
                        1 -> {
                            ViseLog.e("输入框为空监听")
                            //获取当前城市
                            val cityName = tvCityName.text.toString()
                            editSearchOne = ""
                            //景区列表切换搜索
                            downloadFragment!!.getDownloadData(cityName, "",true)
                        }
                    }
                }
            }
        })

        // For a reply [A v2] where mData holds A at v1, the first mData row with scenicId A gets
        // version v2 and the new fileSize, and packageUpdateXList becomes [A v2]. The button is
        // hidden first and shown again only for a non-empty list.
        downLoadModel.offlinePkgLiveData.observe(this) {
            packageUpdateXList.clear()
            updataAllOffline.gone()
            if (it != null) {
                if (!it.isNullOrEmpty()) {
                    updataAllOffline.visible()
                }
                it?.forEach { updateItem ->
                    packageUpdateXList.add(updateItem)
                    for (i in 0 until completeFragment!!.mData.size) {
                        if (completeFragment!!.mData[i].scenicId == updateItem.scenicId) {
                            completeFragment!!.mData[i].version = updateItem.version
                            completeFragment!!.mData[i].fileSize = updateItem.fileSize
                            break
                        }
                    }
                    // The adapter is notified once per update item, inside the loop.
                    completeFragment!!.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 刷新已下载数据
     */
    fun refCompletOffline() {
        // Reloads the downloaded list and then rechecks whether the update-all button can be
        // hidden.
        completeFragment?.let {
            completeFragment?.setCompleteData()
        }
        //刷新全部更新
        refUpdataButtomStatue()
    }

    /**
     * 更新全部更新按钮状态
     */
    fun refUpdataButtomStatue() {
        // Only checked while the button is showing. isOk is true only when every pending package
        // has a completed task with the same scenicId and version, and then the button is hidden.
        if (updataAllOffline.visibility == View.VISIBLE) {
            val completeTasks = Aria.download(this).allCompleteTask
            // A null task list leaves isOk false, so the button stays visible.
            var isOk = completeTasks != null
            if (completeTasks != null) {
                // With pending [A v2, B v3] and completed tasks for A v2 only, B finds no match,
                // so isOk turns false and the button stays. An empty pending list with a non-null
                // task list leaves isOk true and hides the button.
                for (index in packageUpdateXList.indices) {
                    var isDone = false
                    for (position in completeTasks.indices) {
                        if (!completeTasks[position].str.isNullOrEmpty()) {
                            ViseLog.e(completeTasks[position].str)
                            // Each completed task's JSON is parsed again for every pending item.
                            val bean: DownLoadDataRsp = GsonFactory.getSingletonGson().fromJson(completeTasks[position].str,
                                    DownLoadDataRsp::class.java)
                            // The user match here uses the userId() helper, unlike the KVUtils
                            // lookup in getOfflinePackageInfo.
                            if (bean.userId == userId() && bean.isComplete
                                && bean.scenicId == packageUpdateXList[index].scenicId
                                && bean.version == packageUpdateXList[index].version) {
                                isDone = true
                            }
                        }
                    }
                    if (!isDone) {
                        isOk = false
                    }
                }
            }
            if (isOk) {
                updataAllOffline.gone()
            }
        }
    }

    /**
     * 重新获取更新列表
     */
    fun upDataOffline() {
        // Starts the server check; the result arrives asynchronously through the
        // offlinePkgLiveData observer, not as a return value.
        downLoadModel.getOfflinePackageInfo()
    }

    /**
     * 全部更新按钮
     */
    private fun updataAllOffline() {
        // list is completeFragment's own mData, read inside the coroutines below, so those reads
        // see any later changes to it.
        val list = completeFragment!!.mData

        // The button is hidden before any task is created; refUpdataButtomStatue keeps it hidden
        // only when all matching tasks are complete.
        updataAllOffline.gone()

        packageUpdateXList.let { updateList ->
            lifecycleScope.launch {
                updateList.forEachIndexed { index, packageUpdateX ->
                    ViseLog.e("开始任务:$index")
                    // The old zip for each pending scenicId is deleted before the mData row is
                    // looked up.
                    DownloadOfflineUtils.delScenicOfflineZip(packageUpdateX.scenicId!!)
                    for (i in 0 until list.size) {
                        // Only the first mData row with the same scenicId is replaced, then the
                        // loop breaks.
                        if (list[i].scenicId == packageUpdateX.scenicId) {
                            lifecycleScope.launch {
                                // The new record takes name, type, size, URL and version from the
                                // server reply, but keeps the old row's folder, user and city, so
                                // the package lands where the previous one was stored.
                                val downLoadDataRsp = DownLoadDataRsp()
                                downLoadDataRsp.scenicId = packageUpdateX.scenicId //场景Id
                                downLoadDataRsp.scenicName = packageUpdateX.scenicName //场景名称
                                downLoadDataRsp.showType = packageUpdateX.showType.toString() //场景类型
                                downLoadDataRsp.fileSize = packageUpdateX.fileSize //包大小
                                downLoadDataRsp.fileUrl = packageUpdateX.fileUrl //下载地址
                                downLoadDataRsp.version = packageUpdateX.version //版本号
                                downLoadDataRsp.downloadPath = list[i].downloadPath //下载文件夹
                                downLoadDataRsp.userId = list[i].userId //用户id
                                downLoadDataRsp.city = list[i].city
                                // absEntity is cleared so the task entity is not serialized into
                                // the extend field.
                                downLoadDataRsp.absEntity = null
                                // A task that is still running is left alone and no new task is
                                // created for that package. Otherwise the old record is removed
                                // and a new task is created whose extend field holds the JSON that
                                // getOfflinePackageInfo and refUpdataButtomStatue parse later.
                                if (!Aria.download(this).load(list[i].absEntity!!.id).isRunning) {
                                    Aria.download(this).load(list[i].absEntity!!.id).removeRecord()
                                    Aria.download(this@DownloadOfflineActivity).load(packageUpdateX.fileUrl) //读取下载地址
                                            .ignoreCheckPermissions()
                                            .setFilePath(downLoadDataRsp.downloadPath, true) //下载文件夹
                                            .setExtendField(GsonFactory.getSingletonGson().toJson(downLoadDataRsp))
                                            .create()
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
        // Refreshes the downloaded list once the update coroutine has been launched.
        completeFragment!!.adapter!!.notifyDataSetChanged()
    }


    /**
     * 网络切换提醒
     */
    private fun showNetWorkDialog() {
        // Asks for confirmation before update-all when the device is not on Wi-Fi; only the commit
        // button starts the update.
        val dialog = Dialog(this, R.style.single_dialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_network_statue, null)
        val tvCancel: TextView = inflate.findViewById(R.id.tv_cancel)
        val tvCommit: TextView = inflate.findViewById(R.id.tv_commit)

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvCommit.setOnClickListener {
            updataAllOffline()
            dialog.dismiss()
        }
        dialog.show()

        // The window attributes are changed after show(), centring the dialog at 267 dp wide with
        // wrap-content height and setting the inflated view as its content.
        val window = dialog.window
        val layoutParams = dialog.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = AutoSizeUtils.dp2px(this, 267F)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setContentView(inflate)

        window!!.setWindowAnimations(R.style.MyCenterDialog)
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_download
    }

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    /**
     * view is assumed non-null; a null view throws.
     */
    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.iv_clear -> {
                editSearch.setText("")
            }
            R.id.updata_all_offline -> {
                // Only the two listed login states are handled; any other stored value, including
                // the empty default, makes the button do nothing.
                when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                    "USE_STATE_UN_ACTIVATE" -> ToastUtils.show("激活会员后可下载更新")
                    "USE_STATE_ACTIVATE" -> {
                        //检查网络环境
                        if (WifiUtils.isWifi(this)) {
                            updataAllOffline()
                        } else {
                            showNetWorkDialog()
                        }
                    }
                }
            }
            R.id.ll_location_city -> {
                //选择城市
                getSelectCity.launch(Intent(this, CityActivity::class.java))

            }
            R.id.ll_back_hots -> {
                finish()
            }
        }
    }


}
