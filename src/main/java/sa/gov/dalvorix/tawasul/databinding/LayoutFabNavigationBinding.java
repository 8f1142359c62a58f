/*
 * Binds the layout_fab_navigation tree, which consists only of a FloatingActionMenu root with no
 * children looked up. bind checks for null and then wraps the root, exposed both through getRoot
 * and as menuNav.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionMenu;

import sa.gov.dalvorix.tawasul.R;

public final class LayoutFabNavigationBinding implements ViewBinding {
  @NonNull
  private final FloatingActionMenu rootView;

  @NonNull
  public final FloatingActionMenu menuNav;

  private LayoutFabNavigationBinding(@NonNull FloatingActionMenu rootView,
      @NonNull FloatingActionMenu menuNav) {
    this.rootView = rootView;
    this.menuNav = menuNav;
  }

  @Override
  @NonNull
  public FloatingActionMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fab_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabNavigationBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the casts, and casting null
    // succeeds in Java, so without this check a binding holding null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuNav and rootView are the same object, so changes made through either field affect the
    // one menu.
    FloatingActionMenu menuNav = (FloatingActionMenu) rootView;

    return new LayoutFabNavigationBinding((FloatingActionMenu) rootView, menuNav);
  }
}
