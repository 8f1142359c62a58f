/*
 * Binds the complaint instruction layout, a RelativeLayout root with two linear layouts and one
 * text view exposed as non-null fields. inflate creates the tree and delegates to bind. bind
 * checks the three children in order and throws on the first missing id.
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

public final class InstructionComplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionReportLinBackground;

  @NonNull
  public final LinearLayout instructionReportLinContent;

  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * The constructor is private and is reached only from bind, after every reference has passed its
   * null check.
   */
  private InstructionComplainBinding(@NonNull RelativeLayout rootView,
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
  public static InstructionComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's layout params to
    // parent while still returning the root itself. addView below attaches the root only when
    // asked, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.instruction_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionComplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the first failing id is still in id when control
    // breaks out. The three checks run in the same order as the field declarations.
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

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      return new InstructionComplainBinding((RelativeLayout) rootView,
          instructionReportLinBackground, instructionReportLinContent, instructionRequestContent);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a readable
    // name, for example one ending in id/instruction_request_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
