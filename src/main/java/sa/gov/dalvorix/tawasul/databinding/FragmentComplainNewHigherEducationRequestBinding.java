/*
 * Binds the fragment_complain_new_higher_education_request layout, rooted at a LinearLayout, to 32
 * typed child views plus a nested AttachmentsLayoutBinding for the edu_attachment view. The
 * inflate overloads inflate without attaching, add the root to the parent on request, and hand it
 * to bind. bind resolves 33 ids one at a time in a fixed order. Before each lookup it stores the
 * id in a shared local, so a failed lookup can break out of the labeled block with that id still
 * set. Only when every lookup succeeds is the private constructor called, so none of the looked-up
 * views is null in an instance.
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
 * Fields are public and final, so callers read the views directly and cannot replace any of them
 * after bind.
 */
public final class FragmentComplainNewHigherEducationRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cuSpnIcon;

  @NonNull
  public final FontedEditText edtERequestBody;

  @NonNull
  public final FontedEditText edtIncompleteReply;

  @NonNull
  public final FontedEditText edtRequestSubject;

  @NonNull
  public final FontedEditText edtResidency;

  /**
   * Holds the binding built from the view at edu_attachment; that View itself is not kept as a
   * separate field here.
   */
  @NonNull
  public final AttachmentsLayoutBinding eduAttachment;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSwitchFrom;

  @NonNull
  public final LinearLayout newRequestLinHe;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final FontedButton nrBtnObjection;

  @NonNull
  public final FontedButton nrBtnSubmit;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  /**
   * Unlike the four edt fields, which are FontedEditText, this input is typed as ArabicEditText,
   * so code reading it must use that type.
   */
  @NonNull
  public final ArabicEditText otherRequester;

  /**
   * Despite the spinner prefix, this field, the next two and the two spn fields are
   * FontedTextView. spinnerSwitchType is the only android.widget.Spinner among the fields.
   */
  @NonNull
  public final FontedTextView spinnerComplainRecipeiant;

  @NonNull
  public final FontedTextView spinnerEMinistrySectors;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final FontedTextView spnSectorType;

  @NonNull
  public final FontedTextView spnSubRequestType;

  /**
   * Typed as MandatoryFontedTextView, as are tvChooseUniversity, tvOtherRequesterLbl and
   * tvSubRequestTypeLbl. The remaining labels are plain FontedTextView.
   */
  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  @NonNull
  public final RelativeLayout termsLyt;

  @NonNull
  public final MandatoryFontedTextView tvChooseUniversity;

  @NonNull
  public final FontedTextView tvComplainRecipeiant;

  @NonNull
  public final FontedTextView tvIncompleteReply;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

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
  public final FontedTextView txtTermsText;

  /**
   * Parameters follow the same alphabetical order in which bind passes its locals. Many share a
   * type, so swapping two FontedTextView or FontedEditText arguments would still compile but store
   * the wrong view in a field.
   */
  private FragmentComplainNewHigherEducationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cuSpnIcon, @NonNull FontedEditText edtERequestBody,
      @NonNull FontedEditText edtIncompleteReply, @NonNull FontedEditText edtRequestSubject,
      @NonNull FontedEditText edtResidency, @NonNull AttachmentsLayoutBinding eduAttachment,
      @NonNull LinearLayout lytMainControls, @NonNull LinearLayout lytSwitchFrom,
      @NonNull LinearLayout newRequestLinHe, @NonNull CheckBox nrApproveTermsCheckbox,
      @NonNull FontedButton nrBtnObjection, @NonNull FontedButton nrBtnSubmit,
      @NonNull FontedTextView nrTvAttachmentWariningMessage, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView spinnerComplainRecipeiant,
      @NonNull FontedTextView spinnerEMinistrySectors, @NonNull FontedTextView spinnerRequester,
      @NonNull Spinner spinnerSwitchType, @NonNull FontedTextView spnSectorType,
      @NonNull FontedTextView spnSubRequestType, @NonNull MandatoryFontedTextView switchTvFrom,
      @NonNull RelativeLayout termsLyt, @NonNull MandatoryFontedTextView tvChooseUniversity,
      @NonNull FontedTextView tvComplainRecipeiant, @NonNull FontedTextView tvIncompleteReply,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub, @NonNull FontedTextView tvResidency,
      @NonNull FontedTextView tvReturnReason, @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView txtTermsText) {
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtERequestBody = edtERequestBody;
    this.edtIncompleteReply = edtIncompleteReply;
    this.edtRequestSubject = edtRequestSubject;
    this.edtResidency = edtResidency;
    this.eduAttachment = eduAttachment;
    this.lytMainControls = lytMainControls;
    this.lytSwitchFrom = lytSwitchFrom;
    this.newRequestLinHe = newRequestLinHe;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrBtnObjection = nrBtnObjection;
    this.nrBtnSubmit = nrBtnSubmit;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherRequester = otherRequester;
    this.spinnerComplainRecipeiant = spinnerComplainRecipeiant;
    this.spinnerEMinistrySectors = spinnerEMinistrySectors;
    this.spinnerRequester = spinnerRequester;
    this.spinnerSwitchType = spinnerSwitchType;
    this.spnSectorType = spnSectorType;
    this.spnSubRequestType = spnSubRequestType;
    this.switchTvFrom = switchTvFrom;
    this.termsLyt = termsLyt;
    this.tvChooseUniversity = tvChooseUniversity;
    this.tvComplainRecipeiant = tvComplainRecipeiant;
    this.tvIncompleteReply = tvIncompleteReply;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvResidency = tvResidency;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonTitle = tvReturnReasonTitle;
    this.tvSubRequestTypeLbl = tvSubRequestTypeLbl;
    this.txtTermsText = txtTermsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplainNewHigherEducationRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no parent to build params from, and
    // the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplainNewHigherEducationRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated LinearLayout rather than the parent.
    // Attachment is done separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_complain_new_higher_education_request, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplainNewHigherEducationRequestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // id is declared without a value. The compiler accepts its use after the block because every
    // break follows an assignment to it.
    missingId: {
      // The lookup order decides which id is reported when several views are missing: only the
      // first absent one in this sequence reaches the exception.
      id = R.id.cu_spn_icon;
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      id = R.id.edt_e_request_body;
      FontedEditText edtERequestBody = ViewBindings.findChildViewById(rootView, id);
      if (edtERequestBody == null) {
        break missingId;
      }

      id = R.id.edt_incomplete_reply;
      FontedEditText edtIncompleteReply = ViewBindings.findChildViewById(rootView, id);
      if (edtIncompleteReply == null) {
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

      id = R.id.edu_attachment;
      // edu_attachment is fetched as a plain View with no narrower type, since only its nested
      // binding is stored.
      View eduAttachment = ViewBindings.findChildViewById(rootView, id);
      if (eduAttachment == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws propagates
      // directly rather than through the missingId path, even if later ids such as
      // lyt_main_controls are also absent.
      AttachmentsLayoutBinding binding_eduAttachment = AttachmentsLayoutBinding.bind(eduAttachment);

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

      id = R.id.new_request_lin_he;
      LinearLayout newRequestLinHe = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinHe == null) {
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

      id = R.id.other_requester;
      // Only null triggers the break. If the view at other_requester exists but is not an
      // ArabicEditText, this assignment throws ClassCastException instead.
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.spinner_complain_recipeiant;
      FontedTextView spinnerComplainRecipeiant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerComplainRecipeiant == null) {
        break missingId;
      }

      id = R.id.spinner_e_ministry_sectors;
      FontedTextView spinnerEMinistrySectors = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEMinistrySectors == null) {
        break missingId;
      }

      id = R.id.spinner_requester;
      FontedTextView spinnerRequester = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequester == null) {
        break missingId;
      }

      id = R.id.spinner_switch_type;
      // The lone android Spinner lookup; like the others, a wrong widget class here fails with
      // ClassCastException rather than the missing-view message.
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
        break missingId;
      }

      id = R.id.spn_sector_type;
      FontedTextView spnSectorType = ViewBindings.findChildViewById(rootView, id);
      if (spnSectorType == null) {
        break missingId;
      }

      id = R.id.spn_sub_request_type;
      FontedTextView spnSubRequestType = ViewBindings.findChildViewById(rootView, id);
      if (spnSubRequestType == null) {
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

      id = R.id.tv_choose_university;
      MandatoryFontedTextView tvChooseUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseUniversity == null) {
        break missingId;
      }

      id = R.id.tv_complain_recipeiant;
      FontedTextView tvComplainRecipeiant = ViewBindings.findChildViewById(rootView, id);
      if (tvComplainRecipeiant == null) {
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

      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only after all 33 lookups pass. The root cast throws ClassCastException if the
      // bound view is not a LinearLayout, and the arguments must match the constructor's parameter
      // order exactly.
      return new FragmentComplainNewHigherEducationRequestBinding((LinearLayout) rootView,
          cuSpnIcon, edtERequestBody, edtIncompleteReply, edtRequestSubject, edtResidency,
          binding_eduAttachment, lytMainControls, lytSwitchFrom, newRequestLinHe,
          nrApproveTermsCheckbox, nrBtnObjection, nrBtnSubmit, nrTvAttachmentWariningMessage,
          otherRequester, spinnerComplainRecipeiant, spinnerEMinistrySectors, spinnerRequester,
          spinnerSwitchType, spnSectorType, spnSubRequestType, switchTvFrom, termsLyt,
          tvChooseUniversity, tvComplainRecipeiant, tvIncompleteReply, tvOtherRequesterLbl,
          tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub, tvResidency, tvReturnReason,
          tvReturnReasonTitle, tvSubRequestTypeLbl, txtTermsText);
    }
    // Example: if edt_residency is the first missing view, the four earlier lookups succeed and id
    // was last set to R.id.edt_residency. The message then becomes the prefix followed by a name
    // of the form package:id/edt_residency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
