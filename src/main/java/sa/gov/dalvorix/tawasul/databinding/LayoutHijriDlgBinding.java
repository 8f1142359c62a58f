/*
 * Binds the layout_hijri_dlg tree, a LinearLayout root holding three WheelView fields named day,
 * month and year, plus a divider view and an inner LinearLayout. inflate builds the tree and hands
 * it to bind. bind looks up all five children in a fixed order and throws on the first one
 * missing. When all are present, it returns a holder whose final fields point straight at those
 * views.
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

import kankan.wheel.widget.WheelView;

import sa.gov.dalvorix.tawasul.R;

public final class LayoutHijriDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * WheelView comes from an external wheel widget library, and the field type must match the class
   * declared in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView day;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView year;

  private LayoutHijriDlgBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull View divider, @NonNull LinearLayout linearLayout1, @NonNull WheelView month,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.divider = divider;
    this.linearLayout1 = linearLayout1;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHijriDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHijriDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hijri_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHijriDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is still required, so it is null-checked like the others even though no
      // specific type is asked for.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // linearLayout1 is a child found by id, a separate view from the LinearLayout root kept in
      // rootView.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new LayoutHijriDlgBinding((LinearLayout) rootView, day, divider, linearLayout1, month,
          year);
    }
    // If day, month and year all exist but linearLayout1 does not, id holds linearLayout1 when the
    // block is left, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
