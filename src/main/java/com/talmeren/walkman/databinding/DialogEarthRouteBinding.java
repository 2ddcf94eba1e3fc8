/*
 * Binds the dialog_earth_route layout to typed fields: a check box, two text views, a close image
 * and two LinearLayouts under a RelativeLayout root. inflate builds the tree and hands it to bind,
 * which finds each child by id in turn and only then calls the private constructor. When a view is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogEarthRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOval;

  @NonNull
  public final TextView earthMessage;

  @NonNull
  public final ImageView imCloseRoute;

  @NonNull
  public final LinearLayout linBottomView;

  @NonNull
  public final LinearLayout linCheck;

  @NonNull
  public final TextView openEarth;

  private DialogEarthRouteBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOval,
      @NonNull TextView earthMessage, @NonNull ImageView imCloseRoute,
      @NonNull LinearLayout linBottomView, @NonNull LinearLayout linCheck,
      @NonNull TextView openEarth) {
    this.rootView = rootView;
    this.cbOval = cbOval;
    this.earthMessage = earthMessage;
    this.imCloseRoute = imCloseRoute;
    this.linBottomView = linBottomView;
    this.linCheck = linCheck;
    this.openEarth = openEarth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarthRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root's layout attributes from the XML
    // stay unapplied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarthRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the layout root; attaching is a separate
    // step, so a true flag with a null parent reaches addView on null.
    View view = inflater.inflate(R.layout.dialog_earth_route, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogEarthRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id before searching, so a later break reports the failing view; for
    // example, a missing lin_check leaves R.id.lin_check in id even though four earlier views were
    // found.
    missingId: {
      id = R.id.cb_oval;
      CheckBox cbOval = ViewBindings.findChildViewById(rootView, id);
      if (cbOval == null) {
        break missingId;
      }

      id = R.id.earth_message;
      TextView earthMessage = ViewBindings.findChildViewById(rootView, id);
      if (earthMessage == null) {
        break missingId;
      }

      id = R.id.im_close_route;
      ImageView imCloseRoute = ViewBindings.findChildViewById(rootView, id);
      if (imCloseRoute == null) {
        break missingId;
      }

      id = R.id.lin_bottom_view;
      LinearLayout linBottomView = ViewBindings.findChildViewById(rootView, id);
      if (linBottomView == null) {
        break missingId;
      }

      id = R.id.lin_check;
      LinearLayout linCheck = ViewBindings.findChildViewById(rootView, id);
      if (linCheck == null) {
        break missingId;
      }

      id = R.id.open_earth;
      TextView openEarth = ViewBindings.findChildViewById(rootView, id);
      if (openEarth == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the root to be a
      // RelativeLayout.
      return new DialogEarthRouteBinding((RelativeLayout) rootView, cbOval, earthMessage,
          imCloseRoute, linBottomView, linCheck, openEarth);
    }
    // Resolves the leftover id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
