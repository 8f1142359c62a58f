/*
 * Binds the personal_visit_list_item layout: a RelativeLayout root with twelve required children,
 * grouped into icon, number, sender and status views. inflate builds the tree and passes its root
 * to bind, which looks up each child below the root in turn. Only when all twelve are found does
 * it cast the root and call the private constructor, so a returned binding has every field set.
 * The first missing child ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package sa.gov.dalvorix.tawasul.databinding;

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

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class PersonalVisitListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView requestItemIcon;

  @NonNull
  public final TextView requestItemIconDate;

  @NonNull
  public final LinearLayout requestItemIconLyt;

  @NonNull
  public final FontedTextView requestItemIconText;

  @NonNull
  public final LinearLayout requestItemNumber;

  @NonNull
  public final FontedTextView requestItemNumberTitle;

  @NonNull
  public final TextView requestItemNumberValue;

  @NonNull
  public final LinearLayout requestItemSenderUser;

  @NonNull
  public final FontedTextView requestItemSenderUserTitle;

  @NonNull
  public final FontedTextView requestItemSenderUserValue;

  @NonNull
  public final FontedTextView requestItemStatus;

  @NonNull
  public final FontedTextView requestItemStatusValue;

  /**
   * This takes the root and the twelve children in the order the fields are declared. bind passes
   * them by position, so adding or removing a view means changing the parameters, the assignments
   * and the call in bind together.
   */
  private PersonalVisitListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView requestItemIcon, @NonNull TextView requestItemIconDate,
      @NonNull LinearLayout requestItemIconLyt, @NonNull FontedTextView requestItemIconText,
      @NonNull LinearLayout requestItemNumber, @NonNull FontedTextView requestItemNumberTitle,
      @NonNull TextView requestItemNumberValue, @NonNull LinearLayout requestItemSenderUser,
      @NonNull FontedTextView requestItemSenderUserTitle,
      @NonNull FontedTextView requestItemSenderUserValue,
      @NonNull FontedTextView requestItemStatus, @NonNull FontedTextView requestItemStatusValue) {
    this.rootView = rootView;
    this.requestItemIcon = requestItemIcon;
    this.requestItemIconDate = requestItemIconDate;
    this.requestItemIconLyt = requestItemIconLyt;
    this.requestItemIconText = requestItemIconText;
    this.requestItemNumber = requestItemNumber;
    this.requestItemNumberTitle = requestItemNumberTitle;
    this.requestItemNumberValue = requestItemNumberValue;
    this.requestItemSenderUser = requestItemSenderUser;
    this.requestItemSenderUserTitle = requestItemSenderUserTitle;
    this.requestItemSenderUserValue = requestItemSenderUserValue;
    this.requestItemStatus = requestItemStatus;
    this.requestItemStatusValue = requestItemStatusValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalVisitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalVisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With a parent, the root gets layout
    // params for that parent type whether or not it is attached.
    View root = inflater.inflate(R.layout.personal_visit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalVisitListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      // Each lookup must succeed before the next is tried. With twelve checks in sequence, the
      // reported id is the earliest missing one in this order, not necessarily the only one.
      id = R.id.request_item_icon;
      ImageView requestItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIcon == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable asks for. If the view with this id is
      // not a TextView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.request_item_icon_date;
      TextView requestItemIconDate = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIconDate == null) {
        break missingId;
      }

      id = R.id.request_item_icon_lyt;
      LinearLayout requestItemIconLyt = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIconLyt == null) {
        break missingId;
      }

      id = R.id.request_item_icon_text;
      FontedTextView requestItemIconText = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIconText == null) {
        break missingId;
      }

      // Each container and its title and value children are looked up separately against the root.
      // The children are found at any depth, so they need not be direct children of the root.
      id = R.id.request_item_number;
      LinearLayout requestItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (requestItemNumber == null) {
        break missingId;
      }

      id = R.id.request_item_number_title;
      FontedTextView requestItemNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestItemNumberTitle == null) {
        break missingId;
      }

      id = R.id.request_item_number_value;
      TextView requestItemNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (requestItemNumberValue == null) {
        break missingId;
      }

      id = R.id.request_item_sender_user;
      LinearLayout requestItemSenderUser = ViewBindings.findChildViewById(rootView, id);
      if (requestItemSenderUser == null) {
        break missingId;
      }

      id = R.id.request_item_sender_user_title;
      FontedTextView requestItemSenderUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestItemSenderUserTitle == null) {
        break missingId;
      }

      id = R.id.request_item_sender_user_value;
      FontedTextView requestItemSenderUserValue = ViewBindings.findChildViewById(rootView, id);
      if (requestItemSenderUserValue == null) {
        break missingId;
      }

      // For example, if every view through request_item_sender_user_value exists but
      // request_item_status does not, the block breaks here with id equal to
      // R.id.request_item_status.
      id = R.id.request_item_status;
      FontedTextView requestItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestItemStatus == null) {
        break missingId;
      }

      id = R.id.request_item_status_value;
      FontedTextView requestItemStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (requestItemStatusValue == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException only when every child is present.
      return new PersonalVisitListItemBinding((RelativeLayout) rootView, requestItemIcon,
          requestItemIconDate, requestItemIconLyt, requestItemIconText, requestItemNumber,
          requestItemNumberTitle, requestItemNumberValue, requestItemSenderUser,
          requestItemSenderUserTitle, requestItemSenderUserValue, requestItemStatus,
          requestItemStatusValue);
    }
    // Continuing that example, getResourceName turns R.id.request_item_status into a name ending
    // in id/request_item_status, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
