package sa.gov.dalvorix.tawasul.ui.view;

import com.google.android.material.snackbar.Snackbar;

/**
 * Ties a Snackbar to page visibility. The factory rebuilds it after it has been dropped while
 * hidden.
 */
public class SnackbarManager {

    public interface Create {
        Snackbar create();
    }

    private Snackbar snackbar;
    private Create instance;

    // Constructor - create a Snackbar instance using the given Create class
    public SnackbarManager(Create instance) {
        this.snackbar = instance.create();
        this.instance = instance; // kept for recreating the Snackbar later
    }

    // Method to show the SnackbarManager Snackbar on screen
    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    /**
     * While hidden, the Snackbar is null, so show() and dismiss() may only be called while
     * visible.
     */
    public void onSetUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (snackbar == null) {
                this.snackbar = instance.create(); // recreate Snackbar since it is dropped when hidden
            }
            snackbar.show(); // now show the Snackbar
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            snackbar = null;
        }
    }
}
