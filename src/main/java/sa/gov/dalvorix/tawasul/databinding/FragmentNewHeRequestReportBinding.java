/*
 * Binds the views of the fragment_new_he_request_report layout to typed final fields, so callers
 * reach every control without their own id lookups. The inflate overloads build the view tree from
 * that layout resource, attach it to a parent if asked, and pass the root to bind. bind looks up
 * each required child by id in a fixed order and wraps the edu_attachment subtree in its own
 * AttachmentsLayoutBinding. It then hands everything to the private constructor. If any listed id
 * is absent under the root, bind throws a NullPointerException naming the first missing id instead
 * of returning a partly filled binding.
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
 * The constructor is private, so instances come only from bind, which passes views it has already
 * found; every field is therefore non-null once an instance exists, and none is reassigned
 * afterwards.
 */
public final class FragmentNewHeRequestReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cuSpnIcon;

  /**
   * This holds a nested binding rather than a View, so the attachment controls are reached through
   * its own fields.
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
   * This is typed as plain View, so any widget class carrying the fragment_view_click id satisfies
   * the lookup in bind.
   */
  @NonNull
  public final View fragmentViewClick;

  @NonNull
  public final MandatoryFontedTextView labelSector;

  @NonNull
  public final LinearLayout lytMainControls;

  @NonNull
  public final LinearLayout lytSwitchFrom;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final LinearLayout newRequestLinHe;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final RelativeLayout nrApproveTermsCheckboxLyt;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView spinnerEMinistrySectors;

  @NonNull
  public final FontedTextView spinnerRequestSubType;

  @NonNull
  public final FontedTextView spinnerRequestType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final MandatoryFontedTextView spinnerRequesterLbl;

  /**
   * This is the only field typed as Spinner; the other fields named spinner… are FontedTextView,
   * so adapter-style calls work on this one alone.
   */
  @NonNull
  public final Spinner spinnerSwitchType;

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
  public final MandatoryFontedTextView tvLocationLbl;

  @NonNull
  public final MandatoryFontedTextView tvOtherRequesterLbl;

  @NonNull
  public final MandatoryFontedTextView tvReportTypeLbl;

  @NonNull
  public final MandatoryFontedTextView tvRequestSubTypeLbl;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformation;

  @NonNull
  public final FontedTextView tvRequestTypeMoreInformationSub;

  @NonNull
  public final MandatoryFontedTextView tvSubjectLbl;

  @NonNull
  public final FontedTextView tvTokenTitle;

  @NonNull
  public final FontedTextView txtTermsText;

  /**
   * This stores each argument and does no lookups or null checks of its own; bind guarantees the
   * arguments by only reaching the constructor after every lookup succeeded.
   */
  private FragmentNewHeRequestReportBinding(@NonNull ScrollView rootView,
      @NonNull ImageView cuSpnIcon, @NonNull AttachmentsLayoutBinding eduAttachment,
      @NonNull FontedEditText etBody, @NonNull FontedEditText etSubject,
      @NonNull FragmentContainerView fragmentMapView, @NonNull View fragmentViewClick,
      @NonNull MandatoryFontedTextView labelSector, @NonNull LinearLayout lytMainControls,
      @NonNull LinearLayout lytSwitchFrom, @NonNull LinearLayout mapLayout,
      @NonNull LinearLayout newRequestLinHe, @NonNull CheckBox nrApproveTermsCheckbox,
      @NonNull RelativeLayout nrApproveTermsCheckboxLyt,
      @NonNull FontedTextView nrTvAttachmentWariningMessage, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView spinnerEMinistrySectors,
      @NonNull FontedTextView spinnerRequestSubType, @NonNull FontedTextView spinnerRequestType,
      @NonNull FontedTextView spinnerRequester,
      @NonNull MandatoryFontedTextView spinnerRequesterLbl, @NonNull Spinner spinnerSwitchType,
      @NonNull FontedButton submiteMapBtn, @NonNull FontedButton submiteReportBtn,
      @NonNull MandatoryFontedTextView switchTvFrom, @NonNull FontedTextView tvAddress,
      @NonNull FontedTextView tvAttachmentsLbl, @NonNull MandatoryFontedTextView tvBodyLbl,
      @NonNull MandatoryFontedTextView tvLocationLbl,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvReportTypeLbl,
      @NonNull MandatoryFontedTextView tvRequestSubTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull MandatoryFontedTextView tvSubjectLbl, @NonNull FontedTextView tvTokenTitle,
      @NonNull FontedTextView txtTermsText) {
    // Assignment order does not matter, since the fields are independent and nothing reads them
    // during construction.
    this.rootView = rootView;
    this.cuSpnIcon = cuSpnIcon;
    this.eduAttachment = eduAttachment;
    this.etBody = etBody;
    this.etSubject = etSubject;
    this.fragmentMapView = fragmentMapView;
    this.fragmentViewClick = fragmentViewClick;
    this.labelSector = labelSector;
    this.lytMainControls = lytMainControls;
    this.lytSwitchFrom = lytSwitchFrom;
    this.mapLayout = mapLayout;
    this.newRequestLinHe = newRequestLinHe;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrApproveTermsCheckboxLyt = nrApproveTermsCheckboxLyt;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherRequester = otherRequester;
    this.spinnerEMinistrySectors = spinnerEMinistrySectors;
    this.spinnerRequestSubType = spinnerRequestSubType;
    this.spinnerRequestType = spinnerRequestType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerRequesterLbl = spinnerRequesterLbl;
    this.spinnerSwitchType = spinnerSwitchType;
    this.submiteMapBtn = submiteMapBtn;
    this.submiteReportBtn = submiteReportBtn;
    this.switchTvFrom = switchTvFrom;
    this.tvAddress = tvAddress;
    this.tvAttachmentsLbl = tvAttachmentsLbl;
    this.tvBodyLbl = tvBodyLbl;
    this.tvLocationLbl = tvLocationLbl;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvReportTypeLbl = tvReportTypeLbl;
    this.tvRequestSubTypeLbl = tvRequestSubTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvSubjectLbl = tvSubjectLbl;
    this.tvTokenTitle = tvTokenTitle;
    this.txtTermsText = txtTermsText;
  }

  /**
   * This returns the stored root directly, with no search, which is what ViewBinding requires of
   * every binding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the tree is built detached and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentNewHeRequestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHeRequestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attachToParent is true, so that
    // LayoutInflater returns the layout's own root instead of the parent. The parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_new_he_request_report, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a required id is missing the exception is
    // thrown with the root already attached to the parent.
    return bind(root);
  }

  /**
   * This accepts any already inflated tree whose root is a ScrollView holding every required id,
   * so it can bind a view built elsewhere. A root of another class fails with ClassCastException
   * at the final cast, after all lookups have passed.
   */
  @NonNull
  public static FragmentNewHeRequestReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Any break jumps past the return to the error code below, with id still holding the id that
    // failed. For example, if et_body is absent, the cu_spn_icon and edu_attachment lookups
    // succeed, id is left as R.id.et_body, and no later id is checked. When several ids are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.cu_spn_icon;
      // findChildViewById returns a value typed by the local variable, so a view with this id but
      // of a different class raises ClassCastException here rather than being reported as missing.
      ImageView cuSpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuSpnIcon == null) {
        break missingId;
      }

      id = R.id.edu_attachment;
      // The included layout's root is fetched as a plain View, because only its presence is
      // checked here; its typed children are resolved by the nested bind on the next step.
      View eduAttachment = ViewBindings.findChildViewById(rootView, id);
      if (eduAttachment == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining ids are checked, so its own
      // lookups run at this point in the sequence.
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

      id = R.id.lyt_switch_from;
      LinearLayout lytSwitchFrom = ViewBindings.findChildViewById(rootView, id);
      if (lytSwitchFrom == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // As with every lookup here, a null result stops binding entirely; no view in this layout is
      // treated as optional.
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

      id = R.id.spinner_switch_type;
      Spinner spinnerSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwitchType == null) {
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
      MandatoryFontedTextView tvSubjectLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLbl == null) {
        break missingId;
      }

      id = R.id.tv_token_title;
      FontedTextView tvTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenTitle == null) {
        break missingId;
      }

      // The resource name here is txtTermsText, in camelCase unlike the other ids, so the layout
      // must keep exactly that spelling for this lookup to succeed.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many arguments
      // share a type, such as FontedTextView or MandatoryFontedTextView, so swapping two of them
      // would still compile but put views into the wrong fields.
      return new FragmentNewHeRequestReportBinding((ScrollView) rootView, cuSpnIcon,
          binding_eduAttachment, etBody, etSubject, fragmentMapView, fragmentViewClick, labelSector,
          lytMainControls, lytSwitchFrom, mapLayout, newRequestLinHe, nrApproveTermsCheckbox,
          nrApproveTermsCheckboxLyt, nrTvAttachmentWariningMessage, otherRequester, spinnerEMinistrySectors,
          spinnerRequestSubType, spinnerRequestType, spinnerRequester, spinnerRequesterLbl,
          spinnerSwitchType, submiteMapBtn, submiteReportBtn, switchTvFrom, tvAddress,
          tvAttachmentsLbl, tvBodyLbl, tvLocationLbl, tvOtherRequesterLbl, tvReportTypeLbl,
          tvRequestSubTypeLbl, tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub,
          tvSubjectLbl, tvTokenTitle, txtTermsText);
    }
    // This is reached only through a break, and getResourceName gives the full package:type/entry
    // form. For a missing tv_address, the text ends in id/tv_address, which identifies the id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the exception message points straight at
    // the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
