package sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.DocumentFile;

/**
 * Controller of an included attachments_layout row: it shows the row's label and the number of
 * attached files, and its attach button opens AttachmentActivity with the files. The host must
 * pass the result of that screen back through onActivityResult (the screen is started from the
 * activity under the row's request code).
 */
public class AttachmentsLayout {

    public interface OnAttachedFilesChangedListener {
        void onAttachedFilesChanged(ArrayList<DocumentFile> documentFiles);
    }

    /**
     * Request code of the row that initLayout() finds by itself; the hosts route 293 back here.
     */
    private static final int DEFAULT_REQUEST_CODE = 293;
    private static final int DEFAULT_MAX_FILES = 5;

    private final Activity mActivity;
    private final OnAttachedFilesChangedListener mListener;
    private ArrayList<DocumentFile> mDocumentFiles = new ArrayList<>();
    private ArrayList<DocumentFile> mDeletedFiles = new ArrayList<>();
    private int mRequestCode;
    private int mMaxFiles;
    private boolean mIsEditModeEnabled = true;

    private View mBtnAttach;
    private View mSelectedLayout;
    private TextView mLblAttachments;
    private TextView mTxtAttachmentsCount;

    public AttachmentsLayout(Activity activity, OnAttachedFilesChangedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Uses the first attachments row in the activity's window.
     */
    public void initLayout() {
        initLayout(mActivity.getWindow().getDecorView(), DEFAULT_REQUEST_CODE);
    }

    public void initLayout(View row, int requestCode) {
        initLayout(row, requestCode, DEFAULT_MAX_FILES);
    }

    public void initLayout(View row, int requestCode, int maxFiles) {
        mRequestCode = requestCode;
        mMaxFiles = maxFiles;
        mBtnAttach = row.findViewById(R.id.btnAttach);
        mSelectedLayout = row.findViewById(R.id.selected_layout);
        mLblAttachments = row.findViewById(R.id.lblAttachments);
        mTxtAttachmentsCount = row.findViewById(R.id.txtAttachmentsCount);
        mBtnAttach.setOnClickListener(v -> openAttachments());
        mSelectedLayout.setOnClickListener(v -> openAttachments());
        showCount();
    }

    private void openAttachments() {
        Intent intent = new Intent(mActivity, AttachmentActivity.class);
        intent.putParcelableArrayListExtra(AttachmentActivity.EXTRA_FILES_FILE_LIST, mDocumentFiles);
        intent.putExtra(AttachmentActivity.EXTRA_ALLOWED_FILES, mMaxFiles);
        intent.putExtra(AttachmentActivity.EXTRA_IS_EDIT_ENABLED, mIsEditModeEnabled);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    /**
     * Takes the files AttachmentActivity saved; server files removed there are kept as deleted.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        ArrayList<DocumentFile> files = data.getParcelableArrayListExtra(AttachmentActivity.EXTRA_FILES_FILE_LIST);
        ArrayList<DocumentFile> deleted = data.getParcelableArrayListExtra(AttachmentActivity.EXTRA_FILES_DLETED_LIST);
        if (deleted != null)
            mDeletedFiles.addAll(deleted);
        setDocumentFiles(files);
        if (mListener != null)
            mListener.onAttachedFilesChanged(mDocumentFiles);
    }

    private void showCount() {
        int count = 0;
        for (DocumentFile file : mDocumentFiles) {
            if (!file.isDeleted())
                count++;
        }
        mTxtAttachmentsCount.setText(String.valueOf(count));
        mTxtAttachmentsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setAttachmentLabel(String label) {
        mLblAttachments.setText(label);
    }

    /**
     * When off, AttachmentActivity opens read-only.
     */
    public void setEditModeEnabled(boolean isEnabled) {
        mIsEditModeEnabled = isEnabled;
    }

    /**
     * When off, the row does not open AttachmentActivity at all.
     */
    public void setEnabled(boolean isEnabled) {
        mBtnAttach.setEnabled(isEnabled);
        mSelectedLayout.setEnabled(isEnabled);
    }

    public void setDocumentFiles(ArrayList<DocumentFile> documentFiles) {
        mDocumentFiles = documentFiles == null ? new ArrayList<>() : new ArrayList<>(documentFiles);
        showCount();
    }

    public ArrayList<DocumentFile> getDocumentFiles() {
        return mDocumentFiles;
    }

    public void setDeletedFiles(ArrayList<DocumentFile> deletedFiles) {
        mDeletedFiles = deletedFiles == null ? new ArrayList<>() : new ArrayList<>(deletedFiles);
    }

    /**
     * What a returned request sends: the files added here (no server id yet) and the server files
     * removed.
     */
    public ArrayList<DocumentFile> getServerUploadFiles() {
        ArrayList<DocumentFile> files = new ArrayList<>();
        for (DocumentFile file : mDocumentFiles) {
            if (file.getId() == -1)
                files.add(file);
        }
        files.addAll(mDeletedFiles);
        return files;
    }

    public void resetAttachments() {
        mDeletedFiles = new ArrayList<>();
        setDocumentFiles(null);
    }
}
