/*
 * Binds the splash layout: a RelativeLayout root with a FontedTextView, three ImageViews, a
 * LinearLayout and a ProgressBar. inflate builds the tree and delegates to bind, which searches
 * for the six children by id in a fixed order. It builds the holder only when all six are found,
 * so each public field is non-null. Failure raises a NullPointerException that names the first
 * missing id.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedTextView empty;

  @NonNull
  public final ImageView imgSplashLogoLeft;

  @NonNull
  public final ImageView imgSplashLogoRight;

  @NonNull
  public final ImageView imgSplashLogoTitle;

  @NonNull
  public final LinearLayout linSeparetor;

  @NonNull
  public final ProgressBar splashProgress;

  /**
   * Private; bind is the only caller, so only views that have already been found reach these
   * fields.
   */
  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull FontedTextView empty,
      @NonNull ImageView imgSplashLogoLeft, @NonNull ImageView imgSplashLogoRight,
      @NonNull ImageView imgSplashLogoTitle, @NonNull LinearLayout linSeparetor,
      @NonNull ProgressBar splashProgress) {
    this.rootView = rootView;
    this.empty = empty;
    this.imgSplashLogoLeft = imgSplashLogoLeft;
    this.imgSplashLogoRight = imgSplashLogoRight;
    this.imgSplashLogoTitle = imgSplashLogoTitle;
    this.linSeparetor = linSeparetor;
    this.splashProgress = splashProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the splash root is returned; the parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The checks run in this order, and the first one that fails ends the search, so later ids are
    // never looked up.
    missingId: {
      id = R.id.empty;
      FontedTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.img_splash_logo_left;
      ImageView imgSplashLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogoLeft == null) {
        break missingId;
      }

      id = R.id.img_splash_logo_right;
      ImageView imgSplashLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogoRight == null) {
        break missingId;
      }

      id = R.id.img_splash_logo_title;
      ImageView imgSplashLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogoTitle == null) {
        break missingId;
      }

      id = R.id.lin_separetor;
      LinearLayout linSeparetor = ViewBindings.findChildViewById(rootView, id);
      if (linSeparetor == null) {
        break missingId;
      }

      id = R.id.splash_progress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, even though all six
      // children were found.
      return new SplashBinding((RelativeLayout) rootView, empty, imgSplashLogoLeft,
          imgSplashLogoRight, imgSplashLogoTitle, linSeparetor, splashProgress);
    }
    // If only splash_progress is absent, id still holds R.id.splash_progress, so the message ends
    // in "<package>:id/splash_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
