/*
 * Pairs a Spinner with a thumb image that acts as an open or reset button, and treats position 0
 * as the empty choice. initLayout finds both views inside a container and forwards selection
 * events to an optional outer listener. It also swaps the thumb icon between an arrow at position
 * 0 and a reset icon elsewhere. The no-argument constructor leaves both views null, so initLayout
 * must run before the other methods.
 */
package sa.gov.dalvorix.tawasul.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import sa.gov.dalvorix.tawasul.R;

public class SpinnerView {

    AdapterView.OnItemSelectedListener onItemSelectedListener;
    Spinner spinner;
    ImageView thumb;

    public SpinnerView(View v) {
        initLayout(v);
    }

    public void initLayout(View view) {
        spinner = view.findViewById(R.id.spinner);
        // The container's ID is stored as the spinner tag, so a listener shared by several
        // spinners can read it through getTag.
        spinner.setTag(view.getId());
        thumb = view.findViewById(R.id.thumb);
        // Thumb opens the spinner, or resets it to the first item when something is selected
        thumb.setOnClickListener(v -> {
            // Example: with item 3 selected, a thumb tap selects 0. This fires onItemSelected with
            // position 0, so the outer listener also sees the reset.
            if (spinner.getSelectedItemPosition() == 0) {
                spinner.performClick();
            } else {
                thumb.setImageResource(R.drawable.ic_spinner_arrow);
                spinner.setSelection(0);
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> viw) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onNothingSelected(viw);
                }
            }

            @Override
            public void onItemSelected(AdapterView<?> viw, View v, int position,
                                       long id) {
                // The outer listener is called first; the icon then follows the new position.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(viw, v, position, id);
                }
                if (position == 0)
                    thumb.setImageResource(R.drawable.ic_spinner_arrow);
                else
                    thumb.setImageResource(R.drawable.ic_spinner_btn_reset);
            }
        });


    }

    /**
     * Disables the thumb as well, so a reset tap cannot change a disabled spinner.
     */
    public void setEnabled(boolean enabled) {
        spinner.setEnabled(enabled);
        thumb.setEnabled(enabled);
    }

    public void setOnItemSelectedListener(
            AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public Object getSelectedItem() {
        return spinner.getSelectedItem();
    }


    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    public SpinnerView() {}
}
