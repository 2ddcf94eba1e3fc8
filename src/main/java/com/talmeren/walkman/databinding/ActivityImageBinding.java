/*
 * Binds a LinearLayout-rooted layout to four typed child views: two ImageViews, a TextView and a
 * SharpTextView. inflate creates the tree and hands it to bind, which checks the children in a
 * fixed order and throws, naming the first one it cannot find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

public final class ActivityImageBinding implements ViewBinding {
    public final ImageView ivClose;
    public final ImageView llContainer;
    /**
     * Exposed only through getRoot; there is no public field for the root.
     */
    private final LinearLayout rootView;
    public final TextView tvCopyright;
    public final SharpTextView tvTitle;

    private ActivityImageBinding(LinearLayout rootView, ImageView ivClose, ImageView llContainer, TextView tvCopyright, SharpTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.tvCopyright = tvCopyright;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is done by hand so that bind receives
        // the inflated root, and a null parent with attachToParent set to true throws at addView.
        View root = inflater.inflate(R.layout.activity_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageBinding bind(View rootView) {
        // id tracks the lookup in progress. If tv_copyright is the first missing view, the message
        // names tv_copyright and tv_title is never checked.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.ll_container;
            ImageView llContainer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ll_container);
            if (llContainer != null) {
                id = R.id.tv_copyright;
                TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_copyright);
                if (tvCopyright != null) {
                    id = R.id.tv_title;
                    SharpTextView tvTitle = (SharpTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        // The cast requires the layout root to be a LinearLayout.
                        return new ActivityImageBinding((LinearLayout) rootView, ivClose, llContainer, tvCopyright, tvTitle);
                    }
                }
            }
        }
        // Only reached after a failed check; id resolves to a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
