/*
 * Shows the user's research achievements: a header with nickname, level, learning value and stars,
 * and one RecyclerView switched between three top tabs (cards, medals, challenge records). The
 * card tab has sub-tabs for poetry, scenic and people cards. initView builds adapters and layout
 * managers, requests user info from the presenter and records from the view model.
 * getResearchUserInforSuccess stores the response in dataAll and opens the first tab, while
 * records are cached in recordDatas until the record tab is chosen. Adapter callbacks open a
 * full-size dialog, and a successful profile save reloads user info.
 */
package com.talmeren.walkman.lding.ui.research

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.RecordContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAchievementAdapter
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchAchievementInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ResearchModel
import com.talmeren.walkman.lding.rerxmvp.presenter.ResearchUserInforPresenter
import com.talmeren.walkman.lding.rerxmvp.view.TravelUserDialog
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.MyDividerItem
import com.talmeren.walkman.lding.api.RetrofitManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 研学成就页面
 */
class ResearchAchievementActivity: BaseActivity(), VMContract.ResearchUserInforView,
    ResearchAchievementInterface, VMContract.SaveResearchUserView {

    /**
     * Created once in initView and shown again on every tap of the nickname, so the !! in
     * onWidgetClick depends on initView having run.
     */
    private var travelUserDialog: TravelUserDialog?=null
    /**
     * A two-column grid shared by the poetry, scenic and people card lists. layoutManager2 gives
     * the medal grid three columns, and layoutManager3 holds a one-span grid, which lays out the
     * records as a plain list.
     */
    private var layoutManager: GridLayoutManager?=null
    private var layoutManager2:GridLayoutManager?=null
    private var layoutManager3:LinearLayoutManager?=null
    /**
     * One adapter per data type: poetry cards, scenic cards (also reused for people cards with
     * card type 3), medals and challenge records. The second and third constructor arguments
     * differ per list (1,2 / 2,3 / 3,1), and the third matches each list's span count.
     */
    private var scAdapter:ResearchAchievementAdapter<ResearchUserInforRsp.ContentDTO.PoetryCards>?=null
    private var scAdapter1:ResearchAchievementAdapter<ResearchUserInforRsp.ContentDTO.ScenicCards>?=null
    private var scAdapter2:ResearchAchievementAdapter<ResearchUserInforRsp.ContentDTO.AllMedals>?=null
    private var scAdapter3:ResearchAchievementAdapter<RecordContent>?=null
    /**
     * Content of the latest successful user-info response. It stays null until then, and every tab
     * checks it before reading a list, falling back to the empty message.
     */
    private var dataAll: ResearchUserInforRsp.ContentDTO?=null
    private var isOPenInfor = false

    /**
     * Spacing passed to MyDividerItem: 4 and 5 for the card grid, and 1 and 1 for medals and
     * records. The adapters only receive the 4 and 5 that are current when initView builds them;
     * later changes in selectTab reach just the new divider.
     */
    private var leftRight =4
    private var topBottom = 5

    /**
     * Supplies challenge records through its recordContent LiveData, which getRecord() in initView
     * fills.
     */
    private val researchModel by viewModels<ResearchModel>()
    /**
     * The last record list observed from the view model. It stays null until the first emission,
     * and selectTab(3) treats null like an empty list.
     */
    private var recordDatas: ArrayList<RecordContent>?=null

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_research_achievement
    }
    /**
     * Views are looked up lazily on first use, so they must not be read before the layout is
     * inflated.
     */
    val imGade:ImageView by lazy { findViewById(R.id.im_gade) }
    val imTabLines:ImageView by lazy { findViewById(R.id.im_tab_lines) }
    val tvName:TextView by lazy { findViewById(R.id.tv_name) }
    val tvAchievementXs:TextView by lazy { findViewById(R.id.tv_achievement_xs) }
    val tvDj:TextView by lazy { findViewById(R.id.tv_dj) }
    val tvStar:TextView by lazy { findViewById(R.id.tv_star) }
    val tvChallengeNum:TextView by lazy { findViewById(R.id.tv_challenge_num) }
    val tvMyCard:TextView by lazy { findViewById(R.id.tv_my_card) }
    val tvMyRxxz:TextView by lazy { findViewById(R.id.tv_my_rxxz) }
    val tvMyScgk:TextView by lazy { findViewById(R.id.tv_my_scgk) }
    val sharpView:LinearLayout by lazy { findViewById(R.id.sharp_view) }
    val reAchievementBac:RelativeLayout by lazy { findViewById(R.id.re_achievement_bac) }
    val linMyCard:RelativeLayout by lazy { findViewById(R.id.lin_my_card) }
    val tvScCard:TextView by lazy { findViewById(R.id.tv_sc_card) }
    val lineScCard:View by lazy { findViewById(R.id.line_sc_card) }
    val tvJdCard:TextView by lazy { findViewById(R.id.tv_jd_card) }
    val lineJdCard:View by lazy { findViewById(R.id.line_jd_card) }
    val tvRenCard:TextView by lazy { findViewById(R.id.tv_ren_card) }
    val lineRenCard:View by lazy { findViewById(R.id.line_ren_card) }
    val recycleAchievement:RecyclerView by lazy { findViewById(R.id.recycle_achievement) }
    val tvAchievementNull:TextView by lazy { findViewById(R.id.tv_achievement_null) }
    val reAchievement:RelativeLayout by lazy { findViewById(R.id.re_achievement) }

    /**
     * Loads the theme list in a coroutine via safeLaunch and keeps its researchUser in AppConfig,
     * where the code 82 event handler reads it. A null client, a failed response or a null user
     * leaves the stored value untouched.
     */
    override fun getHttpData(context: Context?) {
        safeLaunch({
            val rsp = RetrofitManager.appDefault?.getThemeList()
            if (rsp != null && rsp.success) {
                val researchUser = rsp.content.researchUser
                if (researchUser != null) {
                    AppConfig.researchUser=researchUser
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * Enabled because myEventMessage is an event bus subscriber.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        // Shown straight away; getResearchUserInforSuccess makes it visible again together with
        // the new background.
        reAchievement.visibility=View.VISIBLE
        scAdapter =ResearchAchievementAdapter(this,1,2,leftRight, topBottom,this )
        layoutManager= GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false)
        recycleAchievement.layoutManager=layoutManager
        recycleAchievement.adapter=scAdapter

        // scAdapter and then scAdapter1 are attached with no data yet. The list stays empty until
        // user info arrives and selectTab(1) attaches and fills the poetry adapter.
        scAdapter1 =ResearchAchievementAdapter(this,1,2,leftRight, topBottom,this )
        recycleAchievement.layoutManager=layoutManager
        recycleAchievement.adapter=scAdapter1

        scAdapter2 =ResearchAchievementAdapter(this,2,3,leftRight, topBottom,this )
        layoutManager2=GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)

        scAdapter3 =ResearchAchievementAdapter(this,3,1,leftRight, topBottom,this )
        layoutManager3=GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false)


        // The answer comes back to this activity as the view, through getResearchUserInforSuccess
        // or getResearchUserInforError. The !! assumes getPresenter returns an instance.
        val presenter =ResearchUserInforPresenter.getPresenter(this,this)
        presenter!!.getResearchUserInfor(this)

        // Records load alongside user info but are only cached here. A record tab opened before
        // the first emission shows the empty message.
        researchModel.recordContent.observe(this){
            recordDatas=it
        }
        researchModel.getRecord()

        // Each id registered here is dispatched to onWidgetClick.
        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.tv_my_card)
        addOnClickListeners(R.id.tv_my_rxxz)
        addOnClickListeners(R.id.tv_my_scgk)
        addOnClickListeners(R.id.lin_sc_card)
        addOnClickListeners(R.id.lin_jd_card)
        addOnClickListeners(R.id.lin_ren_card)
        addOnClickListeners(R.id.tv_name)

        travelUserDialog= TravelUserDialog()

    }

    /**
     * Routes registered clicks. Back closes the screen, the three top tabs go to selectTab, the
     * three card labels go to selectCardTab, and the nickname opens the travel user dialog.
     */
    override fun onWidgetClick(view: View?) {
        when(view!!.id){

            R.id.im_back ->{
                finish()
            }
            R.id.tv_my_card ->{
                selectTab(1)
            }
            R.id.tv_my_rxxz ->{
                selectTab(2)
            }
            R.id.tv_my_scgk ->{
                selectTab(3)
            }
            R.id.lin_sc_card ->{
                selectCardTab(1)
            }
            R.id.lin_jd_card ->{
                selectCardTab(2)
            }
            R.id.lin_ren_card ->{
                selectCardTab(3)
            }
            R.id.tv_name ->{
                travelUserDialog!!.show(supportFragmentManager,"")
            }

        }
    }

    /**
     * Highlights the chosen card sub-tab: it gets the selected text colour and a visible
     * underline, while the others turn white with hidden underlines. It then attaches that tab's
     * adapter and fills it. Poetry uses scAdapter; scenic and people share scAdapter1 with card
     * types 2 and 3.
     */
    private fun selectCardTab(tabType:Int){
        when(tabType){
            1->{
                tvScCard.setTextColor(Color.parseColor("#4787A7"))
                lineScCard.visibility=View.VISIBLE
                tvJdCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineJdCard.visibility=View.INVISIBLE
                tvRenCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineRenCard.visibility=View.INVISIBLE
                recycleAchievement.adapter=scAdapter
                // Cleared first so that a missing or empty list leaves no stale items behind.
                scAdapter!!.datas = arrayListOf()
                scAdapter!!.setCardType(1)
                tvAchievementNull.visibility=View.VISIBLE
                imTabLines.visibility=View.GONE
                // Shows the cards only when dataAll and its poetry list are non-null and
                // non-empty. Otherwise the empty text names the missing card type.
                if(dataAll!=null && dataAll!!.poetryCards!=null && !dataAll!!.poetryCards!!.isEmpty()){
                    tvAchievementNull.visibility=View.GONE
                    scAdapter!!.datas=dataAll!!.poetryCards
                }else{
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你还没有获取到诗词卡片！"
                    imTabLines.visibility=View.GONE
                }

            }
            2->{
                tvScCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineScCard.visibility=View.INVISIBLE
                tvJdCard.setTextColor(Color.parseColor("#4787A7"))
                lineJdCard.visibility=View.VISIBLE
                tvRenCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineRenCard.visibility=View.INVISIBLE
                recycleAchievement.adapter=scAdapter1
                scAdapter1!!.datas = arrayListOf()
                scAdapter1!!.setCardType(2)
                if(dataAll?.scenicCards !=null &&dataAll!!.scenicCards!!.isNotEmpty()){
                    tvAchievementNull.visibility=View.GONE
                    scAdapter1!!.datas = dataAll!!.scenicCards
                }else{
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你还没有获取到景点卡片！"
                    imTabLines.visibility=View.GONE
                }
            }
            3->{
                tvScCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineScCard.visibility=View.INVISIBLE
                tvJdCard.setTextColor(Color.parseColor("#FFFFFF"))
                lineJdCard.visibility=View.INVISIBLE
                tvRenCard.setTextColor(Color.parseColor("#4787A7"))
                lineRenCard.visibility=View.VISIBLE
                recycleAchievement.adapter=scAdapter1
                // Clearing matters most here because scAdapter1 is shared. For example, switching
                // from five scenic cards to an empty people list leaves zero items and shows the
                // people empty text.
                scAdapter1!!.datas = arrayListOf()
                scAdapter1!!.setCardType(3)
                if(dataAll?.peopleCards !=null && dataAll!!.peopleCards!!.isNotEmpty()){
                    tvAchievementNull.visibility=View.GONE
                    scAdapter1!!.datas = dataAll!!.peopleCards
                }else{
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你还没有获取到人物卡片！"
                    imTabLines.visibility=View.GONE
                }
            }
        }
    }

    /**
     * Switches the top tab by swapping tab backgrounds, layout manager, adapter and divider
     * spacing. Tab 1 shows the card panel and hands the list to selectCardTab(1), tab 2 shows
     * medals in three columns, and tab 3 shows the cached records as a list.
     */
    private fun selectTab(type:Int){
        when(type){
            1->{
                tvMyCard.setBackgroundResource(R.mipmap.research_achievement_tab_sel)
                tvMyRxxz.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                tvMyScgk.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                leftRight =4
                topBottom = 5
                recycleAchievement.layoutManager=layoutManager
                linMyCard.visibility=View.VISIBLE
                imTabLines.visibility=View.VISIBLE
                selectCardTab(1)
                // RecyclerView adds the offsets of every decoration, so old dividers are removed
                // before the new one is added. Without this, each tab switch would stack more
                // spacing.
                while (recycleAchievement.itemDecorationCount > 0) recycleAchievement.removeItemDecorationAt(0)
                recycleAchievement.addItemDecoration(MyDividerItem(leftRight, topBottom))
            }
            2->{
                tvMyCard.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                tvMyRxxz.setBackgroundResource(R.mipmap.research_achievement_tab_sel)
                tvMyScgk.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                linMyCard.visibility=View.GONE
                imTabLines.visibility=View.GONE
                // Tighter spacing for the medal grid.
                leftRight =1
                topBottom = 1
                recycleAchievement.layoutManager=layoutManager2
                recycleAchievement.adapter=scAdapter2
                while (recycleAchievement.itemDecorationCount > 0) recycleAchievement.removeItemDecorationAt(0)
                recycleAchievement.addItemDecoration(MyDividerItem(leftRight, topBottom))
                scAdapter2!!.datas= arrayListOf()
                tvAchievementNull.visibility=View.VISIBLE
                imTabLines.visibility=View.GONE
                // Uses the same empty handling as the card tabs: medals are shown only when the
                // list exists and has items.
                if(dataAll!=null && dataAll!!.allMedals!=null && !dataAll!!.allMedals!!.isEmpty()){
                    tvAchievementNull.visibility=View.GONE
                    scAdapter2!!.datas=dataAll!!.allMedals
                }else{
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你还没有获取到荣誉勋章！"
                    imTabLines.visibility=View.GONE
                }
            }
            3->{
                tvMyCard.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                tvMyRxxz.setBackgroundResource(R.mipmap.research_achievement_tab_nomor)
                tvMyScgk.setBackgroundResource(R.mipmap.research_achievement_tab_sel)
                linMyCard.visibility=View.GONE
                imTabLines.visibility=View.GONE
                leftRight =1
                topBottom = 1
                recycleAchievement.layoutManager=layoutManager3
                recycleAchievement.adapter=scAdapter3
                while (recycleAchievement.itemDecorationCount > 0) recycleAchievement.removeItemDecorationAt(0)
                recycleAchievement.addItemDecoration(MyDividerItem(leftRight, topBottom))
                scAdapter3!!.datas= arrayListOf()
                // Null means no record list has been observed yet, and empty means none were
                // returned; both show the same message.
                if(recordDatas ==null){
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你现在还没有闯关记录哦！"
                    imTabLines.visibility=View.GONE
                }else if(recordDatas!!.isEmpty()){
                    tvAchievementNull.visibility=View.VISIBLE
                    tvAchievementNull.text="你现在还没有闯关记录哦！"
                    imTabLines.visibility=View.GONE
                }else{
                    tvAchievementNull.visibility=View.GONE
                    scAdapter3!!.datas=recordDatas
                }
            }
        }
    }

    override fun getResearchUserInforError(throwable: Throwable?) {

    }

    /**
     * Fills the header from the response and opens the card tab. A null content leaves dataAll and
     * the header unchanged, and no tab is selected.
     */
    override fun getResearchUserInforSuccess(dataRsp: ResearchUserInforRsp) {
        reAchievementBac.setBackgroundResource(R.mipmap.research_achievement_bacs)
        reAchievement.visibility= View.VISIBLE
        isOPenInfor =false
        if(dataRsp.content!=null){
            dataAll =dataRsp.content!!
            tvName.text=dataAll!!.nickname
            tvAchievementXs.text="${dataAll!!.learnValue}"
            // The level image loads only when a URL exists and the activity is still usable for
            // Glide. The URL passes through checkImgBaseRrl before loading.
            if(dataAll!!.identityLevelImg !=null && AppUtilsLy.isValidContextForGlide(this)){
                Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(dataAll!!.identityLevelImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imGade)
            }
            // Falls back to "无" when the level text is null or empty.
            if (!dataAll!!.identityLevelStr.isNullOrEmpty()){
                tvDj.text=dataAll!!.identityLevelStr
            } else tvDj.text="无"
            // The star count is prefixed with x, so a starNum of 12 shows "x12". A null next-level
            // description shows "已满级".
            tvStar.text="x" + dataAll!!.starNum
            tvChallengeNum.text = dataAll?.nextLevelDesc ?: "已满级"
            selectTab(1)
        }
    }

    //展示大图的诗词卡
    override fun showBigImgPoetryCards(data: ResearchUserInforRsp.ContentDTO.PoetryCards) {
        // A getEd of "0" shows the unlock hint toast instead of the dialog; any other value opens
        // it.
        if(data.getEd=="0") ToastUtils.show("挑战关卡解锁更多卡片吧!")
        else{
            showBigView(data)
        }
    }

    //展示大图的景点卡和人物卡
    @SuppressLint("CheckResult")
    override fun showBigImgScenicCards(
        data: ResearchUserInforRsp.ContentDTO.ScenicCards,
        isPeroper: Boolean
    ) {
        // People cards (isPeroper true) open without the getEd check. Scenic cards follow the same
        // "0" rule as poetry cards.
        if(isPeroper){
            showBigView(data,true)
        }else{
            if(data.getEd=="0") ToastUtils.show("挑战关卡解锁更多卡片吧!")
            else{
                showBigView(data)
            }
        }
    }

    //展示大图的勋章墙
    override fun showBigImgAllMedals(data: ResearchUserInforRsp.ContentDTO.AllMedals) {
        // Medals open the dialog for either getEd value, and showBigView picks the locked or
        // earned layout.
        showBigView(data)
    }

    @SuppressLint("CheckResult")
    private fun showBigView(data:Any, isPeroper:Boolean =false){
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show_bigimg, null)
        val bigImg = dialogView.findViewById<ImageView>(R.id.big_img)
        val linView = dialogView.findViewById<RelativeLayout>(R.id.lin_view)
        val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
        val tvNum = dialogView.findViewById<TextView>(R.id.tv_num)
        val tvDate = dialogView.findViewById<TextView>(R.id.tv_date)
        val imImg = dialogView.findViewById<ImageView>(R.id.im_img)
        val imBibi = dialogView.findViewById<ImageView>(R.id.im_bibi)
        val bigView=dialogView.findViewById<RelativeLayout>(R.id.big_view)
        if(data is ResearchUserInforRsp.ContentDTO.PoetryCards){
            bigImg.visibility=View.VISIBLE
            if(data.getEd=="1"){
                if(AppUtilsLy.isValidContextForGlide(this)){
                    Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(bigImg)
                }
            }
        }else if(data is ResearchUserInforRsp.ContentDTO.ScenicCards){
            bigImg.visibility=View.VISIBLE
            if(isPeroper || data.getEd=="1"){
                if(AppUtilsLy.isValidContextForGlide(this)){
                    Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(bigImg)
                }
            }
        }else if(data is ResearchUserInforRsp.ContentDTO.AllMedals){
            linView.visibility=View.VISIBLE
            // Locked medal: imBibi is hidden, the plain medalIcon is shown and no date is set.
            if(data.getEd=="0"){
                imBibi.visibility=View.GONE
                tvName.text=data.medalName
                // The requirement text is the label followed by the value, so a learnValue of 300
                // shows "学识值需达到300".
                tvNum.text = "学识值需达到"+ data.learnValue
                if(AppUtilsLy.isValidContextForGlide(this)){
                    Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(data.medalIcon!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imImg)
                }
            }else{
                // Earned medal: imBibi gets the research_answer_error animation, the gain date
                // appears inside full-width brackets, and medalIconAchieve is shown.
                imBibi.animation= AnimationUtils.loadAnimation(this, R.anim.research_answer_error)
                tvName.text=data.medalName
                tvNum.text = "学识值需达到"+ data.learnValue
                tvDate.text= "（"+data.gainDate+"获得）"
                if(AppUtilsLy.isValidContextForGlide(this)){
                    Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(data.medalIconAchieve!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imImg)
                }
            }
        }
        bigView.setOnClickListener {
            dialog.dismiss()
        }
        // Layout params are applied after show: centred, full width, with height wrapping the
        // content. The inflated view is then set as the window's content.
        dialog.show()
        val dialogWindow: Window? = dialog.window
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialogWindow.setContentView(dialogView)
        dialogWindow.setWindowAnimations(R.style.LoadingDialog)
    }

    @SuppressLint("CheckResult")
    override fun saveResearchUserSuccess(dataRsp: SaveUserPositionRsp) {
        // The loading dialog is dismissed on both success and error.
        AppLoadingDialog.getInstance().dismiss()
        // Only state 200 shows the toast and reloads user info. The reload runs
        // getResearchUserInforSuccess again, which resets the view to the card tab.
        if(dataRsp.state==200){
            ToastUtils.show("旅行档案已更新!")
            val presenter =ResearchUserInforPresenter.getPresenter(this,this)
            presenter!!.getResearchUserInfor(this)
        }
    }

    override fun saveResearchUserError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventMessage(eventMessage: EventMessage){
        // Code 82 copies the nickname from AppConfig.researchUser, the value getHttpData also
        // writes, and a null user leaves the name as it is. ThreadMode.MAIN delivers the event on
        // the UI thread, so the TextView can be set directly; other codes are ignored.
        when(eventMessage.code){
            82 ->{
                val researchUser = AppConfig.researchUser
                if(researchUser!=null){
                    tvName.text=researchUser.nickname
                }
            }
        }
    }

}
