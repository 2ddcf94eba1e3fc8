/*
 * Binds each row of a pull-to-refresh list of offline packages to the state of its Aria download,
 * and lets the user start, pause, resume, update or delete that download. setUpData inflates a
 * content view and a swipe menu for every row, picks labels, icons and click handlers from
 * absEntity.state, and hands both views to the row's LeftSlideView. New downloads store the row,
 * serialised to JSON, as Aria's extend field; setProgress, getTaskListSize and the version check
 * read that JSON back to find the scenic spot, the owning user and the downloaded version.
 * Starting off Wi-Fi goes through showNetWorkDialog, and deleting goes through delOfficLineDialog.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter.download

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.WifiUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.DialogInputActivateAudition
import com.talmeren.walkman.lding.widget.leftslide.LeftSlideView
import com.talmeren.walkman.lding.widget.progressbar.CircleProgress
import com.talmeren.walkman.library.router.UiPage
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

import java.io.File

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Adapter over DownLoadDataRsp rows. context must be an Activity, and an AppCompatActivity
 * wherever the activation dialog is shown, because click handlers cast it. mRecycle is handed to
 * every LeftSlideView. type only decides whether a confirmed delete removes the row (any non-zero
 * value) or keeps it as not downloaded (0).
 */
class DownLoadOfflineAdapter(
    val context: Context,
    private var mRecycle: PullRecyclerView,
    var type: Int
) : BaseRecyclerAdapter<DownLoadDataRsp>() {

    /**
     * The row whose swipe menu was most recently reported open by its status listener.
     * restoreItemView closes it when a touch falls outside it. Nothing here clears the field, so
     * it keeps pointing at the last opened row.
     */
    private var mLeftSlideView: LeftSlideView? = null


    /**
     * Delegates unchanged to the base class; the row layout comes from getItemLayoutId.
     */
    override fun getItemLayout(parent: ViewGroup?, viewType: Int): View {
        return super.getItemLayout(parent,viewType)
    }

    override fun getItemLayoutId(viewType: Int) = R.layout.item_file_list

    /**
     * Builds the whole row on each bind. The content and menu views are inflated fresh, set to a
     * neutral "not downloaded" look, and then changed by the branch that matches absEntity. A null
     * absEntity means no Aria record; otherwise state 4, 3, 2 or 1 picks the look and actions. Any
     * other state keeps the neutral defaults with no status click. Long press and the menu open
     * the delete dialog only when the chosen branch set leftView touchable.
     */
    override fun setUpData(
        holder: CommonHolder?,
        position: Int,
        viewType: Int,
        item: DownLoadDataRsp
    ) {
        val leftView = getView<LeftSlideView>(holder, R.id.leftView)
        // The two views are inflated without a parent and attached to leftView only at the end of
        // this method, after every listener has been set.
        val viewContent = LayoutInflater.from(context).inflate(R.layout.layout_content, null)
        val viewBottomMenu = LayoutInflater.from(context).inflate(R.layout.layout_menu, null)
        val childDel = viewBottomMenu.findViewById<TextView>(R.id.menu_text)
        val tvName = viewContent.findViewById<TextView>(R.id.tv_download_name)
        val tvState = viewContent.findViewById<TextView>(R.id.tv_download_state)
        val tvCity = viewContent.findViewById<TextView>(R.id.tv_download_city)
        val tvSize = viewContent.findViewById<TextView>(R.id.tv_download_size)
        val reStateClick = viewContent.findViewById<RelativeLayout>(R.id.re_statue_click)
        val roundProgressBar = viewContent.findViewById<CircleProgress>(R.id.download_progress)
        val imStatue = viewContent.findViewById<ImageView>(R.id.im_statue)
        val tvLook = viewContent.findViewById<TextView>(R.id.tv_look)
        val tvProgressState = viewContent.findViewById<TextView>(R.id.tv_download_progress)
        tvName?.text = "${item!!.scenicName}"

        // Defaults applied before the state branches. The city line shows only when item.city is
        // non-null, and the size always shows as the file size followed by M.
        tvCity?.gone()
        tvProgressState?.gone()
        tvState?.visible()
        if (item?.city == null) {
            tvCity?.gone()
        } else
            tvCity?.visible()
        tvCity?.text = "${item?.city}"
        tvSize?.text = "${item?.fileSize}M"
        // The progress circle is scaled 0..100 so that absEntity.percent can be passed to
        // SetCurrent unchanged.
        roundProgressBar?.SetMax(100)

        imStatue?.visibility = View.VISIBLE
        tvLook?.visibility = View.GONE
        roundProgressBar?.visibility = View.GONE



        // Swiping is off by default. Only the downloading, paused and completed-unzipped branches
        // turn it back on.
        leftView?.setIsTouch(false)

        tvState?.setTextColor(Color.parseColor("#999999"))
        // Tapping the row body always opens GuideActivity, whatever the download state. It passes
        // scenicId, scenicName and showType, the last as a string.
        viewContent.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("scenicId", item?.scenicId)
            bundle.putString("scenicName", item?.scenicName)
            bundle.putString("showType", "${item?.showType}")
            UiPage.init(context)?.withBunld(context as Activity, GuideActivity::class.java, bundle, false)
        }
        childDel.text = "删除"
        // No Aria record exists for this row, so the status button starts a new download after a
        // per-user quota check and a login-state check.
        if (item?.absEntity == null) {
            leftView?.setIsTouch(false)
            tvState?.text = "未下载"
            tvState?.setTextColor(Color.parseColor("#999999"))
            imStatue?.setImageResource(R.mipmap.icon_download_state1)
            imStatue?.visibility = View.VISIBLE
            tvLook?.visibility = View.GONE
            roundProgressBar?.visibility = View.GONE
            reStateClick.setOnClickListener {
                // The quota defaults to 0 when the key is absent, and then every start is refused
                // because getTaskListSize() >= 0 always holds. Example: a quota of 3 with 2 of
                // this user's tasks allows a start; with 3 tasks it shows the limit toast.
                val maxNum = KVUtils.getInstance()!!.getInt("offline_packager_num",0)
                ViseLog.e("最多："+maxNum+"---当前："+getTaskListSize())
                if (getTaskListSize()>=maxNum){
                    ToastUtils.show("每个账号最多下载${maxNum}个离线包")
                    return@setOnClickListener
                }
                // Only the two login states matched below do anything. For any other stored value,
                // a tap that passed the quota check has no effect.
                if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "") != null) {
                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                        "USE_STATE_UN_ACTIVATE" -> {
                            // When not activated, a package with isSeparateUnlock == 1 can still
                            // be downloaded. Other packages show a toast when isChinaVIP() is
                            // false, or open the activation dialog otherwise.
                            if (item?.isSeparateUnlock==1){//如果单独解锁
                                if (!WifiUtils.isWifi(context)) {
                                    showNetWorkDialog(item, 1,position)
                                } else {
                                     // Checks that fileUrl is reachable before creating the task,
                                     // inside a main-thread coroutine. An unreachable URL only
                                     // shows a failure toast and creates nothing.
                                     MainScope().launch {
                                         val isSu=NetworkUtils.isUrlAccessible(item.fileUrl)
                                         if (isSu){
                                             // The parent directory of downloadPath is created
                                             // first, because the task is given the full file
                                             // path. downloadPath must be non-null here, or the !!
                                             // throws.
                                             val parentDirs = File(item.downloadPath!!).parentFile //返回上级文件的路径
                                             if (!parentDirs.exists()) {
                                                 parentDirs.mkdirs()
                                             }
                                             // The extend field holds the whole row as JSON.
                                             // setProgress, getTaskListSize and the version check
                                             // later parse absEntity.str back into a
                                             // DownLoadDataRsp to match the scenicId, userId and
                                             // version.
                                             Aria.download(context)
                                                 .load(item.fileUrl!!)     //读取下载地址
                                                 .ignoreCheckPermissions()
                                                 .ignoreFilePathOccupy()
                                                 .setFilePath(item.downloadPath)    //设置文件保存的完整路径
                                                 .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                                 .create()   //创建并启动下载
                                             // Redraws only this row so its status reflects the
                                             // new task. Progress then reaches the list through
                                             // setProgress.
                                             notifyItemChanged(position)
                                         }else{
                                             ToastUtils.show("下载失败")
                                         }
                                     }
                                }
                            }else{
                                if (isChinaVIP()==false){
                                    ToastUtils.show("激活会员后可下载和使用导览")
                                }else{
                                    // Casts context to AppCompatActivity to reach its fragment
                                    // manager, and shows the activation dialog under the tag
                                    // "DownloadItem".
                                    DialogInputActivateAudition.getInstance()?.show((context as AppCompatActivity).supportFragmentManager,"DownloadItem")

                                }
                            }
                        }
                        "USE_STATE_ACTIVATE" -> {
                            // An activated user skips the unlock check. Off Wi-Fi, the
                            // confirmation dialog with type 1 runs the same create path as below.
                            if (!WifiUtils.isWifi(context)) {
                                showNetWorkDialog(item, 1,position)
                            } else {
                                 MainScope().launch {
                                     val isSu=NetworkUtils.isUrlAccessible(item.fileUrl)
                                     if (isSu){
                                         val parentDirs = File(item.downloadPath!!).parentFile //返回上级文件的路径
                                         if (!parentDirs.exists()) {
                                             parentDirs.mkdirs()
                                         }
                                         Aria.download(context)
                                             .load(item.fileUrl!!)     //读取下载地址
                                             .ignoreCheckPermissions()
                                             .setFilePath(item.downloadPath)    //设置文件保存的完整路径
                                             .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                             .create()   //创建并启动下载
                                         notifyItemChanged(position)
                                     }else{
                                         ToastUtils.show("下载失败")
                                     }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // An Aria record exists. Its state picks the labels, the icon and which control gets a
            // click handler.
            when (item?.absEntity?.state) {
                //下载中
                4 -> {
                    // A running download can be swiped and cancelled, and the menu text changes to
                    // the cancel wording that delOfficLineDialog also uses for states 2 and 4.
                    leftView?.setIsTouch(true)
                    childDel.text = "取消下载"
                    tvState?.text = "下载中"
                    tvState?.setTextColor(Color.parseColor("#0066ff"))
                    tvProgressState?.visible()
                    tvProgressState?.text = "已下载${item.absEntity?.percent}%"
                    imStatue?.visibility = View.GONE
                    tvLook?.visibility = View.GONE
                    roundProgressBar?.visibility = View.VISIBLE
                    // percent must be non-null for a running entity, or the !! throws.
                    roundProgressBar?.SetCurrent(item.absEntity?.percent!!)
                    // Tapping the progress circle stops the task by its Aria id, which shows as
                    // paused on the next update. The row is redrawn at once.
                    roundProgressBar?.setOnClickListener {
                        // 停止    下载
                        Aria.download(context)
                            .load(item.absEntity?.id!!)     //读取下载地址
                            .ignoreCheckPermissions()
                            .stop()
                        notifyItemChanged(position)
                    }
                }
                //未开始(等待下载)
                3 -> {
                    // A waiting task cannot be swiped or deleted from here, and tapping its status
                    // only writes a log line.
                    leftView?.setIsTouch(false)
                    tvState?.text = "等待下载"
                    tvState?.setTextColor(Color.parseColor("#0066ff"))
                    imStatue?.setImageResource(R.mipmap.icon_download_state4)
                    imStatue?.visibility = View.VISIBLE
                    tvLook?.visibility = View.GONE
                    roundProgressBar?.visibility = View.GONE
                    reStateClick.setOnClickListener {
                        ViseLog.e("等待队列")
                    }

                }
                //暂停
                2 -> {
                    // A paused task can be swiped to cancel, and it keeps showing the percentage
                    // reached before the pause.
                    leftView?.setIsTouch(true)
                    childDel.text = "取消下载"
                    tvState?.text = "已暂停"
                    tvState?.setTextColor(Color.parseColor("#999999"))
                    imStatue?.visibility = View.VISIBLE
                    tvProgressState?.visible()
                    tvProgressState?.text = "已下载${item.absEntity?.percent}%"
                    tvLook?.visibility = View.GONE
                    roundProgressBar?.visibility = View.GONE
                    imStatue?.setImageResource(R.mipmap.icon_download_state3)
                    // Resuming off Wi-Fi asks first through showNetWorkDialog with type 3. On
                    // Wi-Fi it resumes directly and redraws the row.
                    reStateClick.setOnClickListener {
                        if (!WifiUtils.isWifi(context)) {

                            showNetWorkDialog(item, 3,position)
                        } else {
                            Aria.download(context)
                                .load(item.absEntity?.id!!)     //读取下载地址
                                .ignoreCheckPermissions()
                                .resume()
                            notifyItemChanged(position)
                        }
                    }
                }
                //完成
                1 -> {
                    // A completed Aria task shows the look button by default. The branches below
                    // swap it for a status icon when the file is still unzipping or needs an
                    // update.
                    imStatue?.visibility = View.GONE
                    tvLook?.visibility = View.VISIBLE
                    // While isZip is true the row shows the row's own percent, not Aria's, as
                    // unzip progress. leftView stays untouchable, so the row cannot be deleted
                    // during unzipping.
                    if (item.isZip){
                        tvState?.text = "解压文件中"
                        tvState?.setTextColor(Color.parseColor("#0066ff"))
                        tvLook?.visibility = View.GONE
                        roundProgressBar?.visibility = View.VISIBLE
                        roundProgressBar?.SetCurrent(item.percent)
                    }else{
                        tvState?.setTextColor(Color.parseColor("#0066ff"))
                        leftView?.setIsTouch(true)
                        tvState?.text = "已下载"
                        tvState?.gone()
                        roundProgressBar?.visibility = View.GONE
                        tvLook?.visibility = View.VISIBLE
                        imStatue?.visibility = View.GONE
                        // The version saved in the extend field at download time is compared with
                        // the version in the current list row. Example: a stored 2 against a
                        // listed 3 marks the row as waiting for an update; equal or lower listed
                        // versions show the look button. leftView was made touchable just above,
                        // so both outcomes can be deleted.
                        val scenicEntity = GsonFactory.getSingletonGson().fromJson(item.absEntity?.str, DownLoadDataRsp::class.java)
                        //如果脚本版本号小于当前版本号
                        if (item.version>scenicEntity.version){
                            tvLook?.visibility = View.GONE
                            imStatue?.visibility = View.VISIBLE
                            tvState?.text="待更新"
                            tvState?.visible()
                            tvState?.setTextColor(Color.parseColor("#999999"))
                            imStatue?.setImageResource(R.mipmap.icon_download_state2)
                            // An update repeats the start rules (login state, separate unlock,
                            // VIP, Wi-Fi), but first removes the old Aria record and the scenic's
                            // offline zip. The download is then created again from fileUrl.
                            reStateClick.setOnClickListener {
                                if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "") != null) {
                                    when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
                                        "USE_STATE_UN_ACTIVATE" -> {
                                            if (item?.isSeparateUnlock==1){//如果单独解锁
                                                if (!WifiUtils.isWifi(context)) {
                                                    showNetWorkDialog(item, 2,position)
                                                } else {
                                                    // The old record and zip are removed before the URL
                                                    // check. If the URL then turns out to be
                                                    // unreachable, the row is left without a downloaded
                                                    // package.
                                                    Aria.download(this).load(item.absEntity?.id!!).setExtendField("").removeRecord()
                                                    DownloadOfflineUtils.delScenicOfflineZip(item.scenicId!!)
                                                    MainScope().launch {
                                                        val isSu=NetworkUtils.isUrlAccessible(item.fileUrl)
                                                        if (isSu){
                                                            val parentDirs = File(item.downloadPath!!).parentFile //返回上级文件的路径
                                                            if (!parentDirs.exists()) {
                                                                parentDirs.mkdirs()
                                                            }
                                                            Aria.download(context)
                                                                .load(item.fileUrl!!)     //读取下载地址
                                                                .ignoreCheckPermissions()
                                                                .setFilePath(item.downloadPath)    //设置文件保存的完整路径
                                                                .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                                                .create()   //创建并启动下载
                                                            notifyItemChanged(position)
                                                        }else{
                                                            ToastUtils.show("下载失败")
                                                        }
                                                    }
                                                }
                                            }else{
                                                // Same VIP gate as for a first download: a toast
                                                // when isChinaVIP() is false, otherwise the
                                                // activation dialog.
                                                if (isChinaVIP()==false){
                                                    ToastUtils.show("激活会员后可下载和使用导览")
                                                }else{
                                                    DialogInputActivateAudition.getInstance()?.show((context as AppCompatActivity).supportFragmentManager,"DownloadItem")

                                                }
                                            }
                                        }
                                        "USE_STATE_ACTIVATE" -> {
                                            if (!WifiUtils.isWifi(context)) {
                                                // Type 2 makes the confirmation dialog run the
                                                // remove-then-redownload path.
                                                showNetWorkDialog(item, 2,position)
                                            } else {
                                                Aria.download(this).load(item.absEntity?.id!!).setExtendField("").removeRecord()
                                                DownloadOfflineUtils.delScenicOfflineZip(item.scenicId!!)
                                                MainScope().launch {
                                                    val isSu=NetworkUtils.isUrlAccessible(item.fileUrl)
                                                    if (isSu){
                                                        val parentDirs = File(item.downloadPath!!).parentFile //返回上级文件的路径
                                                        if (!parentDirs.exists()) {
                                                            parentDirs.mkdirs()
                                                        }
                                                        Aria.download(context)
                                                            .load(item.fileUrl!!)     //读取下载地址
                                                            .ignoreCheckPermissions()
                                                            .setFilePath(item.downloadPath)    //设置文件保存的完整路径
                                                            .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                                            .create()   //创建并启动下载
                                                        notifyItemChanged(position)
                                                    }else{
                                                        ToastUtils.show("下载失败")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                            }
                        }else{
                            // The package is up to date, so the look button opens GuideActivity.
                            // The bundle is the same one as for a tap on the row body.
                            tvLook?.visibility = View.VISIBLE
                            imStatue?.visibility = View.GONE
                            tvLook?.setOnClickListener {
                                // Navigation happens only when the login-state lookup returns
                                // non-null. The value itself is not checked.
                                if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")!=null) {
                                    val bundle = Bundle()
                                    bundle.putString("scenicId", item?.scenicId)
                                    bundle.putString("scenicName", item?.scenicName)
                                    bundle.putString("showType", "${item?.showType}")
                                    UiPage.init(context)?.withBunld(context as Activity, GuideActivity::class.java, bundle, false)
                                }
                            }

                        }

                    }

                }
            }
        }
       // leftView is read here without a null check, so the row layout must contain R.id.leftView.
       // Returning true consumes the long press, so the row's click listener does not also fire.
       viewContent.setOnLongClickListener {
           if (leftView.isTouch()){
               delOfficLineDialog(leftView, item, position)
           }
            true

        }
        // The slide menu, like the long press, opens the dialog only when this row's state has something to delete.
        viewBottomMenu.setOnClickListener {
            if (leftView.isTouch()) {
                delOfficLineDialog(leftView!!, item, position)
            }
        }

        // Records this row as the open swipe row whenever its menu reports opening (true). Closing
        // (false) leaves the field as it was.
        leftView?.setStatusChangeLister {
            if (it)
                mLeftSlideView = leftView
        }


        // The content and menu views are attached only after all listeners are set. Menu index 0
        // and the recycler reference are passed to LeftSlideView.
        leftView?.addContentView(viewContent)
        leftView?.addMenuView(viewBottomMenu, 0)
        leftView?.setRecyclerView(mRecycle)
    }

    /**
     * 刷新进度
     */
    fun setProgress(entity: DownloadEntity) {
        // Parses the extend field that was saved at creation, to find which row this update
        // belongs to by scenicId.
        val downLoadDataRsp = GsonFactory.getSingletonGson().fromJson(entity.str, DownLoadDataRsp::class.java)
        // Starts at 0, so an update whose scenicId matches no row redraws row 0 and changes no
        // data.
        var mPosition = 0
            for (i in 0 until datas.size) {
                // On a match the row gets the new entity, and its state is forced to 4, so every
                // update passed in here draws the row as downloading whatever state the entity
                // carried.
                if (downLoadDataRsp.scenicId == (datas[i] as DownLoadDataRsp).scenicId){
                    (datas[i] as DownLoadDataRsp).absEntity = entity
                    (datas[i] as DownLoadDataRsp).absEntity?.percent = entity.percent
                    (datas[i] as DownLoadDataRsp).absEntity?.state = 4
                    mPosition = i
                    break
                }
            }
        // Only the matched row is redrawn, which keeps progress ticks from rebinding the whole
        // list.
        notifyItemChanged(mPosition)
    }

    /**
     * 点击位置不在已展开的条目内时，收起其删除菜单
     */
    fun restoreItemView(point: Point) {
        // point must be in window coordinates, since it is compared with the window location of
        // the open row. A point exactly on the row's edge counts as inside.
        if (mLeftSlideView != null) {
            val location = IntArray(2)
            mLeftSlideView?.getLocationInWindow(location)
            if (point.x < location[0] || point.y < location[1]
                || point.x > location[0] + mLeftSlideView!!.width || point.y > location[1] + mLeftSlideView!!.height
            ) {
                mLeftSlideView?.resetDelStatus()
            }
        }
    }


    private fun delOfficLineDialog(leftView: LeftSlideView, item: DownLoadDataRsp, position: Int) {
        // One confirmation dialog serves both cancel and delete. Its text depends on the Aria
        // state, and absEntity must be non-null, which holds because only rows with a record set
        // leftView touchable.
        val dialogView = Dialog(context, R.style.single_dialog)
        val offlinePackInputActivationCode =
            LayoutInflater.from(context).inflate(R.layout.dialog_network_statue, null)
        val tvCancel = offlinePackInputActivationCode.findViewById<TextView>(R.id.tv_cancel)
        val tvCommit = offlinePackInputActivationCode.findViewById<TextView>(R.id.tv_commit)
        val tvContent = offlinePackInputActivationCode.findViewById<TextView>(R.id.tv_content)
        // States 2 and 4 are the paused and running states, which get the cancel-download wording.
        // Every other state gets the delete wording.
        if (item.absEntity!!.state==2||item.absEntity!!.state==4){
            tvContent.text="确认取消离线包下载吗？"
        }else {
            tvContent.text="确认删除离线包吗？"
        }

        // Cancelling closes the dialog and slides the row back shut, leaving the task and files
        // alone.
        tvCancel.setOnClickListener {
            dialogView.dismiss()
            leftView.resetDelStatus()
        }
        tvCommit.setOnClickListener {
            MainScope().launch {
                val aria = Aria.download(context)
                // A running task is stopped before its record is removed.
                if (aria.load(item?.absEntity?.id!!).isRunning) {
                    Aria.download(context)
                        .load(item?.absEntity?.id!!)     //读取下载地址
                        .ignoreCheckPermissions()
                        .stop()
                }
                // The extend field is cleared and the record removed, then the scenic's offline
                // zip is deleted by scenicId, so a later start creates a fresh task.
                Aria.download(context).load(item?.absEntity?.id!!).ignoreCheckPermissions().setExtendField("").removeRecord()
                DownloadOfflineUtils.delScenicOfflineZip(item?.scenicId!!)
                // With type 0 the row stays in the list and only loses its absEntity, so it
                // redraws as not downloaded. Any other type drops the row from datas.
                if (type!=0){
                    datas.removeAt(position)
                }else{
                    (datas[position] as DownLoadDataRsp).absEntity = null
                }
                // A full refresh runs at once because removing a row shifts later positions.
                notifyDataSetChanged()
                // The dialog is dismissed and the row slid shut only after the coroutine has done
                // the removal work.
                dialogView.dismiss()
                leftView.resetDelStatus()
            }

        }
        // The window is sized after show(): centred, 267dp converted to pixels through AutoSize,
        // with the height wrapping its content. Then the view and the animation style are set.
        dialogView.show()
        val dialogWindow = dialogView.window
        val lp: WindowManager.LayoutParams = dialogWindow?.attributes!! // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER
        lp.width =  AutoSizeUtils.dp2px(context, 267f)// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        dialogView.window?.setAttributes(lp)
        dialogView.window?.setContentView(offlinePackInputActivationCode)
        dialogView.window?.setWindowAnimations(R.style.MyCenterDialog)
    }





    /**
     * Confirmation shown before network work when not on Wi-Fi. type picks what Confirm does: 1
     * creates a new download, 2 removes the old record and zip and downloads again, and 3 resumes
     * the existing task. Cancel only dismisses.
     */
    private fun showNetWorkDialog(item: DownLoadDataRsp, type: Int, position: Int) {
        val dialogView = Dialog(context, R.style.single_dialog)
        val offlinePackInputActivationCode =
            LayoutInflater.from(context).inflate(R.layout.dialog_network_statue, null)
        val tvCancel = offlinePackInputActivationCode.findViewById<TextView>(R.id.tv_cancel)
        val tvCommit = offlinePackInputActivationCode.findViewById<TextView>(R.id.tv_commit)
        tvCancel.setOnClickListener {
            dialogView.dismiss()
        }
        tvCommit.setOnClickListener {
            when (type) {
                1 -> {
                    // Same path as a first download on Wi-Fi: check the URL, create the parent
                    // directory, create the task with the row's JSON as the extend field, then
                    // redraw this row.
                    MainScope().launch {
                        val isSu=NetworkUtils.isUrlAccessible(item?.fileUrl)
                        if (isSu){
                            val parentDirs = File(item?.downloadPath!!).parentFile //返回上级文件的路径
                            if (!parentDirs.exists()) {
                                parentDirs.mkdirs()
                            }
                            Aria.download(context)
                                .load(item?.fileUrl!!)     //读取下载地址
                                .ignoreCheckPermissions()
                                .setFilePath(item?.downloadPath)    //设置文件保存的完整路径
                                .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                .create()   //创建并启动下载
                            notifyItemChanged(position)
                        }else{
                            ToastUtils.show("下载失败")
                        }
                    }
                }
                2 -> {
                        // The old record and zip are removed at once, before the URL check in the
                        // coroutine. If the URL check fails, the row ends up with neither the old
                        // nor a new package.
                        Aria.download(this).load(item?.absEntity?.id!!).ignoreCheckPermissions().setExtendField("").removeRecord()
                        DownloadOfflineUtils.delScenicOfflineZip(item?.scenicId!!)
                    MainScope().launch {
                        val isSu=NetworkUtils.isUrlAccessible(item?.fileUrl)
                        if (isSu){
                            val parentDirs = File(item?.downloadPath!!).parentFile //返回上级文件的路径
                            if (!parentDirs.exists()) {
                                parentDirs.mkdirs()
                            }
                            Aria.download(context)
                                .load(item?.fileUrl!!)     //读取下载地址
                                .ignoreCheckPermissions()
                                .setFilePath(item?.downloadPath)    //设置文件保存的完整路径
                                .setExtendField(GsonFactory.getSingletonGson().toJson(item))
                                .create()   //创建并启动下载
                            notifyItemChanged(position)
                        }else{
                            ToastUtils.show("下载失败")
                        }
                    }
                }
                3 -> {
                    // Resumes by the existing Aria id. absEntity must be non-null, which holds
                    // because type 3 is only passed from the paused branch.
                    Aria.download(context)
                        .load(item?.absEntity?.id!!)     //读取下载地址
                        .ignoreCheckPermissions()
                        .resume()
                    notifyItemChanged(position)
                }
            }
            // Runs right after the chosen action starts. For types 1 and 2 the dialog closes
            // before the coroutine's URL check has finished.
            dialogView.dismiss()
        }
        dialogView.show()
        val dialogWindow = dialogView.window
        val lp: WindowManager.LayoutParams = dialogWindow?.attributes!! // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER
        lp.width =  AutoSizeUtils.dp2px(context, 267f)// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        dialogView.window?.setAttributes(lp)
        dialogView.window?.setContentView(offlinePackInputActivationCode)
        dialogView.window?.setWindowAnimations(R.style.MyCenterDialog)
    }


    private fun getTaskListSize():Int{
        // Counts the current user's Aria tasks in every state. It returns 0 when Aria gives no
        // task list.
        val downloadingTask = Aria.download(context)?.taskList ?: return 0
        var size=downloadingTask.size
        var i=0
        var size1=0
        while (i<size){
            // Every task's extend field is expected to hold a DownLoadDataRsp JSON. A task with
            // another kind of extend field would make this parse or the userId comparison fail.
            val entity=GsonFactory.getSingletonGson().fromJson<DownLoadDataRsp>((downloadingTask[i] as DownloadEntity).str, DownLoadDataRsp::class.java)
            if (entity.userId == userId()){
                size1++
            }
            i++
        }
        // Example: five tasks, two of them saved with this userId(), gives 2, which the start
        // handler compares with the offline_packager_num quota.
        return size1
    }

}
