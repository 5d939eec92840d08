/*
 * Takes a one-time location snapshot for callers that need coordinates. The constructor checks
 * permission, walks the enabled providers and keeps the fix with the latest timestamp, and the two
 * getters only return what it stored.
 */
package com.minebex.android.activity.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known location once, on creation: the newest fix of the enabled
 * providers. Both coordinates stay 0 without a location permission or without any fix.
 */
public class GlobalNavigationSystemTracker {

    /**
     * Both stay at the default 0.0 unless a fix is found.
     */
    private double latitude;
    private double longitude;

    public GlobalNavigationSystemTracker(Context context) {
        // Either permission is enough; the constructor returns early only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists only enabled providers, so a disabled one is never asked.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the newest fix: if a network fix is older than a GPS fix, the GPS one wins.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            latitude = last.getLatitude();
            longitude = last.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
