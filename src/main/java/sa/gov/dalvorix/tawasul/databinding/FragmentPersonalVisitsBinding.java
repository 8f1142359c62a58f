/*
 * Gives typed access to the four views of the fragment_personal_visits layout, whose root must be
 * a RelativeLayout. Both inflate overloads end in bind. bind finds each view by id and passes them
 * to the private constructor. If any view is not found, bind throws a NullPointerException that
 * names the first id it could not find. After construction, getRoot and the public final fields
 * expose the same view objects for the life of the binding.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * A view binding for a particular {@link android.view.View} which allows
 * you to get access to the fields of the view without having to use
 * {@link android.view.View#findViewById} calls.
 */
public final class FragmentPersonalVisitsBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout. A layout whose root is another type
   * fails at that cast with a ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvRequests;

  @NonNull
  public final FontedTextView requestListEmpty;

  @NonNull
  public final ProgressBar requestListProgressBar;

  @NonNull
  public final LinearLayout requestListProgressLyt;

  /**
   * Only bind calls this, and only after every lookup succeeded. So each public field is non-null
   * and, being final, never changes.
   */
  private FragmentPersonalVisitsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvRequests, @NonNull FontedTextView requestListEmpty,
      @NonNull ProgressBar requestListProgressBar,
      @NonNull LinearLayout requestListProgressLyt) {
    this.rootView = rootView;
    this.lvRequests = lvRequests;
    this.requestListEmpty = requestListEmpty;
    this.requestListProgressBar = requestListProgressBar;
    this.requestListProgressLyt = requestListProgressLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // root unattached and makes inflate return the layout's own root. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalVisitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are looked up in field order. For example, if lvRequests is found but
    // request_list_empty is not, id still holds R.id.request_list_empty at the break. The two
    // views after it are never looked up, and the error names that id.
    missingId: {
      id = R.id.lvRequests;
      ListView lvRequests = ViewBindings.findChildViewById(rootView, id);
      if (lvRequests == null) {
        break missingId;
      }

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

      return new FragmentPersonalVisitsBinding((RelativeLayout) rootView, lvRequests,
          requestListEmpty, requestListProgressBar, requestListProgressLyt);
    }
    // Turns the int id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
