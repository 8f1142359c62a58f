/*
 * Binds a list of KeyValueObject items to a Spinner found by id, either in an activity or in a
 * given view, and passes selections on to an optional callback. Each constructor looks up the
 * Spinner, builds an adapter, attaches it and then installs the internal selection listener. The
 * adapter either wraps drop-down rows when isMultiLine is true or uses the framework's one-line
 * rows. Later calls replace the items, move or enable the selection, and isValid checks that a
 * real item is chosen.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;

public class SpinnerCreator {

    private final Spinner mSpinner;
    private final ArrayAdapter<KeyValueObject> mSpinnerAdapter;
    /**
     * May be null, in which case selections are simply not passed on.
     */
    private final OnSpinnerItemSelectedListener mListener;
    /**
     * Read by getMultiLineArrayAdapter, so each constructor assigns it before that adapter is
     * built.
     */
    private final Context mContext;

    public interface OnSpinnerItemSelectedListener {
        void onSpinnerItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Defaults isMultiLine to true, so drop-down rows wrap unless the caller opts out.
     */
    public SpinnerCreator(int spinnerId, final ArrayList<KeyValueObject> data, Context context, FragmentActivity activity, OnSpinnerItemSelectedListener listener) {
        this(spinnerId, data, context, activity, listener, true);
    }

    public SpinnerCreator(int spinnerId, final ArrayList<KeyValueObject> data, Context context, FragmentActivity activity, OnSpinnerItemSelectedListener listener, boolean isMultiLine) {
        mListener = listener;
        mContext = context;

        // Searches the activity's whole view hierarchy, which is the only difference from the
        // View-based constructor below.
        mSpinner = (Spinner) activity.findViewById(spinnerId);

        // The multi-line branch uses the app's own row layouts; the other branch shows each item
        // through its toString in the framework's standard single-line rows.
        if (isMultiLine) {
            mSpinnerAdapter = getMultiLineArrayAdapter(data);
        } else {
            mSpinnerAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_item, data);

            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        mSpinner.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.notifyDataSetChanged();

        //on item selected listener
        mSpinner.setOnItemSelectedListener(mOnSpinnerItemSelectedListener);
    }

    /**
     * Same setup as the activity constructor, but the Spinner is looked up only under the given
     * view, such as a fragment's root layout.
     */
    public SpinnerCreator(int spinnerId, final ArrayList<KeyValueObject> data, Context context, View view, OnSpinnerItemSelectedListener listener, boolean isMultiLine) {
        mListener = listener;
        mContext = context;

        mSpinner = (Spinner) view.findViewById(spinnerId);

        if (isMultiLine) {
            mSpinnerAdapter = getMultiLineArrayAdapter(data);
        } else {
            mSpinnerAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_item, data);

            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        mSpinner.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.notifyDataSetChanged();

        //on item selected listener
        mSpinner.setOnItemSelectedListener(mOnSpinnerItemSelectedListener);
    }

    /**
     * clear and addAll act on the adapter's backing list, which ArrayAdapter keeps as the list it
     * was built with, so that list's contents change as well.
     */
    public void updateDataList(final ArrayList<KeyValueObject> data) {
        mSpinnerAdapter.clear();
        mSpinnerAdapter.addAll(data);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Spinner.setSelection fires the item-selected callback when the position changes, just as a
     * user pick would.
     */
    public void setSelection(int position) {
        mSpinner.setSelection(position);
    }

    public void notifyDataSetChanged() {
        mSpinnerAdapter.notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        mSpinner.setEnabled(enabled);
    }

    /**
     * As a field initializer this runs before any constructor body, so the listener already exists
     * when the constructors attach it.
     */
    private final AdapterView.OnItemSelectedListener mOnSpinnerItemSelectedListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only selections are passed on; onNothingSelected is left empty, so a lost selection
            // is not reported.
            if (mListener != null)
                mListener.onSpinnerItemSelected(parent, view, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public boolean isValid() {
        // An empty adapter has no selected item, so nothing chosen counts as invalid.
        if (mSpinner.getSelectedItem() == null) {
            return false;
        }

        KeyValueObject selectedItem = (KeyValueObject) mSpinner.getSelectedItem();
        // An id of -1 counts as not chosen: with items (-1, prompt) and (5, X) and position 0
        // selected this returns false, and it returns true once X is chosen.
        return selectedItem != null && selectedItem.getId() != -1L;
    }

    /**
     * Builds an adapter whose drop-down items can wrap over several lines.
     *
     * @param items this is items who need to be viewed
     * @return multi line array adapter (Adapter type)
     */
    public ArrayAdapter<KeyValueObject> getMultiLineArrayAdapter(ArrayList<KeyValueObject> items) {
        // The closed spinner shows simple_multiline_spinner, while open drop-down rows use the
        // layout set below.
        ArrayAdapter<KeyValueObject> adapter = new ArrayAdapter<KeyValueObject>(mContext, R.layout.simple_multiline_spinner, items) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Allow the item text to span multiple lines once the view is posted
                view.post(() -> {
                    TextView dropdownItem = view.findViewById(android.R.id.text1);
                    dropdownItem.setSingleLine(false);
                });

                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.simple_spinner_multiline_item);
        return adapter;
    }

    public Spinner getSpinner() {
        return mSpinner;
    }
}
