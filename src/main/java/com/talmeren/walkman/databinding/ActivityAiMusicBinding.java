/*
 * Binds the activity_ai_music layout. inflate builds the tree and passes its root to bind, which
 * finds eight children by id in a fixed order. bind throws on the first one missing and otherwise
 * returns an object whose public final fields expose those views. The root must be a
 * RelativeLayout; it is cast once for the private root field and once more as reRoot, so both
 * refer to the same view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.textview.AppFontTextView;

/**
 * Ai云音乐
 */
public final class ActivityAiMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiMusicBack;

  @NonNull
  public final RecyclerView aiMusicList;

  /**
   * aiMusicList and aiMusicListH are two separate RecyclerViews with separate ids, and bind
   * requires both.
   */
  @NonNull
  public final RecyclerView aiMusicListH;

  @NonNull
  public final AppFontTextView aiMusicTitle;

  @NonNull
  public final RelativeLayout reListTitle;

  @NonNull
  public final RelativeLayout reListTitleH;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvListTitleH;

  /**
   * Private constructor, reached only from bind once every view is known to be non-null.
   */
  private ActivityAiMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiMusicBack,
      @NonNull RecyclerView aiMusicList, @NonNull RecyclerView aiMusicListH,
      @NonNull AppFontTextView aiMusicTitle, @NonNull RelativeLayout reListTitle,
      @NonNull RelativeLayout reListTitleH, @NonNull RelativeLayout reRoot,
      @NonNull TextView tvListTitle, @NonNull TextView tvListTitleH) {
    this.rootView = rootView;
    this.aiMusicBack = aiMusicBack;
    this.aiMusicList = aiMusicList;
    this.aiMusicListH = aiMusicListH;
    this.aiMusicTitle = aiMusicTitle;
    this.reListTitle = reListTitle;
    this.reListTitleH = reListTitleH;
    this.reRoot = reRoot;
    this.tvListTitle = tvListTitle;
    this.tvListTitleH = tvListTitleH;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view that was given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the root then carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params. Attaching is left
    // to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks out of this block and skips the return. id still holds
    // the id of that lookup, and the message after the block reports it.
    missingId: {
      id = R.id.ai_music_back;
      ImageView aiMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicBack == null) {
        break missingId;
      }

      id = R.id.ai_music_list;
      RecyclerView aiMusicList = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicList == null) {
        break missingId;
      }

      id = R.id.ai_music_list_h;
      RecyclerView aiMusicListH = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicListH == null) {
        break missingId;
      }

      id = R.id.ai_music_title;
      AppFontTextView aiMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicTitle == null) {
        break missingId;
      }

      id = R.id.re_list_title;
      RelativeLayout reListTitle = ViewBindings.findChildViewById(rootView, id);
      if (reListTitle == null) {
        break missingId;
      }

      id = R.id.re_list_title_h;
      RelativeLayout reListTitleH = ViewBindings.findChildViewById(rootView, id);
      if (reListTitleH == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a RelativeLayout
      // throws ClassCastException before tv_list_title and tv_list_title_h are searched.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_title_h;
      TextView tvListTitleH = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitleH == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded.
      return new ActivityAiMusicBinding((RelativeLayout) rootView, aiMusicBack, aiMusicList,
          aiMusicListH, aiMusicTitle, reListTitle, reListTitleH, reRoot, tvListTitle, tvListTitleH);
    }
    // getResourceName gives the full resource name of the first missing id in lookup order, e.g.
    // one ending in id/ai_music_back if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
