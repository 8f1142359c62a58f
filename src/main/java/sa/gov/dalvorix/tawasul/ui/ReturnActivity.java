/*
 * Activity that shows ReturnedRequestFragment, built from the launching intent's extras, in its
 * frame container.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sa.gov.dalvorix.tawasul.R;

public class ReturnActivity extends ActionBarFragmentActivity {

    private TextView actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // not added.
        if (savedInstanceState != null) {
            return;
        }
        Fragment mCurrentFragment;
        mCurrentFragment = ReturnedRequestFragment.newInstance(getIntent().getExtras());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        ft.replace(R.id.frame_container, mCurrentFragment);
        ft.commit();
    }

    @Override
    protected void onCreateActionBarLayout(View actionBarLayout) {
        // Hides the register item in the action bar and keeps the title view for
        // setActionbarTitle.
        actionBarLayout.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        actionBarTitle = actionBarLayout.findViewById(R.id.actionbar_title);
    }

    /**
     * Works only after onCreateActionBarLayout has assigned the title view.
     */
    public void setActionbarTitle(int resId) {
        actionBarTitle.setText(getString(resId));
    }
}
