/*
 * Binds one row of the list_item_requests layout, a RelativeLayout root with fifteen required
 * children. These include an appointment button, an icon with its date and text, labelled number
 * and sender groups, and several status and subject text views. The inflate overloads create the
 * row and pass its root to bind. bind looks up each child by id in declaration order, leaves the
 * labelled block at the first miss, and throws naming that id. When every child is found, the
 * private constructor copies them into public final fields. Callers then set text and listeners
 * through those fields and reach the whole row through getRoot.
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

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ListItemRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared type must match the view class given in the layout, since the generic
   * lookup casts without checking and a mismatch throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final FontedButton btnAppointment;

  @NonNull
  public final ImageView requestItemIcon;

  /**
   * Typed as plain TextView while most neighbouring text views are FontedTextView, so code written
   * for FontedTextView cannot be used on it without changing the layout.
   */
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

  /**
   * Also a plain TextView; of all the text views in this row, only this one and
   * requestItemIconDate are not FontedTextView.
   */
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

  @NonNull
  public final FontedTextView requestItemSubjectValue;

  @NonNull
  public final FontedTextView requestSubjectStatus;

  /**
   * The constructor is private, so every instance comes from bind, and every field has already
   * passed a null check.
   */
  private ListItemRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull FontedButton btnAppointment, @NonNull ImageView requestItemIcon,
      @NonNull TextView requestItemIconDate, @NonNull LinearLayout requestItemIconLyt,
      @NonNull FontedTextView requestItemIconText, @NonNull LinearLayout requestItemNumber,
      @NonNull FontedTextView requestItemNumberTitle, @NonNull TextView requestItemNumberValue,
      @NonNull LinearLayout requestItemSenderUser,
      @NonNull FontedTextView requestItemSenderUserTitle,
      @NonNull FontedTextView requestItemSenderUserValue, @NonNull FontedTextView requestItemStatus,
      @NonNull FontedTextView requestItemStatusValue,
      @NonNull FontedTextView requestItemSubjectValue,
      @NonNull FontedTextView requestSubjectStatus) {
    this.rootView = rootView;
    this.btnAppointment = btnAppointment;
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
    this.requestItemSubjectValue = requestItemSubjectValue;
    this.requestSubjectStatus = requestSubjectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent while attachToRoot is false lets the row take layout params that
    // suit that container without being added to it; attachToParent must be false if parent is
    // null, or addView throws.
    View root = inflater.inflate(R.layout.list_item_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequestsBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen checks follow the field order, and id always holds the id of the check currently
    // running, which is the value the error path reads after a break.
    missingId: {
      id = R.id.btn_appointment;
      FontedButton btnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.request_item_icon;
      ImageView requestItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIcon == null) {
        break missingId;
      }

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

      id = R.id.request_item_number;
      // requestItemNumber is a container; its title and value children are looked up separately
      // from rootView, not through this LinearLayout.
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

      id = R.id.request_item_status;
      // If both request_item_status and request_subject_status are absent, the search stops here,
      // so the message names request_item_status and the later id is never checked.
      FontedTextView requestItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestItemStatus == null) {
        break missingId;
      }

      id = R.id.request_item_status_value;
      FontedTextView requestItemStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (requestItemStatusValue == null) {
        break missingId;
      }

      id = R.id.request_item_subject_value;
      FontedTextView requestItemSubjectValue = ViewBindings.findChildViewById(rootView, id);
      if (requestItemSubjectValue == null) {
        break missingId;
      }

      id = R.id.request_subject_status;
      FontedTextView requestSubjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestSubjectStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all fifteen lookups succeed, so a root of the
      // wrong type reports a ClassCastException, not a missing id.
      return new ListItemRequestsBinding((RelativeLayout) rootView, btnAppointment, requestItemIcon,
          requestItemIconDate, requestItemIconLyt, requestItemIconText, requestItemNumber,
          requestItemNumberTitle, requestItemNumberValue, requestItemSenderUser,
          requestItemSenderUserTitle, requestItemSenderUserValue, requestItemStatus,
          requestItemStatusValue, requestItemSubjectValue, requestSubjectStatus);
    }
    // A single exception reports only one missing id, so a layout missing several views shows them
    // one at a time as each is added back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
