/*
 * Binds the recommendation-officer screen: the layout is inflated or handed in, every named child
 * is resolved by id beneath a RelativeLayout root, and the results are frozen into public final
 * fields for screen code to read. Control always passes through bind, whose lookups run in field
 * order and stop at the first absent id, so the private constructor only ever sees a complete set
 * of views. Nothing is looked up again after bind returns, so views added or replaced in the tree
 * later are not reflected in the fields.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

/**
 * Holds no state beyond the view references set once at construction; keeping an instance alive
 * keeps the whole inflated tree reachable through these fields.
 */
public final class ActivityTravelRecommendationOfficerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field's type is the type bind's assignment casts to; if the view carrying that id has
     * another class, bind fails with ClassCastException, so a field's type and the layout's view
     * must change together.
     */
    @NonNull
    public final CardView cardShareView;

    @NonNull
    public final CardView cardTime;

    @NonNull
    public final ImageView imMyTravelPrice;

    @NonNull
    public final ImageView imShareTravelPrice;

    @NonNull
    public final NestedScrollView nestTravel;

    @NonNull
    public final LinearLayout payNum;

    @NonNull
    public final LinearLayout priceStr;

    @NonNull
    public final RelativeLayout reInfo;

    @NonNull
    public final RelativeLayout reScrollBottomTitle;

    @NonNull
    public final LinearLayout registNum;

    @NonNull
    public final TextView shareContentStr;

    /**
     * CircleImageView and RoundImageView come from the app's own widget package rather than the
     * platform, so bind only succeeds when the inflated views are those classes or subclasses of
     * them.
     */
    @NonNull
    public final CircleImageView shareHeard;

    @NonNull
    public final RoundImageView shareRoundImg;

    @NonNull
    public final ImageView travelBlackBack;

    @NonNull
    public final TextView travelContentShareWxmini;

    @NonNull
    public final ImageView travelRecommendBack;

    @NonNull
    public final ImageView travelRecommendContent;

    @NonNull
    public final CircleImageView travelRecommendHeard;

    @NonNull
    public final TextView travelRecommendInvited;

    @NonNull
    public final TextView travelRecommendLabel;

    @NonNull
    public final TextView travelRecommendLevel;

    /**
     * The RecyclerView fields are handed over as bare views; any adapter or layout manager has to
     * be attached by the caller after bind, since bind only finds them.
     */
    @NonNull
    public final RecyclerView travelRecommendLevelList;

    @NonNull
    public final TextView travelRecommendShareWxmini;

    @NonNull
    public final RecyclerView travelRecommendTabList;

    @NonNull
    public final TextView travelRecommendTime;

    @NonNull
    public final TextView tvPayNum;

    @NonNull
    public final TextView tvPriceStr;

    @NonNull
    public final TextView tvRegistNum;

    @NonNull
    public final TextView tvShareTypeOne;

    @NonNull
    public final TextView tvShareTypeOneStr;

    @NonNull
    public final TextView tvShareTypeTwo;

    @NonNull
    public final ImageView viewBac;

    @NonNull
    public final ImageView viewBottomBac;

    /**
     * Takes arguments in the same order bind finds them; many share a type such as TextView, so a
     * swapped pair still compiles and silently puts one view in another's field. Adding a view
     * means extending the fields, these parameters, the assignments and the call in bind together.
     */
    private ActivityTravelRecommendationOfficerBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardShareView, @NonNull CardView cardTime,
            @NonNull ImageView imMyTravelPrice, @NonNull ImageView imShareTravelPrice,
            @NonNull NestedScrollView nestTravel, @NonNull LinearLayout payNum,
            @NonNull LinearLayout priceStr, @NonNull RelativeLayout reInfo,
            @NonNull RelativeLayout reScrollBottomTitle, @NonNull LinearLayout registNum,
            @NonNull TextView shareContentStr, @NonNull CircleImageView shareHeard,
            @NonNull RoundImageView shareRoundImg, @NonNull ImageView travelBlackBack,
            @NonNull TextView travelContentShareWxmini, @NonNull ImageView travelRecommendBack,
            @NonNull ImageView travelRecommendContent, @NonNull CircleImageView travelRecommendHeard,
            @NonNull TextView travelRecommendInvited, @NonNull TextView travelRecommendLabel,
            @NonNull TextView travelRecommendLevel, @NonNull RecyclerView travelRecommendLevelList,
            @NonNull TextView travelRecommendShareWxmini,
            @NonNull RecyclerView travelRecommendTabList, @NonNull TextView travelRecommendTime,
            @NonNull TextView tvPayNum, @NonNull TextView tvPriceStr,
            @NonNull TextView tvRegistNum, @NonNull TextView tvShareTypeOne,
            @NonNull TextView tvShareTypeOneStr, @NonNull TextView tvShareTypeTwo,
            @NonNull ImageView viewBac, @NonNull ImageView viewBottomBac) {
        // Assignments copy references only; no view is changed, so binding has no visible effect
        // on the layout.
        this.rootView = rootView;
        this.cardShareView = cardShareView;
        this.cardTime = cardTime;
        this.imMyTravelPrice = imMyTravelPrice;
        this.imShareTravelPrice = imShareTravelPrice;
        this.nestTravel = nestTravel;
        this.payNum = payNum;
        this.priceStr = priceStr;
        this.reInfo = reInfo;
        this.reScrollBottomTitle = reScrollBottomTitle;
        this.registNum = registNum;
        this.shareContentStr = shareContentStr;
        this.shareHeard = shareHeard;
        this.shareRoundImg = shareRoundImg;
        this.travelBlackBack = travelBlackBack;
        this.travelContentShareWxmini = travelContentShareWxmini;
        this.travelRecommendBack = travelRecommendBack;
        this.travelRecommendContent = travelRecommendContent;
        this.travelRecommendHeard = travelRecommendHeard;
        this.travelRecommendInvited = travelRecommendInvited;
        this.travelRecommendLabel = travelRecommendLabel;
        this.travelRecommendLevel = travelRecommendLevel;
        this.travelRecommendLevelList = travelRecommendLevelList;
        this.travelRecommendShareWxmini = travelRecommendShareWxmini;
        this.travelRecommendTabList = travelRecommendTabList;
        this.travelRecommendTime = travelRecommendTime;
        this.tvPayNum = tvPayNum;
        this.tvPriceStr = tvPriceStr;
        this.tvRegistNum = tvRegistNum;
        this.tvShareTypeOne = tvShareTypeOne;
        this.tvShareTypeOneStr = tvShareTypeOneStr;
        this.tvShareTypeTwo = tvShareTypeTwo;
        this.viewBac = viewBac;
        this.viewBottomBac = viewBottomBac;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout passed to bind, so after either inflate overload it is
        // the freshly inflated layout root, not the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ActivityTravelRecommendationOfficerBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached tree; the caller must add getRoot() to a container before any of these
        // views can appear on screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTravelRecommendationOfficerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive the root's layout params; passing false keeps the
        // inflater from attaching, so the returned view is the layout root and bind can cast it.
        View root = inflater.inflate(R.layout.activity_travel_recommendation_officer, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws NullPointerException
            // before bind runs, so a parent is required in that case.
            parent.addView(root);
        }
        // Any missing child surfaces here as an exception from bind, and by then the root may
        // already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTravelRecommendationOfficerBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out
        // with its id so the exception can name it.
        int id;
        missingId: {
            id = R.id.card_share_view;
            CardView cardShareView = ViewBindings.findChildViewById(rootView, id);
            if (cardShareView == null) {
                break missingId;
            }

            id = R.id.card_time;
            CardView cardTime = ViewBindings.findChildViewById(rootView, id);
            if (cardTime == null) {
                break missingId;
            }

            id = R.id.im_my_travel_price;
            ImageView imMyTravelPrice = ViewBindings.findChildViewById(rootView, id);
            if (imMyTravelPrice == null) {
                break missingId;
            }

            id = R.id.im_share_travel_price;
            ImageView imShareTravelPrice = ViewBindings.findChildViewById(rootView, id);
            if (imShareTravelPrice == null) {
                break missingId;
            }

            id = R.id.nest_travel;
            // Views nested inside nest_travel are found as well, because the search descends
            // through containers rather than stopping at the root's direct children.
            NestedScrollView nestTravel = ViewBindings.findChildViewById(rootView, id);
            if (nestTravel == null) {
                break missingId;
            }

            id = R.id.pay_num;
            LinearLayout payNum = ViewBindings.findChildViewById(rootView, id);
            if (payNum == null) {
                break missingId;
            }

            id = R.id.price_str;
            LinearLayout priceStr = ViewBindings.findChildViewById(rootView, id);
            if (priceStr == null) {
                break missingId;
            }

            id = R.id.re_info;
            RelativeLayout reInfo = ViewBindings.findChildViewById(rootView, id);
            if (reInfo == null) {
                break missingId;
            }

            id = R.id.re_scroll_bottom_title;
            RelativeLayout reScrollBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (reScrollBottomTitle == null) {
                break missingId;
            }

            id = R.id.regist_num;
            LinearLayout registNum = ViewBindings.findChildViewById(rootView, id);
            if (registNum == null) {
                break missingId;
            }

            id = R.id.share_content_str;
            TextView shareContentStr = ViewBindings.findChildViewById(rootView, id);
            if (shareContentStr == null) {
                break missingId;
            }

            id = R.id.share_heard;
            // If an id occurs more than once in the tree, only one of those views is bound; the
            // others stay reachable only by walking the tree.
            CircleImageView shareHeard = ViewBindings.findChildViewById(rootView, id);
            if (shareHeard == null) {
                break missingId;
            }

            id = R.id.share_round_img;
            RoundImageView shareRoundImg = ViewBindings.findChildViewById(rootView, id);
            if (shareRoundImg == null) {
                break missingId;
            }

            id = R.id.travel_black_back;
            // travel_black_back is also bound by the withdrawal screen's binding; each binding
            // resolves it within its own root, so each screen gets its own instance.
            ImageView travelBlackBack = ViewBindings.findChildViewById(rootView, id);
            if (travelBlackBack == null) {
                break missingId;
            }

            id = R.id.travel_content_share_wxmini;
            TextView travelContentShareWxmini = ViewBindings.findChildViewById(rootView, id);
            if (travelContentShareWxmini == null) {
                break missingId;
            }

            id = R.id.travel_recommend_back;
            ImageView travelRecommendBack = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendBack == null) {
                break missingId;
            }

            id = R.id.travel_recommend_content;
            ImageView travelRecommendContent = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendContent == null) {
                break missingId;
            }

            id = R.id.travel_recommend_heard;
            CircleImageView travelRecommendHeard = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendHeard == null) {
                break missingId;
            }

            id = R.id.travel_recommend_invited;
            TextView travelRecommendInvited = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendInvited == null) {
                break missingId;
            }

            id = R.id.travel_recommend_label;
            TextView travelRecommendLabel = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendLabel == null) {
                break missingId;
            }

            id = R.id.travel_recommend_level;
            TextView travelRecommendLevel = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendLevel == null) {
                break missingId;
            }

            id = R.id.travel_recommend_level_list;
            // Lookup order decides which absence is reported: if both travel_recommend_level_list
            // and view_bac are missing, only the list's id reaches the exception because it is
            // checked first.
            RecyclerView travelRecommendLevelList = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendLevelList == null) {
                break missingId;
            }

            id = R.id.travel_recommend_share_wxmini;
            TextView travelRecommendShareWxmini = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendShareWxmini == null) {
                break missingId;
            }

            id = R.id.travel_recommend_tab_list;
            RecyclerView travelRecommendTabList = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendTabList == null) {
                break missingId;
            }

            id = R.id.travel_recommend_time;
            TextView travelRecommendTime = ViewBindings.findChildViewById(rootView, id);
            if (travelRecommendTime == null) {
                break missingId;
            }

            id = R.id.tv_pay_num;
            TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPayNum == null) {
                break missingId;
            }

            id = R.id.tv_price_str;
            TextView tvPriceStr = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceStr == null) {
                break missingId;
            }

            id = R.id.tv_regist_num;
            TextView tvRegistNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistNum == null) {
                break missingId;
            }

            id = R.id.tv_share_type_one;
            TextView tvShareTypeOne = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_share_type_one_str;
            TextView tvShareTypeOneStr = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTypeOneStr == null) {
                break missingId;
            }

            id = R.id.tv_share_type_two;
            TextView tvShareTypeTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTypeTwo == null) {
                break missingId;
            }

            id = R.id.view_bac;
            ImageView viewBac = ViewBindings.findChildViewById(rootView, id);
            if (viewBac == null) {
                break missingId;
            }

            id = R.id.view_bottom_bac;
            ImageView viewBottomBac = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBac == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; rootView is cast to
            // RelativeLayout here, so a root of another class throws ClassCastException even
            // though all children were found.
            return new ActivityTravelRecommendationOfficerBinding((RelativeLayout) rootView,
                    cardShareView, cardTime, imMyTravelPrice, imShareTravelPrice, nestTravel,
                    payNum, priceStr, reInfo, reScrollBottomTitle, registNum, shareContentStr,
                    shareHeard, shareRoundImg, travelBlackBack, travelContentShareWxmini,
                    travelRecommendBack, travelRecommendContent, travelRecommendHeard,
                    travelRecommendInvited, travelRecommendLabel, travelRecommendLevel,
                    travelRecommendLevelList, travelRecommendShareWxmini, travelRecommendTabList,
                    travelRecommendTime, tvPayNum, tvPriceStr, tvRegistNum, tvShareTypeOne,
                    tvShareTypeOneStr, tvShareTypeTwo, viewBac, viewBottomBac);
        }
        // id still holds the value set just before the break, which is the first absent view in
        // lookup order; getResourceName turns it into package:type/entry text and throws itself if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as NullPointerException rather than a null return, so no binding
        // with empty fields is ever handed out; e.g. an absent tv_price_str yields a message
        // ending in id/tv_price_str.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
