/*
 * Wraps the appointment_row_day layout, whose LinearLayout root is the only view it exposes, since
 * no child is looked up. Both inflate paths lead to bind, which checks and casts the root.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.gov.dalvorix.tawasul.R;

public final class AppointmentRowDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppointmentRowDayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRowDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRowDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_row_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRowDayBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only check is an explicit null test on the root, which
    // throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new AppointmentRowDayBinding((LinearLayout) rootView);
  }
}
