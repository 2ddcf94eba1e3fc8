/*
 * Binds a RelativeLayout-rooted layout to an ImageView and a PullRecyclerView list. inflate
 * creates the tree, and bind verifies both children, throwing with the missing view's name if
 * either is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityLatestToursBinding implements ViewBinding {
    public final ImageView imBack;
    public final RelativeLayout reRoot;
    public final PullRecyclerView recycleList;
    private final RelativeLayout rootView;

    private ActivityLatestToursBinding(RelativeLayout rootView, ImageView imBack, RelativeLayout reRoot, PullRecyclerView recycleList) {
        this.rootView = rootView;
        this.imBack = imBack;
        this.reRoot = reRoot;
        this.recycleList = recycleList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLatestToursBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLatestToursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root; attaching with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_latest_tours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLatestToursBinding bind(View rootView) {
        // If im_back is missing, id still holds im_back and recycle_list is never searched.
        int id = R.id.im_back;
        ImageView imBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.im_back);
        if (imBack != null) {
            // Taken by cast, so the root needs no null check, and id stays at im_back until
            // recycle_list is tried.
            RelativeLayout reRoot = (RelativeLayout) rootView;
            id = R.id.recycle_list;
            PullRecyclerView recycleList = (PullRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycle_list);
            if (recycleList != null) {
                // The root goes into both the private rootView and the public reRoot.
                return new ActivityLatestToursBinding(reRoot, imBack, reRoot, recycleList);
            }
        }
        // Reached when either lookup failed; id is whichever one was being tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
