/*
 * Holds typed references to the views of the fragment_guide_audio_detail_tab layout, whose root is
 * a RelativeLayout. Both inflate overloads build the view tree from that layout and hand its root
 * to bind. bind looks up fourteen child views by id and only then calls the private constructor,
 * so every public field is set once and, being final, never changes. Callers reach the tree
 * through getRoot and the fields. If the layout lacks any of the ids, bind throws instead of
 * returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentGuideAudioDetailTabBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot typed as RelativeLayout rather than
   * plain View.
   */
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
  public final ImageView scenicIm;

  @NonNull
  public final LinearLayout tabOne;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvImg1;

  @NonNull
  public final TextView tvIssue;

  /**
   * The only field typed as AppCompatTextView. bind assigns its lookup to that type, so a view at
   * this id that is not an AppCompatTextView fails with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView tvTabOneTitle;

  @NonNull
  public final TextView tvTabTwoContent;

  @NonNull
  public final TextView tvTabTwoTitle;

  @NonNull
  public final TextView tvUploadImg;

  /**
   * Private, so a binding exists only after bind has found every view; the arguments are stored
   * without further checks.
   */
  private FragmentGuideAudioDetailTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linMarqueeOne, @NonNull LinearLayout linMarqueeTwo,
      @NonNull RelativeLayout reRoute, @NonNull RelativeLayout reTabTwo,
      @NonNull ImageView scenicIm, @NonNull LinearLayout tabOne, @NonNull TextView tvCopyright,
      @NonNull TextView tvImg, @NonNull TextView tvImg1, @NonNull TextView tvIssue,
      @NonNull AppCompatTextView tvTabOneTitle, @NonNull TextView tvTabTwoContent,
      @NonNull TextView tvTabTwoTitle, @NonNull TextView tvUploadImg) {
    this.rootView = rootView;
    this.linMarqueeOne = linMarqueeOne;
    this.linMarqueeTwo = linMarqueeTwo;
    this.reRoute = reRoute;
    this.reTabTwo = reTabTwo;
    this.scenicIm = scenicIm;
    this.tabOne = tabOne;
    this.tvCopyright = tvCopyright;
    this.tvImg = tvImg;
    this.tvImg1 = tvImg1;
    this.tvIssue = tvIssue;
    this.tvTabOneTitle = tvTabOneTitle;
    this.tvTabTwoContent = tvTabTwoContent;
    this.tvTabTwoTitle = tvTabTwoTitle;
    this.tvUploadImg = tvUploadImg;
  }

  /**
   * Returns the same root on every call, the view that holds all the fields below it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place it in a hierarchy.
   */
  @NonNull
  public static FragmentGuideAudioDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAudioDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, which keeps attachment under the explicit step below.
    View root = inflater.inflate(R.layout.fragment_guide_audio_detail_tab, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws here even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a RelativeLayout with all fourteen
   * ids somewhere below it.
   */
  @NonNull
  public static FragmentGuideAudioDetailTabBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported. For example, if lin_marquee_one and lin_marquee_two are both absent, the message
    // names lin_marquee_one.
    missingId: {
      id = R.id.lin_marquee_one;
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
      ImageView scenicIm = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_img1;
      TextView tvImg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvImg1 == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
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
      TextView tvTabTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast to RelativeLayout happens here,
      // so a root of another type fails with ClassCastException only after its children were
      // found.
      return new FragmentGuideAudioDetailTabBinding((RelativeLayout) rootView, linMarqueeOne,
          linMarqueeTwo, reRoute, reTabTwo, scenicIm, tabOne, tvCopyright, tvImg, tvImg1, tvIssue,
          tvTabOneTitle, tvTabTwoContent, tvTabTwoTitle, tvUploadImg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, for example one ending in id/tv_issue, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
