/*
 * A map fragment that first centres the camera on a fixed point, then moves it to the device's
 * location once location services connect. The caller supplies the GoogleMap through initialize
 * and the GoogleApiClient through setGoogleApiClient. onActivityCreated builds the LocationRequest
 * that onConnected uses when there is no last known location. The client is connected in onResume.
 * In onPause, if it is connected, its updates are removed and it is disconnected, so once a client
 * is set the fragment lifecycle drives the connection.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class DetectLocationMapFragment extends SupportMapFragment
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    public static final String TAG = "DetectLocationMapFragment";

    /**
     * Request code passed to startResolutionForResult; the result of the resolution comes back to
     * the host activity's onActivityResult under this code.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private GoogleMap mMap;
    /**
     * Only stored and returned by the accessors below; nothing in this class creates or moves the
     * marker.
     */
    private Marker mMapMarker;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The request is built here, after the activity exists, and replaces any request set
        // earlier through setLocationRequest.
        super.onActivityCreated(savedInstanceState);
        // Create a new global location parameters object
        setLocationRequest(LocationRequest.create()
                // Use low power accuracy
                .setPriority(LocationRequest.PRIORITY_LOW_POWER)
                // Set the update interval to 10 seconds
                .setInterval(getInterval())
                // Set the fastest update interval to 1 second
                .setFastestInterval(getFastestInterval()));
    }

    /*
    * Amount of time (in milliseconds) between automatic
    * location updates.
    */
    private Long getInterval() {
        // In milliseconds, so 10000 means ten seconds between requested updates.
        return 10000L;
    }

    /*
      * A fast interval ceiling.
      */
    private Long getFastestInterval() {
        // In milliseconds; the lower bound on how often updates may arrive, well below the 10000
        // ms interval.
        return 1000L;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client is never built in this class, so resuming connects nothing until
        // setGoogleApiClient has been called.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting the client invalidates it.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Removing updates needs a connected client, so it is done before the disconnect.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, (com.google.android.gms.location.LocationListener) this);
            mGoogleApiClient.disconnect();
        }
    }

    public void initialize(GoogleMap map) {
        // Must run before setMapLocationEnabled or any location callback, since they dereference
        // mMap.
        mMap = map;

        // Disables the map toolbar
        mMap.getUiSettings().setMapToolbarEnabled(false);

        //move the camera to Riyadh City
        LatLng riyadh = new LatLng(24.7632936, 46.6937344);
        // getGoogleMap() returns the map just stored, so the current tilt and bearing are kept
        // while the target moves to the fixed point at zoom 9.
        CameraPosition target = new CameraPosition(riyadh, 9f, getGoogleMap().getCameraPosition().tilt,
                getGoogleMap().getCameraPosition().bearing);
        // Animates over 2000 ms with no completion callback.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(target), 2000, null);
    }

    /**
     * Suppresses only the lint permission check; the caller must hold a location permission before
     * passing true.
     */
    @SuppressLint("MissingPermission")
    public void setMapLocationEnabled(boolean value) {
        mMap.setMyLocationEnabled(value);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //   Implement ConnectionCallbacks Interface
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    private void handleNewLocation(Location location) {
        LatLng mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom 15.5 is closer than the starting zoom of 9, so the camera moves in on the found
        // position and keeps its tilt and bearing.
        CameraPosition cp = new CameraPosition(mLatLng, 15.5f, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 2000, null);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //   Implement OnConnectionFailedListener Interface
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        if (result.hasResolution()) {
            try {
                // Opens the resolution screen on the host activity; a SendIntentException is only
                // logged.
                result.startResolutionForResult(getActivity(), CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                Log.e("LocationFrag", e.getMessage());
            }
        } else {
            // Without a resolution the failure is only logged with its error code, and the camera
            // stays where initialize put it.
            Log.i(TAG, "Location services connection failed with code "
                    + result.getErrorCode());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    //   Implement GoogleApi ConnectionCallbacks Interface
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // If the device is connected, get the current location
        Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // With no last known location, updates are requested using mLocationRequest with this
        // fragment as the listener; otherwise the camera moves straight to the last location.
        if (mCurrentLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } else {
            handleNewLocation(mCurrentLocation);
        }

    }

    public void connect() {
        // setGoogleApiClient must have been called first, because there is no null check here.
        mGoogleApiClient.connect();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    public LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    public void setLocationRequest(LocationRequest locationRequest) {
        mLocationRequest = locationRequest;
    }

    public GoogleMap getGoogleMap() {
        return mMap;
    }

    public Marker getMapMarker() {
        return mMapMarker;
    }

    public void setMapMarker(Marker mapMarker) {
        mMapMarker = mapMarker;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //   Implement Location Interface
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onLocationChanged(Location location) {
    }
}
