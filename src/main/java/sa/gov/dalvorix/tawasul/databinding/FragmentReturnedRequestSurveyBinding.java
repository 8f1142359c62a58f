/*
 * Binds the survey layout, which has a submit button, five question labels and five embedded
 * spinner sections, each spinner section wrapped in its own SpinnerViewBinding. The inflate
 * overloads create the tree and pass its root to bind. bind checks the submit button, then the
 * five spinner roots, then the five labels, and throws on the first one that is missing. The
 * resulting object only exposes the references it was built with.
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

public final class FragmentReturnedRequestSurveyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedButton btnSurveySubmit;

  /**
   * Each spnSurveyQ field is a nested binding over an included layout rather than a view, so the
   * inner views are reached through that binding.
   */
  @NonNull
  public final SpinnerViewBinding spnSurveyQ1;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ2;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ3;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ4;

  @NonNull
  public final SpinnerViewBinding spnSurveyQ5;

  @NonNull
  public final FontedTextView tvSurveyQ1Lbl;

  @NonNull
  public final FontedTextView tvSurveyQ2Lbl;

  @NonNull
  public final FontedTextView tvSurveyQ3Lbl;

  @NonNull
  public final FontedTextView tvSurveyQ4Lbl;

  @NonNull
  public final FontedTextView tvSurveyQ5Lbl;

  /**
   * Receives the nested bindings already built in bind. The constructor itself checks nothing and
   * relies on bind having rejected every null.
   */
  private FragmentReturnedRequestSurveyBinding(@NonNull ScrollView rootView,
      @NonNull FontedButton btnSurveySubmit, @NonNull SpinnerViewBinding spnSurveyQ1,
      @NonNull SpinnerViewBinding spnSurveyQ2, @NonNull SpinnerViewBinding spnSurveyQ3,
      @NonNull SpinnerViewBinding spnSurveyQ4, @NonNull SpinnerViewBinding spnSurveyQ5,
      @NonNull FontedTextView tvSurveyQ1Lbl, @NonNull FontedTextView tvSurveyQ2Lbl,
      @NonNull FontedTextView tvSurveyQ3Lbl, @NonNull FontedTextView tvSurveyQ4Lbl,
      @NonNull FontedTextView tvSurveyQ5Lbl) {
    this.rootView = rootView;
    this.btnSurveySubmit = btnSurveySubmit;
    this.spnSurveyQ1 = spnSurveyQ1;
    this.spnSurveyQ2 = spnSurveyQ2;
    this.spnSurveyQ3 = spnSurveyQ3;
    this.spnSurveyQ4 = spnSurveyQ4;
    this.spnSurveyQ5 = spnSurveyQ5;
    this.tvSurveyQ1Lbl = tvSurveyQ1Lbl;
    this.tvSurveyQ2Lbl = tvSurveyQ2Lbl;
    this.tvSurveyQ3Lbl = tvSurveyQ3Lbl;
    this.tvSurveyQ4Lbl = tvSurveyQ4Lbl;
    this.tvSurveyQ5Lbl = tvSurveyQ5Lbl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnedRequestSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnedRequestSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so inflate returns the layout root, which is what
    // bind needs. When parent is given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_returned_request_survey, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnedRequestSurveyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so leaving the block early carries the
    // missing id to the error message below. The order decides what is reported: if spn_survey_q3
    // and tv_survey_q1_lbl are both absent, the error names spn_survey_q3, because the spinners
    // are checked before the labels.
    missingId: {
      id = R.id.btn_survey_submit;
      FontedButton btnSurveySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSurveySubmit == null) {
        break missingId;
      }

      id = R.id.spn_survey_q1;
      // The spinner root is looked up as a plain View because only its binding is kept. The null
      // check comes before SpinnerViewBinding.bind, so a missing include is reported with its own
      // id instead of being passed on as null.
      View spnSurveyQ1 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ1 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ1 = SpinnerViewBinding.bind(spnSurveyQ1);

      id = R.id.spn_survey_q2;
      View spnSurveyQ2 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ2 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ2 = SpinnerViewBinding.bind(spnSurveyQ2);

      id = R.id.spn_survey_q3;
      View spnSurveyQ3 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ3 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ3 = SpinnerViewBinding.bind(spnSurveyQ3);

      id = R.id.spn_survey_q4;
      View spnSurveyQ4 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ4 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ4 = SpinnerViewBinding.bind(spnSurveyQ4);

      id = R.id.spn_survey_q5;
      View spnSurveyQ5 = ViewBindings.findChildViewById(rootView, id);
      if (spnSurveyQ5 == null) {
        break missingId;
      }
      SpinnerViewBinding binding_spnSurveyQ5 = SpinnerViewBinding.bind(spnSurveyQ5);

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

      id = R.id.tv_survey_q3_lbl;
      FontedTextView tvSurveyQ3Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ3Lbl == null) {
        break missingId;
      }

      id = R.id.tv_survey_q4_lbl;
      FontedTextView tvSurveyQ4Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ4Lbl == null) {
        break missingId;
      }

      id = R.id.tv_survey_q5_lbl;
      FontedTextView tvSurveyQ5Lbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyQ5Lbl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. Casting the root to ScrollView throws a
      // ClassCastException if the tree has a different root type.
      return new FragmentReturnedRequestSurveyBinding((ScrollView) rootView, btnSurveySubmit,
          binding_spnSurveyQ1, binding_spnSurveyQ2, binding_spnSurveyQ3, binding_spnSurveyQ4,
          binding_spnSurveyQ5, tvSurveyQ1Lbl, tvSurveyQ2Lbl, tvSurveyQ3Lbl, tvSurveyQ4Lbl,
          tvSurveyQ5Lbl);
    }
    // Resolves the recorded id to its resource name for the exception text. The exception
    // propagates the same way out of bind and out of both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
