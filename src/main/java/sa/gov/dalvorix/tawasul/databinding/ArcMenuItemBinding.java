/*
 * Binds the arc_menu_item layout, an ImageView and a FontedTextView inside a LinearLayout root.
 * Inflation goes through bind, which takes the root itself for arcMenuItem and looks up the image
 * and the text by ID. arcMenuItem and the private rootView field are the same object, so getRoot
 * and arcMenuItem return one view.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ArcMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arcMenuItem;

  @NonNull
  public final ImageView arcMenuItemImg;

  @NonNull
  public final FontedTextView arcMenuItemTxt;

  private ArcMenuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arcMenuItem,
      @NonNull ImageView arcMenuItemImg, @NonNull FontedTextView arcMenuItemTxt) {
    this.rootView = rootView;
    this.arcMenuItem = arcMenuItem;
    this.arcMenuItemImg = arcMenuItemImg;
    this.arcMenuItemTxt = arcMenuItemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the item's LinearLayout; the parent, if any, only
    // provides layout params, and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.arc_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the ID lookups only cover descendants.
      // This cast comes first, so a root of another type fails before any ID is checked.
      LinearLayout arcMenuItem = (LinearLayout) rootView;

      // The image is checked before the text, so with both absent the message names
      // arc_menu_item_img.
      id = R.id.arc_menu_item_img;
      ImageView arcMenuItemImg = ViewBindings.findChildViewById(rootView, id);
      if (arcMenuItemImg == null) {
        break missingId;
      }

      id = R.id.arc_menu_item_txt;
      FontedTextView arcMenuItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (arcMenuItemTxt == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in arcMenuItem.
      return new ArcMenuItemBinding((LinearLayout) rootView, arcMenuItem, arcMenuItemImg,
          arcMenuItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
