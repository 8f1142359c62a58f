/*
 * Binds the views of the workflow_item layout, whose root is a CardView, to typed fields so
 * callers can reach the attachment icon, the separator and the five text views without repeated
 * lookups. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated root straight to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so the layout's ids and these fields
 * must stay in step.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class WorkflowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgAttachment;

  @NonNull
  public final LinearLayoutCompat linSeparator;

  @NonNull
  public final FontedTextView tvDate;

  @NonNull
  public final FontedTextView tvDepartment;

  @NonNull
  public final FontedTextView tvNotes;

  @NonNull
  public final FontedTextView tvTransactionType;

  @NonNull
  public final FontedTextView tvUserId;

  private WorkflowItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgAttachment,
      @NonNull LinearLayoutCompat linSeparator, @NonNull FontedTextView tvDate,
      @NonNull FontedTextView tvDepartment, @NonNull FontedTextView tvNotes,
      @NonNull FontedTextView tvTransactionType, @NonNull FontedTextView tvUserId) {
    this.rootView = rootView;
    this.imgAttachment = imgAttachment;
    this.linSeparator = linSeparator;
    this.tvDate = tvDate;
    this.tvDepartment = tvDepartment;
    this.tvNotes = tvNotes;
    this.tvTransactionType = tvTransactionType;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is still passed so the root's layout params from
    // the XML are built for that container. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.workflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the exception below names the first missing view in this order. If tvDate and tvNotes were
    // both absent, the message would name tvDate.
    missingId: {
      id = R.id.imgAttachment;
      AppCompatImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.linSeparator;
      LinearLayoutCompat linSeparator = ViewBindings.findChildViewById(rootView, id);
      if (linSeparator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      FontedTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      FontedTextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      FontedTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvTransactionType;
      FontedTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      FontedTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      return new WorkflowItemBinding((CardView) rootView, imgAttachment, linSeparator, tvDate,
          tvDepartment, tvNotes, tvTransactionType, tvUserId);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
