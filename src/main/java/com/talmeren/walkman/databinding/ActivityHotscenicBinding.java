/*
 * Gives typed access to the RelativeLayout root of one layout and nine views inside it, including
 * a PullRecyclerView list and a ScrollView. inflate builds the tree and passes it to bind, and
 * bind can also be called on a tree inflated elsewhere. Each required view is looked up in turn,
 * and any missing one aborts with an exception naming it, so a returned binding never holds a null
 * view field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityHotscenicBinding implements ViewBinding {
    public final ImageView hostImgBack;
    public final PullRecyclerView hostRecyclerView;
    public final ImageView ivHotScenic;
    public final ImageView ivSetting;
    public final LinearLayout llBackHots;
    public final RelativeLayout reRoot;
    public final ScrollView scrollView;
    /**
     * Returned by getRoot; refers to the same instance as reRoot.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout toolbar;
    public final TextView tvHeaderTitle;
    public final TextView tvTitleHots;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ActivityHotscenicBinding(RelativeLayout rootView, ImageView hostImgBack, PullRecyclerView hostRecyclerView, ImageView ivHotScenic, ImageView ivSetting, LinearLayout llBackHots, RelativeLayout reRoot, ScrollView scrollView, RelativeLayout toolbar, TextView tvHeaderTitle, TextView tvTitleHots) {
        this.rootView = rootView;
        this.hostImgBack = hostImgBack;
        this.hostRecyclerView = hostRecyclerView;
        this.ivHotScenic = ivHotScenic;
        this.ivSetting = ivSetting;
        this.llBackHots = llBackHots;
        this.reRoot = reRoot;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvTitleHots = tvTitleHots;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so no parent layout params are applied and nothing is attached.
     */
    public static ActivityHotscenicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHotscenicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. parent only supplies layout params, and the manual addView
        // below keeps the returned view as this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.activity_hotscenic, parent, false);
        // Passing true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHotscenicBinding bind(View rootView) {
        // The running id is updated before each lookup so the failure path can name the first
        // missing view. For example, a layout lacking scrollView fails with scrollView's name and
        // never looks up toolbar or the two text views.
        int id = R.id.host_img_back;
        ImageView hostImgBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.host_img_back);
        if (hostImgBack != null) {
            id = R.id.host_recyclerView;
            PullRecyclerView hostRecyclerView = (PullRecyclerView) ViewBindings.findChildViewById(rootView, R.id.host_recyclerView);
            if (hostRecyclerView != null) {
                id = R.id.iv_hot_scenic;
                ImageView ivHotScenic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_hot_scenic);
                if (ivHotScenic != null) {
                    id = R.id.iv_Setting;
                    ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_Setting);
                    if (ivSetting != null) {
                        id = R.id.ll_back_hots;
                        LinearLayout llBackHots = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_back_hots);
                        if (llBackHots != null) {
                            // The root is cast rather than looked up, so it needs no null check
                            // and does not change id; a root that is not a RelativeLayout throws
                            // ClassCastException.
                            RelativeLayout reRoot = (RelativeLayout) rootView;
                            id = R.id.scrollView;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                            if (scrollView != null) {
                                id = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.tv_header_title;
                                    TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_header_title);
                                    if (tvHeaderTitle != null) {
                                        id = R.id.tv_title_hots;
                                        TextView tvTitleHots = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_hots);
                                        if (tvTitleHots != null) {
                                            // reRoot fills both the private root slot and the
                                            // public reRoot field.
                                            return new ActivityHotscenicBinding(reRoot, hostImgBack, hostRecyclerView, ivHotScenic, ivSetting, llBackHots, reRoot, scrollView, toolbar, tvHeaderTitle, tvTitleHots);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fall-through for any failed check: the id is turned into its resource name and wrapped
        // in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
