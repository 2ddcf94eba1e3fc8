/*
 * Binds the icon_view layout, a LinearLayout root with one ImageView and one TextView, found by
 * tab_img and tab_text. Either inflate overload produces the tree and passes it to bind. bind
 * looks up both ids in that order and returns a binding only when both are present; otherwise it
 * throws, naming the first one missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class IconViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tabImg;

    @NonNull
    public final TextView tabText;

    private IconViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImg,
            @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabImg = tabImg;
        this.tabText = tabText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a container until it is added to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so that bind receives the icon_view root; addView on a null parent
        // would fail when attachToParent is true.
        View root = inflater.inflate(R.layout.icon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // tab_img is searched first, so it is the id reported when both views are missing.
            id = R.id.tab_img;
            ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
            if (tabImg == null) {
                break missingId;
            }

            id = R.id.tab_text;
            TextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and runs only after both lookups
            // succeed.
            return new IconViewBinding((LinearLayout) rootView, tabImg, tabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
