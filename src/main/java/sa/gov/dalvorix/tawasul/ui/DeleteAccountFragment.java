/*
 * Shows the delete-account layout and adds no behaviour of its own. getInstance returns a new
 * fragment with no arguments.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sa.gov.dalvorix.tawasul.R;

public class DeleteAccountFragment extends AbstractFragment
{
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_delete_account, container, false);
    }

    public static DeleteAccountFragment getInstance()
    {
        return new DeleteAccountFragment();
    }
}
