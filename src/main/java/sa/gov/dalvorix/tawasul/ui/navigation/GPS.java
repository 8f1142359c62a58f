/*
 * Shows the GPS layout and adds no behaviour beyond what AppCompatActivity already provides.
 */
package sa.gov.dalvorix.tawasul.ui.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sa.gov.dalvorix.tawasul.R;

public class GPS extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);

    }
}
