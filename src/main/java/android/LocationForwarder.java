/*
 * Static helpers that relay location callbacks to a LocationListenerCompat. Each location in a
 * list is delivered in order through onLocationChanged, while provider, status and GPS events are
 * accepted and dropped.
 */
package android;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationForwarder {
    public static void dispatchLocations(LocationListenerCompat listener, @NonNull List<Location> locations) {
        // An empty list produces no calls. The size is read once, before the loop starts.
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            listener.onLocationChanged(locations.get(i));
        }
    }

    public static void onGpsStatusChanged(LocationListenerCompat listener, int event) {
    }

    public static void onProviderDisabled(LocationListenerCompat listener, @NonNull String provider) {
    }

    public static void onProviderEnabled(LocationListenerCompat listener, @NonNull String provider) {
    }

    public static void onStatusChanged(LocationListenerCompat listener, @NonNull String provider, int status, @Nullable Bundle extras) {
    }
}
