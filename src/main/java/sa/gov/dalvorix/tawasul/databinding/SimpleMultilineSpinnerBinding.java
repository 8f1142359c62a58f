/*
 * Wraps the simple_multiline_spinner layout, whose root is itself a single FontedTextView, exposed
 * both through getRoot and as text1. inflate creates the view and hands it to bind, which looks up
 * no children and only checks and casts the root.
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

public final class SimpleMultilineSpinnerBinding implements ViewBinding {
  @NonNull
  private final FontedTextView rootView;

  @NonNull
  public final FontedTextView text1;

  private SimpleMultilineSpinnerBinding(@NonNull FontedTextView rootView,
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
  public static SimpleMultilineSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMultilineSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so the returned view is the
    // text view itself.
    View root = inflater.inflate(R.layout.simple_multiline_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMultilineSpinnerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null from a Java caller is caught
    // here and reported as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object; the cast throws a ClassCastException if the root is
    // any other view type.
    FontedTextView text1 = (FontedTextView) rootView;

    return new SimpleMultilineSpinnerBinding((FontedTextView) rootView, text1);
  }
}
