/*
 * Robolectric tests of start-up rules that change the harness's server for one test at a time. Two
 * tests add an HTTP context that answers 500 for one endpoint; the third raises the version
 * numbers. Each test undoes its change in finally so later tests see normal answers. The three
 * checks are the built-in service cards, the retry snackbar after a failed application login, and
 * a forced-update dialog that allows only exit.
 */
package sa.gov.dalvorix.tawasul.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpContext;

import org.junit.Test;
import org.robolectric.Robolectric;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;
import stubserver.TawasulServer;

/** The start's rules: the built-in service cards when the server fails, and the forced update. */
public class StartRulesTest extends AppHarness {

    @Test
    public void serverFailureShowsBuiltInCards() {
        // HttpServer sends a request to the context with the longest matching path, so this exact
        // path takes over the endpoint until it is removed.
        HttpContext failing = server.http().createContext(TawasulServer.PATH + "GetTawasulMainServices", ex -> {
            // A length of -1 sends the status with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        try {
            RecyclerView grid = start().findViewById(R.id.services_recycler_view);
            waitFor(() -> grid.getAdapter() != null);
            // With the server failing, the grid falls back to six built-in cards.
            assertEquals(6, grid.getAdapter().getItemCount());
        } finally {
            server.http().removeContext(failing);
        }
    }

    @Test
    public void applicationTokenFailureOffersARetry() {
        HttpContext failing = server.http().createContext(TawasulServer.PATH + "ApplicationLogin", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The snackbar's action view appears only after the token call has failed.
            waitFor(() -> splash.findViewById(R.id.snackbar_action) != null);
        } finally {
            server.http().removeContext(failing);
        }
        // The failing context was removed in finally, so the retry reaches the normal endpoint and
        // the splash goes on to MainActivity.
        splash.findViewById(R.id.snackbar_action).performClick();
        next(splash, MainActivity.class);
    }

    @Test
    public void forcedUpdateOffersUpdateOrExitOnly() {
        // Both numbers are raised above the data file's 1 and 1, which makes the splash demand an
        // update.
        server.setVersions(2, 2);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            DialogFragment[] update = new DialogFragment[1];
            // The dialog fragment is looked up by its tag until the splash shows it.
            waitFor(() -> (update[0] = (DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag("CustomDialogFragment_update")) != null);
            AlertDialog dialog = (AlertDialog) update[0].getDialog();
            assertEquals(splash.getString(R.string.version_force_update),
                    ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
            assertEquals(splash.getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            // Exit is the negative button; pressing it must finish the splash and start no
            // activity.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.setVersions(1, 1); // the data file's versions
        }
    }
}
