/*
 * Shows a 3D glb model in a TextureView through CustomViewer, offers a strip of alternative
 * sub-models, and has an audio toggle for the matching guide track. initView reads the intent
 * extras and builds a cache path of the form external-app-cache/3dModel/scenicId/modelName.glb.
 * createFilePath then either loads a file already at that path or starts a FileDownloader task,
 * whose listener drives the progress bar, the retry row and the final model load. Picking a
 * sub-model resets the viewer, rebuilds the path and goes through createFilePath again. The audio
 * button and the EventBus handler keep the icon in step with MusicService's shared current_status
 * and current_number, matching the track by markerId equal to modelName.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.filament.CustomViewer
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView

class DrawerModelActivity : BaseActivity() {
    private val surfaceView: TextureView by lazy {           findViewById(R.id.surface_view)}
    private val modelSeek: SeekBar by lazy {           findViewById(R.id.model_seek)}
    private val modelNameTv: TextView by lazy {           findViewById(R.id.model_name)}
    private val reModelProgress: RelativeLayout by lazy {           findViewById(R.id.re_model_progress)}
    private val modelLoading: PAGView by lazy {           findViewById(R.id.model_loading)}
    private val linRetry: LinearLayout by lazy {           findViewById(R.id.lin_retry)}
    private val objAudio: ImageView by lazy {           findViewById(R.id.obj_audio)}
    private val recycleModels: RecyclerView by lazy {           findViewById(R.id.recycle_models)}
    //模型下载的文件
    private var modelFilePath: File? = null
    /**
     * Holds the current download so createFilePath and onDestroy can pause a running one and
     * delete its half-written file.
     */
    private var downloadTask: BaseDownloadTask? = null
    private val customViewer:CustomViewer by lazy { CustomViewer() }
    /**
     * modelUrl, scenicId and modelName are filled from intent extras in initView, and a missing
     * extra becomes "".
     */
    private var modelUrl=""
    private var scenicId=""
    private var modelName=""
    /**
     * Target file of the download. It is rebuilt before every createFilePath call, because that
     * method reads it rather than taking a parameter.
     */
    private var saveApkPath = ""
    private var subModels:String? = null
    /**
     * Index of the highlighted sub-model. It starts at 0, which is the position that maps back to
     * initModelName.
     */
    private var selectModel=0
    /**
     * Keeps the first model name so sub-model names are built from it and not from each other; for
     * example, base "A" gives "A" at position 0 and "A_2" at position 2.
     */
    private var initModelName=""
    override fun getContentViewLayoutId(): Int = R.layout.activity_obj

    override fun initBundleData(bundle: Bundle?) {

    }


    override fun initView() {
        LoadingApp.setLookModelView(true)
        // The viewer entity is created and attached to the TextureView before any loadModel call
        // can reach it.
        customViewer.loadEntity()
        customViewer.setSurfaceView(null,surfaceView)
        modelNameTv.text=intent.getStringExtra("markerName")?:""
        modelUrl=intent.getStringExtra("modelUrl")?:""
        scenicId=intent.getStringExtra("scenicId")?:""
        modelName=intent.getStringExtra("modelName")?:""
        subModels=intent.getStringExtra("subModels")
        initModelName=modelName
        // The sub-model list gets an adapter only when the extra is present, so without it the
        // RecyclerView stays empty.
        if(subModels!=null){
            recycleModels.adapter=modelAdapter
            val type = object : TypeToken<List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>>() {}.type
            val models= Gson().fromJson<List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>>(subModels,type)
            modelAdapter.datas=models
            modelAdapter.onItemClickListener = BaseRecyclerAdapter.OnItemClickListener { v, position, data ->
                var models=data as GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels
                // Tapping the item that is already selected does nothing, so it never restarts a
                // download or reload of the current model.
                if(selectModel!=position){
                    //切换时重置模型状态
                    customViewer.initModelStatue()
                    selectModel = position
                    modelName = if(position==0) initModelName else initModelName+"_"+position
                    // Throws if the tapped sub-model has no URL.
                    modelUrl =models.modelUrl!!
                    saveApkPath = PathUtils.getExternalAppCachePath() + "/3dModel/$scenicId/$modelName" + ".glb"
                    // Any running download of the previous model is paused and its file deleted
                    // inside createFilePath before the new path is checked.
                    createFilePath()
                    modelAdapter.notifyDataSetChanged()
                }
            }
        }
        // Path for the model named in the intent, computed after the click listener is set up but
        // before the first createFilePath.
        saveApkPath = PathUtils.getExternalAppCachePath() + "/3dModel/$scenicId/$modelName" + ".glb"
        //加载pag
        modelLoading.setComposition(PAGFile.Load(assets, "model_loading.pag"))
        modelLoading.setRepeatCount(-1)
        createFilePath()
        // indexOfFirst gives -1 when no player entry has this markerId, and -1 is then compared
        // with current_number like any other index.
        val index = GuideActivity.playerList.indexOfFirst { it.markerId == modelName }
        // Status 0 is treated as playing: the icon shows playing only if the current track is this
        // marker. Every other status shows the pause icon.
        if( MusicService.current_status==0) {
            if (index == MusicService.current_number) {
                objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
            } else {
                objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
            }
        }else{
            objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
        }
        addOnClickListeners(R.id.obj_back, R.id.tv_model_down,R.id.obj_audio)
        addOnClickListeners(R.id.surface_view)
    }

    //创建下载文件
    private fun createFilePath() {
        // A half-finished download is paused and its file removed, so the exists() check below
        // cannot mistake a partial file for a finished one.
        if (downloadTask?.isRunning==true){
            downloadTask?.pause()
            FileUtils.delete(modelFilePath)
        }
        val apkFile = File(saveApkPath)
        modelFilePath=apkFile
        // Any existing file counts as a complete model. The error, warn and onDestroy paths delete
        // the file so that this check holds.
        if (apkFile.exists()) {
            ViseLog.e(saveApkPath)
            gone(reModelProgress)
            loadModel(scenicId, modelName)
        } else {
            // FileDownloader is set up with this activity right before each new download is
            // created.
            FileDownloader.setup(this@DrawerModelActivity)
            createDownload()
        }
    }

    //创建下载文件
    private fun createDownload() {
        // Also reached from the retry button (tv_model_down), so it hides the retry row and shows
        // the progress overlay again.
        gone(linRetry)
        visible(reModelProgress)
        modelLoading.play()
        downloadTask=
            FileDownloader.getImpl().create(modelUrl).setPath(saveApkPath)
                .setListener(object :FileDownloadListener(){
                    override fun pending(p0: BaseDownloadTask?, p1: Int, p2: Int) {

                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int
                    ) {
                        // Percentage from the small-file byte counts; 512 of 2048 bytes gives 25.
                        // A total of 0 makes the division NaN, which toInt turns into 0.
                        val progress = (task.smallFileSoFarBytes/task.smallFileTotalBytes.toFloat()*100).toInt()
                        modelSeek.progress = progress
                    }

                    // On success the overlay is hidden and the model at saveApkPath is loaded
                    // using the same scenicId and modelName that built that path.
                    override fun completed(p0: BaseDownloadTask?) {
                        modelLoading.stop()
                        gone(reModelProgress)
                        loadModel(scenicId, modelName)
                    }

                    override fun paused(p0: BaseDownloadTask?, p1: Int, p2: Int) {

                    }

                    // error and warn are handled the same way: the file is deleted, the animation
                    // stopped and the retry row shown.
                    override fun error(p0: BaseDownloadTask?, p1: Throwable?) {
                        FileUtils.delete(modelFilePath)
                        modelLoading.stop()
                        gone(reModelProgress)
                        visible(linRetry)
                    }

                    override fun warn(p0: BaseDownloadTask?) {
                        FileUtils.delete(modelFilePath)
                        modelLoading.stop()
                        gone(reModelProgress)
                        visible(linRetry)
                    }

                }).also {
                    it.start()
                }
    }

    /**
     * Loads the glb, then applies the "default_env" indirect light.
     */
    private fun loadModel(scenicId: String, modelName: String) {
        customViewer.loadGlb(scenicId, modelName)
        customViewer.loadIndirectLight(this, "default_env")
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * The viewer follows the activity's resume and pause so its rendering runs only while the
     * screen is in front.
     */
    override fun onResume() {
        super.onResume()
        customViewer.onResume()
    }

    override fun onPause() {
        super.onPause()
        customViewer.onPause()
    }


    /**
     * Shows or hides the sub-model list, the title and the audio button together.
     */
    fun hideOrShowView(show:Boolean){
        recycleModels.setVisible(show)
        modelNameTv.setVisible(show)
        objAudio.setVisible(show)
    }

    /**
     * The viewer is torn down first. A download still running is paused and its partial file
     * deleted, so a later visit downloads again instead of loading a truncated model.
     */
    override fun onDestroy() {
        customViewer.onDestroy()
        if (downloadTask?.isRunning==true){
            modelLoading.stop()
            downloadTask?.pause()
            FileUtils.delete(modelFilePath)
        }
        super.onDestroy()
    }

    override fun onWidgetClick(v: View?) {
        when (v?.id) {
            R.id.obj_back -> {
                finish()
            }
            R.id.tv_model_down -> {
                createDownload()
            }
            R.id.obj_audio->{
                // Same markerId lookup as in initView, so -1 can be stored into current_number and
                // passed to play when nothing matches.
                val index = GuideActivity.playerList.indexOfFirst { it.markerId == modelName }
                // With status 0 (playing), tapping pauses this marker's track or switches to it.
                // With 1, it resumes the same track or plays this one. Any other status always
                // starts this marker's track.
                when(MusicService.current_status){
                    0->{
                        if(index == MusicService.current_number){
                            MusicController.pause()
                            objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
                        }else{
                            MusicService.current_number = index
                            MusicController.play(MusicService.current_number)
                            objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
                        }
                    }
                    1->{
                        if(index == MusicService.current_number){
                            MusicController.resume()
                            objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
                        }else{
                            MusicService.current_number = index
                            MusicController.play(MusicService.current_number)
                            objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
                        }
                    }
                    else->{
                        MusicService.current_number = index
                        MusicController.play(MusicService.current_number)
                        objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because it changes views. The subscription depends on isBindEventBus
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent){
        // Code 0 shows the playing icon, codes 1 to 3 show pause, and 23 flips the layout using
        // the title's current visibility as the state.
        when(musicEvent.code.toInt()){
            0->objAudio.setImageResource(R.mipmap.university_audio_detail_playing)
            1->objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
            2->objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
            3->objAudio.setImageResource(R.mipmap.university_audio_detail_pause)
            23->{
                ViseLog.e("收到隐藏显示布局")
                hideOrShowView(!(modelNameTv.visibility==View.VISIBLE))
            }
        }

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Inner class so that setUpData can read the activity's selectModel when it picks a
     * background.
     */
    inner class ModelAdapter : BaseRecyclerAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_model_view
        }
        override fun setUpData(holder: CommonHolder?, position: Int, viewType: Int, data: GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels) {
            val reModel = getView(holder, R.id.re_model) as RelativeLayout
            val imgModel = getView(holder, R.id.img_model) as ImageView
            val tvModel = getView(holder, R.id.tv_model) as TextView
            Glide.with(imgModel.context).load(data.modelPic.toString()).into(imgModel)
            tvModel.text=data.modelName
            // The plain background is set on every bind because holders are reused, so a recycled
            // row that was selected loses its highlight.
            reModel.setBackgroundResource(R.drawable.mode_item_bac_nomor)
            if(selectModel == position){
                reModel.setBackgroundResource(R.drawable.model_item_bac)
            }
        }
    }
    /**
     * Lazy, so the adapter is created on its first use in initView even though it is declared
     * below that method.
     */
    private val modelAdapter: ModelAdapter by lazy {ModelAdapter()  }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }
}
