/*
 * Shows a yes/no alert inside a DialogFragment and reports button taps to a CustomDialogListener.
 * Title and message travel in the fragment arguments that newInstance sets. Button labels and the
 * negative-button flag live in fields that onSaveInstanceState writes out and onCreate reads back,
 * so both kinds of setup survive recreation. onCreateDialog merges all of this into an AlertDialog
 * built from inflated title and message layouts, and onStart then tints the platform title
 * divider. The setters only change fields, so they take effect only if called before
 * onCreateDialog runs.
 */
package sa.gov.dalvorix.tawasul.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import sa.gov.dalvorix.libs.view.ApplicationFont;
import sa.gov.dalvorix.tawasul.R;

public class CustomDialogFragment extends DialogFragment {

    /**
     * The EXTRA_ keys live in the arguments bundle and the STATE_ keys in the saved-state bundle.
     */
    private static final String EXTRA_TITLE = "sa.gov.dalvorix.booksdelivery.dialog_EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = "sa.gov.dalvorix.booksdelivery.dialog_EXTRA_MESSAGE";
    private static final String STATE_NEGATIVE_ENABLED = "sa.gov.dalvorix.booksdelivery.dialog_STATE_NEGATIVE_ENABLED";
    private static final String STATE_POSITIVE_TITLE = "sa.gov.dalvorix.booksdelivery.dialog_STATE_POSITIVE_TITLE";
    private static final String STATE_NEGATIVE_TITLE = "sa.gov.dalvorix.booksdelivery.dialog_STATE_NEGATIVE_TITLE";

    /**
     * Empty defaults, kept when the arguments lack the matching key.
     */
    private String mTitle  = "";
    private String mMessage  = "";
    /**
     * The negative button is shown by default; false leaves the dialog with only the positive
     * button.
     */
    private boolean negativeEnabled  = true;
    /**
     * A null or empty label makes onCreateDialog substitute the dialog_yes or dialog_no string.
     */
    private String mPositiveBtnTitle;
    private String mNegativeBtnTitle;

    /* Receives the dialog's button events.
     * Each method passes the DialogFragment in case the host needs to query it. */
    public interface CustomDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    private CustomDialogListener mListener;

    /**
     * The listener is held only in a field. After the system recreates the fragment it is null,
     * and onAttach must then find one from the parent fragment or the activity.
     */
    public static final CustomDialogFragment newInstance(
            CustomDialogListener listener, String title, String message) {

        final CustomDialogFragment f = new CustomDialogFragment();
        f.setListener(listener);
        Bundle args = new Bundle(2);
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An explicitly set listener wins. Otherwise the parent fragment is tried before the host
        // context, so a dialog shown from a child fragment manager reports to that fragment.
        if (mListener == null) {
            if (getParentFragment() instanceof CustomDialogListener)
                mListener = (CustomDialogListener) getParentFragment();
            else if (context instanceof CustomDialogListener)
                mListener = (CustomDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh instance, so the field defaults and any values from the
        // setters are kept.
        if (savedInstanceState != null) {
            negativeEnabled = savedInstanceState.getBoolean(STATE_NEGATIVE_ENABLED, true);
            mPositiveBtnTitle = savedInstanceState.getString(STATE_POSITIVE_TITLE);
            mNegativeBtnTitle = savedInstanceState.getString(STATE_NEGATIVE_TITLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_NEGATIVE_ENABLED, negativeEnabled);
        outState.putString(STATE_POSITIVE_TITLE, mPositiveBtnTitle);
        outState.putString(STATE_NEGATIVE_TITLE, mNegativeBtnTitle);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // newInstance puts both keys, so these argument values replace anything passed to setTitle
        // or setMessage on such an instance.
        if (getArguments().containsKey(EXTRA_TITLE)) {
            mTitle = getArguments().getString(EXTRA_TITLE);
        }
        if (getArguments().containsKey(EXTRA_MESSAGE)) {
            mMessage = getArguments().getString(EXTRA_MESSAGE);
        }

        // Example: after setPositiveButtonText("OK") with no negative text set, the buttons read
        // "OK" and the dialog_no string.
        if (TextUtils.isEmpty(mNegativeBtnTitle))
            mNegativeBtnTitle = getString(R.string.dialog_no);

        if (TextUtils.isEmpty(mPositiveBtnTitle))
            mPositiveBtnTitle = getString(R.string.dialog_yes);

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.ThemeDialog);

        // AlertDialog closes itself after a positive tap, so no dismiss call is made here.
        builder.setPositiveButton(mPositiveBtnTitle, (dialog, which) -> {
            // User touched the dialog's positive button
            if (mListener != null)
                mListener.onDialogPositiveClick(CustomDialogFragment.this);
        });

        View titleView = getLayoutInflater().inflate(R.layout.custom_dialog_title, null);
        ((TextView) titleView.findViewById(R.id.dialog_title)).setText(mTitle);
        builder.setCustomTitle(titleView);
        View messageView = getLayoutInflater().inflate(R.layout.custom_dialog_message, null);
        ((TextView) messageView.findViewById(R.id.dialog_message)).setText(mMessage);
        builder.setView(messageView);

        // When disabled, no negative button is added, so onDialogNegativeClick cannot fire.
        if (negativeEnabled)
            builder.setNegativeButton(mNegativeBtnTitle, (dialog, which) -> {
// User touched the dialog's negative button
                if (mListener != null)
                    mListener.onDialogNegativeClick(CustomDialogFragment.this);

                // The dialog is dismissed only after the listener returns, so the listener still
                // sees it showing.
                dialog.dismiss();
            });

        AlertDialog dialog = builder.create();
        // The dialog buttons exist only once the dialog is shown, so the application font is
        // applied in the show listener rather than right after create().
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTypeface(ApplicationFont
                            .getFont(getContext()));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTypeface(ApplicationFont
                            .getFont(getContext()));
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getIdentifier returns 0 when the platform has no "titleDivider" id. The lookup then
        // yields null and the tint is skipped.
        Resources res = getResources();
        int dividerColor = res.getColor(R.color.border, getContext().getTheme());
        int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
        View titleDivider = getDialog().findViewById(titleDividerId);
        if (titleDivider != null)
            titleDivider.setBackgroundColor(dividerColor);
    }

    /**
     * Must be called before the dialog is created; the value is also saved with the instance
     * state.
     */
    public void setHasNigativeButton(boolean hasNegativeButton) {
        this.negativeEnabled = hasNegativeButton;
    }

    /**
     * Resolves the resource at once through getString, so the fragment needs an attached context
     * when this is called.
     */
    public void setPositiveButtonText(int text) {
        mPositiveBtnTitle = getString(text);
    }

    public void setNegativeButtonText(int text) {
        mNegativeBtnTitle = getString(text);
    }

    /**
     * Null or empty text falls back to the default label in onCreateDialog.
     */
    public void setPositiveButtonText(String text) {
        mPositiveBtnTitle = text;
    }

    public void setNegativeButtonText(String text) {
        mNegativeBtnTitle = text;
    }

    /**
     * Overwritten in onCreateDialog whenever the arguments carry a title, as newInstance's always
     * do.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    /**
     * Not saved with the instance state; after recreation onAttach supplies the listener instead.
     */
    public void setListener(CustomDialogListener listener) {
        this.mListener = listener;
    }
}
