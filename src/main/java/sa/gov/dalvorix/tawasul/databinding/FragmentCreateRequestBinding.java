/*
 * Gives typed access to the views of the create-request form layout. Either inflate method builds
 * the layout from R.layout.fragment_create_request without attaching it, adds it to a parent only
 * when asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order, and wraps the three included attachment sub-layouts in their own AttachmentsLayoutBinding
 * objects. Only when every lookup succeeds does it call the private constructor. If any lookup
 * fails, it throws a NullPointerException naming the first missing id. Every field is final and
 * set once, so the binding holds the same references for its whole life.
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
 * Immutable holder of typed references into one inflated create-request layout; instances come
 * only from bind, directly or through inflate.
 */
public final class FragmentCreateRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * LinearLayout, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is the object found under the matching R.id in bind, not a copy,
   * so changes made through it show on screen at once.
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
   * Holds a nested binding, not a View: bind finds the included child by id and passes it to
   * AttachmentsLayoutBinding.bind before storing it here.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  /**
   * Built the same way as idAttachment, from the child under R.id.image_attachment.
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
   * Third nested attachment binding, built from the child under R.id.other_attachment.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView sectorLabel;

  /**
   * Like most spinner-named fields here, this is typed FontedTextView, so callers get text-view
   * methods on it and no adapter or selection methods.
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
   * The one field typed Spinner; a view under R.id.spinner_switch_type of any other class makes
   * bind fail with a ClassCastException.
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
   * Private so that only bind can create instances. It does no null checks of its own and relies
   * on bind having confirmed every view exists. Each parameter's position must match the argument
   * order in bind's final call.
   */
  private FragmentCreateRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView cuSpnIcon,
      @NonNull FontedEditText edtIncompleteReply, @NonNull FontedEditText edtRequestBody,
      @NonNull FontedEditText edtRequestSubject, @NonNull FontedEditText edtResidency,
      @NonNull AttachmentsLayoutBinding idAttachment,
      @NonNull AttachmentsLayoutBinding imageAttachment,
      @NonNull MandatoryFontedTextView lableResidencePlace,
      @NonNull LinearLayout lytMainControls, @NonNull LinearLayout lytSwitchFrom,
      @NonNull LinearLayout newRequestLinE, @NonNull LinearLayout newRequestSwitch,
      @NonNull FontedTextView newRequestSwitchSectors,
      @NonNull FontedTextView newRequestSwitchUniversities,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull FontedButton nrBtnObjection,
      @NonNull FontedButton nrBtnSubmit, @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull AttachmentsLayoutBinding otherAttachment,
      @NonNull ArabicEditText otherRequester, @NonNull FontedTextView sectorLabel,
      @NonNull FontedTextView spinnerComplainRecipeiant,
      @NonNull FontedTextView spinnerEducationalDepartments,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester, @NonNull FontedTextView spinnerResidencePlace,
      @NonNull FontedTextView spinnerSector, @NonNull FontedTextView spinnerSectors,
      @NonNull FontedTextView spinnerSupervsionOffice, @NonNull Spinner spinnerSwitchType,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull RelativeLayout termsLyt,
      @NonNull FontedTextView tvComplainRecipeiant,
      @NonNull MandatoryFontedTextView tvEducationalDepartmentsLbl,
      @NonNull FontedTextView tvIncompleteReply,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvRequestBodyLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull FontedTextView tvResidency, @NonNull FontedTextView tvReturnReason,
      @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView tvSupervsionOfficeLbl, @NonNull FontedTextView txtTermsText) {
    // Plain field assignment; nothing is validated or copied, so the binding shares the views with
    // the inflated hierarchy.
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtIncompleteReply = edtIncompleteReply;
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
   * Implements ViewBinding by returning the LinearLayout that bind was given, so a caller can pass
   * it to setContentView or return it from a fragment's view-creation callback.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With no parent, the
   * inflater has no ViewGroup to build layout parameters for the root from.
   */
  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and attachToParent
   * true, the addView call dereferences null and throws.
   */
  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with it true would return the parent
    // rather than the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_create_request, parent, false);
    if (attachToParent) {
      // Done by hand after inflation; addView with no index appends the root as the parent's last
      // child.
      parent.addView(root);
    }
    // bind runs after any attach. If bind throws for a missing id, the root stays added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated, from inflate or from a fragment or adapter that
   * inflated the layout itself. There are 47 required lookups, each a search for the id within
   * rootView's hierarchy, done in the same order as the fields. For example, if both
   * R.id.edt_request_body and R.id.tv_residency are absent, the exception names edt_request_body,
   * because it is checked first and the block is left at once.
   */
  @NonNull
  public static FragmentCreateRequestBinding bind(@NonNull View rootView) {
    // On the first missing child, "id" holds its id and the loop breaks out to report it.
    int id;
    // A labeled block, not a loop. break missingId skips straight past the return to the error
    // lines, and falling out of the block normally never happens because it ends in a return.
    missingId: {
      id = R.id.cu_spn_icon;
      // The returned view is cast to the declared local type at this assignment. A view with the
      // right id but an unrelated class throws ClassCastException here instead of reaching the
      // null check.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      // Each step follows the same pattern: set id first so that a break reports the right one,
      // then look the view up, then leave the block if it is null.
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
      // Fetched as a plain View because only its id matters here; its own children are resolved by
      // the nested binding in the next step.
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // Built at once, so the nested binding exists before any later id is checked; the local is
      // what the constructor receives for idAttachment.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.image_attachment;
      View imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }
      // Same two-step handling as idAttachment: look up the included view, then wrap it.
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
      // Declared as CheckBox, so the view under this id must be a CheckBox or a subclass for the
      // cast to pass.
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
      // Third and last nested binding; the lookups after it return widgets directly.
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      id = R.id.other_requester;
      // The only field typed ArabicEditText; the other editable fields found here are
      // FontedEditText.
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.sector_label;
      FontedTextView sectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectorLabel == null) {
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
      // Unlike the spinner-named lookups before it, this one expects a real Spinner.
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
      // Expected as a RelativeLayout; only the class is checked here, not its children.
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

      // The last lookup, and the only id here written in camel case; the generated R field name
      // must match the layout's id exactly. Passing this check means every required view was
      // found.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share the type
      // FontedTextView or MandatoryFontedTextView, so swapping two of them would still compile but
      // put each view in the other's field. The cast to LinearLayout happens only after all
      // lookups succeed, so a non-LinearLayout root fails here with ClassCastException.
      return new FragmentCreateRequestBinding((LinearLayout) rootView, cuSpnIcon,
          edtIncompleteReply, edtRequestBody, edtRequestSubject, edtResidency, binding_idAttachment,
          binding_imageAttachment, lableResidencePlace, lytMainControls, lytSwitchFrom,
          newRequestLinE, newRequestSwitch, newRequestSwitchSectors, newRequestSwitchUniversities,
          nrApproveTermsCheckbox, nrBtnObjection, nrBtnSubmit, nrTvAttachmentWariningMessage,
          binding_otherAttachment, otherRequester, sectorLabel, spinnerComplainRecipeiant,
          spinnerEducationalDepartments, spinnerRequestSubType, spinnerRequestType, spinnerRequester,
          spinnerResidencePlace, spinnerSector, spinnerSectors, spinnerSupervsionOffice,
          spinnerSwitchType, switchTvFrom, termsLyt, tvComplainRecipeiant,
          tvEducationalDepartmentsLbl, tvIncompleteReply, tvOtherRequesterLbl, tvRequestBodyLbl,
          tvRequestTypeLbl, tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub,
          tvResidency, tvReturnReason, tvReturnReasonTitle, tvSubRequestTypeLbl,
          tvSupervsionOfficeLbl, txtTermsText);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns it into the full package:type/entry name, which is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing id with a NullPointerException, so callers see one exception type for
    // any absent required view, whichever id it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
