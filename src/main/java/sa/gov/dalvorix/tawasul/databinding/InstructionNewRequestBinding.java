/*
 * Gives typed access to the three views of the instruction_new_request layout. inflate creates the
 * tree and delegates to bind, while bind works on any tree the caller already holds. Lookups run
 * background, content, then text, and the first failure aborts with a NullPointerException.
 * Because of this, a returned binding never holds a null field. The IDs it reads match those
 * InstructionReportBinding and InstructionSuggestionBinding read, though each binding inflates its
 * own layout.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class InstructionNewRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionReportLinBackground;

  @NonNull
  public final LinearLayout instructionReportLinContent;

  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * Private, so bind is the only caller and no instance holds a null reference.
   */
  private InstructionNewRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionReportLinBackground,
      @NonNull LinearLayout instructionReportLinContent,
      @NonNull FontedTextView instructionRequestContent) {
    this.rootView = rootView;
    this.instructionReportLinBackground = instructionReportLinBackground;
    this.instructionReportLinContent = instructionReportLinContent;
    this.instructionRequestContent = instructionRequestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionNewRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.instruction_new_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionNewRequestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_report_lin_background;
      // This search covers descendants at any depth but skips rootView itself.
      LinearLayout instructionReportLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_report_lin_content;
      LinearLayout instructionReportLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinContent == null) {
        break missingId;
      }

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new InstructionNewRequestBinding((RelativeLayout) rootView,
          instructionReportLinBackground, instructionReportLinContent, instructionRequestContent);
    }
    // id still holds the lookup that failed, so the message names it, e.g. a missing text view
    // yields one ending in id/instruction_request_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
