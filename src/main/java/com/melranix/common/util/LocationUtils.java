/*
 * Reads the device position from Android's LocationManager into a two-entry string map, and turns
 * such a map back into an address through Geocoder. getLocationMap stores both coordinates,
 * formatted by formatCoordinate, under LATITUDE_KEY and LONGITUDE_KEY, or returns the map empty
 * when no fix is found. reverseGeocode parses the same two keys, so its input is meant to come
 * from getLocationMap. Both methods block the calling thread: one may sleep between network
 * retries, the other makes repeated synchronous Geocoder lookups.
 */
package com.melranix.common.util;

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

public final class LocationUtils {

    public static final String TAG = "LocationUtil";

    /**
     * Keys shared by getLocationMap's output and reverseGeocode's input; the values are coordinate
     * strings, never parsed doubles.
     */
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longitude";

    /**
     * 格式化坐标,保留六位小数,并强制使用.作为小数分隔符
     */
    public static String formatCoordinate(double coordinate) {
        try {
            // Rounds to exactly six decimals with at least one integer digit, e.g. 31.2 becomes
            // "31.200000" and -0.5 becomes "-0.500000".
            DecimalFormat myFormatter = new DecimalFormat("#0.000000");
            // Fixed symbols keep the output independent of the default locale, where the decimal
            // separator could be a comma that Double.parseDouble in reverseGeocode would reject.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.UK);
            symbols.setDecimalSeparator('.');
            myFormatter.setDecimalFormatSymbols(symbols);
            return myFormatter.format(coordinate);
        } catch (Exception e) {
            // Fallback keeps a parseable string, though not limited to six decimals.
            return String.valueOf(coordinate);
        }
    }

    @SuppressLint("MissingPermission")
    public static Map<String, String> getLocationMap(Context context) {
        Map<String, String> locationMap = new HashMap<>();
        // Callbacks are empty, so fixes are read only through getLastKnownLocation; the
        // registration just keeps the provider updating.
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            // GPS is preferred; the network provider is used only when GPS is disabled.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Asks for updates at most every 10 ms or every 0.1 m of movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 0.1f, locationListener);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    locationMap.put(LATITUDE_KEY, formatCoordinate(latitude));
                    locationMap.put(LONGITUDE_KEY, formatCoordinate(longitude));
                }
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 0.1f, locationListener);
                Location locationS = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (locationS != null) {
                    double latitude = locationS.getLatitude();
                    double longitude = locationS.getLongitude();
                    locationMap.put(LATITUDE_KEY, formatCoordinate(latitude));
                    locationMap.put(LONGITUDE_KEY, formatCoordinate(longitude));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 未取得位置时,通过网络定位最多重试两次
        if (locationMap.size() == 0 && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            try {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                int index = 0;
                while (location == null && index < 2) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 0.1f, locationListener);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // At most two rounds of 500 ms, so this blocks for about one second at worst.
                    SystemClock.sleep(500);
                    index++;
                }
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    locationMap.put(LATITUDE_KEY, formatCoordinate(latitude));
                    locationMap.put(LONGITUDE_KEY, formatCoordinate(longitude));
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        // Unregisters the listener from every request above before the map is handed back.
        locationManager.removeUpdates(locationListener);
        return locationMap;
    }


    public static Address reverseGeocode(Context context, Map<String, String> locationMap) {
        // Locale.US makes returned address fields come back in English wording where available.
        Geocoder geocoder = new Geocoder(context, Locale.US);

        int tryNum = 0;
        List<Address> addressList = null;
        // Retries while lookups fail by exception; tryNum stops it after six attempts.
        while (addressList == null) {
            try {
                addressList = geocoder.getFromLocation(Double.parseDouble(locationMap.get(LATITUDE_KEY)),
                        Double.parseDouble(locationMap.get(LONGITUDE_KEY)), 1);
            } catch (IOException | NumberFormatException | NullPointerException ex) {
                ex.printStackTrace();
            }
            // A non-null but empty list ends the loop at the while check, so the method returns
            // null without retrying.
            if (addressList != null && addressList.size() > 0) {
                return addressList.get(0);
            }
            tryNum ++;
            if (tryNum > 5) {
                break;
            }
        }

        return null;
    }
}
