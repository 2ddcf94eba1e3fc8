/*
 * Wraps the fragment_university_detail_tab layout in a holder with ten required child views: two
 * marquee rows, two RelativeLayouts, a CircleImageView, a tab LinearLayout, and four text views,
 * one of them a MarqueeText. Both inflate overloads end in bind, which looks up each child in a
 * fixed order and builds the holder only when every lookup succeeds. A missing child stops the
 * lookups at once and raises a NullPointerException naming that resource. Callers reach the views
 * through the public final fields, which never change after construction.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;
import com.talmeren.walkman.lding.widget.funny.MarqueeText;

/**
 * Each instance holds one inflated tree, so two inflates give two independent sets of views.
 */
public final class FragmentUniversityDetailTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linMarqueeOne;

  @NonNull
  public final LinearLayout linMarqueeTwo;

  @NonNull
  public final RelativeLayout reRoute;

  @NonNull
  public final RelativeLayout reTabTwo;

  @NonNull
  public final CircleImageView scenicIm;

  @NonNull
  public final LinearLayout tabOne;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvTabOneTitle;

  @NonNull
  public final TextView tvTabTwoContent;

  @NonNull
  public final MarqueeText tvTabTwoTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentUniversityDetailTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linMarqueeOne, @NonNull LinearLayout linMarqueeTwo,
      @NonNull RelativeLayout reRoute, @NonNull RelativeLayout reTabTwo,
      @NonNull CircleImageView scenicIm, @NonNull LinearLayout tabOne, @NonNull TextView tvCopyright,
      @NonNull AppCompatTextView tvTabOneTitle, @NonNull TextView tvTabTwoContent,
      @NonNull MarqueeText tvTabTwoTitle) {
    this.rootView = rootView;
    this.linMarqueeOne = linMarqueeOne;
    this.linMarqueeTwo = linMarqueeTwo;
    this.reRoute = reRoute;
    this.reTabTwo = reTabTwo;
    this.scenicIm = scenicIm;
    this.tabOne = tabOne;
    this.tvCopyright = tvCopyright;
    this.tvTabOneTitle = tvTabOneTitle;
    this.tvTabTwoContent = tvTabTwoContent;
    this.tvTabTwoTitle = tvTabTwoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversityDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach getRoot() and layout params come
    // from the root element alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversityDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and done by hand below. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_university_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversityDetailTabBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks to the same exit, and id always holds the last resource tried. For
    // example, if lin_marquee_one and lin_marquee_two are found but re_route is not, the message
    // names re_route and the seven later views are never looked up.
    missingId: {
      id = R.id.lin_marquee_one;
      // findChildViewById searches below rootView, not rootView itself, and the result is cast to
      // the declared type, so a view of the wrong class under that id fails with
      // ClassCastException.
      LinearLayout linMarqueeOne = ViewBindings.findChildViewById(rootView, id);
      if (linMarqueeOne == null) {
        break missingId;
      }

      id = R.id.lin_marquee_two;
      LinearLayout linMarqueeTwo = ViewBindings.findChildViewById(rootView, id);
      if (linMarqueeTwo == null) {
        break missingId;
      }

      id = R.id.re_route;
      RelativeLayout reRoute = ViewBindings.findChildViewById(rootView, id);
      if (reRoute == null) {
        break missingId;
      }

      id = R.id.re_tab_two;
      RelativeLayout reTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (reTabTwo == null) {
        break missingId;
      }

      id = R.id.scenic_im;
      CircleImageView scenicIm = ViewBindings.findChildViewById(rootView, id);
      if (scenicIm == null) {
        break missingId;
      }

      id = R.id.tab_one;
      LinearLayout tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_tab_one_title;
      AppCompatTextView tvTabOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_two_content;
      TextView tvTabTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwoContent == null) {
        break missingId;
      }

      id = R.id.tv_tab_two_title;
      MarqueeText tvTabTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwoTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, which is what lets every field be marked
      // @NonNull.
      return new FragmentUniversityDetailTabBinding((RelativeLayout) rootView, linMarqueeOne,
          linMarqueeTwo, reRoute, reTabTwo, scenicIm, tabOne, tvCopyright, tvTabOneTitle,
          tvTabTwoContent, tvTabTwoTitle);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
