package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.view.TawasulProgressDialog;

/**
 * Base activity with a custom action bar and one progress dialog. onCreateActionBarLayout runs
 * inside onCreate before super.onCreate. A subclass that calls setContentView after super.onCreate
 * therefore cannot reach its content views there.
 */
public abstract class ActionBarFragmentActivity extends FragmentActivity {

    private TawasulProgressDialog mProgressDialog;

    /**
     * Overrides the default function to initialize the progress dialog
     * and to create the action bar layout.
     *
     * @param savedInstanceState The saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //initialize the progress dialog
        mProgressDialog = new TawasulProgressDialog(ActionBarFragmentActivity.this);
        //create action bar
        createActionBar();
        super.onCreate(savedInstanceState);

        //Keep the keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Inflates the custom action bar layout into
     * action bar and delegates the layout
     * customization to sub classes.
     */
    private void createActionBar() {

        //EMPTY all the default values of the action bar (title, layouts...)
        getActionBar().setDisplayShowHomeEnabled(false);    //hide the home icon
        getActionBar().setDisplayShowTitleEnabled(false);   //hide the title
        getActionBar().setDisplayHomeAsUpEnabled(false);    //remove back arrow image

        LayoutInflater inflater = LayoutInflater.from(this);    //get the inflater
        // With a null parent, the layout_* attributes of the layout's root are not applied.
        View customView = inflater.inflate(R.layout.actionbar_custom_layout, null); // Inflate the custom layout

        //call the sub-class to populate the action bar
        onCreateActionBarLayout(customView);

        getActionBar().setCustomView(customView);   //set the custom view as the action bar
        getActionBar().setDisplayShowCustomEnabled(true);   //set the custom view visible
    }

    /**
     * This function should be implemented by the sub-classes to
     * populate the action bar layout.
     *
     * @param actionBarLayout The inflated action bar layout
     */
    protected abstract void onCreateActionBarLayout(View actionBarLayout);


    /**
     * No counting here, unlike AbstractFragment: one dismiss closes the dialog however many shows
     * came before.
     */
    protected void dismissWaitingDialog() {
        mProgressDialog.dismiss();
    }


    protected void showWaitingDialog() {
        showWaitingDialog(getString(R.string.please_wait));
    }



    protected void showUpdateDialog() {
        showWaitingDialog(getString(R.string.please_wait_db_update));
    }



    protected void showWaitingDialog(String message) {
        // Skipped once the activity is finishing. Each call rewrites the dialog's message, so the
        // latest caller's text wins.
        if (!isFinishing()) {
            TextView msgTextView = (TextView) mProgressDialog
                    .findViewById(R.id.waiting_dialog_tv_message);
            msgTextView.setText(message);
            mProgressDialog.show();
        }
    }


    /**
     * Hides the soft keyboard if a view currently has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }
}
