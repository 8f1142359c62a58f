/*
 * Shows the contact-us layout and, when the launching intent carries a data URI, displays that URI
 * string in a short toast.
 */
package sa.gov.dalvorix.tawasul.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sa.gov.dalvorix.tawasul.R;

public class ContactUsActivity extends AppCompatActivity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        if (getIntent()!=null)
        {
            // getDataString returns null when the intent has no data, so a plain launch shows no
            // toast.
            String deepLink=getIntent().getDataString();
            if (deepLink!=null)
            {
                Toast.makeText(getApplicationContext(), deepLink, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
