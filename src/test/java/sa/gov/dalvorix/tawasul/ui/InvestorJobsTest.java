/*
 * Tests for the external investor flow: reaching the two-card investor grid, sending an investor
 * request that is confirmed with an e-mailed code, and looking up that ticket's status and reply.
 * The helpers chain in one order: `fill` types the form, `openOtp` waits for the code screen and
 * the server's code, and `verify` enters the code and passes the code screen's result back to the
 * calling screen. `request` runs the whole chain and returns the ticket number parsed from the
 * confirmation toast. Codes are read from the stub server by e-mail address, so each test uses its
 * own address.
 */
package sa.gov.dalvorix.tawasul.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.investor.InvestorActivity;
import sa.gov.dalvorix.tawasul.ui.investor.InvestorInquiryActivity;
import sa.gov.dalvorix.tawasul.ui.investor.InvestorOTPActivity;

public class InvestorJobsTest extends AppHarness {

    @Test
    public void requestSendsTicketAfterEmailCode() {
        MainActivity main = start();
        // The user button in the action bar's custom view opens a popup, and the external investor
        // entry is chosen from it.
        main.getActionBar().getCustomView().findViewById(R.id.ibUser).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnExternalInvestor).performClick();
        investorGrid(main);

        // Card -98 is the investor request form; card -99 is the inquiry form.
        clickCard(main, -98);
        InvestorActivity form = next(main, InvestorActivity.class);
        fill(form, "investor@", "شركة الاستثمار التعليمي", "فتح مدرسة أهلية");
        form.findViewById(R.id.btnSubmit).performClick();
        // An address with nothing after the @ must be rejected with the investor e-mail message.
        assertEquals(form.getString(R.string.inv_validation_email), String.valueOf(((TextView) form.findViewById(R.id.edtEmail)).getError()));

        set(form, R.id.edtEmail, "investor.request@example.com");
        form.findViewById(R.id.btnSubmit).performClick();
        InvestorOTPActivity otp = openOtp(form, "investor.request@example.com");
        set(otp, R.id.mVerificationCodeEt, wrong(server.lastInvestorOtp("investor.request@example.com")));
        otp.findViewById(R.id.register_btn_login).performClick();
        waitFor(() -> otp.getString(R.string.ver_email_verification_code_text_error).equals(ShadowToast.getTextOfLatestToast()));

        verify(form, otp, "investor.request@example.com");
        waitFor(form::isFinishing);
        // The toast text is passed as the failure message; the test checks that the ticket part
        // parsed from it is all digits.
        assertTrue(ShadowToast.getTextOfLatestToast(), ticketOf(ShadowToast.getTextOfLatestToast()).matches("\\d+"));
    }

    @Test
    public void inquiryShowsStatusAndLatestReply() {
        MainActivity main = start();
        clickDrawer(main, 2);
        // The login page's external investor button only exists once that page has loaded.
        waitFor(() -> main.findViewById(R.id.btnInvestorExternal) != null);
        main.findViewById(R.id.btnInvestorExternal).performClick();
        investorGrid(main);
        String ticket = request(main, "investor.inquiry@example.com");
        // The ticket is moved to status 3 with a reply, which the inquiry is expected to show with
        // the status label asserted below.
        server.setTicketStatus(Integer.parseInt(ticket), 3, "تمت مراجعة طلبكم");

        clickCard(main, -99);
        InvestorInquiryActivity inquiry = next(main, InvestorInquiryActivity.class);
        set(inquiry, R.id.edtTicketId, "999999");
        set(inquiry, R.id.edtInquiryEmail, "investor.inquiry@example.com");
        inquiry.findViewById(R.id.btnSubmit).performClick();
        // An unknown ticket number with a valid e-mail address must produce the wrong-data toast
        // and no code step.
        waitFor(() -> inquiry.getString(R.string.wrong_data).equals(ShadowToast.getTextOfLatestToast()));

        set(inquiry, R.id.edtTicketId, ticket);
        set(inquiry, R.id.edtInquiryEmail, "investor.inquiry@example.com");
        inquiry.findViewById(R.id.btnSubmit).performClick();
        verify(inquiry, openOtp(inquiry, "investor.inquiry@example.com"), "investor.inquiry@example.com");
        // The details panel becomes visible only after the code has been verified and the status
        // has been fetched.
        waitFor(() -> inquiry.findViewById(R.id.linDetails).getVisibility() == View.VISIBLE);
        assertEquals("حل مبدئي", text(inquiry, R.id.edtTicketStatus));
        assertEquals("تمت مراجعة طلبكم", text(inquiry, R.id.edtReply));
        assertEquals(ticket, text(inquiry, R.id.edtTicketIdValue));
    }

    /** Waits for the grid of user type 2: its two investor cards only. */
    private static void investorGrid(MainActivity main) {
        waitFor(() -> {
            RecyclerView grid = main.findViewById(R.id.services_recycler_view);
            // Exactly two items means the grid has switched to the investor user type.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
        });
    }

    /** An investor request sent through card -98 and its code; returns the ticket number the app shows. */
    private static String request(MainActivity main, String email) {
        clickCard(main, -98);
        InvestorActivity form = next(main, InvestorActivity.class);
        fill(form, email, "مؤسسة التعليم المتقدم", "ترخيص مركز تدريب");
        form.findViewById(R.id.btnSubmit).performClick();
        verify(form, openOtp(form, email), email);
        waitFor(form::isFinishing);
        return ticketOf(ShadowToast.getTextOfLatestToast());
    }

    private static void fill(InvestorActivity form, String email, String name, String subject) {
        set(form, R.id.edtName, name);
        set(form, R.id.edtMobileNo, "00966512345678");
        set(form, R.id.edtEmail, email);
        set(form, R.id.edtSubject, subject);
        set(form, R.id.edtBody, "نرغب في الاستفسار عن إجراءات " + subject);
    }

    /** The code screen the form opened, once the server has e-mailed the code. */
    private static InvestorOTPActivity openOtp(Activity from, String email) {
        InvestorOTPActivity otp = next(from, InvestorOTPActivity.class);
        // The code screen counts as ready only once the server has issued a code for this address
        // and the resend button is hidden.
        waitFor(() -> server.lastInvestorOtp(email) != null && otp.findViewById(R.id.mResendCodeBtn).getVisibility() == View.GONE);
        return otp;
    }

    /** Types the e-mailed code and hands the screen's result back to the form. */
    private static void verify(Activity from, InvestorOTPActivity otp, String email) {
        set(otp, R.id.mVerificationCodeEt, server.lastInvestorOtp(email));
        otp.findViewById(R.id.register_btn_login).performClick();
        waitFor(otp::isFinishing);
        // The OTP screen's result code and data are handed to the caller by hand, in the way the
        // system would deliver them.
        shadowOf(from).receiveResult(new Intent(from, InvestorOTPActivity.class), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    }

    private static String wrong(String code) {
        // The result always differs from `code`: "0000" gives "1111", and any other code gives
        // "0000".
        return code.equals("0000") ? "1111" : "0000";
    }

    private static String ticketOf(String message) {
        Matcher m = Pattern.compile("\\d+").matcher(message);
        // Only the first digit run is taken. A message with no digits is returned whole, so an
        // all-digits check on it fails and shows the text.
        return m.find() ? m.group() : message;
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
