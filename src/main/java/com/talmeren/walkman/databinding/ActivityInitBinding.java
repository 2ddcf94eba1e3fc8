/*
 * Binds a RelativeLayout-rooted layout whose only required child is the FrameLayout adsFl. inflate
 * creates the tree, and bind checks that child before building the binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityInitBinding implements ViewBinding {
    public final FrameLayout adsFl;
    private final RelativeLayout rootView;

    private ActivityInitBinding(RelativeLayout rootView, FrameLayout adsFl) {
        this.rootView = rootView;
        this.adsFl = adsFl;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityInitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInitBinding bind(View rootView) {
        // With only one view there is no running id, so the failure branch names adsFl directly.
        FrameLayout adsFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adsFl);
        if (adsFl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.adsFl)));
        }
        // The cast assumes the layout root is a RelativeLayout.
        return new ActivityInitBinding((RelativeLayout) rootView, adsFl);
    }
}
