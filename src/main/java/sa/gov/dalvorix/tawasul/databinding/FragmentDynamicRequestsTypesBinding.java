/*
 * Binds the dynamic request-types fragment layout: a RelativeLayout root that holds a LinearLayout
 * of requests and a RecyclerView of services. inflate builds the view tree and defers to bind.
 * bind resolves each child by ID in turn and stops at the first one absent, reporting it by
 * resource name in a NullPointerException. rootLayout is the root view itself, not a separate
 * child.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class FragmentDynamicRequestsTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutRequests;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for it
   * by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  private FragmentDynamicRequestsTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutRequests, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView servicesRecyclerView) {
    this.rootView = rootView;
    this.layoutRequests = layoutRequests;
    this.rootLayout = rootLayout;
    this.servicesRecyclerView = servicesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicRequestsTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicRequestsTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_requests_types, parent, false);
    // The view is added only after detached inflation, so the binding wraps the inflated root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicRequestsTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order, so if both views are absent only layout_requests is reported.
      id = R.id.layout_requests;
      LinearLayout layoutRequests = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequests == null) {
        break missingId;
      }

      // This cast has no ID check. A root of another type fails with ClassCastException rather
      // than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      return new FragmentDynamicRequestsTypesBinding((RelativeLayout) rootView, layoutRequests,
          rootLayout, servicesRecyclerView);
    }
    // Reached only through break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
