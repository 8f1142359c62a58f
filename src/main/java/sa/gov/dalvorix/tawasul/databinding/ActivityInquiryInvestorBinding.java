/*
 * Wraps the layout R.layout.activity_inquiry_investor and exposes its ScrollView root as typed
 * fields, along with one submit button, eleven text fields and two LinearLayoutCompat containers.
 * Callers get an instance only through inflate or bind. inflate builds the view tree and hands its
 * root to bind, bind looks up every child by id, and the private constructor stores what bind
 * found. Every field is final and set once, so a view swapped into the tree after binding is not
 * reflected here.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityInquiryInvestorBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It can only be read through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedButton btnSubmit;

  @NonNull
  public final FontedEditText edtBody;

  @NonNull
  public final FontedEditText edtEmail;

  @NonNull
  public final FontedEditText edtInquiryEmail;

  @NonNull
  public final FontedEditText edtMobileNo;

  @NonNull
  public final FontedEditText edtName;

  @NonNull
  public final FontedEditText edtReply;

  @NonNull
  public final FontedEditText edtSubject;

  @NonNull
  public final FontedEditText edtTicketDate;

  @NonNull
  public final FontedEditText edtTicketId;

  @NonNull
  public final FontedEditText edtTicketIdValue;

  @NonNull
  public final FontedEditText edtTicketStatus;

  @NonNull
  public final LinearLayoutCompat linDetails;

  @NonNull
  public final LinearLayoutCompat linInquiry;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that none of
   * these views is null.
   */
  private ActivityInquiryInvestorBinding(@NonNull ScrollView rootView, @NonNull FontedButton btnSubmit,
      @NonNull FontedEditText edtBody, @NonNull FontedEditText edtEmail,
      @NonNull FontedEditText edtInquiryEmail, @NonNull FontedEditText edtMobileNo,
      @NonNull FontedEditText edtName, @NonNull FontedEditText edtReply,
      @NonNull FontedEditText edtSubject, @NonNull FontedEditText edtTicketDate,
      @NonNull FontedEditText edtTicketId, @NonNull FontedEditText edtTicketIdValue,
      @NonNull FontedEditText edtTicketStatus, @NonNull LinearLayoutCompat linDetails,
      @NonNull LinearLayoutCompat linInquiry) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtBody = edtBody;
    this.edtEmail = edtEmail;
    this.edtInquiryEmail = edtInquiryEmail;
    this.edtMobileNo = edtMobileNo;
    this.edtName = edtName;
    this.edtReply = edtReply;
    this.edtSubject = edtSubject;
    this.edtTicketDate = edtTicketDate;
    this.edtTicketId = edtTicketId;
    this.edtTicketIdValue = edtTicketIdValue;
    this.edtTicketStatus = edtTicketStatus;
    this.linDetails = linDetails;
    this.linInquiry = linInquiry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryInvestorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() into a
    // hierarchy or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryInvestorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach true it would return parent
    // instead of the layout root, and bind would then cast the wrong view. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_inquiry_investor, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing and bind throws, root is left
    // attached to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in the order the fields are declared. All fourteen
   * must exist, or the exception names the first missing one. rootView must also be a ScrollView,
   * or the cast in the return throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityInquiryInvestorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before searching, so when a check breaks out, id still holds
    // the id that failed. Reaching the return means all fourteen views were found.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches the root's children, not the root itself, so an id set on
      // rootView would not match.
      FontedButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtBody;
      FontedEditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      FontedEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtInquiryEmail;
      FontedEditText edtInquiryEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtInquiryEmail == null) {
        break missingId;
      }

      id = R.id.edtMobileNo;
      FontedEditText edtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNo == null) {
        break missingId;
      }

      id = R.id.edtName;
      FontedEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtReply;
      FontedEditText edtReply = ViewBindings.findChildViewById(rootView, id);
      if (edtReply == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      FontedEditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.edtTicketDate;
      FontedEditText edtTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (edtTicketDate == null) {
        break missingId;
      }

      id = R.id.edtTicketId;
      FontedEditText edtTicketId = ViewBindings.findChildViewById(rootView, id);
      if (edtTicketId == null) {
        break missingId;
      }

      id = R.id.edtTicketIdValue;
      FontedEditText edtTicketIdValue = ViewBindings.findChildViewById(rootView, id);
      if (edtTicketIdValue == null) {
        break missingId;
      }

      id = R.id.edtTicketStatus;
      FontedEditText edtTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (edtTicketStatus == null) {
        break missingId;
      }

      id = R.id.linDetails;
      LinearLayoutCompat linDetails = ViewBindings.findChildViewById(rootView, id);
      if (linDetails == null) {
        break missingId;
      }

      id = R.id.linInquiry;
      LinearLayoutCompat linInquiry = ViewBindings.findChildViewById(rootView, id);
      if (linInquiry == null) {
        break missingId;
      }

      return new ActivityInquiryInvestorBinding((ScrollView) rootView, btnSubmit, edtBody, edtEmail,
          edtInquiryEmail, edtMobileNo, edtName, edtReply, edtSubject, edtTicketDate, edtTicketId,
          edtTicketIdValue, edtTicketStatus, linDetails, linInquiry);
    }
    // Reached only after a break. The resource name has the form package:id/entry, for example
    // ending in id/edtReply when edtReply is absent, and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
