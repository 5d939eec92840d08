/*
 * Shows one map pin at a coordinate handed in through the launching intent's "LATITUDE" and
 * "LONGITUDE" extras. onCreate copies the extras into fields and then asks the map fragment for
 * its map. The ready callback runs later and reads those same fields to place the marker and move
 * the camera, so the fields must be filled before the map is requested.
 */
package com.minebex.android.activity.map;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.minebex.android.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMapActivity extends FragmentActivity {
    private GoogleMapActivity      context;
    private double               latitude;
    private double               longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**Loading view of the Layout*/
        setContentView(R.layout.activity_google_map);

        context               = this;

        // With no extras bundle, both fields keep their default 0.0, so the pin lands at latitude
        // 0, longitude 0; getDouble also yields 0.0 for a missing key.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            latitude  = b.getDouble("LATITUDE");
            longitude = b.getDouble("LONGITUDE");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);
        // The callback reads the activity's fields when it runs, not values captured at this
        // point.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng eventLocation = new LatLng(latitude, longitude);
                googleMap.addMarker(new MarkerOptions()
                        .position(eventLocation).title(""));

                // The camera first jumps to the point, then animates to zoom level 15 on the same
                // coordinate, read back through the private accessors.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(eventLocation));

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude(), longitude()), 15));
            }
        });
    }

    private double longitude(){
        return longitude;
    }

    private double latitude(){
        return latitude;
    }
}
