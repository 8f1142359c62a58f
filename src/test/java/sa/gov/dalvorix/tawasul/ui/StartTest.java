/*
 * Starts the app and checks that the main screen's services grid ends up with exactly ten items;
 * the wait only needs more than six, and the assertion then fixes the count.
 */
package sa.gov.dalvorix.tawasul.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.R;

public class StartTest extends AppHarness {

    @Test
    public void launcherOpensMainScreenWithServerCards() {
        MainActivity main = start();
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 6);
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
