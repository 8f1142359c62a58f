/*
 * Wraps the view hierarchy of the fragment_new_education_request layout in one object whose final
 * fields point straight at its widgets, so callers skip repeated ID lookups. Callers get an
 * instance through inflate, which builds the hierarchy and hands its root to bind, or through bind
 * alone when the hierarchy already exists. bind resolves every listed ID under the root and wraps
 * three included sections in AttachmentsLayoutBinding objects. It then passes everything to the
 * private constructor, so every field is non-null once an instance exists. If any ID is absent it
 * throws rather than return a partial binding, and the message names the first missing resource.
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
 * Final and without setters, so each view reference is fixed at construction. Holding this object
 * also keeps the whole view hierarchy reachable for as long as it is held.
 */
public final class FragmentNewEducationRequestBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and exposed only through getRoot. It is the same view that
   * bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Holds the nested binding for an included section rather than the raw view, so that section's
   * widgets are reached through this object's fields. imageAttachment and otherAttachment follow
   * the same pattern, giving three included sections in all.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  @NonNull
  public final AttachmentsLayoutBinding imageAttachment;

  @NonNull
  public final ImageView imgMeetingPlace;

  /**
   * First of eight label fields typed MandatoryFontedTextView rather than FontedTextView. If the
   * widget class in the layout no longer matches this type, the assignment in bind fails at
   * runtime instead of at compile time.
   */
  @NonNull
  public final MandatoryFontedTextView lableResidencePlace;

  @NonNull
  public final MandatoryFontedTextView lblMeetingPlace;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytMeetingPlace;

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

  /**
   * A plain CheckBox, not a fonted widget. Its checked state must be read from the view each time,
   * since the binding stores no copy of it.
   */
  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  /**
   * One of two FontedButton fields, with nrBtnSubmit. This class sets no listeners on either; it
   * only exposes them.
   */
  @NonNull
  public final FontedButton nrBtnObjection;

  @NonNull
  public final FontedButton nrBtnSubmit;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  /**
   * The only ArabicEditText here; the other four edit fields are FontedEditText.
   */
  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView sectorLabel;

  /**
   * One of just two fields typed Spinner, with spinnerSwitchType. Only these two accept an
   * adapter, unlike the spinner-named text views below.
   */
  @NonNull
  public final Spinner spinMeetingPlace;

  /**
   * Despite the spinner prefix, this field and the eight that follow it up to
   * spinnerSupervsionOffice are FontedTextView. Code calling Spinner methods such as setAdapter on
   * them will not compile.
   */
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
   * A real Spinner, the second one alongside spinMeetingPlace.
   */
  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  /**
   * The only RelativeLayout field; the other five container fields are LinearLayout.
   */
  @NonNull
  public final RelativeLayout termsLyt;

  @NonNull
  public final FontedTextView tvComplainRecipeiant;

  @NonNull
  public final MandatoryFontedTextView tvEducationalDepartmentsLbl;

  @NonNull
  public final FontedTextView tvIncompleteReply;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestBodyLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestTypeLbl;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformation;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationSub;

  @NonNull
  public final FontedTextView tvResidency;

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
   * Private, so instances come only from bind, after every argument has been found. Many
   * parameters share a type, so bind's argument list must line up position by position. A swapped
   * pair would still compile and silently point two fields at each other's widgets.
   */
  private FragmentNewEducationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cuSpnIcon, @NonNull FontedEditText edtIncompleteReply,
      @NonNull FontedEditText edtRequestBody, @NonNull FontedEditText edtRequestSubject,
      @NonNull FontedEditText edtResidency, @NonNull AttachmentsLayoutBinding idAttachment,
      @NonNull AttachmentsLayoutBinding imageAttachment, @NonNull ImageView imgMeetingPlace,
      @NonNull MandatoryFontedTextView lableResidencePlace,
      @NonNull MandatoryFontedTextView lblMeetingPlace, @NonNull LinearLayout lytMainControls,
      @NonNull LinearLayout lytMeetingPlace, @NonNull LinearLayout lytSwitchFrom,
      @NonNull LinearLayout newRequestLinE, @NonNull LinearLayout newRequestSwitch,
      @NonNull FontedTextView newRequestSwitchSectors,
      @NonNull FontedTextView newRequestSwitchUniversities,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull FontedButton nrBtnObjection,
      @NonNull FontedButton nrBtnSubmit, @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull AttachmentsLayoutBinding otherAttachment, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView sectorLabel, @NonNull Spinner spinMeetingPlace,
      @NonNull FontedTextView spinnerComplainRecipeiant,
      @NonNull FontedTextView spinnerEducationalDepartments,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester, @NonNull FontedTextView spinnerResidencePlace,
      @NonNull FontedTextView spinnerSector, @NonNull FontedTextView spinnerSectors,
      @NonNull FontedTextView spinnerSupervsionOffice, @NonNull Spinner spinnerSwitchType,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull RelativeLayout termsLyt,
      @NonNull FontedTextView tvComplainRecipeiant,
      @NonNull MandatoryFontedTextView tvEducationalDepartmentsLbl,
      @NonNull FontedTextView tvIncompleteReply, @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvRequestBodyLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub, @NonNull FontedTextView tvResidency,
      @NonNull FontedTextView tvReturnReason, @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView tvSupervsionOfficeLbl, @NonNull FontedTextView txtTermsText) {
    // Stored as given; getRoot returns this exact object.
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtIncompleteReply = edtIncompleteReply;
    this.edtRequestBody = edtRequestBody;
    this.edtRequestSubject = edtRequestSubject;
    this.edtResidency = edtResidency;
    // The nested binding produced in bind is stored here, not the included view itself.
    this.idAttachment = idAttachment;
    this.imageAttachment = imageAttachment;
    this.imgMeetingPlace = imgMeetingPlace;
    this.lableResidencePlace = lableResidencePlace;
    this.lblMeetingPlace = lblMeetingPlace;
    this.lytMainControls = lytMainControls;
    this.lytMeetingPlace = lytMeetingPlace;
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
    this.spinMeetingPlace = spinMeetingPlace;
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
    this.tvEducationalDepartmentsLbl = tvEducationalDepartmentsLbl;
    this.tvIncompleteReply = tvIncompleteReply;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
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
   * Narrows the interface's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element have no container
   * to resolve against. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentNewEducationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewEducationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, because with true LayoutInflater
    // returns the parent instead of the new root. bind would then search and cast the wrong view.
    // Passing parent anyway still lets the root's layout parameters be generated for that
    // container.
    View root = inflater.inflate(R.layout.fragment_new_education_request, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required ID, bind throws here. By then the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any existing hierarchy whose root is a LinearLayout and contains every required ID. A
   * root of another type can pass all lookups and then fail with ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static FragmentNewEducationRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The labeled block gives all failures one exit, so the error message is built once below
    // instead of after each lookup. id is declared outside it so the value survives the break.
    missingId: {
      // Lookups run in declaration order, so when several IDs are absent only the first in this
      // sequence is reported. For example, if both cu_spn_icon and edt_residency are missing, only
      // cu_spn_icon is named.
      id = R.id.cu_spn_icon;
      // findChildViewById searches below the root, and its generic result is cast to the declared
      // type at this assignment. A view with the right ID but another class therefore throws
      // ClassCastException rather than reaching the null check.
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
      // Looked up as a plain View because only the included root is needed here. Its inner widgets
      // are resolved by the nested bind on the following line.
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // Created before the remaining lookups run. If a later ID is missing, this nested binding is
      // simply discarded along with everything else.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.image_attachment;
      View imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }
      // Same pattern as idAttachment, but bound to a different included view, so the two sections
      // get separate binding objects.
      AttachmentsLayoutBinding binding_imageAttachment = AttachmentsLayoutBinding.bind(imageAttachment);

      // Resource IDs here mix camelCase and snake_case, as imgMeetingPlace beside
      // lable_residence_place does. Renaming an ID in the layout means this R.id reference must
      // change with it.
      id = R.id.imgMeetingPlace;
      ImageView imgMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgMeetingPlace == null) {
        break missingId;
      }

      id = R.id.lable_residence_place;
      MandatoryFontedTextView lableResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (lableResidencePlace == null) {
        break missingId;
      }

      id = R.id.lblMeetingPlace;
      MandatoryFontedTextView lblMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (lblMeetingPlace == null) {
        break missingId;
      }

      id = R.id.lyt_main_controls;
      LinearLayout lytMainControls = ViewBindings.findChildViewById(rootView, id);
      if (lytMainControls == null) {
        break missingId;
      }

      id = R.id.lytMeetingPlace;
      LinearLayout lytMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (lytMeetingPlace == null) {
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
      // Third and last included section, bound the same way as the two before it.
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      // The layout must declare an ArabicEditText or a subclass under this ID, or the assignment
      // throws.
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

      // Assigned to Spinner, so the layout must declare a Spinner or subclass here, unlike the
      // spinner-named ids that map to text views.
      id = R.id.spinMeetingPlace;
      Spinner spinMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (spinMeetingPlace == null) {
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
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
        break missingId;
      }

      id = R.id.switch_tv_from;
      MandatoryFontedTextView switchTvFrom = ViewBindings.findChildViewById(rootView, id);
      if (switchTvFrom == null) {
        break missingId;
      }

      // Must be a RelativeLayout in the layout, since no other type is accepted for this field.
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

      id = R.id.tv_other_requester_lbl;
      MandatoryFontedTextView tvOtherRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequesterLbl == null) {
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
      FontedTextView tvResidency = ViewBindings.findChildViewById(rootView, id);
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

      // Last lookup; once it succeeds, every local passed to the constructor is non-null.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments must follow the constructor's parameter
      // order exactly, and the three attachment arguments are the nested bindings rather than the
      // raw included views.
      return new FragmentNewEducationRequestBinding((LinearLayout) rootView, cuSpnIcon,
          edtIncompleteReply, edtRequestBody, edtRequestSubject, edtResidency, binding_idAttachment,
          binding_imageAttachment, imgMeetingPlace, lableResidencePlace, lblMeetingPlace,
          lytMainControls, lytMeetingPlace, lytSwitchFrom, newRequestLinE, newRequestSwitch,
          newRequestSwitchSectors, newRequestSwitchUniversities, nrApproveTermsCheckbox,
          nrBtnObjection, nrBtnSubmit, nrTvAttachmentWariningMessage, binding_otherAttachment,
          otherRequester, sectorLabel, spinMeetingPlace, spinnerComplainRecipeiant,
          spinnerEducationalDepartments, spinnerRequestSubType, spinnerRequestType, spinnerRequester,
          spinnerResidencePlace, spinnerSector, spinnerSectors, spinnerSupervsionOffice,
          spinnerSwitchType, switchTvFrom, termsLyt, tvComplainRecipeiant, tvEducationalDepartmentsLbl,
          tvIncompleteReply, tvOtherRequesterLbl, tvRequestBodyLbl, tvRequestTypeLbl,
          tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub, tvResidency, tvReturnReason,
          tvReturnReasonTitle, tvSubRequestTypeLbl, tvSupervsionOfficeLbl, txtTermsText);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name. For example, if
    // lyt_main_controls were absent, id would still hold R.id.lyt_main_controls. The message would
    // then end with the resource package followed by :id/lyt_main_controls.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching only resource or cast exceptions will
    // not intercept a missing-view failure. No binding is ever returned partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
