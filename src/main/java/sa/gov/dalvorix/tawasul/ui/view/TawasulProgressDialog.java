/*
 * A non-cancelable, transparent waiting dialog that keeps its show and dismiss calls balanced
 * through one counter.
 */
package sa.gov.dalvorix.tawasul.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import sa.gov.dalvorix.tawasul.R;

/**
 * Waiting dialog that counts show() calls and only closes once every caller has dismissed it.
 */
public class TawasulProgressDialog extends Dialog {

    private int openedInstances = 0;
    public TawasulProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tawasul_waiting_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside taps cannot close it, so only dismiss lowers the count.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
    @Override
    public void show() {
        if (openedInstances == 0) {
            super.show();
        }
        openedInstances++;
    }

    @Override
    public void dismiss() {
        // Example: show, show, then dismiss leaves it visible with a count of 1; the next dismiss
        // hides it and resets the count to 0. A dismiss at 0 still calls super.dismiss.
        if (openedInstances <= 1) {
            super.dismiss();
            openedInstances = 0;
        } else {
            openedInstances--;
        }
    }

}
