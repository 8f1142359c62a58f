/*
 * Shows a menu of six cards, each of which starts another activity. onCreate inflates the layout
 * and then wires the cards, while the action bar is configured separately in
 * onCreateActionBarLayout. Three cards open the user manual, a RecyclerViewActivity and an FAQ
 * list. The other three open NewRequestActivity pre-filled with the education sector, the NOTICE
 * communication type, and an agency id and request-type id pair taken from
 * DatabaseRequestTypeItems.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.ui.newrequest.DatabaseRequestTypeItems;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.RecyclerViewActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.UserManualActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.VSchoolFAQListActivity;

public class VSchoolsActivity extends ActionBarFragmentActivity {

    /**
     * Assigned in onCreateActionBarLayout and null until then.
     */
    private TextView actionBarTitle;

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vschools_comm_types);
      // Must follow setContentView, because the card lookups return null before the layout is set,
      // and setOnClickListener would then throw.
      setListeners();

  }

    @Override
    protected void onCreateActionBarLayout(View actionbarLayout) {
        // Hides the register item for this screen and replaces the title with the evaluation
        // string.
        actionbarLayout.findViewById(R.id.action_item_register)
                .setVisibility(View.GONE);
        actionBarTitle = (TextView) actionbarLayout.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getString(R.string.arc_menu_evaluation));
    }

    /**
     * Every listener builds a new Intent on each click, so values are read at click time, not when
     * the listeners are wired.
     */
    private void setListeners() {

        CardView idCardViewUserManual = (CardView) findViewById(R.id.cardViewUserManual);
        idCardViewUserManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UserManualActivity.class));
            }
        });


        CardView idCardViewVdeios = (CardView) findViewById(R.id.cardViewVdeios);
        idCardViewVdeios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RecyclerViewActivity.class));
            }
        });

        CardView idcardViewFAQ = (CardView) findViewById(R.id.cardViewFAQ);
        idcardViewFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), VSchoolFAQListActivity.class));
            }
        });
        CardView idcardViewGeneralInquiries = (CardView) findViewById(R.id.cardViewGeneralInquiries);
        idcardViewGeneralInquiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed by these literal strings, and the receiving activity must
                // read the same strings to find them. The two ids are fetched from
                // DatabaseRequestTypeItems at the moment of the click.
                Intent intent = new Intent(getApplicationContext(), NewRequestActivity.class);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type",
                        CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type",
                        CommunicationType.CommunicationTypeGeEducation.NOTICE);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID",
                        DatabaseRequestTypeItems.getVLRegionId());
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.EXTRA_GE_AGENCY_REQUEST_TYPE_ID",
                        DatabaseRequestTypeItems.getVLRegionServiceId());
                startActivity(intent);
            }
        });
        CardView idcardViewTechSupport = (CardView) findViewById(R.id.cardViewTechSupport);
        idcardViewTechSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same extras as the card above, except for the id pair: getRegionVschoolId
                // with getVLVSchoolServiceId.
                Intent intent = new Intent(getApplicationContext(), NewRequestActivity.class);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type",
                        CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type",
                        CommunicationType.CommunicationTypeGeEducation.NOTICE);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID",
                        DatabaseRequestTypeItems.getRegionVschoolId());
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.EXTRA_GE_AGENCY_REQUEST_TYPE_ID",
                        DatabaseRequestTypeItems.getVLVSchoolServiceId());
                startActivity(intent);

            }
        });
        CardView idcardViewFutureGateInquiries = (CardView) findViewById(R.id.cardViewFutureGate);
        idcardViewFutureGateInquiries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same extras again, with getRegionFutureGateId and getVLFutureGateServiceId
                // as the id pair.
                Intent intent = new Intent(getApplicationContext(), NewRequestActivity.class);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_sector_type",
                        CommunicationSectorType.EDUCATION);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_communication_type",
                        CommunicationType.CommunicationTypeGeEducation.NOTICE);
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID",
                        DatabaseRequestTypeItems.getRegionFutureGateId());
                intent.putExtra("sa.gov.dalvorix.tawasul.ui.EXTRA_GE_AGENCY_REQUEST_TYPE_ID",
                        DatabaseRequestTypeItems.getVLFutureGateServiceId());
                startActivity(intent);
            }

        });

    }
    /**
     * Works only after onCreateActionBarLayout has assigned actionBarTitle, and it overwrites the
     * title set there.
     */
    public void setActionbarTitle(int resourceId) {
        actionBarTitle.setText(getString(resourceId));
    }
}
