/*
 * Holds typed references to the views of the consultation_history_item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up seven child views by id in a fixed order and either builds the holder or throws, naming the
 * first id it could not find.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ConsultationHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView consultationItemVerticalSep;

  @NonNull
  public final FontedTextView itemGDate;

  @NonNull
  public final FontedTextView itemHDate;

  @NonNull
  public final FontedTextView itemSender;

  @NonNull
  public final RelativeLayout itemShape;

  @NonNull
  public final FontedTextView itemText;

  @NonNull
  public final LinearLayout itemTextLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ConsultationHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView consultationItemVerticalSep, @NonNull FontedTextView itemGDate,
      @NonNull FontedTextView itemHDate, @NonNull FontedTextView itemSender,
      @NonNull RelativeLayout itemShape, @NonNull FontedTextView itemText,
      @NonNull LinearLayout itemTextLayout) {
    this.rootView = rootView;
    this.consultationItemVerticalSep = consultationItemVerticalSep;
    this.itemGDate = itemGDate;
    this.itemHDate = itemHDate;
    this.itemSender = itemSender;
    this.itemShape = itemShape;
    this.itemText = itemText;
    this.itemTextLayout = itemTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself, so the root is returned, not
   * the parent. A true attachToParent needs a non-null parent because addView is called on it
   * directly.
   */
  @NonNull
  public static ConsultationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consultation_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultationHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the throw below. For example, if item_sender is
    // absent, id equals R.id.item_sender at the break and the three views already found are
    // dropped.
    missingId: {
      id = R.id.consultation_item_vertical_sep;
      ImageView consultationItemVerticalSep = ViewBindings.findChildViewById(rootView, id);
      if (consultationItemVerticalSep == null) {
        break missingId;
      }

      id = R.id.item_g_date;
      FontedTextView itemGDate = ViewBindings.findChildViewById(rootView, id);
      if (itemGDate == null) {
        break missingId;
      }

      id = R.id.item_h_date;
      FontedTextView itemHDate = ViewBindings.findChildViewById(rootView, id);
      if (itemHDate == null) {
        break missingId;
      }

      id = R.id.item_sender;
      FontedTextView itemSender = ViewBindings.findChildViewById(rootView, id);
      if (itemSender == null) {
        break missingId;
      }

      id = R.id.item_shape;
      RelativeLayout itemShape = ViewBindings.findChildViewById(rootView, id);
      if (itemShape == null) {
        break missingId;
      }

      id = R.id.item_text;
      FontedTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_text_layout;
      LinearLayout itemTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTextLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new ConsultationHistoryItemBinding((LinearLayout) rootView, consultationItemVerticalSep,
          itemGDate, itemHDate, itemSender, itemShape, itemText, itemTextLayout);
    }
    // Lookups after the first null never run, so only the first missing id in the order above is
    // reported, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
