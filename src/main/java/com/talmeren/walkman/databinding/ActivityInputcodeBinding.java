/*
 * Gives typed access to the ConstraintLayout root of one layout and nine views inside it: a
 * VerificationCodeInputView, two LinearLayouts, a RelativeLayout and five TextViews. inflate
 * builds the tree from the layout resource and passes it to bind, and bind can also be used on a
 * tree inflated elsewhere. bind checks each child in a fixed order and stops at the first absent
 * one with a NullPointerException that names it, so a returned binding never has a null view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.split_edit.VerificationCodeInputView;

public final class ActivityInputcodeBinding implements ViewBinding {
    public final VerificationCodeInputView etSplitEdit;
    public final TextView hidePhoneText;
    public final LinearLayout llFl1;
    public final LinearLayout llFl2Retry;
    public final RelativeLayout rlClose;
    /**
     * The only handle on the root; no public field refers to it, so callers go through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvCommit;
    public final TextView tvReacquire;
    public final TextView tvReacquireRetry;
    public final TextView tvTimeCode;

    /**
     * Private; bind calls it only once all nine lookups have returned non-null.
     */
    private ActivityInputcodeBinding(ConstraintLayout rootView, VerificationCodeInputView etSplitEdit, TextView hidePhoneText, LinearLayout llFl1, LinearLayout llFl2Retry, RelativeLayout rlClose, TextView tvCommit, TextView tvReacquire, TextView tvReacquireRetry, TextView tvTimeCode) {
        this.rootView = rootView;
        this.etSplitEdit = etSplitEdit;
        this.hidePhoneText = hidePhoneText;
        this.llFl1 = llFl1;
        this.llFl2Retry = llFl2Retry;
        this.rlClose = rlClose;
        this.tvCommit = tvCommit;
        this.tvReacquire = tvReacquire;
        this.tvReacquireRetry = tvReacquireRetry;
        this.tvTimeCode = tvTimeCode;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent, so the root keeps no parent layout params and stays detached.
     */
    public static ActivityInputcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInputcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns this layout's root rather than parent,
        // while parent still provides layout params.
        View root = inflater.inflate(R.layout.activity_inputcode, parent, false);
        // When this is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInputcodeBinding bind(View rootView) {
        // id is reassigned just before each lookup, so at any failure it holds the id that came
        // back null. For example, if ll_fl2_retry is absent, the first three lookups pass, id is
        // ll_fl2_retry when the check fails, and rl_close and the later text views are never
        // searched.
        int id = R.id.et_splitEdit;
        VerificationCodeInputView etSplitEdit = (VerificationCodeInputView) ViewBindings.findChildViewById(rootView, R.id.et_splitEdit);
        if (etSplitEdit != null) {
            id = R.id.hide_phone_text;
            TextView hidePhoneText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hide_phone_text);
            if (hidePhoneText != null) {
                id = R.id.ll_fl1;
                LinearLayout llFl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_fl1);
                if (llFl1 != null) {
                    id = R.id.ll_fl2_retry;
                    LinearLayout llFl2Retry = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_fl2_retry);
                    if (llFl2Retry != null) {
                        id = R.id.rl_close;
                        RelativeLayout rlClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_close);
                        if (rlClose != null) {
                            id = R.id.tv_commit;
                            TextView tvCommit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_commit);
                            if (tvCommit != null) {
                                id = R.id.tv_reacquire;
                                TextView tvReacquire = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reacquire);
                                if (tvReacquire != null) {
                                    id = R.id.tv_reacquire_retry;
                                    TextView tvReacquireRetry = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reacquire_retry);
                                    if (tvReacquireRetry != null) {
                                        id = R.id.tv_time_code;
                                        TextView tvTimeCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_code);
                                        if (tvTimeCode != null) {
                                            // The root is cast rather than searched for, so a root
                                            // of another type throws ClassCastException here,
                                            // after all lookups have passed.
                                            return new ActivityInputcodeBinding((ConstraintLayout) rootView, etSplitEdit, hidePhoneText, llFl1, llFl2Retry, rlClose, tvCommit, tvReacquire, tvReacquireRetry, tvTimeCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; the resource name of the stored id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
