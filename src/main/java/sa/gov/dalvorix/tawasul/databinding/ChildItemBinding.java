/*
 * Binds the child_item layout, whose FrameLayout root holds a CardView, a FontedTextView title and
 * a LinearLayout. The inflate overloads feed the created root to bind, which finds the three
 * children by ID and passes them, with the cast root, to the private constructor. A missing child,
 * or a root that is not a FrameLayout, stops construction with an exception.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ChildItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView childCardTime;

  @NonNull
  public final FontedTextView childItemTitle;

  @NonNull
  public final LinearLayout linChildLayout;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ChildItemBinding(@NonNull FrameLayout rootView, @NonNull CardView childCardTime,
      @NonNull FontedTextView childItemTitle, @NonNull LinearLayout linChildLayout) {
    this.rootView = rootView;
    this.childCardTime = childCardTime;
    this.childItemTitle = childItemTitle;
    this.linChildLayout = linChildLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the FrameLayout itself; attaching afterward requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // The lookup order is child_card_time, child_item_title, lin_child_layout. With the title
    // missing, for example, id holds R.id.child_item_title at the break and lin_child_layout is
    // never looked up.
    missingId: {
      id = R.id.child_card_time;
      CardView childCardTime = ViewBindings.findChildViewById(rootView, id);
      if (childCardTime == null) {
        break missingId;
      }

      id = R.id.child_item_title;
      FontedTextView childItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (childItemTitle == null) {
        break missingId;
      }

      id = R.id.lin_child_layout;
      LinearLayout linChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (linChildLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new ChildItemBinding((FrameLayout) rootView, childCardTime, childItemTitle,
          linChildLayout);
    }
    // Names the ID assigned last before the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
