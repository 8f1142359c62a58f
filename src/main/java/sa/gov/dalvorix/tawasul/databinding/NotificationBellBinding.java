/*
 * Binds the notification_bell layout: a ConstraintLayout root with a background image view, a
 * CardView counter and a TextView for the count. inflate creates the tree and passes the root to
 * bind, which looks up the three children in a fixed order and builds the binding only when all
 * are present. Otherwise the first missing id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class NotificationBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView notificationBackground;

  @NonNull
  public final CardView notificationCounter;

  @NonNull
  public final TextView tvNotificationCount;

  private NotificationBellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView notificationBackground,
      @NonNull CardView notificationCounter, @NonNull TextView tvNotificationCount) {
    this.rootView = rootView;
    this.notificationBackground = notificationBackground;
    this.notificationCounter = notificationCounter;
    this.tvNotificationCount = tvNotificationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.notification_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBellBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      id = R.id.notification_background;
      // The lookups run in the order background, counter, count, and the first null ends the
      // block. So when both the counter and the count are absent, the error names only
      // notification_counter.
      AppCompatImageView notificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackground == null) {
        break missingId;
      }

      id = R.id.notification_counter;
      CardView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      // findChildViewById searches all descendants of the root, not the root itself, so this
      // TextView is found even if it sits inside the CardView.
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a root of the wrong type would be.
      return new NotificationBellBinding((ConstraintLayout) rootView, notificationBackground,
          notificationCounter, tvNotificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
