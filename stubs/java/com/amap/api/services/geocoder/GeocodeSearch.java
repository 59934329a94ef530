// Stand-in for the AMap search SDK (com.amap.api.services; geocoding needs AMap's servers): a plain
// stand-in for the calls the app makes. An address is placed at the device's last known position
// (the applicant fills the form at the store), with AMap's success code 1000; a blank address, or
// no known position, gets 1000 with no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        Location here = AMapLocationClient.lastKnown(context);
        String name = query.getLocationName();
        if (here != null && name != null && !name.trim().isEmpty()) {
            found.add(new GeocodeAddress(new LatLonPoint(here.getLatitude(), here.getLongitude())));
        }
        OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onGeocodeSearched(new GeocodeResult(found), 1000);
            }
        });
    }
}
