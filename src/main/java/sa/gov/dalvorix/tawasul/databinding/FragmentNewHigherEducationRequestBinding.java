/*
 * Maps one inflated screen layout onto typed, final view fields so callers reach each widget
 * without repeated lookups. Callers enter through either inflate overload, which inflates the
 * layout resource and hands its root to bind, or call bind directly on a view already inflated
 * from the same layout. bind resolves every id in a fixed order and hands the included attachments
 * section to its own binding class. It builds the instance only after every lookup succeeds, and
 * the first id not found ends the search with an exception naming it. The resulting object holds
 * view references and no other state.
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
 * Instances come only from bind, which checks each view before the private constructor runs, so
 * every public field is non-null for the object's lifetime. The fields are final and public so
 * screen code reads them directly instead of calling findViewById.
 */
public final class FragmentNewHigherEducationRequestBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so the layout's top element must be one.
   */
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
   * Holds a nested binding for the included attachments section rather than a raw view, so that
   * section's widgets are reached through that object.
   */
  @NonNull
  public final AttachmentsLayoutBinding eduAttachment;

  @NonNull
  public final ImageView iconSectorType;

  @NonNull
  public final MandatoryFontedTextView labelSector;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSectorType;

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

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final LinearLayout sectorSpinLyt;

  @NonNull
  public final ImageView sectorSpnIcon;

  /**
   * Typed as FontedTextView despite its spinner prefix, as are spinnerEMinistrySectors,
   * spinnerRequestSubType and spinnerRequester. Only spinnerSwitchType is an android Spinner, so
   * adapter and selection calls apply to that field alone.
   */
  @NonNull
  public final FontedTextView spinnerBookAppointment;

  @NonNull
  public final FontedTextView spinnerEMinistrySectors;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final FontedTextView spnSectorType;

  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  @NonNull
  public final RelativeLayout termsLyt;

  @NonNull
  public final FontedTextView tvEducationAgencyDesc;

  @NonNull
  public final FontedTextView tvIncompleteReply;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestAppointmentBook;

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
  public final FontedTextView txtTermsText;

  /**
   * Private so that bind is the sole creator; it only copies each argument into the matching
   * field. Argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentNewHigherEducationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cuSpnIcon, @NonNull FontedEditText edtERequestBody,
      @NonNull FontedEditText edtIncompleteReply, @NonNull FontedEditText edtRequestSubject,
      @NonNull FontedEditText edtResidency, @NonNull AttachmentsLayoutBinding eduAttachment,
      @NonNull ImageView iconSectorType, @NonNull MandatoryFontedTextView labelSector,
      @NonNull LinearLayout lytMainControls, @NonNull LinearLayout lytSectorType,
      @NonNull LinearLayout lytSwitchFrom, @NonNull LinearLayout newRequestLinHe,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull FontedButton nrBtnObjection,
      @NonNull FontedButton nrBtnSubmit, @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull ArabicEditText otherRequester, @NonNull LinearLayout sectorSpinLyt,
      @NonNull ImageView sectorSpnIcon, @NonNull FontedTextView spinnerBookAppointment,
      @NonNull FontedTextView spinnerEMinistrySectors,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequester,
      @NonNull Spinner spinnerSwitchType, @NonNull FontedTextView spnSectorType,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull RelativeLayout termsLyt,
      @NonNull FontedTextView tvEducationAgencyDesc, @NonNull FontedTextView tvIncompleteReply,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvRequestAppointmentBook,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull MandatoryFontedTextView tvResidency, @NonNull FontedTextView tvReturnReason,
      @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView txtTermsText) {
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtERequestBody = edtERequestBody;
    this.edtIncompleteReply = edtIncompleteReply;
    this.edtRequestSubject = edtRequestSubject;
    this.edtResidency = edtResidency;
    this.eduAttachment = eduAttachment;
    this.iconSectorType = iconSectorType;
    this.labelSector = labelSector;
    this.lytMainControls = lytMainControls;
    this.lytSectorType = lytSectorType;
    this.lytSwitchFrom = lytSwitchFrom;
    this.newRequestLinHe = newRequestLinHe;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrBtnObjection = nrBtnObjection;
    this.nrBtnSubmit = nrBtnSubmit;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherRequester = otherRequester;
    this.sectorSpinLyt = sectorSpinLyt;
    this.sectorSpnIcon = sectorSpnIcon;
    this.spinnerBookAppointment = spinnerBookAppointment;
    this.spinnerEMinistrySectors = spinnerEMinistrySectors;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerSwitchType = spinnerSwitchType;
    this.spnSectorType = spnSectorType;
    this.switchTvFrom = switchTvFrom;
    this.termsLyt = termsLyt;
    this.tvEducationAgencyDesc = tvEducationAgencyDesc;
    this.tvIncompleteReply = tvIncompleteReply;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvRequestAppointmentBook = tvRequestAppointmentBook;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvResidency = tvResidency;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonTitle = tvReturnReasonTitle;
    this.tvSubRequestTypeLbl = tvSubRequestTypeLbl;
    this.txtTermsText = txtTermsText;
  }

  /**
   * Returns the same view that was passed to bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Without a parent the inflater builds no LayoutParams
   * for the root, so the root's layout_ attributes in the XML take effect only once the view is
   * added to a container.
   */
  @NonNull
  public static FragmentNewHigherEducationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHigherEducationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With false the inflater still
    // uses parent to build the root's LayoutParams but returns the inflated root itself; true
    // would return parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_new_higher_education_request, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view inflated elsewhere as long as it comes from this same layout. Each lookup
   * searches below rootView by id, and the method either returns a fully populated binding or
   * throws.
   */
  @NonNull
  public static FragmentNewHigherEducationRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its resource id into id before searching, so when a check breaks out of
    // this labelled block, id still holds the id that failed and the code after the block can name
    // it. Example: if edt_residency is absent, the first four checks pass, id is set to
    // R.id.edt_residency, the lookup returns null, and the break skips straight to building the
    // error.
    missingId: {
      id = R.id.cu_spn_icon;
      // Checks run in this fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      id = R.id.edt_e_request_body;
      // The generic lookup returns whatever type the variable declares through an unchecked cast.
      // A view of a different class under this id therefore fails with ClassCastException at this
      // assignment rather than producing null.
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
      // Found as a plain View because the included layout is handed to
      // AttachmentsLayoutBinding.bind next.
      View eduAttachment = ViewBindings.findChildViewById(rootView, id);
      if (eduAttachment == null) {
        break missingId;
      }
      // Bound right away, before the later lookups run, so anything that nested bind reports about
      // the included section surfaces before any check further down.
      AttachmentsLayoutBinding binding_eduAttachment = AttachmentsLayoutBinding.bind(eduAttachment);

      id = R.id.icon_sector_type;
      ImageView iconSectorType = ViewBindings.findChildViewById(rootView, id);
      if (iconSectorType == null) {
        break missingId;
      }

      id = R.id.label_sector;
      MandatoryFontedTextView labelSector = ViewBindings.findChildViewById(rootView, id);
      if (labelSector == null) {
        break missingId;
      }

      id = R.id.lyt_main_controls;
      LinearLayout lytMainControls = ViewBindings.findChildViewById(rootView, id);
      if (lytMainControls == null) {
        break missingId;
      }

      id = R.id.lyt_sector_type;
      LinearLayout lytSectorType = ViewBindings.findChildViewById(rootView, id);
      if (lytSectorType == null) {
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
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.sector_spin_lyt;
      LinearLayout sectorSpinLyt = ViewBindings.findChildViewById(rootView, id);
      if (sectorSpinLyt == null) {
        break missingId;
      }

      id = R.id.sector_spn_icon;
      ImageView sectorSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectorSpnIcon == null) {
        break missingId;
      }

      id = R.id.spinner_book_appointment;
      FontedTextView spinnerBookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBookAppointment == null) {
        break missingId;
      }

      id = R.id.spinner_e_ministry_sectors;
      FontedTextView spinnerEMinistrySectors = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEMinistrySectors == null) {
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

      id = R.id.spinner_switch_type;
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
        break missingId;
      }

      id = R.id.spn_sector_type;
      FontedTextView spnSectorType = ViewBindings.findChildViewById(rootView, id);
      if (spnSectorType == null) {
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

      id = R.id.tv_education_agency_desc;
      FontedTextView tvEducationAgencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationAgencyDesc == null) {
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

      id = R.id.tv_request_appointment_book;
      MandatoryFontedTextView tvRequestAppointmentBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAppointmentBook == null) {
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

      // The only id written in camel case, so the field name matches the id text exactly instead
      // of a converted snake-case form.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the layout's top element
      // is a LinearLayout and throws ClassCastException otherwise. The nested binding, not the raw
      // included view, is what gets passed on.
      return new FragmentNewHigherEducationRequestBinding((LinearLayout) rootView, cuSpnIcon,
          edtERequestBody, edtIncompleteReply, edtRequestSubject, edtResidency,
          binding_eduAttachment, iconSectorType, labelSector, lytMainControls, lytSectorType,
          lytSwitchFrom, newRequestLinHe, nrApproveTermsCheckbox, nrBtnObjection, nrBtnSubmit,
          nrTvAttachmentWariningMessage, otherRequester, sectorSpinLyt, sectorSpnIcon,
          spinnerBookAppointment, spinnerEMinistrySectors, spinnerRequestSubType, spinnerRequester,
          spinnerSwitchType, spnSectorType, switchTvFrom, termsLyt, tvEducationAgencyDesc,
          tvIncompleteReply, tvOtherRequesterLbl, tvRequestAppointmentBook,
          tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub, tvResidency,
          tvReturnReason, tvReturnReasonTitle, tvSubRequestTypeLbl, txtTermsText);
    }
    // getResourceName turns the stored int id into its full resource name for the message. For
    // example, an absent tv_residency is reported by that entry name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a layout lacking a required view fails at bind time
    // instead of later, at the first access to the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
