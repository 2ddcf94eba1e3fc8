/*
 * Binds the withdrawal screen, whose LinearLayout root contains three EditText inputs along with
 * card and layout containers. Both inflate overloads end in bind, which resolves each child by id,
 * checks it for null in a fixed order and only then builds the binding through the private
 * constructor. Instances hold direct references that callers read and write through; typed text
 * lives in the EditText views themselves, not in this object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityTravelRecommendationWithdrawalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bindSuccess;

    @NonNull
    public final LinearLayout bindView;

    @NonNull
    public final FrameLayout bindWx;

    @NonNull
    public final CardView cardSuccess;

    @NonNull
    public final CardView cardSuccessBu;

    @NonNull
    public final CardView cardWithdrawal;

    /**
     * The EditText fields give live access to what the user typed; getText() reflects current
     * input, since the binding stores the views rather than a snapshot of their contents.
     */
    @NonNull
    public final EditText inputCode;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final EditText inputPrice;

    @NonNull
    public final ImageView travelBlackBack;

    @NonNull
    public final TextView tvBindwx;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvPhone;

    /**
     * Parameter order matches the lookup order in bind; several arguments share a type, so a
     * swapped pair would still compile and silently bind the wrong view.
     */
    private ActivityTravelRecommendationWithdrawalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bindSuccess, @NonNull LinearLayout bindView,
            @NonNull FrameLayout bindWx, @NonNull CardView cardSuccess,
            @NonNull CardView cardSuccessBu, @NonNull CardView cardWithdrawal,
            @NonNull EditText inputCode, @NonNull EditText inputName, @NonNull EditText inputPrice,
            @NonNull ImageView travelBlackBack, @NonNull TextView tvBindwx,
            @NonNull TextView tvGetCode, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.bindSuccess = bindSuccess;
        this.bindView = bindView;
        this.bindWx = bindWx;
        this.cardSuccess = cardSuccess;
        this.cardSuccessBu = cardSuccessBu;
        this.cardWithdrawal = cardWithdrawal;
        this.inputCode = inputCode;
        this.inputName = inputName;
        this.inputPrice = inputPrice;
        this.travelBlackBack = travelBlackBack;
        this.tvBindwx = tvBindwx;
        this.tvGetCode = tvGetCode;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrowed to LinearLayout; it is the same object that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityTravelRecommendationWithdrawalBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTravelRecommendationWithdrawalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root, not parent, because attachment is left to the addView below;
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.activity_travel_recommendation_withdrawal, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the root is attached before
            // bind, so a missing-view failure leaves it inside the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTravelRecommendationWithdrawalBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out
        // with its id so the exception can name it.
        int id;
        missingId: {
            id = R.id.bind_success;
            LinearLayout bindSuccess = ViewBindings.findChildViewById(rootView, id);
            if (bindSuccess == null) {
                break missingId;
            }

            id = R.id.bind_view;
            LinearLayout bindView = ViewBindings.findChildViewById(rootView, id);
            if (bindView == null) {
                break missingId;
            }

            id = R.id.bind_wx;
            FrameLayout bindWx = ViewBindings.findChildViewById(rootView, id);
            if (bindWx == null) {
                break missingId;
            }

            id = R.id.card_success;
            CardView cardSuccess = ViewBindings.findChildViewById(rootView, id);
            if (cardSuccess == null) {
                break missingId;
            }

            id = R.id.card_success_bu;
            CardView cardSuccessBu = ViewBindings.findChildViewById(rootView, id);
            if (cardSuccessBu == null) {
                break missingId;
            }

            id = R.id.card_withdrawal;
            CardView cardWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (cardWithdrawal == null) {
                break missingId;
            }

            id = R.id.input_code;
            // An id that exists but names a view that is not an EditText fails here with
            // ClassCastException from the generic lookup's cast, not with the missing-view
            // exception below.
            EditText inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.input_name;
            EditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.input_price;
            EditText inputPrice = ViewBindings.findChildViewById(rootView, id);
            if (inputPrice == null) {
                break missingId;
            }

            id = R.id.travel_black_back;
            ImageView travelBlackBack = ViewBindings.findChildViewById(rootView, id);
            if (travelBlackBack == null) {
                break missingId;
            }

            id = R.id.tv_bindwx;
            TextView tvBindwx = ViewBindings.findChildViewById(rootView, id);
            if (tvBindwx == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // Only reached after all lookups succeeded; the cast assumes the view given to bind is
            // a LinearLayout.
            return new ActivityTravelRecommendationWithdrawalBinding((LinearLayout) rootView,
                    bindSuccess, bindView, bindWx, cardSuccess, cardSuccessBu, cardWithdrawal,
                    inputCode, inputName, inputPrice, travelBlackBack, tvBindwx, tvGetCode,
                    tvPhone);
        }
        // For example, if bind_wx is absent, id is R.id.bind_wx and the message names that entry;
        // getResourceName itself throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
