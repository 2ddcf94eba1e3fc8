/*
 * Holds typed references to the views that this class looks up in the home_custom_heard layout, so
 * callers reach them as fields instead of searching the view tree. Either inflate overload builds
 * the tree from R.layout.home_custom_heard and hands it to bind. bind resolves thirty-three child
 * ids in a fixed order and calls the private constructor only if all of them are found; otherwise
 * it throws, naming the first absent id. Because construction happens only inside bind, every
 * public field of an instance is non-null and final, and getRoot returns the same RelativeLayout
 * the lookups searched.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.HomeIpTextView;
import com.ms.banner.Banner;

public final class HomeCustomHeardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the searched view to
     * RelativeLayout before storing it here, so a layout whose root is another class fails with
     * ClassCastException in bind and never produces an instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fmHomeHeardSearch;

    /**
     * This field and homeHeardRecommendHot share the Banner class, so code that configures one
     * must pick the right field; the two differ only by layout id.
     */
    @NonNull
    public final Banner homeHeardBanner;

    @NonNull
    public final ImageView homeHeardIp;

    @NonNull
    public final ImageView homeHeardIpBac;

    @NonNull
    public final RecyclerView homeHeardJgqIcons;

    @NonNull
    public final CardView homeHeardRecommend;

    @NonNull
    public final Banner homeHeardRecommendHot;

    @NonNull
    public final RecyclerView homeHeardRecommendRightList;

    @NonNull
    public final RecyclerView homeHeardTopIcons;

    @NonNull
    public final ImageView homeHeardUpdataClose;

    @NonNull
    public final ImageView homeHeardUpdataStartBac;

    /**
     * Typed as plain View, like mainLine, so only View methods are reachable without a cast, and
     * its lookup in bind can fail only on absence, never on class.
     */
    @NonNull
    public final View iconBg;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout linListLine;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LinearLayout llLocationOpen;

    @NonNull
    public final View mainLine;

    @NonNull
    public final RelativeLayout reChangeCity;

    @NonNull
    public final RelativeLayout reHeardSearch;

    @NonNull
    public final RelativeLayout reHeardTop;

    @NonNull
    public final RelativeLayout reUpdataView;

    @NonNull
    public final LinearLayout scenicIcons;

    @NonNull
    public final FrameLayout scrollbarLayout;

    /**
     * Declared as the project's HomeIpTextView rather than TextView, so bind ends in
     * ClassCastException, not the missing-view exception, if the layout puts a plain TextView
     * under this id.
     */
    @NonNull
    public final HomeIpTextView tvHomeHeardIpMessage;

    @NonNull
    public final TextView tvHomeHeardUpdata;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationMsg;

    @NonNull
    public final TextView tvMapGuide;

    @NonNull
    public final TextView tvRecommendTitle;

    /**
     * A TextSwitcher is a ViewSwitcher, not a TextView, so TextView methods cannot be called on it
     * directly; its text goes through its own setText and setCurrentText.
     */
    @NonNull
    public final TextSwitcher tvSight;

    @NonNull
    public final TextView tvTopChangeCity;

    @NonNull
    public final TextView tvTopLocationCity;

    @NonNull
    public final TextView tvWeather;

    /**
     * Private, so bind is the only way to obtain an instance; it stores each argument without
     * checks and relies on bind having already rejected every null.
     */
    private HomeCustomHeardBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fmHomeHeardSearch, @NonNull Banner homeHeardBanner,
            @NonNull ImageView homeHeardIp, @NonNull ImageView homeHeardIpBac,
            @NonNull RecyclerView homeHeardJgqIcons, @NonNull CardView homeHeardRecommend,
            @NonNull Banner homeHeardRecommendHot, @NonNull RecyclerView homeHeardRecommendRightList,
            @NonNull RecyclerView homeHeardTopIcons, @NonNull ImageView homeHeardUpdataClose,
            @NonNull ImageView homeHeardUpdataStartBac, @NonNull View iconBg,
            @NonNull ImageView ivSearch, @NonNull LinearLayout linListLine,
            @NonNull LinearLayout llLocation, @NonNull LinearLayout llLocationOpen,
            @NonNull View mainLine, @NonNull RelativeLayout reChangeCity,
            @NonNull RelativeLayout reHeardSearch, @NonNull RelativeLayout reHeardTop,
            @NonNull RelativeLayout reUpdataView, @NonNull LinearLayout scenicIcons,
            @NonNull FrameLayout scrollbarLayout, @NonNull HomeIpTextView tvHomeHeardIpMessage,
            @NonNull TextView tvHomeHeardUpdata, @NonNull TextView tvLocation,
            @NonNull TextView tvLocationMsg, @NonNull TextView tvMapGuide,
            @NonNull TextView tvRecommendTitle, @NonNull TextSwitcher tvSight,
            @NonNull TextView tvTopChangeCity, @NonNull TextView tvTopLocationCity,
            @NonNull TextView tvWeather) {
        this.rootView = rootView;
        this.fmHomeHeardSearch = fmHomeHeardSearch;
        this.homeHeardBanner = homeHeardBanner;
        this.homeHeardIp = homeHeardIp;
        this.homeHeardIpBac = homeHeardIpBac;
        this.homeHeardJgqIcons = homeHeardJgqIcons;
        this.homeHeardRecommend = homeHeardRecommend;
        this.homeHeardRecommendHot = homeHeardRecommendHot;
        this.homeHeardRecommendRightList = homeHeardRecommendRightList;
        this.homeHeardTopIcons = homeHeardTopIcons;
        this.homeHeardUpdataClose = homeHeardUpdataClose;
        this.homeHeardUpdataStartBac = homeHeardUpdataStartBac;
        this.iconBg = iconBg;
        this.ivSearch = ivSearch;
        this.linListLine = linListLine;
        this.llLocation = llLocation;
        this.llLocationOpen = llLocationOpen;
        this.mainLine = mainLine;
        this.reChangeCity = reChangeCity;
        this.reHeardSearch = reHeardSearch;
        this.reHeardTop = reHeardTop;
        this.reUpdataView = reUpdataView;
        this.scenicIcons = scenicIcons;
        this.scrollbarLayout = scrollbarLayout;
        this.tvHomeHeardIpMessage = tvHomeHeardIpMessage;
        this.tvHomeHeardUpdata = tvHomeHeardUpdata;
        this.tvLocation = tvLocation;
        this.tvLocationMsg = tvLocationMsg;
        this.tvMapGuide = tvMapGuide;
        this.tvRecommendTitle = tvRecommendTitle;
        this.tvSight = tvSight;
        this.tvTopChangeCity = tvTopChangeCity;
        this.tvTopLocationCity = tvTopLocationCity;
        this.tvWeather = tvWeather;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Narrows ViewBinding's View return type to RelativeLayout, so callers can use
        // RelativeLayout methods on the root without a cast.
        return rootView;
    }

    @NonNull
    public static HomeCustomHeardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_width and layout_height are not applied; use the three-argument form when
        // the target container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCustomHeardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching makes inflate return the
        // parent instead of the new root, and bind would then search and cast the wrong view. The
        // parent is still passed so the root gets LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.home_custom_heard, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly; the
        // view is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the listed ids, not only on a view built by inflate,
     * so it can wrap a tree inflated elsewhere as long as its root is a RelativeLayout.
     */
    @NonNull
    public static HomeCustomHeardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block gives every failed lookup one shared error path. Only the return at
        // its end leaves the block normally, so reaching the code after the block means some id
        // was not found.
        missingId: {
            // Each id is written to the shared variable before its lookup, so after a break it
            // still names the view that failed. For example, if home_heard_banner is absent, the
            // second check breaks with id equal to R.id.home_heard_banner, and no later id is
            // searched.
            id = R.id.fm_home_heard_search;
            // findChildViewById searches the views under rootView. Its result is cast to the
            // declared local type, so a view of the wrong class under a correct id throws
            // ClassCastException here instead of reaching the missing-view message.
            FrameLayout fmHomeHeardSearch = ViewBindings.findChildViewById(rootView, id);
            if (fmHomeHeardSearch == null) {
                break missingId;
            }

            id = R.id.home_heard_banner;
            Banner homeHeardBanner = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardBanner == null) {
                break missingId;
            }

            id = R.id.home_heard_ip;
            ImageView homeHeardIp = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardIp == null) {
                break missingId;
            }

            id = R.id.home_heard_ip_bac;
            ImageView homeHeardIpBac = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardIpBac == null) {
                break missingId;
            }

            id = R.id.home_heard_jgq_icons;
            RecyclerView homeHeardJgqIcons = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardJgqIcons == null) {
                break missingId;
            }

            id = R.id.home_heard_recommend;
            CardView homeHeardRecommend = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardRecommend == null) {
                break missingId;
            }

            id = R.id.home_heard_recommend_hot;
            Banner homeHeardRecommendHot = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardRecommendHot == null) {
                break missingId;
            }

            id = R.id.home_heard_recommend_right_list;
            RecyclerView homeHeardRecommendRightList = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardRecommendRightList == null) {
                break missingId;
            }

            id = R.id.home_heard_top_icons;
            RecyclerView homeHeardTopIcons = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardTopIcons == null) {
                break missingId;
            }

            id = R.id.home_heard_updata_close;
            ImageView homeHeardUpdataClose = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardUpdataClose == null) {
                break missingId;
            }

            id = R.id.home_heard_updata_start_bac;
            ImageView homeHeardUpdataStartBac = ViewBindings.findChildViewById(rootView, id);
            if (homeHeardUpdataStartBac == null) {
                break missingId;
            }

            id = R.id.icon_bg;
            // A plain View target accepts any view class, so this check fails only when icon_bg is
            // absent; the same holds for main_line below.
            View iconBg = ViewBindings.findChildViewById(rootView, id);
            if (iconBg == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.lin_list_line;
            LinearLayout linListLine = ViewBindings.findChildViewById(rootView, id);
            if (linListLine == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_location_open;
            LinearLayout llLocationOpen = ViewBindings.findChildViewById(rootView, id);
            if (llLocationOpen == null) {
                break missingId;
            }

            id = R.id.main_line;
            View mainLine = ViewBindings.findChildViewById(rootView, id);
            if (mainLine == null) {
                break missingId;
            }

            id = R.id.re_change_city;
            RelativeLayout reChangeCity = ViewBindings.findChildViewById(rootView, id);
            if (reChangeCity == null) {
                break missingId;
            }

            id = R.id.re_heard_search;
            RelativeLayout reHeardSearch = ViewBindings.findChildViewById(rootView, id);
            if (reHeardSearch == null) {
                break missingId;
            }

            id = R.id.re_heard_top;
            RelativeLayout reHeardTop = ViewBindings.findChildViewById(rootView, id);
            if (reHeardTop == null) {
                break missingId;
            }

            id = R.id.re_updata_view;
            RelativeLayout reUpdataView = ViewBindings.findChildViewById(rootView, id);
            if (reUpdataView == null) {
                break missingId;
            }

            id = R.id.scenic_icons;
            LinearLayout scenicIcons = ViewBindings.findChildViewById(rootView, id);
            if (scenicIcons == null) {
                break missingId;
            }

            id = R.id.scrollbarLayout;
            FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_home_heard_ip_message;
            HomeIpTextView tvHomeHeardIpMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeHeardIpMessage == null) {
                break missingId;
            }

            id = R.id.tv_home_heard_updata;
            TextView tvHomeHeardUpdata = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeHeardUpdata == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_location_msg;
            TextView tvLocationMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationMsg == null) {
                break missingId;
            }

            id = R.id.tv_map_guide;
            TextView tvMapGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvMapGuide == null) {
                break missingId;
            }

            id = R.id.tv_recommend_title;
            TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle == null) {
                break missingId;
            }

            id = R.id.tv_sight;
            // If tv_sight is a TextView rather than a TextSwitcher in the layout, the cast fails
            // here even though the id is present.
            TextSwitcher tvSight = ViewBindings.findChildViewById(rootView, id);
            if (tvSight == null) {
                break missingId;
            }

            id = R.id.tv_top_change_city;
            TextView tvTopChangeCity = ViewBindings.findChildViewById(rootView, id);
            if (tvTopChangeCity == null) {
                break missingId;
            }

            id = R.id.tv_top_location_city;
            TextView tvTopLocationCity = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLocationCity == null) {
                break missingId;
            }

            id = R.id.tv_weather;
            TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvWeather == null) {
                break missingId;
            }

            // Reached only when all thirty-three lookups succeeded. The RelativeLayout cast runs
            // after every search, so a wrong root class is reported only once every child id has
            // been found.
            return new HomeCustomHeardBinding((RelativeLayout) rootView, fmHomeHeardSearch,
                    homeHeardBanner, homeHeardIp, homeHeardIpBac, homeHeardJgqIcons,
                    homeHeardRecommend, homeHeardRecommendHot, homeHeardRecommendRightList,
                    homeHeardTopIcons, homeHeardUpdataClose, homeHeardUpdataStartBac, iconBg,
                    ivSearch, linListLine, llLocation, llLocationOpen, mainLine, reChangeCity,
                    reHeardSearch, reHeardTop, reUpdataView, scenicIcons, scrollbarLayout,
                    tvHomeHeardIpMessage, tvHomeHeardUpdata, tvLocation, tvLocationMsg, tvMapGuide,
                    tvRecommendTitle, tvSight, tvTopChangeCity, tvTopLocationCity, tvWeather);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message identifies the view by name; it throws Resources.NotFoundException itself if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, makes a layout that lacks one of these ids
        // fail at bind time instead of on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
