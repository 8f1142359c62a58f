package sa.gov.dalvorix.tawasul.ui.navigation;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.sdk.nearmotion.android_sdk.MapView;

import sa.gov.dalvorix.tawasul.databinding.ActivityNavigationBinding;

/**
 * Indoor map screen: the nearmotion MapView on the activity_navigation layout. It opens the Bluetooth
 * and GPS prompts when those are off, starts the beacon map, loads the building's beacons from the
 * configuration service, loads the building's map page and, once it has loaded, draws the path to a
 * destination passed in the intent data.
 */
public class NavigationActivity extends MapView {

    // proximity UUID of the building's beacons (the Kontakt default) and the building's company
    // on the configuration service
    private static final String BEACONS_UUID = "f7826da6-4fa2-4e98-8024-bbe5bb6a8c5b";
    private static final String COMPANY = "tawasul";
    // the building's map page, beside its configuration on the same service
    private static final String MAP_PAGE = "/map";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigationBinding binding = ActivityNavigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // before initMap, which switches Bluetooth on by itself
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActivity(new Intent(this, Bluetooth.class));
        }
        if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(this, GPS.class));
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // the path is drawn on the map page, so only once it has loaded
        binding.webView.setWebViewClient(new DeepLinkWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                drawPathFromIntent();
            }
        });
        binding.btnClose.setOnClickListener(v -> finish());
        initMap(binding.webView, this, binding.button2, this, BEACONS_UUID, "");
        NearMotionClient client = new NearMotionClient(COMPANY, "", "");
        binding.webView.loadUrl(client.baseUrl + MAP_PAGE);
        executor.submit(client::getConfiguration);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
