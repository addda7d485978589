// Stand-in for com.lidroid.xutils.bitmap.BitmapDisplayConfig (xUtils 2.x, not served by any registry): the
// display settings handed to BitmapLoadCallBack.onLoadCompleted; this stand-in has none to set.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
