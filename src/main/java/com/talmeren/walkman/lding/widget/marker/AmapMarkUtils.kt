/*
 * Draws map markers for guide points on a Baidu map by inflating the marker_internal layout,
 * filling in name, icon, badge and play or audition indicators, and rendering that view to a
 * bitmap through fromView. addTagInnerToMap and addInnerPlayToMapBaidu add new overlays to the
 * map. setTagInnerToMap, addInnerPause and addInnerPlay redraw the icon of an existing Marker in
 * place. Several methods read the shared GuideActivity.IS_SHOW_MARKER flag. addInnerPlayToMapBaidu
 * also appends to GuideActivity.smallMarkerListInner, storing the marker, badge flag and
 * isAudition value that addInnerPlay later reads back through ClusterMarkerData.
 */
package com.talmeren.walkman.lding.widget.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp.ContentDTO.GuideTab.GuideMarker
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.CustomView
import com.talmeren.walkman.library.map.clusterutil.clustering.MarkerNameAndId
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.vise.log.ViseLog

/**
 * Holds no state of its own; the only shared data these methods write is the GuideActivity list
 * filled by addInnerPlayToMapBaidu.
 */
object AmapMarkUtils {

    /**
     * Builds the marker view from a GuideMarker, renders it once, and adds it as a clickable,
     * non-draggable overlay; the Marker returned is the one now on the map.
     */
    fun addTagInnerToMap(
        context: Context?,
        mBaiduMap: BaiduMap?,
        bitmap: Drawable?,
        marker: GuideMarker,
        lineShowMarker: Boolean,
        iconJuHe: IconJuHe? = null
    ): Marker {
        val view = View.inflate(context, R.layout.marker_internal, null)
        val imBac = view.findViewById<CircleImageView>(R.id.im_bac)
        val mimStatue = view.findViewById<ImageView>(R.id.im_statue)
        val icSmallContext = view.findViewById<TextView>(R.id.tv_small_context)
        val reView = view.findViewById<RelativeLayout>(R.id.re_view)
        val innerPlay = view.findViewById<RelativeLayout>(R.id.inner_play)  //内部播放按钮

        val innerAudition = view.findViewById<ImageView>(R.id.inner_audition) //试听

        // Exactly one of the two indicators shows: isAudition == 1 shows the audition icon, and
        // any other value shows the play button.
        setVisible(innerPlay, marker.isAudition != 1)
        setVisible(innerAudition, marker.isAudition == 1)

        // Audition markers drop the frame background, so only the audition icon stands out.
        if(marker.isAudition == 1 ) reView.background = null

        icSmallContext.setText(marker.markerName)
        imBac.setImageDrawable(bitmap)
        gone(mimStatue)

        reView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the frame's layout space, so the rendered bitmap keeps
        // the same size and anchor whether or not the line shows markers.
        if(lineShowMarker){
            reView.visibility = View.VISIBLE
        } else {
            reView.visibility = View.INVISIBLE
        }

        // baiduCoor must be non-null with at least two entries, read as latitude then longitude.
        // anchor(0.5, 1) puts the bottom centre of the bitmap on that point.
        val options = MarkerOptions()
            .position(LatLng(marker.baiduCoor!![0], marker.baiduCoor!![1]))
            .icon(
                fromView(view)
            )
            .title(marker.markerId)
            .zIndex(90)
            .yOffset(50)
            .perspective(true)
            .anchor(0.5f, 1f)
            .clickable(true)
            .draggable(false)

        // The map must be non-null, since a null result cannot be cast to Marker. The title is
        // also set on the Marker itself, so callers can read the markerId from it.
        val markerOp = mBaiduMap?.addOverlay(options) as Marker
        markerOp.title = marker.markerId

        return markerOp
    }

    /**
     * Renders the same view as addTagInnerToMap, but swaps the icon of an already added Marker
     * instead of adding a new overlay; changes to one layout setup belong in both.
     */
    fun setTagInnerToMap(
        context: Context?,
        bitmap: Drawable?,
        marker: GuideMarker,
        lineShowMarker: Boolean,
        markerOp: Marker,
        iconJuHe: IconJuHe? = null
    ) {
        val view = View.inflate(context, R.layout.marker_internal, null)
        val imBac = view.findViewById<CircleImageView>(R.id.im_bac)
        val mimStatue = view.findViewById<ImageView>(R.id.im_statue)
        val icSmallContext = view.findViewById<TextView>(R.id.tv_small_context)
        val reView = view.findViewById<RelativeLayout>(R.id.re_view)
        val innerPlay = view.findViewById<RelativeLayout>(R.id.inner_play)  //内部播放按钮

        val innerAudition = view.findViewById<ImageView>(R.id.inner_audition) //试听

        setVisible(innerPlay, marker.isAudition != 1)
        setVisible(innerAudition, marker.isAudition == 1)

        if(marker.isAudition == 1 ) reView.background = null

        icSmallContext.setText(marker.markerName)
        imBac.setImageDrawable(bitmap)
        gone(mimStatue)

        reView.visibility = View.VISIBLE
        if(lineShowMarker){
            reView.visibility = View.VISIBLE
        } else {
            reView.visibility = View.INVISIBLE
        }

        markerOp.setIcon(
            fromView(view)
        )
    }

    /**
     * 往marker图标里添加播放状态
     */
    fun addInnerPlayToMapBaidu(
        context: Context?,
        mBaiduMap: BaiduMap?,
        latlng: LatLng?,
        viewIcon: Drawable?,
        titleStr: String?,
        name : String?,
        isBdk : String,
        isShowMarker : Boolean,
        lineShowMarker: Boolean,
        markerType:String,
        marker: GuideMarker,
        iconJuHe: IconJuHe? = null
    ) {
        // With a null map nothing is drawn and nothing is added to the shared cluster list.
        if (mBaiduMap != null) {
            val view = View.inflate(context, R.layout.marker_internal, null)

            val imBac = view.findViewById<CircleImageView>(R.id.im_bac)
            val imBdk = view.findViewById<ImageView>(R.id.im_bdk)
            val tvSmallContext = view.findViewById<TextView>(R.id.tv_small_context)
            val reView = view.findViewById<RelativeLayout>(R.id.re_view)
            val innerPlay = view.findViewById<RelativeLayout>(R.id.inner_play)  //内部播放按钮

            val innerAudition = view.findViewById<ImageView>(R.id.inner_audition) //试听



            setVisible(innerPlay, marker.isAudition != 1)
            setVisible(innerAudition, marker.isAudition == 1)

            if(marker.isAudition == 1 ) reView.background = null

            tvSmallContext.setText(name)

            // When IS_SHOW_MARKER is set, the frame always shows and the badge follows isBdk.
            // Otherwise lineShowMarker decides. For example, IS_SHOW_MARKER false, lineShowMarker
            // false and isBdk "1" hides both frame and badge.
            if(GuideActivity.IS_SHOW_MARKER) {
                if(isBdk == "1"){
                    imBdk.visibility = View.VISIBLE
                } else{
                    imBdk.visibility = View.INVISIBLE
                }
                reView.visibility = View.VISIBLE
            } else {
                if (lineShowMarker) {
                    if(isBdk == "1"){
                        imBdk.visibility = View.VISIBLE
                    } else{
                        imBdk.visibility = View.INVISIBLE
                    }
                    reView.visibility = View.VISIBLE
                } else {
                    imBdk.visibility = View.INVISIBLE
                    reView.visibility = View.INVISIBLE
                }
            }
            // These two overrides run after the table above, so a user who is neither VIP nor
            // China VIP never sees the badge. An audition marker removes it entirely with GONE,
            // even for a VIP.
            if(!isVIP() && !isChinaVIP()){
                imBdk.visibility = View.INVISIBLE
            }
            if(marker.isAudition == 1) gone(imBdk)

            imBac.setImageDrawable(viewIcon)

            val options2 = MarkerOptions()
                .position(latlng)
                .icon(
                    fromView(view)
                )
                .title(titleStr)
                .zIndex(90)
                .yOffset(50)
                .perspective(true)
                .anchor(0.5f, 1f)
                .clickable(true)
                .draggable(false)
            // The title is written both in the options and on the Marker, matching
            // addTagInnerToMap.
            val markerInner: Marker =
                mBaiduMap.addOverlay(options2) as Marker
            markerInner.title = titleStr

            ViseLog.e("内部id:"+options2.title)

            //给聚合元素添加播放状态
            val nameInnner = name
            val markerIdInner = titleStr
            var smallMarkerListItemInner: MutableList<MarkerNameAndId> =
                ArrayList<MarkerNameAndId>()
            smallMarkerListItemInner.add(MarkerNameAndId(nameInnner,markerIdInner))
            // Each call appends a new entry without checking for an existing one, so adding the
            // same point twice leaves two entries. Each entry carries a one-item name and id list.
            GuideActivity.smallMarkerListInner.add(
                ClusterMarkerData(markerInner, nameInnner, isBdk,smallMarkerListItemInner,"",viewIcon,markerType,marker.isAudition)
            )
        }
    }

    /**
     * Turns a view into a map icon by measuring, laying out and drawing it onto an ARGB_8888
     * bitmap.
     */
    fun fromView(view: View?): BitmapDescriptor? {
        var tempBitmap: Bitmap? = null
        if(view!=null){
          try {
              // UNSPECIFIED specs let the view take its natural wrap size, so the bitmap matches
              // the inflated layout rather than any screen size.
              view.measure(
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
              )
              tempBitmap = Bitmap.createBitmap(
                  view.getMeasuredWidth(), view.getMeasuredHeight(),
                  Bitmap.Config.ARGB_8888
              )
              val canvas = Canvas(tempBitmap!!)
              // Layout must run after measure and before draw. Without it the children have no
              // positions and nothing is drawn.
              view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
              view.draw(canvas)
              // The descriptor is built before recycle, because recycle releases the bitmap's
              // pixels.
              val descriptor = BitmapDescriptorFactory.fromBitmap(tempBitmap)
              tempBitmap.recycle()
              view.destroyDrawingCache()
              return descriptor
          }catch (e:Exception){

          }
        }

        // Reached when the view is null or any step throws; callers then pass null to icon or
        // setIcon.
        return null
    }


    /**
     * Redraws an existing marker in its paused look, with highlight colours and the pause image.
     */
    fun addInnerPause(
        context: Context?,
        viewIcon: Drawable?,
        smallMarkerListbaidu: Marker,
        name : String?,
        isBdk : String,
        isShowMarker : Boolean,
        lineShowMarker: Boolean,
        iconJuHe: IconJuHe? = null
    ){
            val view = View.inflate(context, com.talmeren.walkman.R.layout.marker_internal,null)
            val imBac = view.findViewById<CircleImageView>(com.talmeren.walkman.R.id.im_bac)
            val mimStatue = view.findViewById<ImageView>(com.talmeren.walkman.R.id.im_statue)
            val imBdk = view.findViewById<ImageView>(R.id.im_bdk)
            val tvSmallContext = view.findViewById<CustomView>(com.talmeren.walkman.R.id.tv_small_context)
            val reView = view.findViewById<RelativeLayout>(R.id.re_view)

            tvSmallContext.setText(name)

            if(GuideActivity.IS_SHOW_MARKER) {
                if (isBdk == "1") {
                    imBdk.visibility = View.VISIBLE
                } else {
                    imBdk.visibility = View.INVISIBLE
                }
                reView.visibility = View.VISIBLE
            } else {
                if(lineShowMarker){
                    if(isBdk == "1"){
                        imBdk.visibility = View.VISIBLE
                    } else{
                        imBdk.visibility = View.INVISIBLE
                    }
                    reView.visibility = View.VISIBLE
                } else {
                    imBdk.visibility = View.INVISIBLE
                    reView.visibility = View.INVISIBLE
                }
            }

            // The first colour pair matches the pair addInnerPlay uses for the current marker, so
            // a paused marker keeps the highlighted text style.
            tvSmallContext.setColor(
                Color.parseColor("#FEDC33"),
                Color.parseColor("#262626")
            )
            imBac.setImageDrawable(viewIcon)
            // im_statue is not hidden here, unlike in the tag methods, so the pause image is
            // drawn.
            mimStatue.setImageResource(com.talmeren.walkman.R.mipmap.marker_inner_pause)
            smallMarkerListbaidu.setIcon(fromView(view))
    }


    /**
     * Redraws an existing marker as playable. The indicators follow data.isAudition from the
     * stored ClusterMarkerData, and the badge follows the same IS_SHOW_MARKER and lineShowMarker
     * table as addInnerPlayToMapBaidu, without the VIP override.
     */
    fun addInnerPlay(
        context: Context?,
        viewIcon: Drawable?,
        smallMarkerListbaidu: Marker,
        name : String?,
        isBdk : String,
        isShowMarker : Boolean,
        lineShowMarker: Boolean,
        data: ClusterMarkerData,
        isCurrent:Boolean = false,
        iconJuHe: IconJuHe? = null
    ){
        val view = View.inflate(context, com.talmeren.walkman.R.layout.marker_internal,null)
        val imBac = view.findViewById<CircleImageView>(com.talmeren.walkman.R.id.im_bac)
        val mimStatue = view.findViewById<ImageView>(com.talmeren.walkman.R.id.im_statue)
        val imBdk = view.findViewById<ImageView>(R.id.im_bdk)
        val tvSmallContext = view.findViewById<CustomView>(com.talmeren.walkman.R.id.tv_small_context)
        val reView = view.findViewById<RelativeLayout>(R.id.re_view)
        val innerPlay = view.findViewById<RelativeLayout>(R.id.inner_play)  //内部播放按钮

        val innerAudition = view.findViewById<ImageView>(R.id.inner_audition) //试听

        setVisible(innerPlay, data.isAudition != 1)
        setVisible(innerAudition, data.isAudition == 1)

        if(data.isAudition == 1 ) reView.background = null

        tvSmallContext.setText(name)

        if(GuideActivity.IS_SHOW_MARKER) {
            if (isBdk == "1") {
                imBdk.visibility = View.VISIBLE
            } else {
                imBdk.visibility = View.INVISIBLE
            }
            reView.visibility = View.VISIBLE
        } else {
            if(lineShowMarker){
                if(isBdk == "1"){
                    imBdk.visibility = View.VISIBLE
                } else{
                    imBdk.visibility = View.INVISIBLE
                }
                reView.visibility = View.VISIBLE
            } else {
                imBdk.visibility = View.INVISIBLE
                reView.visibility = View.INVISIBLE
            }
        }

        // Runs after the visibility table, so an audition marker never shows the badge, whatever
        // isBdk says.
        if(data.isAudition == 1) gone(imBdk)

        imBac.setImageDrawable(viewIcon)
        // Only the current marker gets the highlight colours and the play image. Others get the
        // plain colour pair and keep the layout's default im_statue image.
        if(isCurrent){
            tvSmallContext.setColor(
                Color.parseColor("#FEDC33"),
                Color.parseColor("#262626")
            )
            mimStatue.setImageResource(com.talmeren.walkman.R.mipmap.marker_inner_play)
        }else{
            tvSmallContext.setColor(
                Color.parseColor("#ffffff"),
                Color.parseColor("#734900")
            )
        }
        smallMarkerListbaidu.setIcon(fromView(view))
    }



}
