/*
 * Feeds a grid of attachment cells, each a square GridItemLayout showing one of three things: a
 * PDF placeholder, an image decoded from a local file path, or a loading placeholder with a
 * spinner when no path is known. The DocumentFile list is held by reference. addItem, removeItem,
 * removeItemAtPosition and updateData change it and then call notifyDataSetChanged. When editing
 * is enabled, PDF and image cells show a delete icon, and a tap on it is passed to the registered
 * OnActionTriggeredListener. The adapter does not remove the item on that tap.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.DocumentFile;

public class AttachmentListAdapter extends BaseAdapter {

    private int mNumColumns = 0;
    /**
     * Fixed at construction; decides whether PDF and image cells show the delete icon.
     */
    private final boolean mIsEditEnabled;
    /**
     * Held by reference from the caller, so removals here also change the caller's list; may be
     * null when null data is passed, which getCount and getItem tolerate.
     */
    private ArrayList<DocumentFile> mDataList;
    private final Activity activity;
    private OnActionTriggeredListener mActionListener;
    private final AbsListView.LayoutParams mImageViewLayoutParams;


    public AttachmentListAdapter(Activity activity, ArrayList<DocumentFile> data, boolean isEditEnabled) {
        mDataList = new ArrayList<>();
        mActionListener = null;
        mIsEditEnabled = isEditEnabled;
        this.activity = activity;
        // Stores the reference as given, so a null list stays null until addItem creates one.
        setDataList(data);
        // Create a new layout parameters object to use in all image views
        mImageViewLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
    }


    public void setActionListener(OnActionTriggeredListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Creates the list lazily when none is held, then appends and refreshes.
     */
    public void addItem(DocumentFile item) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mDataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Wraps a bare file name in a new DocumentFile with only its name set, then appends it like
     * the other overload.
     */
    public void addItem(String fileName) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        DocumentFile item = new DocumentFile();
        item.setFileName(fileName);

        mDataList.add(item);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public void setDataList(ArrayList<DocumentFile> data) {
        mDataList = data;
    }

    @Override
    public Object getItem(int i) {

        if (mDataList != null) {
            return mDataList.get(i);
        } else {
            return null;
        }
    }

    public ArrayList<DocumentFile> getDataList() {
        return mDataList;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {

        GridItemLayout gridItem;
        if (convertView == null) {
            gridItem = new GridItemLayout(activity);
            gridItem.setLayoutParams(mImageViewLayoutParams);

        } else {
            gridItem = (GridItemLayout) convertView;

            // A recycled cell whose height is not zero is given the shared MATCH_PARENT params
            // again; a cell with zero height keeps its params.
            if (gridItem.getLayoutParams().height != 0) {
                gridItem.setLayoutParams(mImageViewLayoutParams);

            }

        }

        final ImageView mImgView = gridItem.findViewById(R.id.imgView);
        final ImageView mDeleteIcon = gridItem.findViewById(R.id.img_delete);
        final ProgressBar mThumbsProgressBar = gridItem.findViewById(R.id.thumbs_progress_bar);

        // Clearing the drawable and restoring visibility first stops a recycled cell from showing
        // the previous item's image, or staying hidden after a deleted item was bound to it.
        mImgView.setImageDrawable(null);
        mImgView.setVisibility(View.VISIBLE);

        final DocumentFile item = (DocumentFile) getItem(position);

        // Deleted items keep their grid slot but hide the image and the delete icon.
        if (item.isDeleted()) {
            mDeleteIcon.setVisibility(View.GONE);
            mImgView.setVisibility(View.GONE);
        }  else if (item.isPdfFile()) {
            mImgView.setImageResource(R.drawable.pdf_placeholder);
            gridItem.setItemHighlighted(true);
            mThumbsProgressBar.setVisibility(View.GONE);

            if (mIsEditEnabled) {
                mDeleteIcon.setVisibility(View.VISIBLE);
            } else {
                mDeleteIcon.setVisibility(View.GONE);
            }

        }else {

            final String path = item.getFilePath();

            // No path yet: the cell shows the spinner and the image placeholder and offers no
            // delete icon.
            if ((path == null) || (path.isEmpty())) {
                mDeleteIcon.setVisibility(View.GONE);
                mThumbsProgressBar.setVisibility(View.VISIBLE);
                mImgView.setImageResource(R.drawable.image_placeholder);
            } else {
                // The path suffix is checked even when isPdfFile was false, e.g. /files/report.pdf
                // gets the PDF placeholder instead of being decoded.
                if(path.endsWith("pdf")){
                    mImgView.setImageResource(R.drawable.pdf_placeholder);
                    mThumbsProgressBar.setVisibility(View.GONE);
                    if (mIsEditEnabled) {
                        mDeleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        mDeleteIcon.setVisibility(View.GONE);
                    }
                } else {
                    // If the file no longer exists, setImage leaves the cell blank, because the
                    // drawable was cleared above.
                    setImage(mImgView, path);
                    mThumbsProgressBar.setVisibility(View.GONE);
                    if (mIsEditEnabled) {
                        mDeleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        mDeleteIcon.setVisibility(View.GONE);
                    }
                }
            }

        }

        // The listener is set again on every bind, so it captures this position's item rather than
        // the one the recycled view showed before.
        mDeleteIcon.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_select_btn_click));
            if (mActionListener != null) {
                mActionListener.onItemDeleted(item);
            }
        });

        return gridItem;

    }

    /**
     * Decodes the whole file at full size with BitmapFactory; a missing file leaves the image view
     * unchanged.
     */
    private void setImage(ImageView iv, String path) {

        File image = new File(path);

        if (image.exists()) {
            iv.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        }
    }


    /**
     * Replaces the list reference and refreshes; a null list shows an empty grid.
     */
    public void updateData(ArrayList<DocumentFile> mListData) {
        setDataList(mListData);
        notifyDataSetChanged();
    }

    /**
     * Square grid cell that inflates dms_grid_file_item into itself, so findViewById on the cell
     * reaches its image, checkbox overlay and delete icon.
     */
    private static class GridItemLayout extends RelativeLayout implements Checkable {

        private final ImageView mImgView;

        private final ImageView mSelectView;
        private final ImageView mDeleteIcon;
        private boolean mChecked;


        public GridItemLayout(Context context) {
            this(context, null, 0);
        }

        public GridItemLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public GridItemLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.dms_grid_file_item, this);

            mImgView = findViewById(R.id.imgView);
            mSelectView = findViewById(R.id.img_checkbox);
            mDeleteIcon = findViewById(R.id.img_delete);

        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Keep the item square by measuring the height with the width spec
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        }


        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            // Checked state shows or hides the checkbox overlay and clears any background.
            mChecked = checked;
            setBackground(null);
            mSelectView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets the checked flag without touching the checkbox overlay; getView calls this for
         * model-flagged PDF cells.
         */
        public void setItemHighlighted(boolean checked) {
            mChecked = checked;
            setBackground(null);
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        public void setImgResId(int resourceId) {
            if (mImgView != null) {
                mImgView.setBackgroundResource(resourceId);
            }
        }

        public ImageView getImageView() {
            return mImgView;
        }

        public ImageView getDeleteView() {
            return mDeleteIcon;
        }
    }


    /**
     * Returns the index the item had, or -1 when it is absent; indexOf and remove both match by
     * equals, and the list is refreshed only when something was removed.
     */
    public int removeItem(DocumentFile item) {
        int pos = mDataList.indexOf(item);
        if (pos != -1 && pos < mDataList.size() ) {
            mDataList.remove(item);
            notifyDataSetChanged();
        }

        return pos;
    }

    /**
     * Positions outside 0 to size-1 are ignored without a refresh.
     */
    public void removeItemAtPosition(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }


    public void setNumColumns(int numColumns) {
        this.mNumColumns = numColumns;

    }

    public int getNumColumns() {
        return this.mNumColumns;
    }


    public interface OnActionTriggeredListener {
        void onItemDeleted(DocumentFile item);
    }
}
