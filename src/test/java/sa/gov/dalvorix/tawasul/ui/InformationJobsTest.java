/*
 * Robolectric tests that drive the app's information screens against the stub server held in the
 * inherited `server` field. The screens covered are About, the FAQ, contact us, the executive
 * program, the floating menu, the first-run walkthrough, the school platform hub, social media,
 * the returned-request screen and the animated instruction page. Most tests reach a screen through
 * the harness helpers `start`, `clickDrawer` or `clickCard`. They then click views and either idle
 * the main looper or `waitFor` a condition before asserting, because fragment transactions, posted
 * work and server replies complete after the click returns.
 */
package sa.gov.dalvorix.tawasul.ui;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.RequestItem;
import sa.gov.dalvorix.tawasul.model.TawasulRequestStatus;
import sa.gov.dalvorix.tawasul.ui.instruction.InstructionFragment;
import sa.gov.dalvorix.tawasul.ui.instruction.InstructionTawasulRequests;
import sa.gov.dalvorix.tawasul.ui.newrequest.CommunicationRequestFragment;
import sa.gov.dalvorix.tawasul.ui.newrequest.NewRequestActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.RecyclerViewActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.UserManualActivity;
import sa.gov.dalvorix.tawasul.ui.vschool.VSchoolFAQListActivity;
import stubserver.TawasulServer;

public class InformationJobsTest extends AppHarness {

    @Test
    public void aboutShowsTheStaticListAndTheInstructionButton() {
        MainActivity main = start();
        // Drawer id 1 is the About page; it is built from resources, so nothing needs to be waited
        // for.
        clickDrawer(main, 1);
        ExpandableListView list = main.findViewById(R.id.faq_expand_list);
        String[] titles = main.getResources().getStringArray(R.array.titles);
        // The group count must match the `titles` string array, so the list comes from resources
        // and not from the server.
        assertEquals(titles.length, list.getExpandableListAdapter().getGroupCount());
        assertEquals(titles[0], list.getExpandableListAdapter().getGroup(0));
        // The first group has to start expanded without any click.
        assertTrue(list.isGroupExpanded(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ib_instruction).getVisibility());
    }

    @Test
    public void faqListsTheServerQuestionsAndOpensAnAnswer() {
        MainActivity main = start();
        // Drawer id 8 is the FAQ, whose questions come from the stub server, so the list is only
        // checked once it becomes visible.
        clickDrawer(main, 8);
        ExpandableListView list = main.findViewById(R.id.faq_expand_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Three is the number of questions the stub server returns for this call.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // `performItemClick` takes a flat row index, so the packed group position is converted
        // first; rows of expanded groups shift every later index.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        shadowOf(getMainLooper()).idle();
        // The answer row's flat index minus the first visible position gives its index among the
        // attached child views, which is the only range `getChildAt` covers.
        int answerRow = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        WebView answer = list.getChildAt(answerRow - list.getFirstVisiblePosition()).findViewById(R.id.answer_text_web_view);
        // The answer is loaded as HTML through `loadDataWithBaseURL`, so its bold markup reaches
        // the WebView unescaped.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("<b>طلباتي</b>"));
    }

    @Test
    public void contactUsValidatesAndSendsTheMessage() {
        MainActivity main = start();
        // Drawer id 6 is contact us; the country spinner is filled asynchronously, and the form is
        // only used once its adapter exists.
        clickDrawer(main, 6);
        Spinner countries = main.findViewById(R.id.register_spn_country);
        waitFor(() -> countries.getAdapter() != null);
        EditText mobile = main.findViewById(R.id.cu_et_mobile_no_value);
        EditText email = main.findViewById(R.id.cu_et_mail_value);
        View submit = main.findViewById(R.id.cu_btn_submit);
        // An empty submit must stop at the mobile field first.
        submit.performClick();
        assertNotNull(mobile.getError());
        mobile.setText("0501234567");
        ((EditText) main.findViewById(R.id.cu_et_national_id_value)).setText("1012345678");
        // With mobile and national id now valid, an address with no dot in its domain must fail
        // the e-mail check.
        email.setText("user@example");
        submit.performClick();
        assertNotNull(email.getError());
        email.setText("user@example.com");
        ((Spinner) main.findViewById(R.id.cu_spn_note_type)).setSelection(2);
        ((EditText) main.findViewById(R.id.cu_et_notes_value)).setText("The app does not open my request");
        // The count before sending is recorded so the new message can be read by index, whatever
        // earlier tests left on the server.
        int before = server.contactMessages().size();
        submit.performClick();
        // A successful send replaces the screen with the new-request fragment, which shows the
        // message has gone out.
        waitFor(() -> shown(main) instanceof CommunicationRequestFragment);
        JsonObject sent = server.contactMessages().get(before);
        assertEquals("1012345678", sent.get("socialID").getAsString());
        // The typed local number `0501234567` is sent as `+966501234567`: the leading 0 is dropped
        // and the country code prefix is added.
        assertEquals("+966501234567", sent.get("mobileNumber").getAsString());
        assertEquals("user@example.com", sent.get("mailTo").getAsString());
    }

    @Test
    public void executiveProgramCardOpensItsScreenAndItsInquiryForm() {
        MainActivity main = start();
        // Card 10 opens the executive program screen.
        clickCard(main, 10);
        ExecutiveProgramActivity program = next(main, ExecutiveProgramActivity.class);
        program.findViewById(R.id.cardViewGeneralInquiries).performClick();
        // `getNextStartedActivity` only returns the recorded intent; the form is not actually
        // launched.
        Intent form = shadowOf(program).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), form.getComponent().getClassName());
        // The inquiry form needs an agency id extra for the program, so the test only checks that
        // one is present.
        assertNotNull(form.getStringExtra("sa.gov.dalvorix.tawasul.ui.newrequest_EXTRA_GE_AGENCY_ID"));
    }

    @Test
    public void floatingMenuOffersNewRequestAndLoginToAGuestAndNewRequestToAUser() {
        MainActivity main = start();
        clickDrawer(main, 1);
        // As a guest, the new-request button opens the communication request fragment in place.
        main.findViewById(R.id.fab_new_request).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof CommunicationRequestFragment);
        clickDrawer(main, 8);
        // As a guest, the login button opens the registration info fragment.
        main.findViewById(R.id.fab_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof RegistrationInfoFragment);
        clickDrawer(main, 2);
        // Drawer id 2 is the login page; after logging in, drawer id 5 shows the personal info
        // fragment.
        logIn(main, "1012345678", "Tawasul@123");
        clickDrawer(main, 5);
        assertTrue(shown(main) instanceof PersonalInfoFragment);
        FloatingActionMenu menu = main.findViewById(R.id.menu1);
        // For a logged-in user, the new-request button is found as a FloatingActionButton child
        // without a view id; every child matching that test is clicked.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID)
                menu.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof CommunicationRequestFragment);
    }

    @Test
    public void walkthroughShowsOnFirstRunPagesToTheEndAndReopensFromAbout() {
        // Clearing the flag makes `start` show the walkthrough as on a first run.
        ApplicationSettings.getInstance().setViewInstruction(false);
        MainActivity main = start();
        InstructionFragment walkthrough = (InstructionFragment) main.getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment");
        // The flag is set as soon as the walkthrough is shown, so it does not appear on the next
        // start.
        assertTrue(ApplicationSettings.getInstance().isViewInstruction());
        ViewPager pager = walkthrough.requireView().findViewById(R.id.pager);
        TextView nextButton = walkthrough.requireView().findViewById(R.id.btn_next);
        // Each click on next advances exactly one page. With four pages, for example, there are
        // clicks for pages 1, 2 and 3, ending on the last page.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            nextButton.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page, the next button's label changes to the begin text.
        assertEquals(main.getString(R.string.instruction_begin), nextButton.getText().toString());
        // Clicking begin on the last page dismisses the dialog fragment.
        nextButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment"));
        clickDrawer(main, 1);
        // The About page's instruction button shows the walkthrough again under the same tag.
        main.findViewById(R.id.ib_instruction).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment"));
    }

    @Test
    public void walkthroughKeptThroughATurnOfTheScreenClosesOnBack() {
        ApplicationSettings.getInstance().setViewInstruction(false);
        // The splash screen is run so that MainActivity receives the exact intent the splash
        // starts it with.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] intent = new Intent[1];
        // A one-element array lets the lambda store the intent it polls for.
        waitFor(() -> (intent[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent[0]).setup();
        // the user turns the phone: the system rebuilds the screen and the walkthrough, now without its listener
        RuntimeEnvironment.setQualifiers("+land");
        // `recreate` saves and restores the activity, so the walkthrough dialog is rebuilt by the
        // fragment manager and found again by its tag.
        MainActivity main = controller.recreate().get();
        InstructionFragment walkthrough = (InstructionFragment) main.getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment");
        // Back has to close the restored dialog even though nothing in the new activity has
        // reattached to it.
        walkthrough.requireDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment"));
    }

    @Test
    public void schoolPlatformHubOpensItsManualsVideosAndFaq() {
        // The hub is built on its own, without going through MainActivity.
        VSchoolsActivity hub = Robolectric.buildActivity(VSchoolsActivity.class).setup().get();
        hub.findViewById(R.id.cardViewUserManual).performClick();
        UserManualActivity manuals = next(hub, UserManualActivity.class);
        manuals.findViewById(R.id.tvVschool_usermanual_student).performClick();
        // The student manual is handed to an outside viewer as a PDF view intent.
        Intent pdf = shadowOf(manuals).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        hub.findViewById(R.id.cardViewVdeios).performClick();
        RecyclerView videos = next(hub, RecyclerViewActivity.class).findViewById(R.id.recycler_view);
        // The videos screen lists four entries.
        assertEquals(4, videos.getAdapter().getItemCount());
        hub.findViewById(R.id.cardViewFAQ).performClick();
        ExpandableListView faq = next(hub, VSchoolFAQListActivity.class).findViewById(R.id.faq_expand_list);
        // This is checked right after opening, before any wait, so it asserts the FAQ list starts
        // hidden.
        assertEquals(View.GONE, faq.getVisibility());
    }

    @Test
    public void socialMediaButtonOpensTheProfile() {
        MainActivity main = start();
        // `commitNow` makes the fragment's views exist before `findViewById` is called.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, SocialMediaFragment.getInstance()).commitNow();
        main.findViewById(R.id.imageButton_twitter).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The profile link opened is the `sm_twitter` string resource itself.
        assertEquals(main.getString(R.string.sm_twitter), view.getDataString());
    }

    @Test
    public void returnedRequestShowsTheSolutionAndOpensTheObjection() {
        RequestItem item = initialSolution();
        item.setLastActionComment("Solved by the school");
        item.setLastActionDate("2026-01-05");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class).putExtra("RequestItem_parcel", item);
        ReturnActivity screen = Robolectric.buildActivity(ReturnActivity.class, intent).setup().get();
        // The return reason shown is the request's last action comment.
        assertEquals("Solved by the school", ((TextView) screen.findViewById(R.id.tv_return_reason)).getText().toString());
        // The rating button is shown for a request in the initial-solution status.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_rating).getVisibility());
        screen.findViewById(R.id.btn_objection).performClick();
        shadowOf(getMainLooper()).idle();
        // The objection button swaps the objection fragment into the screen's frame container.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ObjectionFragment);
    }

    @Test
    public void returnedRequestRatingButtonOpensTheSurvey() {
        RequestItem item = initialSolution();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class).putExtra("RequestItem_parcel", item);
        ReturnActivity screen = Robolectric.buildActivity(ReturnActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_rating).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ReturnedRequestSurveyFragment);
    }

    @Test
    public void returnedRequestLeftBeforeItsAttachmentArrivesDoesNotCrash() {
        CountDownLatch left = new CountDownLatch(1);
        boolean[] answered = new boolean[1];
        // A context registered on the stub's HTTP server for the attachment path holds the reply
        // until the latch is released.
        HttpContext reply = server.http().createContext(TawasulServer.PATH + "GetLastAttachemtByRequestID", ex -> {
            // The wait is capped at 5 seconds, so the handler still replies if the latch is never
            // released.
            try { left.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
            byte[] body = "{\"Code\":\"S2000\",\"Result\":{\"AttachmentName\":\"reply.pdf\",\"FileExtention\":\"pdf\"}}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The flag is set only after the exchange is closed, so the wait below ends once the
            // reply has been fully delivered.
            answered[0] = true;
        });
        try {
            RequestItem item = initialSolution();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class).putExtra("RequestItem_parcel", item)
                    .putExtra("sa.gov.dalvorix.tawasul.ui.ShowAttachment", 1);
            // The activity goes through its whole lifecycle to destroy while the request is still
            // held on the server.
            Robolectric.buildActivity(ReturnActivity.class, intent).setup().pause().stop().destroy();
            // The reply is released only after destroy, so its callback can only arrive at a
            // destroyed screen.
            left.countDown();
            waitFor(() -> answered[0]);
            // Pending main-thread work, including the late callback, is run here; the test passes
            // if this throws nothing.
            settle();
        } finally {
            // The held handler is removed in `finally`, so it cannot outlive this test even when
            // an assertion fails.
            server.http().removeContext(reply);
        }
    }

    @Test
    public void objectionFormKeepsItsRequestWhenTheScreenIsRecreated() {
        RequestItem item = initialSolution();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class).putExtra("RequestItem_parcel", item);
        ActivityController<ReturnActivity> controller = Robolectric.buildActivity(ReturnActivity.class, intent).setup();
        // The objection fragment is opened before recreation so the recreation has to restore it.
        controller.get().findViewById(R.id.btn_objection).performClick();
        shadowOf(getMainLooper()).idle();
        ReturnActivity screen = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ObjectionFragment);
        // `100777` is the ticket id set in `initialSolution`; it must still be shown after the
        // fragment is restored.
        assertEquals("100777", ((TextView) screen.findViewById(R.id.objection_item_number_value)).getText().toString());
    }

    @Test
    public void tawasulRequestsInstructionPageFlipsThroughItsThreeServices() {
        MainActivity main = start();
        InstructionTawasulRequests page = InstructionTawasulRequests.newInstance();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commitNow();
        // The animation cycles the description text on the main looper, so it advances only when
        // simulated time does.
        page.startAnimation();
        TextView description = main.findViewById(R.id.instruction_text_details);
        Set<String> seen = new HashSet<>();
        // Twelve steps of 500 ms give 6 seconds of simulated time. The set comparison needs all
        // three service texts to appear and no other text.
        for (int i = 0; i < 12; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            seen.add(description.getText().toString());
        }
        assertEquals(Set.of(main.getString(R.string.instruction_suggesstion), main.getString(R.string.instruction_new_request),
                main.getString(R.string.instruction_complain)), seen);
    }

    /** A request in the initial-solution status, as ReturnActivity gets it. */
    private static RequestItem initialSolution() {
        RequestItem item = new RequestItem();
        // The ticket id and the initial-solution status are the only fields the tests rely on; the
        // rest keep the model's defaults.
        item.setTawasoulId("100777");
        item.setMyRequestStatus(TawasulRequestStatus.REQUEST_STATUS_INITIAL_SOLUTION);
        return item;
    }
}
