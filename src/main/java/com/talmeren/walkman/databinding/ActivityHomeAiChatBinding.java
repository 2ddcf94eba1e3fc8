/*
 * Binds the views of the activity_home_ai_chat layout to final fields: a RecyclerView, an
 * AppCompatEditText, several ImageViews, TextViews and RelativeLayout containers, and a PAGView.
 * The two inflate overloads converge on bind. bind resolves twenty-one children by id in
 * alphabetical order of id name, takes the root itself as reRoot, and passes the root plus all
 * twenty-two views to the private constructor. Instances are created only through bind, so every
 * field of a returned binding is non-null. A missing child stops binding at the first absent id
 * and throws, naming it.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class ActivityHomeAiChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyText;

    @NonNull
    public final TextView guideAiAudioInput;

    @NonNull
    public final RecyclerView guideAiChatList;

    @NonNull
    public final ImageView guideAiCheckInputType;

    @NonNull
    public final ImageView guideAiClose;

    @NonNull
    public final AppCompatEditText guideAiInputView;

    @NonNull
    public final ImageView guideAiPhoto;

    @NonNull
    public final ImageView guideAiSend;

    @NonNull
    public final PAGView guidePagVoiceInputingLeft;

    @NonNull
    public final RelativeLayout homeAiChatEmptyBac;

    @NonNull
    public final ImageView homeAiChatTopTranBac;

    @NonNull
    public final ImageView homeAiSetting;

    /**
     * Declared and looked up as an ImageView. If the layout gives re_chat_title another view type,
     * bind fails with ClassCastException at that lookup.
     */
    @NonNull
    public final ImageView reChatTitle;

    @NonNull
    public final RelativeLayout reGuideAiVoiceInputing;

    @NonNull
    public final RelativeLayout reGuideAiVoiceView;

    @NonNull
    public final RelativeLayout reGuideHeightView;

    @NonNull
    public final RelativeLayout reGuideInputText;

    @NonNull
    public final RelativeLayout reGuideInputView;

    @NonNull
    public final RelativeLayout reGuideKeybord;

    /**
     * reRoot and rootView reference the same RelativeLayout, so changes made through either affect
     * the whole inflated tree.
     */
    @NonNull
    public final RelativeLayout reRoot;

    @NonNull
    public final TextView tvAiTips;

    @NonNull
    public final TextView tvGuideAiVoiceInputText;

    /**
     * Takes twenty-three arguments by position, nine of them RelativeLayouts counting the root and
     * seven ImageViews. The call in bind must keep this exact order, since a swap between views of
     * the same type still compiles.
     */
    private ActivityHomeAiChatBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyText, @NonNull TextView guideAiAudioInput,
            @NonNull RecyclerView guideAiChatList, @NonNull ImageView guideAiCheckInputType,
            @NonNull ImageView guideAiClose, @NonNull AppCompatEditText guideAiInputView,
            @NonNull ImageView guideAiPhoto, @NonNull ImageView guideAiSend,
            @NonNull PAGView guidePagVoiceInputingLeft, @NonNull RelativeLayout homeAiChatEmptyBac,
            @NonNull ImageView homeAiChatTopTranBac, @NonNull ImageView homeAiSetting,
            @NonNull ImageView reChatTitle, @NonNull RelativeLayout reGuideAiVoiceInputing,
            @NonNull RelativeLayout reGuideAiVoiceView, @NonNull RelativeLayout reGuideHeightView,
            @NonNull RelativeLayout reGuideInputText, @NonNull RelativeLayout reGuideInputView,
            @NonNull RelativeLayout reGuideKeybord, @NonNull RelativeLayout reRoot,
            @NonNull TextView tvAiTips, @NonNull TextView tvGuideAiVoiceInputText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.guideAiAudioInput = guideAiAudioInput;
        this.guideAiChatList = guideAiChatList;
        this.guideAiCheckInputType = guideAiCheckInputType;
        this.guideAiClose = guideAiClose;
        this.guideAiInputView = guideAiInputView;
        this.guideAiPhoto = guideAiPhoto;
        this.guideAiSend = guideAiSend;
        this.guidePagVoiceInputingLeft = guidePagVoiceInputingLeft;
        this.homeAiChatEmptyBac = homeAiChatEmptyBac;
        this.homeAiChatTopTranBac = homeAiChatTopTranBac;
        this.homeAiSetting = homeAiSetting;
        this.reChatTitle = reChatTitle;
        this.reGuideAiVoiceInputing = reGuideAiVoiceInputing;
        this.reGuideAiVoiceView = reGuideAiVoiceView;
        this.reGuideHeightView = reGuideHeightView;
        this.reGuideInputText = reGuideInputText;
        this.reGuideInputView = reGuideInputView;
        this.reGuideKeybord = reGuideKeybord;
        this.reRoot = reRoot;
        this.tvAiTips = tvAiTips;
        this.tvGuideAiVoiceInputText = tvGuideAiVoiceInputText;
    }

    /**
     * Returns the RelativeLayout that bind cast from the given view, the same object as reRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent: the root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static ActivityHomeAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation and attachment are split because inflate is always called with attachToRoot false,
     * so it returns the layout's own root and not the parent. If it were true, inflate would
     * return the parent, and bind would search and cast the wrong view.
     */
    @NonNull
    public static ActivityHomeAiChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home_ai_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeAiChatBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the id before its lookup, so on break the id variable holds exactly the
        // failing one. Example: with guide_ai_photo missing, the first six lookups succeed and the
        // seventh breaks out with id equal to R.id.guide_ai_photo. The fourteen lookups after it
        // never run.
        missingId: {
            id = R.id.empty_text;
            // findChildViewById searches each child of rootView and that child's descendants, not
            // rootView itself. It returns null when nothing matches, which is what every null
            // check here relies on.
            LinearLayout emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.guide_ai_audio_input;
            TextView guideAiAudioInput = ViewBindings.findChildViewById(rootView, id);
            if (guideAiAudioInput == null) {
                break missingId;
            }

            id = R.id.guide_ai_chat_list;
            RecyclerView guideAiChatList = ViewBindings.findChildViewById(rootView, id);
            if (guideAiChatList == null) {
                break missingId;
            }

            id = R.id.guide_ai_check_input_type;
            ImageView guideAiCheckInputType = ViewBindings.findChildViewById(rootView, id);
            if (guideAiCheckInputType == null) {
                break missingId;
            }

            id = R.id.guide_ai_close;
            ImageView guideAiClose = ViewBindings.findChildViewById(rootView, id);
            if (guideAiClose == null) {
                break missingId;
            }

            id = R.id.guide_ai_input_view;
            AppCompatEditText guideAiInputView = ViewBindings.findChildViewById(rootView, id);
            if (guideAiInputView == null) {
                break missingId;
            }

            id = R.id.guide_ai_photo;
            ImageView guideAiPhoto = ViewBindings.findChildViewById(rootView, id);
            if (guideAiPhoto == null) {
                break missingId;
            }

            id = R.id.guide_ai_send;
            ImageView guideAiSend = ViewBindings.findChildViewById(rootView, id);
            if (guideAiSend == null) {
                break missingId;
            }

            id = R.id.guide_pag_voice_inputing_left;
            // PAGView from org.libpag is resolved like any platform view; its type is checked by
            // the cast in this assignment.
            PAGView guidePagVoiceInputingLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidePagVoiceInputingLeft == null) {
                break missingId;
            }

            id = R.id.home_ai_chat_empty_bac;
            RelativeLayout homeAiChatEmptyBac = ViewBindings.findChildViewById(rootView, id);
            if (homeAiChatEmptyBac == null) {
                break missingId;
            }

            id = R.id.home_ai_chat_top_tran_bac;
            ImageView homeAiChatTopTranBac = ViewBindings.findChildViewById(rootView, id);
            if (homeAiChatTopTranBac == null) {
                break missingId;
            }

            id = R.id.home_ai_setting;
            ImageView homeAiSetting = ViewBindings.findChildViewById(rootView, id);
            if (homeAiSetting == null) {
                break missingId;
            }

            id = R.id.re_chat_title;
            ImageView reChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (reChatTitle == null) {
                break missingId;
            }

            id = R.id.re_guide_ai_voice_inputing;
            RelativeLayout reGuideAiVoiceInputing = ViewBindings.findChildViewById(rootView, id);
            if (reGuideAiVoiceInputing == null) {
                break missingId;
            }

            id = R.id.re_guide_ai_voice_view;
            RelativeLayout reGuideAiVoiceView = ViewBindings.findChildViewById(rootView, id);
            if (reGuideAiVoiceView == null) {
                break missingId;
            }

            id = R.id.re_guide_height_view;
            RelativeLayout reGuideHeightView = ViewBindings.findChildViewById(rootView, id);
            if (reGuideHeightView == null) {
                break missingId;
            }

            id = R.id.re_guide_input_text;
            RelativeLayout reGuideInputText = ViewBindings.findChildViewById(rootView, id);
            if (reGuideInputText == null) {
                break missingId;
            }

            id = R.id.re_guide_input_view;
            RelativeLayout reGuideInputView = ViewBindings.findChildViewById(rootView, id);
            if (reGuideInputView == null) {
                break missingId;
            }

            id = R.id.re_guide_keybord;
            RelativeLayout reGuideKeybord = ViewBindings.findChildViewById(rootView, id);
            if (reGuideKeybord == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, because the child search cannot match the
            // root. Since id is left unchanged, no error message can ever name re_root.
            RelativeLayout reRoot = (RelativeLayout) rootView;

            id = R.id.tv_ai_tips;
            TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTips == null) {
                break missingId;
            }

            id = R.id.tv_guide_ai_voice_input_text;
            TextView tvGuideAiVoiceInputText = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideAiVoiceInputText == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed, so the constructor never receives
            // null.
            return new ActivityHomeAiChatBinding((RelativeLayout) rootView, emptyText, guideAiAudioInput,
                    guideAiChatList, guideAiCheckInputType, guideAiClose, guideAiInputView, guideAiPhoto,
                    guideAiSend, guidePagVoiceInputingLeft, homeAiChatEmptyBac, homeAiChatTopTranBac,
                    homeAiSetting, reChatTitle, reGuideAiVoiceInputing, reGuideAiVoiceView, reGuideHeightView,
                    reGuideInputText, reGuideInputView, reGuideKeybord, reRoot, tvAiTips,
                    tvGuideAiVoiceInputText);
        }
        // getResourceName converts the integer id into a name of the form package:id/entry for the
        // message. The exception type is NullPointerException, and the cause is an absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
