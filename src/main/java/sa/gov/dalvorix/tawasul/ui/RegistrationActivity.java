/*
 * Hosts the registration screens in content_frame, beginning with RegistrationInfoFragment on
 * first creation, and sets the action bar title to the login string. Back presses are sent to
 * RegistrationVerificationFragment when that fragment is the one currently shown.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sa.gov.dalvorix.tawasul.R;

public class RegistrationActivity extends ActionBarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Runs only on first creation; on recreation the restored fragment in content_frame
        // is kept.
        if (savedInstanceState == null)
            displayFragment(new RegistrationInfoFragment());
    }

    /**
     * Replaces whatever is in content_frame. commitAllowingStateLoss does not throw if state was
     * already saved, but the change can then be lost when the activity is restored.
     */
    private void displayFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.replace(R.id.content_frame, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreateActionBarLayout(View actionBarLayout) {
        ((TextView) actionBarLayout.findViewById(R.id.actionbar_title)).setText(R.string.login);
    }

    //Customize back pressed for Verification Fragment
    @Override
    public void onBackPressed() {
        // Only RegistrationVerificationFragment gets custom handling, and super is not called in
        // that case, so the activity itself does not go back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (fragment instanceof RegistrationVerificationFragment)
            ((RegistrationVerificationFragment) fragment).onBackPressed();
        else
            super.onBackPressed();
    }
}
