/*
 * Shows a request's attachments in a grid and lets the user view, add and remove them, then
 * returns the resulting list and the removed server-side items to the caller. The incoming list,
 * the file limit and the edit flag arrive as intent extras; the list feeds both the adapter and
 * the picker's count of picked files, which is recomputed after every add or remove. Entries that
 * have no local path are downloaded by id into the external cache and get their path filled in.
 * The done button's visibility doubles as an unsaved-changes flag that the back key and the save
 * dialog check.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.servicelayer.TawasulRequestServiceManager;
import sa.gov.dalvorix.tawasul.ui.ActionBarFragmentActivity;
import sa.gov.dalvorix.tawasul.ui.adapter.AttachmentListAdapter;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

public class AttachmentActivity extends ActionBarFragmentActivity {

    /**
     * These keys are read from the starting intent; the file-list and deleted-list keys are also
     * used for the result bundle built in saveDocumentFiles.
     */
    public static final String EXTRA_FILES_FILE_LIST = "stawasul.ui.newrequest.dms_FILE_LIST";
    public static final String EXTRA_IS_EDIT_ENABLED = "stawasul.ui.newrequest.dms_EDIT_ENABLED";
    public static final String EXTRA_ALLOWED_FILES = "stawasul.ui.newrequest.dms_ALLOWED_FILE";
    public static final String EXTRA_FILES_DLETED_LIST = "stawasul.ui.newrequest.dms_DELETED_LIST";
    private AttachmentListAdapter mAdapter;
    private AttachmentFilePicker mFilePicker;
    private ArrayList<DocumentFile> mDocFiles;
    /**
     * Removed items whose id is not -1, each with its delete flag set; returned to the caller
     * under EXTRA_FILES_DLETED_LIST.
     */
    private ArrayList<DocumentFile> mDeletedFiles = new ArrayList<>();
    /**
     * Stays 5 only when the intent has no extras; with extras, a missing key makes Bundle.getInt
     * return 0, and the catch sets 3.
     */
    private int maxFileNumbers = 5;
    /**
     * With extras present but no edit key, getBoolean returns false, so the screen opens
     * read-only.
     */
    private boolean isEditEnabled = true;
    /**
     * Hidden at first and shown after any add or remove, so its visibility marks unsaved changes.
     */
    private ImageButton mDoneAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attachments);

        GridView gridView = (GridView) findViewById(R.id.gridView);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Null when the key is absent; replaced by an empty list below.
            mDocFiles = extras.getParcelableArrayList(EXTRA_FILES_FILE_LIST);

            try {
                this.maxFileNumbers = extras.getInt(EXTRA_ALLOWED_FILES);
            } catch (RuntimeException e) {
                this.maxFileNumbers = 3;
            }

            this.isEditEnabled = extras.getBoolean(EXTRA_IS_EDIT_ENABLED);
            // Read-only mode swaps the action bar title text for the view-only string.
            if (!this.isEditEnabled) {
                ActionBar actionBar = getActionBar();
                View customNav = actionBar.getCustomView();

                TextView actionBarTitle = (TextView) customNav.findViewById(R.id.actionbar_title);
                actionBarTitle.setText(getString(R.string.add_attachment_title_view));
            }
        }

        if (mDocFiles == null) {
            mDocFiles = new ArrayList<>();
        }

        mAdapter = new AttachmentListAdapter(this, mDocFiles, isEditEnabled);
        // Delete callback: only items with a real id are tracked for the caller; items with id -1
        // are simply dropped. The picker forgets the path, the grid refreshes, the count is redone
        // and the done button appears.
        mAdapter.setActionListener(item -> {
            if (item.getId() != -1) {
                item.setDeleteFlag(true);
                mDeletedFiles.add(item);
            }
            mDocFiles.remove(item);
            mFilePicker.removeFile(item.getFilePath());
            mAdapter.setDataList(mDocFiles);
            mAdapter.notifyDataSetChanged();
            // Recounts non-deleted files so the picker's limit reflects what is left.
            mFilePicker.mNumberOfPickedFiles = getNumberOfPickedFiles(mDocFiles);

            mDoneAction.setVisibility(View.VISIBLE);
        });
        mAdapter.updateData(mDocFiles);
        // Pick callback: wraps the chosen file and rejects it with a toast if an equal
        // DocumentFile is already in the adapter, so picking the same file twice adds it once.
        mFilePicker = new AttachmentFilePicker(this, (uri, name, fileFormat) -> {
            DocumentFile item = new DocumentFile();
            item.setFilePath(uri);
            item.setFileName(name);
            item.setFileFormat(fileFormat);
            if (mAdapter.getDataList().contains(item)) {
                Toast.makeText(this, getString(R.string.file_already_picked), Toast.LENGTH_LONG).show();
                return;
            }
            mAdapter.addItem(item);
            mFilePicker.mNumberOfPickedFiles = getNumberOfPickedFiles(mDocFiles);

            mDoneAction.setVisibility(View.VISIBLE);
        });

        mFilePicker.initLayout();

        mFilePicker.setMaxAllowedFiles(maxFileNumbers);
        mFilePicker.setButtonsEnabled(isEditEnabled);

        // mDocFiles is an empty list when extras or the list key are absent.
        if (mDocFiles != null) {
            // For example, three incoming files with one flagged deleted give a count of 2 against
            // the limit.
            mFilePicker.mNumberOfPickedFiles = getNumberOfPickedFiles(mDocFiles);
        }

        gridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // PDFs go through openPdfFile; other files are shared through the FileProvider with a read
        // grant. An empty path means the file is not downloaded yet, so the tap is ignored.
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            DocumentFile documentFile = (DocumentFile) mAdapter.getItem(position);

            if (documentFile.isPdfFile()) {
                openPdfFile(documentFile.getFilePath());
            } else {
                if (TextUtils.isEmpty(documentFile.getFilePath()))
                    return;
                File imageFile = new File(documentFile.getFilePath());
                Uri path = FileProvider.getUriForFile(getApplicationContext(), "sa.gov.dalvorix.tawasul", imageFile);
                Intent intent = new Intent(Intent.ACTION_VIEW, path);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        // Posted so it runs after onCreate returns; one server request is made for each document
        // lacking a local path.
        new Handler().post(() -> {
            if (mDocFiles != null && mDocFiles.size() > 0) {
                for (DocumentFile doc : mDocFiles) {
                    if (doc.getFilePath() == null || doc.getFilePath().isEmpty()) {
                        int documentFileId = doc.getId();
                        fetchDocumentFileFromServer(documentFileId);
                    }
                }
            }
        });

        // Installs an empty VM policy, replacing any VM-level StrictMode checks set earlier in the
        // process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Downloads one document by id and, on success, writes its bytes into the external cache and
     * points the matching list entry at that file. Only onRequestFinished and onSuccess act; the
     * other callbacks do nothing.
     */
    private void fetchDocumentFileFromServer(int docId) {
        OnRequestFinishedListener listener = new OnRequestFinishedListener() {
            @Override
            public void onRequestFinished(String responseString) {
                dismissWaitingDialog();
            }

            @Override
            public void onSuccess(ResponseObject responseObject) {
                DocumentFile documentFile = TawasulRequestServiceManager
                        .parseResponseFetchDocumentFileByDocId(responseObject);

                if (documentFile == null) {
                    Toast.makeText(getApplicationContext(), R.string.error_cant_show_file, Toast.LENGTH_SHORT).show();
                    return;
                }

                byte[] fileData = documentFile.getBytes();
                File path = TawasulApp.getAppContext().getExternalCacheDir();
                // Only the last name segment is kept, so a server name like "a/b/report.pdf"
                // becomes cache/report.pdf.
                File outputFile = new File(path, new File(documentFile.getFileName()).getName());
                try {
                    // Stops the write if the canonical path does not land directly inside the
                    // cache directory.
                    if (!isDirectChildOf(path, outputFile)) {
                        Toast.makeText(getApplicationContext(), R.string.error_cant_show_file, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Utils.writeBytesToFile(outputFile, fileData);
                } catch (IOException e) {
                    Utils.LogW("AttachmentActivity", e.getMessage());
                }
                // Matches on id; only the first entry with that id gets the path.
                for (DocumentFile file : mDocFiles) {
                    if (file.getId() == docId) {
                        file.setFilePath(outputFile.getAbsolutePath());
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onFailed(ResponseObject responseObject) {

            }

            @Override
            public void onProgressUpdated(int progress) {

            }

            @Override
            public void onInternetConnectionLost() {

            }

            @Override
            public void onNoInternetConnection() {

            }

            @Override
            public void unAuthorized(RequestObject requestObject) {

            }
        };

        TawasulRequestServiceManager tawasulRequestServiceManager = new TawasulRequestServiceManager(listener);
        tawasulRequestServiceManager.fetchDocumentFileByDocId(docId);
    }

    /**
     * Canonicalizes both paths and compares the directory with the file's parent. For cache/x.pdf
     * this is true; for cache/sub/x.pdf, or a link that resolves elsewhere, it is false. A null
     * dir falls back to the working directory.
     */
    private static boolean isDirectChildOf(File dir, File file) throws IOException {
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        File parent = file.getCanonicalFile().getParentFile();
        return base.equals(parent);
    }

    /**
     * Opens the file in an external PDF viewer through a FileProvider URI with a read grant. Any
     * exception, such as a path outside the provider's roots or no viewer installed, is swallowed.
     */
    private void openPdfFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return;
        File file = new File(filePath);
        try {
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "sa.gov.dalvorix.tawasul", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The picker owns its launched requests, so results are forwarded once it exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFilePicker != null) {
            mFilePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the adapter's list, which holds the current non-removed entries; null before the
     * adapter is built.
     */
    public ArrayList<DocumentFile> getDocFiles() {
        return mAdapter != null ? mAdapter.getDataList() : null;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, so back events are consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // With unsaved changes the user is asked first; otherwise the screen closes with no
            // result set.
            if (mDoneAction != null && mDoneAction.getVisibility() == View.VISIBLE)
                showOnBackConfirmationDlg();
            else
                onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Positive saves and returns the lists; negative leaves without setting a result. The dialog
     * cannot be cancelled, so one button must be chosen.
     */
    private void showOnBackConfirmationDlg() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog) {
                saveDocumentFiles();
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog) {
                onBackPressed();
            }
        }, getString(R.string.register_dialog_back_title), getString(R.string.save_confirm_msg));
        dialog.setNegativeButtonText(getString(R.string.register_dialog_back_negative_btn));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "new_request_back");
    }

    /**
     * setResult must run before onBackPressed finishes the activity, or the caller would not
     * receive the lists.
     */
    private void saveDocumentFiles() {
        Bundle args = new Bundle();
        args.putParcelableArrayList(AttachmentActivity.EXTRA_FILES_FILE_LIST, getDocFiles());
        args.putParcelableArrayList(EXTRA_FILES_DLETED_LIST, mDeletedFiles);
        Intent returnIntent = new Intent();
        returnIntent.putExtras(args);

        setResult(RESULT_OK, returnIntent);
        onBackPressed();
    }

    /**
     * Reuses the drawer button as the done action and hides the register item; the title set here
     * is replaced in read-only mode.
     */
    @Override
    protected void onCreateActionBarLayout(View actionBar) {
        actionBar.findViewById(R.id.action_item_register).setVisibility(View.GONE);
        TextView actionBarTitle = (TextView) actionBar.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getString(R.string.add_attachment_title));

        mDoneAction = (ImageButton) actionBar.findViewById(R.id.ibDrawer);
        mDoneAction.setImageResource(R.drawable.ic_action_accept);
        mDoneAction.setVisibility(View.GONE);
        mDoneAction.setOnClickListener(v -> {
            saveDocumentFiles();
        });
    }

    /**
     * Counts entries whose delete flag is not set; an empty list gives 0.
     */
    private int getNumberOfPickedFiles(ArrayList<DocumentFile> docFiles) {
        int count = 0;
        for (int i = 0; i < docFiles.size(); i++) {
            if (!docFiles.get(i).isDeleted()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Forwards permission results so the picker can continue its pending action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFilePicker != null) {
            mFilePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
