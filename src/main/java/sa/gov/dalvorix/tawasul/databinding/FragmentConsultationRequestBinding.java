/*
 * Connects the layout fragment_consultation_request to typed, final fields so callers can reach
 * its views without looking them up again. Both inflate overloads end in bind, which finds each
 * required id under the root in a fixed order. bind wraps the two attachment sub-views in
 * AttachmentsLayoutBinding and passes everything to the private constructor. If any lookup fails,
 * it throws before an object exists, so a partly filled binding is never returned. getRoot hands
 * back the root as a LinearLayout for callers that need the whole view tree.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null for the object's whole life and callers need no null checks.
 */
public final class FragmentConsultationRequestBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout before storing it here, so the layout's
   * outermost element has to be a LinearLayout or construction fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedEditText edtIncompleteReply;

  @NonNull
  public final FontedEditText edtRequestBody;

  @NonNull
  public final FontedEditText edtRequestSubject;

  /**
   * This field holds a nested binding rather than a View, so the views inside this block are
   * reached through its own fields, for example idAttachment.getRoot() for the container itself.
   */
  @NonNull
  public final AttachmentsLayoutBinding idAttachment;

  @NonNull
  public final MandatoryFontedTextView lableResidencePlace;

  @NonNull
  public final LinearLayout newRequestLinE;

  @NonNull
  public final CheckBox nrApproveTermsCheckbox;

  @NonNull
  public final FontedButton nrBtnObjection;

  @NonNull
  public final FontedButton nrBtnSubmit;

  @NonNull
  public final FontedTextView nrTvAttachmentWariningMessage;

  /**
   * This field works like idAttachment: a second, separate AttachmentsLayoutBinding over the view
   * found under other_attachment. The two share a type but not instances.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final ArabicEditText otherRequester;

  @NonNull
  public final FontedTextView spinnerConsultationSubType;

  @NonNull
  public final FontedTextView spinnerConsultationType;

  @NonNull
  public final FontedTextView spinnerRequester;

  @NonNull
  public final FontedTextView spinnerResidencePlace;

  @NonNull
  public final RelativeLayout termsLyt;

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
  public final FontedTextView tvReturnReason;

  @NonNull
  public final FontedTextView tvReturnReasonTitle;

  @NonNull
  public final MandatoryFontedTextView tvSubRequestTypeLbl;

  @NonNull
  public final FontedTextView txtTermsText;

  /**
   * The constructor only stores its arguments. Several neighbouring parameters share a type, such
   * as the four FontedTextView spinner fields, so swapping two arguments in bind would compile and
   * silently bind the wrong views.
   */
  private FragmentConsultationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull FontedEditText edtIncompleteReply, @NonNull FontedEditText edtRequestBody,
      @NonNull FontedEditText edtRequestSubject, @NonNull AttachmentsLayoutBinding idAttachment,
      @NonNull MandatoryFontedTextView lableResidencePlace, @NonNull LinearLayout newRequestLinE,
      @NonNull CheckBox nrApproveTermsCheckbox, @NonNull FontedButton nrBtnObjection,
      @NonNull FontedButton nrBtnSubmit, @NonNull FontedTextView nrTvAttachmentWariningMessage,
      @NonNull AttachmentsLayoutBinding otherAttachment, @NonNull ArabicEditText otherRequester,
      @NonNull FontedTextView spinnerConsultationSubType,
      @NonNull FontedTextView spinnerConsultationType, @NonNull FontedTextView spinnerRequester,
      @NonNull FontedTextView spinnerResidencePlace, @NonNull RelativeLayout termsLyt,
      @NonNull FontedTextView tvIncompleteReply,
      @NonNull MandatoryFontedTextView tvOtherRequesterLbl,
      @NonNull MandatoryFontedTextView tvRequestBodyLbl,
      @NonNull MandatoryFontedTextView tvRequestTypeLbl,
      @NonNull FontedTextView tvRequestTypeMoreInformation,
      @NonNull FontedTextView tvRequestTypeMoreInformationSub,
      @NonNull FontedTextView tvReturnReason, @NonNull FontedTextView tvReturnReasonTitle,
      @NonNull MandatoryFontedTextView tvSubRequestTypeLbl,
      @NonNull FontedTextView txtTermsText) {
    this.rootView = rootView;
    this.edtIncompleteReply = edtIncompleteReply;
    this.edtRequestBody = edtRequestBody;
    this.edtRequestSubject = edtRequestSubject;
    this.idAttachment = idAttachment;
    this.lableResidencePlace = lableResidencePlace;
    this.newRequestLinE = newRequestLinE;
    this.nrApproveTermsCheckbox = nrApproveTermsCheckbox;
    this.nrBtnObjection = nrBtnObjection;
    this.nrBtnSubmit = nrBtnSubmit;
    this.nrTvAttachmentWariningMessage = nrTvAttachmentWariningMessage;
    this.otherAttachment = otherAttachment;
    this.otherRequester = otherRequester;
    this.spinnerConsultationSubType = spinnerConsultationSubType;
    this.spinnerConsultationType = spinnerConsultationType;
    this.spinnerRequester = spinnerRequester;
    this.spinnerResidencePlace = spinnerResidencePlace;
    this.termsLyt = termsLyt;
    this.tvIncompleteReply = tvIncompleteReply;
    this.tvOtherRequesterLbl = tvOtherRequesterLbl;
    this.tvRequestBodyLbl = tvRequestBodyLbl;
    this.tvRequestTypeLbl = tvRequestTypeLbl;
    this.tvRequestTypeMoreInformation = tvRequestTypeMoreInformation;
    this.tvRequestTypeMoreInformationSub = tvRequestTypeMoreInformationSub;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonTitle = tvReturnReasonTitle;
    this.tvSubRequestTypeLbl = tvSubRequestTypeLbl;
    this.txtTermsText = txtTermsText;
  }

  /**
   * This satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * the stored root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated tree is returned detached. Its outermost element also gets no
   * LayoutParams from a parent, so whoever adds it to a hierarchy later supplies them.
   */
  @NonNull
  public static FragmentConsultationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when attachToParent is true. LayoutInflater
    // returns the parent instead of the new view when it attaches, and bind needs the inflated
    // root itself, so attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_consultation_request, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. When it is false, parent may be null and is used only for layout
    // params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on a view that is already inflated, such as one inflated elsewhere from the same
   * layout. Each lookup goes through ViewBindings.findChildViewById on rootView, and the ids are
   * tried in field order.
   */
  @NonNull
  public static FragmentConsultationRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup first sets id, so after a break it still names the view that failed. For
    // example, if nr_btn_objection is absent, id holds that value, and nr_btn_submit and every
    // later id are never tried.
    missingId: {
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

      // The included block is first located as a plain View. Only after the null check is it
      // handed to AttachmentsLayoutBinding.bind, so a missing include is reported under the outer
      // layout's id.
      id = R.id.id_attachment;
      View idAttachment = ViewBindings.findChildViewById(rootView, id);
      if (idAttachment == null) {
        break missingId;
      }
      // The nested binding is kept and the plain View is dropped. The field type is
      // AttachmentsLayoutBinding, and its root is still reachable through getRoot.
      AttachmentsLayoutBinding binding_idAttachment = AttachmentsLayoutBinding.bind(idAttachment);

      id = R.id.lable_residence_place;
      MandatoryFontedTextView lableResidencePlace = ViewBindings.findChildViewById(rootView, id);
      if (lableResidencePlace == null) {
        break missingId;
      }

      id = R.id.new_request_lin_e;
      LinearLayout newRequestLinE = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinE == null) {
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

      // The second included block follows the same two steps as id_attachment: a null check on the
      // plain View, then a conversion to its own binding.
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

      id = R.id.spinner_consultation_sub_type;
      FontedTextView spinnerConsultationSubType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConsultationSubType == null) {
        break missingId;
      }

      id = R.id.spinner_consultation_type;
      FontedTextView spinnerConsultationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConsultationType == null) {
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

      id = R.id.terms_lyt;
      RelativeLayout termsLyt = ViewBindings.findChildViewById(rootView, id);
      if (termsLyt == null) {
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

      // This id is written in camel case, unlike the snake_case ids above, and it must match the
      // layout exactly or the lookup returns null and bind throws.
      id = R.id.txtTermsText;
      FontedTextView txtTermsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsText == null) {
        break missingId;
      }

      // This point is reached only when all 26 lookups succeeded. The cast to LinearLayout is the
      // last check, and a root of any other type fails here even though every child was found.
      return new FragmentConsultationRequestBinding((LinearLayout) rootView, edtIncompleteReply,
          edtRequestBody, edtRequestSubject, binding_idAttachment, lableResidencePlace,
          newRequestLinE, nrApproveTermsCheckbox, nrBtnObjection, nrBtnSubmit,
          nrTvAttachmentWariningMessage, binding_otherAttachment, otherRequester,
          spinnerConsultationSubType, spinnerConsultationType, spinnerRequester,
          spinnerResidencePlace, termsLyt, tvIncompleteReply, tvOtherRequesterLbl, tvRequestBodyLbl,
          tvRequestTypeLbl, tvRequestTypeMoreInformation, tvRequestTypeMoreInformationSub,
          tvReturnReason, tvReturnReasonTitle, tvSubRequestTypeLbl, txtTermsText);
    }
    // A layout without one of these ids ends here. The message carries the full resource name, in
    // the form "package:id/entry", for example "sa.gov.dalvorix.tawasul:id/nr_btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps the @NonNull contract on bind and both
    // inflate overloads. Callers see the missing id in the exception message instead of a later
    // null dereference on some field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
