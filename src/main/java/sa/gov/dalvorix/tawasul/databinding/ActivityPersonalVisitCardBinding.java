/*
 * Holds typed references to the views of the personal visit card layout: a ScrollView root with
 * text fields, QR and ticket-id containers, and a nested attachments section. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up all seventeen child views by ID in
 * a fixed order, wraps the attachments view in its own AttachmentsLayoutBinding, and only then
 * calls the private constructor. A binding therefore exists only when every reference is non-null.
 * A missing ID ends in a NullPointerException that names it.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityPersonalVisitCardBinding implements ViewBinding {
  /**
   * rootView is the exact view passed to bind and is reachable only through getRoot, which returns
   * it already typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedTextView appointSerialTitle;

  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final LinearLayout linQr;

  @NonNull
  public final LinearLayout linTicketId;

  /**
   * Unlike the other fields, this is a binding rather than a view: it holds the references found
   * inside the included attachments section, so those widgets are reached through its own fields.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final FontedTextView requestItemStatus;

  @NonNull
  public final FontedTextView tvPvDate;

  @NonNull
  public final FontedTextView tvPvDept;

  @NonNull
  public final FontedTextView tvPvHeaderTicketId;

  @NonNull
  public final FontedTextView tvPvMobile;

  @NonNull
  public final FontedTextView tvPvReason;

  @NonNull
  public final FontedTextView tvPvRequesterName;

  @NonNull
  public final FontedTextView tvPvSsid;

  @NonNull
  public final FontedTextView tvPvSubDept;

  @NonNull
  public final FontedTextView tvPvTicketId;

  @NonNull
  public final FontedTextView tvPvVisitedEmployeeMobileNo;

  @NonNull
  public final FontedTextView tvPvVisitedPerson;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check, so
   * the public final fields never change after construction.
   */
  private ActivityPersonalVisitCardBinding(@NonNull ScrollView rootView,
      @NonNull FontedTextView appointSerialTitle, @NonNull ImageView imageViewQr,
      @NonNull LinearLayout linQr, @NonNull LinearLayout linTicketId,
      @NonNull AttachmentsLayoutBinding otherAttachment,
      @NonNull FontedTextView requestItemStatus, @NonNull FontedTextView tvPvDate,
      @NonNull FontedTextView tvPvDept, @NonNull FontedTextView tvPvHeaderTicketId,
      @NonNull FontedTextView tvPvMobile, @NonNull FontedTextView tvPvReason,
      @NonNull FontedTextView tvPvRequesterName, @NonNull FontedTextView tvPvSsid,
      @NonNull FontedTextView tvPvSubDept, @NonNull FontedTextView tvPvTicketId,
      @NonNull FontedTextView tvPvVisitedEmployeeMobileNo,
      @NonNull FontedTextView tvPvVisitedPerson) {
    this.rootView = rootView;
    this.appointSerialTitle = appointSerialTitle;
    this.imageViewQr = imageViewQr;
    this.linQr = linQr;
    this.linTicketId = linTicketId;
    this.otherAttachment = otherAttachment;
    this.requestItemStatus = requestItemStatus;
    this.tvPvDate = tvPvDate;
    this.tvPvDept = tvPvDept;
    this.tvPvHeaderTicketId = tvPvHeaderTicketId;
    this.tvPvMobile = tvPvMobile;
    this.tvPvReason = tvPvReason;
    this.tvPvRequesterName = tvPvRequesterName;
    this.tvPvSsid = tvPvSsid;
    this.tvPvSubDept = tvPvSubDept;
    this.tvPvTicketId = tvPvTicketId;
    this.tvPvVisitedEmployeeMobileNo = tvPvVisitedEmployeeMobileNo;
    this.tvPvVisitedPerson = tvPvVisitedPerson;
  }

  /**
   * Narrows the interface's View return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The root is built with no parent, so its layout_* attributes are not turned into layout
   * params; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ActivityPersonalVisitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalVisitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because inflating with attach
    // returns the parent instead of the new root, and bind needs the root. Passing parent still
    // lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_personal_visit_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the ID checks, the root's class must be ScrollView: the cast at construction throws
   * ClassCastException for any other root type, and it runs only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityPersonalVisitCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if tv_pv_reason is absent, the ten lookups
      // before it succeed, id is left at R.id.tv_pv_reason, and the error message names that
      // entry.
      id = R.id.appoint_serial_title;
      FontedTextView appointSerialTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointSerialTitle == null) {
        break missingId;
      }

      id = R.id.image_view_qr;
      ImageView imageViewQr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.lin_qr;
      LinearLayout linQr = ViewBindings.findChildViewById(rootView, id);
      if (linQr == null) {
        break missingId;
      }

      id = R.id.lin_ticket_id;
      LinearLayout linTicketId = ViewBindings.findChildViewById(rootView, id);
      if (linTicketId == null) {
        break missingId;
      }

      id = R.id.other_attachment;
      // Found as a plain View because its concrete type comes from the included layout; it must be
      // non-null before it is handed to the nested bind.
      View otherAttachment = ViewBindings.findChildViewById(rootView, id);
      if (otherAttachment == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once and skips the message built
      // below.
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      id = R.id.request_item_status;
      FontedTextView requestItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_pv_date;
      FontedTextView tvPvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDate == null) {
        break missingId;
      }

      id = R.id.tv_pv_dept;
      FontedTextView tvPvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDept == null) {
        break missingId;
      }

      id = R.id.tv_pv_header_ticket_id;
      FontedTextView tvPvHeaderTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvPvHeaderTicketId == null) {
        break missingId;
      }

      id = R.id.tv_pv_mobile;
      FontedTextView tvPvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvPvMobile == null) {
        break missingId;
      }

      id = R.id.tv_pv_reason;
      FontedTextView tvPvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPvReason == null) {
        break missingId;
      }

      id = R.id.tv_pv_requester_name;
      FontedTextView tvPvRequesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPvRequesterName == null) {
        break missingId;
      }

      id = R.id.tv_pv_ssid;
      FontedTextView tvPvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvPvSsid == null) {
        break missingId;
      }

      id = R.id.tv_pv_sub_dept;
      FontedTextView tvPvSubDept = ViewBindings.findChildViewById(rootView, id);
      if (tvPvSubDept == null) {
        break missingId;
      }

      id = R.id.tv_pv_ticket_id;
      FontedTextView tvPvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvPvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_pv_visited_employee_mobile_no;
      FontedTextView tvPvVisitedEmployeeMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPvVisitedEmployeeMobileNo == null) {
        break missingId;
      }

      id = R.id.tv_pv_visited_person;
      FontedTextView tvPvVisitedPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPvVisitedPerson == null) {
        break missingId;
      }

      return new ActivityPersonalVisitCardBinding((ScrollView) rootView, appointSerialTitle,
          imageViewQr, linQr, linTicketId, binding_otherAttachment, requestItemStatus, tvPvDate,
          tvPvDept, tvPvHeaderTicketId, tvPvMobile, tvPvReason, tvPvRequesterName, tvPvSsid,
          tvPvSubDept, tvPvTicketId, tvPvVisitedEmployeeMobileNo, tvPvVisitedPerson);
    }
    // getResourceName turns the integer ID into its full name of the form package:id/entry, so the
    // message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
