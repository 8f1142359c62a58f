/*
 * Binds the single-row filter_list_row layout, keeping its LinearLayout root and the
 * FontedTextView productName. The inflate overloads inflate that layout and pass the result to
 * bind, which finds the child by id and builds the holder.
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

public final class FilterListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedTextView productName;

  private FilterListRowBinding(@NonNull LinearLayout rootView,
      @NonNull FontedTextView productName) {
    this.rootView = rootView;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here and addView is called afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was being looked up.
    int id;
    missingId: {
      id = R.id.product_name;
      FontedTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root cast runs only after productName is found, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-view error.
      return new FilterListRowBinding((LinearLayout) rootView, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
