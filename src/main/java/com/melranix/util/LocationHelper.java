/*
 * Reads the device's last known position and turns it into an address. getLocationMap asks the
 * system location service for a fix, from GPS when it is enabled and otherwise from the network
 * provider, and falls back to a short network retry loop when the first pass yields nothing. It
 * returns the coordinates as six-decimal strings under KEY_LATITUDE and KEY_LONGITUDE, or an empty
 * map. geocodeAddress takes that map, parses the two strings back to doubles and returns the first
 * Address the Geocoder finds, or null.
 */
package com.melranix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Deprecated(since = "use com.melranix.common.util.LocationUtil instead")
public final class LocationHelper {
    public static final String TAG = "LocationUtil";

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    /**
     * DecimalFormat with "#0.000000" always prints at least one integer digit and exactly six
     * decimals, so 12.3456789 becomes "12.345679". The UK symbols with a forced '.' separator keep
     * a comma out of the output whatever the device locale. On any exception the plain
     * String.valueOf form is returned instead.
     */
    public static String formatCoordinate(double d) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.000000");
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(
                    Locale.UK);
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
            return decimalFormat.format(d);
        } catch (Exception e) {
            return String.valueOf(d);
        }
    }

    /**
     * The caller must already hold location permission; a SecurityException from the manager is
     * caught below, and the method returns whatever the map holds by then.
     */
    @SuppressLint("MissingPermission")
    public static Map<String, String> getLocationMap(Context context) {
        Map<String, String> map = new HashMap<>();

        // The listener ignores every callback. It exists only so requestLocationUpdates can be
        // called, while the values returned come solely from getLastKnownLocation.
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }
        };

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only one provider is tried in this first pass: GPS if enabled, else network. Both
            // use a 10 ms minimum interval and 0.1 m minimum distance, and any exception is
            // swallowed, leaving the map empty.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location location;
                double latitude;
                double longitude;
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10L, 0.1F, locationListener);
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    map.put(KEY_LATITUDE, formatCoordinate(latitude));
                    map.put(KEY_LONGITUDE, formatCoordinate(longitude));
                }
            } else {
                Location location;
                double latitude;
                double longitude;
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10L, 0.1F, locationListener);
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    map.put(KEY_LATITUDE, formatCoordinate(latitude));
                    map.put(KEY_LONGITUDE, formatCoordinate(longitude));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback runs only when the first pass stored nothing and the network provider is
        // enabled. Unlike the first pass, it catches only SecurityException.
        if (map.size() == 0) {
            try {
                if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    int count = 0;
                    // At most two extra attempts are made, each sleeping 500 ms even if it found a
                    // location, so the calling thread can block for about one second.
                    while (location == null && count < 2) {
                        count += 1;
                        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10L, 0.1F, locationListener);
                        location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        SystemClock.sleep(500);
                    }

                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        map.put(KEY_LATITUDE, formatCoordinate(latitude));
                        map.put(KEY_LONGITUDE, formatCoordinate(longitude));
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // The listener is unregistered before returning so it does not stay attached to the
        // location service.
        manager.removeUpdates(locationListener);
        return map;
    }

    public static Address geocodeAddress(Context context, Map<String, String> map) {
        // Locale.US makes the returned address fields use US English, and each lookup asks for a
        // single result.
        Geocoder geocoder = new Geocoder(context, Locale.US);
        List<Address> addresses = null;
        int count = 0;
        // Only an exception leaves addresses null and repeats the lookup; with count starting at 0
        // and stopping once it exceeds 5, that allows six attempts. A missing map key makes
        // Double.parseDouble throw NullPointerException, so an empty map uses all six attempts. A
        // non-null empty list ends the loop after one attempt, and null is returned.
        while (addresses == null) {
            try {
                addresses = geocoder.getFromLocation(Double.parseDouble(map.get(KEY_LATITUDE)), Double.parseDouble(map.get(KEY_LONGITUDE)), 1);
            } catch (IOException | NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                break;
            }
            count += 1;
            if (count > 5) {
                addresses = null;
                break;
            }
        }
        Address address = null;
        if (addresses != null && addresses.size() > 0) {
            address = addresses.get(0);
        }
        return address;
    }
}
