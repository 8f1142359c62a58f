/*
 * Robolectric tests of the personal-visit flow. Each test logs in, opens the form from a
 * main-screen card, fills its lookups, date, text fields and a PDF attachment, and submits; it
 * then checks the card screen, the "my visits" list and the server's date rules. The activities
 * the form starts are not run by Robolectric, so pick and attach drive them by hand and feed their
 * results back with receiveResult; next is used to get each started activity. nextDate uses a
 * static week counter shared by every test in the class, so no two submitted visits fall on the
 * same day.
 */
package sa.gov.dalvorix.tawasul.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentFilePicker;
import sa.gov.dalvorix.tawasul.ui.personalvisit.PersonalVisitActivity;
import sa.gov.dalvorix.tawasul.ui.personalvisit.PersonalVisitCardActivity;

public class PersonalVisitJobsTest extends AppHarness {
    /**
     * Never reset, so it keeps growing across the tests of one run; each nextDate call moves one
     * week further ahead.
     */
    private static int weeks;

    @Test
    public void requestVisitChecksFieldsAndDateThenSubmits() throws Exception {
        MainActivity main = loggedIn();
        PersonalVisitActivity form = openForm(main);
        form.findViewById(R.id.nr_btn_submit).performClick();
        // Submitting the empty form puts the first error on the department lookup, which is read
        // back through getError.
        assertEquals(form.getString(R.string.select_personal_visit_department),
                String.valueOf(((TextView) form.findViewById(R.id.spinner_pv_department)).getError()));

        LocalDate date = nextDate();
        PersonalVisitCardActivity card = submit(form, date);
        waitFor(() -> card.findViewById(R.id.lin_ticket_id).getVisibility() == View.VISIBLE);
        // The sub-department row picked in submit shows on the card.
        assertEquals("الشؤون التعليمية", text(card, R.id.tv_pv_sub_dept));

        PersonalVisitActivity again = openForm(main);
        TextView dateView = again.findViewById(R.id.pv_date);
        // The Friday after a weekday is a weekly holiday: the picker refuses it with a toast and
        // leaves the field empty.
        pickDate(again, date.with(TemporalAdjusters.next(DayOfWeek.FRIDAY)));
        assertEquals("لا يمكن تقديم زيارة شخصية في العطل الرسمية", ShadowToast.getTextOfLatestToast());
        // The form is not submitted here; only the date field's checks are exercised.
        assertEquals("", dateView.getText().toString());
        pickDate(again, date);
        // The date already holds a visit, yet the field first shows it as two-digit day, two-digit
        // month and four-digit year joined by dashes.
        assertEquals(date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), dateView.getText().toString());
        // It is cleared only later, once the server's check answers; the toast then says a visit
        // already exists on that day.
        waitFor(() -> dateView.getText().length() == 0);
        assertEquals("لديك طلب زيارة في هذا التاريخ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVisitsListShowsTheNewVisit() throws Exception {
        MainActivity main = loggedIn();
        String ticket = text(submit(openForm(main), nextDate()), R.id.tv_pv_ticket_id);
        ListView list = myVisits(main);
        // myVisits only returns once there are more than one row, and row 0 must be the visit just
        // submitted.
        assertEquals(ticket, text(list.getAdapter().getView(0, null, list), R.id.request_item_number_value));
        assertEquals("إدارة تعليم الرياض", text(list.getAdapter().getView(0, null, list), R.id.request_item_sender_user_value));
    }

    @Test
    public void approvedVisitCardShowsDataAttachmentsAndQrCode() throws Exception {
        MainActivity main = loggedIn();
        String ticket = text(submit(openForm(main), nextDate()), R.id.tv_pv_ticket_id);
        // Approval happens on the server before the list is opened, so the card is fetched in its
        // approved state, with the QR section shown.
        server.approveVisit(Integer.parseInt(ticket));
        ListView list = myVisits(main);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PersonalVisitCardActivity card = next(main, PersonalVisitCardActivity.class);
        waitFor(() -> card.findViewById(R.id.lin_qr).getVisibility() == View.VISIBLE);
        assertEquals(ticket, text(card, R.id.tv_pv_ticket_id));
        assertEquals("1012345678", text(card, R.id.tv_pv_ssid));
        // The form's 512345678 comes back from the server prefixed with 00966.
        assertEquals("00966512345678", text(card, R.id.tv_pv_visited_employee_mobile_no));
        assertNotNull(((ImageView) card.findViewById(R.id.image_view_qr)).getDrawable());
        // The single PDF attached in submit is counted in the card's other-attachment block, which
        // fills in asynchronously.
        waitFor(() -> "1".equals(text(card.findViewById(R.id.other_attachment), R.id.txtAttachmentsCount)));
    }

    @Test
    public void visitCardShowsTheRequesterName() throws Exception {
        PersonalVisitCardActivity card = submit(openForm(loggedIn()), nextDate());
        assertEquals("محمد أحمد العتيبي", text(card, R.id.tv_pv_requester_name));
    }

    @Test
    public void tappingTheFooterUnderMyVisitsOpensNothing() throws Exception {
        MainActivity main = loggedIn();
        submit(openForm(main), nextDate());
        ListView list = myVisits(main);
        // The last row is the footer. Since myVisits waits for more than one row, there is at
        // least one visit above it.
        int footer = list.getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        // peek leaves the queue unchanged; null means the click started no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theLookupsPromptRowIsNoSubDepartment() {
        PersonalVisitActivity form = openForm(loggedIn());
        pick(form, R.id.spinner_pv_department, 1);
        // Row 0 of the sub-department lookup is its prompt, so picking it counts as no choice and
        // submit reports the sub-department error.
        pick(form, R.id.spinner_pv_sub_department, 0);
        form.findViewById(R.id.nr_btn_submit).performClick();
        assertEquals(form.getString(R.string.select_personal_visit_sub_department),
                String.valueOf(((TextView) form.findViewById(R.id.spinner_pv_sub_department)).getError()));
    }

    private static PersonalVisitActivity openForm(MainActivity main) {
        clickCard(main, 13);
        return next(main, PersonalVisitActivity.class);
    }

    /** Fills the form (department, sub-department, date, person, mobile, reason, a PDF) and sends it. */
    private static PersonalVisitCardActivity submit(PersonalVisitActivity form, LocalDate date) throws Exception {
        // submit picks row 1 in both lookups; row 0 of the sub-department lookup is the prompt
        // row.
        pick(form, R.id.spinner_pv_department, 1);
        pick(form, R.id.spinner_pv_sub_department, 1);
        pickDate(form, date);
        ((EditText) form.findViewById(R.id.edt_pv_visited_person)).setText("مدير الشؤون التعليمية");
        ((EditText) form.findViewById(R.id.edt_pv_mobile_no)).setText("512345678");
        ((EditText) form.findViewById(R.id.edt_pv_reason)).setText("مناقشة نقل الطالب");
        attach(form);
        form.findViewById(R.id.nr_btn_submit).performClick();
        PersonalVisitCardActivity card = next(form, PersonalVisitCardActivity.class);
        // The ticket id comes from the server, so the card is returned only once it is filled in.
        waitFor(() -> text(card, R.id.tv_pv_ticket_id).length() > 0);
        return card;
    }

    /** Opens a lookup and taps its row: the app's SpinnerSearchActivity, its result handed back. */
    private static void pick(Activity host, int spinner, int row) {
        // The click is repeated on each poll until the spinner starts an activity, so a lookup
        // that is not ready yet is tried again.
        waitFor(() -> {
            host.findViewById(spinner).performClick();
            return shadowOf(host).peekNextStartedActivity() != null;
        });
        // Peeked rather than taken, so next can still take it; it is then passed as the request to
        // receiveResult.
        Intent intent = shadowOf(host).peekNextStartedActivity();
        SpinnerSearchActivity lookup = next(host, SpinnerSearchActivity.class);
        ListView list = lookup.findViewById(R.id.filter_list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ShadowActivity result = shadowOf(lookup);
        // The result code and data the lookup set are delivered to the host, as the framework
        // would do when the lookup closes.
        shadowOf(host).receiveResult(intent, result.getResultCode(), result.getResultIntent());
    }

    /** The date field's picker: the user sets the day and agrees. */
    private static void pickDate(PersonalVisitActivity form, LocalDate date) {
        form.findViewById(R.id.pv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so LocalDate month 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posts, such as the holiday check and its toast, before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The attachments screen: the user allows storage, the file picker returns a PDF, the user saves. */
    private static void attach(Activity host) throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "letter.pdf");
        // A small file that begins with the PDF header.
        Files.write(pdf.toPath(), "%PDF-1.4 letter".getBytes());
        host.findViewById(R.id.other_attachment).findViewById(R.id.btnAttach).performClick();
        Intent intent = shadowOf(host).peekNextStartedActivity();
        AttachmentActivity files = next(host, AttachmentActivity.class);
        // Granted before the files button is pressed, so the button goes on to start the file
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AttachmentFilePicker.permissions());
        files.findViewById(R.id.lyt_btn_files).performClick();
        waitFor(() -> shadowOf(files).peekNextStartedActivity() != null);
        // The picker's answer is RESULT_OK with the file's Uri as its data.
        shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The action bar's button with id ibDrawer saves the chosen files and sets the result that
        // is handed back to the form.
        files.getActionBar().getCustomView().findViewById(R.id.ibDrawer).performClick();
        shadowOf(host).receiveResult(intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
    }

    private static ListView myVisits(MainActivity main) {
        clickDrawer(main, 10);
        // More than one row means the footer plus at least one visit have arrived.
        waitFor(() -> main.findViewById(R.id.lvRequests) != null && ((ListView) main.findViewById(R.id.lvRequests)).getCount() > 1);
        return main.findViewById(R.id.lvRequests);
    }

    /** A weekday a number of weeks ahead, other for each visit of the run (the server refuses a second visit on one day). */
    private static LocalDate nextDate() {
        // The counter is raised before use, so the first call gives one week from today.
        LocalDate date = LocalDate.now().plusWeeks(++weeks);
        while (date.getDayOfWeek() == DayOfWeek.FRIDAY || date.getDayOfWeek() == DayOfWeek.SATURDAY) date = date.plusDays(1);
        return date;
    }
}
