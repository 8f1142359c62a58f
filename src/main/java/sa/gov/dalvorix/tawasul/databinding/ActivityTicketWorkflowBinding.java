/*
 * Binds the ticket workflow layout: a RelativeLayout root with a workflow RecyclerView, an
 * empty-list text, a satisfaction question, three buttons, and a RelativeLayout button bar. bind
 * looks up these seven views by ID in a fixed order and builds the binding only when all are
 * found. The first absent view ends the lookup with a NullPointerException naming it. inflate
 * creates the tree from activity_ticket_workflow and also goes through bind, so both entry points
 * apply the same checks.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityTicketWorkflowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedButton btnDetailsEdit;

  @NonNull
  public final FontedButton btnNo;

  @NonNull
  public final FontedButton btnYes;

  /**
   * lytBtnBar shares its type with the root but is a different view: findChildViewById searches
   * only below the root, so it never returns the root itself.
   */
  @NonNull
  public final RelativeLayout lytBtnBar;

  @NonNull
  public final RecyclerView rvWorkflow;

  @NonNull
  public final FontedTextView tvAreYouSatisfied;

  /**
   * Both tvRequestListEmpty and rvWorkflow are always present. bind sets no visibility, so
   * choosing which one shows is left to the caller.
   */
  @NonNull
  public final FontedTextView tvRequestListEmpty;

  private ActivityTicketWorkflowBinding(@NonNull RelativeLayout rootView,
      @NonNull FontedButton btnDetailsEdit, @NonNull FontedButton btnNo,
      @NonNull FontedButton btnYes, @NonNull RelativeLayout lytBtnBar,
      @NonNull RecyclerView rvWorkflow, @NonNull FontedTextView tvAreYouSatisfied,
      @NonNull FontedTextView tvRequestListEmpty) {
    this.rootView = rootView;
    this.btnDetailsEdit = btnDetailsEdit;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.lytBtnBar = lytBtnBar;
    this.rvWorkflow = rvWorkflow;
    this.tvAreYouSatisfied = tvAreYouSatisfied;
    this.tvRequestListEmpty = tvRequestListEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that bind receives the inflated root rather than the parent. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_ticket_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketWorkflowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The ID constants mix camelCase, such as btnDetailsEdit, with snake_case, such as
      // lyt_btn_bar, and each must match the layout's id exactly. For example, if btnYes is
      // absent, btnDetailsEdit and btnNo are found, id holds R.id.btnYes, and the message ends in
      // id/btnYes.
      id = R.id.btnDetailsEdit;
      FontedButton btnDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsEdit == null) {
        break missingId;
      }

      id = R.id.btnNo;
      FontedButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      FontedButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.lyt_btn_bar;
      RelativeLayout lytBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (lytBtnBar == null) {
        break missingId;
      }

      id = R.id.rvWorkflow;
      RecyclerView rvWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkflow == null) {
        break missingId;
      }

      id = R.id.tvAreYouSatisfied;
      FontedTextView tvAreYouSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvAreYouSatisfied == null) {
        break missingId;
      }

      id = R.id.tvRequestListEmpty;
      FontedTextView tvRequestListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestListEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout,
      // after all seven lookups have already succeeded.
      return new ActivityTicketWorkflowBinding((RelativeLayout) rootView, btnDetailsEdit, btnNo,
          btnYes, lytBtnBar, rvWorkflow, tvAreYouSatisfied, tvRequestListEmpty);
    }
    // Converts the integer ID of the first missing view into its readable package:id/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
