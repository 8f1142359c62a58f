/*
 * Tests visit booking end to end. A general or higher education request form opens the booking
 * screen; the test plays that screen, hands its result back, submits the form and checks the
 * ticket on the test server. Bookings made straight through newTicket occupy slots from outside
 * the app, so slot conflicts and the appointment card can be checked. Helpers come from
 * ReportJobsTest through its static import, among them its pick, row, sector, answer and ticket.
 * hours and freeHour flatten the two-level day and hour lists into hour views whose tags carry
 * each slot.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.gov.dalvorix.tawasul.ui.newrequest.ReportJobsTest.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.domain.LookUpsRepository;
import sa.gov.dalvorix.tawasul.model.appointment.VisitDurationForDebt;
import sa.gov.dalvorix.tawasul.ui.AppointmentTicketActivity;
import sa.gov.dalvorix.tawasul.ui.MainActivity;

public class AppointmentJobsTest extends AppHarness {

    /**
     * On a device Retrofit answers on the main thread, after the booking and card screens' onCreate
     * made these events; on the JVM it answers on OkHttp's thread, maybe sooner, so they are made first.
     */
    @Before
    public void androidCallbackOrder() {
        LookUpsRepository.getInstance().getVisitDurationForDebtMasterDetailsRes();
        LookUpsRepository.getInstance().getGetVisitCardsRes();
    }

    /** Card 4, its confirmation, general education; the form filled up to the visit slot. */
    static NewRequestActivity appointmentForm(MainActivity main, String department) {
        // Card 4 first shows a confirmation dialog fragment tagged new_request_back; its positive
        // button leads on to the sector dialog.
        clickCard(main, 4);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("new_request_back") != null);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("new_request_back");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // sector waits for the dialog's general education card, taps it and returns the
        // NewRequestActivity it started.
        NewRequestActivity form = sector(main, R.id.cardViewGE);
        pick(form, R.id.spinner_requester, "ولي أمر");
        pick(form, R.id.spinner_sector, department);
        pick(form, R.id.spinner_request_type, "مراجعة شؤون الموظفين");
        pick(form, R.id.spinner_request_sub_type, "تحديث بيانات");
        type(form, R.id.edt_residency, "حي الروضة");
        type(form, R.id.edt_request_subject, "تحديث بيانات وظيفية");
        type(form, R.id.edt_request_body, "أرغب في مراجعة شؤون الموظفين");
        form.findViewById(R.id.nr_approve_terms_checkbox).performClick();
        // This last tap queues the booking screen's start for a result; callers take it with
        // getNextStartedActivityForResult.
        form.findViewById(R.id.spinner_book_appointment).performClick();
        return form;
    }

    static ActivityBookAppointment booking(ShadowActivity.IntentForResult asked) {
        // The booking screen is built from the form's own request intent, so it sees the same
        // extras the form sent.
        return Robolectric.buildActivity(ActivityBookAppointment.class, asked.intent).setup().get();
    }

    /** Every hour the booking screen lists, day by day. */
    static List<View> hours(ActivityBookAppointment booking) {
        RecyclerView days = booking.findViewById(R.id.parent_recyclerview);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        List<View> hours = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            // Each day row carries its own child list of hours; row binds a fresh holder for each
            // position rather than reading views on screen.
            RecyclerView day = row(days, i).findViewById(R.id.child_recyclerview);
            for (int j = 0; j < day.getAdapter().getItemCount(); j++) hours.add(row(day, j));
        }
        return hours;
    }

    static VisitDurationForDebt slot(View hour) {
        // The hour adapter stores its VisitDurationForDebt in the view tag; the cast fails if the
        // tag holds anything else.
        return (VisitDurationForDebt) hour.getTag();
    }

    static View freeHour(ActivityBookAppointment booking) {
        // Returns the first hour whose status is "1", in day order and then hour order; get()
        // throws NoSuchElementException when none matches.
        return hours(booking).stream().filter(h -> slot(h).getStatus().equals("1")).findFirst().get();
    }

    /** A visit booked on another channel (the portal) by the same user; returns its ticket id. */
    static String bookElsewhere(String slotSerial) throws Exception {
        // IsVisitTicket and VisitDetailsSerialId tie the new ticket to this slot serial; the
        // numeric id is returned as a string so it can be matched against row text.
        return String.valueOf(newTicket("{\"SectorType\":1,\"RequestMainType\":\"4\",\"Subject\":\"مراجعة ملف\",\"IsVisitTicket\":\"1\","
                + "\"VisitDetailsSerialId\":\"" + slotSerial + "\"}"));
    }

    @Test
    public void bookedSlotBecomesAnAppointmentTicketAndIsNoLongerOffered() throws Exception {
        MainActivity main = loggedIn();
        NewRequestActivity form = appointmentForm(main, "إدارة تعليم جدة");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        ActivityBookAppointment booking = booking(asked);
        View hour = freeHour(booking);
        // The serial is read before the click so that it can later be matched against the ticket
        // and against the second booking screen.
        String serial = slot(hour).getVisitDetailsTicketSerial();
        hour.performClick();
        // The booking screen's result goes back to the form, which then writes the chosen hour
        // into the appointment field.
        answer(form, asked, booking);
        TextView chosen = form.findViewById(R.id.spinner_book_appointment);
        waitFor(() -> chosen.getText().toString().contains(slot(hour).getFromHour()));

        form.findViewById(R.id.nr_btn_submit).performClick();
        Intent[] card = new Intent[1];
        // Starts that are not the appointment card are taken off the queue and skipped; the
        // one-element array lets the lambda keep the last one taken.
        waitFor(() -> (card[0] = shadowOf(form).getNextStartedActivity()) != null
                && card[0].getComponent().getClassName().equals(AppointmentTicketActivity.class.getName()));
        // The ticket named in the TicketId extra must hold the booked slot's serial on the server.
        assertEquals(serial, ticket(card[0].getStringExtra("TicketId")).get("VisitDetailsTicketSerial").getAsString());

        // A second booking screen from the same request lists the slot again; tapping it must not
        // close the screen, because the slot is now taken.
        ActivityBookAppointment again = booking(asked);
        View same = hours(again).stream().filter(h -> slot(h).getVisitDetailsTicketSerial().equals(serial)).findFirst().get();
        same.performClick();
        assertFalse(again.isFinishing());
    }

    @Test
    public void appointmentCardShowsTheVisitAndItsQrCode() throws Exception {
        MainActivity main = loggedIn();
        String serial = null;
        // Reads the schedule straight from the server for DepartmentCode 5 and keeps the first
        // hour whose status is "1".
        for (JsonElement day : post("GetVisitDurationForDebtMasterDetails", "{\"DepartmentCode\":\"5\"}").getAsJsonArray("Result"))
            for (JsonElement hour : day.getAsJsonObject().getAsJsonArray("VisitDurationForDebt"))
                if (serial == null && hour.getAsJsonObject().get("Status").getAsString().equals("1"))
                    serial = hour.getAsJsonObject().get("VisitDetailsTicketSerial").getAsString();
        String ticket = bookElsewhere(serial);
        // After drawer entry 4, the row in rvRequests showing the ticket id has its appointment
        // button tapped.
        clickDrawer(main, 4);
        tapRow(main, R.id.rvRequests, ticket, R.id.btn_appointment);
        AppointmentTicketActivity card = next(main, AppointmentTicketActivity.class);
        // The name is filled later than the screen's creation, so the other fields are read only
        // once it has text.
        waitFor(() -> ((TextView) card.findViewById(R.id.appoint_name)).getText().length() > 0);
        assertEquals(ticket, ((TextView) card.findViewById(R.id.appoint_serial)).getText().toString());
        assertEquals("محمد أحمد العتيبي", ((TextView) card.findViewById(R.id.appoint_name)).getText().toString());
        assertEquals("إدارة تعليم الرياض", ((TextView) card.findViewById(R.id.appoint_dept)).getText().toString());
        // Decodes the QR image with ZXing: the bitmap's ARGB pixels feed an RGBLuminanceSource,
        // HybridBinarizer turns them to black and white, and QRCodeReader reads the text, which is
        // expected to be the ticket id, an ampersand and 1012345678.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.image_view_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(ticket + "&1012345678", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void slotTakenMeanwhileIsRefused() throws Exception {
        MainActivity main = loggedIn();
        NewRequestActivity form = appointmentForm(main, "إدارة تعليم الرياض");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        ActivityBookAppointment booking = booking(asked);
        View hour = freeHour(booking);
        // The slot is booked on the server after the screen listed it as free, so the screen still
        // offers it.
        bookElsewhere(slot(hour).getVisitDetailsTicketSerial());
        hour.performClick();
        answer(form, asked, booking);
        waitFor(() -> form.getString(R.string.appointment_occupied_message).equals(ShadowToast.getTextOfLatestToast()));
        // The refused choice leaves the appointment field empty.
        assertEquals("", ((TextView) form.findViewById(R.id.spinner_book_appointment)).getText().toString());
    }

    @Test
    public void higherEducationAppointmentBooksItsOnlyDepartment() {
        MainActivity main = loggedIn();
        clickCard(main, 4);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("new_request_back") != null);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("new_request_back");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        NewRequestActivity form = sector(main, R.id.cardViewHE);
        TextView book = form.findViewById(R.id.spinner_book_appointment);
        // The sector field must show the university agency text before the booking field is
        // checked.
        waitFor(() -> ((TextView) form.findViewById(R.id.spinner_e_ministry_sectors)).getText().toString().equals("وكالة التعليم الجامعي"));
        assertTrue(book.isEnabled());
        while (shadowOf(form).getNextStartedActivityForResult() != null) ;
        book.performClick();
        // The booking screen is asked for with an int extra Id of 31; a value of 0 would mean the
        // extra was missing.
        assertEquals(31, shadowOf(form).getNextStartedActivityForResult().intent.getIntExtra("Id", 0));
    }
}
