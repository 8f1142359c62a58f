/*
 * Binds the menu_item_layout layout, whose LinearLayout root holds one required TextView. inflate
 * builds the tree and hands it to bind, which finds menuItemTextView below the root and returns it
 * together with the root, or throws when it is absent.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class MenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuItemTextView;

  private MenuItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuItemTextView) {
    this.rootView = rootView;
    this.menuItemTextView = menuItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand, so the value passed on is the item root
    // and not the parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      id = R.id.menuItemTextView;
      TextView menuItemTextView = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, a failure always reports the resource name of menuItemTextView. The
      // root cast in the return runs only after the lookup succeeds.
      if (menuItemTextView == null) {
        break missingId;
      }

      return new MenuItemLayoutBinding((LinearLayout) rootView, menuItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
