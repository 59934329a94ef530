// Stand-in for the AMap location SDK (see AMapLocationClient): the stand-in reports once, so the
// interval has nothing to act on.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}
