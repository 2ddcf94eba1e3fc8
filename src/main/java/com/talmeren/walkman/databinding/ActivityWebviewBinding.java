/*
 * Wraps the activity_webview layout so callers get the title include, the progress bar and the web
 * container as typed fields, without their own findViewById calls. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the instance or throws a NullPointerException naming the first id it
 * did not find. Callers then hand getRoot to the activity as its content.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included title layout, not a raw view;
   * IncludeUserAgreementBinding.bind fills its fields from the in_title view.
   */
  @NonNull
  public final IncludeUserAgreementBinding inTitle;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout webLoad;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeUserAgreementBinding inTitle, @NonNull ProgressBar progressbar,
      @NonNull FrameLayout webLoad) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.progressbar = progressbar;
    this.webLoad = webLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters resolve against it; the
   * inflater never attaches. addView attaches when attachToParent is true, so a null parent with
   * true throws NullPointerException after inflation.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is set before every lookup, so after a break it holds the view that was absent. For
    // example, if the progress bar is missing, id ends as R.id.progressbar and the message ends
    // with that resource name.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested bind runs only after in_title was found, so it never receives null.
      IncludeUserAgreementBinding binding_inTitle = IncludeUserAgreementBinding.bind(inTitle);

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.web_load;
      FrameLayout webLoad = ViewBindings.findChildViewById(rootView, id);
      if (webLoad == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_inTitle, progressbar,
          webLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
