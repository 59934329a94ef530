// Stand-in for the AMap location SDK (see AMapLocationClient): a position it reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
