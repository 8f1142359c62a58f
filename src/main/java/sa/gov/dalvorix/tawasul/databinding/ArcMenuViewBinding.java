/*
 * Binds the arc_menu_view layout into a parent the caller supplies, exposing a hint ImageView, a
 * FrameLayout, a FontedTextView and an ArcLayout. Unlike the other bindings, inflate attaches the
 * layout's views to parent at once and then binds parent itself. So getRoot returns that parent,
 * and the root is typed only as View. bind may also be called on any view that already contains
 * these four children.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.arcmenu.view.ArcLayout;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ArcMenuViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView controlHint;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final FontedTextView controlText;

  @NonNull
  public final ArcLayout itemLayout;

  private ArcMenuViewBinding(@NonNull View rootView, @NonNull ImageView controlHint,
      @NonNull FrameLayout controlLayout, @NonNull FontedTextView controlText,
      @NonNull ArcLayout itemLayout) {
    this.rootView = rootView;
    this.controlHint = controlHint;
    this.controlLayout = controlLayout;
    this.controlText = controlText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: no overload exists without it, and an explicit null check rejects it
   * before anything is inflated.
   */
  @NonNull
  public static ArcMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the new views sit beneath parent
    // and bind(parent) can find them there.
    inflater.inflate(R.layout.arc_menu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ArcMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // The lookup order is control_hint, control_layout, control_text, item_layout, and the first
    // one found missing is the one reported.
    missingId: {
      id = R.id.control_hint;
      ImageView controlHint = ViewBindings.findChildViewById(rootView, id);
      if (controlHint == null) {
        break missingId;
      }

      id = R.id.control_layout;
      FrameLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.control_text;
      FontedTextView controlText = ViewBindings.findChildViewById(rootView, id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ArcLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new ArcMenuViewBinding(rootView, controlHint, controlLayout, controlText, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
