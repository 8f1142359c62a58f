/*
 * Binds the fragment_consultation_history layout, rooted at a RelativeLayout, to four typed views:
 * a ListView for the items, an empty-state text, a progress bar and the layout that holds it.
 * inflate always inflates without attaching, then optionally calls addView, and defers to bind.
 * bind resolves the four ids in a fixed order and builds the instance only when all are found. The
 * first id that fails to resolve is turned into its resource name and reported in a
 * NullPointerException.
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

public final class FragmentConsultationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvConsultationItems;

  @NonNull
  public final FontedTextView requestListEmpty;

  @NonNull
  public final ProgressBar requestListProgressBar;

  @NonNull
  public final LinearLayout requestListProgressLyt;

  private FragmentConsultationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvConsultationItems, @NonNull FontedTextView requestListEmpty,
      @NonNull ProgressBar requestListProgressBar, @NonNull LinearLayout requestListProgressLyt) {
    this.rootView = rootView;
    this.lvConsultationItems = lvConsultationItems;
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
  public static FragmentConsultationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_consultation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultationHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.lvConsultationItems;
      ListView lvConsultationItems = ViewBindings.findChildViewById(rootView, id);
      if (lvConsultationItems == null) {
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

      // Any root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentConsultationHistoryBinding((RelativeLayout) rootView, lvConsultationItems,
          requestListEmpty, requestListProgressBar, requestListProgressLyt);
    }
    // id still holds the last value assigned before the break. For example, if
    // request_list_progress_bar is missing, the first two lookups pass and the message ends with a
    // name of the form package:id/request_list_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
