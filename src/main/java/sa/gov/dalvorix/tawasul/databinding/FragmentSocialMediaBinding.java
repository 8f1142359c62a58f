/*
 * Binds the social-media layout, a ConstraintLayout root that holds three image buttons, and
 * offers inflate or bind to produce the binding. bind checks the three ids in a fixed order. It
 * either returns the binding or throws an exception naming the first id not found beneath the
 * root.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class FragmentSocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonInstagram;

  @NonNull
  public final ImageButton imageButtonSnapchat;

  @NonNull
  public final ImageButton imageButtonTwitter;

  private FragmentSocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonInstagram, @NonNull ImageButton imageButtonSnapchat,
      @NonNull ImageButton imageButtonTwitter) {
    this.rootView = rootView;
    this.imageButtonInstagram = imageButtonInstagram;
    this.imageButtonSnapchat = imageButtonSnapchat;
    this.imageButtonTwitter = imageButtonTwitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout detached and adds the root to parent only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id set to the button that was missing. For example, if only
    // imageButton_snapchat is absent, instagram is found, the second check breaks, and twitter is
    // never searched.
    missingId: {
      id = R.id.imageButton_instagram;
      ImageButton imageButtonInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInstagram == null) {
        break missingId;
      }

      id = R.id.imageButton_snapchat;
      ImageButton imageButtonSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSnapchat == null) {
        break missingId;
      }

      id = R.id.imageButton_twitter;
      ImageButton imageButtonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTwitter == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even when all three buttons exist.
      return new FragmentSocialMediaBinding((ConstraintLayout) rootView, imageButtonInstagram,
          imageButtonSnapchat, imageButtonTwitter);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
