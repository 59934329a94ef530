// Stand-in for the AMap location SDK (com.amap.api.location; it needs AMap's servers): a plain
// stand-in for the calls the app makes. startLocation reports the device's last known position
// (LocationManager, GPS then network) once, on the main thread; without one (or without the
// location permission) nothing is reported.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * The option is dropped in this stub, unlike AMap's client, which applies it (interval,
     * location mode and the like) to the positions it reports.
     */
    public void startLocation() {
        Location here = lastKnown(context);
        if (here != null && listener != null) {
            AMapLocationListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(new AMapLocation(here)));
        }
    }

    /** Ends the client: nothing more is reported to its listener. */
    public void onDestroy() {
        listener = null;
    }

    /** The device's last known position, or null (none yet, or no location permission). */
    public static Location lastKnown(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
