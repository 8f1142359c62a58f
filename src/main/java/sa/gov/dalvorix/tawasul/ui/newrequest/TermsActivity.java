/*
 * Shows the terms screen and switches to the complaint terms text when the launching intent
 * carries a "Complain_TAG" extra. It also titles the action bar and hides its register item.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;

public class TermsActivity extends ActionBarFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_communication_terms);
        // Only the presence of the extra is checked, not its value.
        if (getIntent().hasExtra("Complain_TAG")) {
            TextView termsMsg = findViewById(R.id.tvTerms);
            termsMsg.setText(getString(R.string.terms_complain_msg));
        }
    }

    @Override
    protected void onCreateActionBarLayout(View actionBarLayout) {
        actionBarLayout.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        TextView titleTextView = actionBarLayout.findViewById(R.id.actionbar_title);
        titleTextView.setText(getString(R.string.terms_screen_title));
    }
}
