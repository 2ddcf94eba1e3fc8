/*
 * Wraps the home_marker layout's RelativeLayout root and eight named children in typed fields.
 * Either inflate overload builds the tree from R.layout.home_marker and passes it to bind. bind
 * finds each child in a fixed order and either constructs the binding or throws, naming the first
 * id it could not find. Fields are set once in the private constructor, so all of them are
 * non-null on any returned instance.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.ShadowLayout;
import com.talmeren.walkman.lding.widget.img.RoundImageView;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class HomeMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the project's RoundImageView, like ShadowLayout and SharpRelativeLayout below, so
     * bind throws ClassCastException if the layout uses a different class under these ids.
     */
    @NonNull
    public final RoundImageView imScenic;

    @NonNull
    public final LinearLayout linMarker;

    @NonNull
    public final ShadowLayout reScenicContent;

    @NonNull
    public final RelativeLayout reStar;

    @NonNull
    public final SharpRelativeLayout reView;

    @NonNull
    public final TextView tvMarkerTop;

    @NonNull
    public final TextView tvScenicName;

    @NonNull
    public final TextView tvStar;

    private HomeMarkerBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView imScenic,
            @NonNull LinearLayout linMarker, @NonNull ShadowLayout reScenicContent,
            @NonNull RelativeLayout reStar, @NonNull SharpRelativeLayout reView,
            @NonNull TextView tvMarkerTop, @NonNull TextView tvScenicName, @NonNull TextView tvStar) {
        this.rootView = rootView;
        this.imScenic = imScenic;
        this.linMarker = linMarker;
        this.reScenicContent = reScenicContent;
        this.reStar = reStar;
        this.reView = reView;
        this.tvMarkerTop = tvMarkerTop;
        this.tvScenicName = tvScenicName;
        this.tvStar = tvStar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent LayoutParams, so its layout size attributes
        // are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so that inflate returns the marker root itself
        // while still building LayoutParams for the parent; addView follows only when asked and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.home_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMarkerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in the order written. If both re_star and tv_star are absent, the
            // message names re_star, because the search stops at the first failure.
            id = R.id.im_scenic;
            RoundImageView imScenic = ViewBindings.findChildViewById(rootView, id);
            if (imScenic == null) {
                break missingId;
            }

            id = R.id.lin_marker;
            LinearLayout linMarker = ViewBindings.findChildViewById(rootView, id);
            if (linMarker == null) {
                break missingId;
            }

            id = R.id.re_scenic_content;
            ShadowLayout reScenicContent = ViewBindings.findChildViewById(rootView, id);
            if (reScenicContent == null) {
                break missingId;
            }

            id = R.id.re_star;
            RelativeLayout reStar = ViewBindings.findChildViewById(rootView, id);
            if (reStar == null) {
                break missingId;
            }

            id = R.id.re_view;
            SharpRelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
            if (reView == null) {
                break missingId;
            }

            id = R.id.tv_marker_top;
            TextView tvMarkerTop = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkerTop == null) {
                break missingId;
            }

            id = R.id.tv_scenic_name;
            TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
            if (tvScenicName == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            // Reached only after all eight lookups pass; the cast then requires the root itself to
            // be a RelativeLayout.
            return new HomeMarkerBinding((RelativeLayout) rootView, imScenic, linMarker,
                    reScenicContent, reStar, reView, tvMarkerTop, tvScenicName, tvStar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
