/*
 * A plain Dialog lets the user pick a communication sector from card views and hands the choice to
 * a CustomViewDialogFragmentListener. newInstance builds it with a transparent window and can
 * record a communication type. onCreate uses that type to show or hide the Diwan card. A card tap
 * sets mSectorID, notifies the listener and dismisses, while the back key reports null.
 */
package sa.gov.dalvorix.tawasul.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;

public class CustomViewDialogFragment extends Dialog implements
        View.OnClickListener {

    public Activity mActivity;
    LinearLayout mCardGE;
    LinearLayout mCardHE;
    LinearLayout mcardDiwan;
    /**
     * Stays BOTH until a card is tapped; a back press sets it to null.
     */
    CommunicationSectorType mSectorID = CommunicationSectorType.BOTH;
    /**
     * Defaults to COMPLAINT, which hides the Diwan card; only the three-argument newInstance
     * changes it.
     */
    CommunicationType.CommunicationTypeGeEducation mCommunicationTypeGeEducation = CommunicationType.CommunicationTypeGeEducation.COMPLAINT;

    private CustomViewDialogFragmentListener mListener;

    public CustomViewDialogFragment(Activity a) {
        super(a);
        this.mActivity = a;
    }

    public static final CustomViewDialogFragment newInstance(
            CustomViewDialogFragmentListener listener,
            Activity a
    ) {

        final CustomViewDialogFragment f = new CustomViewDialogFragment(a);
        // A transparent window background leaves only the layout's cards visible, without the
        // default dialog frame.
        f.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        f.setListener(listener);
        return f;
    }

    public static final CustomViewDialogFragment newInstance(
            CustomViewDialogFragmentListener listener,
            Activity a, CommunicationType.CommunicationTypeGeEducation
            communicationTypeGeEducation
    ) {

        final CustomViewDialogFragment f = new CustomViewDialogFragment(a);
        f.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Set before the dialog is shown, so onCreate, which runs on the first show, sees this
        // value when it decides whether the Diwan card is visible.
        f.mCommunicationTypeGeEducation = communicationTypeGeEducation;
        f.setListener(listener);
        return f;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_education_type);

        mCardGE = findViewById(R.id.cardViewGE);
        mCardHE = findViewById(R.id.cardViewHE);
        mcardDiwan = findViewById(R.id.cardViewDiwan);
        mCardGE.setOnClickListener(this);
        mCardHE.setOnClickListener(this);
        mcardDiwan.setOnClickListener(this);

        // The Diwan option is offered only for reports
        if (mCommunicationTypeGeEducation == CommunicationType
                .CommunicationTypeGeEducation.REPORT)
            mcardDiwan.setVisibility(View.VISIBLE);
        else mcardDiwan.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Each card maps to one sector; for example, tapping cardViewHE reports HIGHER_EDUCATION.
        // Any other view sets mSectorID to BOTH but reports null.
        int id = view.getId();
        if (id == R.id.cardViewGE) {
            mSectorID = CommunicationSectorType.EDUCATION;
            if (mListener != null)
                mListener.onEducationTypeSelected(mSectorID);

        } else if (id == R.id.cardViewHE) {

            mSectorID = CommunicationSectorType.HIGHER_EDUCATION;
            if (mListener != null)
                mListener.onEducationTypeSelected(mSectorID);

        } else if (id == R.id.cardViewDiwan) {
            mSectorID = CommunicationSectorType.DiwanAlwizara;
            if (mListener != null)
                mListener.onEducationTypeSelected(mSectorID);
        } else {
            mSectorID = CommunicationSectorType.BOTH;
            if (mListener != null)
                mListener.onEducationTypeSelected(null);

        }
        // The dialog is dismissed after every click, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /* Receives the selected sector, or null when nothing was chosen. */
    public interface CustomViewDialogFragmentListener {
        void onEducationTypeSelected(CommunicationSectorType sectorID);

    }

    public void setListener(CustomViewDialogFragmentListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog when it is cancelable. The listener then receives
        // null, which tells the caller that nothing was picked.
        super.onBackPressed();
        mSectorID = null;
        if (mListener != null)
            mListener.onEducationTypeSelected(null);

        dismiss();
    }
}
