/*
 * Binds the home_scenic_footview layout, whose root is a ConstraintLayout, and exposes its
 * RecyclerView and its TextView as final fields. inflate creates the tree from
 * R.layout.home_scenic_footview, and bind looks up recycle_foot_recommend and then tv_foot_title.
 * The binding is constructed only when both exist; otherwise bind throws with the missing id's
 * resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class HomeScenicFootviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleFootRecommend;

    @NonNull
    public final TextView tvFootTitle;

    private HomeScenicFootviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleFootRecommend, @NonNull TextView tvFootTitle) {
        this.rootView = rootView;
        this.recycleFootRecommend = recycleFootRecommend;
        this.tvFootTitle = tvFootTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScenicFootviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout size attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScenicFootviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the returned view is this layout's root, not the parent
        // that bind would otherwise search.
        View root = inflater.inflate(R.layout.home_scenic_footview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScenicFootviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // If neither view exists, only recycle_foot_recommend is reported, because it is
            // looked up first and the break skips the second lookup.
            id = R.id.recycle_foot_recommend;
            RecyclerView recycleFootRecommend = ViewBindings.findChildViewById(rootView, id);
            if (recycleFootRecommend == null) {
                break missingId;
            }

            id = R.id.tv_foot_title;
            TextView tvFootTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFootTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even though both children were found.
            return new HomeScenicFootviewBinding((ConstraintLayout) rootView,
                    recycleFootRecommend, tvFootTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
