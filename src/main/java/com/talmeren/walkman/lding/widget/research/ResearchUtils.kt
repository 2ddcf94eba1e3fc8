/*
 * Builds the bitmaps that the research map draws as markers and overlays, and holds the image
 * download and small view animation helpers used with them. Each bitmap builder inflates a layout
 * with no parent and fills its views. It then hands the view to saveViewAsBitmap, which measures
 * the view unconstrained if it has no size yet, lays it out at the origin and draws it into an
 * ARGB_8888 bitmap. getLevelViewToBitmap picks a one-, two- or three-marker layout, then styles
 * each marker from its unlockStatus and obtainStar through setMapMarkerStatue and setStartView.
 * getImgPath downloads an image, stores it through saveBitmap under filesDir/research and returns
 * that path, or an empty string on failure.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.redline.RedLineMarker
import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.CircleImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 学始学终工具类
 */
object ResearchUtils {

    /** 将view转换为bitmap */
    fun getLevelViewToBitmap(
        context: Context,
        type: Int,
        name: String = "",
        sceneList: ArrayList<ResearchStageListRsp.ContentDTO.ThreadStage.ScenicStage>?,
        leftImg: Drawable? = null,
        centerImg: Drawable? = null,
        rightImg: Drawable? = null
    ): Bitmap {
        // 设置view
        var markerTitle: TextView? = null
        // These holders start null and are filled only by the layout branch chosen below. Later
        // steps dereference them with !!, so each styling branch may touch only views that its
        // layout defines, or a NullPointerException is thrown.
        var marker_lock_b: ImageView? = null
        var marker_line: RelativeLayout? = null
        var level_bac_left: CircleImageView? = null
        var marker_left_lock: RelativeLayout? = null
        var lin_star_left: LinearLayout? = null
        var im_left_star: ImageView? = null
        var im_left_star1: ImageView? = null
        var im_left_star2: ImageView? = null
        var level_bac_center: CircleImageView? = null
        var marker_center_lock: RelativeLayout? = null
        var lin_star_center: LinearLayout? = null
        var im_center_star: ImageView? = null
        var im_center_star1: ImageView? = null
        var im_center_star2: ImageView? = null
        var level_bac_right: CircleImageView? = null
        var marker_right_lock: RelativeLayout? = null
        var lin_star_right: LinearLayout? = null
        var im_right_star: ImageView? = null
        var im_right_star1: ImageView? = null
        var im_right_star2: ImageView? = null
        var marker_center_line: View? = null
        var re_marker_title: View? = null
        // Layout choice: a null list or type 1 or 4 always uses the one-marker layout, and types
        // 0, 2 and 3 use one, two or three markers to match the list size. Any other type, or a
        // list size outside 1 to 3, inflates the one-marker layout and looks up only the title,
        // so every other view variable below stays null.
        val view: View = when {
            // A null list lands here whatever the type, so the type 0, 2 and 3 styling branches
            // below find sceneList null and skip all marker work, leaving only the title set.
            sceneList == null || type == 1 || type == 4 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.research_map_level_one_view, null).apply {
                        // Only centre-marker views are looked up in this layout, and the left and
                        // right holders stay null. Types 1 and 4, which always reach this layout,
                        // therefore style only the centre marker.
                        marker_lock_b = findViewById(R.id.marker_lock_b)
                        lin_star_center = findViewById(R.id.lin_star_center)
                        im_center_star = findViewById(R.id.im_center_star)
                        im_center_star1 = findViewById(R.id.im_center_star1)
                        im_center_star2 = findViewById(R.id.im_center_star2)
                        marker_center_line = findViewById(R.id.marker_center_line)
                        re_marker_title = findViewById(R.id.re_marker_title)
                        markerTitle = findViewById(R.id.marker_title)
                        level_bac_center = findViewById(R.id.level_bac_center)
                        marker_center_lock = findViewById(R.id.marker_center_lock)
                    }
            }
            // Reached only with a non-null sceneList, because the branch above took the null case,
            // so .size can be read directly.
            type == 0 || type == 2 || type == 3 -> {
                when {
                    sceneList.size == 1 -> {
                        LayoutInflater.from(context)
                            .inflate(R.layout.research_map_level_one_view, null).apply {
                                marker_lock_b = findViewById(R.id.marker_lock_b)
                                lin_star_center = findViewById(R.id.lin_star_center)
                                im_center_star = findViewById(R.id.im_center_star)
                                im_center_star1 = findViewById(R.id.im_center_star1)
                                im_center_star2 = findViewById(R.id.im_center_star2)
                                marker_center_line = findViewById(R.id.marker_center_line)
                                re_marker_title = findViewById(R.id.re_marker_title)
                                markerTitle = findViewById(R.id.marker_title)
                                level_bac_center = findViewById(R.id.level_bac_center)
                                marker_center_lock = findViewById(R.id.marker_center_lock)

                            }
                    }
                    // The two-marker layout has no centre marker. The centre holders and
                    // marker_center_line stay null, while the left and right holders and
                    // marker_line are filled.
                    sceneList.size == 2 -> {
                        LayoutInflater.from(context)
                            .inflate(R.layout.research_map_level_two_view, null).apply {
                                level_bac_left = findViewById(R.id.level_bac_left)
                                marker_left_lock = findViewById(R.id.marker_left_lock)
                                lin_star_left = findViewById(R.id.lin_star_left)
                                im_left_star = findViewById(R.id.im_left_star)
                                im_left_star1 = findViewById(R.id.im_left_star1)
                                im_left_star2 = findViewById(R.id.im_left_star2)
                                re_marker_title = findViewById(R.id.re_marker_title)
                                level_bac_right = findViewById(R.id.level_bac_right)
                                marker_right_lock = findViewById(R.id.marker_right_lock)
                                lin_star_right = findViewById(R.id.lin_star_right)
                                im_right_star = findViewById(R.id.im_right_star)
                                im_right_star1 = findViewById(R.id.im_right_star1)
                                im_right_star2 = findViewById(R.id.im_right_star2)
                                markerTitle = findViewById(R.id.marker_title)
                                marker_lock_b = findViewById(R.id.marker_lock_b)
                                marker_line = findViewById(R.id.marker_line)

                            }
                    }
                    // All left, centre and right holders are filled here. marker_lock_b is a
                    // single lookup, so the centre and right status calls below both write to the
                    // same ImageView.
                    sceneList.size == 3 -> {
                        LayoutInflater.from(context)
                            .inflate(R.layout.research_map_level_view, null).apply {
                                level_bac_left = findViewById(R.id.level_bac_left)
                                marker_left_lock = findViewById(R.id.marker_left_lock)
                                lin_star_left = findViewById(R.id.lin_star_left)
                                im_left_star = findViewById(R.id.im_left_star)
                                im_left_star1 = findViewById(R.id.im_left_star1)
                                im_left_star2 = findViewById(R.id.im_left_star2)
                                re_marker_title = findViewById(R.id.re_marker_title)
                                level_bac_center = findViewById(R.id.level_bac_center)
                                marker_center_lock = findViewById(R.id.marker_center_lock)
                                lin_star_center = findViewById(R.id.lin_star_center)
                                im_center_star = findViewById(R.id.im_center_star)
                                im_center_star1 = findViewById(R.id.im_center_star1)
                                im_center_star2 = findViewById(R.id.im_center_star2)
                                level_bac_right = findViewById(R.id.level_bac_right)
                                marker_right_lock = findViewById(R.id.marker_right_lock)
                                lin_star_right = findViewById(R.id.lin_star_right)
                                im_right_star = findViewById(R.id.im_right_star)
                                im_right_star1 = findViewById(R.id.im_right_star1)
                                im_right_star2 = findViewById(R.id.im_right_star2)
                                markerTitle = findViewById(R.id.marker_title)
                                marker_lock_b = findViewById(R.id.marker_lock_b)
                                marker_line = findViewById(R.id.marker_line)
                            }
                    }
                    else -> {
                        LayoutInflater.from(context)
                            .inflate(R.layout.research_map_level_one_view, null).apply {
                                markerTitle = findViewById(R.id.marker_title)
                            }
                    }
                }
            }
            else -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.research_map_level_one_view, null).apply {
                        markerTitle = findViewById(R.id.marker_title)
                    }
            }
        }.apply {
            // Lays the name out vertically, one character per line, so "ABC" shows as A, B and C
            // on three lines and an empty name gives an empty title.
            var sb1: StringBuilder = StringBuilder()
            (0 until name.length).forEach { index ->
                sb1.append(name.get(index))
                // The index check leaves out a newline after the last character, which would
                // otherwise add an empty line at the bottom of the vertical title.
                if (index < name.length - 1) sb1.append("\n")
            }
            // Every branch above looks up markerTitle, which this line needs.
            markerTitle!!.text = sb1.toString()
            // Types other than 0 to 4 match no branch here, so the view is rendered with only its
            // title set.
            when (type) {
                0 -> {
                    // Type 0 never calls setStartView or setMapMarkerStatue and sets no borders.
                    // It only shows the lock containers and images, and it switches to the locked
                    // icon and background when the last marker has unlockStatus 3.
                    sceneList?.let { list ->
                        when (list.size) {
                            1 -> {
                                // With one marker, status 3 shows the locked icon and background
                                // and leaves the layout's own centre image. Any other status shows
                                // the container and sets centerImg, or the default image when
                                // centerImg is null.
                                if (list[0].unlockStatus == 3) {
                                    re_marker_title!!.visibility = View.GONE
                                    marker_center_line!!.visibility = View.GONE
                                    marker_center_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_center_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    re_marker_title!!.visibility = View.GONE
                                    marker_center_line!!.visibility = View.GONE
                                    marker_center_lock!!.visibility = View.VISIBLE
                                    if (centerImg != null) {
                                        level_bac_center!!.setImageDrawable(centerImg)
                                    } else {
                                        level_bac_center!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                            // Both containers are shown and filled, and only the second marker's
                            // status is checked. Status 3 there switches the shared lock icon and
                            // the right container's background.
                            2 -> {
                                re_marker_title!!.visibility = View.GONE
                                marker_line!!.visibility = View.GONE
                                marker_left_lock!!.visibility = View.VISIBLE
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                marker_right_lock!!.visibility = View.VISIBLE
                                if (rightImg != null) {
                                    level_bac_right!!.setImageDrawable(rightImg)
                                } else {
                                    level_bac_right!!.setImageResource(R.drawable.default_image)
                                }
                                if (list[1].unlockStatus == 3) {
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                }
                            }
                            // This works like the two-marker case with a centre added. Only
                            // list[2] is checked for status 3, so a first or centre marker with
                            // status 3 is drawn no differently here.
                            3 -> {
                                re_marker_title!!.visibility = View.GONE
                                marker_line!!.visibility = View.GONE
                                marker_left_lock!!.visibility = View.VISIBLE
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                marker_center_lock!!.visibility = View.VISIBLE
                                if (centerImg != null) {
                                    level_bac_center!!.setImageDrawable(centerImg)
                                } else {
                                    level_bac_center!!.setImageResource(R.drawable.default_image)
                                }
                                marker_right_lock!!.visibility = View.VISIBLE
                                if (rightImg != null) {
                                    level_bac_right!!.setImageDrawable(rightImg)
                                } else {
                                    level_bac_right!!.setImageResource(R.drawable.default_image)
                                }
                                if (list[2].unlockStatus == 3) {
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                }
                            }
                        }
                    }
                }
                // Type 1 always arrives with the one-marker layout. It hides the level marker,
                // title and lock and shows hidde_marker instead. #00000000 parses to a colour with
                // zero alpha, so the centre image's border draws nothing.
                1 -> {
                    re_marker_title!!.visibility = View.GONE
                    marker_center_line!!.visibility = View.GONE
                    marker_center_lock!!.visibility = View.GONE
                    // marker_level and hidde_marker are looked up here instead of in the layout
                    // branch because only this type uses them.
                    findViewById<RelativeLayout>(R.id.marker_level).visibility = View.GONE
                    findViewById<ImageView>(R.id.hidde_marker).apply {
                        visibility = View.VISIBLE
                    }
                    level_bac_center!!.setBorderColor(Color.parseColor("#00000000"))
                    findViewById<ImageView>(R.id.hidde_marker).setImageResource(R.mipmap.research_level_yc)
                }
                2 -> {
                    // Type 2 styles every marker from its own status. setMapMarkerStatue sets the
                    // lock container, status 1 shows the stars filled up to obtainStar, and status
                    // 2 gives a #FEDC33 border. The marker image, or the default image, is set
                    // after that.
                    sceneList?.let { list ->
                        when (list.size) {
                            1 -> {
                                // Passing marker_lock_b lets status 3 also switch the icon.
                                // Statuses 1 and 2 hide the container, and status 0 shows it with
                                // the layout's own icon.
                                setMapMarkerStatue(
                                    list[0].unlockStatus,
                                    marker_center_lock!!,
                                    marker_lock_b!!
                                )
                                if (list[0].unlockStatus == 1) {
                                    lin_star_center!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[0].obtainStar,
                                        im_center_star!!,
                                        im_center_star1!!,
                                        im_center_star2!!
                                    )
                                }
                                if (list[0].unlockStatus == 2) {
                                    level_bac_center!!.setBorderColor(Color.parseColor("#FEDC33"))
                                }
                                if (centerImg != null) {
                                    level_bac_center!!.setImageDrawable(centerImg)
                                } else {
                                    level_bac_center!!.setImageResource(R.drawable.default_image)
                                }
                            }
                            2 -> {
                                // The left marker passes null for the icon, so a left status of 3
                                // changes only the container background. The shared icon is left
                                // for the right marker.
                                setMapMarkerStatue(
                                    list[0].unlockStatus,
                                    marker_left_lock!!,
                                    null
                                )
                                if (list[0].unlockStatus == 1) {
                                    lin_star_left!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[0].obtainStar,
                                        im_left_star!!,
                                        im_left_star1!!,
                                        im_left_star2!!
                                    )
                                }
                                if (list[0].unlockStatus == 2) {
                                    level_bac_left!!.setBorderColor(Color.parseColor("#FEDC33"))
                                }
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                // A last marker with status 3 is handled directly and skips the
                                // star, border and image steps, so the right image stays as the
                                // layout defines it.
                                if (list[1].unlockStatus == 3) {
                                    marker_right_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    // When the status is not 3, the right marker is styled like
                                    // the left one, with the shared icon passed through. Example:
                                    // statuses [1, 2] with obtainStar 2 on the left give two
                                    // filled left stars, a hidden left container, a hidden right
                                    // container and a #FEDC33 border on the right image.
                                    setMapMarkerStatue(
                                        list[1].unlockStatus,
                                        marker_right_lock!!,
                                        marker_lock_b!!
                                    )
                                    if (list[1].unlockStatus == 1) {
                                        lin_star_right!!.visibility = View.VISIBLE
                                        setStartView(
                                            list[1].obtainStar,
                                            im_right_star!!,
                                            im_right_star1!!,
                                            im_right_star2!!
                                        )
                                    }
                                    if (list[1].unlockStatus == 2) {
                                        level_bac_right!!.setBorderColor(Color.parseColor("#FEDC33"))
                                    }
                                    if (rightImg != null) {
                                        level_bac_right!!.setImageDrawable(rightImg)
                                    } else {
                                        level_bac_right!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                            // Left and centre follow the two-marker pattern. The centre call
                            // receives marker_lock_b, so a centre status of 3 switches the same
                            // icon that the right marker uses.
                            3 -> {
                                setMapMarkerStatue(
                                    list[0].unlockStatus,
                                    marker_left_lock!!,
                                    null
                                )
                                if (list[0].unlockStatus == 1) {
                                    lin_star_left!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[0].obtainStar,
                                        im_left_star!!,
                                        im_left_star1!!,
                                        im_left_star2!!
                                    )
                                }
                                if (list[0].unlockStatus == 2) {
                                    level_bac_left!!.setBorderColor(Color.parseColor("#FEDC33"))
                                }
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                setMapMarkerStatue(
                                    list[1].unlockStatus,
                                    marker_center_lock!!,
                                    marker_lock_b!!
                                )
                                if (list[1].unlockStatus == 1) {
                                    lin_star_center!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[1].obtainStar,
                                        im_center_star!!,
                                        im_center_star1!!,
                                        im_center_star2!!
                                    )
                                }
                                if (list[1].unlockStatus == 2) {
                                    level_bac_center!!.setBorderColor(Color.parseColor("#FEDC33"))
                                }
                                if (centerImg != null) {
                                    level_bac_center!!.setImageDrawable(centerImg)
                                } else {
                                    level_bac_center!!.setImageResource(R.drawable.default_image)
                                }
                                if (list[2].unlockStatus == 3) {
                                    marker_right_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    setMapMarkerStatue(
                                        list[2].unlockStatus,
                                        marker_right_lock!!,
                                        marker_lock_b!!
                                    )
                                    if (list[2].unlockStatus == 1) {
                                        lin_star_right!!.visibility = View.VISIBLE
                                        setStartView(
                                            list[2].obtainStar,
                                            im_right_star!!,
                                            im_right_star1!!,
                                            im_right_star2!!
                                        )
                                    }
                                    if (list[2].unlockStatus == 2) {
                                        level_bac_right!!.setBorderColor(Color.parseColor("#FEDC33"))
                                    }
                                    if (rightImg != null) {
                                        level_bac_right!!.setImageDrawable(rightImg)
                                    } else {
                                        level_bac_right!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    // Type 3 starts with the lock containers hidden and shows one again only for a
                    // last marker with status 3. It never sets borders, and stars appear only for
                    // status 1.
                    sceneList?.let { list ->
                        when (list.size) {
                            1 -> {
                                // Hidden first so that any status other than 3 leaves the single
                                // marker without a lock container; status 3 then shows it again
                                // with the locked icon and background.
                                marker_center_lock!!.visibility = View.GONE
                                if (list[0].unlockStatus == 3) {
                                    marker_center_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_center_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    if (list[0].unlockStatus == 1) {
                                        lin_star_center!!.visibility = View.VISIBLE
                                        setStartView(
                                            list[0].obtainStar,
                                            im_center_star!!,
                                            im_center_star1!!,
                                            im_center_star2!!
                                        )
                                    }
                                    if (centerImg != null) {
                                        level_bac_center!!.setImageDrawable(centerImg)
                                    } else {
                                        level_bac_center!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                            2 -> {
                                // The left status is checked only for 1. A left status of 3
                                // therefore stays without a lock in this type, unlike type 2,
                                // where setMapMarkerStatue shows it.
                                marker_left_lock!!.visibility = View.GONE
                                marker_right_lock!!.visibility = View.GONE
                                if (list[0].unlockStatus == 1) {
                                    lin_star_left!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[0].obtainStar,
                                        im_left_star!!,
                                        im_left_star1!!,
                                        im_left_star2!!
                                    )
                                }
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                // A last marker with status 3 gets the locked container and skips
                                // the star and image steps. Any other status gets stars for status
                                // 1 and then the right image or the default image.
                                if (list[1].unlockStatus == 3) {
                                    marker_right_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    if (list[1].unlockStatus == 1) {
                                        lin_star_right!!.visibility = View.VISIBLE
                                        setStartView(
                                            list[1].obtainStar,
                                            im_right_star!!,
                                            im_right_star1!!,
                                            im_right_star2!!
                                        )
                                    }
                                    if (rightImg != null) {
                                        level_bac_right!!.setImageDrawable(rightImg)
                                    } else {
                                        level_bac_right!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                            // All three containers are hidden. list[0] and list[1] never get a
                            // lock in this type, whatever their status, and only list[2] with
                            // status 3 brings the right one back.
                            3 -> {
                                marker_left_lock!!.visibility = View.GONE
                                marker_center_lock!!.visibility = View.GONE
                                marker_right_lock!!.visibility = View.GONE
                                if (list[0].unlockStatus == 1) {
                                    lin_star_left!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[0].obtainStar,
                                        im_left_star!!,
                                        im_left_star1!!,
                                        im_left_star2!!
                                    )
                                }
                                if (leftImg != null) {
                                    level_bac_left!!.setImageDrawable(leftImg)
                                } else {
                                    level_bac_left!!.setImageResource(R.drawable.default_image)
                                }
                                if (list[1].unlockStatus == 1) {
                                    lin_star_center!!.visibility = View.VISIBLE
                                    setStartView(
                                        list[1].obtainStar,
                                        im_center_star!!,
                                        im_center_star1!!,
                                        im_center_star2!!
                                    )
                                }
                                if (centerImg != null) {
                                    level_bac_center!!.setImageDrawable(centerImg)
                                } else {
                                    level_bac_center!!.setImageResource(R.drawable.default_image)
                                }
                                if (list[2].unlockStatus == 3) {
                                    marker_right_lock!!.visibility = View.VISIBLE
                                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                                    marker_right_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                                } else {
                                    if (list[2].unlockStatus == 1) {
                                        lin_star_right!!.visibility = View.VISIBLE
                                        setStartView(
                                            list[2].obtainStar,
                                            im_right_star!!,
                                            im_right_star1!!,
                                            im_right_star2!!
                                        )
                                    }
                                    if (rightImg != null) {
                                        level_bac_right!!.setImageDrawable(rightImg)
                                    } else {
                                        level_bac_right!!.setImageResource(R.drawable.default_image)
                                    }
                                }
                            }
                        }
                    }
                }
                // Type 4 shows only the locked centre marker. The title and marker_center_line are
                // hidden and the container is shown with the locked icon and background; no image
                // or stars are set.
                4 -> {
                    re_marker_title!!.visibility = View.GONE
                    marker_center_line!!.visibility = View.GONE
                    marker_center_lock!!.visibility = View.VISIBLE
                    marker_lock_b!!.setImageResource(R.mipmap.research_marker_lock_b)
                    marker_center_lock!!.setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                }
            }
        }

        // saveViewAsBitmap returns null only when the view measures to zero width or height. In
        // that case the !! throws a NullPointerException and no bitmap is returned.
        var bitmap = saveViewAsBitmap(view)
        return bitmap!!
    }

    /** 按解锁状态设置地图点的锁标记 */
    private fun setMapMarkerStatue(
        unlockStatus: Int,
        markerCenterLock: RelativeLayout,
        markerLockB: ImageView?
    ) {
        // Statuses 1 and 2 both hide the container, and 0 shows it with whatever icon it already
        // has. 3 shows it and swaps in the locked background and, when an icon view is given, the
        // locked icon. Any other value leaves the visibility as the layout set it.
        when (unlockStatus) {
            0 -> {
                markerCenterLock.apply { visibility = View.VISIBLE }
            }
            1 -> {
                markerCenterLock.apply { visibility = View.GONE }
            }
            2 -> {
                markerCenterLock.apply { visibility = View.GONE }
            }
            3 -> {
                markerCenterLock.apply {
                    visibility = View.VISIBLE
                    // markerLockB is null for left markers, and then only the background changes.
                    markerLockB?.setImageResource(R.mipmap.research_marker_lock_b)
                    setBackgroundResource(R.drawable.research_marker_lock_bac_b)
                }
            }
        }
    }

    /** 设置学始学终地图点进度展示 */
    private fun setStartView(
        number: Int,
        imStar: ImageView,
        imStar1: ImageView,
        imStar2: ImageView
    ) {
        // number is the count of filled stars from the left, so 2 gives filled, filled, empty.
        // Values outside 0 to 3, such as 4 or -1, leave all three images as they were.
        when (number) {
            0 -> {
                imStar.setImageResource(R.mipmap.research_star)
                imStar1.setImageResource(R.mipmap.research_star)
                imStar2.setImageResource(R.mipmap.research_star)
            }
            1 -> {
                imStar.setImageResource(R.mipmap.research_star_sel)
                imStar1.setImageResource(R.mipmap.research_star)
                imStar2.setImageResource(R.mipmap.research_star)
            }
            2 -> {
                imStar.setImageResource(R.mipmap.research_star_sel)
                imStar1.setImageResource(R.mipmap.research_star_sel)
                imStar2.setImageResource(R.mipmap.research_star)
            }
            3 -> {
                imStar.setImageResource(R.mipmap.research_star_sel)
                imStar1.setImageResource(R.mipmap.research_star_sel)
                imStar2.setImageResource(R.mipmap.research_star_sel)
            }
        }
    }

    /** 创建脚部点 */
    fun getSeekBitmap(
        context: Context
    ): Bitmap {
        // Inflating with a null root discards the root's layout_width and layout_height. The
        // bitmap size then comes only from the unconstrained measurement in saveViewAsBitmap.
        val view = LayoutInflater.from(context).inflate(R.layout.research_seek_view, null)
        val bitmap = saveViewAsBitmap(view)
        return bitmap!!
    }

    /** 研习学时 */
    fun getResearchAddNum(
        context: Context,
        str: String
    ): Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.research_study_num, null).apply {
            // str is shown after a plus sign, so "5" displays as +5.
            findViewById<TextView>(R.id.tv_addnum).text = "+" + str
        }
        val bitmap = saveViewAsBitmap(view)
        return bitmap!!
    }

    /** 创建redLine */
    fun getRedLineMarker(
        redLineMarker: RedLineMarker,
        context: Context, type: Int, str: String
    ): Bitmap {
        val view =
            LayoutInflater.from(context).inflate(R.layout.redline_marker, null).apply {
                // The label text is set before the length check below, which reads it back from
                // the view.
                var tv_redline = findViewById<TextView>(R.id.tv_redline)
                tv_redline.text = str
                var im_redline = findViewById<ImageView>(R.id.im_redline)
                // Types other than 0, 1 and 2 keep the image that the layout defines.
                when (type) {
                    0 -> {
                        im_redline.setImageResource(R.mipmap.redline_marker)
                    }
                    1 -> {
                        im_redline.setImageResource(R.mipmap.redline_marker_pause)
                    }
                    2 -> {
                        im_redline.setImageResource(R.mipmap.redline_marker_playing)
                    }
                }
                // f is how many glyphs as wide as "是" fit in 101dp. It is the pixel width of 101dp
                // divided by that glyph's measured width in the view's current paint. Example: if
                // 101dp is 303px and the glyph measures 42px, f is about 7.2.
                val f: Float = AutoSizeUtils.dp2px(
                    context,
                    101f
                ) / tv_redline.paint.measureText(
                    "是",
                    0,
                    1
                )

                // Text longer than f gets the second background, vertical centring and a fixed
                // 47dp height. With f near 7.2, an 8-character label takes this branch and a
                // 7-character one does not. singLine is written on the passed marker as a side
                // effect, so callers should read it after this call returns.
                if (tv_redline!!.text.length > f) {
                    tv_redline.setBackgroundResource(R.drawable.redline_marker_bac2)
                    redLineMarker.singLine = false
                    tv_redline.gravity = Gravity.CENTER_VERTICAL
                    // The cast requires tv_redline's parent in redline_marker to be a
                    // RelativeLayout; any other parent type throws ClassCastException here.
                    val layoutParams: RelativeLayout.LayoutParams =
                        tv_redline.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = AutoSizeUtils.dp2px(context, 47f)
                    tv_redline.layoutParams = layoutParams
                } else {
                    // The short-text style keeps the layout's own height and centres the text both
                    // ways.
                    tv_redline.setBackgroundResource(R.drawable.redline_marker_bac)
                    redLineMarker.singLine = true
                    tv_redline.gravity = Gravity.CENTER
                }

            }

        return saveViewAsBitmap(view)!!
    }


    /** 创建view-&ndash;&gt;bitmap(自定义) */
    fun getCustom(context: Context): Bitmap {
        // 设置view

        val view = LayoutInflater.from(context).inflate(R.layout.custome_view, null)
        // No views are filled, so the layout is drawn exactly as inflated.
        return saveViewAsBitmap(view)!!
    }

    /**
     * Works for attached views, whose current size is used, and for detached ones, which are
     * measured first.
     */
    fun saveViewAsBitmap(view: View): Bitmap? {
        // 获得View的宽高
        var width = view.width
        var height = view.height

        // 若宽高为0
        if (width <= 0 || height <= 0) {
            // A view that was inflated but never attached has zero width and height. UNSPECIFIED
            // specs let it take whatever size its content and fixed child sizes ask for.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // 测量View的宽高
            view.measure(widthMeasureSpec, heightMeasureSpec)
            // 获取View的宽高
            width = view.measuredWidth
            height = view.measuredHeight
        }
        // If the size is still zero after measuring, for example because the layout has no
        // content, the method returns null. The public builders above turn that null into a
        // NullPointerException through !!.
        if (width > 0 && height > 0) {
            // 创建对应大小的Bitmap
            val bitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
            // ARGB_8888 uses 4 bytes per pixel, so a 200 by 300 view needs 240,000 bytes. The
            // canvas draws straight into this bitmap.
            val canvas = Canvas(bitmap)
            // 若right和bottom大于0，沿用View已有的位置布局
            if (view.right > 0 && view.bottom > 0) {
                view.layout(view.left, view.top, view.right, view.bottom)
                view.draw(canvas)
            } else {
                // A freshly inflated view has right and bottom still 0, so it gets a layout pass
                // at the origin with the measured size. Without that pass its children would keep
                // zero bounds when drawn.
                view.layout(0, 0, width, height)
                view.draw(canvas)
            }
            return bitmap
        }
        return null
    }


    /** 获取图片流 */
    fun getImgSteam(netUrl: String?): InputStream? {
        // Returns the open response stream only on HTTP 200. Any other code, a null or malformed
        // netUrl, or a network error returns null. The caller owns the returned stream and has to
        // close it.
        var inputStream: InputStream? = null
        try {
            //初始化sslcontext
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 15000 //设置连接超时为15秒
            conn.requestMethod = "GET"
            conn.useCaches = false
            // HttpURLConnection follows redirects only within the same protocol, and only the
            // final response code is checked below.
            conn.instanceFollowRedirects = true
            // Reading responseCode sends the request. Only exactly 200 counts, so 204 or 206 also
            // return null.
            if (conn.responseCode == 200) {
                inputStream = conn.inputStream
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return inputStream
    }


    /** 获取图片
     * name : 图片存储的名称
     * */
    fun getImgPath(netUrl: String?, context: Context, name: String): String {
        // Returns an empty string unless every step succeeds: HTTP 200, a decodable image and a
        // written file. Any exception is caught below and leaves returnUrl empty. This includes
        // the IOException rethrown by saveBitmap and the NullPointerException thrown when
        // decodeStream cannot decode the body.
        var returnUrl: String = ""
        var inputStream: InputStream? = null
        try {
            //初始化sslcontext
            SSLHttpsUtils.init()
            val url = URL(netUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 15000 //设置连接超时为15秒
            conn.requestMethod = "GET"
            conn.useCaches = false
            conn.instanceFollowRedirects = true
            if (conn.responseCode == 200) {
                inputStream = conn.inputStream
                // decodeStream returns null for bytes it cannot decode. The !! on the next line
                // then throws, and control jumps to the catch before returnUrl is set.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                saveBitmap(bitmap!!, name + ".jpg", context)
                // This path is built from the same filesDir plus "/research/" as saveBitmap's
                // rootDir, so it points at the file just written. For example, name "a1" gives
                // filesDir/research/a1.jpg.
                returnUrl = context.filesDir.toString()+"/research/"+name+".jpg"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream on both success and failure. Errors from
            // close are ignored, so they cannot replace the result.
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
        return returnUrl
    }

    /** 保存图片到本地 */
    private fun saveBitmap(bm: Bitmap, picName: String, context: Context) {
        // The same directory appears in the path that getImgPath returns. A file that already has
        // picName in it is overwritten.
        val rootDir = context.filesDir.toString() + "/research/"
        try {
            // fileIsExist creates the directory when it is missing. A false result means it could
            // not be created.
            if (fileIsExist(rootDir)) {
                val f = File(rootDir, picName)
                val out = FileOutputStream(f)
                // use closes the stream even when compress returns false or throws. PNG is
                // lossless, so the quality value 100 has no effect on the output.
                out.use {
                    if (!bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw IOException("compress failed: $picName")
                    }
                    out.flush()
                }
            } else {
                throw IOException("cannot create $rootDir")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The IOException is logged and rethrown, so the caller sees the failure; getImgPath
            // catches it and returns an empty string.
            throw e
        }
    }

    /** 判断文件夹是否存在  不存在就去创建*/
    private fun fileIsExist(fileName: String): Boolean {
        val file = File(fileName)
        // mkdirs also creates missing parent directories and returns false if creation fails. A
        // path that already exists returns true even if it is a plain file, and then opening the
        // output file throws an IOException.
        if (!file.exists()) {
            return file.mkdirs()
        }
        return true
    }

    /*** 开启dialog抖动动画**/
    fun startDialogAnim(view: View) {
        // View.TRANSLATION_X.name is "translationX". CycleInterpolator(2f) maps progress t to
        // sin(4πt), so over 300ms the view swings between +12 and -12 pixels twice and ends back
        // at 0 instead of staying at 12.
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.name, 0f, 12f)
        animator.apply {
            duration = 300
            interpolator = CycleInterpolator(2f)
            start()
        }
    }

    /** 开启fly动画 */
    fun startFly(view: RelativeLayout, context: Context, num: Int, tvStudyXs: TextView) {
        // Builds a floating "+num" label, adds it to view and moves it upward. When the move ends,
        // num is added to the number shown in tvStudyXs and the label is removed.
        val heartIv = TextView(context)
        heartIv.setTextAppearance(context, R.style.research_addnum)
        heartIv.setBackgroundResource(R.drawable.addnum_bac)
        heartIv.gravity = Gravity.CENTER
        heartIv.text = "+$num"
        // The colour is set after the text appearance, so it overrides any colour the style
        // defines.
        heartIv.setTextColor(Color.parseColor("#F1E31B"))
        // The horizontal start is half the screen width from AutoSizeConfig plus 15dp. For
        // example, a 1080px screen at density 3 gives 540 + 45 = 585px.
        val leftMargin: Int = AutoSizeConfig.getInstance().screenWidth / 2 + DensityUtil.dp2px(context, 15f)
        val topMargin: Int = DensityUtil.dp2px(context, 127f)
        // x and y are set before the label is laid out, while its left and top are still 0, so
        // these values land in translationX and translationY. The translationY animator below
        // starts from the same 127dp, so the label does not jump.
        heartIv.x = leftMargin.toFloat()
        heartIv.y = topMargin.toFloat()
        view.addView(heartIv)
        // addView gave the label RelativeLayout.LayoutParams from its parent, so this cast holds.
        // The size is then fixed at 32dp square.
        val layoutParams: RelativeLayout.LayoutParams =
            heartIv.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = DensityUtil.dp2px(context, 32f)
        layoutParams.height = DensityUtil.dp2px(context, 32f)
        heartIv.layoutParams = layoutParams
        var set = AnimatorSet()
        // The set holds only the upward move, so the label stays fully opaque for the whole run.
        set.play(createTranslationY(heartIv, context))
        set.start()
        // The listener is attached right after start(). The set runs over later frames, so the end
        // callback still reaches it.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The count is trimmed before parsing because it is written back padded with
                // spaces: " 12 " with num 3 becomes " 15 ". Text that is not an integer after
                // trimming throws NumberFormatException here.
                tvStudyXs.text =
                    " " + (tvStudyXs.text.toString().trim().toInt() + num).toString() + " "
                view.removeView(heartIv)
            }
        })
    }

    /**
     * Moves translationY from 127dp to 37dp over 1500ms, so the label rises 90dp and speeds up as
     * it goes.
     */
    private fun createTranslationY(view: View,activity: Context): Animator? {
        val YY = ObjectAnimator.ofFloat(
            view, "translationY", DensityUtil.dp2pxF(activity, 127f),
            DensityUtil.dp2pxF(activity, 37f)
        )
        YY.setDuration(1500)
        YY.setInterpolator(AccelerateInterpolator())
        return YY
    }
    /**
     * Fades alpha from 1 to 0.1 over 2000ms on the same accelerating curve.
     */
    private fun createAlpha(view: View): Animator? {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        alpha.setDuration(2000)
        alpha.setInterpolator(AccelerateInterpolator())
        return alpha
    }
}
