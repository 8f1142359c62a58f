/*
 * Base fragment with a shared waiting dialog and helpers that close the current screen according
 * to the hosting activity. The dialog is reference counted, so nested show and dismiss pairs keep
 * it on screen until the last dismiss.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;
import sa.gov.dalvorix.tawasul.ui.view.TawasulProgressDialog;

public class AbstractFragment extends Fragment {


    private TawasulProgressDialog mProgressDialog;
    /**
     * Counts outstanding showWaitingDialog calls. For example, two shows and then one dismiss
     * leave 1 with the dialog open, and the second dismiss resets the count to 0 and closes the
     * dialog.
     */
    private int runningDialogsCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        //initialize the progress dialog
        mProgressDialog = new TawasulProgressDialog(getContext());
        super.onCreate(savedInstanceState);
    }


    protected void dismissWaitingDialog() {
        // A dismiss at a count of 0 or 1 resets the count to 0, so extra dismiss calls never drive
        // it negative.
        if (runningDialogsCount <= 1) {
            runningDialogsCount = 0;
            try {
                mProgressDialog.dismiss();
            } catch (Exception ignored) {

            }
        }
        if (runningDialogsCount > 1)
            runningDialogsCount--;
    }

    protected void showWaitingDialog() {

        if (runningDialogsCount == 0) {
            try {
                mProgressDialog.show();
            } catch (Exception ignored) {
            }
        }
        runningDialogsCount++;
    }


    protected void finishFragment() {
        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onBackPressed();
        }


        if (activity instanceof NewRequestActivity) {
            activity.finish();
        }


    }

    protected void finishFragmentAndRefresh() {
        FragmentActivity activity = getActivity();

        // Only these two hosts get result code 9995 and a MainActivity launch with CLEAR_TOP,
        // which removes activities above an existing MainActivity. Other hosts do nothing here.
        if (activity instanceof NewRequestActivity || activity instanceof ReturnActivity) {
            getActivity().setResult(9995);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("mainDrawerItem", 4);
            intent.putExtra("const_result_success", 9995);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }



    public boolean onBackPressed() {
        return false;
    }


}
