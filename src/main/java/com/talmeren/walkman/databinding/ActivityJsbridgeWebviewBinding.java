/*
 * Binds a LinearLayout-rooted layout that holds a toolbar sub-layout and a FrameLayout. The
 * toolbar is wrapped in its own LayoutToolbarBinding, so its views are reached through the toolbar
 * field. inflate builds the tree, and bind checks both children before building the binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityJsbridgeWebviewBinding implements ViewBinding {
    public final LinearLayout reRoot;
    private final LinearLayout rootView;
    /**
     * A nested binding rather than a View, built inside bind from the toolbar view found in this
     * layout.
     */
    public final LayoutToolbarBinding toolbar;
    public final FrameLayout webLoad;

    private ActivityJsbridgeWebviewBinding(LinearLayout rootView, LinearLayout reRoot, LayoutToolbarBinding toolbar, FrameLayout webLoad) {
        this.rootView = rootView;
        this.reRoot = reRoot;
        this.toolbar = toolbar;
        this.webLoad = webLoad;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityJsbridgeWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityJsbridgeWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets this layout's root; attaching with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.activity_jsbridge_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJsbridgeWebviewBinding bind(View rootView) {
        LinearLayout reRoot = (LinearLayout) rootView;
        // Starts at the toolbar id so a missing toolbar is reported by name.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
            // Runs before web_load is looked up, so the toolbar is bound even when the later check
            // fails.
            LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(toolbar);
            FrameLayout webLoad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.web_load);
            if (webLoad != null) {
                return new ActivityJsbridgeWebviewBinding(reRoot, reRoot, toolbarBinding, webLoad);
            }
            // Only set after web_load came back null, which makes the message below name web_load
            // instead of toolbar.
            id = R.id.web_load;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
