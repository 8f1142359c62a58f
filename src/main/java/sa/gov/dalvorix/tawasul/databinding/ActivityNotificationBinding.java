/*
 * Gives typed access to the notification screen's pull-to-refresh container, list and empty-state
 * text, all under a RelativeLayout root. The inflate overloads build the layout and delegate to
 * bind, which resolves the three views in order and fails with the first missing ID rather than
 * return a partly filled instance.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final FontedTextView tvRequestListEmpty;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvNotifications,
      @NonNull FontedTextView tvRequestListEmpty) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.rvNotifications = rvNotifications;
    this.tvRequestListEmpty = tvRequestListEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below, once, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block to the error path below; control reaches the return
    // only when all three lookups succeed.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tvRequestListEmpty;
      FontedTextView tvRequestListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestListEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityNotificationBinding((RelativeLayout) rootView, pullToRefresh,
          rvNotifications, tvRequestListEmpty);
    }
    // For example, if rvNotifications is absent, id still holds R.id.rvNotifications here,
    // tvRequestListEmpty was never searched, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
