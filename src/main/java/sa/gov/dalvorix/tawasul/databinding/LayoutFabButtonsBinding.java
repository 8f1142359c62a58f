/*
 * Binds the layout_fab_buttons tree, whose root is a FloatingActionMenu, to its two required
 * FloatingActionButton children. inflate builds the tree and passes the root to bind, which finds
 * both buttons by id and throws naming the first one missing. The menu root is exposed twice,
 * through getRoot and as menu1, which are the same object.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import sa.gov.dalvorix.tawasul.R;

public final class LayoutFabButtonsBinding implements ViewBinding {
  @NonNull
  private final FloatingActionMenu rootView;

  @NonNull
  public final FloatingActionButton fabLogin;

  @NonNull
  public final FloatingActionButton fabNewRequest;

  @NonNull
  public final FloatingActionMenu menu1;

  private LayoutFabButtonsBinding(@NonNull FloatingActionMenu rootView,
      @NonNull FloatingActionButton fabLogin, @NonNull FloatingActionButton fabNewRequest,
      @NonNull FloatingActionMenu menu1) {
    this.rootView = rootView;
    this.fabLogin = fabLogin;
    this.fabNewRequest = fabNewRequest;
    this.menu1 = menu1;
  }

  @Override
  @NonNull
  public FloatingActionMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fab_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_login;
      // findChildViewById searches beneath the menu, so the root's own id is never matched here
      // even if it happens to equal fab_login.
      FloatingActionButton fabLogin = ViewBindings.findChildViewById(rootView, id);
      if (fabLogin == null) {
        break missingId;
      }

      id = R.id.fab_new_request;
      FloatingActionButton fabNewRequest = ViewBindings.findChildViewById(rootView, id);
      if (fabNewRequest == null) {
        break missingId;
      }

      // menu1 is the root itself, and this cast comes after both lookups, so a missing button is
      // reported before a wrong root type would surface as ClassCastException.
      FloatingActionMenu menu1 = (FloatingActionMenu) rootView;

      return new LayoutFabButtonsBinding((FloatingActionMenu) rootView, fabLogin, fabNewRequest,
          menu1);
    }
    // The id still holds fab_login or fab_new_request, whichever check broke out, so the message
    // names that button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
