/*
 * Binds the views of the activity_history layout to final fields: two ImageViews, a LinearLayout,
 * a CustomLinearLayout, a RelativeLayout besides the root, a PullRecyclerView and four TextViews.
 * inflate builds the view tree and delegates to bind. bind resolves each child by id in field
 * order and passes them by position into the private constructor. The root itself fills both
 * rootView and reRoot, and any missing id aborts binding with an exception naming that id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.leftslide.CustomLinearLayout;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkBuAll;

    @NonNull
    public final ImageView ivBackMap;

    @NonNull
    public final LinearLayout linBack;

    @NonNull
    public final CustomLinearLayout llRoot;

    @NonNull
    public final RelativeLayout reDelview;

    @NonNull
    public final RelativeLayout reRoot;

    @NonNull
    public final PullRecyclerView recycleList;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvManage;

    @NonNull
    public final TextView tvSelall;

    @NonNull
    public final TextView tvTitleMap;

    /**
     * Arguments are positional and several share a type, such as the four TextViews. Swapping two
     * of them at the call in bind still compiles but wires the wrong views to the fields.
     */
    private ActivityHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView checkBuAll, @NonNull ImageView ivBackMap,
            @NonNull LinearLayout linBack, @NonNull CustomLinearLayout llRoot,
            @NonNull RelativeLayout reDelview, @NonNull RelativeLayout reRoot,
            @NonNull PullRecyclerView recycleList, @NonNull TextView tvDel,
            @NonNull TextView tvManage, @NonNull TextView tvSelall, @NonNull TextView tvTitleMap) {
        this.rootView = rootView;
        this.checkBuAll = checkBuAll;
        this.ivBackMap = ivBackMap;
        this.linBack = linBack;
        this.llRoot = llRoot;
        this.reDelview = reDelview;
        this.reRoot = reRoot;
        this.recycleList = recycleList;
        this.tvDel = tvDel;
        this.tvManage = tvManage;
        this.tvSelall = tvSelall;
        this.tvTitleMap = tvTitleMap;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, which bind guarantees by casting
     * the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while keeping attachToRoot false gives the root layout params from that
     * parent without adding it. The optional addView then runs before bind, so bind sees the same
     * root either way. A null parent with attachToParent true throws from addView.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_bu_all;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment.
            // If the view with this id is another class, bind fails with ClassCastException rather
            // than getting null.
            ImageView checkBuAll = ViewBindings.findChildViewById(rootView, id);
            if (checkBuAll == null) {
                break missingId;
            }

            id = R.id.iv_back_map;
            ImageView ivBackMap = ViewBindings.findChildViewById(rootView, id);
            if (ivBackMap == null) {
                break missingId;
            }

            id = R.id.lin_back;
            LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
            if (linBack == null) {
                break missingId;
            }

            id = R.id.ll_root;
            // CustomLinearLayout here and PullRecyclerView below are resolved exactly like
            // platform views; only the assigned type, and so the cast, differs.
            CustomLinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.re_delview;
            RelativeLayout reDelview = ViewBindings.findChildViewById(rootView, id);
            if (reDelview == null) {
                break missingId;
            }

            // This step does not change id, so if a lookup after it fails, the message still names
            // the id that was actually missing.
            RelativeLayout reRoot = (RelativeLayout) rootView;

            id = R.id.recycle_list;
            PullRecyclerView recycleList = ViewBindings.findChildViewById(rootView, id);
            if (recycleList == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            id = R.id.tv_selall;
            TextView tvSelall = ViewBindings.findChildViewById(rootView, id);
            if (tvSelall == null) {
                break missingId;
            }

            id = R.id.tv_title_map;
            TextView tvTitleMap = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMap == null) {
                break missingId;
            }

            return new ActivityHistoryBinding((RelativeLayout) rootView, checkBuAll, ivBackMap,
                    linBack, llRoot, reDelview, reRoot, recycleList, tvDel, tvManage, tvSelall,
                    tvTitleMap);
        }
        // Example: if tv_manage is absent, the break leaves id equal to R.id.tv_manage and
        // tv_selall and tv_title_map are never checked. The message then names tv_manage in the
        // form package:id/tv_manage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
