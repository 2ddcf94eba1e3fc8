/*
 * Binds the views of the activity_hand_drawing layout to typed final fields so callers avoid
 * repeated lookups. Both inflate overloads end in bind, and a caller that already has an inflated
 * root can call bind directly. bind looks up four child views by id in a fixed order, casts the
 * root to RelativeLayout, and builds the instance through the private constructor. If any id is
 * absent, bind throws instead of returning a partly filled binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.talmeren.walkman.R;

public final class ActivityHandDrawingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout handDrawingClose;

    @NonNull
    public final PhotoView handDrawingImg;

    @NonNull
    public final View reGuideBack;

    @NonNull
    public final TextView tvHandTitle;

    private ActivityHandDrawingBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout handDrawingClose, @NonNull PhotoView handDrawingImg,
            @NonNull View reGuideBack, @NonNull TextView tvHandTitle) {
        this.rootView = rootView;
        this.handDrawingClose = handDrawingClose;
        this.handDrawingImg = handDrawingImg;
        this.reGuideBack = reGuideBack;
        this.tvHandTitle = tvHandTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHandDrawingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
     * params and inflate returns the layout's own root for bind. Attaching is done afterwards with
     * addView. When attachToParent is true the parent must be non-null, since addView is called on
     * it directly.
     */
    @NonNull
    public static ActivityHandDrawingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hand_drawing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHandDrawingBinding bind(@NonNull View rootView) {
        int id;
        // The label lets a failed lookup jump past the return while id still holds the id just
        // tried. So only the first missing view is reported, and later views are not checked.
        missingId: {
            id = R.id.hand_drawing_close;
            RelativeLayout handDrawingClose = ViewBindings.findChildViewById(rootView, id);
            if (handDrawingClose == null) {
                break missingId;
            }

            id = R.id.hand_drawing_img;
            PhotoView handDrawingImg = ViewBindings.findChildViewById(rootView, id);
            if (handDrawingImg == null) {
                break missingId;
            }

            id = R.id.re_guide_back;
            View reGuideBack = ViewBindings.findChildViewById(rootView, id);
            if (reGuideBack == null) {
                break missingId;
            }

            id = R.id.tv_hand_title;
            TextView tvHandTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHandTitle == null) {
                break missingId;
            }

            return new ActivityHandDrawingBinding((RelativeLayout) rootView, handDrawingClose,
                    handDrawingImg, reGuideBack, tvHandTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
