/*
 * Binds the instruction_popup layout, whose parts are a close button, a next control, a page
 * indicator and a ViewPager. inflate builds the tree and passes its root to bind, which resolves
 * each child or throws before the private constructor runs. One field, lytDmsPopupHelp, is not
 * looked up but taken from the root itself, so it and getRoot return the same object.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class InstructionPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedButton btnClose;

  /**
   * Declared as a FontedTextView, so this is the type bind requires the btn_next view to have.
   */
  @NonNull
  public final FontedTextView btnNext;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout lytDmsPopupHelp;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so only bind creates instances, after every child has resolved.
   */
  private InstructionPopupBinding(@NonNull RelativeLayout rootView, @NonNull FontedButton btnClose,
      @NonNull FontedTextView btnNext, @NonNull CirclePageIndicator indicator,
      @NonNull RelativeLayout lytDmsPopupHelp, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.lytDmsPopupHelp = lytDmsPopupHelp;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and adding is done by hand, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.instruction_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      FontedButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FontedTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      // A view of a different class under this ID throws ClassCastException on this assignment.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is reused here; its cast runs before the
      // pager check and throws if the root is not a RelativeLayout.
      RelativeLayout lytDmsPopupHelp = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new InstructionPopupBinding((RelativeLayout) rootView, btnClose, btnNext, indicator,
          lytDmsPopupHelp, pager);
    }
    // Reports only the first missing ID in lookup order; with the indicator and the pager both
    // absent, the message names indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
