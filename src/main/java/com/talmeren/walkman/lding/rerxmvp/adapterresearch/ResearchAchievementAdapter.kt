/*
 * Binds achievement grid rows of three kinds, picked by type: card images (1), medals (2) and
 * poem-search records (3), with the generic item T cast to the model for that kind. For types 1
 * and 2 the cell width is set from the screen width, spanCount and leftRight so that the cells
 * fill a row. Taps on those rows go back through the ResearchAchievementInterface callbacks. For
 * type 3, a tap looks up the record's theme in PoetryGuideActivity.themeList and opens
 * ResearchLevelActivity with it. setCardType chooses which card model type 1 rows cast to; it
 * defaults to 1 and should be set before the list is bound.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp
import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.view.home.PoetryGuideActivity
import com.talmeren.walkman.lding.ui.research.ResearchLevelActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.io.Serializable

//type  1(诗词卡) 2（勋章） 3(寻诗记录)
//spanCount 列数
//leftRight 左右间距
//topBottom 上下间距
class ResearchAchievementAdapter<T>(private val context: Context, private var type: Int = 1, private val spanCount:Int,private val leftRight:Int,private val topBottom:Int,private var achievementInterface:ResearchAchievementInterface)  :BaseRecyclerAdapter<T>()  {
    /**
     * The layout depends only on the constructor's type, not on viewType, so every row of one
     * adapter shares a layout; unknown types fall back to the record layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when(this.type){
            1-> R.layout.item_research_achievement_card
            2-> R.layout.item_research_achievement_xz
            3-> R.layout.item_research_achievement_sc
            else -> R.layout.item_research_achievement_sc
        }
    }

    /**
     * Only type 1 rows read this: 1 casts items to PoetryCards, while 2 and 3 cast to ScenicCards.
     * Any other value leaves the placeholder image and sets no click handler in that bind.
     */
    private var cardType = 1
    fun setCardType(type:Int){
        cardType = type
    }

    override fun setUpData(
        commonHolder: CommonHolder,
        position: Int,
        viewType: Int,
        data: T
    ) {
        when(this.type){
            //诗词卡
            1-> {
                val im_card= getView<ImageView>(commonHolder,R.id.im_card)
                // The placeholder face is loaded first so a recycled view does not keep a previous
                // row's card; the branch below may then replace it.
                Glide.with(context).load(R.mipmap.research_achievement_card_f).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)

                //cardType  1诗词卡 2景点卡 3红色记忆
                when(cardType){
                    1-> {
                        // The cast throws ClassCastException if the list items do not match
                        // cardType.
                        data as ResearchUserInforRsp.ContentDTO.PoetryCards
                        // A getEd of "0" keeps the placeholder; any other value loads imgUrl,
                        // which must then be non-null or the !! throws.
                        if(data.getEd=="0"){
                            Glide.with(context).load(R.mipmap.research_achievement_card_f).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }else{
                            Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }
                        im_card.setOnClickListener { achievementInterface.showBigImgPoetryCards(data) }
                    }
                    2-> {
                        data as ResearchUserInforRsp.ContentDTO.ScenicCards
                        if(data.getEd=="0"){
                            Glide.with(context).load(R.mipmap.research_achievement_card_f).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }else{
                            Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }
                        im_card.setOnClickListener { achievementInterface.showBigImgScenicCards(data,false) }
                    }
                    // Same handling as cardType 2, including the false flag passed to the
                    // callback.
                    3-> {
                        data as ResearchUserInforRsp.ContentDTO.ScenicCards
                        if(data.getEd=="0"){
                            Glide.with(context).load(R.mipmap.research_achievement_card_f).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }else{
                            Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(data.imgUrl!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_card)
                        }
                        im_card.setOnClickListener { achievementInterface.showBigImgScenicCards(data,false) }
                    }
                }

                val maxPx = ScreenSizeUtil.getScreenWidth(context)
                // Cell width is the screen width minus spanCount + 1 gaps, split evenly with
                // integer division: width 1080, leftRight 20 and spanCount 3 give (1080 - 80) / 3
                // = 333 px.
                val spa = (maxPx- leftRight *(spanCount+1))/spanCount
                val layoutParams = im_card.layoutParams
                layoutParams.width = spa
                im_card.layoutParams = layoutParams
            }
            //勋章
            2->{
                data as ResearchUserInforRsp.ContentDTO.AllMedals
                val re_view = getView<RelativeLayout>(commonHolder,R.id.re_view)
                val im_xz = getView<ImageView>(commonHolder,R.id.im_xz)
                val tv_name = getView<TextView>(commonHolder,R.id.tv_name) as TextView

                tv_name.text = data.medalName
                // While getEd is "0" the plain medalIcon is shown, otherwise medalIconAchieve; a
                // null URL becomes an empty string before normalization.
                val iconUrl = if(data.getEd=="0"){ data.medalIcon ?: ""}else{ data.medalIconAchieve ?: ""}
                Glide.with(context).load(AppUtilsLy.checkImgBaseRrl(iconUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_xz)

                val maxPx = ScreenSizeUtil.getScreenWidth(context)
                val spa = (maxPx- leftRight *(spanCount+1))/spanCount
                val layoutParams = re_view.layoutParams
                layoutParams.width = spa
                re_view.layoutParams = layoutParams

                re_view.setOnClickListener {achievementInterface.showBigImgAllMedals(data)  }
            }
            //寻诗记录
            3->{
                data as RecordContent
                val tv_title = getView<TextView>(commonHolder,R.id.tv_title)
                val tv_content = getView<TextView>(commonHolder,R.id.tv_content)
                val re_view = getView<RelativeLayout>(commonHolder,R.id.re_view)

                tv_title.text = "《"+data.themeName+"》"
                tv_content.text = data.desc
                // The theme list is read when the row is tapped, not when it is bound. If the list
                // is null or has no matching themeId the tap does nothing, and break stops at the
                // first match.
                re_view.setOnClickListener {
                    val themeList = PoetryGuideActivity.themeList
                    themeList?.let {
                        for(index in it.indices){
                            if(it[index].themeId==data.themeId){
                                val themeDetailsRsp = ThemeDetailsRsp()
                                // ContentDTO and ThemeDetail are inner classes, so each one is
                                // created from an instance of its enclosing class.
                                val contentDto: ThemeDetailsRsp.ContentDTO = themeDetailsRsp.ContentDTO()
                                val theme = contentDto.ThemeDetail()
                                theme.mapImg = it[index].mapImg
                                theme.themeId = it[index].themeId
                                theme.themeName = it[index].themeName
                                theme.mapBackgroundMusic = it[index].mapBackgroundMusic
                                val intent = Intent(context, ResearchLevelActivity::class.java)
                                // Only mapImg, themeId, themeName and mapBackgroundMusic are
                                // copied into the detail sent as the "dataLevel" extra.
                                intent.putExtra("dataLevel", theme as Serializable)
                                context.startActivity(intent)
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
