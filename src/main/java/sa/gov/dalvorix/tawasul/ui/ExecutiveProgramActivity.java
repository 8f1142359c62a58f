/*
 * Shows the executive-program screen. onCreate sets the layout and then wires the cards, and the
 * action-bar hook hides the register action and sets the title. Tapping the general-inquiries card
 * opens NewRequestActivity preset with the education sector, the notice communication type and the
 * agency id from DatabaseRequestTypeItems.getExecutiveProgramId.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.ui.newrequest.DatabaseRequestTypeItems;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;

public class ExecutiveProgramActivity extends ActionBarFragmentActivity {
    private TextView actionBarTitle;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_program);
        // setListeners must follow setContentView because it looks up the cards in that layout.
        setListeners();
    }

    @Override protected void onCreateActionBarLayout(View view) {
        view.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        // The title view is kept in a field set here, so it exists only after the action-bar
        // layout has been created.
        actionBarTitle = view.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getString(R.string.arc_menu_executive_program));
    }

    private void setListeners() {
        CardView cardViewFAQ = findViewById(R.id.cardViewFAQ);
        cardViewFAQ.setOnClickListener(v -> {
        });
        CardView cardViewGeneralInquiries = findViewById(R.id.cardViewGeneralInquiries);
        cardViewGeneralInquiries.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), NewRequestActivity.class);
            // These extras are keyed by plain strings, so NewRequestActivity can find the values
            // only under exactly these names.
            intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type", CommunicationSectorType.EDUCATION);
            intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type", CommunicationType.CommunicationTypeGeEducation.NOTICE);
            intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID", DatabaseRequestTypeItems.getExecutiveProgramId());
            startActivity(intent);
        });
    }
}
