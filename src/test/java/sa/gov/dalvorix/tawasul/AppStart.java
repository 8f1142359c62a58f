/*
 * Drives a screenshot run rather than checking anything: on an Arabic 360x640 xhdpi configuration
 * with native graphics, it launches the splash, follows to the main screen once the service grid
 * has items, then reaches the walkthrough dialog. Each stage is drawn to a PNG and its shown texts
 * are printed, relying on AppHarness for the device setup and the replacement service.
 */
package sa.gov.dalvorix.tawasul;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.ui.MainActivity;
import sa.gov.dalvorix.tawasul.ui.SplashActivity;

/**
 * The start command's driver (not a test: run it with -Dtest=AppStart): an Arabic phone starts the app from
 * its launcher against the replacement service, on first run; each screen reached is saved under
 * target/screenshots/ and its visible texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
public class AppStart extends AppHarness {

    @Test
    public void launcher() throws Exception {
        // Overrides the value AppHarness sets before each test; the walkthrough dialog looked up
        // further down is expected to exist under this setting.
        ApplicationSettings.getInstance().setViewInstruction(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time lets work posted for that window run before the splash
        // is drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        shot("splash", splash.getWindow().getDecorView());
        MainActivity main = next(splash, MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.services_recycler_view);
        // Waits for an adapter and at least one laid-out child, so the main screenshot shows
        // service cards and not an empty list.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        shot("main", main.getWindow().getDecorView());
        Dialog walkthrough = ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("InstructionDialogFragment")).getDialog();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        shot("walkthrough", walkthrough.getWindow().getDecorView());
    }

    /**
     * The root must already be laid out: a zero width or height makes createBitmap throw.
     */
    private static void shot(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("== " + name + " (" + out + ")");
        texts(root);
    }

    /**
     * Depth first; a view that is not shown is skipped along with all its children, and buttons
     * and edit fields print too, being TextViews.
     */
    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }
}
