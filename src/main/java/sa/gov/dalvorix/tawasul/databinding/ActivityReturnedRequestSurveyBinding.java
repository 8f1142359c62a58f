/*
 * Binds the returned-request survey layout: a ScrollView root with a submit button, two question
 * labels, and two spinner sections. Each spinner section is wrapped in its own SpinnerViewBinding.
 * bind looks up the five views by ID in order, binds each spinner section as soon as it is found,
 * and builds the binding only once all five are present. A missing view ends in a
 * NullPointerException naming its ID. The two spinner fields share a type but come from the
 * separate IDs spn_survey_q1 and spn_survey_q2.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityReturnedRequestSurveyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedButton btnSurveySubmit;

  /**
   * These spinner fields are bindings, not views: each holds the references found inside one
   * included spinner section, and those widgets are reached through its fields.
   */
  @NonNull
  public final SpinnerViewBinding spnSurveyQ1;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ2;

  @NonNull
  public final FontedTextView tvSurveyQ1Lbl;

  @NonNull
  public final FontedTextView tvSurveyQ2Lbl;

  private ActivityReturnedRequestSurveyBinding(@NonNull ScrollView rootView,
      @NonNull FontedButton btnSurveySubmit, @NonNull SpinnerViewBinding spnSurveyQ1,
      @NonNull SpinnerViewBinding spnSurveyQ2, @NonNull FontedTextView tvSurveyQ1Lbl,
      @NonNull FontedTextView tvSurveyQ2Lbl) {
    this.rootView = rootView;
    this.btnSurveySubmit = btnSurveySubmit;
    this.spnSurveyQ1 = spnSurveyQ1;
    this.spnSurveyQ2 = spnSurveyQ2;
    this.tvSurveyQ1Lbl = tvSurveyQ1Lbl;
    this.tvSurveyQ2Lbl = tvSurveyQ2Lbl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnedRequestSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnedRequestSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind gets the inflated root rather than the parent. When
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_returned_request_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnedRequestSurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if spn_survey_q2 is
      // absent, the button and the first spinner are found and the first section is already bound,
      // but the error names spn_survey_q2 and the labels are never looked up.
      id = R.id.btnSurveySubmit;
      FontedButton btnSurveySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSurveySubmit == null) {
        break missingId;
      }

      id = R.id.spn_survey_q1;
      // Looked up as a plain View because the nested binding decides its contents; it must be
      // non-null before SpinnerViewBinding.bind is called.
      View spnSurveyQ1 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ1 == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates directly and bypasses the missing-ID
      // message below.
      SpinnerViewBinding binding_spnSurveyQ1 = SpinnerViewBinding.bind(spnSurveyQ1);

      id = R.id.spn_survey_q2;
      View spnSurveyQ2 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ2 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ2 = SpinnerViewBinding.bind(spnSurveyQ2);

      id = R.id.tv_survey_q1_lbl;
      FontedTextView tvSurveyQ1Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ1Lbl == null) {
        break missingId;
      }

      id = R.id.tv_survey_q2_lbl;
      FontedTextView tvSurveyQ2Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ2Lbl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ScrollView, even
      // after all lookups succeed.
      return new ActivityReturnedRequestSurveyBinding((ScrollView) rootView, btnSurveySubmit,
          binding_spnSurveyQ1, binding_spnSurveyQ2, tvSurveyQ1Lbl, tvSurveyQ2Lbl);
    }
    // Converts the integer ID left by the failed lookup into its readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
