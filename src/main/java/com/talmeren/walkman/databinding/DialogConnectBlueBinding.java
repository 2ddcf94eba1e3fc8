/*
 * Gives typed access to a dialog layout whose RelativeLayout root holds an image, a LinearLayout
 * container and three text views. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout and passes its root to bind. bind resolves the five children by id,
 * stopping at the first one that is missing, and only a fully resolved set reaches the private
 * constructor. Callers then read the public fields, or use getRoot to place the whole tree.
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

public final class DialogConnectBlueBinding implements ViewBinding {
  /**
   * bind fills this with a cast to RelativeLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imConnectBlueTop;

  @NonNull
  public final LinearLayout linBottomView;

  @NonNull
  public final TextView openBlue;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvTitle;

  private DialogConnectBlueBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imConnectBlueTop, @NonNull LinearLayout linBottomView,
      @NonNull TextView openBlue, @NonNull TextView tvConnectText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imConnectBlueTop = imConnectBlueTop;
    this.linBottomView = linBottomView;
    this.openBlue = openBlue;
    this.tvConnectText = tvConnectText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root instead of the parent.
    // addView then attaches it only on request, and attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_connect_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBlueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and each one records its id first, so a break leaves id
    // naming the first missing child.
    missingId: {
      id = R.id.im_connect_blue_top;
      ImageView imConnectBlueTop = ViewBindings.findChildViewById(rootView, id);
      if (imConnectBlueTop == null) {
        break missingId;
      }

      // This is a container bound as LinearLayout; a view with this id but of a different class
      // would fail the typed assignment.
      id = R.id.lin_bottom_view;
      LinearLayout linBottomView = ViewBindings.findChildViewById(rootView, id);
      if (linBottomView == null) {
        break missingId;
      }

      id = R.id.open_blue;
      TextView openBlue = ViewBindings.findChildViewById(rootView, id);
      if (openBlue == null) {
        break missingId;
      }

      id = R.id.tv_connect_text;
      TextView tvConnectText = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectText == null) {
        break missingId;
      }

      // Other layouts use the same id. The search only covers views under this root, so each
      // binding gets its own title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConnectBlueBinding((RelativeLayout) rootView, imConnectBlueTop,
          linBottomView, openBlue, tvConnectText, tvTitle);
    }
    // This resolves the recorded id to its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
