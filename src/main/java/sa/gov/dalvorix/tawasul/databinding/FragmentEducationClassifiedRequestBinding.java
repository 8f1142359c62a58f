/*
 * Holds typed references to the views of one inflated form layout, so callers can reach each
 * control without doing their own id lookups. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up every child id in a fixed order, then either builds the binding or
 * throws naming the first id it could not find. The included attachment section is wrapped in its
 * own nested binding instead of being stored as a plain view. Every reference is final and set
 * once in the private constructor, so a binding always describes the single view tree it was bound
 * against.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.libs.view.MandatoryFontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root
 * through getRoot. The constructor is private, so instances exist only through inflate or bind.
 */
public final class FragmentEducationClassifiedRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to LinearLayout,
   * so a root of any other type cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once constructed, because bind refuses to call the
   * constructor if any lookup returned null; callers can use these fields without null checks.
   */
  @NonNull
  public final ImageView cuSpnIcon;

  @NonNull
  public final FontedEditText edtIncompleteReply;

  @NonNull
  public final FontedEditText edtRequestBody;

  @NonNull
  public final FontedEditText edtRequestSubject;

  @NonNull
  public final FontedEditText edtResidency;

  /**
   * A nested binding for the included attachments layout, created by AttachmentsLayoutBinding.bind
   * on the view found under id_attachment. Views inside that include are reached through this
   * field, not through fields of this class.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSwitchFrom;

  @NonNull
  public final LinearLayout newRequestLinE;

  @NonNull
  public final LinearLayout newRequestSwitch;

  /**
   * Like most of the spinner-named fields below, this is a FontedTextView, so it shows and accepts
   * text only and offers no adapter or selection API.
   */
  @NonNull
  public final FontedTextView newRequestSwitchSectors;

  @NonNull
  public final FontedTextView newRequestSwitchUniversities;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final FontedButton nrBtnObjection;

  @NonNull
  public final FontedButton nrBtnSubmit;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  @NonNull
  public final FontedTextView spinnerClassification;

  @NonNull
  public final FontedTextView spinnerEducationalDepartments;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequestType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final FontedTextView spinnerSectors;

  @NonNull
  public final FontedTextView spinnerSupervsionOffice;

  /**
   * The only field here typed as an actual Spinner. Of all the spinner-named fields, only this one
   * has the selection and adapter methods of the Spinner class.
   */
  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  @NonNull
  public final RelativeLayout termsLyt;

  @NonNull
  public final MandatoryFontedTextView tvClassification;

  @NonNull
  public final MandatoryFontedTextView tvEducationalDepartmentsLbl;

  @NonNull
  public final FontedTextView tvIncompleteReply;

  @NonNull
  public final MandatoryFontedTextView tvRequestBodyLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestTypeLbl;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformation;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationDept;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationSub;

  @NonNull
  public final MandatoryFontedTextView tvResidency;

  @NonNull
  public final FontedTextView tvReturnReason;

  @NonNull
  public final FontedTextView tvReturnReasonTitle;

  @NonNull
  public final MandatoryFontedTextView tvSubRequestTypeLbl;

  @NonNull
  public final FontedTextView tvSupervsionOfficeLbl;

  @NonNull
  public final FontedTextView txtTermsText;

  /**
   * Private so that every instance passes through bind, which has already rejected null for each
   * argument; it only stores the references and performs no lookups of its own.
   */
  private FragmentEducationClassifiedRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cuSpnIcon, @NonNull FontedEditText edtIncompleteReply,
      @NonNull FontedEditText edtRequestBody, @NonNull FontedEditText edtRequestSubject,
      @NonNull FontedEditText edtResidency, @NonNull AttachmentsLayoutBinding idAttachment,
      @NonNull LinearLayout lytMainControls, @NonNull LinearLayout lytSwitchFrom,
      @NonNull LinearLayout newRequestLinE, @NonNull LinearLayout newRequestSwitch,
      @NonNull FontedTextView newRequestSwitchSectors,
      @NonNull FontedTextView newRequestSwitchUniversities,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull FontedButton nrBtnObjection,
      @NonNull FontedButton nrBtnSubmit, @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull FontedTextView spinnerClassification,
      @NonNull FontedTextView spinnerEducationalDepartments,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester, @NonNull FontedTextView spinnerSectors,
      @NonNull FontedTextView spinnerSupervsionOffice, @NonNull Spinner spinnerSwitchType,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull RelativeLayout termsLyt,
      @NonNull MandatoryFontedTextView tvClassification,
      @NonNull MandatoryFontedTextView tvEducationalDepartmentsLbl,
      @NonNull FontedTextView tvIncompleteReply, @NonNull MandatoryFontedTextView tvRequestBodyLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationDept,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull MandatoryFontedTextView tvResidency, @NonNull FontedTextView tvReturnReason,
      @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView tvSupervsionOfficeLbl, @NonNull FontedTextView txtTermsText) {
    // Plain assignments with no checks; the @NonNull annotations record a guarantee that bind
    // already enforced before calling here.
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtIncompleteReply = edtIncompleteReply;
    this.edtRequestBody = edtRequestBody;
    this.edtRequestSubject = edtRequestSubject;
    this.edtResidency = edtResidency;
    this.idAttachment = idAttachment;
    this.lytMainControls = lytMainControls;
    this.lytSwitchFrom = lytSwitchFrom;
    this.newRequestLinE = newRequestLinE;
    this.newRequestSwitch = newRequestSwitch;
    this.newRequestSwitchSectors = newRequestSwitchSectors;
    this.newRequestSwitchUniversities = newRequestSwitchUniversities;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrBtnObjection = nrBtnObjection;
    this.nrBtnSubmit = nrBtnSubmit;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.spinnerClassification = spinnerClassification;
    this.spinnerEducationalDepartments = spinnerEducationalDepartments;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequestType = spinnerRequestType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerSectors = spinnerSectors;
    this.spinnerSupervsionOffice = spinnerSupervsionOffice;
    this.spinnerSwitchType = spinnerSwitchType;
    this.switchTvFrom = switchTvFrom;
    this.termsLyt = termsLyt;
    this.tvClassification = tvClassification;
    this.tvEducationalDepartmentsLbl = tvEducationalDepartmentsLbl;
    this.tvIncompleteReply = tvIncompleteReply;
    this.tvRequestBodyLbl = tvRequestBodyLbl;
    this.tvRequestTypeLbl = tvRequestTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationDept = tvRequestTypeMoreInformationDept;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvResidency = tvResidency;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonTitle = tvReturnReasonTitle;
    this.tvSubRequestTypeLbl = tvSubRequestTypeLbl;
    this.tvSupervsionOfficeLbl = tvSupervsionOfficeLbl;
    this.txtTermsText = txtTermsText;
  }

  /**
   * Returns the root the binding was built on. The return type narrows ViewBinding's View to
   * LinearLayout, so callers can use LinearLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEducationClassifiedRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself. With a null parent, LayoutInflater builds no layout params for the root,
    // so the root's layout_ attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationClassifiedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the layout's own root rather than the
    // parent. The parent, if given, still supplies layout params for that root, so its layout_
    // attributes are kept.
    View root = inflater.inflate(R.layout.fragment_education_classified_request, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView is called on null and throws NullPointerException, so any caller that asks to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the lookups search the
    // same subtree in both cases.
    return bind(root);
  }

  /**
   * Resolves views by id rather than by position, using ViewBindings.findChildViewById, which
   * searches the descendants of rootView but not rootView itself. If rootView is not a ViewGroup,
   * the first lookup already returns null and that first id is reported.
   */
  @NonNull
  public static FragmentEducationClassifiedRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id is declared outside the block so that its last assigned value survives the break. Lookups
    // run in field order and stop at the first failure, so only the earliest missing id in this
    // order is reported. For example, if both edt_request_body and nr_btn_submit are absent, the
    // message names edt_request_body, and nr_btn_submit is never looked up.
    missingId: {
      id = R.id.cu_spn_icon;
      // The generic return type is cast to the type of the local at this assignment. A view that
      // has the right id but a different class fails here with ClassCastException instead of the
      // missing-view error below.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      id = R.id.edt_incomplete_reply;
      FontedEditText edtIncompleteReply = ViewBindings.findChildViewById(rootView, id);
      if (edtIncompleteReply == null) {
        break missingId;
      }

      id = R.id.edt_request_body;
      FontedEditText edtRequestBody = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestBody == null) {
        break missingId;
      }

      id = R.id.edt_request_subject;
      FontedEditText edtRequestSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestSubject == null) {
        break missingId;
      }

      id = R.id.edt_residency;
      FontedEditText edtResidency = ViewBindings.findChildViewById(rootView, id);
      if (edtResidency == null) {
        break missingId;
      }

      id = R.id.id_attachment;
      // Looked up as a plain View because this method never stores it; it is only handed to the
      // nested binding on the next line.
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // The ids inside the include are looked up by AttachmentsLayoutBinding, not by this method,
      // so their presence is decided by that class's bind. The outer lookups then continue in
      // order.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.lyt_main_controls;
      LinearLayout lytMainControls = ViewBindings.findChildViewById(rootView, id);
      if (lytMainControls == null) {
        break missingId;
      }

      id = R.id.lyt_switch_from;
      LinearLayout lytSwitchFrom = ViewBindings.findChildViewById(rootView, id);
      if (lytSwitchFrom == null) {
        break missingId;
      }

      id = R.id.new_request_lin_e;
      LinearLayout newRequestLinE = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinE == null) {
        break missingId;
      }

      id = R.id.new_request_switch;
      LinearLayout newRequestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newRequestSwitch == null) {
        break missingId;
      }

      id = R.id.new_request_switch_sectors;
      FontedTextView newRequestSwitchSectors = ViewBindings.findChildViewById(rootView, id);
      if (newRequestSwitchSectors == null) {
        break missingId;
      }

      id = R.id.new_request_switch_universities;
      FontedTextView newRequestSwitchUniversities = ViewBindings.findChildViewById(rootView, id);
      if (newRequestSwitchUniversities == null) {
        break missingId;
      }

      id = R.id.nr_approve_terms_checkbox;
      CheckBox nrApproveTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (nrApproveTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.nr_btn_objection;
      FontedButton nrBtnObjection = ViewBindings.findChildViewById(rootView, id);
      if (nrBtnObjection == null) {
        break missingId;
      }

      id = R.id.nr_btn_submit;
      FontedButton nrBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nrBtnSubmit == null) {
        break missingId;
      }

      id = R.id.nr_tv_attachment_warining_message;
      FontedTextView nrTvAttachmentWariningMessage = ViewBindings.findChildViewById(rootView, id);
      if (nrTvAttachmentWariningMessage == null) {
        break missingId;
      }

      id = R.id.spinner_classification;
      FontedTextView spinnerClassification = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClassification == null) {
        break missingId;
      }

      id = R.id.spinner_educational_departments;
      FontedTextView spinnerEducationalDepartments = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducationalDepartments == null) {
        break missingId;
      }

      id = R.id.spinner_request_sub_type;
      FontedTextView spinnerRequestSubType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequestSubType == null) {
        break missingId;
      }

      id = R.id.spinner_request_type;
      FontedTextView spinnerRequestType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequestType == null) {
        break missingId;
      }

      id = R.id.spinner_requester;
      FontedTextView spinnerRequester = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequester == null) {
        break missingId;
      }

      id = R.id.spinner_sectors;
      FontedTextView spinnerSectors = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSectors == null) {
        break missingId;
      }

      id = R.id.spinner_supervsion_office;
      FontedTextView spinnerSupervsionOffice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupervsionOffice == null) {
        break missingId;
      }

      id = R.id.spinner_switch_type;
      // Must be an actual Spinner in the layout, unlike the spinner-named text views. A Spinner
      // placed under any other id's slot, or another view class placed under this id, would fail
      // the typed assignment here.
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
        break missingId;
      }

      id = R.id.switch_tv_from;
      MandatoryFontedTextView switchTvFrom = ViewBindings.findChildViewById(rootView, id);
      if (switchTvFrom == null) {
        break missingId;
      }

      id = R.id.terms_lyt;
      RelativeLayout termsLyt = ViewBindings.findChildViewById(rootView, id);
      if (termsLyt == null) {
        break missingId;
      }

      // R.id field names match the id strings in the layout exactly, so this camelCase id has to
      // be spelled the same way in the XML for the lookup to succeed.
      id = R.id.tvClassification;
      MandatoryFontedTextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_educational_departments_lbl;
      MandatoryFontedTextView tvEducationalDepartmentsLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationalDepartmentsLbl == null) {
        break missingId;
      }

      id = R.id.tv_incomplete_reply;
      FontedTextView tvIncompleteReply = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompleteReply == null) {
        break missingId;
      }

      id = R.id.tv_request_body_lbl;
      MandatoryFontedTextView tvRequestBodyLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBodyLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_type_lbl;
      MandatoryFontedTextView tvRequestTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information;
      FontedTextView tvRequestTypeMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeMoreInformation == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information_dept;
      FontedTextView tvRequestTypeMoreInformationDept = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeMoreInformationDept == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information_sub;
      FontedTextView tvRequestTypeMoreInformationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTypeMoreInformationSub == null) {
        break missingId;
      }

      id = R.id.tv_residency;
      MandatoryFontedTextView tvResidency = ViewBindings.findChildViewById(rootView, id);
      if (tvResidency == null) {
        break missingId;
      }

      id = R.id.tv_return_reason;
      FontedTextView tvReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReason == null) {
        break missingId;
      }

      id = R.id.tv_return_reason_title;
      FontedTextView tvReturnReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_request_type_lbl;
      MandatoryFontedTextView tvSubRequestTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRequestTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_supervsion_office_lbl;
      FontedTextView tvSupervsionOfficeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervsionOfficeLbl == null) {
        break missingId;
      }

      // The last lookup. Reaching the next statement means every id in the list was found with its
      // expected type.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The LinearLayout cast happens here, after every
      // lookup, so a root of another ViewGroup type that still contains every id fails at this
      // point with ClassCastException rather than with the missing-view message.
      return new FragmentEducationClassifiedRequestBinding((LinearLayout) rootView, cuSpnIcon,
          edtIncompleteReply, edtRequestBody, edtRequestSubject, edtResidency, binding_idAttachment,
          lytMainControls, lytSwitchFrom, newRequestLinE, newRequestSwitch,
          newRequestSwitchSectors, newRequestSwitchUniversities, nrApproveTermsCheckbox,
          nrBtnObjection, nrBtnSubmit, nrTvAttachmentWariningMessage, spinnerClassification,
          spinnerEducationalDepartments, spinnerRequestSubType, spinnerRequestType, spinnerRequester,
          spinnerSectors, spinnerSupervsionOffice, spinnerSwitchType, switchTvFrom, termsLyt,
          tvClassification, tvEducationalDepartmentsLbl, tvIncompleteReply, tvRequestBodyLbl,
          tvRequestTypeLbl, tvRequestTypeMoreInformation, tvRequestTypeMoreInformationDept,
          tvRequestTypeMoreInformationSub, tvResidency, tvReturnReason, tvReturnReasonTitle,
          tvSubRequestTypeLbl, tvSupervsionOfficeLbl, txtTermsText);
    }
    // Only reached by a break, so id is the first id whose lookup returned null. getResourceName
    // yields the full "package:type/entry" form. For example, a missing submit button reports
    // "sa.gov.dalvorix.tawasul:id/nr_btn_submit". It throws Resources.NotFoundException if the id is
    // not in the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so neither bind nor either inflate
    // overload declares it. Callers see it at runtime from whichever entry point they used, and
    // the message carries the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
