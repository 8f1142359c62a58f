/*
 * Wraps the spinner_dropdown_item layout, where the root view is a FontedTextView and text1 refers
 * to that same view. inflate produces the view and passes it to bind, which only null-checks and
 * casts it.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final FontedTextView rootView;

  @NonNull
  public final FontedTextView text1;

  private SpinnerDropdownItemBinding(@NonNull FontedTextView rootView,
      @NonNull FontedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FontedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the text view rather than the
    // parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Runs even though the parameter is annotated @NonNull, since Java callers can still pass
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup takes place; the root must itself be a FontedTextView, or the cast throws a
    // ClassCastException.
    FontedTextView text1 = (FontedTextView) rootView;

    return new SpinnerDropdownItemBinding((FontedTextView) rootView, text1);
  }
}
