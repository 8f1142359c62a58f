/*
 * Hosts the main screen: a navigation drawer whose items, identified by integer IDs,
 * displayFragment turns into content fragments, and a custom action bar with title, instruction
 * button, user-type popup and notification badge. Login state from UserSettings chooses the drawer
 * item set, shows the badge and gates badge-count requests; confirmed logout rebuilds the drawer.
 * ID 3, the new-request screen, is the default start, the target after logout and user-type
 * changes, and the fallback for back presses. At creation a Play Integrity token is requested, and
 * a failed request ends the process unless the manufacturer check matches.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.DrawerItem;
import sa.gov.dalvorix.tawasul.model.DrawerItemDataSource;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.ui.instruction.InstructionFragment;
import sa.gov.dalvorix.tawasul.ui.newrequest.CommunicationRequestFragment;
import sa.gov.dalvorix.tawasul.ui.personalvisit.MyPersonalVisitFragment;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.ui.view.Drawer;
import sa.gov.dalvorix.tawasul.util.NonceGenerator;

public class MainActivity extends ActionBarFragmentActivity {

    /**
     * Intent extra holding the drawer item ID to show first; without it the screen opens on ID 3.
     */
    public static final String EXTRA_DRAWER_ITEM = "mainDrawerItem";

    private Drawer mDrawer;
    private TextView tvNotificationCount;
    private LookUpsViewModel mViewModel;

    /**
     * The fragment last created by displayFragment; Logout (ID 7) and unrecognised IDs leave it
     * unchanged.
     */
    private Fragment mDisplayedFragment;
    private final UserSettings mSettings = UserSettings.Companion.getInstance();
    private final ApplicationSettings mAppSetting = ApplicationSettings.getInstance();
    private TextView actionBarTitle;
    private ImageView actionBarInstruction;
    private View notification_layout;

    /**
     * ID of the last drawer item shown as content, used to restore the drawer's check mark;
     * Register (ID 2) and Logout (ID 7) do not change it.
     */
    private int mLastSelectedItem;

    /**
     * Cached login state, compared with UserSettings in refreshLoginStateFromSettings so the
     * drawer is rebuilt only when the state has changed.
     */
    private boolean isLoggedIn;
    private final CustomDialogFragment.CustomDialogListener mLogoutListener = new CustomDialogFragment.CustomDialogListener() {

        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
            // Clears stored user settings and marks the user logged out in both UserSettings and
            // the cached flag before refreshLoginState runs, so the drawer is rebuilt with the
            // logged-out item set and the screen returns to ID 3.
            MainActivity.this.showWaitingDialog();
            UserSettings.Companion.getInstance().clearUserSettings();
            UserSettings.Companion.getInstance().setLoggedIn(false);
            isLoggedIn = false;
            Toast.makeText(getApplicationContext(), R.string.logout_confirmed, Toast.LENGTH_SHORT).show();
            MainActivity.this.refreshLoginState();
            MainActivity.this.dismissWaitingDialog();
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {
            // The Logout item was marked checked when the dialog opened, so cancelling moves the
            // check back to the item still on screen.
            mDrawer.setItemChecked(mDrawer.getDrawerItemByID(mLastSelectedItem));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled before setContentView so vector drawables referenced from resources can load
        // during inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_main);

        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel.class);

        // Runs asynchronously; its failure listener can end the process after the screen has
        // already been built.
        checkPlayIntegrityAPI();

        isLoggedIn = mSettings.isLoggedIn();
        Boolean isUserLoggedIn = mSettings.isLoggedIn();

        DrawerItemDataSource ds = DrawerItemDataSource.getInstance(isUserLoggedIn);
        mDrawer = new Drawer(ds.getDrawerItems(), this::displayFragment);
        mDrawer.onCreate(this);
        // ID 3 is the new-request item, the default first screen.
        int firstIndex = 3;
        if (getIntent() != null) {
            firstIndex = getIntent().getIntExtra(EXTRA_DRAWER_ITEM, firstIndex);
        }
        // displayFragment writes to actionBarTitle and actionBarInstruction, which
        // onCreateActionBarLayout assigns, so that callback must have run by this point.
        displayFragment(firstIndex);

        //if not view instruction show it
        if (!mAppSetting.isViewInstruction()) {
            openInstructionView();
        }
        subscribeToUI();
    }

    private void subscribeToUI() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started; a null
        // response or result leaves the badge text as it was.
        mViewModel.getNotificationList().observe(this, inp -> {
            if (inp != null && inp.getResult() != null) {
                tvNotificationCount.setText(inp.getResult().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, only for logged-in
        // users.
        if (mSettings.isLoggedIn()) {
            mViewModel.GetNotificationBadgeCount();
        }
    }

    /**
     * Removes any instruction dialog still attached under the same tag before showing a new one,
     * so repeated taps on the instruction button do not stack dialogs. The viewed flag is saved
     * before showing, so the dialog does not open automatically on the next launch even if the app
     * closes while it is open.
     */
    private void openInstructionView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("InstructionDialogFragment");
        if (prev != null)
            ft.remove(prev);
        ft.commit();
        //first set instruction to done
        mAppSetting.setViewInstruction(true);
        mAppSetting.commitSettings();
        // Create and show the dialog.
        DialogFragment newFragment = new InstructionFragment();
        ((InstructionFragment) newFragment).setIDialogDismissListener(() -> {
        });
        newFragment.show(getSupportFragmentManager(), "InstructionDialogFragment");
    }

    /**
     * Always restores the drawer check to the last shown item, but rebuilds the drawer and resets
     * the screen only when the login state in settings differs from the cached flag.
     */
    public void refreshLoginStateFromSettings() {
        mDrawer.setItemChecked(mLastSelectedItem);

        if (isLoggedIn == mSettings.isLoggedIn()) {
            return;
        }

        isLoggedIn = mSettings.isLoggedIn();
        refreshLoginState();
    }

    /**
     * Rebuilds the drawer from the item set for the current login state, shows the notification
     * badge only when logged in, and resets the content to ID 3. Unlike
     * refreshLoginStateFromSettings, it does not update the cached isLoggedIn flag.
     */
    public void refreshLoginState() {
        Boolean isUserLoggedIn = mSettings.isLoggedIn();

        DrawerItemDataSource ds = DrawerItemDataSource.getInstance(isUserLoggedIn);
        mDrawer.setDrawerItems(ds.getDrawerItems());
        mDrawer.refreshDrawerList();
        if (mSettings.isLoggedIn()) {
            notification_layout.setVisibility(View.VISIBLE);
        } else {
            notification_layout.setVisibility(View.GONE);
        }
        displayFragment(3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawer.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawer.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreateActionBarLayout(View customActionBarView) {
        ImageButton ibDrawer = (ImageButton) customActionBarView.findViewById(R.id.ibDrawer);
        actionBarTitle = (TextView) customActionBarView.findViewById(R.id.actionbar_title);
        actionBarInstruction = (ImageView) customActionBarView.findViewById(R.id.ib_instruction);
        notification_layout = customActionBarView.findViewById(R.id.notification_layout);
        tvNotificationCount = notification_layout.findViewById(R.id.tvNotificationCount);
        // Only made visible here; for logged-out users the layout keeps its inflated visibility
        // until refreshLoginState sets it.
        if (mSettings.isLoggedIn()) {
            notification_layout.setVisibility(View.VISIBLE);
        }
        ImageView ivUser = (ImageView) customActionBarView.findViewById(R.id.ibUser);
        ivUser.setVisibility(View.VISIBLE);
        ivUser.setOnClickListener(view -> MainActivity.this.showPopupMenu(view));
        ibDrawer.setVisibility(View.VISIBLE);
        ibDrawer.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_select_btn_click);
            v.startAnimation(animation);
            mDrawer.OpenCloseDrawer();
        });
        actionBarInstruction.setOnClickListener(v -> {
            openInstructionView();
        });
        notification_layout.setOnClickListener(view -> {
            startActivity(new Intent(this, NotificationActivity.class));
        });
    }

    /**
     * Opens a drop-down under the user icon for choosing the user type kept in the static
     * UserSettings.userType. The icon for the current type is shown, and each button saves its
     * type, closes the popup and reloads screen ID 3.
     */
    private void showPopupMenu(View anchorView) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the popup window supplies the layout size.
        final View popupView = inflater.inflate(R.layout.popup_menu_layout, null);

        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // Apply animation when the popup is opened
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_enter);
        popupView.startAnimation(animation);
        // Show the popup at the anchor view
        popupWindow.showAsDropDown(anchorView);
        // Play the exit animation when the popup is closed
        popupWindow.setOnDismissListener(() -> {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.popup_exit);
            popupView.startAnimation(animation1);
        });
        ImageView imgInternal = popupView.findViewById(R.id.imgInternalInvestor);
        ImageView imgExternal = popupView.findViewById(R.id.imgExternalInvestor);
        ImageView imgTawasul = popupView.findViewById(R.id.imgTawasulUser);

        // User types: 0 = Tawasul user, 1 = internal investor, 2 = external investor
        switch (UserSettings.userType) {
            case 0:
                imgTawasul.setVisibility(View.VISIBLE);
                imgInternal.setVisibility(View.GONE);
                imgExternal.setVisibility(View.GONE);
                break;
            case 1:
                imgTawasul.setVisibility(View.GONE);
                imgInternal.setVisibility(View.VISIBLE);
                imgExternal.setVisibility(View.GONE);
                break;
            case 2:
                imgTawasul.setVisibility(View.GONE);
                imgInternal.setVisibility(View.GONE);
                imgExternal.setVisibility(View.VISIBLE);
                break;
        }
        // Set up button click listeners
        Button imgBtnTawasulUser = popupView.findViewById(R.id.btnTawasulUser);
        imgBtnTawasulUser.setOnClickListener(view -> {
            imgInternal.setVisibility(View.GONE);
            imgExternal.setVisibility(View.GONE);
            imgTawasul.setVisibility(View.VISIBLE);
            UserSettings.userType = 0;
            popupWindow.dismiss();
            // Creates a fresh new-request fragment after the type change instead of keeping the
            // one already shown.
            displayFragment(3);
        });
        Button imgBtnInternalInvestor = popupView.findViewById(R.id.btnInternalInvestor);
        imgBtnInternalInvestor.setOnClickListener(view -> {
            imgInternal.setVisibility(View.VISIBLE);
            imgExternal.setVisibility(View.GONE);
            imgTawasul.setVisibility(View.GONE);
            UserSettings.userType = 1;
            popupWindow.dismiss();
            displayFragment(3);
        });
        Button imgBtnExternalInvestor = popupView.findViewById(R.id.btnExternalInvestor);
        imgBtnExternalInvestor.setOnClickListener(view -> {
            imgInternal.setVisibility(View.GONE);
            imgExternal.setVisibility(View.VISIBLE);
            imgTawasul.setVisibility(View.GONE);
            UserSettings.userType = 2;
            popupWindow.dismiss();
            displayFragment(3);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawer.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for drawer selections and internal navigation by ID; the ID is resolved against
     * the drawer's current item set.
     */
    public void displayFragment(int drawerItemID) {
        displayFragment(mDrawer.getDrawerItemByID(drawerItemID));
    }

    /**
     * Closes the soft keyboard, hides the instruction button (only About us, ID 1, shows it again)
     * and refreshes the badge count for logged-in users, then picks a fragment by item ID.
     * Whenever mDisplayedFragment is set afterwards, the drawer marks this item checked and the
     * back stack is emptied before the content frame is replaced, so each selection starts from a
     * single fragment.
     */
    private void displayFragment(DrawerItem item) {
        hideSoftKeyboard();
        actionBarInstruction.setVisibility(View.GONE);
        if (mSettings.isLoggedIn()) {
            mViewModel.GetNotificationBadgeCount();
        }
        switch (item.getID()) {
            // Register
            case 2:
                mDisplayedFragment = new RegistrationInfoFragment();
                actionBarTitle.setText(item.getItemName());
                break;
            // New request
            case 3:
                mDisplayedFragment = new CommunicationRequestFragment();
                mLastSelectedItem = 3;
                actionBarTitle.setText(R.string.nr_title);
                break;
            // My requests
            case 4:
                mDisplayedFragment = new MyRequestsFragment();
                mLastSelectedItem = 4;
                actionBarTitle.setText(item.getItemName());
                break;
            // Profile
            case 5:
                mDisplayedFragment = new PersonalInfoFragment();
                mLastSelectedItem = 5;
                actionBarTitle.setText(item.getItemName());
                break;
            // Delete account
            case 55:
                mDisplayedFragment = DeleteAccountFragment.getInstance();
                mLastSelectedItem = 55;
                actionBarTitle.setText(item.getItemName());
                break;
            // FAQ
            case 8:
                AboutListFragment fragmentFAQ = new AboutListFragment();
                mDisplayedFragment = fragmentFAQ;
                fragmentFAQ.setIsFAQ(true);
                mLastSelectedItem = 8;
                actionBarTitle.setText(item.getItemName());
                break;
            // About us
            case 1:
                mDisplayedFragment = new AboutListFragment();
                mLastSelectedItem = 1;
                actionBarTitle.setText(item.getItemName());
                actionBarInstruction.setVisibility(View.VISIBLE);
                break;
            // Contact us, and contact us for guest users
            case 6:
            case 66:
                // Both IDs share one fragment and record 6 as the last selection; ID 66 also turns
                // off its FAB.
                mDisplayedFragment = ContactUsFragment.getInstance(mSettings.isLoggedIn());
                mLastSelectedItem = 6;
                actionBarTitle.setText(item.getItemName());
                if (item.getID() == 66) {
                    ((ContactUsFragment) mDisplayedFragment).setHasFAB(false);
                }
                break;
            // Personal visits
            case 10:
                mDisplayedFragment = new MyPersonalVisitFragment();
                mLastSelectedItem = 10;
                actionBarTitle.setText(item.getItemName());
                break;
            // Logout
            case 7:
                // Logout opens a non-cancelable confirm dialog instead of a fragment.
                // mDisplayedFragment keeps the previous screen, so the block below commits that
                // fragment again and marks the Logout item checked until the dialog's negative
                // click restores mLastSelectedItem.
                DialogFragment newFragment = CustomDialogFragment.newInstance(mLogoutListener, this.getString(R.string.logout), this.getString(R.string.do_you_want_to_logout));
                newFragment.setCancelable(false);
                newFragment.show(getSupportFragmentManager(), "CustomDialogFragment_Logout");
                break;
        }

        if (mDisplayedFragment != null) {
            mDrawer.setItemChecked(item);
            FragmentManager fragmentManager = getSupportFragmentManager();
            //clear all fragments
            fragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.replace(R.id.content_frame, mDisplayedFragment);
            // Allows the commit even after the activity state has been saved, where a plain commit
            // would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Order of checks: an open drawer closes first. The new-request fragment gets the press next
     * and, when it returns false, the dispatcher runs its default handling. Registration fragments
     * in the content frame handle it themselves. Any other screen returns to ID 3 instead of
     * leaving.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen()) {
            mDrawer.OpenCloseDrawer();
            return;
        }

        if (mDisplayedFragment != null) {
            if (mDisplayedFragment instanceof CommunicationRequestFragment) {
                CommunicationRequestFragment crf = (CommunicationRequestFragment) mDisplayedFragment;
                if (!crf.onBackPressed()) {
                    getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            } else {
                // Looks at the fragment actually in the content frame, not at mDisplayedFragment.
                Fragment registrationFragment = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (registrationFragment instanceof RegistrationVerificationFragment) {
                    ((RegistrationVerificationFragment) registrationFragment).onBackPressed();
                    return;
                } else if (registrationFragment instanceof RegistrationInfoFragment) {
                    ((RegistrationInfoFragment) registrationFragment).onBackPressed();
                    return;
                }
            }
        }

        displayFragment(3);
    }

    /**
     * Returns to the new-request screen, replacing the registration content.
     */
    public void removeRegisterInfoFragment() {
        displayFragment(3);
    }

    /**
     * Checks the device with the Play Integrity API and exits the app when the
     * request fails on a device that is not a Huawei device.
     */
    private void checkPlayIntegrityAPI() {
        // Create an instance of a manager.
        IntegrityManager integrityManager =
                IntegrityManagerFactory.create(this);
        String nonce = generateNonce();
        // Request the integrity token by providing a nonce.
        Task<IntegrityTokenResponse> integrityTokenResponse =
                integrityManager.requestIntegrityToken(
                        IntegrityTokenRequest.builder().setNonce(nonce).build());
        integrityTokenResponse.addOnSuccessListener(response -> {
        });
        // Any failure of the token request ends the process with exit status 1, unless the
        // manufacturer/brand check below matches.
        integrityTokenResponse.addOnFailureListener(e -> {
            if (!isHuaweiDevice())
                System.exit(1);
        });
    }

    /**
     * Matches when either Build.MANUFACTURER or Build.BRAND, lowercased, contains the substring in
     * the code; one matching field is enough.
     */
    private boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;

        // Check if the device manufacturer or brand contains "huawei"
        return manufacturer.toLowerCase().contains("huawei") ||
                brand.toLowerCase().contains("huawei");
    }

    /**
     * Each call builds a new generator and returns a new nonce for one token request.
     */
    private String generateNonce() {
        NonceGenerator generator = new NonceGenerator();
        return generator.generateNonce(32);
    }
}
