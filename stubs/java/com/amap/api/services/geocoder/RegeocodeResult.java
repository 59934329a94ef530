// Stand-in for the AMap search SDK (see GeocodeSearch): the app asks for no reverse geocoding.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
