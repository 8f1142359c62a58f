/*
 * Binds the personal-visit request form: three edit fields, pvDate and two department entries held
 * as FontedTextView, six mandatory labels, a container, a submit button and an included
 * attachments layout, all under a LinearLayout root. The inflate overloads build the layout and
 * pass its root to bind, and bind can also be called on a root inflated elsewhere. bind checks
 * fifteen views in a fixed order and wraps the attachments include in its own binding. It returns
 * only when all fifteen are present; otherwise it throws naming the first one missing.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.libs.view.MandatoryFontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityPersonalVisitBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout; bind casts the layout root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedEditText edtPvMobileNo;

  @NonNull
  public final FontedEditText edtPvReason;

  @NonNull
  public final FontedEditText edtPvVisitedPerson;

  @NonNull
  public final LinearLayout newRequestLinE;

  @NonNull
  public final FontedButton nrBtnSubmit;

  /**
   * A nested binding built from the included view found under other_attachment, so callers reach
   * the attachment views through it rather than through fields of this class.
   */
  @NonNull
  public final AttachmentsLayoutBinding otherAttachment;

  @NonNull
  public final FontedTextView pvDate;

  @NonNull
  public final FontedTextView spinnerPvDepartment;

  @NonNull
  public final FontedTextView spinnerPvSubDepartment;

  /**
   * The six labels are typed MandatoryFontedTextView while pvDate and the department entries are
   * plain FontedTextView; each lookup in bind assigns to these types, so a layout view of a
   * different class fails there with ClassCastException.
   */
  @NonNull
  public final MandatoryFontedTextView tvPvDate;

  @NonNull
  public final MandatoryFontedTextView tvPvDepartment;

  @NonNull
  public final MandatoryFontedTextView tvPvMobileNo;

  @NonNull
  public final MandatoryFontedTextView tvPvReason;

  @NonNull
  public final MandatoryFontedTextView tvPvSubDepartment;

  @NonNull
  public final MandatoryFontedTextView tvPvVisitedPerson;

  private ActivityPersonalVisitBinding(@NonNull LinearLayout rootView,
      @NonNull FontedEditText edtPvMobileNo, @NonNull FontedEditText edtPvReason,
      @NonNull FontedEditText edtPvVisitedPerson, @NonNull LinearLayout newRequestLinE,
      @NonNull FontedButton nrBtnSubmit, @NonNull AttachmentsLayoutBinding otherAttachment,
      @NonNull FontedTextView pvDate, @NonNull FontedTextView spinnerPvDepartment,
      @NonNull FontedTextView spinnerPvSubDepartment, @NonNull MandatoryFontedTextView tvPvDate,
      @NonNull MandatoryFontedTextView tvPvDepartment, @NonNull MandatoryFontedTextView tvPvMobileNo,
      @NonNull MandatoryFontedTextView tvPvReason,
      @NonNull MandatoryFontedTextView tvPvSubDepartment,
      @NonNull MandatoryFontedTextView tvPvVisitedPerson) {
    this.rootView = rootView;
    this.edtPvMobileNo = edtPvMobileNo;
    this.edtPvReason = edtPvReason;
    this.edtPvVisitedPerson = edtPvVisitedPerson;
    this.newRequestLinE = newRequestLinE;
    this.nrBtnSubmit = nrBtnSubmit;
    this.otherAttachment = otherAttachment;
    this.pvDate = pvDate;
    this.spinnerPvDepartment = spinnerPvDepartment;
    this.spinnerPvSubDepartment = spinnerPvSubDepartment;
    this.tvPvDate = tvPvDate;
    this.tvPvDepartment = tvPvDepartment;
    this.tvPvMobileNo = tvPvMobileNo;
    this.tvPvReason = tvPvReason;
    this.tvPvSubDepartment = tvPvSubDepartment;
    this.tvPvVisitedPerson = tvPvVisitedPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below attaches the root once when
    // requested, and parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_personal_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalVisitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first null, so a layout missing several views
    // reports only the earliest in this sequence, for example edt_pv_reason before tv_pv_reason.
    missingId: {
      id = R.id.edt_pv_mobile_no;
      FontedEditText edtPvMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edtPvMobileNo == null) {
        break missingId;
      }

      id = R.id.edt_pv_reason;
      FontedEditText edtPvReason = ViewBindings.findChildViewById(rootView, id);
      if (edtPvReason == null) {
        break missingId;
      }

      id = R.id.edt_pv_visited_person;
      FontedEditText edtPvVisitedPerson = ViewBindings.findChildViewById(rootView, id);
      if (edtPvVisitedPerson == null) {
        break missingId;
      }

      id = R.id.new_request_lin_e;
      LinearLayout newRequestLinE = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinE == null) {
        break missingId;
      }

      id = R.id.nr_btn_submit;
      FontedButton nrBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nrBtnSubmit == null) {
        break missingId;
      }

      id = R.id.other_attachment;
      // Fetched as a plain View because it is the root of an included layout; the null check
      // before binding keeps a null from reaching AttachmentsLayoutBinding.bind.
      View otherAttachment = ViewBindings.findChildViewById(rootView, id);
      if (otherAttachment == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so the attachments include is already wrapped when a
      // later view such as pv_date turns out to be missing and bind throws.
      AttachmentsLayoutBinding binding_otherAttachment = AttachmentsLayoutBinding.bind(otherAttachment);

      id = R.id.pv_date;
      FontedTextView pvDate = ViewBindings.findChildViewById(rootView, id);
      if (pvDate == null) {
        break missingId;
      }

      id = R.id.spinner_pv_department;
      FontedTextView spinnerPvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPvDepartment == null) {
        break missingId;
      }

      id = R.id.spinner_pv_sub_department;
      FontedTextView spinnerPvSubDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPvSubDepartment == null) {
        break missingId;
      }

      id = R.id.tv_pv_date;
      MandatoryFontedTextView tvPvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDate == null) {
        break missingId;
      }

      id = R.id.tv_pv_department;
      MandatoryFontedTextView tvPvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_pv_mobile_no;
      MandatoryFontedTextView tvPvMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPvMobileNo == null) {
        break missingId;
      }

      id = R.id.tv_pv_reason;
      MandatoryFontedTextView tvPvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPvReason == null) {
        break missingId;
      }

      id = R.id.tv_pv_sub_department;
      MandatoryFontedTextView tvPvSubDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvPvSubDepartment == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every field can be assigned a
      // non-null value.
      id = R.id.tv_pv_visited_person;
      MandatoryFontedTextView tvPvVisitedPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPvVisitedPerson == null) {
        break missingId;
      }

      // Passes the nested attachments binding rather than the raw include view, and casts the
      // root, which throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPersonalVisitBinding((LinearLayout) rootView, edtPvMobileNo, edtPvReason,
          edtPvVisitedPerson, newRequestLinE, nrBtnSubmit, binding_otherAttachment, pvDate,
          spinnerPvDepartment, spinnerPvSubDepartment, tvPvDate, tvPvDepartment, tvPvMobileNo,
          tvPvReason, tvPvSubDepartment, tvPvVisitedPerson);
    }
    // getResourceName returns the full "package:type/entry" form. For example, a missing pv_date
    // is reported as "Missing required view with ID: sa.gov.dalvorix.tawasul:id/pv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
