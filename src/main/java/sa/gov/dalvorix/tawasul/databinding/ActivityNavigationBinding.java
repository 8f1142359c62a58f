/*
 * Holds typed references to the five buttons and the web view of the navigation layout, so callers
 * use fields instead of repeated ID lookups. Callers either inflate the layout through an inflate
 * overload, which passes the root to bind, or hand an existing root straight to bind. bind looks
 * each required view up in a fixed order and either returns a fully filled instance or throws
 * naming the first missing ID, so no field is left null.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btgotparking;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnTicket;

  @NonNull
  public final Button btnparking;

  @NonNull
  public final Button button2;

  @NonNull
  public final WebView webView;

  private ActivityNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btgotparking, @NonNull Button btnClose, @NonNull Button btnTicket,
      @NonNull Button btnparking, @NonNull Button button2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btgotparking = btgotparking;
    this.btnClose = btnClose;
    this.btnTicket = btnTicket;
    this.btnparking = btnparking;
    this.button2 = button2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is done by hand below, so the root is added at most once. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btgotparking;
      Button btgotparking = ViewBindings.findChildViewById(rootView, id);
      if (btgotparking == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTicket;
      Button btnTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      id = R.id.btnparking;
      Button btnparking = ViewBindings.findChildViewById(rootView, id);
      if (btnparking == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityNavigationBinding((RelativeLayout) rootView, btgotparking, btnClose,
          btnTicket, btnparking, button2, webView);
    }
    // Reached only through a break, so id holds the first lookup that returned null; if btnClose
    // were missing, btnTicket and later views are never searched and the message names btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
