/*
 * Binds the attachments_layout layout: an ImageButton, a FontedTextView label, a nested
 * RelativeLayout and a TextView count, all under a RelativeLayout root. Each inflate overload
 * hands the created root to bind, which looks up the four children by ID and constructs the
 * binding only when all of them are present. Callers reach the children through the public final
 * fields, which stay fixed once bind returns.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class AttachmentsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final FontedTextView lblAttachments;

  @NonNull
  public final RelativeLayout selectedLayout;

  @NonNull
  public final TextView txtAttachmentsCount;

  /**
   * Private, so each instance is created by bind and holds four children it has already found.
   */
  private AttachmentsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAttach, @NonNull FontedTextView lblAttachments,
      @NonNull RelativeLayout selectedLayout, @NonNull TextView txtAttachmentsCount) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.lblAttachments = lblAttachments;
    this.selectedLayout = selectedLayout;
    this.txtAttachmentsCount = txtAttachmentsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's RelativeLayout; attachToParent true then
    // adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.attachments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // Four lookups run in the order btnAttach, lblAttachments, selected_layout,
    // txtAttachmentsCount. If the first two succeed and selected_layout is absent, id holds
    // R.id.selected_layout at the break and the count lookup never runs.
    missingId: {
      id = R.id.btnAttach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.lblAttachments;
      FontedTextView lblAttachments = ViewBindings.findChildViewById(rootView, id);
      if (lblAttachments == null) {
        break missingId;
      }

      id = R.id.selected_layout;
      RelativeLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.txtAttachmentsCount;
      TextView txtAttachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentsCount == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new AttachmentsLayoutBinding((RelativeLayout) rootView, btnAttach, lblAttachments,
          selectedLayout, txtAttachmentsCount);
    }
    // Reports the ID assigned just before the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
