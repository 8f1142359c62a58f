/*
 * Holds typed references to the list view and search view of the filter_list_layout layout, so
 * callers can reach them without repeated lookups. Callers get an instance in one of two ways: by
 * inflating the layout through either inflate overload, both of which end in bind, or by passing
 * an already inflated root to bind directly. Either way, getRoot returns that LinearLayout root.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class FilterListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView filterList;

  @NonNull
  public final SearchView filterSearchView;

  private FilterListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView filterList,
      @NonNull SearchView filterSearchView) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.filterSearchView = filterSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout parameters,
    // while the attach itself is left to the explicit addView below. So attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was being looked up.
    int id;
    // Each lookup stores its id before searching, so breaking out on the first null leaves id
    // naming that view. For example, if the list is found but the search view is not, the message
    // names filter_searchView.
    missingId: {
      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filter_searchView;
      SearchView filterSearchView = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchView == null) {
        break missingId;
      }

      return new FilterListLayoutBinding((LinearLayout) rootView, filterList, filterSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
