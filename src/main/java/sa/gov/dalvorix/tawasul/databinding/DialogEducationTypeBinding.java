/*
 * Holds typed references to three LinearLayout containers and two Guideline views in the
 * dialog_education_type layout, whose root is a FrameLayout. Either inflate overload ends in bind.
 * bind looks the five views up by id in declaration order and throws a NullPointerException with
 * the resource name of the first one absent.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class DialogEducationTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardViewDiwan;

  @NonNull
  public final LinearLayout cardViewGE;

  @NonNull
  public final LinearLayout cardViewHE;

  /**
   * Guideline is a ConstraintLayout helper, yet this field and guideline2 are bound like any other
   * child and are just as required.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  private DialogEducationTypeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardViewDiwan, @NonNull LinearLayout cardViewGE,
      @NonNull LinearLayout cardViewHE, @NonNull Guideline guideline, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.cardViewDiwan = cardViewDiwan;
    this.cardViewGE = cardViewGE;
    this.cardViewHE = cardViewHE;
    this.guideline = guideline;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static DialogEducationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEducationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, by addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_education_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEducationTypeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports which id failed. For example, if
    // cardViewHE is missing, the two cards found earlier are dropped and R.id.cardViewHE is named.
    int id;
    missingId: {
      id = R.id.cardViewDiwan;
      LinearLayout cardViewDiwan = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDiwan == null) {
        break missingId;
      }

      id = R.id.cardViewGE;
      LinearLayout cardViewGE = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGE == null) {
        break missingId;
      }

      id = R.id.cardViewHE;
      LinearLayout cardViewHE = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHE == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Casting to FrameLayout here means a root of any other type fails with ClassCastException,
      // even after every child was found.
      return new DialogEducationTypeBinding((FrameLayout) rootView, cardViewDiwan, cardViewGE,
          cardViewHE, guideline, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
