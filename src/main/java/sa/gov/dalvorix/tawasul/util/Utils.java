/*
 * Static helpers shared by the app's screens: spinner adapters whose drop-down rows wrap, a
 * floating action menu wired according to login state, a connectivity check, log and byte writers
 * for files, an Arabic-text check, a department-to-sector mapping, and debug logging gated by an
 * app-wide flag. The helpers hold no state of their own. They read the login state from the
 * UserSettings singleton and the logging flag from TawasulApp when called. The spinner drawable
 * helpers at the end are instance methods, so they need a Utils object, unlike the rest.
 */
package sa.gov.dalvorix.tawasul.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.Country;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.ui.MainActivity;

public class Utils {

    /**
     * Returns the index of the first item whose id equals lookup, or 0 when the list is null or
     * has no match. For example, ids [5, 7, 9] give 1 for lookup 7 and 0 for lookup 8.
     */
    public static int getLookupPosition(ArrayList<KeyValueObject> values, int lookup){

        if(values == null){
            return 0;
        }

        int lookupPos = 0;

        for(int i = 0; i < values.size(); i++){
            if(values.get(i).getId() == lookup){
                lookupPos = i;
                // Stopping here keeps the first match when several items share the id.
                break;
            }
        }

        return lookupPos;
    }

    /**
     * The closed spinner uses simple_multiline_spinner, and each drop-down row is switched to
     * multi-line text so long labels wrap.
     */
    public static ArrayAdapter<KeyValueObject> getMultiLineArrayAdapter(ArrayList<KeyValueObject> items, Context context) {

        ArrayAdapter<KeyValueObject> adapter = new ArrayAdapter<KeyValueObject>(context, R.layout.simple_multiline_spinner, items) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        @NonNull ViewGroup parent) {

                final View view = super.getDropDownView(position, convertView, parent);


                // The change is posted to the row's message queue, so it runs after
                // getDropDownView has returned the view rather than during the adapter call.
                view.post(() -> {
                    TextView tv = view.findViewById(android.R.id.text1);
                    tv.setSingleLine(false);
                });

                return view;
            }
        };

        // The drop-down rows use a different layout from the closed-spinner layout passed to the
        // constructor.
        adapter.setDropDownViewResource(R.layout.simple_spinner_multiline_item);

        return adapter;
    }

    /**
     * Same wrapping behaviour as the KeyValueObject version, for Country items.
     */
    public static ArrayAdapter<Country> getCountryMultiLineArrayAdapter(ArrayList<Country> items, Context context) {

       ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(context, R.layout.simple_multiline_spinner, items) {


            @Override
            public View getDropDownView(int position, View convertView,
                                        @NonNull ViewGroup parent) {

                final View view = super.getDropDownView(position, convertView, parent);

                view.post(() -> {
                    TextView tv = view.findViewById(android.R.id.text1);
                    tv.setSingleLine(false);
                });

                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.simple_spinner_multiline_item);

        return adapter;
    }

    /**
     * Same wrapping behaviour, for a plain string array.
     */
    public static ArrayAdapter<String> getMultiLineArrayAdapter(String[] items, Context context) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_multiline_spinner, items) {

            @Override
            public View getDropDownView(int position, View convertView,
                                        @NonNull ViewGroup parent) {

                final View view = super.getDropDownView(position, convertView, parent);

                view.post(() -> {
                    TextView tv = view.findViewById(android.R.id.text1);
                    tv.setSingleLine(false);
                });

                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.simple_spinner_multiline_item);

        return adapter;
    }

    /**
     * The fragment must be attached to a MainActivity when a button is tapped, since each handler
     * casts requireActivity() to it.
     */
    public static void addFloatingMenu(View view, Fragment parent) {

        FloatingActionMenu menu1 = view.findViewById(R.id.menu1);
        menu1.setVisibility(View.VISIBLE);
        // Hiding without animation first lets the delayed showMenuButton(true) animate the button
        // in 400 ms later.
        menu1.hideMenuButton(false);

        menu1.setClosedOnTouchOutside(true);

        // Delay showing menu
        new Handler().postDelayed(
                () -> menu1.showMenuButton(true), 400);

        // Login state is read once here, so the listeners keep this choice until the method is
        // called again. A logged-in user's button opens fragment 3 directly; otherwise it expands
        // a menu offering fragment 3 or fragment 2.
        if (UserSettings.Companion.getInstance().isLoggedIn()) {

            menu1.getMenuIconView().setImageResource(R.drawable.fab_new);
            menu1.setOnMenuButtonClickListener(v -> ((MainActivity) parent.requireActivity()).displayFragment(3));

        } else {

            menu1.setOnMenuButtonClickListener(v -> menu1.toggle(true));

            FloatingActionButton btnNewRequest = view.findViewById(R.id.fab_new_request);
            FloatingActionButton btnLogin = view.findViewById(R.id.fab_login);

            btnNewRequest.setOnClickListener(v -> {

                // Closes the menu without animation before the fragment switch.
                menu1.toggle(false);

                ((MainActivity) parent.requireActivity()).displayFragment(3);

            });

            btnLogin.setOnClickListener(v -> {

                menu1.toggle(false);
                ((MainActivity) parent.requireActivity()).displayFragment(2);
            });
        }
    }

    /**
     * Returns true only when there is an active network and it reports connected; no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return (activeNetwork != null && activeNetwork.isConnected());

    }

    /**
     * Logs with the default name prefix tawasol_appLog.
     */
    public static void writeLogTofile(String content) {

        writeLogTofile("tawasol_appLog", content);
    }

    /**
     * Appends to a TAWASUL folder at the external storage root. The file name carries the current
     * minute, so calls within the same minute share one file.
     */
    public static void writeLogTofile(String fname, String content) {


        String filepath = "/TAWASUL/";

        File myDir = new File(Environment.getExternalStorageDirectory(), filepath);

        // If the folder is missing and cannot be created, the entry is dropped silently.
        if (!myDir.exists() && !myDir.mkdirs()) {
            return;
        }

        // Hours and minutes are not zero padded in this pattern, so 2:05 PM formats as "2:5"
        // followed by the locale's AM/PM marker.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:m a", Locale.ITALY);

        Date date = new Date();

        String fileDateFormat = dateFormat.format(date);

        // A null name gives "log_<timestamp>.txt"; any other name gets an underscore separator
        // before the timestamp.
        if (fname == null) {
            fname = "";
        }
        else {
            fname+= "_";
        }

        File logFile = new File(myDir, "log_" + fname + fileDateFormat + ".txt");

        // Create a file writer
        try (FileWriter logWriter = new FileWriter(logFile, true)) {

            // Write content
            logWriter.write(dateFormat.format(date) + "\n");
            // Each entry is a timestamp line followed by the content on its own line.
            logWriter.write(content + "\n");
        } catch (IOException e) {
            // Write failures are swallowed, so logging never reaches the caller as an error.
            return;
        }
    }

    /**
     * Write and flush errors propagate to the caller. Errors while closing are ignored.
     */
    public static void writeBytesToFile(File file, byte[] bytes) throws IOException {

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {

            // Opening this way replaces any existing file contents.
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();

        } finally {

            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (Exception ignored) {
                }
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * Content must be Base64 text. Malformed input makes decode throw before the file is opened,
     * which leaves an existing file untouched.
     */
    public static void writeBytesStringToFile(File file, String content) throws IOException {

        byte[] bytes = Base64.decode(content, Base64.DEFAULT);

        try (OutputStream fos = new FileOutputStream(file)) {

            fos.write(bytes);
            fos.flush();
        }
    }

    /**
     * Returns true for null or empty input. Otherwise, after trimming and removing spaces, every
     * code point must lie in U+0600 to U+065F. That range stops just before the Arabic-Indic
     * digits, so "سلام" passes, while "abc", digits or an inner tab fail. All-space input becomes
     * empty and passes.
     */
    public static boolean isArabicInput(String value) {

        if (value != null && !value.isEmpty()) {

            // Remove whitespaces
            value = value.trim();
            value = value.replaceAll(" ", "");

            for (int i = 0; i < value.length(); ) {

                int cp = value.codePointAt(i);

                if (!(cp >= 0x0600 && cp < 0x0660)) {

                    return false;

                } else {
                    // Advancing by the code point's char count steps over surrogate pairs as one
                    // character.
                    i += Character.charCount(cp);
                }
            }

            return true;

        }

        return true;
    }

    /**
     * Departments 1 and 6 share sector "1". Any number outside 1 to 6 yields an empty string.
     */
    public static String getSectorIdParameterBasedOnSelectedDept(int selectedDept) {

        String sectorId = "";

        switch (selectedDept) {
            case 1:
            case 6:
                sectorId = "1";
                break;
            case 2:
                sectorId = "2";
                break;
            case 3:
                sectorId = "10";
                break;
            case 4:
                sectorId = "9";
                break;
            case 5:
                sectorId = "13";
                break;
        }

        return sectorId;
    }

    public static String getFileServerName(String file) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

        Date date = new Date();

        return file + "_" + sdf.format(date) + "." + file;

    }

    /**
     * Logs only when the app allows it; String.valueOf prints "null" for an exception without a
     * message.
     */
    public static void LogD(String tag, Exception e) {

        if (TawasulApp.isLoggingAllowed()) {
            Log.d(tag, String.valueOf(e.getMessage()));
        }

    }

    public static void LogD(String tag, String msg) {

        if (TawasulApp.isLoggingAllowed()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Warning-level counterpart of LogD under the same flag.
     */
    public static void LogW(String tag, Exception e) {

        if (TawasulApp.isLoggingAllowed()) {
            Log.w(tag, String.valueOf(e.getMessage()));
        }
    }

    public static void LogW(String tag, String msg) {

        if (TawasulApp.isLoggingAllowed()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    /**
     * On finger-up over a spinner that shows text, a touch left of its left edge plus the left
     * drawable's width plus 50 px resets it and consumes the event. It returns false otherwise, so
     * other handlers still see the touch.
     */
    private boolean spinnerOnTouchListenerUpdate(TextView spinnerView, MotionEvent event, Context context){

        if (!TextUtils.isEmpty(spinnerView.getText())) {

            if(event.getAction() == MotionEvent.ACTION_UP) {

                int left = spinnerView.getLeft() + spinnerView.getCompoundDrawables()[0].getBounds().width() + 50;

                // Touch on the left drawable resets the selection
                if (event.getRawX() <= left) {
                    setSpinnerSelectDrawable(spinnerView, false, context);
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Shows the reset icon on the left, the area the touch handler treats as a reset tap.
     */
    public void setSpinnerDeleteDrawable(TextView spinnerView, Context context){
        spinnerView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_spinner_btn_reset, context.getTheme()), null, null, null);
    }

    /**
     * Restores the arrow icon and clears the text; setColor only decides whether the hint colour
     * is also set.
     */
    public void setSpinnerSelectDrawable(TextView spinnerView, boolean setColor, Context context){

        spinnerView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_spinner_arrow, context.getTheme()), null, null, null);
        spinnerView.setText("");

        if(setColor) {
            spinnerView.setHintTextColor(ContextCompat.getColor(context, R.color.gray_lite_color));
        }

    }
}
