// Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadFrom (xUtils 2.x, not served by any registry):
// where a loaded bitmap came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
