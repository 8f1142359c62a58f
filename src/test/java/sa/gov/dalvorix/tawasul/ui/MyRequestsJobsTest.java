/*
 * Tests for My requests, the user's own ticket list, on tickets posted straight to the stub server
 * with `submit`, whose status `setTicketStatus` then changes. Navigation helpers nest:
 * `myRequests` opens the list, `workflow` opens the newest ticket's workflow screen, `details`
 * opens its edit screen from there, and `form` checks which fragment that screen shows. Results of
 * screens started for a result are passed back by hand with `returnTo`, in the same order the
 * system would deliver them. List rows are read through `row`, which binds a position before
 * reading its view.
 */
package sa.gov.dalvorix.tawasul.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.lookmodels.categories.CategoryEntity;
import sa.gov.dalvorix.tawasul.ui.adapter.CategoryRecyclerViewAdapter;
import sa.gov.dalvorix.tawasul.ui.newrequest.ComplainEducationRequestFragment;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewHigherEducationRequestFragment;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentFilePicker;

/** My requests (drawer id 4) on the user's tickets; the server's back office moves their status. */
public class MyRequestsJobsTest extends AppHarness {

    @Test
    public void listShowsCategoryCountsAndTheChosenCategorysTicketsAndTheStripStaysWhenOneEmpties() throws Exception {
        // Each test works as a logged-in user, because tickets are created with that user's token.
        MainActivity main = loggedIn();
        int id = submit(1, 1, false);
        // Moving the ticket to status 21 puts it in that category's count.
        server.setTicketStatus(id, 21, "");
        View my = myRequests(main);
        RecyclerView chips = my.findViewById(R.id.rvCategory), rows = my.findViewById(R.id.rvRequests);
        waitFor(() -> chips.getAdapter() != null && rows.getAdapter() != null);
        List<CategoryEntity> categories = ((CategoryRecyclerViewAdapter) chips.getAdapter()).getValues();
        int all = 0, mine = 0;
        // Index 0 is the all chip, so the loop starts at 1. `all` sums the other chips' counts and
        // `mine` is the index of the status-21 chip.
        for (int i = 1; i < categories.size(); i++) {
            all += categories.get(i).getCategoryCount();
            if (categories.get(i).getStatusId() == 21) mine = i;
        }
        // The all chip's count must equal the sum of every category.
        assertEquals(String.valueOf(all), text(row(chips, 0), R.id.tvCategoryCount));
        View chip = row(chips, mine);
        assertEquals("1", text(chip, R.id.tvCategoryCount));
        // Clicking the chip reloads the list with that category's tickets only.
        chip.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(id), text(row(rows, 0), R.id.request_item_number_value));
        // Moving the ticket to status 22 empties the status-21 category; clicking the same chip
        // again refetches it.
        server.setTicketStatus(id, 22, "");
        chip.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // An empty category must leave the empty placeholder hidden and the chip strip on screen.
        assertEquals(View.GONE, my.findViewById(R.id.request_list_empty).getVisibility());
        assertTrue(chips.isShown());
        row(chips, 0).performClick();
        // `all` is copied into an effectively final local so the lambda can use it.
        int total = all;
        waitFor(() -> rows.getAdapter().getItemCount() == total);
    }

    @Test
    public void workflowShowsTheTicketsActionsAndOpensTheirAttachment() throws Exception {
        MainActivity main = loggedIn();
        int id = submit(1, 1, true);
        server.setTicketStatus(id, 4, "تمت المعالجة");
        TicketWorkflowActivity flow = workflow(main, id);
        RecyclerView actions = flow.findViewById(R.id.rvWorkflow);
        waitFor(() -> actions.getAdapter() != null);
        // The workflow has two actions, and the second carries the notes given to
        // `setTicketStatus`.
        assertEquals(2, actions.getAdapter().getItemCount());
        assertEquals("تمت المعالجة", text(row(actions, 1), R.id.tvNotes));
        // At status 4 the satisfied button stays hidden, unlike the status-3 tickets below.
        assertEquals(View.GONE, flow.findViewById(R.id.btnYes).getVisibility());
        row(actions, 0).findViewById(R.id.imgAttachment).performClick();
        // The attachment is written to the external cache under its sent name and opened with a
        // PDF view intent.
        assertEquals("application/pdf", started(flow).getType());
        // The saved file holds the four bytes that `submit` attached.
        assertEquals("%PDF", new String(Files.readAllBytes(new File(flow.getExternalCacheDir(), "letter.pdf").toPath())));
    }

    @Test
    public void detailsOfHigherEducationTicketsOpenInTheirTypesFormWithTheirAttachments() throws Exception {
        MainActivity main = loggedIn();
        Class<?>[] forms = {ComplainEducationRequestFragment.class, NewHigherEducationRequestFragment.class};
        // Sector 2 with main type 1 or 2 must open the matching form in `forms`, filled with its
        // attachment.
        for (int type = 1; type <= 2; type++) {
            int id = submit(2, type, true);
            View form = form(details(main, id), forms[type - 1]);
            // The subject is filled after a server call, so the test waits for it to be non-empty
            // before comparing.
            waitFor(() -> text(form, R.id.edt_request_subject).length() > 0);
            assertEquals("طلب 2/" + type, text(form, R.id.edt_request_subject));
            assertEquals("1", text(form, R.id.txtAttachmentsCount));
        }
    }

    @Test
    public void satisfiedRatesTheInitialSolutionAndTheTicketReadsAsClosed() throws Exception {
        MainActivity main = loggedIn();
        int id = submit(1, 1, false);
        server.setTicketStatus(id, 3, "حل مبدئي");
        TicketWorkflowActivity flow = workflow(main, id);
        // The satisfied button opens the survey, and submitting it needs a confirmation dialog.
        flow.findViewById(R.id.btnYes).performClick();
        ReturnedRequestSurveyActivity survey = next(flow, ReturnedRequestSurveyActivity.class);
        choose(survey, R.id.spn_survey_q1, 1);
        choose(survey, R.id.spn_survey_q2, 2);
        survey.findViewById(R.id.btnSurveySubmit).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The survey reports `RESULT_OK` only after the server accepts the rating.
        waitFor(() -> shadowOf(survey).getResultCode() == Activity.RESULT_OK);
        // Results are returned inner screen first: survey to workflow, then workflow to the main
        // screen, which refreshes the list.
        returnTo(flow, survey);
        returnTo(main, flow);
        // After a satisfied rating, the ticket's row must show the closed status label.
        waitFor(() -> status(main, id).equals("حل نهائي"));
    }

    @Test
    public void notSatisfiedObjectsAndTheTicketReadsAsObjected() throws Exception {
        MainActivity main = loggedIn();
        // Main type 2 keeps this ticket apart from the rating test's type-1 ticket.
        int id = submit(1, 2, false);
        server.setTicketStatus(id, 3, "حل مبدئي");
        TicketWorkflowActivity flow = workflow(main, id);
        flow.findViewById(R.id.btnNo).performClick();
        ObjectionActivity objection = next(flow, ObjectionActivity.class);
        // Both spinners must be chosen and a reason typed before the objection is sent; the screen
        // finishes once it is sent.
        choose(objection, R.id.spinUnSatisfiedSolution, 1);
        choose(objection, R.id.spn_survey_q2, 1);
        ((EditText) objection.findViewById(R.id.edtObjectionReason)).setText("الحل لا يكفي");
        objection.findViewById(R.id.btnSubmit).performClick();
        waitFor(objection::isFinishing);
        returnTo(flow, objection);
        returnTo(main, flow);
        // After an objection, the ticket's row must show the objected status label.
        waitFor(() -> status(main, id).equals("عدم الرضا عن الحل"));
    }

    @Test
    public void returnedTicketIsResubmittedWithAReplyAndAnAttachment() throws Exception {
        MainActivity main = loggedIn();
        int id = submit(1, 1, true);
        // Status 18 returns the ticket to the user with a note, so its form opens in edit mode.
        server.setTicketStatus(id, 18, "أرفق الهوية");
        NewRequestActivity edit = details(main, id);
        Fragment form = edit.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The form receives the status label and id through its arguments.
        assertEquals("غير مكتمل", form.requireArguments().getString(NewRequestActivity.EXTRA_REQUEST_STATUS));
        assertEquals(18, form.requireArguments().getInt(NewRequestActivity.EXTRA_REQUEST_STATUS_ID));
        View view = form.requireView();
        // The ticket's original attachment has to be loaded before a new one is added.
        waitFor(() -> text(view, R.id.txtAttachmentsCount).equals("1"));
        ((EditText) view.findViewById(R.id.edt_incomplete_reply)).setText("أرفقتها");
        view.findViewById(R.id.btnAttach).performClick();
        AttachmentActivity files = next(edit, AttachmentActivity.class);
        // the host's part: the user allows storage and the file picker hands back a PDF
        shadowOf(files.getApplication()).grantPermissions(AttachmentFilePicker.permissions());
        files.findViewById(R.id.lyt_btn_files).performClick();
        Intent picker = started(files);
        File pdf = new File(files.getCacheDir(), "id.pdf");
        // A small file with a PDF header is what the picker hands back.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        // The picker's result is delivered by hand, as the system would.
        shadowOf(files).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // This button closes the attachment screen; its result is then passed back to the edit
        // screen.
        files.findViewById(R.id.ibDrawer).performClick();
        returnTo(edit, files);
        view.findViewById(R.id.nr_btn_submit).performClick();
        // A successful resubmit goes back to MainActivity, whose list must show the ticket as
        // updated by the user.
        MainActivity back = next(edit, MainActivity.class);
        assertEquals("تحديث من المستفيد", status(back, id));
        View again = form(details(back, id), form.getClass());
        // The reopened form must list both the original and the new attachment.
        waitFor(() -> text(again, R.id.txtAttachmentsCount).equals("2"));
    }

    // ---- the list and its screens ----

    private static View myRequests(MainActivity main) {
        // Drawer id 4 is My requests; the shown fragment's root view is returned.
        clickDrawer(main, 4);
        return shown(main).requireView();
    }

    /** The ticket's row (the newest, so the first of "all") opens its workflow screen. */
    private static TicketWorkflowActivity workflow(MainActivity main, int id) {
        myRequests(main);
        // This both waits for the list and asserts that row 0 is this ticket before it is clicked.
        status(main, id);
        row(main.findViewById(R.id.rvRequests), 0).performClick();
        return next(main, TicketWorkflowActivity.class);
    }

    private static NewRequestActivity details(MainActivity main, int id) {
        TicketWorkflowActivity flow = workflow(main, id);
        flow.findViewById(R.id.btnDetailsEdit).performClick();
        return next(flow, NewRequestActivity.class);
    }

    private static View form(NewRequestActivity details, Class<?> type) {
        Fragment form = details.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(type, form.getClass());
        return form.requireView();
    }

    /** The status text of the ticket's row on the shown My requests. */
    private static String status(MainActivity main, int id) {
        RecyclerView rows = main.findViewById(R.id.rvRequests);
        // The adapter is set before the server reply arrives, so the wait also needs at least one
        // row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(String.valueOf(id), text(row(rows, 0), R.id.request_item_number_value));
        return text(row(rows, 0), R.id.request_item_icon_text);
    }

    /** The system's part when a screen started for a result finishes (a refresh result also closes the workflow screen). */
    private static void returnTo(Activity caller, Activity finished) {
        // The finished screen's own intent stands in for the request intent that started it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        // The one-element array lets the polling lambda keep the intent it finds.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static void choose(Activity screen, int spinnerView, int position) {
        ((Spinner) screen.findViewById(spinnerView).findViewById(R.id.spinner)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling binds the position first; `findViewHolderForAdapterPosition`
        // returns null for positions that are not laid out.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts InitiateTawasulRequest as the app's forms do, with the user's private token; its id. */
    private static int submit(int sector, int mainType, boolean withFile) throws Exception {
        // `DepartmentCode` is "31" for sector 2 and "0" otherwise. The subject encodes sector and
        // type, so sector 2 with type 1 gives "طلب 2/1", which the details test reads back.
        JSONObject q = new JSONObject().put("SectorType", sector).put("RequestMainType", String.valueOf(mainType))
                .put("Subject", "طلب " + sector + "/" + mainType).put("Message", "نص").put("StatusID", 1).put("RegionCode", 5)
                .put("DepartmentCode", sector == 2 ? "31" : "0").put("RequestTypeParentId", 34).put("ApplicantTypeId", 3)
                .put("ApplicantTypeNameArabic", "ولي أمر").put("Attachments", new JSONArray(withFile
                        ? "[{AttachmentName:'letter.pdf',DocumentType:'pdf',AttachmentType:0,AttachmentByte:[37,80,68,70]}]" : "[]"));
        // The id returned is the new ticket's id, used to find its row and move its status.
        return newTicket(q.toString());
    }
}
