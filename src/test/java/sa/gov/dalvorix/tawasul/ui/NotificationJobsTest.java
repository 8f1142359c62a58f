/*
 * Robolectric tests of the notification bell and list, run against the harness's server. Each test
 * starts the app through the splash screen, logs in through the drawer, and makes notifications by
 * changing the status of one fresh ticket. It then checks the bell's count, the newest-first
 * paging, bold and shaded unread rows after a pull to refresh, and the bell going to zero after
 * the list marks all read. The list's controller is kept in a field so the @After method can tear
 * it down. readAllEvent takes a snapshot of the repository's read-all value so a test can wait for
 * the list to replace it.
 */
package sa.gov.dalvorix.tawasul.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.domain.LookUpsRepository;
import sa.gov.dalvorix.tawasul.model.notifications.NotificationItem;
import sa.gov.dalvorix.tawasul.ui.adapter.NotificationsAdapter;

/** The bell's unread count, the paged list, mark all read. */
public class NotificationJobsTest extends AppHarness {
    /**
     * The login every test uses, passed to logIn together with the same password each time.
     */
    private static final String USER = "1098765432";
    /**
     * Set only by openList, so it stays null in tests that never open the list; leaveList checks
     * for that.
     */
    private ActivityController<NotificationActivity> list;

    /** The system destroys the list when the user leaves it (its read-all observer is one object for all instances). */
    @After
    public void leaveList() {
        // Pause, stop and destroy run in the order the framework uses when the screen is left.
        if (list != null) list.pause().stop().destroy();
    }

    @Test
    public void bellCountsUnreadAndIsHiddenForGuest() throws Exception {
        ActivityController<MainActivity> main = started();
        View bell = main.get().findViewById(R.id.notification_layout);
        // Before anyone logs in, the bell view is gone entirely, not just empty.
        assertEquals(View.GONE, bell.getVisibility());
        clickDrawer(main.get(), 2);
        logIn(main.get(), USER, "Noura@2024");
        assertEquals(View.VISIBLE, bell.getVisibility());
        TextView count = bell.findViewById(R.id.tvNotificationCount);
        // The count is filled in asynchronously, and parsing the empty text before that would
        // throw NumberFormatException.
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());
        notifyUser(3);
        // The bell is expected to refetch on resume rather than by push: with a count of 4 before,
        // the text must become 7.
        main.pause().resume();
        waitFor(() -> count.getText().toString().equals(String.valueOf(before + 3)));
    }

    @Test
    public void listPagesAndMarksUnreadApart() throws Exception {
        ActivityController<MainActivity> main = started();
        clickDrawer(main.get(), 2);
        logIn(main.get(), USER, "Noura@2024");
        notifyUser(15);
        // Taken before the list opens, so the later wait ends when the list's own mark-all-read
        // stores a new object; it is compared by reference, not by equality.
        Object readAll = readAllEvent();
        RecyclerView rows = openList(main).findViewById(R.id.rvNotifications);
        // At least 10 rows means the first page has arrived; the large scroll below reaches the
        // bottom and asks for the next page.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10);
        rows.scrollBy(0, 100_000);
        waitFor(() -> rows.getAdapter().getItemCount() >= 15);
        List<NotificationItem> items = ((NotificationsAdapter) rows.getAdapter()).getValues();
        // Each pair (0,1) through (13,14) must be strictly descending by serial number: newest
        // first, with no duplicates across the page boundary.
        for (int i = 1; i < 15; i++) assertTrue(items.get(i - 1).getSerialNo() > items.get(i).getSerialNo());

        // two arrive after the list marked all read: a pull to refresh shows them unread above the read ones
        waitFor(() -> readAllEvent() != readAll);
        notifyUser(2);
        // setRefreshing(true) does not call the listener, so the test reads SwipeRefreshLayout's
        // private mListener field and calls onRefresh the way a swipe would.
        SwipeRefreshLayout pull = list.get().findViewById(R.id.pullToRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // items is the list captured before the refresh, so this wait only ends if the refresh
        // rewrites that same list, with an unread item at the head.
        waitFor(() -> rows.getAdapter().getItemCount() >= 5 && items.get(0).isRead() == 0);
        rows.scrollToPosition(0);
        // Idling the looper lets the scroll lay out and bind rows 0 to 2; otherwise
        // findViewHolderForAdapterPosition could return null.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            TextView message = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvNotificationMessage);
            Typeface face = message.getTypeface();
            // Rows 0 and 1 are the two new ones and must be bold; row 2 is read and must not be. A
            // null typeface counts as not bold.
            assertEquals(i < 2, face != null && face.getStyle() == Typeface.BOLD);
        }
    }

    @Test
    public void furtherPageIsReportedAsRowsInsertedAfterTheShownOnes() throws Exception {
        ActivityController<MainActivity> main = started();
        clickDrawer(main.get(), 2);
        logIn(main.get(), USER, "Noura@2024");
        notifyUser(20);
        RecyclerView rows = openList(main).findViewById(R.id.rvNotifications);
        waitFor(() -> rows.getAdapter() != null);
        // The first page's size, taken before the observer is registered, so only the next page's
        // changes are recorded.
        int before = rows.getAdapter().getItemCount();
        List<String> told = new ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }

            @Override
            public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
        });
        rows.scrollBy(0, 100_000);
        waitFor(() -> !told.isEmpty());
        // Only the first notice counts, and it must be an insert after the existing rows: with 10
        // shown and 20 after loading, the notice is "inserted 10+10", not a change over all rows.
        assertEquals("inserted " + before + "+" + (rows.getAdapter().getItemCount() - before), told.get(0));
    }

    @Test
    public void readRowsScrolledIntoViewAreNotShadedAsUnread() throws Exception {
        ActivityController<MainActivity> main = started();
        clickDrawer(main.get(), 2);
        logIn(main.get(), USER, "Noura@2024");
        notifyUser(15);
        Object readAll = readAllEvent();
        RecyclerView rows = openList(main).findViewById(R.id.rvNotifications);
        // The number of notifications the server returns for startBand 0 is taken as the length
        // the screen must reach by scrolling.
        int all = post("GetNotification", "{\"startBand\":0}").getAsJsonArray("Result").size();
        // The scroll is repeated on each poll until every row is loaded; the latest dialog must
        // also be closed, so no loading dialog covers the list.
        waitFor(() -> readAllEvent() != readAll && scrolledToTheEnd(rows, all) && !ShadowDialog.getLatestDialog().isShowing());

        // five arrive after the list marked all read: a pull to refresh shows them unread above the read ones
        notifyUser(5);
        SwipeRefreshLayout pull = list.get().findViewById(R.id.pullToRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        List<NotificationItem> items = ((NotificationsAdapter) rows.getAdapter()).getValues();
        waitFor(() -> items.size() >= 5 && items.get(0).isRead() == 0);
        // The refresh reloads the list from the top, so it is scrolled to the end again until the
        // five new rows plus the old ones are all there.
        waitFor(() -> scrolledToTheEnd(rows, all + 5));
        // scrolling down, the unread rows' views come back for read rows
        rows.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // Fifty small steps of 20 pixels each (1000 in all) scroll slowly, so views that showed
        // the unread rows at the top are recycled for read rows below.
        for (int i = 0; i < 50; i++) rows.scrollBy(0, 20);
        int gray = list.get().getColor(R.color.background_light_gray);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Any visible read row whose background is still the gray ColorDrawable is a recycled
            // unread view that was never reset.
            if (items.get(rows.getChildAdapterPosition(row)).isRead() == 1)
                assertFalse(row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == gray);
        }
    }

    @Test
    public void markAllReadZeroesTheBell() throws Exception {
        ActivityController<MainActivity> main = started();
        clickDrawer(main.get(), 2);
        logIn(main.get(), USER, "Noura@2024");
        notifyUser(2);
        TextView count = main.get().findViewById(R.id.tvNotificationCount);
        main.pause().resume();
        // The resume makes the bell refetch; it must show a nonzero count before the list clears
        // it, so the final check for 0 means something.
        waitFor(() -> count.getText().length() > 0 && !count.getText().toString().equals("0"));
        Object readAll = readAllEvent();
        NotificationActivity shown = openList(main);
        waitFor(() -> readAllEvent() != readAll);
        shown.findViewById(R.id.ibBack).performClick();
        // The back button finishes the list instead of starting another screen.
        assertTrue(shown.isFinishing());
        // main was paused by openList, so resuming it is what brings the bell's refetch.
        main.resume();
        waitFor(() -> count.getText().toString().equals("0"));
    }

    /** The launcher's path to the main screen, kept as a controller so the test can pause and resume it. */
    private static ActivityController<MainActivity> started() {
        // The splash decides where to go asynchronously; Robolectric only records the intent it
        // starts, so the intent is polled for and then used to build MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, intent[0]).setup();
    }

    /** The bell opens the list; the main screen is paused behind it. */
    private NotificationActivity openList(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.notification_layout).performClick();
        // Robolectric does not run started activities, so the list is built by hand from the
        // recorded intent and the main screen is paused as if covered.
        main.pause();
        list = Robolectric.buildActivity(NotificationActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        return list.get();
    }

    /** Scrolls the list to its end: true once it holds all n notifications. */
    private static boolean scrolledToTheEnd(RecyclerView rows, int n) {
        // Each call scrolls far past the bottom, which can load one more page; inside waitFor this
        // pulls the pages in one after another.
        rows.scrollBy(0, 100_000);
        // The count must equal n exactly; a longer list keeps this false.
        return rows.getAdapter() != null && rows.getAdapter().getItemCount() == n;
    }

    private static Object readAllEvent() {
        // Returns the current value held by the repository's read-all holder; callers only compare
        // it by reference.
        return LookUpsRepository.getInstance().getUpdateNotificationsReadAll().getValue();
    }

    /** A new ticket of the user (the server's own InitiateTawasulRequest), then n status changes: n notifications. */
    private static void notifyUser(int n) throws Exception {
        // All n notifications belong to this one ticket.
        int ticket = newTicket("{\"Subject\":\"استفسار\",\"RequestMainType\":\"3\"}");
        // The same status is set n times, each with a different reply text.
        for (int i = 0; i < n; i++) server.setTicketStatus(ticket, 3, "رد " + i);
    }
}
