/*
 * Wraps the views of the instruction_whats_new layout in typed fields so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up four required children by id, stops at the first one it cannot find and
 * reports it by resource name. When all four are found, it builds an immutable holder around the
 * RelativeLayout root. bind can also be called directly on a view that is already inflated, as
 * long as that view is a RelativeLayout.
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

import sa.gov.dalvorix.tawasul.R;

public final class InstructionWhatsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionReportLinBackground;

  @NonNull
  public final LinearLayout instructionReportLinContent;

  @NonNull
  public final ImageView ivEditRequest;

  @NonNull
  public final ImageView ivObjection;

  private InstructionWhatsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionReportLinBackground,
      @NonNull LinearLayout instructionReportLinContent, @NonNull ImageView ivEditRequest,
      @NonNull ImageView ivObjection) {
    this.rootView = rootView;
    this.instructionReportLinBackground = instructionReportLinBackground;
    this.instructionReportLinContent = instructionReportLinContent;
    this.ivEditRequest = ivEditRequest;
    this.ivObjection = ivObjection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root in both cases; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.instruction_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that was not
    // found, and all four checks share the one error path below.
    missingId: {
      id = R.id.instruction_report_lin_background;
      LinearLayout instructionReportLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_report_lin_content;
      LinearLayout instructionReportLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinContent == null) {
        break missingId;
      }

      id = R.id.iv_edit_request;
      ImageView ivEditRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRequest == null) {
        break missingId;
      }

      id = R.id.iv_objection;
      ImageView ivObjection = ViewBindings.findChildViewById(rootView, id);
      if (ivObjection == null) {
        break missingId;
      }

      return new InstructionWhatsNewBinding((RelativeLayout) rootView,
          instructionReportLinBackground, instructionReportLinContent, ivEditRequest, ivObjection);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view, for example the iv_objection id if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
