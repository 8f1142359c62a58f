/*
 * Binds the new-request layout, whose LinearLayout root holds a frame container. inflate builds
 * the layout and passes its root to bind, which checks for the one required child and either
 * returns an instance or throws.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class ActivityNewRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityNewRequestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the root is added once and only when asked; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_new_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRequestBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so no labeled block is needed and the missing ID is formatted
    // inline.
    FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              (rootView.getResources().getResourceName(R.id.frame_container))));
    }
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ActivityNewRequestBinding((LinearLayout) rootView, frameContainer, rootLayout);
  }
}
