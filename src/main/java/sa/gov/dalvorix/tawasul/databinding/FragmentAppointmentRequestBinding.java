/*
 * Wraps the view tree of the appointment request layout so callers can reach each child view
 * through a typed final field instead of repeated lookups. Creation runs one way: an inflate
 * overload builds the tree from R.layout.fragment_appointment_request, and bind then looks up
 * every required child by resource id. bind also wraps the three attachment sub-layouts in their
 * own AttachmentsLayoutBinding and passes everything to the private constructor. Instances hold
 * only these references and never reassign them after construction. If any id cannot be found
 * under the root, bind throws instead of returning a partly filled object, so every field a caller
 * reads is non-null.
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

import sa.gov.dalvorix.libs.view.ArabicEditText;
import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.libs.view.MandatoryFontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * Implements ViewBinding, so getRoot is the only contract method; every other view is read through
 * a public field. Instances can only come from bind, because the constructor is private.
 */
public final class FragmentAppointmentRequestBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout by a cast there; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cuSpnIcon;

  @NonNull
  public final FontedEditText edtRequestBody;

  @NonNull
  public final FontedEditText edtRequestSubject;

  @NonNull
  public final FontedEditText edtResidency;

  /**
   * Holds a nested binding rather than a raw view: bind hands the view found under id_attachment
   * to AttachmentsLayoutBinding.bind, so the controls inside it are reached through that object's
   * own fields.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  /**
   * Built the same way as idAttachment, from the view found under image_attachment; each
   * attachment field wraps a different view, so the nested bindings do not share views.
   */
  @NonNull
  public final AttachmentsLayoutBinding imageAttachment;

  @NonNull
  public final MandatoryFontedTextView lableResidencePlace;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSwitchFrom;

  @NonNull
  public final LinearLayout newRequestLinE;

  @NonNull
  public final LinearLayout newRequestSwitch;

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

  /**
   * Third nested attachment binding, built from the view with id other_attachment after the same
   * null check as the other two.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView sectorLabel;

  /**
   * Typed as FontedTextView despite the spinner prefix; of all the spinner-named fields only
   * spinnerSwitchType is an android.widget.Spinner, so adapter and selection methods exist only on
   * that one.
   */
  @NonNull
  public final FontedTextView spinnerBookAppointment;

  @NonNull
  public final FontedTextView spinnerComplainRecipeiant;

  @NonNull
  public final FontedTextView spinnerEducationalDepartments;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequestType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final FontedTextView spinnerResidencePlace;

  @NonNull
  public final FontedTextView spinnerSector;

  @NonNull
  public final FontedTextView spinnerSectors;

  @NonNull
  public final FontedTextView spinnerSupervsionOffice;

  /**
   * The only field of type Spinner; all other spinner-named fields hold text views.
   */
  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  @NonNull
  public final RelativeLayout termsLyt;

  @NonNull
  public final FontedTextView tvComplainRecipeiant;

  @NonNull
  public final FontedTextView tvEducationAgencyDesc;

  @NonNull
  public final MandatoryFontedTextView tvEducationalDepartmentsLbl;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestAppointmentBook;

  @NonNull
  public final MandatoryFontedTextView tvRequestBodyLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestTypeLbl;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformation;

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
   * Called only from bind after every lookup has succeeded, so each argument has already been
   * checked against null; the body just copies references and does not touch the views.
   */
  private FragmentAppointmentRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cuSpnIcon, @NonNull FontedEditText edtRequestBody,
      @NonNull FontedEditText edtRequestSubject, @NonNull FontedEditText edtResidency,
      @NonNull AttachmentsLayoutBinding idAttachment,
      @NonNull AttachmentsLayoutBinding imageAttachment,
      @NonNull MandatoryFontedTextView lableResidencePlace, @NonNull LinearLayout lytMainControls,
      @NonNull LinearLayout lytSwitchFrom, @NonNull LinearLayout newRequestLinE,
      @NonNull LinearLayout newRequestSwitch, @NonNull FontedTextView newRequestSwitchSectors,
      @NonNull FontedTextView newRequestSwitchUniversities, @NonNull CheckBox nrApproveTermsCheckbox,
      @NonNull FontedButton nrBtnObjection, @NonNull FontedButton nrBtnSubmit,
      @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull AttachmentsLayoutBinding otherAttachment, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView sectorLabel, @NonNull FontedTextView spinnerBookAppointment,
      @NonNull FontedTextView spinnerComplainRecipeiant,
      @NonNull FontedTextView spinnerEducationalDepartments,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester, @NonNull FontedTextView spinnerResidencePlace,
      @NonNull FontedTextView spinnerSector, @NonNull FontedTextView spinnerSectors,
      @NonNull FontedTextView spinnerSupervsionOffice, @NonNull Spinner spinnerSwitchType,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull RelativeLayout termsLyt,
      @NonNull FontedTextView tvComplainRecipeiant, @NonNull FontedTextView tvEducationAgencyDesc,
      @NonNull MandatoryFontedTextView tvEducationalDepartmentsLbl,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvRequestAppointmentBook,
      @NonNull MandatoryFontedTextView tvRequestBodyLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull MandatoryFontedTextView tvResidency, @NonNull FontedTextView tvReturnReason,
      @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView tvSupervsionOfficeLbl, @NonNull FontedTextView txtTermsText) {
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtRequestBody = edtRequestBody;
    this.edtRequestSubject = edtRequestSubject;
    this.edtResidency = edtResidency;
    this.idAttachment = idAttachment;
    this.imageAttachment = imageAttachment;
    this.lableResidencePlace = lableResidencePlace;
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
    this.otherAttachment = otherAttachment;
    this.otherRequester = otherRequester;
    this.sectorLabel = sectorLabel;
    this.spinnerBookAppointment = spinnerBookAppointment;
    this.spinnerComplainRecipeiant = spinnerComplainRecipeiant;
    this.spinnerEducationalDepartments = spinnerEducationalDepartments;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequestType = spinnerRequestType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerResidencePlace = spinnerResidencePlace;
    this.spinnerSector = spinnerSector;
    this.spinnerSectors = spinnerSectors;
    this.spinnerSupervsionOffice = spinnerSupervsionOffice;
    this.spinnerSwitchType = spinnerSwitchType;
    this.switchTvFrom = switchTvFrom;
    this.termsLyt = termsLyt;
    this.tvComplainRecipeiant = tvComplainRecipeiant;
    this.tvEducationAgencyDesc = tvEducationAgencyDesc;
    this.tvEducationalDepartmentsLbl = tvEducationalDepartmentsLbl;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvRequestAppointmentBook = tvRequestAppointmentBook;
    this.tvRequestBodyLbl = tvRequestBodyLbl;
    this.tvRequestTypeLbl = tvRequestTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvResidency = tvResidency;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonTitle = tvReturnReasonTitle;
    this.tvSubRequestTypeLbl = tvSubRequestTypeLbl;
    this.tvSupervsionOfficeLbl = tvSupervsionOfficeLbl;
    this.txtTermsText = txtTermsText;
  }

  /**
   * Returns the same object that was passed to bind, the outermost LinearLayout of the layout, not
   * one of the named children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment; with a null parent, LayoutInflater
   * does not build layout params for the root from its layout attributes, so whoever adds the root
   * to a container later supplies them.
   */
  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because LayoutInflater.inflate with
    // attachToRoot true returns the parent rather than the inflated root, and bind needs the
    // layout's own root. Passing parent still lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.fragment_appointment_request, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so its lookups search only the
    // freshly inflated subtree and never the parent's other children.
    return bind(root);
  }

  /**
   * Accepts any View, but ViewBindings.findChildViewById only searches inside a ViewGroup, and the
   * final cast requires a LinearLayout. A different ViewGroup that contains every id passes all
   * lookups and then fails at the cast with ClassCastException.
   */
  @NonNull
  public static FragmentAppointmentRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the return at its
    // end is reached only when all lookups succeed. Lookups run in a fixed order and the first
    // missing id stops the search, so only that one is reported even if several are absent.
    missingId: {
      // Each step assigns id before its lookup; if the assignment moved below the null check, a
      // failure would report the previous view's name instead.
      id = R.id.cu_spn_icon;
      // findChildViewById returns null when no view under rootView has the id. The result is
      // assigned to the declared type, so a view of another class throws ClassCastException here
      // rather than breaking out.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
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
      // Looked up as a plain View because only its presence is checked here; the views inside it
      // are resolved by AttachmentsLayoutBinding.bind on the next step.
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // Runs only after the null check passed; nothing in this method catches an exception thrown
      // by the nested bind, so such an exception leaves bind as is rather than becoming a break.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.image_attachment;
      View imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }
      // Resolved only once the included root exists, so a missing image_attachment id is reported
      // by this method, while views inside it are left to the nested bind.
      AttachmentsLayoutBinding binding_imageAttachment = AttachmentsLayoutBinding.bind(imageAttachment);

      id = R.id.lable_residence_place;
      MandatoryFontedTextView lableResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (lableResidencePlace == null) {
        break missingId;
      }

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

      id = R.id.other_attachment;
      View otherAttachment = ViewBindings.findChildViewById(rootView, id);
      if (otherAttachment == null) {
        break missingId;
      }
      // The last of the three nested bindings; because they follow the lookup order, an earlier
      // failure in the list means later nested bindings are never attempted.
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      id = R.id.other_requester;
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.sector_label;
      FontedTextView sectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectorLabel == null) {
        break missingId;
      }

      id = R.id.spinner_book_appointment;
      FontedTextView spinnerBookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBookAppointment == null) {
        break missingId;
      }

      id = R.id.spinner_complain_recipeiant;
      FontedTextView spinnerComplainRecipeiant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerComplainRecipeiant == null) {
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

      id = R.id.spinner_residence_place;
      FontedTextView spinnerResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResidencePlace == null) {
        break missingId;
      }

      id = R.id.spinner_sector;
      FontedTextView spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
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
      // Unlike the text views with spinner names looked up above, this lookup is assigned to an
      // android.widget.Spinner.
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

      id = R.id.tv_complain_recipeiant;
      FontedTextView tvComplainRecipeiant = ViewBindings.findChildViewById(rootView, id);
      if (tvComplainRecipeiant == null) {
        break missingId;
      }

      id = R.id.tv_education_agency_desc;
      FontedTextView tvEducationAgencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationAgencyDesc == null) {
        break missingId;
      }

      id = R.id.tv_educational_departments_lbl;
      MandatoryFontedTextView tvEducationalDepartmentsLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationalDepartmentsLbl == null) {
        break missingId;
      }

      id = R.id.tv_other_requester_lbl;
      MandatoryFontedTextView tvOtherRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequesterLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_appointment_book;
      MandatoryFontedTextView tvRequestAppointmentBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAppointmentBook == null) {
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

      // This id is written in camel case, unlike the others, so the R field is referenced exactly
      // as R.id.txtTermsText.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only when every local is non-null, and the cast to LinearLayout here is the first
      // check of the root's class. The arguments must follow the constructor's parameter order
      // exactly: many parameters share a type, so a swap would still compile but wire the wrong
      // view to a field.
      return new FragmentAppointmentRequestBinding((LinearLayout) rootView, cuSpnIcon, edtRequestBody,
          edtRequestSubject, edtResidency, binding_idAttachment, binding_imageAttachment,
          lableResidencePlace, lytMainControls, lytSwitchFrom, newRequestLinE, newRequestSwitch,
          newRequestSwitchSectors, newRequestSwitchUniversities, nrApproveTermsCheckbox,
          nrBtnObjection, nrBtnSubmit, nrTvAttachmentWariningMessage, binding_otherAttachment,
          otherRequester, sectorLabel, spinnerBookAppointment, spinnerComplainRecipeiant,
          spinnerEducationalDepartments, spinnerRequestSubType, spinnerRequestType, spinnerRequester,
          spinnerResidencePlace, spinnerSector, spinnerSectors, spinnerSupervsionOffice,
          spinnerSwitchType, switchTvFrom, termsLyt, tvComplainRecipeiant, tvEducationAgencyDesc,
          tvEducationalDepartmentsLbl, tvOtherRequesterLbl, tvRequestAppointmentBook,
          tvRequestBodyLbl, tvRequestTypeLbl, tvRequestTypeMoreInformation,
          tvRequestTypeMoreInformationSub, tvResidency, tvReturnReason, tvReturnReasonTitle,
          tvSubRequestTypeLbl, tvSupervsionOfficeLbl, txtTermsText);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), so the
    // message names the missing view; for an id unknown to these resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means a caller gets either a
    // complete binding or an exception; concat joins the fixed prefix with the resolved name, for
    // example a prefix followed by a name ending in id/cu_spn_icon when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
