/*
 * Connects the fragment_new_request_report_managerial layout to typed fields. A caller either
 * inflates the layout through inflate or passes an already inflated tree to bind, and gets back
 * one object holding the ScrollView root and every named child. bind looks up each child id in a
 * fixed sequence and wraps the two attachment subtrees in their own AttachmentsLayoutBinding. It
 * builds the instance only after every lookup has succeeded, so a returned object has no null
 * field. The first absent id aborts the whole bind with a NullPointerException naming that id, and
 * the object keeps no state beyond these final references.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.ArabicEditText;
import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.libs.view.MandatoryFontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * Holds final references into one inflated tree. It never inflates or searches again after
 * construction, so the views it exposes are exactly those found by the single bind call that
 * created it.
 */
public final class FragmentNewRequestReportManagerialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ScrollView because bind casts the
   * tree it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedEditText etBody;

  @NonNull
  public final FontedEditText etSubject;

  /**
   * This is a nested binding over the attachment subtree, not a view, so its children are reached
   * through this object rather than through this layout's own ids.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  @NonNull
  public final LinearLayout newRequestSeekBarLyt;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final RelativeLayout nrApproveTermsCheckboxLyt;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  /**
   * A second AttachmentsLayoutBinding over a different subtree. Keeping the two separate lets the
   * same child ids inside each be reached without one subtree shadowing the other.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView reportSpnNotification;

  /**
   * Exposed alongside its container newRequestSeekBarLyt and the tvTokenTitle and tvTokenValue
   * labels, all of which bind checks for.
   */
  @NonNull
  public final SeekBar sbToken;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final FontedTextView spinnerRequesterLbl;

  @NonNull
  public final FontedButton submiteReportBtn;

  @NonNull
  public final FontedTextView tvAttachmentsLbl;

  @NonNull
  public final FontedTextView tvBodyLbl;

  @NonNull
  public final FontedTextView tvOtherRequesterLbl;

  @NonNull
  public final FontedTextView tvReportTypeLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestSubTypeLbl;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformation;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationSub;

  @NonNull
  public final FontedTextView tvSubjectLbl;

  @NonNull
  public final FontedTextView tvTokenTitle;

  @NonNull
  public final FontedTextView tvTokenValue;

  @NonNull
  public final FontedTextView txtTermsText;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor only stores them.
   */
  private FragmentNewRequestReportManagerialBinding(@NonNull ScrollView rootView,
      @NonNull FontedEditText etBody, @NonNull FontedEditText etSubject,
      @NonNull AttachmentsLayoutBinding idAttachment, @NonNull LinearLayout newRequestSeekBarLyt,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull RelativeLayout nrApproveTermsCheckboxLyt,
      @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull AttachmentsLayoutBinding otherAttachment, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView reportSpnNotification, @NonNull SeekBar sbToken,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequester,
      @NonNull FontedTextView spinnerRequesterLbl, @NonNull FontedButton submiteReportBtn,
      @NonNull FontedTextView tvAttachmentsLbl, @NonNull FontedTextView tvBodyLbl,
      @NonNull FontedTextView tvOtherRequesterLbl, @NonNull FontedTextView tvReportTypeLbl,
      @NonNull MandatoryFontedTextView tvRequestSubTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub, @NonNull FontedTextView tvSubjectLbl,
      @NonNull FontedTextView tvTokenTitle, @NonNull FontedTextView tvTokenValue,
      @NonNull FontedTextView txtTermsText) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.etSubject = etSubject;
    this.idAttachment = idAttachment;
    this.newRequestSeekBarLyt = newRequestSeekBarLyt;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrApproveTermsCheckboxLyt = nrApproveTermsCheckboxLyt;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherAttachment = otherAttachment;
    this.otherRequester = otherRequester;
    this.reportSpnNotification = reportSpnNotification;
    this.sbToken = sbToken;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerRequesterLbl = spinnerRequesterLbl;
    this.submiteReportBtn = submiteReportBtn;
    this.tvAttachmentsLbl = tvAttachmentsLbl;
    this.tvBodyLbl = tvBodyLbl;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvReportTypeLbl = tvReportTypeLbl;
    this.tvRequestSubTypeLbl = tvRequestSubTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvSubjectLbl = tvSubjectLbl;
    this.tvTokenTitle = tvTokenTitle;
    this.tvTokenValue = tvTokenValue;
    this.txtTermsText = txtTermsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Without a parent, the root's layout_ attributes have
   * no container to be resolved against.
   */
  @NonNull
  public static FragmentNewRequestReportManagerialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards. This way bind
   * receives the inflated layout root itself, not the parent that LayoutInflater returns when it
   * attaches.
   */
  @NonNull
  public static FragmentNewRequestReportManagerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.fragment_new_request_report_managerial, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRequestReportManagerialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Labeled block: a failed lookup jumps past the end of it, while a complete pass returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      // Each step stores its id before searching, so the failing lookup leaves its own id in id.
      // For example, a layout lacking both et_body and txtTermsText reports et_body, because that
      // lookup runs first.
      id = R.id.et_body;
      // ViewBindings.findChildViewById skips rootView itself, so an id that matches only the root
      // does not count as found.
      FontedEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.et_subject;
      FontedEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.id_attachment;
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // Wraps the found subtree before moving on; the constructor receives this wrapped binding,
      // not the raw view.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.new_request_seek_bar_lyt;
      LinearLayout newRequestSeekBarLyt = ViewBindings.findChildViewById(rootView, id);
      if (newRequestSeekBarLyt == null) {
        break missingId;
      }

      id = R.id.nr_approve_terms_checkbox;
      CheckBox nrApproveTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (nrApproveTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.nr_approve_terms_checkbox_lyt;
      RelativeLayout nrApproveTermsCheckboxLyt = ViewBindings.findChildViewById(rootView, id);
      if (nrApproveTermsCheckboxLyt == null) {
        break missingId;
      }

      id = R.id.nr_tv_attachment_warining_message;
      FontedTextView nrTvAttachmentWariningMessage = ViewBindings.findChildViewById(rootView, id);
      if (nrTvAttachmentWariningMessage == null) {
        break missingId;
      }

      id = R.id.other_attachment;
      View otherAttachment = ViewBindings.findChildViewById(rootView, id);
      if (otherAttachment == null) {
        break missingId;
      }
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      id = R.id.other_requester;
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.report_spn_notification;
      FontedTextView reportSpnNotification = ViewBindings.findChildViewById(rootView, id);
      if (reportSpnNotification == null) {
        break missingId;
      }

      id = R.id.sb_token;
      SeekBar sbToken = ViewBindings.findChildViewById(rootView, id);
      if (sbToken == null) {
        break missingId;
      }

      id = R.id.spinner_request_sub_type;
      FontedTextView spinnerRequestSubType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequestSubType == null) {
        break missingId;
      }

      id = R.id.spinner_requester;
      FontedTextView spinnerRequester = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequester == null) {
        break missingId;
      }

      id = R.id.spinner_requester_lbl;
      FontedTextView spinnerRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequesterLbl == null) {
        break missingId;
      }

      id = R.id.submite_report_btn;
      FontedButton submiteReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (submiteReportBtn == null) {
        break missingId;
      }

      id = R.id.tv_attachments_lbl;
      FontedTextView tvAttachmentsLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsLbl == null) {
        break missingId;
      }

      id = R.id.tv_body_lbl;
      FontedTextView tvBodyLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyLbl == null) {
        break missingId;
      }

      id = R.id.tv_other_requester_lbl;
      FontedTextView tvOtherRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequesterLbl == null) {
        break missingId;
      }

      id = R.id.tv_report_type_lbl;
      FontedTextView tvReportTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_sub_type_lbl;
      MandatoryFontedTextView tvRequestSubTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSubTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information;
      FontedTextView tvRequestTypeMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeMoreInformation == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information_sub;
      FontedTextView tvRequestTypeMoreInformationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeMoreInformationSub == null) {
        break missingId;
      }

      id = R.id.tv_subject_lbl;
      FontedTextView tvSubjectLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLbl == null) {
        break missingId;
      }

      id = R.id.tv_token_title;
      FontedTextView tvTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenTitle == null) {
        break missingId;
      }

      id = R.id.tv_token_value;
      FontedTextView tvTokenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenValue == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child exists.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ScrollView. Any other root type fails here
      // with a ClassCastException, after all ids were already found.
      return new FragmentNewRequestReportManagerialBinding((ScrollView) rootView, etBody, etSubject,
          binding_idAttachment, newRequestSeekBarLyt, nrApproveTermsCheckbox,
          nrApproveTermsCheckboxLyt, nrTvAttachmentWariningMessage, binding_otherAttachment,
          otherRequester, reportSpnNotification, sbToken, spinnerRequestSubType, spinnerRequester,
          spinnerRequesterLbl, submiteReportBtn, tvAttachmentsLbl, tvBodyLbl, tvOtherRequesterLbl,
          tvReportTypeLbl, tvRequestSubTypeLbl, tvRequestTypeMoreInformation,
          tvRequestTypeMoreInformationSub, tvSubjectLbl, tvTokenTitle, tvTokenValue, txtTermsText);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the message
    // ends with something like id/sb_token instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need to null-check the result of bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
