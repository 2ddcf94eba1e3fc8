/*
 * Binds the views of the activity_help layout to final fields, including a nested
 * IncludeHelpBinding for the included title view. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up each required child by id, wraps the included view in its
 * own binding and builds the instance. A missing id raises an exception that names it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a binding built from the view with id in_title, rather than the raw view.
     */
    @NonNull
    public final IncludeHelpBinding inTitle;

    @NonNull
    public final LinearLayout linView;

    @NonNull
    public final CardView qaView;

    /**
     * Same object as rootView; it is never looked up by id.
     */
    @NonNull
    public final RelativeLayout reRoot;

    @NonNull
    public final RecyclerView recycleVideo;

    @NonNull
    public final TextView tvTitle;

    private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull IncludeHelpBinding inTitle,
            @NonNull LinearLayout linView, @NonNull CardView qaView, @NonNull RelativeLayout reRoot,
            @NonNull RecyclerView recycleVideo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.linView = linView;
        this.qaView = qaView;
        this.reRoot = reRoot;
        this.recycleVideo = recycleVideo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The include is bound here, before the remaining lookups. If a later id is missing,
            // this nested binding is built and then discarded when the exception is thrown.
            IncludeHelpBinding binding_inTitle = IncludeHelpBinding.bind(inTitle);

            id = R.id.lin_view;
            LinearLayout linView = ViewBindings.findChildViewById(rootView, id);
            if (linView == null) {
                break missingId;
            }

            id = R.id.qa_view;
            CardView qaView = ViewBindings.findChildViewById(rootView, id);
            if (qaView == null) {
                break missingId;
            }

            // The root is taken by cast rather than found by id, because findChildViewById
            // searches only under the root's children. A root that is not a RelativeLayout fails
            // here with ClassCastException.
            RelativeLayout reRoot = (RelativeLayout) rootView;

            id = R.id.recycle_video;
            RecyclerView recycleVideo = ViewBindings.findChildViewById(rootView, id);
            if (recycleVideo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityHelpBinding((RelativeLayout) rootView, binding_inTitle, linView, qaView,
                    reRoot, recycleVideo, tvTitle);
        }
        // getResourceName turns the int id left by the break into a readable name for the message,
        // such as one of the form package:id/qa_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
