/*
 * Binds the views of the fragment_new_request_report layout to typed final fields, so callers
 * reach them without repeated lookups. Callers either call an inflate overload, which inflates the
 * layout and hands the resulting root to bind, or call bind directly on a view tree they already
 * have. bind looks up each required id below the root in a fixed order. It stops at the first id
 * it cannot find and throws, so a binding object is built only when every field can be set. Once
 * built, the object holds no other state: getRoot returns the ScrollView at the top of the tree,
 * and every field points into that same tree.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.ArabicEditText;
import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.libs.view.MandatoryFontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * Every reference is final and is assigned once in the private constructor, so a binding always
 * describes the single view tree it was built from. Inflating the layout again needs a new binding
 * from inflate or bind.
 */
public final class FragmentNewRequestReportBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to ScrollView, so the layout's root
   * must be a ScrollView or binding fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cuSpnIcon;

  @NonNull
  public final FontedEditText edtResidency;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. bind wraps the view
   * found under edu_attachment with AttachmentsLayoutBinding.bind, so that view's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final AttachmentsLayoutBinding eduAttachment;

  @NonNull
  public final FontedEditText etBody;

  @NonNull
  public final FontedEditText etSubject;

  @NonNull
  public final FragmentContainerView fragmentMapView;

  /**
   * Declared as plain View, so any view class placed under fragment_view_click satisfies the
   * lookup; callers that need a subtype must cast it themselves.
   */
  @NonNull
  public final View fragmentViewClick;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSwitchFrom;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final RelativeLayout nrApproveTermsCheckboxLyt;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final Spinner reportSpnEduDept;

  @NonNull
  public final FontedTextView sectorLabel;

  @NonNull
  public final FontedTextView spinnerEducationalDepartments;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequestType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final MandatoryFontedTextView spinnerRequesterLbl;

  @NonNull
  public final FontedTextView spinnerSector;

  @NonNull
  public final FontedTextView spinnerSupervsionOffice;

  @NonNull
  public final Spinner spinnerSwitchType;

  @NonNull
  public final FontedTextView spnReportUniversities;

  @NonNull
  public final FontedButton submiteMapBtn;

  @NonNull
  public final FontedButton submiteReportBtn;

  @NonNull
  public final MandatoryFontedTextView switchTvFrom;

  @NonNull
  public final FontedTextView tvAddress;

  @NonNull
  public final FontedTextView tvAttachmentsLbl;

  @NonNull
  public final MandatoryFontedTextView tvBodyLbl;

  @NonNull
  public final FontedTextView tvEducationalDepartmentsLbl;

  @NonNull
  public final MandatoryFontedTextView tvLocationLbl;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

  @NonNull
  public final MandatoryFontedTextView tvReportTypeLbl;

  @NonNull
  public final FontedTextView tvReportUniversitiesLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestSubTypeLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestTypeMoreInformation;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationSub;

  @NonNull
  public final FontedTextView tvResidency;

  @NonNull
  public final MandatoryFontedTextView tvSubjectLbl;

  @NonNull
  public final FontedTextView tvSupervsionOfficeLbl;

  @NonNull
  public final FontedTextView txtTermsText;

  /**
   * Private, so bind is the only way to create an instance; that is what ensures each argument was
   * found and non-null before it is stored.
   */
  private FragmentNewRequestReportBinding(@NonNull ScrollView rootView, @NonNull ImageView cuSpnIcon,
      @NonNull FontedEditText edtResidency, @NonNull AttachmentsLayoutBinding eduAttachment,
      @NonNull FontedEditText etBody, @NonNull FontedEditText etSubject,
      @NonNull FragmentContainerView fragmentMapView, @NonNull View fragmentViewClick,
      @NonNull LinearLayout lytMainControls, @NonNull LinearLayout lytSwitchFrom,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout mapLayout,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull RelativeLayout nrApproveTermsCheckboxLyt,
      @NonNull FontedTextView nrTvAttachmentWariningMessage, @NonNull ArabicEditText otherRequester,
      @NonNull Spinner reportSpnEduDept, @NonNull FontedTextView sectorLabel,
      @NonNull FontedTextView spinnerEducationalDepartments,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester,
      @NonNull MandatoryFontedTextView spinnerRequesterLbl,
      @NonNull FontedTextView spinnerSector,
      @NonNull FontedTextView spinnerSupervsionOffice, @NonNull Spinner spinnerSwitchType,
      @NonNull FontedTextView spnReportUniversities, @NonNull FontedButton submiteMapBtn,
      @NonNull FontedButton submiteReportBtn, @NonNull MandatoryFontedTextView switchTvFrom,
      @NonNull FontedTextView tvAddress, @NonNull FontedTextView tvAttachmentsLbl,
      @NonNull MandatoryFontedTextView tvBodyLbl,
      @NonNull FontedTextView tvEducationalDepartmentsLbl,
      @NonNull MandatoryFontedTextView tvLocationLbl,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvReportTypeLbl,
      @NonNull FontedTextView tvReportUniversitiesLbl,
      @NonNull MandatoryFontedTextView tvRequestSubTypeLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub, @NonNull FontedTextView tvResidency,
      @NonNull MandatoryFontedTextView tvSubjectLbl,
      @NonNull FontedTextView tvSupervsionOfficeLbl, @NonNull FontedTextView txtTermsText) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from here, and
    // the order of these lines has no effect.
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.edtResidency = edtResidency;
    this.eduAttachment = eduAttachment;
    this.etBody = etBody;
    this.etSubject = etSubject;
    this.fragmentMapView = fragmentMapView;
    this.fragmentViewClick = fragmentViewClick;
    this.lytMainControls = lytMainControls;
    this.lytSwitchFrom = lytSwitchFrom;
    this.mainLayout = mainLayout;
    this.mapLayout = mapLayout;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrApproveTermsCheckboxLyt = nrApproveTermsCheckboxLyt;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherRequester = otherRequester;
    this.reportSpnEduDept = reportSpnEduDept;
    this.sectorLabel = sectorLabel;
    this.spinnerEducationalDepartments = spinnerEducationalDepartments;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequestType = spinnerRequestType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerRequesterLbl = spinnerRequesterLbl;
    this.spinnerSector = spinnerSector;
    this.spinnerSupervsionOffice = spinnerSupervsionOffice;
    this.spinnerSwitchType = spinnerSwitchType;
    this.spnReportUniversities = spnReportUniversities;
    this.submiteMapBtn = submiteMapBtn;
    this.submiteReportBtn = submiteReportBtn;
    this.switchTvFrom = switchTvFrom;
    this.tvAddress = tvAddress;
    this.tvAttachmentsLbl = tvAttachmentsLbl;
    this.tvBodyLbl = tvBodyLbl;
    this.tvEducationalDepartmentsLbl = tvEducationalDepartmentsLbl;
    this.tvLocationLbl = tvLocationLbl;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvReportTypeLbl = tvReportTypeLbl;
    this.tvReportUniversitiesLbl = tvReportUniversitiesLbl;
    this.tvRequestSubTypeLbl = tvRequestSubTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvResidency = tvResidency;
    this.tvSubjectLbl = tvSubjectLbl;
    this.tvSupervsionOfficeLbl = tvSupervsionOfficeLbl;
    this.txtTermsText = txtTermsText;
  }

  /**
   * Satisfies ViewBinding by returning the ScrollView that bind received, the same instance on
   * every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, exactly as inflate(inflater, null, false) does, so the root gets no
   * layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentNewRequestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRequestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. A non-null parent still supplies
    // LayoutParams for the root, and the attach is done by hand below. This keeps root as the
    // layout's own top view rather than the parent, which is what the inflater would return with
    // attachToRoot set to true.
    View root = inflater.inflate(R.layout.fragment_new_request_report, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, never the parent, which is what lets its ScrollView
    // cast hold.
    return bind(root);
  }

  @NonNull
  public static FragmentNewRequestReportBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is updated before each lookup so that, after a
    // break, it names exactly the view that was not found.
    int id;
    // Labeled block used as a jump target. Any break skips the return and falls through to the
    // throw below, so the method has only two exits: a fully populated binding or an exception.
    missingId: {
      // Lookups run in this fixed order, and the first missing id is the one reported. For
      // example, if both et_body and tv_address are absent, the exception names et_body because it
      // is checked earlier and the later lookups never run.
      id = R.id.cu_spn_icon;
      // findChildViewById is generic in its return type, so the assignment to ImageView carries an
      // implicit cast. A view with this id but of a different class throws ClassCastException here
      // instead of producing null.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      id = R.id.edt_residency;
      FontedEditText edtResidency = ViewBindings.findChildViewById(rootView, id);
      if (edtResidency == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed straight to AttachmentsLayoutBinding.bind
      // rather than stored as it is.
      id = R.id.edu_attachment;
      View eduAttachment = ViewBindings.findChildViewById(rootView, id);
      if (eduAttachment == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view from
      // this tree.
      AttachmentsLayoutBinding binding_eduAttachment = AttachmentsLayoutBinding.bind(eduAttachment);

      id = R.id.et_body;
      FontedEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.et_subject;
      FontedEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      // Only the container view is bound here; whatever fragment it hosts is not looked up by this
      // class.
      id = R.id.fragment_map_view;
      FragmentContainerView fragmentMapView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapView == null) {
        break missingId;
      }

      id = R.id.fragment_view_click;
      View fragmentViewClick = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewClick == null) {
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

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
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

      id = R.id.other_requester;
      ArabicEditText otherRequester = ViewBindings.findChildViewById(rootView, id);
      if (otherRequester == null) {
        break missingId;
      }

      id = R.id.report_spn_edu_dept;
      Spinner reportSpnEduDept = ViewBindings.findChildViewById(rootView, id);
      if (reportSpnEduDept == null) {
        break missingId;
      }

      id = R.id.sector_label;
      FontedTextView sectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectorLabel == null) {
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

      id = R.id.spinner_requester_lbl;
      MandatoryFontedTextView spinnerRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRequesterLbl == null) {
        break missingId;
      }

      id = R.id.spinner_sector;
      FontedTextView spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_supervsion_office;
      FontedTextView spinnerSupervsionOffice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupervsionOffice == null) {
        break missingId;
      }

      // This field and report_spn_edu_dept are the only ones typed Spinner here; the other
      // spinner-named fields are typed FontedTextView and are bound as such.
      id = R.id.spinner_switch_type;
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
        break missingId;
      }

      id = R.id.spn_report_universities;
      FontedTextView spnReportUniversities = ViewBindings.findChildViewById(rootView, id);
      if (spnReportUniversities == null) {
        break missingId;
      }

      id = R.id.submite_map_btn;
      FontedButton submiteMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (submiteMapBtn == null) {
        break missingId;
      }

      id = R.id.submite_report_btn;
      FontedButton submiteReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (submiteReportBtn == null) {
        break missingId;
      }

      id = R.id.switch_tv_from;
      MandatoryFontedTextView switchTvFrom = ViewBindings.findChildViewById(rootView, id);
      if (switchTvFrom == null) {
        break missingId;
      }

      id = R.id.tv_address;
      FontedTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_attachments_lbl;
      FontedTextView tvAttachmentsLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsLbl == null) {
        break missingId;
      }

      id = R.id.tv_body_lbl;
      MandatoryFontedTextView tvBodyLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyLbl == null) {
        break missingId;
      }

      id = R.id.tv_educational_departments_lbl;
      FontedTextView tvEducationalDepartmentsLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationalDepartmentsLbl == null) {
        break missingId;
      }

      id = R.id.tv_location_lbl;
      MandatoryFontedTextView tvLocationLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLbl == null) {
        break missingId;
      }

      id = R.id.tv_other_requester_lbl;
      MandatoryFontedTextView tvOtherRequesterLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequesterLbl == null) {
        break missingId;
      }

      id = R.id.tv_report_type_lbl;
      MandatoryFontedTextView tvReportTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_report_universities_lbl;
      FontedTextView tvReportUniversitiesLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUniversitiesLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_sub_type_lbl;
      MandatoryFontedTextView tvRequestSubTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSubTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_request_type_more_information;
      MandatoryFontedTextView tvRequestTypeMoreInformation = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_subject_lbl;
      MandatoryFontedTextView tvSubjectLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLbl == null) {
        break missingId;
      }

      id = R.id.tv_supervsion_office_lbl;
      FontedTextView tvSupervsionOfficeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervsionOfficeLbl == null) {
        break missingId;
      }

      // This id is camelCase in R.id, and the field keeps that same name, unlike the snake_case
      // ids above that map to camelCase fields.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The cast assumes
      // the caller passed the layout's root: binding another view whose children happen to carry
      // these ids fails here with ClassCastException unless that view is also a ScrollView.
      return new FragmentNewRequestReportBinding((ScrollView) rootView, cuSpnIcon, edtResidency,
          binding_eduAttachment, etBody, etSubject, fragmentMapView, fragmentViewClick,
          lytMainControls, lytSwitchFrom, mainLayout, mapLayout, nrApproveTermsCheckbox,
          nrApproveTermsCheckboxLyt, nrTvAttachmentWariningMessage, otherRequester,
          reportSpnEduDept, sectorLabel, spinnerEducationalDepartments, spinnerRequestSubType,
          spinnerRequestType, spinnerRequester, spinnerRequesterLbl, spinnerSector,
          spinnerSupervsionOffice, spinnerSwitchType, spnReportUniversities, submiteMapBtn,
          submiteReportBtn, switchTvFrom, tvAddress, tvAttachmentsLbl, tvBodyLbl,
          tvEducationalDepartmentsLbl, tvLocationLbl, tvOtherRequesterLbl, tvReportTypeLbl,
          tvReportUniversitiesLbl, tvRequestSubTypeLbl, tvRequestTypeMoreInformation,
          tvRequestTypeMoreInformationSub, tvResidency, tvSubjectLbl, tvSupervsionOfficeLbl,
          txtTermsText);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName returns the
    // full package:type/entry form, so a missing tv_address yields a message ending in
    // :id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException, and callers of inflate receive the
    // same exception because inflate goes through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
