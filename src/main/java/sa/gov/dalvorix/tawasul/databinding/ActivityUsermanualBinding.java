/*
 * Gives typed access to the five FontedTextView children of the activity_usermanual layout, whose
 * root is a LinearLayout. Either inflate overload creates the layout and passes its root to bind,
 * which looks up each child by ID and hands them all to the private constructor. bind can also be
 * called on its own for a view that is already inflated. A binding only exists once every child
 * has been found, so its public fields are never null.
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

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityUsermanualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedTextView tvVschoolUsermanualFather;

  @NonNull
  public final FontedTextView tvVschoolUsermanualLeader;

  @NonNull
  public final FontedTextView tvVschoolUsermanualStudent;

  @NonNull
  public final FontedTextView tvVschoolUsermanualSupervisor;

  @NonNull
  public final FontedTextView tvVschoolUsermanualTeacher;

  /**
   * Private, so every instance comes through bind and its checked lookups.
   */
  private ActivityUsermanualBinding(@NonNull LinearLayout rootView,
      @NonNull FontedTextView tvVschoolUsermanualFather,
      @NonNull FontedTextView tvVschoolUsermanualLeader,
      @NonNull FontedTextView tvVschoolUsermanualStudent,
      @NonNull FontedTextView tvVschoolUsermanualSupervisor,
      @NonNull FontedTextView tvVschoolUsermanualTeacher) {
    this.rootView = rootView;
    this.tvVschoolUsermanualFather = tvVschoolUsermanualFather;
    this.tvVschoolUsermanualLeader = tvVschoolUsermanualLeader;
    this.tvVschoolUsermanualStudent = tvVschoolUsermanualStudent;
    this.tvVschoolUsermanualSupervisor = tvVschoolUsermanualSupervisor;
    this.tvVschoolUsermanualTeacher = tvVschoolUsermanualTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityUsermanualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsermanualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that inflate returns the layout root itself; a
    // non-null parent still supplies layout params for it. When attachToParent is true the root is
    // added by hand afterward, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_usermanual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order. If, say, the third one, the student view, is missing,
   * id still holds R.id.tvVschool_usermanual_student when the block is left, so the exception
   * names that view and the later lookups are never tried.
   */
  @NonNull
  public static ActivityUsermanualBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvVschool_usermanual_father;
      FontedTextView tvVschoolUsermanualFather = ViewBindings.findChildViewById(rootView, id);
      if (tvVschoolUsermanualFather == null) {
        break missingId;
      }

      id = R.id.tvVschool_usermanual_leader;
      FontedTextView tvVschoolUsermanualLeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVschoolUsermanualLeader == null) {
        break missingId;
      }

      id = R.id.tvVschool_usermanual_student;
      FontedTextView tvVschoolUsermanualStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvVschoolUsermanualStudent == null) {
        break missingId;
      }

      id = R.id.tvVschool_usermanual_supervisor;
      FontedTextView tvVschoolUsermanualSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (tvVschoolUsermanualSupervisor == null) {
        break missingId;
      }

      id = R.id.tvVschool_usermanual_teacher;
      FontedTextView tvVschoolUsermanualTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvVschoolUsermanualTeacher == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityUsermanualBinding((LinearLayout) rootView, tvVschoolUsermanualFather,
          tvVschoolUsermanualLeader, tvVschoolUsermanualStudent, tvVschoolUsermanualSupervisor,
          tvVschoolUsermanualTeacher);
    }
    // getResourceName gives the package:type/entry form of whichever ID was assigned last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
