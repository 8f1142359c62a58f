/*
 * Opens one of five fixed PDF user manuals when the matching text view is tapped. onCreate routes
 * all five clicks to onClick, which picks the address by view id. It then asks the system for a
 * PDF viewer and falls back to any app that can open the link. The action bar hides its register
 * button and shows the user manual title.
 */
package sa.gov.dalvorix.tawasul.ui.vschool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;

public class UserManualActivity extends ActionBarFragmentActivity implements View.OnClickListener{

    /**
     * Set in onCreateActionBarLayout from the custom action bar view.
     */
    TextView actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermanual);

        // All five views share this activity as their listener and onClick tells them apart by id,
        // so adding a manual needs both a listener here and a case in the switch.
        findViewById(R.id.tvVschool_usermanual_student).setOnClickListener(this);
        findViewById(R.id.tvVschool_usermanual_teacher).setOnClickListener(this);
        findViewById(R.id.tvVschool_usermanual_father).setOnClickListener(this);
        findViewById(R.id.tvVschool_usermanual_supervisor).setOnClickListener(this);
        findViewById(R.id.tvVschool_usermanual_leader).setOnClickListener(this);
    }

    @Override
    protected void onCreateActionBarLayout(View customNav) {
        // hide register button
        customNav.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        actionBarTitle = (TextView) customNav.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getString(R.string.vschool_user_mansual));
    }
    @Override
    public void onClick(View view) {
        // Every view registered in onCreate has a case below, so one of the five addresses
        // replaces this initial value.
        String fileURL = "";
        switch (view.getId()){
            case R.id.tvVschool_usermanual_student:
                fileURL ="https://tawasul.moe.gov.sa/Content/Files/%D8%AF%D9%84%D9%8A%D9%84%20%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%20%D9%85%D9%86%D8%B8%D9%88%D9%85%D8%A9%20%D8%A7%D9%84%D8%AA%D8%B9%D9%84%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D9%88%D8%AD%D8%AF%D8%A9%20-%20%D8%A7%D9%84%D8%B7%D8%A7%D9%84%D8%A8%208-3-2020.pdf";
                break;
            case R.id.tvVschool_usermanual_teacher:
                fileURL ="https://tawasul.moe.gov.sa/Content/Files/%D8%AF%D9%84%D9%8A%D9%84%20%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%20%D9%85%D9%86%D8%B8%D9%88%D9%85%D8%A9%20%D8%A7%D9%84%D8%AA%D8%B9%D9%84%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D9%88%D8%AD%D8%AF%D8%A9%20-%20%D8%A7%D9%84%D9%85%D8%B9%D9%84%D9%85%208-3-2020.pdf";
                break;
            case R.id.tvVschool_usermanual_father:
                fileURL ="https://tawasul.moe.gov.sa/Content/Files/%D8%AF%D9%84%D9%8A%D9%84%20%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%20%D9%85%D9%86%D8%B8%D9%88%D9%85%D8%A9%20%D8%A7%D9%84%D8%AA%D8%B9%D9%84%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D9%88%D8%AD%D8%AF%D8%A9%20-%20%D9%88%D9%84%D9%8A%20%D8%A7%D9%84%D8%A7%D9%94%D9%85%D8%B1%20%208-3-2020.pdf";
                break;
            case R.id.tvVschool_usermanual_supervisor:
                fileURL ="https://tawasul.moe.gov.sa/Content/Files/%D8%AF%D9%84%D9%8A%D9%84%20%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%20%D9%85%D9%86%D8%B8%D9%88%D9%85%D8%A9%20%D8%A7%D9%84%D8%AA%D8%B9%D9%84%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D9%88%D8%AD%D8%AF%D8%A9%20-%20%D8%A7%D9%84%D9%85%D8%B4%D8%B1%D9%81%20%208-3-2020.pdf";
                break;
            case R.id.tvVschool_usermanual_leader:
                fileURL ="https://tawasul.moe.gov.sa/Content/Files/%D8%AF%D9%84%D9%8A%D9%84%20%D8%A7%D8%B3%D8%AA%D8%AE%D8%AF%D8%A7%D9%85%20%D9%85%D9%86%D8%B8%D9%88%D9%85%D8%A9%20%D8%A7%D9%84%D8%AA%D8%B9%D9%84%D9%8A%D9%85%20%D8%A7%D9%84%D9%85%D9%88%D8%AD%D8%AF%D8%A9%20-%20%D9%82%D8%A7%D9%8A%D9%94%D8%AF%20%D8%A7%D9%84%D9%85%D8%AF%D8%B1%D8%B3%D8%A9%208-3-2020.pdf";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileURL));
        // setDataAndType sets the data to the same URI again and adds the PDF MIME type, so only
        // activities that declare PDF support match this intent.
        intent.setDataAndType(Uri.parse(fileURL), "application/pdf");
        // setFlags replaces any flags already set; NO_HISTORY keeps the viewer out of the back
        // stack, so it is not returned to once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            // Throws ActivityNotFoundException when no installed activity accepts a PDF from this
            // address.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No PDF handler installed: let any app that opens web links show the file.
            try {
                // This plain view intent carries no MIME type, so browsers can match it; if
                // nothing matches again, the exception is swallowed and the tap has no visible
                // effect.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileURL)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
