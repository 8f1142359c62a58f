/*
 * Shows a vertical scrolling list of embedded video players, one per fixed video id, and hands the
 * ids and the activity lifecycle to the adapter so each player follows this screen's lifecycle.
 */
package sa.gov.dalvorix.tawasul.ui.vschool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sa.gov.dalvorix.tawasul.R;

public class RecyclerViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view_youtube);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The RecyclerView's own size does not depend on its items, so changes to the adapter do
        // not force it to be measured again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String[] videoIds= { "k21rhmtEKDo", "3IOOPTZzVCY", "uVypIlJRI0c","HBg70Tlodbo"};

        recyclerView.setAdapter(new RecyclerViewAdapter(videoIds, getLifecycle()));
    }

}
