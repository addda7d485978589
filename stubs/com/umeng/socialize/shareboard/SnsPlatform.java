// Stand-in for com.umeng.socialize.shareboard.SnsPlatform (Umeng share, not served by any registry): one
// button of the share board; mShowWord is its label key, "umeng_sharebutton_" + the platform in lower case.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mShowWord = "umeng_sharebutton_" + platform.name().toLowerCase();
    }
}
