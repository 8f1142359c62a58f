/*
 * Binds the objection form: a submit button, a reason field, three text labels, a linear container
 * and two included spinner layouts, under a LinearLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind looks the views up one by one in a fixed order and wraps
 * each spinner include in its own SpinnerViewBinding. It returns only when every lookup has
 * succeeded; otherwise it throws naming the first missing ID.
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
import sa.gov.dalvorix.tawasul.R;

public final class ActivityObjectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedButton btnSubmit;

  @NonNull
  public final FontedEditText edtObjectionReason;

  @NonNull
  public final LinearLayout newRequestLinE;

  /**
   * A nested binding, not a view, built from the view found under the spinUnSatisfiedSolution ID.
   */
  @NonNull
  public final SpinnerViewBinding spinUnSatisfiedSolution;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ2;

  @NonNull
  public final FontedTextView tvObjection;

  @NonNull
  public final FontedTextView tvSurveyQ2Lbl;

  @NonNull
  public final FontedTextView tvUnSatisfiedSolution;

  private ActivityObjectionBinding(@NonNull LinearLayout rootView, @NonNull FontedButton btnSubmit,
      @NonNull FontedEditText edtObjectionReason, @NonNull LinearLayout newRequestLinE,
      @NonNull SpinnerViewBinding spinUnSatisfiedSolution,
      @NonNull SpinnerViewBinding spnSurveyQ2, @NonNull FontedTextView tvObjection,
      @NonNull FontedTextView tvSurveyQ2Lbl, @NonNull FontedTextView tvUnSatisfiedSolution) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtObjectionReason = edtObjectionReason;
    this.newRequestLinE = newRequestLinE;
    this.spinUnSatisfiedSolution = spinUnSatisfiedSolution;
    this.spnSurveyQ2 = spnSurveyQ2;
    this.tvObjection = tvObjection;
    this.tvSurveyQ2Lbl = tvSurveyQ2Lbl;
    this.tvUnSatisfiedSolution = tvUnSatisfiedSolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding to it happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_objection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      FontedButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtObjectionReason;
      FontedEditText edtObjectionReason = ViewBindings.findChildViewById(rootView, id);
      if (edtObjectionReason == null) {
        break missingId;
      }

      id = R.id.new_request_lin_e;
      LinearLayout newRequestLinE = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinE == null) {
        break missingId;
      }

      id = R.id.spinUnSatisfiedSolution;
      // Found as a plain View because it is the root of an included layout; the null check comes
      // first so the bind call below is never handed null.
      View spinUnSatisfiedSolution = ViewBindings.findChildViewById(rootView, id);
      if (spinUnSatisfiedSolution == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spinUnSatisfiedSolution = SpinnerViewBinding.bind(spinUnSatisfiedSolution);

      id = R.id.spn_survey_q2;
      View spnSurveyQ2 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ2 == null) {
        break missingId;
      }
      // Same pattern as the first spinner: the include's root view is checked and then wrapped in
      // its own binding.
      SpinnerViewBinding binding_spnSurveyQ2 = SpinnerViewBinding.bind(spnSurveyQ2);

      id = R.id.tv_objection;
      FontedTextView tvObjection = ViewBindings.findChildViewById(rootView, id);
      if (tvObjection == null) {
        break missingId;
      }

      id = R.id.tv_survey_q2_lbl;
      FontedTextView tvSurveyQ2Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ2Lbl == null) {
        break missingId;
      }

      id = R.id.tvUnSatisfiedSolution;
      FontedTextView tvUnSatisfiedSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSatisfiedSolution == null) {
        break missingId;
      }

      // The fields receive the nested spinner bindings rather than the raw include views found
      // above, and the root cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ActivityObjectionBinding((LinearLayout) rootView, btnSubmit, edtObjectionReason,
          newRequestLinE, binding_spinUnSatisfiedSolution, binding_spnSurveyQ2, tvObjection,
          tvSurveyQ2Lbl, tvUnSatisfiedSolution);
    }
    // id is the last value set before the break; for example, a missing tv_survey_q2_lbl is
    // reported here by its resource name even though both spinners were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
