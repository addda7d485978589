// Stand-in for the location service of the Baidu location SDK (the app sends Baidu coordinates,
// bdlat/bdlng). Location is a device, so start() finds nothing and the app uses its fallback address.
package com.baidu.location.service;

import android.content.Context;

public class LocationService {

    public LocationService(Context context) {
    }

    /** Starts locating; the stand-in has no device and reports no position. */
    public void start() {
    }
}
