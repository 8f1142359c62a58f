/*
 * Binds the delete-account fragment layout to a typed holder. inflate turns the layout resource
 * into a view tree and can add it to a parent, then hands it to bind. bind finds the logo image by
 * ID and casts the root to LinearLayoutCompat. Callers reach the root through getRoot and the
 * image through its public final field.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView registerImgAppLogo;

  private FragmentDeleteAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView registerImgAppLogo) {
    this.rootView = rootView;
    this.registerImgAppLogo = registerImgAppLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root stays detached, and the caller must add
    // getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching makes inflate return the layout's own root rather
    // than the parent, so bind receives that root. The parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup break out while id still holds the ID that was not
    // found, so one exception path can report it.
    missingId: {
      id = R.id.register_img_app_logo;
      ImageView registerImgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerImgAppLogo == null) {
        break missingId;
      }

      return new FragmentDeleteAccountBinding((LinearLayoutCompat) rootView, registerImgAppLogo);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
