/*
 * Binds the tawasul_waiting_dialog layout: a RelativeLayout root with two ImageViews, a
 * ProgressBar and a FontedTextView for a message. inflate builds the tree and passes it to bind,
 * which requires all four children. The two image ids are the same ones the splash binding uses,
 * but each bind searches only under the root it is given, so the two layouts do not interfere.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class TawasulWaitingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSplashLogoLeft;

  @NonNull
  public final ImageView imgSplashLogoRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FontedTextView waitingDialogTvMessage;

  private TawasulWaitingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSplashLogoLeft, @NonNull ImageView imgSplashLogoRight,
      @NonNull ProgressBar progress, @NonNull FontedTextView waitingDialogTvMessage) {
    this.rootView = rootView;
    this.imgSplashLogoLeft = imgSplashLogoLeft;
    this.imgSplashLogoRight = imgSplashLogoRight;
    this.progress = progress;
    this.waitingDialogTvMessage = waitingDialogTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TawasulWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog view is returned detached and keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TawasulWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it, while attachToRoot false
    // makes the call return the dialog root itself.
    View root = inflater.inflate(R.layout.tawasul_waiting_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TawasulWaitingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookups follow this order, and the first miss stops the search; with both progress and
    // the message view missing, progress is reported.
    missingId: {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.waiting_dialog_tv_message;
      FontedTextView waitingDialogTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogTvMessage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after all four
      // lookups.
      return new TawasulWaitingDialogBinding((RelativeLayout) rootView, imgSplashLogoLeft,
          imgSplashLogoRight, progress, waitingDialogTvMessage);
    }
    // If the message view alone is absent, the exception reads "Missing required view with ID:
    // <package>:id/waiting_dialog_tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
