/*
 * Binds the notification_list_item layout, whose RelativeLayout root holds an attachment image, a
 * separator and two text views. inflate creates the tree and hands the root to bind. bind looks up
 * the four children in order, takes rlMainLayout from the root itself, and either returns a
 * binding with every field set or throws naming the first id not found. Callers keep the binding
 * and reach the views through its final fields.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgAttachment;

  @NonNull
  public final LinearLayoutCompat linSeparator;

  /**
   * This is the same object as rootView, since bind takes it from the root cast and not from a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final FontedTextView tvDateSince;

  @NonNull
  public final FontedTextView tvNotificationMessage;

  private NotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgAttachment, @NonNull LinearLayoutCompat linSeparator,
      @NonNull RelativeLayout rlMainLayout, @NonNull FontedTextView tvDateSince,
      @NonNull FontedTextView tvNotificationMessage) {
    this.rootView = rootView;
    this.imgAttachment = imgAttachment;
    this.linSeparator = linSeparator;
    this.rlMainLayout = rlMainLayout;
    this.tvDateSince = tvDateSince;
    this.tvNotificationMessage = tvNotificationMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when attachToParent is false. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      // The order here decides the error. If imgAttachment and tvDateSince are both missing, the
      // block stops at imgAttachment and only its name is reported.
      id = R.id.imgAttachment;
      AppCompatImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.linSeparator;
      LinearLayoutCompat linSeparator = ViewBindings.findChildViewById(rootView, id);
      if (linSeparator == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only if imgAttachment and linSeparator were
      // found. A root of the wrong type with both present throws ClassCastException before
      // tvDateSince is checked.
      RelativeLayout rlMainLayout = (RelativeLayout) rootView;

      id = R.id.tvDateSince;
      FontedTextView tvDateSince = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSince == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      FontedTextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      return new NotificationListItemBinding((RelativeLayout) rootView, imgAttachment, linSeparator,
          rlMainLayout, tvDateSince, tvNotificationMessage);
    }
    // For example, with every child present except tvNotificationMessage, id holds
    // R.id.tvNotificationMessage and the message ends with id/tvNotificationMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
