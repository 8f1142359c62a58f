/*
 * Holds typed references to the views of the custom_card layout, whose root is a CardView.
 * Inflation routes the root through bind, which requires three child views and throws, naming the
 * first one missing.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class CustomCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind sets both from the one root view.
   */
  @NonNull
  public final CardView cardViewSuggestion;

  @NonNull
  public final ImageView imgServiceIcon;

  @NonNull
  public final FontedTextView tvServiceDescription;

  @NonNull
  public final FontedTextView tvServiceName;

  private CustomCardBinding(@NonNull CardView rootView, @NonNull CardView cardViewSuggestion,
      @NonNull ImageView imgServiceIcon, @NonNull FontedTextView tvServiceDescription,
      @NonNull FontedTextView tvServiceName) {
    this.rootView = rootView;
    this.cardViewSuggestion = cardViewSuggestion;
    this.imgServiceIcon = imgServiceIcon;
    this.tvServiceDescription = tvServiceDescription;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use the parent for layout
    // parameters. Attaching, if asked, is done by addView afterwards, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.custom_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root that is not a CardView throws
      // ClassCastException here rather than the missing-view error.
      CardView cardViewSuggestion = (CardView) rootView;

      id = R.id.img_service_icon;
      ImageView imgServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_service_description;
      FontedTextView tvServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDescription == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      FontedTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      return new CustomCardBinding((CardView) rootView, cardViewSuggestion, imgServiceIcon,
          tvServiceDescription, tvServiceName);
    }
    // id still holds the lookup that came back null, for example R.id.tv_service_name when only
    // that view is absent. It is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
