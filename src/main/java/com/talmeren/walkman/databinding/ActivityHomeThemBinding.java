/*
 * Wraps one inflated RelativeLayout-rooted layout and gives typed access to the root and twelve
 * views inside it, including a MapView, a PAGView, a RecyclerView and a NestedScrollView. Callers
 * get an instance from inflate, which builds the view tree from the layout resource and hands it
 * to bind, or they call bind directly on a tree built elsewhere. bind looks each required child up
 * in a fixed order. It either returns a binding whose view fields are all non-null or throws an
 * exception naming the first view it could not find. The root is reached through getRoot and is
 * also exposed as reRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class ActivityHomeThemBinding implements ViewBinding {
    public final ImageView imBigMap;
    public final PAGView pagThemTutu;
    public final RelativeLayout reBackTitle;
    public final RelativeLayout reRoot;
    public final RelativeLayout reThem;
    /**
     * Same object as reRoot, kept private and handed out through getRoot so the ViewBinding
     * interface returns it with its RelativeLayout type.
     */
    private final RelativeLayout rootView;
    public final CardView smallMapCard;
    public final View themBac;
    public final ImageView themBack;
    public final MapView themMapView;
    public final RecyclerView themScenicList;
    public final NestedScrollView themScroll;
    public final TextView themTitle;
    public final TextView tvThemTutu;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * before calling it.
     */
    private ActivityHomeThemBinding(RelativeLayout rootView, ImageView imBigMap, PAGView pagThemTutu, RelativeLayout reBackTitle, RelativeLayout reRoot, RelativeLayout reThem, CardView smallMapCard, View themBac, ImageView themBack, MapView themMapView, RecyclerView themScenicList, NestedScrollView themScroll, TextView themTitle, TextView tvThemTutu) {
        this.rootView = rootView;
        this.imBigMap = imBigMap;
        this.pagThemTutu = pagThemTutu;
        this.reBackTitle = reBackTitle;
        this.reRoot = reRoot;
        this.reThem = reThem;
        this.smallMapCard = smallMapCard;
        this.themBac = themBac;
        this.themBack = themBack;
        this.themMapView = themMapView;
        this.themScenicList = themScenicList;
        this.themScroll = themScroll;
        this.themTitle = themTitle;
        this.tvThemTutu = tvThemTutu;
    }

    /**
     * Covariant return, so callers get the RelativeLayout without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivityHomeThemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent must be false when parent is null, because the attach step calls
     * parent.addView.
     */
    public static ActivityHomeThemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach. The
        // parent is passed only so its layout params apply to the root, and attaching is done by
        // hand below, so bind receives this layout's own root rather than the parent that
        // LayoutInflater returns on attach.
        View root = inflater.inflate(R.layout.activity_home_them, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the RelativeLayout root of this layout. A root of another type, or a
     * child found under an id but of the wrong class, throws ClassCastException at its cast.
     */
    public static ActivityHomeThemBinding bind(View rootView) {
        // id always holds the resource id of the lookup being tried, so the fall-through below can
        // report exactly that view. For example, if im_big_map is present but pag_them_tutu is
        // not, id was last set to pag_them_tutu and the message names it, and the later views are
        // never looked up.
        int id = R.id.im_big_map;
        ImageView imBigMap = (ImageView) ViewBindings.findChildViewById(rootView, R.id.im_big_map);
        if (imBigMap != null) {
            id = R.id.pag_them_tutu;
            PAGView pagThemTutu = (PAGView) ViewBindings.findChildViewById(rootView, R.id.pag_them_tutu);
            if (pagThemTutu != null) {
                id = R.id.re_back_title;
                RelativeLayout reBackTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.re_back_title);
                if (reBackTitle != null) {
                    // The root itself is taken by cast rather than searched for, so no null check
                    // applies here and id is left unchanged.
                    RelativeLayout reRoot = (RelativeLayout) rootView;
                    id = R.id.re_them;
                    RelativeLayout reThem = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.re_them);
                    if (reThem != null) {
                        id = R.id.small_map_card;
                        CardView smallMapCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.small_map_card);
                        if (smallMapCard != null) {
                            id = R.id.them_bac;
                            View themBac = ViewBindings.findChildViewById(rootView, R.id.them_bac);
                            if (themBac != null) {
                                id = R.id.them_back;
                                ImageView themBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.them_back);
                                if (themBack != null) {
                                    id = R.id.them_map_view;
                                    MapView themMapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.them_map_view);
                                    if (themMapView != null) {
                                        id = R.id.them_scenic_list;
                                        RecyclerView themScenicList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.them_scenic_list);
                                        if (themScenicList != null) {
                                            id = R.id.them_scroll;
                                            NestedScrollView themScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.them_scroll);
                                            if (themScroll != null) {
                                                id = R.id.them_title;
                                                TextView themTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.them_title);
                                                if (themTitle != null) {
                                                    id = R.id.tv_them_tutu;
                                                    TextView tvThemTutu = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_them_tutu);
                                                    if (tvThemTutu != null) {
                                                        // rootView is passed twice: once as the private root
                                                        // and once as the public reRoot field.
                                                        return new ActivityHomeThemBinding(reRoot, imBigMap, pagThemTutu, reBackTitle, reRoot, reThem, smallMapCard, themBac, themBack, themMapView, themScenicList, themScroll, themTitle, tvThemTutu);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed; getResourceName turns the numeric id
        // into its readable package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
