/*
 * Binds the views of the fragment_my_requests layout: an empty-state text, a progress bar with its
 * container, and two RecyclerViews. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds the five children by ID in order and throws a NullPointerException naming the
 * first one that is absent, so every field of a returned binding is non-null.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentMyRequestsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedTextView requestListEmpty;

  @NonNull
  public final ProgressBar requestListProgressBar;

  @NonNull
  public final LinearLayout requestListProgressLyt;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvRequests;

  private FragmentMyRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull FontedTextView requestListEmpty, @NonNull ProgressBar requestListProgressBar,
      @NonNull LinearLayout requestListProgressLyt, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvRequests) {
    this.rootView = rootView;
    this.requestListEmpty = requestListEmpty;
    this.requestListProgressBar = requestListProgressBar;
    this.requestListProgressLyt = requestListProgressLyt;
    this.rvCategory = rvCategory;
    this.rvRequests = rvRequests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens through addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_my_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRequestsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks from this block to the throw, with id still holding the ID of the view
    // that was not found.
    missingId: {
      id = R.id.request_list_empty;
      FontedTextView requestListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (requestListEmpty == null) {
        break missingId;
      }

      id = R.id.request_list_progress_bar;
      ProgressBar requestListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (requestListProgressBar == null) {
        break missingId;
      }

      id = R.id.request_list_progress_lyt;
      LinearLayout requestListProgressLyt = ViewBindings.findChildViewById(rootView, id);
      if (requestListProgressLyt == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentMyRequestsBinding((RelativeLayout) rootView, requestListEmpty,
          requestListProgressBar, requestListProgressLyt, rvCategory, rvRequests);
    }
    // getResourceName turns the integer ID into its resource name for the message. For example,
    // when rvCategory is absent, the three earlier lookups pass and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
