/*
 * Tests the report form behind card 7 in its general education, higher education and Diwan
 * sectors, and a managerial report reopened from the requests list, checking what the server
 * stores for each ticket. Besides the tests, it holds the screen helpers that AppointmentJobsTest
 * imports statically: row building and tapping, sector choice, lookup picking, result hand-back
 * and file attaching. The map needs Google Play services, which the JVM run does not have, so
 * playServices builds reflective proxies for the maps library's delegate interfaces and records
 * the map click listener for tapMap to call. send presses submit, waits for the form to close, and
 * loads the ticket named by the toast through ticket.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import sa.gov.dalvorix.tawasul.ui.SpinnerSearchActivity;
import sa.gov.dalvorix.tawasul.ui.TicketWorkflowActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentActivity;
import sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler.AttachmentFilePicker;

public class ReportJobsTest extends AppHarness {

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Row i of a list, as its adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        // The adapter's generic type is unchecked, hence the suppression; the holder is created
        // and bound directly, without laying the list out, and its itemView is returned.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Taps the row showing this text (or its view viewId) once the list shows it. */
    static void tapRow(Activity screen, int listId, String text, int viewId) {
        waitFor(() -> {
            RecyclerView list = screen.findViewById(listId);
            // If the list or its adapter does not exist yet, the loop does not run and the
            // condition returns false.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View item = row(list, i);
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                item.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                // View.NO_ID taps the row itself, otherwise the named view inside it; performClick
                // returns true only if a click listener ran, and only then does the wait end.
                if (!found.isEmpty()) return (viewId == View.NO_ID ? item : item.findViewById(viewId)).performClick();
            }
            return false;
        });
    }

    /** The sector dialog's card (cardViewGE / HE / Diwan), then the form it opens. */
    static NewRequestActivity sector(MainActivity main, int sectorCard) {
        // The sector dialog is the latest dialog shown; the wait lasts until it contains the card.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(sectorCard) != null);
        ShadowDialog.getLatestDialog().findViewById(sectorCard).performClick();
        return next(main, NewRequestActivity.class);
    }

    /** Hands the host the result the screen it started (for asked) finished with. */
    static void answer(Activity host, ShadowActivity.IntentForResult asked, Activity screen) {
        shadowOf(host).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps a picker field and picks the row with this text on the app's lookup screen. */
    static void pick(Activity host, int field, String row) {
        while (shadowOf(host).getNextStartedActivityForResult() != null) ;
        // Earlier starts were drained, so the one peeked at here comes from this tap; peeking
        // leaves it queued for the next line.
        waitFor(() -> host.findViewById(field).performClick() && shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        SpinnerSearchActivity lookup = Robolectric.buildActivity(SpinnerSearchActivity.class, asked.intent).setup().get();
        ListView rows = lookup.findViewById(R.id.filter_list);
        int i = 0;
        while (!row.equals(rows.getAdapter().getItem(i))) i++;
        // Unlike NewRequestJobsTest.pick, the click carries a real row view built by the adapter.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        answer(host, asked, lookup);
    }

    /** Attaches a file on the app's attachment screen; the test plays the file picker app. */
    static void attach(Activity host, File file) {
        while (shadowOf(host).getNextStartedActivityForResult() != null) ;
        // Queued starts were drained first, so the next start is the attachment screen.
        host.findViewById(R.id.btnAttach).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        AttachmentActivity screen = Robolectric.buildActivity(AttachmentActivity.class, asked.intent).setup().get();
        // Permissions are granted after the screen is built and before its files button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AttachmentFilePicker.permissions());
        screen.findViewById(R.id.lyt_btn_files).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // Answers the chooser as a file picker would, with the file's URI.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // ibDrawer finishes the attachment screen with its result, which is handed back to the
        // host next.
        screen.findViewById(R.id.ibDrawer).performClick();
        answer(host, asked, screen);
    }

    /**
     * The map click listener captured from setOnMapClickListener; it is set while a map proxy is
     * in use and is read by tapMap.
     */
    private static Object mapClicks;

    /** What Google Play services hands the maps library on a device: its map and factory delegates. */
    @SuppressWarnings("unchecked")
    static <T> T playServices(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // Keeps the listener the map code registers, so taps can be replayed.
            if (m.getName().equals("setOnMapClickListener")) mapClicks = args[0];
            Class<?> r = m.getReturnType();
            // Any camera query sees a fixed position at 24.76, 46.69 with zoom 9.
            if (r == CameraPosition.class) return CameraPosition.fromLatLngZoom(new LatLng(24.76, 46.69), 9);
            // Other primitives get false, 0f or an Integer 0; the Object cast keeps the
            // conditional boxed, so 0f stays a Float and 0 is not widened to 0f.
            if (r.isPrimitive() && r != void.class) return r == boolean.class ? false : r == float.class ? 0f : (Object) 0;
            // Interface results get their own proxy, so chained delegate calls keep working; other
            // reference types get null.
            return r.isInterface() ? playServices(r) : null;
        });
    }

    /** The map gets ready; the user taps it twice (the first tap opens it full screen) and confirms. */
    static void tapMap(NewRequestActivity form, LatLng place) throws Exception {
        // Registers proxy factory delegates with CameraUpdateFactory and BitmapDescriptorFactory
        // before the form builds camera updates or markers.
        CameraUpdateFactory.zza(playServices(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(playServices(com.google.android.gms.internal.maps.zze.class));
        ((OnMapReadyCallback) form.getSupportFragmentManager().findFragmentById(R.id.frame_container))
                .onMapReady(new GoogleMap(playServices(IGoogleMapDelegate.class)));
        // The listener's class may not be public, so the method is looked up on that class and
        // made accessible before it is invoked.
        Method onMapClick = mapClicks.getClass().getMethod("onMapClick", LatLng.class);
        onMapClick.setAccessible(true);
        onMapClick.invoke(mapClicks, place);
        onMapClick.invoke(mapClicks, place);
        // Confirms the chosen spot on the form.
        form.findViewById(R.id.submite_map_btn).performClick();
    }

    static JsonObject ticket(String id) throws Exception {
        // Returns the Result object from the server's request details for this id.
        return post("GetRequestDetailsByRequestID", "{\"requestID\":\"" + id + "\"}").getAsJsonObject("Result");
    }

    /** Submits the report; the form closes and its toast names the new ticket. */
    static JsonObject send(NewRequestActivity form) throws Exception {
        form.findViewById(R.id.submite_report_btn).performClick();
        waitFor(form::isFinishing);
        // The ticket number is the toast's digits, read the same way as in
        // NewRequestJobsTest.submit.
        return ticket(ShadowToast.getTextOfLatestToast().replaceAll("\\D", ""));
    }

    static NewRequestActivity reportForm(MainActivity main, int sectorCard) {
        // Card 7 opens the sector dialog; the subject, body and terms are filled the same way for
        // every sector.
        clickCard(main, 7);
        NewRequestActivity form = sector(main, sectorCard);
        type(form, R.id.et_subject, "حفرة أمام المدرسة");
        type(form, R.id.et_body, "حفرة عميقة عند بوابة المدرسة");
        form.findViewById(R.id.nr_approve_terms_checkbox).performClick();
        return form;
    }

    /** The report's destination: the switch spinner's entry at this position. */
    static void destination(NewRequestActivity form, int position) {
        Spinner destinations = form.findViewById(R.id.spinner_switch_type);
        // Waits until the entry exists, so that setSelection has an item at that position.
        waitFor(() -> destinations.getAdapter() != null && destinations.getAdapter().getCount() > position);
        destinations.setSelection(position);
    }

    @Test
    public void generalEducationReportCarriesItsPlaceAndAttachment() throws Exception {
        NewRequestActivity form = reportForm(loggedIn(), R.id.cardViewGE);
        destination(form, 1);
        pick(form, R.id.spinner_requester, "ولي أمر");
        pick(form, R.id.spinner_educational_departments, "إدارة تعليم الرياض");
        pick(form, R.id.spinner_request_type, "المباني المدرسية");
        File pdf = new File(form.getCacheDir(), "gate.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 gate".getBytes(UTF_8));
        attach(form, pdf);
        // Submitting before a map tap is refused with the choose-location toast.
        form.findViewById(R.id.submite_report_btn).performClick();
        assertEquals(form.getString(R.string.ver_report_please_choose_location), ShadowToast.getTextOfLatestToast());

        tapMap(form, new LatLng(24.7136, 46.6753));
        JsonObject ticket = send(form);
        // The coordinates come back as the same decimal strings; the server's field is spelled
        // Longtitude.
        assertEquals("24.7136", ticket.get("Latitude").getAsString());
        assertEquals("46.6753", ticket.get("Longtitude").getAsString());
        assertEquals("gate.pdf", ticket.getAsJsonArray("AttachmentDetails").get(0).getAsJsonObject().get("AttachmentName").getAsString());
    }

    /** NewReportHEFragment in Diwan mode: no destination, the type's department receives it. */
    static NewRequestActivity diwanReport(MainActivity main) throws Exception {
        NewRequestActivity form = reportForm(main, R.id.cardViewDiwan);
        pick(form, R.id.spinner_requester, "طالب");
        pick(form, R.id.spinner_request_type, "المباني المدرسية");
        tapMap(form, new LatLng(26.4207, 50.0888));
        return form;
    }

    @Test
    public void higherEducationAndDiwanReportsGoToTheirSectors() throws Exception {
        MainActivity main = loggedIn();
        NewRequestActivity form = reportForm(main, R.id.cardViewHE);
        // Entry 2 with the university chosen stores Sector 2 and dept_code 31; the Diwan report
        // below stores Sector 3 and dept_code 5.
        destination(form, 2);
        pick(form, R.id.spinner_e_ministry_sectors, "جامعة الملك سعود");
        pick(form, R.id.spinner_requester, "طالب");
        pick(form, R.id.spinner_request_type, "المباني المدرسية");
        tapMap(form, new LatLng(21.5433, 39.1728));
        JsonObject university = send(form);
        assertEquals(2, university.get("Sector").getAsInt());
        assertEquals(31, university.get("dept_code").getAsInt());
        assertEquals("21.5433", university.get("Latitude").getAsString());
        JsonObject diwan = send(diwanReport(main));
        assertEquals(3, diwan.get("Sector").getAsInt());
        assertEquals(5, diwan.get("dept_code").getAsInt());
    }

    @Test
    public void higherEducationReportToTheUniversityAgencyGoesToTheChosenDepartment() throws Exception {
        NewRequestActivity form = reportForm(loggedIn(), R.id.cardViewHE);
        destination(form, 1);
        TextView department = form.findViewById(R.id.spinner_e_ministry_sectors);
        // The department field shows its prompt text before a pick; after this department is
        // picked, the ticket's dept_code is 32.
        waitFor(() -> department.getText().length() > 0);
        assertEquals(form.getString(R.string.nr_select_sector), department.getText().toString());
        pick(form, R.id.spinner_e_ministry_sectors, "الملحقية الثقافية في لندن");
        pick(form, R.id.spinner_requester, "طالب");
        pick(form, R.id.spinner_request_type, "المباني المدرسية");
        tapMap(form, new LatLng(21.5433, 39.1728));
        assertEquals(32, send(form).get("dept_code").getAsInt());
    }

    @Test
    public void higherEducationReportWithoutDestinationStaysOpen() throws Exception {
        NewRequestActivity form = reportForm(loggedIn(), R.id.cardViewHE);
        pick(form, R.id.spinner_requester, "طالب");
        // No destination was selected, so submitting keeps the form open.
        form.findViewById(R.id.submite_report_btn).performClick();
        assertFalse(form.isFinishing());
    }

    @Test
    public void diwanReportSendsTheLaterTypeWithoutTheEarlierSubType() throws Exception {
        NewRequestActivity form = reportForm(loggedIn(), R.id.cardViewDiwan);
        pick(form, R.id.spinner_requester, "طالب");
        pick(form, R.id.spinner_request_type, "النقل والتعيين");
        pick(form, R.id.spinner_request_sub_type, "النقل الداخلي");
        // Re-picking the type after a sub type hides the sub type field; the ticket then carries
        // the later type's id, 36.
        pick(form, R.id.spinner_request_type, "المباني المدرسية");
        waitFor(() -> form.findViewById(R.id.spinner_request_sub_type).getVisibility() == View.GONE);
        tapMap(form, new LatLng(26.4207, 50.0888));
        assertEquals(36, send(form).get("RequestTypeId").getAsInt());
    }

    /** A managerial report filed on the portal, in this status, opened from My requests -> details. */
    static NewRequestActivity managerialReport(int status) throws Exception {
        MainActivity main = loggedIn();
        // The ticket is created on the server directly, then set to the given status so that the
        // form opens in that state.
        String id = String.valueOf(newTicket("{\"SectorType\":1,\"RequestMainType\":\"9\",\"Subject\":\"تأخر صرف المستحقات\",\"Message\":\"لم تصرف\","
                + "\"RequestTypeId\":\"35\",\"ApplicantTypeId\":2,\"ApplicantTypeNameArabic\":\"معلم\"}"));
        server.setTicketStatus(Integer.parseInt(id), status, "");
        clickDrawer(main, 4);
        tapRow(main, R.id.rvRequests, id, View.NO_ID);
        TicketWorkflowActivity workflow = next(main, TicketWorkflowActivity.class);
        workflow.findViewById(R.id.btnDetailsEdit).performClick();
        NewRequestActivity form = next(workflow, NewRequestActivity.class);
        // The form loads the ticket's details after it opens; text in the subject field shows that
        // the load is done.
        waitFor(() -> ((TextView) form.findViewById(R.id.et_subject)).getText().length() > 0);
        return form;
    }

    @Test
    public void managerialReportOpensReadOnlyFromMyRequests() throws Exception {
        // With status 1 the form is read-only: the fields show the stored values, the body is
        // disabled and submit is hidden.
        NewRequestActivity form = managerialReport(1);
        assertEquals("تأخر صرف المستحقات", ((TextView) form.findViewById(R.id.et_subject)).getText().toString());
        assertEquals("معلم", ((TextView) form.findViewById(R.id.spinner_requester)).getText().toString());
        assertEquals("الاختبارات", ((TextView) form.findViewById(R.id.spinner_request_sub_type)).getText().toString());
        assertFalse(form.findViewById(R.id.et_body).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.submite_report_btn).getVisibility());
    }

    @Test
    public void incompleteManagerialReportIsCompletedAndResubmitted() throws Exception {
        // With status 18 the body can be changed and the report sent again; the server then shows
        // the new body and the new status name.
        NewRequestActivity form = managerialReport(18);
        type(form, R.id.et_body, "أرفقت كشف الراتب");
        form.findViewById(R.id.nr_approve_terms_checkbox).performClick();
        JsonObject report = send(form);
        assertEquals("أرفقت كشف الراتب", report.get("TicketBody").getAsString());
        assertEquals("تحديث من المستفيد", report.get("TicketStatusNameArabic").getAsString());
    }

    @Test
    public void reportWithoutNetworkShowsTheNoConnectionMessage() throws Exception {
        NewRequestActivity form = diwanReport(loggedIn());
        // A network that exists but is DISCONNECTED, unlike the null network in the map test,
        // still counts as no connection.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        form.findViewById(R.id.submite_report_btn).performClick();
        waitFor(() -> form.getString(R.string.error_no_internet_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
