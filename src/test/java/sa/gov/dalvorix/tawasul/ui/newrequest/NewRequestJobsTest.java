/*
 * Exercises several new request forms from the card tap through the server's confirmation, as well
 * as the attachment screen's rules. The test plays every screen the form starts: it takes each
 * queued start for a result, builds that activity with Robolectric, drives it and hands its result
 * back with receiveResult. It answers the file chooser with a file written to the external cache.
 * submit reads the ticket number out of the confirmation toast, and call queries the server
 * through TawasulRequestServiceManager with a proxy listener, so the tests can check what was
 * stored. confirm, pick, select and choose idle the main looper after acting, so posted work runs
 * before the next step.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.ExecutiveProgramActivity;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import sa.gov.dalvorix.tawasul.ui.RegistrationActivity;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentFilePicker;

public class NewRequestJobsTest extends AppHarness {
    private static final byte[] PNG = Base64.getDecoder().decode(   // 1x1 image
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void complaintAfterConfirmationIsSentAndListedUnderMyRequests() {
        MainActivity main = loggedIn();
        clickCard(main, 1);
        // Card 1 asks for confirmation in a dialog fragment tagged new_request_back before the
        // form opens.
        confirm(main, "new_request_back");
        NewRequestActivity form = next(main, NewRequestActivity.class);
        // The terms link opens TermsActivity, whose text must contain the complaint terms.
        form.findViewById(R.id.txtTermsText).performClick();
        TermsActivity terms = next(form, TermsActivity.class);
        assertTrue(hasText(terms.findViewById(R.id.tvTerms), terms.getString(R.string.terms_complain_msg)));
        fillClassified(form, "complaint", true);
        String ticket = submit(form);
        // The new ticket must show up in the rvRequests list after drawer entry 4.
        clickDrawer(main, 4);
        waitFor(() -> hasText(main.findViewById(R.id.rvRequests), ticket));
    }

    @Test
    public void ministerMeetingIsSentOnceThenRefused() {
        MainActivity main = loggedIn();
        clickCard(main, 6);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        pick(form, R.id.spinner_requester, "ولي أمر");
        pick(form, R.id.spinner_residence_place, "الرياض");
        // The meeting place is a plain Spinner, not a lookup screen, so it is set by selection.
        select(form, R.id.spinMeetingPlace, "الرياض");
        fillText(form, "meeting", true);
        submit(form);
        // A second tap on the same card is refused with a toast instead of opening the form.
        clickCard(main, 6);
        waitFor(() -> main.getString(R.string.nr_can_not_submit_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void consultationIsSent() {
        NewRequestActivity form = consultationWithSubType();
        fillText(form, "consultation", true);
        submit(form);
    }

    /** A consultation form with requester, residence, type and sub type picked. */
    static NewRequestActivity consultationWithSubType() {
        MainActivity main = loggedIn();
        clickCard(main, 8);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        pick(form, R.id.spinner_requester, "معلم");
        pick(form, R.id.spinner_residence_place, "جدة");
        pick(form, R.id.spinner_consultation_type, "النقل والتعيين");
        pick(form, R.id.spinner_consultation_sub_type, "النقل الخارجي");
        return form;
    }

    @Test
    public void consultationMovedToATypeWithoutSubTypesIsSentWithThatType() {
        NewRequestActivity form = consultationWithSubType();
        // Switching to a type without sub types hides the sub type field; the request must then be
        // stored with the new type, whose id the server reports as 36.
        pick(form, R.id.spinner_consultation_type, "المباني المدرسية");
        waitFor(() -> form.findViewById(R.id.spinner_consultation_sub_type).getVisibility() == View.GONE);
        fillText(form, "consultation", true);
        String ticket = submit(form);
        assertEquals(36, TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(
                call(m -> m.GetRequestDetailsByRequestID(ticket))).getRequestTypeID());
    }

    @Test
    public void executiveProgramGeneralInquiriesOpensTheInquiryForm() {
        MainActivity main = loggedIn();
        clickCard(main, 10);
        ExecutiveProgramActivity program = next(main, ExecutiveProgramActivity.class);
        program.findViewById(R.id.cardViewGeneralInquiries).performClick();
        NewRequestActivity form = next(program, NewRequestActivity.class);
        // The form's action bar view shows the notice text.
        assertTrue(hasText(form.getActionBar().getCustomView(), form.getString(R.string.nr_notice)));
        fillClassified(form, "program inquiry", true);
        submit(form);
    }

    @Test
    public void filesChosenComeBackToTheFormAndAreUploadedWithTheRequest() throws Exception {
        MainActivity main = loggedIn();
        clickCard(main, 3);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        byte[] receipt = "%PDF-1.4 receipt".getBytes();
        IntentForResult opened = openAttachments(form);
        AttachmentActivity attach = Robolectric.buildActivity(AttachmentActivity.class, opened.intent).setup().get();
        // The first file must be listed before the second is chosen, so the photo sits at grid
        // position 0 when its delete button is tapped.
        choose(attach, file(attach, "photo.png", PNG));
        waitFor(() -> attach.getDocFiles().size() == 1);
        choose(attach, file(attach, "receipt.pdf", receipt));
        GridView grid = attach.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete).performClick();   // the photo
        // The action bar button finishes the screen with its result, which is then handed back to
        // the form.
        attach.getActionBar().getCustomView().findViewById(R.id.ibDrawer).performClick();
        shadowOf(form).receiveResult(opened.intent, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        // One of the two files remains, so the count reads 1.
        assertEquals("1", ((TextView) form.findViewById(R.id.txtAttachmentsCount)).getText().toString());
        fillClassified(form, "inquiry with a file", true);
        String ticket = submit(form);
        // Reads back the stored ticket's first attachment and fetches its bytes, which must equal
        // the receipt's.
        DocumentFile stored = TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(
                call(m -> m.GetRequestDetailsByRequestID(ticket))).getAttachments().get(0);
        assertArrayEquals(receipt, TawasulRequestServiceManager.parseResponseFetchDocumentFileByDocId(
                call(m -> m.fetchDocumentFileByDocId(stored.getId()))).getBytes());
    }

    @Test
    public void attachmentsRefuseOtherTypesOversizeDuplicatesAndMoreThanTheMaximum() throws Exception {
        // Started through start(), without loggedIn().
        MainActivity main = start();
        clickCard(main, 3);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        AttachmentActivity attach = Robolectric.buildActivity(AttachmentActivity.class, openAttachments(form).intent).setup().get();
        choose(attach, file(attach, "notes.txt", "text".getBytes()));
        assertEquals(attach.getString(R.string.invalid_file_type), ShadowToast.getTextOfLatestToast());
        // 5 * 1024 * 1024 + 1024 = 5,243,904 bytes, one KiB over 5 MiB, which the screen refuses
        // as too large.
        choose(attach, file(attach, "scan.pdf", new byte[5 * 1024 * 1024 + 1024]));
        assertEquals(attach.getString(R.string.invalid_file_size), ShadowToast.getTextOfLatestToast());
        File first = file(attach, "1.pdf", "%PDF-1".getBytes());
        // The same File chosen twice is refused the second time.
        choose(attach, first);
        choose(attach, first);
        assertEquals(attach.getString(R.string.file_already_picked), ShadowToast.getTextOfLatestToast());
        // Files 2 to 5 join 1.pdf to make five; a further tap on the files button must then bring
        // up the maximum-files dialog.
        for (int i = 2; i <= 5; i++) choose(attach, file(attach, i + ".pdf", "%PDF-1".getBytes()));
        assertEquals(5, attach.getDocFiles().size());
        attach.findViewById(R.id.lyt_btn_files).performClick();
        assertEquals(String.format(attach.getString(R.string.max_files_to_select), "5"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void guestSuggestionIsSentAfterLoggingInFromTheRegistrationDialog() {
        MainActivity main = start();
        clickCard(main, 2);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        fillClassified(form, "suggestion", true);
        // Submitting as a guest first asks for confirmation, then starts RegistrationActivity for
        // a result with request code 44.
        form.findViewById(R.id.nr_btn_submit).performClick();
        confirm(form, "new_request_back");
        IntentForResult login = poll(form, RegistrationActivity.class.getName());
        assertEquals(44, login.requestCode);
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, login.intent).setup().get();
        logIn(registration, "1012345678", "Tawasul@123");
        // Handing the login result back makes the form send the suggestion and close.
        shadowOf(form).receiveResult(login.intent, shadowOf(registration).getResultCode(), shadowOf(registration).getResultIntent());
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("تم استلام طلبك برقم "));
    }

    @Test
    public void invalidInquiryShowsItsMessageAndSendsNothing() {
        MainActivity main = loggedIn();
        clickCard(main, 3);
        NewRequestActivity form = next(main, NewRequestActivity.class);
        form.findViewById(R.id.nr_btn_submit).performClick();
        // An empty submit marks the requester field with its error text.
        assertEquals(form.getString(R.string.select_requester_title_err), ((TextView) form.findViewById(R.id.spinner_requester)).getError().toString());
        fillClassified(form, "inquiry", false);
        form.findViewById(R.id.nr_btn_submit).performClick();
        // Advances the main looper three seconds so that delayed work runs before the toast is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // showedToast searches every toast shown, not just the latest one.
        assertTrue(ShadowToast.showedToast(form.getString(R.string.ver_nr_agree_wtih_terms)));
        assertFalse(form.isFinishing());
    }

    // ---- the user's and the device's part ----

    static void confirm(FragmentActivity host, String tag) {
        // Lets the dialog fragment's transaction run so findFragmentByTag can see it; the second
        // idle runs what the click posted.
        idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a lookup field once its list is loaded, picks the row in SpinnerSearchActivity and hands its answer back. */
    static void pick(Activity host, int field, String row) {
        IntentForResult[] started = new IntentForResult[1];
        // The tap sits inside the condition, so it is made again on each check until a
        // SpinnerSearchActivity start is found, which covers a lookup list that is still loading.
        waitFor(() -> {
            host.findViewById(field).performClick();
            return (started[0] = poll(host, SpinnerSearchActivity.class.getName())) != null;
        });
        SpinnerSearchActivity picker = Robolectric.buildActivity(SpinnerSearchActivity.class, started[0].intent).setup().get();
        ListView list = picker.findViewById(R.id.filter_list);
        int i = 0;
        while (!row.equals(list.getAdapter().getItem(i))) i++;
        // The click goes through the list's item listener with no row view.
        list.performItemClick(null, i, i);
        // Delivers the picker's result to the host's onActivityResult, as if the picker had
        // finished.
        shadowOf(host).receiveResult(started[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The next start for a result of this class or action (one list for all activities). */
    static IntentForResult poll(Activity host, String classOrAction) {
        // Each inspected start is taken off the queue, so starts for other classes met along the
        // way are dropped; returns null once the queue is empty.
        for (IntentForResult s; (s = shadowOf(host).getNextStartedActivityForResult()) != null; )
            if (classOrAction.equals(s.intent.getComponent() != null ? s.intent.getComponent().getClassName() : s.intent.getAction())) return s;
        return null;
    }

    static void set(Activity host, int field, String text) {
        ((TextView) host.findViewById(field)).setText(text);
    }

    static void select(Activity host, int spinner, String row) {
        Spinner s = host.findViewById(spinner);
        // Waits for at least two entries, so the list counts as loaded only once it holds more
        // than its first entry.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
        int i = 0;
        while (!row.equals(s.getAdapter().getItem(i).toString())) i++;
        s.setSelection(i);
        idle();
    }

    /** The classified form: requester, destination, department, residence, type, sub-type (its description shown), texts. */
    static void fillClassified(Activity form, String subject, boolean terms) {
        pick(form, R.id.spinner_requester, "ولي أمر");
        select(form, R.id.spinner_switch_type, "إدارات التعليم");
        pick(form, R.id.spinner_educational_departments, "إدارة تعليم الرياض");
        set(form, R.id.edt_residency, "الرياض");
        pick(form, R.id.spinner_request_type, "النقل والتعيين");
        pick(form, R.id.spinner_request_sub_type, "النقل الداخلي");
        // The sub type's description must appear before the texts are filled.
        waitFor(() -> hasText(form.findViewById(R.id.tv_request_type_more_information_sub), "النقل بين المدارس داخل الإدارة"));
        fillText(form, subject, terms);
    }

    /**
     * Sets the subject, the body and the terms checkbox; passing false lets a test reach the
     * form's terms check.
     */
    static void fillText(Activity form, String subject, boolean terms) {
        set(form, R.id.edt_request_subject, subject);
        set(form, R.id.edt_request_body, "details");
        ((Checkable) form.findViewById(R.id.nr_approve_terms_checkbox)).setChecked(terms);
    }

    /** Presses submit; returns the ticket number of the server's confirmation once the form has closed. */
    static String submit(Activity form) {
        form.findViewById(R.id.nr_btn_submit).performClick();
        // The form closes on success, and only then is the toast read.
        waitFor(form::isFinishing);
        String confirmation = ShadowToast.getTextOfLatestToast();
        assertTrue(confirmation, confirmation.startsWith("تم استلام طلبك برقم "));
        // Strips every non-digit, so a toast ending in 1234 yields "1234".
        return confirmation.replaceAll("\\D", "");
    }

    /** Taps the form's attach button; storage access was granted before. */
    static IntentForResult openAttachments(Activity form) {
        // Permissions are granted before the tap, so the attachment flow's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AttachmentFilePicker.permissions());
        form.findViewById(R.id.btnAttach).performClick();
        return poll(form, AttachmentActivity.class.getName());
    }

    /** Taps "files" and answers the chooser as a file manager would, with this file. */
    static void choose(AttachmentActivity attach, File file) {
        attach.findViewById(R.id.lyt_btn_files).performClick();
        IntentForResult[] chooser = new IntentForResult[1];
        // The files button starts a chooser, whose start is awaited and then taken by its action.
        waitFor(() -> (chooser[0] = poll(attach, Intent.ACTION_CHOOSER)) != null);
        // The chooser's answer is a file URI with RESULT_OK.
        shadowOf(attach).receiveResult(chooser[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static File file(Activity host, String name, byte[] content) throws Exception {
        // Files.write creates or overwrites the file and returns its path, which is turned back
        // into a File.
        return Files.write(new File(host.getExternalCacheDir(), name).toPath(), content).toFile();
    }

    static ResponseObject call(Consumer<TawasulRequestServiceManager> request) {
        ResponseObject[] answer = new ResponseObject[1];
        // A dynamic proxy implements OnRequestFinishedListener: onSuccess stores its first
        // argument, and every other callback is ignored and returns null.
        request.accept(new TawasulRequestServiceManager((OnRequestFinishedListener) Proxy.newProxyInstance(
                NewRequestJobsTest.class.getClassLoader(), new Class<?>[]{OnRequestFinishedListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) answer[0] = (ResponseObject) args[0];
                    return null;
                })));
        // A failing request never fills answer.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    static boolean hasText(View view, String text) {
        // Matches by substring and searches children depth first, so text anywhere under a layout
        // counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static void idle() {
        // Runs the main looper tasks that fall due within the next 100 ms of virtual time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
