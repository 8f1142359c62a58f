/*
 * Wraps the simple_spinner_multiline_item layout, a lone FontedTextView that serves both as the
 * root and as text1. Both inflate overloads end in bind, which needs no id lookups because no
 * child views exist to find.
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

public final class SimpleSpinnerMultilineItemBinding implements ViewBinding {
  @NonNull
  private final FontedTextView rootView;

  @NonNull
  public final FontedTextView text1;

  private SimpleSpinnerMultilineItemBinding(@NonNull FontedTextView rootView,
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
  public static SimpleSpinnerMultilineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerMultilineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the text view is returned and added to the parent only below, when
    // requested.
    View root = inflater.inflate(R.layout.simple_spinner_multiline_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerMultilineItemBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root gives text1, so a root of another type fails here with a
    // ClassCastException.
    FontedTextView text1 = (FontedTextView) rootView;

    return new SimpleSpinnerMultilineItemBinding((FontedTextView) rootView, text1);
  }
}
