/*
 * Wraps the must-scenic screen layout so callers reach its ConstraintLayout root and five named
 * child views through final fields instead of repeated lookups. Both inflate overloads funnel into
 * bind, which resolves every child by id beneath the root and only then calls the private
 * constructor, so an instance exists only when all views were found. A layout lacking any of them
 * makes bind throw rather than return a partly filled binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTravelMustScenicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBottomBu;

    @NonNull
    public final ImageView mustScenicBack;

    @NonNull
    public final ImageView mustScenicSure;

    @NonNull
    public final TabLayout mustScenicTabTitle;

    @NonNull
    public final ViewPager2 mustScenicViewPager;

    /**
     * Private so that bind is the only way to build an instance; each argument has already passed
     * its null check there.
     */
    private ActivityTravelMustScenicBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardBottomBu, @NonNull ImageView mustScenicBack,
            @NonNull ImageView mustScenicSure, @NonNull TabLayout mustScenicTabTitle,
            @NonNull ViewPager2 mustScenicViewPager) {
        this.rootView = rootView;
        this.cardBottomBu = cardBottomBu;
        this.mustScenicBack = mustScenicBack;
        this.mustScenicSure = mustScenicSure;
        this.mustScenicTabTitle = mustScenicTabTitle;
        this.mustScenicViewPager = mustScenicViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTravelMustScenicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not resolved against any
        // container until the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTravelMustScenicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the call returns the layout
        // root itself rather than the parent; parent still supplies layout params. The explicit
        // addView below then attaches it, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_travel_must_scenic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTravelMustScenicBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out
        // with its id so the exception can name it.
        int id;
        missingId: {
            id = R.id.card_bottom_bu;
            // The generic lookup's result is cast to the declared type at this assignment, so an
            // id that names a view of another class throws ClassCastException here instead of
            // breaking out.
            CardView cardBottomBu = ViewBindings.findChildViewById(rootView, id);
            if (cardBottomBu == null) {
                break missingId;
            }

            id = R.id.must_scenic_back;
            ImageView mustScenicBack = ViewBindings.findChildViewById(rootView, id);
            if (mustScenicBack == null) {
                break missingId;
            }

            id = R.id.must_scenic_sure;
            ImageView mustScenicSure = ViewBindings.findChildViewById(rootView, id);
            if (mustScenicSure == null) {
                break missingId;
            }

            id = R.id.must_scenic_tab_title;
            TabLayout mustScenicTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (mustScenicTabTitle == null) {
                break missingId;
            }

            id = R.id.must_scenic_viewPager;
            ViewPager2 mustScenicViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mustScenicViewPager == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another class passed straight to bind
            // throws ClassCastException even after all children were found.
            return new ActivityTravelMustScenicBinding((ConstraintLayout) rootView, cardBottomBu,
                    mustScenicBack, mustScenicSure, mustScenicTabTitle, mustScenicViewPager);
        }
        // Reached only through a break, with id still holding the failing lookup; e.g. if
        // must_scenic_back is absent, id is R.id.must_scenic_back and the message ends with its
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
