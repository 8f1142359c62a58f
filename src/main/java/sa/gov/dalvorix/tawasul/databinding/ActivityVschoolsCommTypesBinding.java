/*
 * Binds the activity_vschools_comm_types layout: six CardViews, a LinearLayout and a GridLayout
 * found beneath a RelativeLayout root. The inflate overloads create the layout and call bind,
 * which performs eight ID lookups in a fixed order and builds the binding only when all of them
 * succeed. The root is exposed twice, through getRoot and through rootLayout, and both refer to
 * the same view object.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class ActivityVschoolsCommTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewFAQ;

  @NonNull
  public final CardView cardViewFutureGate;

  @NonNull
  public final CardView cardViewGeneralInquiries;

  @NonNull
  public final CardView cardViewTechSupport;

  @NonNull
  public final CardView cardViewUserManual;

  @NonNull
  public final CardView cardViewVdeios;

  @NonNull
  public final LinearLayout layoutRequests;

  @NonNull
  public final GridLayout mainGrid;

  /**
   * Holds the root view itself rather than a descendant; bind fills it from the same cast of the
   * root that supplies rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances are made only by bind after all eight lookups have succeeded.
   */
  private ActivityVschoolsCommTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewFAQ, @NonNull CardView cardViewFutureGate,
      @NonNull CardView cardViewGeneralInquiries, @NonNull CardView cardViewTechSupport,
      @NonNull CardView cardViewUserManual, @NonNull CardView cardViewVdeios,
      @NonNull LinearLayout layoutRequests, @NonNull GridLayout mainGrid,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cardViewFAQ = cardViewFAQ;
    this.cardViewFutureGate = cardViewFutureGate;
    this.cardViewGeneralInquiries = cardViewGeneralInquiries;
    this.cardViewTechSupport = cardViewTechSupport;
    this.cardViewUserManual = cardViewUserManual;
    this.cardViewVdeios = cardViewVdeios;
    this.layoutRequests = layoutRequests;
    this.mainGrid = mainGrid;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVschoolsCommTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVschoolsCommTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own root view; the manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vschools_comm_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVschoolsCommTypesBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // The eight lookups run in this order. For example, with only mainGrid missing, seven succeed
    // and id equals R.id.mainGrid at the break, so that is the name reported.
    missingId: {
      id = R.id.cardViewFAQ;
      CardView cardViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFAQ == null) {
        break missingId;
      }

      id = R.id.cardViewFutureGate;
      CardView cardViewFutureGate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFutureGate == null) {
        break missingId;
      }

      id = R.id.cardViewGeneralInquiries;
      CardView cardViewGeneralInquiries = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGeneralInquiries == null) {
        break missingId;
      }

      id = R.id.cardViewTechSupport;
      CardView cardViewTechSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTechSupport == null) {
        break missingId;
      }

      id = R.id.cardViewUserManual;
      CardView cardViewUserManual = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUserManual == null) {
        break missingId;
      }

      id = R.id.cardViewVdeios;
      CardView cardViewVdeios = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVdeios == null) {
        break missingId;
      }

      id = R.id.layout_requests;
      LinearLayout layoutRequests = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequests == null) {
        break missingId;
      }

      id = R.id.mainGrid;
      GridLayout mainGrid = ViewBindings.findChildViewById(rootView, id);
      if (mainGrid == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById examines only the root's
      // descendants. Its own view is taken by casting it instead, which requires the root to be a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityVschoolsCommTypesBinding((RelativeLayout) rootView, cardViewFAQ, cardViewFutureGate, cardViewGeneralInquiries, cardViewTechSupport, cardViewUserManual, cardViewVdeios, layoutRequests, mainGrid, rootLayout);
    }
    // Turns the ID recorded just before the break into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
